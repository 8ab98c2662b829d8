/*
 * Robolectric tests of the chat room between the patient and doctor 7, played through the IM SDK's
 * message and video-call services. Tests call receive, incomingCall, answer and hangUpByPeer on
 * those services to act as the doctor, then check the chat screen and the conversation as the IM
 * store holds it. Each test seeds order o1 with a status, a consultation type and a creation time.
 * It then opens the chat from My visits, from the messages tab, or through an incoming call. In
 * these tests status "6" keeps the input open, "7" is ended, and a rating moves the order to "12".
 */
package com.eldedor.patient;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.eldedor.patient.home.ChatRoomActivity;
import com.eldedor.patient.home.DoctorDetailActivity;
import com.eldedor.patient.home.DoctorEvaluateActivity;
import com.eldedor.patient.home.RecordDetailActivity;
import com.eldedor.patient.user.MyEvaluateActivity;
import com.eldedor.patient.user.MyPhyVisitActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat with the doctor: history, messages, video calls, the case, ending and rating. */
public class ChatTest extends AppTestCase {

    /**
     * IM account of doctor 7; every message and call here uses it except those of the other
     * doctor, d_8.
     */
    private static final String DOCTOR = "d_7";

    /**
     * Case 55 and its contact are stored before login. Camera, microphone and storage permissions
     * are granted so the chat's picture, voice and video actions can run.
     */
    @Before
    public void seedCaseAndLogIn() throws Exception {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", "21");
        contact.addProperty("name", "张三");
        contact.addProperty("sex", "0");
        contact.addProperty("age", "30");
        server.table("contacts").add(contact);
        JsonObject record = new JsonObject();
        record.addProperty("id", "55");
        record.addProperty("uid", "1");
        record.addProperty("contact_id", "21");
        record.addProperty("title", "高血压");
        record.addProperty("content", "头晕三天");
        record.addProperty("time", "一周内");
        record.add("pic", new JsonArray());
        server.table("cases").add(record);
        loginAs("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Order o1 of the seed user with doctor 7 (IM account d_7) on case 55, created at created. */
    private static JsonObject order(String status, String type, long created) {
        // VisitsTest.order writes order o1 with created 0, and created is then overridden in
        // seconds. Later tests change or read status on the returned object as the order's stored
        // row.
        JsonObject order = VisitsTest.order("o1", status, type, 0);
        order.addProperty("created", String.valueOf(created));
        return order;
    }

    private static long now() {
        // Seconds, the unit of an order's created field; now() - 60 gives an order made a minute
        // ago.
        return System.currentTimeMillis() / 1000;
    }

    private static RecyclerView messages(ChatRoomActivity chat) {
        return (RecyclerView) chat.findViewById(R.id.activity_chat_room_chat_recycler);
    }

    private static int count(ChatRoomActivity chat) {
        return messages(chat).getAdapter().getItemCount();
    }

    private static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** The patient opens the chat of the order from My visits. */
    private static ChatRoomActivity openFromVisits() throws Exception {
        MyPhyVisitActivity visits = launch(MyPhyVisitActivity.class);
        RecyclerView list = (RecyclerView) visits.findViewById(R.id.activity_my_phy_visit_recycler);
        // Taps the first order row; follow returns the chat activity that tap started.
        row(list, 0).findViewById(R.id.item_my_phy_visit_layout).performClick();
        return (ChatRoomActivity) follow();
    }

    /** The messages tab opens the chat with a doctor's IM account. */
    private static ChatRoomActivity openFromMessages() {
        // The newsList extra marks an opening from the messages tab, and doctorphone carries the
        // doctor's IM account rather than an order.
        return launch(ChatRoomActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("newsList", "newsList").putExtra("doctorphone", DOCTOR));
    }

    private static IMMessage fromDoctor(IMMessage message) {
        // Delivers the message as if the doctor sent it. Idling the main looper then runs the
        // observers posted there before the test reads the screen. The message is returned so its
        // status can be checked later.
        NIMClient.getService(MsgService.class).receive(message);
        ShadowLooper.idleMainLooper();
        return message;
    }

    private static IMMessage text(String text) {
        // The session id is the doctor's account, so once received the message belongs to this
        // conversation.
        return MessageBuilder.createTextMessage(DOCTOR, SessionTypeEnum.P2P, text);
    }

    /** The conversation with the doctor as the IM service stores it, oldest first. */
    private static List<IMMessage> stored() {
        final List<IMMessage> found = new ArrayList<>();
        // An empty message at time 0 anchors the query, QUERY_OLD reads back from it, and at most
        // 100 messages come back in ascending order.
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(DOCTOR, SessionTypeEnum.P2P, 0),
                QueryDirectionEnum.QUERY_OLD, 100, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                found.addAll(result);
            }
        });
        // The callback fills found only when the main looper runs, so the list stays empty until
        // this idle.
        ShadowLooper.idleMainLooper();
        return found;
    }

    /** A touch at x within the view's top edge. */
    private static void touch(View view, int action, float x) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The event is built at screen coordinates, then shifted back by the view's position so
        // the view gets local ones. A view at (100, 200) with x = 5 gives (105, 200) on screen and
        // (5, 0) after the offset.
        MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + x, at[1], 0);
        event.offsetLocation(-at[0], -at[1]);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void theChatOpensFromMyVisitsWithTheOrdersHistory() throws Exception {
        // The doctor's message arrives before the chat exists, so the row below has to come from
        // the stored history.
        order("6", "0", now() - 60);
        fromDoctor(text("您好，请描述一下症状"));
        ChatRoomActivity chat = openFromVisits();
        waitFor(() -> count(chat) == 1);
        assertEquals("您好，请描述一下症状", text(row(messages(chat), 0), R.id.item_chat_msg_tv_left_content));
        // Status "6" keeps the input bar open.
        assertEquals(View.VISIBLE, shown(chat, R.id.activity_chat_room_layout_input));
        // A picture consultation offers no video call.
        assertEquals(View.INVISIBLE, shown(chat, R.id.activity_chat_room_bottom_tv_video));
    }

    @Test
    public void fromTheMessagesTabOnlyTheActiveOrdersMessagesShow() throws Exception {
        IMMessage earlier = fromDoctor(text("上次问诊的消息"));
        // created is one second past the earlier message's whole second: a message at 1000.4 s
        // gives created 1001. The wait then keeps the next message's time after 1001000 ms.
        long created = earlier.getTime() / 1000 + 1;
        waitFor(() -> System.currentTimeMillis() > created * 1000);
        fromDoctor(text("这次问诊的消息"));
        // The order is stored with created between the two messages' times, so only the later
        // message is expected to show.
        order("6", "1", created);
        ChatRoomActivity chat = openFromMessages();
        waitFor(() -> count(chat) == 1 && "这次问诊的消息".equals(text(row(messages(chat), 0), R.id.item_chat_msg_tv_left_content)));
        // Settling and counting again shows that no later load brings back the earlier message.
        settle();
        assertEquals(1, count(chat));
    }

    @Test
    public void textIsSentUnlessEmptyAndTheDoctorsReplyArrives() throws Exception {
        order("6", "1", now() - 60);
        ChatRoomActivity chat = openFromVisits();
        chat.findViewById(R.id.activity_chat_room_bottom_et_content).requestFocus();
        // Focusing the input shows the soft keyboard.
        assertTrue(shadowOf((InputMethodManager) chat.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // Whitespace-only text counts as empty and is refused with a toast.
        type(chat, R.id.activity_chat_room_bottom_et_content, "   ");
        click(chat, R.id.activity_chat_room_tv_send);
        assertEquals("文本消息不能为空", lastToast());
        type(chat, R.id.activity_chat_room_bottom_et_content, "头晕三天了");
        click(chat, R.id.activity_chat_room_tv_send);
        waitFor(() -> count(chat) == 1);
        assertEquals("头晕三天了", text(row(messages(chat), 0), R.id.item_chat_msg_tv_right_content));
        // The input is cleared after a send, and the IM store holds exactly the one sent message.
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.activity_chat_room_bottom_et_content));
        assertEquals(1, stored().size());

        fromDoctor(text("多喝水，注意休息"));
        waitFor(() -> count(chat) == 2);
        assertEquals("多喝水，注意休息", text(row(messages(chat), 1), R.id.item_chat_msg_tv_left_content));
    }

    @Test
    public void aPictureAndAVoiceAreSentAndTheDoctorsVoicePlays() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        CasesTest.takePicture("report.png", "doctor.png", 1000000000000L);
        CasesTest.takePicture("rash.png", "banner.png", 1000000001000L);
        order("6", "1", now() - 60);
        ChatRoomActivity chat = openFromVisits();
        click(chat, R.id.activity_chat_room_img_more);
        click(chat, R.id.activity_chat_room_bottom_tv_pic);
        // report.png has the older time, so it is row 1. The sent image keeps the picked file's
        // path.
        assertEquals("report.png", CasesTest.choosePicture(1));
        waitFor(() -> count(chat) == 1);
        assertEquals(View.VISIBLE, row(messages(chat), 0).findViewById(R.id.item_chat_msg_img_right_content).getVisibility());
        assertEquals(MsgTypeEnum.image, stored().get(0).getMsgType());
        assertEquals(new File(pictures, "report.png").getPath(), ((ImageAttachment) stored().get(0).getAttachment()).getPath());

        click(chat, R.id.activity_chat_room_img_switch_voice);
        View speak = chat.findViewById(R.id.activity_chat_room_tv_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        // Pressing the speak button shows the recording overlay. The looper is advanced three
        // seconds while the button is held, and the sent voice then reports 3s.
        touch(speak, MotionEvent.ACTION_DOWN, 0);
        assertEquals(View.VISIBLE, shown(chat, R.id.activity_chat_room_layout_playAudio));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        touch(speak, MotionEvent.ACTION_UP, 0);
        waitFor(() -> count(chat) == 2);
        assertEquals("3s", text(row(messages(chat), 1), R.id.chat_msg_tv_seconds_right));
        assertEquals(View.GONE, shown(chat, R.id.activity_chat_room_layout_playAudio));

        // The doctor's 5000 ms voice shows as 5s with an unread mark.
        IMMessage voice = fromDoctor(MessageBuilder.createAudioMessage(DOCTOR, SessionTypeEnum.P2P, new File(pictures, "report.png"), 5000));
        waitFor(() -> count(chat) == 3);
        View row = row(messages(chat), 2);
        assertEquals("5s", text(row, R.id.chat_msg_tv_seconds_left));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_chat_msg_tv_left_voice_unread).getVisibility());
        AnimationDrawable wave = (AnimationDrawable) ((ImageView) row.findViewById(R.id.item_chat_msg_img_left_voice)).getDrawable();
        // A tap starts the wave animation, hides the unread mark and marks the message read.
        // Idling the looper lets playback end, and the animation stops.
        row.findViewById(R.id.item_chat_msg_layout_left_content).performClick();
        assertTrue(wave.isRunning());
        assertEquals(View.GONE, row.findViewById(R.id.item_chat_msg_tv_left_voice_unread).getVisibility());
        assertEquals(MsgStatusEnum.read, voice.getStatus());
        ShadowLooper.idleMainLooper();
        assertFalse(wave.isRunning());
    }

    private static AnimationDrawable wave(View row) {
        return (AnimationDrawable) ((ImageView) row.findViewById(R.id.item_chat_msg_img_left_voice)).getDrawable();
    }

    @Test
    public void aSecondVoiceStopsTheFirstAndARowReusedForTextPlaysNoVoice() throws Exception {
        order("6", "1", now() - 60);
        ChatRoomActivity chat = openFromVisits();
        File clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "voice.aac");
        // Voices of 5, 6 and 7 seconds and then a text fill rows 0 to 3 in that order.
        IMMessage first = fromDoctor(MessageBuilder.createAudioMessage(DOCTOR, SessionTypeEnum.P2P, clip, 5000));
        fromDoctor(MessageBuilder.createAudioMessage(DOCTOR, SessionTypeEnum.P2P, clip, 6000));
        fromDoctor(MessageBuilder.createAudioMessage(DOCTOR, SessionTypeEnum.P2P, clip, 7000));
        fromDoctor(text("多喝水"));
        waitFor(() -> count(chat) == 4);
        // The first voice's row is reused for the text, as the list does on scrolling: a tap plays nothing.
        View reused = row(messages(chat), 0);
        messages(chat).getAdapter().bindViewHolder(messages(chat).getChildViewHolder(reused), 3);
        reused.findViewById(R.id.item_chat_msg_layout_left_content).performClick();
        // The first voice stays unread, so the rebound row did not play its old voice.
        assertEquals(MsgStatusEnum.unread, first.getStatus());

        View second = row(messages(chat), 1);
        View third = row(messages(chat), 2);
        // Starting the third voice while the second plays stops the second's animation, so only
        // one voice runs at a time.
        second.findViewById(R.id.item_chat_msg_layout_left_content).performClick();
        third.findViewById(R.id.item_chat_msg_layout_left_content).performClick();
        assertFalse(wave(second).isRunning());
        assertTrue(wave(third).isRunning());
    }

    @Test
    public void onlyTheRoomsDoctorReachesItAndAFileArrives() throws Exception {
        order("6", "1", now() - 60);
        ChatRoomActivity chat = openFromVisits();
        // Messages from d_8, including its end notice, must neither show in this room nor open a
        // dialog.
        fromDoctor(MessageBuilder.createTextMessage("d_8", SessionTypeEnum.P2P, "另一位医生的消息"));
        fromDoctor(MessageBuilder.createCustomMessage("d_8", SessionTypeEnum.P2P, "结束问诊", null));
        // A file message from the room's doctor does show. With the text after it the count is 2,
        // and the text is row 1.
        IMMessage file = new IMMessage(DOCTOR, SessionTypeEnum.P2P, MsgTypeEnum.file, null);
        file.setAttachment(new FileAttachment(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "化验单.pdf").getPath()));
        fromDoctor(file);
        fromDoctor(text("多喝水，注意休息"));
        waitFor(() -> count(chat) == 2);
        settle();
        assertEquals(2, count(chat));
        assertEquals("多喝水，注意休息", text(row(messages(chat), 1), R.id.item_chat_msg_tv_left_content));
        // No dialog is left showing, so d_8's end notice raised none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aClosedChatTakesNoMoreMessagesOrCalls() throws Exception {
        order("6", "1", now() - 60);
        // Opened from the messages tab, left through the back button, then destroyed.
        ActivityController<ChatRoomActivity> closed = Robolectric.buildActivity(ChatRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                        .putExtra("newsList", "newsList").putExtra("doctorphone", DOCTOR)).setup();
        settle();
        click(closed.get(), R.id.title_left_layout);
        closed.pause().stop().destroy();
        // A message and a call for the doctor after destroy must leave the closed screen's list
        // empty and its call layer hidden.
        fromDoctor(text("您好"));
        AVChatManager.getInstance().incomingCall(DOCTOR);
        ShadowLooper.idleMainLooper();
        assertEquals(0, count(closed.get()));
        assertEquals(View.GONE, shown(closed.get(), R.id.activity_chat_room_layout_video));
    }

    @Test
    public void aVideoCallRingsIsAnsweredAndHungUp() throws Exception {
        order("6", "1", now() - 60);
        ChatRoomActivity chat = openFromVisits();
        click(chat, R.id.activity_chat_room_img_more);
        click(chat, R.id.activity_chat_room_bottom_tv_video);
        assertEquals(View.VISIBLE, shown(chat, R.id.activity_chat_room_layout_video));
        // Before an answer, the call layer shows the waiting tip and a cancel button.
        assertEquals("正在等待对方接受邀请...", text(chat.getWindow().getDecorView(), R.id.activity_chat_room_tv_video_man_tip));
        assertEquals("取消", text(chat.getWindow().getDecorView(), R.id.activity_chat_room_call_refuse));

        // The callee's agreement turns the cancel button into hang-up and shows the camera switch.
        AVChatManager.getInstance().answer(AVChatEventType.CALLEE_ACK_AGREE);
        ShadowLooper.idleMainLooper();
        assertEquals("挂断", text(chat.getWindow().getDecorView(), R.id.activity_chat_room_call_refuse));
        assertEquals(View.VISIBLE, shown(chat, R.id.activity_chat_room_call_switch_camera));
        // Hanging up hides the call layer but keeps the chat open.
        click(chat, R.id.activity_chat_room_call_refuse);
        assertEquals(View.GONE, shown(chat, R.id.activity_chat_room_layout_video));
        assertFalse(chat.isFinishing());
    }

    @Test
    public void aRefusedCallOrALocalPhoneCallLeavesTheCallScreen() throws Exception {
        order("6", "1", now() - 60);
        ChatRoomActivity chat = openFromVisits();
        click(chat, R.id.activity_chat_room_img_more);
        click(chat, R.id.activity_chat_room_bottom_tv_video);
        // A rejection is shown as a toast and hides the call layer.
        AVChatManager.getInstance().answer(AVChatEventType.CALLEE_ACK_REJECT);
        ShadowLooper.idleMainLooper();
        assertEquals("对方拒绝了", lastToast());
        assertEquals(View.GONE, shown(chat, R.id.activity_chat_room_layout_video));

        click(chat, R.id.activity_chat_room_bottom_tv_video);
        AVChatManager.getInstance().answer(AVChatEventType.CALLEE_ACK_AGREE);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, shown(chat, R.id.activity_chat_room_layout_video));
        TelephonyManager phone = (TelephonyManager) chat.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing phone call on the device ends the video call and hides its layer.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, shown(chat, R.id.activity_chat_room_layout_video));
    }

    @Test
    public void aDoctorsCallOutsideTheChatOpensItAndIsAnswered() throws Exception {
        order("6", "1", now() - 60);
        // With no chat open, an incoming call starts the chat screen with isFromApp set. The
        // caller's account is shown as the name.
        AVChatManager.getInstance().incomingCall(DOCTOR);
        ShadowLooper.idleMainLooper();
        Intent call = nextStarted();
        assertTrue(call.getBooleanExtra("isFromApp", false));
        ChatRoomActivity chat = launch(ChatRoomActivity.class, call);
        assertEquals(View.VISIBLE, shown(chat, R.id.activity_chat_room_layout_video));
        assertEquals(DOCTOR, text(chat.getWindow().getDecorView(), R.id.activity_chat_room_tv_video_man_name));

        // Answering swaps the agree button for the hang-up button. The peer's hang-up then hides
        // the call layer and leaves the chat open.
        click(chat, R.id.activity_chat_room_tv_video_agree);
        assertEquals(View.GONE, shown(chat, R.id.activity_chat_room_tv_video_agree));
        assertEquals(View.VISIBLE, shown(chat, R.id.activity_chat_room_call_refuse));
        AVChatManager.getInstance().hangUpByPeer();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, shown(chat, R.id.activity_chat_room_layout_video));
        assertFalse(chat.isFinishing());
    }

    @Test
    public void aRefusedCallClosesOnlyTheChatItOpened() throws Exception {
        order("6", "1", now() - 60);
        AVChatManager.getInstance().incomingCall(DOCTOR);
        ShadowLooper.idleMainLooper();
        ChatRoomActivity opened = launch(ChatRoomActivity.class, nextStarted());
        // A chat opened only for the call finishes when that call is refused.
        click(opened, R.id.activity_chat_room_tv_video_refuse);
        assertTrue(opened.isFinishing());

        ChatRoomActivity open = openFromVisits();
        // With a chat already open, the call starts no new screen and rings in place. Refusing it
        // there only hides the call layer.
        AVChatManager.getInstance().incomingCall(DOCTOR);
        ShadowLooper.idleMainLooper();
        assertNull(nextStarted());
        assertEquals(View.VISIBLE, shown(open, R.id.activity_chat_room_layout_video));
        click(open, R.id.activity_chat_room_tv_video_refuse);
        assertEquals(View.GONE, shown(open, R.id.activity_chat_room_layout_video));
        assertFalse(open.isFinishing());
    }

    @Test
    public void theOrdersCaseOpensFromTheChat() throws Exception {
        order("6", "1", now() - 60);
        ChatRoomActivity chat = openFromVisits();
        // The case icon opens the order's case 55 in the detail screen.
        click(chat, R.id.activity_chat_room_imageView_bingli);
        final RecordDetailActivity detail = (RecordDetailActivity) follow();
        waitFor(() -> "高血压".equals(text(detail.getWindow().getDecorView(), R.id.activity_recorddetail_disease_name)));
        assertEquals("张三 (男 30岁)", text(detail.getWindow().getDecorView(), R.id.activity_recorddetail_name));
    }

    @Test
    public void endingTheConsultationTellsTheDoctorAndClosesTheOrder() throws Exception {
        // Paid in this session: the messages tab signed in, then the paid result closed MainActivity.
        ActivityController<MainActivity> main = openMain();
        MessagesTabTest.openTab(main.get());
        PayTest.payPaid();
        assertClosed(main);
        JsonObject order = server.table("orders").get(0).getAsJsonObject();
        // The doctor accepts the paid order.
        order.addProperty("status", "6");
        ChatRoomActivity chat = openFromVisits();
        // The title's right button asks for confirmation before ending.
        click(chat, R.id.title_right_tv_activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要结束问诊?", text(dialog.getWindow().getDecorView(), R.id.end_dialog_title));
        dialog.findViewById(R.id.end_dialog_ok).performClick();
        waitFor(() -> chat.isFinishing());
        // Confirming moves the order to status 7 and sends a custom 结束问诊 message, the first
        // message in the conversation.
        assertEquals("7", order.get("status").getAsString());
        IMMessage notice = stored().get(0);
        assertEquals(MsgTypeEnum.custom, notice.getMsgType());
        assertEquals("结束问诊", notice.getContent());
    }

    @Test
    public void whenTheDoctorEndsTheChatTheInputGivesWayToRating() throws Exception {
        JsonObject order = order("6", "1", now() - 60);
        ChatRoomActivity chat = openFromVisits();
        // The order is marked ended on the server before the doctor's end notice is delivered.
        order.addProperty("status", "7");
        fromDoctor(MessageBuilder.createCustomMessage(DOCTOR, SessionTypeEnum.P2P, "结束问诊", null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("医生已退出问诊", text(dialog.getWindow().getDecorView(), R.id.end_dialog_title));
        // Dismissing the notice replaces the input bar with the rating bar and hides the end
        // button.
        dialog.findViewById(R.id.end_dialog_cancel).performClick();
        waitFor(() -> shown(chat, R.id.activity_chat_room_layout_input) == View.GONE);
        assertEquals(View.VISIBLE, shown(chat, R.id.activity_chat_room_layout_evaluate));
        assertEquals(View.GONE, shown(chat, R.id.title_right_tv_activity));
    }

    @Test
    public void chattingNeedsAnActiveOrderOrAReportToTheDoctor() throws Exception {
        // An ended order, status "7", opened from the messages tab shows a tip and the consult-now
        // row instead of the input.
        order("7", "1", now() - 60);
        ChatRoomActivity ended = openFromMessages();
        waitFor(() -> shown(ended, R.id.activity_chat_room_chat_textViewTip) == View.VISIBLE);
        assertEquals(View.GONE, shown(ended, R.id.activity_chat_room_layout_input));
        assertEquals(View.VISIBLE, shown(ended, R.id.activity_chat_room_layout_textView_nowInquiry));

        // A report to doctor 7 with case 55 opens the input even though the only order has ended.
        JsonObject report = new JsonObject();
        report.addProperty("doctor_id", "7");
        report.addProperty("uid", "1");
        report.addProperty("case_id", "55");
        server.table("reports").add(report);
        ChatRoomActivity reported = openFromMessages();
        settle();
        assertEquals(View.VISIBLE, shown(reported, R.id.activity_chat_room_layout_input));
        assertEquals(View.GONE, shown(reported, R.id.activity_chat_room_chat_textViewTip));
    }

    @Test
    public void theDoctorIsRatedFromTheEndedChat() throws Exception {
        JsonObject order = order("7", "1", now() - 60);
        // Main is opened first so the test can check that submitting a rating closes it.
        ActivityController<MainActivity> main = openMain();
        ChatRoomActivity chat = openFromVisits();
        assertEquals(View.GONE, shown(chat, R.id.activity_chat_room_layout_input));
        click(chat, R.id.activity_chat_room_tv_evaluate);
        final DoctorEvaluateActivity rate = (DoctorEvaluateActivity) follow();
        waitFor(() -> "李明".equals(text(rate.getWindow().getDecorView(), R.id.activity_evaluate_doctorname)));
        View stars = rate.findViewById(R.id.activity_evaluate_ratingBar);
        // The first star: one star is sent as grade 1.
        touch(stars, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.1f);
        touch(stars, MotionEvent.ACTION_UP, stars.getWidth() * 0.1f);
        type(rate, R.id.activity_evaluate_detail_evaluation, "讲解很清楚");
        click(rate, R.id.activity_evaluate_submit);
        waitFor(() -> rate.isFinishing());
        assertEquals("评价成功", lastToast());
        assertClosed(main);
        // A rated order moves to status 12, and My visits is started after the rating.
        assertEquals("12", order.get("status").getAsString());
        assertEquals(MyPhyVisitActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", server.find("evaluations", "order_id", "o1").get("grade").getAsString());

        MyEvaluateActivity mine = launch(MyEvaluateActivity.class);
        View first = row((RecyclerView) mine.findViewById(R.id.activity_my_evaluate_recycler), 0);
        assertEquals("讲解很清楚", text(first, R.id.item_my_evaluation_tv_content));
        DoctorDetailActivity doctor = launch(DoctorDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("uid", "7"));
        View newest = row((RecyclerView) doctor.findViewById(R.id.doctordetail_recycler), 0);
        assertEquals("讲解很清楚", text(newest, R.id.item_evaluation_content));
        // The rating shows under the user's phone, 13800000001 masked as 138****0001. The doctor's
        // count reads (2) with it included.
        assertEquals("138****0001", text(newest, R.id.item_evaluation_name));
        assertEquals("(2)", text(doctor.getWindow().getDecorView(), R.id.doctordetail_evaluation_num));
    }
}
