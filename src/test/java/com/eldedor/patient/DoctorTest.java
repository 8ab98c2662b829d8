/*
 * Exercises the doctor screens against the test server: the expert list, keyword search with its
 * history in DBManager, a doctor's detail with prices and evaluations, the consult and report
 * dialogs that lead to RecordAddActivity, the expert-group centre with its search, and the share
 * sheet. The small helpers drive the keyboard search, read the stored history and open a detail
 * screen once it has loaded. Tests that consult call loginAs first, because a logged-out click
 * only opens the login screen.
 */
package com.eldedor.patient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.home.ConsulationCenterActivity;
import com.eldedor.patient.home.ConsulationDetailActivity;
import com.eldedor.patient.home.DoctorDetailActivity;
import com.eldedor.patient.home.FindDoctorActivity;
import com.eldedor.patient.home.RecordAddActivity;
import com.eldedor.patient.home.SearchDoctorActivity;
import com.eldedor.patient.home.SearchResultActivity;
import com.eldedor.patient.model.db.DBDoctorSearchClazz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding and searching doctors, a doctor's detail, the expert groups and sharing. */
public class DoctorTest extends AppTestCase {

    /** Types a keyword and presses the keyboard's search key. */
    private static void search(Activity activity, int id, String keyword) {
        // Marking the field as focused through its shadow makes the activity treat the input as
        // the one being typed into.
        EditText input = (EditText) activity.findViewById(id);
        shadowOf(activity).setCurrentFocus(input);
        input.setText(keyword);
        // Sending IME_ACTION_SEARCH runs the field's editor-action listener just as the keyboard's
        // search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling the main looper runs posted work, so the launches, toasts and history writes it
        // triggers can be checked right away.
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private static List<String> history() {
        List<String> contents = new ArrayList<>();
        // Rows are read straight from the database in the order the query returns them; a null
        // result counts as no history.
        List<DBDoctorSearchClazz> rows = DBManager.getInstance().queryDoctorSearchHistory();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            contents.add(rows.get(i).getContent());
        }
        return contents;
    }

    /** A doctor's detail screen, once its profile and evaluations are shown. */
    private static DoctorDetailActivity doctor(String uid) throws Exception {
        DoctorDetailActivity detail = launch(DoctorDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("uid", uid));
        // Both the name and the evaluation count may still be blank after launch, so the helper
        // waits until each one is filled.
        waitFor(() -> !text(detail, R.id.doctordetail_name).isEmpty()
                && !text(detail, R.id.doctordetail_evaluation_num).isEmpty());
        return detail;
    }

    private static Bundle bundleOf(Intent intent, String name) {
        return intent.getBundleExtra(name);
    }

    @Test
    public void findExpertsListsEveryDoctorAndOpensOne() throws Exception {
        FindDoctorActivity find = launch(FindDoctorActivity.class);
        RecyclerView doctors = list(find, R.id.activity_findDoctor_recycler_doctor);
        // The server's doctor list has six entries; the test waits because they arrive
        // asynchronously.
        waitFor(() -> doctors.getAdapter().getItemCount() == 6);
        // Row 1 is the doctor with uid 8: a photo consult at ￥20 and video marked "未开通" (not
        // offered).
        View row = row(doctors, 1);
        assertEquals("王芳", text(row, R.id.doctor_name));
        assertEquals("￥20", text(row, R.id.finddoctor_tuwenhuizhen_text));
        assertEquals("未开通", text(row, R.id.finddoctor_shipinhuizhen_text));

        row.performClick();
        Intent detail = nextStarted();
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("uid"));
        click(find, R.id.title_right_layout);
        assertEquals(SearchDoctorActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With no server to answer, the list says it could not load.
        System.setProperty("api.base", "http://127.0.0.1:1");
        launch(FindDoctorActivity.class);
        waitFor(() -> "获取专家列表失败".equals(lastToast()));
    }

