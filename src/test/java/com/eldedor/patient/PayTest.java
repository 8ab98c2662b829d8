/*
 * Follows a consultation purchase from the doctor and expert pages through case entry, the pay
 * screen and the order it creates on the test server. Every test first logs in with a contact,
 * then chains screens with follow: submitNewCase fills the case form and returns the pay screen,
 * pickTime drives the date and time dialog, and payUnpaid and payPaid press the pay button and
 * wait for the result toast. The payment answers unpaid unless PayTask.payNextForTest was called
 * before the click. Each order check reads the single row of server.table("orders"), so every test
 * creates at most one order.
 */
package com.eldedor.patient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.alipay.sdk.app.PayTask;
import com.eldedor.patient.home.ConsulationDetailActivity;
import com.eldedor.patient.home.DoctorDetailActivity;
import com.eldedor.patient.home.PayActivity;
import com.eldedor.patient.home.RecordAddActivity;
import com.eldedor.patient.home.RecordDetailActivity;
import com.eldedor.patient.home.RecordSelectActivity;
import com.eldedor.patient.user.MyPhyVisitActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Consultations bought from the doctor and expert pages, and their payment. */
public class PayTest extends AppTestCase {

    @Before
    public void logInWithAContact() throws Exception {
        // Each test starts logged in, with the contact that submitNewCase later picks in the
        // patient dialog.
        CasesTest.logInWithAContact();
    }

    /** Clicks a row of the dialog shown last. */
    private static void choose(int id) {
        // Only the dialog shown last is searched, so a choose must follow the click that opened
        // its dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Fills in a new case for contact 张三 (with an appointment time when asked) and submits it. */
    private static PayActivity submitNewCase(boolean withTime) throws Exception {
        RecordAddActivity add = (RecordAddActivity) follow();
        // settle lets the form's data load before its dialogs open.
        settle();
        click(add, R.id.activity_recordadd_patient);
        // Each dialog is confirmed with its preselected choice.
        choose(R.id.dialog_view_textView_complete);
        click(add, R.id.activity_recordadd_sicktime);
        choose(R.id.dialog_view_textView_complete);
        add.findViewById(R.id.activity_recordadd_hasSeedoctor_rb_n).performClick();
        type(add, R.id.activity_recordadd_patientname_edit, "高血压");
        type(add, R.id.activity_recordadd_patientdetail_edit, "头晕两周");
        // Without a time the stored inter_time must be the empty string; with one it must be
        // pickTime's epoch seconds.
        String picked = withTime ? pickTime(add, R.id.activity_recordadd_appointtime_tv) : "";
        click(add, R.id.title_right_tv_activity);
        // Submitting finishes the form; the stored case is checked before following to the pay
        // screen the form started.
        waitFor(() -> add.isFinishing());
        assertEquals(picked, server.table("cases").get(0).getAsJsonObject().get("inter_time").getAsString());
        return (PayActivity) follow();
    }

    /**
     * Depth-first search that returns the first view of the type, the view itself included, or
     * null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check in the loop condition keeps a plain View from being cast to
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Picks the last date the time dialog offers, at 10:00, and returns it as look_time (epoch
     * seconds). The dialog's text has no year, so it offers dates from today to the end of this year.
     */
    private static String pickTime(Activity activity, int id) {
        click(activity, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Both pickers are found by type in the dialog's window rather than by id.
        DatePicker date = find(dialog.getWindow().getDecorView(), DatePicker.class);
        TimePicker time = find(dialog.getWindow().getDecorView(), TimePicker.class);
        Calendar today = Calendar.getInstance();
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(date.getMinDate());
        // The bounds are checked first: the earliest offered date falls on today's day of the year
        // and the latest on 31 December of this year.
        assertEquals(today.get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR));
        picked.setTimeInMillis(date.getMaxDate());
        assertEquals(today.get(Calendar.YEAR), picked.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, picked.get(Calendar.MONTH));
        assertEquals(31, picked.get(Calendar.DAY_OF_MONTH));
        // picked already holds 31 December from the max date, so only the time is changed; the
        // dialog is then set to the same date and time so the returned seconds match what it
        // submits.
        picked.set(Calendar.HOUR_OF_DAY, 10);
        picked.set(Calendar.MINUTE, 0);
        picked.set(Calendar.SECOND, 0);
        // Calendar.DECEMBER is 11, as DatePicker months count from 0.
        date.updateDate(picked.get(Calendar.YEAR), Calendar.DECEMBER, 31);
        time.setHour(10);
        time.setMinute(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the button's handler before the caller reads the screen.
        ShadowLooper.idleMainLooper();
        // Milliseconds left over from the max date are dropped by the division: 10:00:00.999
        // becomes the second of 10:00:00.
        return String.valueOf(picked.getTimeInMillis() / 1000);
    }

    /** Pays with the Alipay stand-in and returns the order that was created. */
    private static JsonObject payUnpaid(PayActivity pay) throws Exception {
        click(pay, R.id.activity_pay_btn_zhifu);
        // With no paid answer requested, the attempt ends in the failure toast and leaves one
        // order with status 0 for user 1.
        waitFor(() -> "支付失败".equals(lastToast()));
        JsonObject order = onlyOrder();
        assertEquals("0", order.get("status").getAsString());
        assertEquals("1", order.get("uid").getAsString());
        return order;
    }

    /**
     * Doctor 7's page; the tests expect 30 for a picture and 50 for a video consultation with him.
     */
    private static DoctorDetailActivity doctor7() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class);
        intent.putExtra("uid", "7");
        DoctorDetailActivity doctor = launch(DoctorDetailActivity.class, intent);
        settle();
        return doctor;
    }

