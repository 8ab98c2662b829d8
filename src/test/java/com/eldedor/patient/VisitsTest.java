/*
 * Robolectric tests of the visits list, paying later, cancelling and the evaluations list. Before
 * each test, case 55 is seeded for uid 1 and the seed user is logged in. order() adds rows to the
 * server's orders table, and tests edit those same JsonObjects in place between reloads, which the
 * server then serves. Each status code maps to a row text and action. Unpaid orders time out after
 * about 15 minutes; the tests wait wherever the app loads asynchronously.
 */
package com.eldedor.patient;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.eldedor.patient.home.PayActivity;
import com.eldedor.patient.user.MyEvaluateActivity;
import com.eldedor.patient.user.MyPhyVisitActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cn.iwgang.countdownview.CountdownView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My visits (orders and their states, pay later, cancel) and my evaluations. */
public class VisitsTest extends AppTestCase {

    /**
     * Case 55 belongs to uid 1, the uid that order() gives every order, so rows can show the case
     * title.
     */
    @Before
    public void seedCase() throws Exception {
        JsonObject record = new JsonObject();
        record.addProperty("id", "55");
        record.addProperty("uid", "1");
        record.addProperty("title", "高血压");
        server.table("cases").add(record);
        loginAs("13800000001", "123456");
    }