    @Test
    public void searchShowsHotTermsFindsByKeywordAndKeepsHistory() throws Exception {
        SearchDoctorActivity search = launch(SearchDoctorActivity.class);
        waitFor(() -> "高血压".equals(text(search, R.id.activity_search_doctor_remen_tv_1)));
        assertEquals("心内科", text(search, R.id.activity_search_doctor_remen_tv_3));

        // The keyword is padded with spaces, yet the history later holds "心内科", so it is stored
        // trimmed.
        search(search, R.id.activity_doctorsearch_et_input, " 心内科 ");
        Activity result = follow();
        assertTrue(result instanceof SearchResultActivity);
        RecyclerView doctors = list(result, R.id.activity_search_result_recycler);
        waitFor(() -> doctors.getAdapter().getItemCount() == 2);
        // The count line reads the number of results from the search, here 2.
        assertEquals("共搜索到2条记录", text(result, R.id.activity_search_result_tv_num));
        assertEquals("陈静", text(row(doctors, 1), R.id.doctor_name));

        SearchDoctorActivity again = launch(SearchDoctorActivity.class);
        RecyclerView kept = list(again, R.id.activity_doctorsearch_recycler_history);
        assertEquals("心内科", text(row(kept, 0), R.id.item_history_search_tv));
        // The clear icon empties both the shown list and the stored history, then hides itself.
        click(again, R.id.activity_doctorsearch_img_cancel);
        assertEquals(0, kept.getAdapter().getItemCount());
        assertEquals(View.GONE, again.findViewById(R.id.activity_doctorsearch_img_cancel).getVisibility());
        assertTrue(history().isEmpty());
    }