    @Test
    public void pictureConsultationWithANewCase() throws Exception {
        click(doctor7(), R.id.doctordetail_huizhen_photo_layout);
        choose(R.id.dialog_patientrecord_layout_addrecord);
        PayActivity pay = submitNewCase(false);
        assertEquals("李明", text(pay, R.id.activity_pay_tv_doctorname));
        assertEquals("图文问诊", text(pay, R.id.activity_pay_tv_item));
        assertEquals("￥ 30", text(pay, R.id.activity_pay_tv_money));
        assertEquals("请在15分钟内完成支付", text(pay, R.id.activity_pay_time_tip));

        JsonObject order = payUnpaid(pay);
        JsonObject record = server.table("cases").get(0).getAsJsonObject();
        // The order points at the case the form just stored.
        assertEquals(record.get("id").getAsString(), order.get("case_id").getAsString());
        // Type codes as the tests check them: 0 picture, 1 video, 2 expert group.
        assertEquals("0", order.get("type").getAsString());
        assertEquals("30", order.get("money").getAsString());
        assertEquals("7", order.get("doctor_id").getAsString());
    }

    @Test
    public void videoConsultationWithAnExistingCaseAndAnAppointmentTime() throws Exception {
        JsonObject record = new JsonObject();
        // A stored case for contact 21 with no appointment time, giving the pick screen one row to
        // choose.
        for (String[] field : new String[][]{{"id", "55"}, {"uid", "1"}, {"contact_id", "21"}, {"title", "高血压"},
                {"content", "头晕两周"}, {"time", "一个月内"}, {"inter_time", ""}, {"hospital", ""},
                {"department", ""}, {"created", "1525147200"}}) {
            record.addProperty(field[0], field[1]);
        }
        record.add("pic", new JsonArray());
        server.table("cases").add(record);
        click(doctor7(), R.id.doctordetail_huizhen_video_layout);
        choose(R.id.dialog_patientrecord_layout_pickrecord);
        RecordSelectActivity select = (RecordSelectActivity) follow();
        // Choosing row 0 and confirming opens the case detail, where the appointment time is
        // picked.
        row((RecyclerView) select.findViewById(R.id.activity_recordselect_recycler), 0).performClick();
        click(select, R.id.title_right_tv_activity);
        RecordDetailActivity detail = (RecordDetailActivity) follow();
        // The disease name showing means the detail has loaded before the time dialog opens.
        waitFor(() -> "高血压".equals(text(detail, R.id.activity_recorddetail_disease_name)));
        String lookTime = pickTime(detail, R.id.activity_recorddetail_look_time);
        click(detail, R.id.title_right_tv_activity);
        PayActivity pay = (PayActivity) follow();
        assertEquals("视频问诊", text(pay, R.id.activity_pay_tv_item));
        assertEquals("￥ 50", text(pay, R.id.activity_pay_tv_money));

        JsonObject order = payUnpaid(pay);
        assertEquals("1", order.get("type").getAsString());
        assertEquals("55", order.get("case_id").getAsString());
        // The video order carries the time picked on the detail screen as look_time.
        assertEquals(lookTime, order.get("look_time").getAsString());
    }