    /** An order of the seed user with doctor 7 (李明) on case 55, created age seconds ago. */
    static JsonObject order(String id, String status, String type, long age) {
        JsonObject order = new JsonObject();
        order.addProperty("order_id", id);
        order.addProperty("uid", "1");
        order.addProperty("doctor_id", "7");
        order.addProperty("case_id", "55");
        order.addProperty("case_id_before", "");
        order.addProperty("type", type);
        order.addProperty("money", "30");
        order.addProperty("status", status);
        order.addProperty("look_time", "");
        // created is in Unix seconds, so age moves the order into the past; an age of 16 * 60 puts
        // it beyond the unpaid time limit.
        order.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000 - age));
        order.addProperty("endtime", "0");
        order.addProperty("room_id", "");
        order.addProperty("pay_type", "");
        server.table("orders").add(order);
        return order;
    }

    private static RecyclerView list(MyPhyVisitActivity visits) {
        return (RecyclerView) visits.findViewById(R.id.activity_my_phy_visit_recycler);
    }

    @Test
    public void eachOrderShowsTheTextOfItsStatusNewestFirst() throws Exception {
        // Nine status codes paired by index with the text each row must show. 1 and 4 share one
        // text, as do 3 and 13.
        String[] statuses = {"0", "1", "3", "4", "5", "6", "7", "12", "13"};
        String[] texts = {"待支付", "等待医生接诊", "已退款", "等待医生接诊", "医生已接诊", "进行中", "已完成", "已结束", "已退款"};
        for (int i = 0; i < statuses.length; i++) {
            // Ages 100 down to 92 make each later order newer, so newest first puts o8 at row 0
            // and o0 at row 8.
            order("o" + i, statuses[i], "1", 100 - i);
        }
        // Unpaid and 16 minutes old, this is the oldest order, so it is row 9 of 10. It must show
        // as timed out and end with status 2 on the server.
        order("late", "0", "2", 16 * 60);
        ActivityController<MyPhyVisitActivity> visits = Robolectric.buildActivity(MyPhyVisitActivity.class).setup();
        RecyclerView list = list(visits.get());
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        for (int i = 0; i < statuses.length; i++) {
            View row = row(list, statuses.length - 1 - i);
            assertEquals(statuses[i], texts[i], text(row, R.id.item_my_phy_visit_tv_zhifu_status));
        }
        // Row 8 is o0, status 0, the only unpaid order still in time, so it offers payment. Row 7
        // is o1, status 1, which offers cancel.
        View first = row(list, 8);
        assertEquals("李明", text(first, R.id.item_my_phy_visit_tv_doctor_name));
        assertEquals("心内科", text(first, R.id.item_my_phy_visit_tv_doctor_keshi));
        assertEquals("高血压", text(first, R.id.item_my_phy_visit_tv_disease_name));
        assertEquals("立即支付", text(first, R.id.item_my_phy_visit_tv_dingdan_status));
        assertEquals("取消订单", text(row(list, 7), R.id.item_my_phy_visit_tv_dingdan_status));
        View late = row(list, 9);
        assertEquals("超时未支付", text(late, R.id.item_my_phy_visit_tv_zhifu_status));
        assertEquals("专家会诊", text(late, R.id.item_my_phy_visit_tv_wenzhen_name));
        // A timed-out order has no action button.
        assertEquals(View.GONE, late.findViewById(R.id.item_my_phy_visit_tv_dingdan_status).getVisibility());
        assertEquals("2", server.find("orders", "order_id", "late").get("status").getAsString());

        // Back on the screen, the list scrolls while it reloads.
        visits.pause().resume();
        // Scrolling by minus the whole range goes to the top while the reload runs. Row 0 must
        // still be o8, status 13, with its refunded text.
        list.scrollBy(0, -list.computeVerticalScrollRange());
        assertEquals("已退款", text(row(list, 0), R.id.item_my_phy_visit_tv_zhifu_status));
    }

    @Test
    public void aReloadedRowShowsItsOwnDoctor() throws Exception {
        // Doctor uid 9 gets an empty department and picture, to test the row's fallbacks when it
        // is bound after doctor 7.
        JsonObject doctor = server.find("doctors", "uid", "9");
        doctor.addProperty("department", "");
        doctor.addProperty("pic", "");
        JsonObject order = order("o1", "7", "0", 60);
        ActivityController<MyPhyVisitActivity> visits = Robolectric.buildActivity(MyPhyVisitActivity.class).setup();
        RecyclerView list = list(visits.get());
        waitFor(() -> "李明".equals(text(row(list, 0), R.id.item_my_phy_visit_tv_doctor_name)));
        settle();

        // The row is bound again for a doctor with no department and no picture.
        order.addProperty("doctor_id", "9");
        // The next reload serves doctor 9. The row must then hide the department and show the
        // default avatar rather than keep doctor 7's values.
        visits.pause().resume();
        waitFor(() -> "张伟".equals(text(row(list, 0), R.id.item_my_phy_visit_tv_doctor_name)));
        View row = row(list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.item_my_phy_visit_tv_doctor_keshi).getVisibility());
        ImageView avatar = (ImageView) row.findViewById(R.id.item_my_phy_visit_img_doctor);
        // getCreatedFromResId tells which resource the drawable was made from, so it shows the
        // default avatar was set.
        assertEquals(R.mipmap.icon_touxiang_moren, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // Switching back to doctor 7 checks that the department is made visible again, not left
        // hidden by the previous bind.
        order.addProperty("doctor_id", "7");
        visits.pause().resume();
        waitFor(() -> "李明".equals(text(row(list, 0), R.id.item_my_phy_visit_tv_doctor_name)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_my_phy_visit_tv_doctor_keshi).getVisibility());
    }

    @Test
    public void noOrdersShowTheEmptyState() throws Exception {
        MyPhyVisitActivity visits = launch(MyPhyVisitActivity.class);
        // With no orders, the load ends in a toast and the empty layout is shown.
        waitFor(() -> "暂无问诊记录".equals(lastToast()));
        assertEquals(View.VISIBLE, visits.findViewById(R.id.activity_my_phy_visit_layout_null).getVisibility());
    }

    @Test
    public void anUnpaidOrderPaysLaterWithTheTimeLeft() throws Exception {
        // Type 0, unpaid and 60 seconds old, so it is still payable.
        order("o1", "0", "0", 60);
        MyPhyVisitActivity visits = launch(MyPhyVisitActivity.class);
        row(list(visits), 0).findViewById(R.id.item_my_phy_visit_tv_dingdan_status).performClick();
        final PayActivity pay = (PayActivity) follow();
        waitFor(() -> "李明".equals(text(pay.getWindow().getDecorView(), R.id.activity_pay_tv_doctorname)));
        CountdownView countdown = (CountdownView) pay.findViewById(R.id.activity_pay_cvtime);
        waitFor(() -> countdown.getVisibility() == View.VISIBLE);
        // At 60 seconds old, the countdown must be above 780000 ms (13 minutes) and at most 840000
        // ms (14 minutes). That places the pay limit near 15 minutes, with slack for time spent in
        // the test.
        assertTrue(countdown.getRemainTime() > 780000 && countdown.getRemainTime() <= 840000);
        assertEquals("图文问诊", text(pay.getWindow().getDecorView(), R.id.activity_pay_tv_item));
        // The money value 30 set by order() is shown after the currency sign and a space.
        assertEquals("￥ 30", text(pay.getWindow().getDecorView(), R.id.activity_pay_tv_money));

        // The Alipay stand-in answers unpaid: the pay screen closes back onto the list.
        click(pay, R.id.activity_pay_btn_zhifu);
        // PayTask.payV2 answers resultStatus 6001 unless payNextForTest was called. The payment
        // therefore fails: pay finishes, no screen is started, no order is added and o1 stays
        // status 0.
        waitFor(() -> "支付失败".equals(lastToast()));
        assertTrue(pay.isFinishing());
        assertNull(nextStarted());
        assertEquals(1, server.table("orders").size());
        assertEquals("0", server.find("orders", "order_id", "o1").get("status").getAsString());
    }

    @Test
    public void anOrderWhoseTimeIsGoneCannotBePaid() throws Exception {
        // At 14 minutes old the order is still in time, so the list shows it as unpaid.
        JsonObject order = order("o1", "0", "1", 14 * 60);
        MyPhyVisitActivity visits = launch(MyPhyVisitActivity.class);
        View row = row(list(visits), 0);
        assertEquals("待支付", text(row, R.id.item_my_phy_visit_tv_zhifu_status));

        // Aging the order to 15 minutes after the list loaded means only the pay screen sees the
        // timeout. It hides the countdown and the order ends with status 2.
        order.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000 - 15 * 60));
        row.findViewById(R.id.item_my_phy_visit_tv_dingdan_status).performClick();
        final PayActivity pay = (PayActivity) follow();
        waitFor(() -> "订单已超时，自动取消".equals(text(pay.getWindow().getDecorView(), R.id.activity_pay_tv_tip_2)));
        assertEquals(View.GONE, pay.findViewById(R.id.activity_pay_cvtime).getVisibility());
        assertEquals("2", order.get("status").getAsString());
    }

    @Test
    public void anOrderWaitingForTheDoctorIsCancelled() throws Exception {
        // Status 4 waits for the doctor, so the row's action asks to cancel.
        JsonObject order = order("o1", "4", "0", 60);
        MyPhyVisitActivity visits = launch(MyPhyVisitActivity.class);
        row(list(visits), 0).findViewById(R.id.item_my_phy_visit_tv_dingdan_status).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要取消订单吗?", text(dialog.getWindow().getDecorView(), R.id.end_dialog_title));
        dialog.findViewById(R.id.end_dialog_ok).performClick();

        // Confirming moves the order to status 3. The reloaded list must show it with the refunded
        // text, and the dialog must be closed.
        waitFor(() -> order.get("status").getAsString().equals("3"));
        waitFor(() -> list(visits).getAdapter().getItemCount() == 1
                && "已退款".equals(text(row(list(visits), 0), R.id.item_my_phy_visit_tv_zhifu_status)));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void myEvaluationsListTheRatedDoctors() throws Exception {
        MyEvaluateActivity mine = launch(MyEvaluateActivity.class);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.activity_my_evaluate_recycler);
        View row = row(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李明", text(row, R.id.item_my_evaluation_tv_name));
        assertEquals("心内科", text(row, R.id.item_my_evaluation_tv_keshi));
        assertEquals("医生很耐心", text(row, R.id.item_my_evaluation_tv_content));

        // Replacing the evaluations table with an empty array makes a fresh launch find none and
        // show a toast instead.
        server.store.add("evaluations", new JsonArray());
        launch(MyEvaluateActivity.class);
        waitFor(() -> "暂无评价".equals(lastToast()));
    }
}