    @Test
    public void historyKeepsEachKeywordOnceNewestFirst() throws Exception {
        SearchDoctorActivity search = launch(SearchDoctorActivity.class);
        waitFor(() -> "高血压".equals(text(search, R.id.activity_search_doctor_remen_tv_1)));
        search(search, R.id.activity_doctorsearch_et_input, "心内科");
        search(search, R.id.activity_doctorsearch_et_input, "糖尿病");
        // Tapping a hot term also records it in the history, and it passes the term to the next
        // screen as the "keyword" extra.
        click(search, R.id.activity_search_doctor_remen_tv_1);
        Intent hot = nextStarted();
        assertEquals("高血压", hot.getStringExtra("keyword"));
        search(search, R.id.activity_doctorsearch_et_input, "心内科");
        // Searching "心内科" again moves it instead of adding a second row. The query returns oldest
        // first: 糖尿病, 高血压, 心内科.
        assertEquals(Arrays.asList("糖尿病", "高血压", "心内科"), history());

        SearchDoctorActivity again = launch(SearchDoctorActivity.class);
        RecyclerView kept = list(again, R.id.activity_doctorsearch_recycler_history);
        assertEquals(3, kept.getAdapter().getItemCount());
        // The screen shows the reverse of the query order, newest first: 心内科 is row 0 and 糖尿病 is
        // row 2.
        assertEquals("心内科", text(row(kept, 0), R.id.item_history_search_tv));
        assertEquals("糖尿病", text(row(kept, 2), R.id.item_history_search_tv));
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchShowsTheEmptyText() throws Exception {
        SearchDoctorActivity search = launch(SearchDoctorActivity.class);
        // A keyword of only spaces shows a toast, starts nothing and writes no history.
        search(search, R.id.activity_doctorsearch_et_input, "  ");
        assertEquals("请输入搜索内容", lastToast());
        assertNull(nextStarted());
        assertTrue(history().isEmpty());

        SearchResultActivity result = launch(SearchResultActivity.class,
                new Intent(search, SearchResultActivity.class).putExtra("keyword", "眼科"));
        // A keyword with no match shows the empty view and hides the result content.
        waitFor(() -> result.findViewById(R.id.activity_search_result_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.findViewById(R.id.activity_search_result_layout_content).getVisibility());
    }

    @Test
    public void doctorDetailShowsProfilePricesAndEvaluations() throws Exception {
        DoctorDetailActivity detail = doctor("7");
        assertEquals("李明", text(detail, R.id.doctordetail_name));
        assertEquals("市第一人民医院", text(detail, R.id.doctordetail_hospital));
        assertTrue(text(detail, R.id.doctordetail_tv_jianjie).startsWith("简介:从事心血管内科临床工作二十余年。"));
        assertEquals("￥30/次", text(detail, R.id.doctordetail_huizhen_photo_price));
        assertEquals("￥50/次", text(detail, R.id.doctordetail_huizhen_video_price));
        // One evaluation shows as "(1)"; with none, the text reads "( 0 )".
        assertEquals("(1)", text(detail, R.id.doctordetail_evaluation_num));
        View evaluation = row(list(detail, R.id.doctordetail_recycler), 0);
        assertEquals("医生很耐心", text(evaluation, R.id.item_evaluation_content));
        // The evaluator is shown by phone number with its middle four digits masked.
        assertEquals("138****0001", text(evaluation, R.id.item_evaluation_name));
    }

    @Test
    public void serviceNotOfferedIsRefusedAndNoEvaluationsShowTheEmptyText() throws Exception {
        loginAs("13800000001", "123456");
        DoctorDetailActivity detail = doctor("8");
        assertEquals("未开通", text(detail, R.id.doctordetail_huizhen_video_price));
        // The latest dialog is captured before the click, so the later assertSame proves that no
        // consult dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        click(detail, R.id.doctordetail_huizhen_video_layout);
        assertEquals("该医生尚未开通视频问诊", lastToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("( 0 )", text(detail, R.id.doctordetail_evaluation_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_doctor_detail_tv_null).getVisibility());
    }

    @Test
    public void consultAsksToLogInThenOffersANewCase() throws Exception {
        DoctorDetailActivity detail = doctor("7");
        click(detail, R.id.doctordetail_huizhen_photo_layout);
        // While logged out, the consult button starts LoginActivity instead of opening a dialog.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        loginAs("13800000001", "123456");
        click(detail, R.id.doctordetail_huizhen_video_layout);
        Dialog consult = ShadowDialog.getLatestDialog();
        consult.findViewById(R.id.dialog_patientrecord_layout_addrecord).performClick();
        Intent add = nextStarted();
        assertEquals(RecordAddActivity.class.getName(), add.getComponent().getClassName());
        // The bundle's values follow the chosen doctor and service: doctor 7's video price ￥50
        // arrives as the string "50", and "feibaodao" marks an ordinary consult.
        assertTrue(bundleOf(add, "wenzhenbundle").getBoolean("type"));
        assertEquals("feibaodao", bundleOf(add, "wenzhenbundle").getString("isBaodao"));
        assertEquals("50", bundleOf(add, "wenzhenbundle").getString("doctorVideoPrice"));
        // Choosing an option also closes the consult dialog.
        assertFalse(consult.isShowing());

        click(detail, R.id.doctordetail_patients_report);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_baodaotrecord_layout_addrecord).performClick();
        Bundle report = bundleOf(nextStarted(), "wenzhenbundle");
        // The report path sets isBaodao to "baodao" and passes the doctor's id as doctorid.
        assertEquals("baodao", report.getString("isBaodao"));
        assertEquals("7", report.getString("doctorid"));
        assertTrue(report.getBoolean("type"));
    }

    @Test
    public void expertGroupsListSearchAndOpenTheirPage() throws Exception {
        ConsulationCenterActivity groups = launch(ConsulationCenterActivity.class);
        RecyclerView doctors = list(groups, R.id.activity_consulation_center_recycler);
        waitFor(() -> doctors.getAdapter().getItemCount() == 3);
        assertEquals("共搜索到3条记录", text(groups, R.id.activity_consulation_center_search_result));
        // The tip line shows the server's stored "group_tip" value exactly.
        assertEquals(server.store.get("group_tip").getAsString(), text(groups, R.id.activity_consulation_center_tv_tips));
        // Cancel with the search box focused and nothing typed.
        click(groups, R.id.title_right_layout);
        groups.findViewById(R.id.activity_doctorsearch_et_input).requestFocus();
        click(groups, R.id.activity_doctorsearch_tv_cancel);
        settle();

        click(groups, R.id.title_right_layout);
        assertEquals(View.VISIBLE, groups.findViewById(R.id.layout_title_search).getVisibility());
        // Doctor 8's picture is blanked on the server before the search, so the reused row must
        // fall back to the default avatar.
        server.find("doctors", "uid", "8").addProperty("pic", "");
        search(groups, R.id.activity_doctorsearch_et_input, "内分泌");
        waitFor(() -> doctors.getAdapter().getItemCount() == 1);
        View row = row(doctors, 0);
        // The price line puts "会诊价: ￥" before the group's price of 200.
        assertEquals("会诊价: ￥200", text(row, R.id.consulation_center_layout_item_tv_price));
        // The row showed another doctor's picture; this doctor has none.
        ImageView head = (ImageView) row.findViewById(R.id.consulation_center_layout_item_headImg);
        // The drawable's source resource is checked, which shows the default icon and not the
        // previous doctor's image.
        assertEquals(R.mipmap.icon_touxiang_moren, shadowOf(head.getDrawable()).getCreatedFromResId());
        row.performClick();
        Intent page = nextStarted();
        assertEquals(ConsulationDetailActivity.class.getName(), page.getComponent().getClassName());
        // A group row opens ConsulationDetailActivity with the doctor's id in the "doctorid"
        // extra.
        assertEquals("8", page.getStringExtra("doctorid"));

        search(groups, R.id.activity_doctorsearch_et_input, "眼科");
        waitFor(() -> groups.findViewById(R.id.activity_consulation_center_img_null).getVisibility() == View.VISIBLE);
        // With no match, the result line shows the consulation_center_search string resource
        // instead of a count.
        assertEquals(groups.getString(R.string.consulation_center_search),
                text(groups, R.id.activity_consulation_center_search_result));
        click(groups, R.id.activity_doctorsearch_tv_cancel);
        // Cancelling the search reloads the full list of three.
        waitFor(() -> doctors.getAdapter().getItemCount() == 3);

        // The expert page is launched with the same intent the row started, and its title is the
        // doctor's name followed by "专家主页".
        ConsulationDetailActivity expert = launch(ConsulationDetailActivity.class, page);
        waitFor(() -> "王芳".equals(text(expert, R.id.activity_consulation_detail_top_info_tv_name)));
        assertEquals("王芳专家主页", text(expert, R.id.title_center_tv_activity));
        loginAs("13800000001", "123456");
        click(expert, R.id.activity_consulation_detail_tv_submit_huizhen);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_consulation_layout_addrecord).performClick();
        Bundle add = bundleOf(nextStarted(), "wenzhenbundle");
        // From the expert page the bundle sets ishuizhen and carries the group price "200".
        assertTrue(add.getBoolean("ishuizhen"));
        assertEquals("200", add.getString("doctorVideoPrice"));
    }

    @Test
    public void shareOpensTheSheetAndThePlatformIsUnavailable() throws Exception {
        DoctorDetailActivity detail = doctor("7");
        click(detail, R.id.title_right_layout);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Picking WeChat closes the sheet at once, whatever the share's outcome.
        sheet.findViewById(R.id.activity_invitefriends_linear_shareWeChat).performClick();
        assertFalse(sheet.isShowing());
        boolean failed = false;
        // The share cannot complete here, so the failure shows up only as the "分享失败" log line
        // under the "patient" tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("patient")) {
            failed |= item.msg.equals("分享失败");
        }
        assertTrue(failed);
    }
}