    @Test
    public void groupConsultationFromAnExpertGroupsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsulationDetailActivity.class);
        intent.putExtra("doctorid", "7");
        intent.putExtra("doctorname", "李明");
        ConsulationDetailActivity expert = launch(ConsulationDetailActivity.class, intent);
        settle();
        click(expert, R.id.activity_consulation_detail_tv_submit_huizhen);
        choose(R.id.dialog_consulation_layout_addrecord);
        // true gives the form an appointment time, which the order must carry as look_time.
        PayActivity pay = submitNewCase(true);
        assertEquals("专家会诊", text(pay, R.id.activity_pay_tv_item));
        assertEquals("￥ 300", text(pay, R.id.activity_pay_tv_money));

        JsonObject order = payUnpaid(pay);
        assertEquals("2", order.get("type").getAsString());
        assertEquals("300", order.get("money").getAsString());
        JsonObject record = server.table("cases").get(0).getAsJsonObject();
        assertEquals(record.get("inter_time").getAsString(), order.get("look_time").getAsString());
    }

    /** The pay screen as the case screens open it for a picture consultation with doctor 7. */
    private static PayActivity payScreen() {
        // A picture consultation for case 55 with no look_time, with doctor 7's prices given
        // directly.
        Bundle bundle = new Bundle();
        bundle.putString("doctorName", "李明");
        bundle.putString("doctorPhotoPrice", "30");
        bundle.putString("doctorVideoPrice", "50");
        bundle.putString("wenzhenType", "photo");
        bundle.putString("caseId", "55");
        bundle.putString("look_time", "");
        bundle.putString("doctorid", "7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("payBundle", bundle);
        return launch(PayActivity.class, intent);
    }

    /** Pays on the pay screen with the Alipay stand-in set to answer paid. */
    static PayActivity payPaid() throws Exception {
        // Must run before the click, since it decides how the next payment answers.
        PayTask.payNextForTest();
        PayActivity paid = payScreen();
        click(paid, R.id.activity_pay_btn_zhifu);
        waitFor(() -> "支付成功".equals(lastToast()));
        return paid;
    }

    private static JsonObject onlyOrder() {
        // Fails unless exactly one order exists.
        assertEquals(1, server.table("orders").size());
        return server.table("orders").get(0).getAsJsonObject();
    }

    @Test
    public void alipayAnswersUnpaidUnlessATestPaysAndBothGoOnToMyVisits() throws Exception {
        // openMain first, so the test can check that paying closes the main screen as well as the
        // pay screen.
        ActivityController<MainActivity> main = openMain();
        PayActivity pay = payScreen();
        click(pay, R.id.activity_pay_btn_zhifu);
        waitFor(() -> "支付失败".equals(lastToast()));
        assertEquals("0", onlyOrder().get("status").getAsString());
        assertTrue(pay.isFinishing());
        assertClosed(main);
        MyPhyVisitActivity visits = (MyPhyVisitActivity) follow();
        // The visits list opened after the unpaid answer shows the order in its first row as 待支付.
        waitFor(() -> "待支付".equals(text(row(
                (RecyclerView) visits.findViewById(R.id.activity_my_phy_visit_recycler), 0),
                R.id.item_my_phy_visit_tv_zhifu_status)));

        // A paid answer also closes both screens and starts MyPhyVisitActivity.
        main = openMain();
        assertTrue(payPaid().isFinishing());
        assertClosed(main);
        assertEquals(MyPhyVisitActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wechatFindsNoWechatAndTheOrderStaysUnpaid() throws Exception {
        PayActivity pay = payScreen();
        // Choosing WeChat makes the order's pay_type 2; no WeChat app is found, so it stays unpaid
        // and the pay screen stays open.
        click(pay, R.id.activity_pay_wechat_choose_img_wechat);
        click(pay, R.id.activity_pay_btn_zhifu);
        waitFor(() -> "订单已产生，请在15分钟内完成支付".equals(lastToast()));
        settle();
        JsonObject order = onlyOrder();
        assertEquals("2", order.get("pay_type").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertFalse(pay.isFinishing());
        // Nothing is started, unlike the Alipay path.
        assertNull(nextStarted());
    }

    @Test
    public void payingLaterFindsTheCreatedOrderAgainByItsId() throws Exception {
        // The stored order is kept to compare with what the table holds after paying.
        JsonObject order = VisitsTest.order("o1", "0", "1", 60);
        MyPhyVisitActivity visits = launch(MyPhyVisitActivity.class);
        // Clicking this view in the first row opens PayActivity for the stored order.
        row((RecyclerView) visits.findViewById(R.id.activity_my_phy_visit_recycler), 0)
                .findViewById(R.id.item_my_phy_visit_tv_dingdan_status).performClick();
        PayActivity pay = (PayActivity) follow();
        assertEquals("视频问诊", text(pay, R.id.activity_pay_tv_item));
        click(pay, R.id.activity_pay_wechat_choose_img_wechat);
        click(pay, R.id.activity_pay_btn_zhifu);
        waitFor(() -> "订单已产生，请在15分钟内完成支付".equals(lastToast()));
        // The table still holds one order equal to the stored one, so paying later created no
        // second order.
        assertEquals(order, onlyOrder());
    }
}
