/*
 * Covers the messages tab of MainActivity and the system message screen behind its title icon:
 * ordering, the link a message may carry, the icon that marks unread system messages, the empty
 * view, and the recent conversations fed by the NIM message service. openTab clicks the tab and
 * hands back the NewsFragment's view, which the tests read directly or after StartTest.leadOn
 * starts the app. Conversations are built by sending and receiving messages through MsgService
 * after logging in, so the list reflects only those calls. row looks up adapter positions through
 * the layout manager, which gives null for a position not yet laid out.
 */
package com.eldedor.patient;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.eldedor.patient.home.BannerDetailActivity;
import com.eldedor.patient.home.ChatRoomActivity;
import com.eldedor.patient.news.EldedorNewActivity;
import com.eldedor.patient.news.NewsFragment;
import com.eldedor.patient.util.TimeUtil;
import com.eldedor.patient.widget.Preferences;
import com.google.gson.JsonArray;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab: system messages behind its title icon, and the recent conversations. */
public class MessagesTabTest extends AppTestCase {

    /** The messages tab's view in MainActivity. */
    static View openTab(MainActivity main) {
        click(main, R.id.main_tab_news);
        // The fragment is found by type among all attached fragments rather than by container id;
        // none found fails the test.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no messages tab");
    }

    private static View row(View root, int list, int position) {
        // findViewByPosition is null until the position is laid out, which the waitFor on row 1
        // relies on.
        return ((RecyclerView) root.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void systemMessagesNewestFirstAndALinkOpensItsPage() throws Exception {
        loginAs("13800000001", "123456");
        // The system message screen opens from the tab's title icon; follow returns it.
        openTab(launch(MainActivity.class)).findViewById(R.id.title_right_img).performClick();
        final EldedorNewActivity messages = (EldedorNewActivity) follow();
        final RecyclerView list = messages.findViewById(R.id.activity_eldedor_new_recycler);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("问诊提醒", text(list.getChildAt(0), R.id.item_layout_news_tv_doctor_name));
        // Both sides format the same seconds value with the same pattern, so the check does not
        // depend on the local time zone.
        assertEquals(TimeUtil.formatData("yyyy-MM-dd HH:mm", 1714608000L),
                text(list.getChildAt(0), R.id.item_layout_news_tv_session_time));

        list.getChildAt(0).performClick();
        // The first message has no url, so its click starts nothing and nextStarted gives null.
        assertNull(nextStarted());
        list.getChildAt(1).performClick();
        Intent page = nextStarted();
        assertEquals(BannerDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("平台公告", page.getStringExtra("bannerTitle"));
        assertEquals(server.baseUrl() + "/fe/about-us/index.html", page.getStringExtra("bannerUrl"));

        // The linked row, bound again to the message without a url, opens nothing.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(1)), 0);
        list.getChildAt(1).performClick();
        assertNull(nextStarted());
    }

    private static int titleIcon(View tab) {
        // The shadow records the resource id the drawable was created from, which identifies the
        // icon shown.
        return shadowOf(((ImageView) tab.findViewById(R.id.title_right_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aLaunchWithSystemMessagesMarksTheTitleIconUntilTheyAreOpened() throws Exception {
        // The launch flag is set and the ad entry removed before StartTest.leadOn runs, so the
        // launch reaches MainActivity, as the cast requires.
        Preferences.saveBoolean("launch", true);
        server.store.remove("ad");
        View tab = openTab((MainActivity) StartTest.leadOn());
        assertEquals(R.mipmap.icon_news_have_new, titleIcon(tab));
        tab.findViewById(R.id.title_right_img).performClick();
        // Opening the system messages clears the mark at once, without following the started
        // screen.
        assertEquals(R.mipmap.icon_news_no_new, titleIcon(tab));

        // With an empty messages table a fresh launch shows the plain icon, so the mark depends on
        // messages existing.
        server.store.add("messages", new JsonArray());
        assertEquals(R.mipmap.icon_news_no_new, titleIcon(openTab((MainActivity) StartTest.leadOn())));
    }

    @Test
    public void withoutMessagesTheEmptyViewShows() throws Exception {
        server.store.add("messages", new JsonArray());
        final EldedorNewActivity messages = launch(EldedorNewActivity.class);
        // The empty view turns visible only after the answer arrives, so the wait is on it and the
        // list's GONE is checked afterwards.
        waitFor(() -> messages.findViewById(R.id.activity_eldedor_news_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, messages.findViewById(R.id.activity_eldedor_new_recycler).getVisibility());
    }

    @Test
    public void recentConversationsNewestFirstWithTheLastMessage() throws Exception {
        loginAs("13800000001", "123456");
        MsgService service = NIMClient.getService(MsgService.class);
        // The outgoing message to d_1 comes before the reply from d_2, so d_2 is newer and sorts
        // first.
        service.sendMessage(MessageBuilder.createTextMessage("d_1", SessionTypeEnum.P2P, "医生您好"), false);
        IMMessage reply = MessageBuilder.createTextMessage("d_2", SessionTypeEnum.P2P, "请按时服药");
        service.receive(reply);

        final View tab = openTab(launch(MainActivity.class));
        waitFor(() -> row(tab, R.id.recycler_news, 1) != null);
        View first = row(tab, R.id.recycler_news, 0);
        assertEquals("d_2", text(first, R.id.item_layout_news_tv_doctor_name));
        assertEquals("请按时服药", text(first, R.id.item_layout_news_tv_news_content));
        // The received reply counts one unread; d_1's row, holding only a sent message, hides its
        // count.
        assertEquals("1", text(first, R.id.item_layout_news_tv_news_num));
        // IMMessage time is in milliseconds and is divided by 1000 for TimeUtil, which takes
        // seconds.
        assertEquals(TimeUtil.formatData("yyyy-MM-dd HH:mm", reply.getTime() / 1000), text(first, R.id.item_layout_news_tv_session_time));
        assertEquals(View.GONE, row(tab, R.id.recycler_news, 1).findViewById(R.id.item_layout_news_tv_news_num).getVisibility());

        // A new message moves its conversation to the top.
        service.receive(MessageBuilder.createTextMessage("d_1", SessionTypeEnum.P2P, "明天复诊"));
        // Receiving from d_1 moves it to row 0 and pushes d_2 to row 1.
        waitFor(() -> text(row(tab, R.id.recycler_news, 0), R.id.item_layout_news_tv_news_content).equals("明天复诊"));
        assertEquals("d_2", text(row(tab, R.id.recycler_news, 1), R.id.item_layout_news_tv_doctor_name));

        // A row opens the chat with that doctor.
        row(tab, R.id.recycler_news, 1).findViewById(R.id.item_layout_news_layout).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The chat learns it came from the list through the newsList extra and gets the doctor's
        // account as doctorphone.
        assertEquals("newsList", chat.getStringExtra("newsList"));
        assertEquals("d_2", chat.getStringExtra("doctorphone"));
    }
}
