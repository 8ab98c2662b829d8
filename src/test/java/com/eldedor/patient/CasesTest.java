/*
 * Robolectric tests of the case screens: adding a case with pictures, listing it, opening its
 * detail and enlarged picture, and reporting to a doctor with a new or an existing case. Every
 * test starts signed in as user 1 with contact 21 stored on the test server. Tests seed rows into
 * the server's JSON tables, drive the screens by clicks and typing, then check both the screens
 * and the rows the app stored. takePicture and choosePicture put images in the shared Pictures
 * folder and pick them from the picker dialog. fillCase fills the contact, sick time, title and
 * detail that the add-case tests share.
 */
package com.eldedor.patient;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.eldedor.patient.api.ConstantPool;
import com.eldedor.patient.home.BigImgActivity;
import com.eldedor.patient.home.DoctorDetailActivity;
import com.eldedor.patient.home.RecordAddActivity;
import com.eldedor.patient.home.RecordDetailActivity;
import com.eldedor.patient.home.RecordSelectActivity;
import com.eldedor.patient.user.MyConcactActivity;
import com.eldedor.patient.user.MyRecordActivity;
import com.eldedor.patient.view.PatientGridView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import clinic.ClinicServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cases: add one with pictures, read it, zoom a picture, and report to a doctor with a case. */
public class CasesTest extends AppTestCase {

    /**
     * Runs before each test, so every test begins logged in with contact 21 already in the
     * contacts table.
     */
    @Before
    public void setUp() throws Exception {
        logInWithAContact();
    }

    /** Logs the seed user in; the user has one contact, 张三 (id 21). */
    static void logInWithAContact() throws Exception {
        // The contact row is added after the login call. Every field goes in as a JSON string,
        // numbers included, and sex "0" is what the screens later show as 男.
        loginAs("13800000001", "123456");
        JsonObject contact = new JsonObject();
        for (String[] field : new String[][]{{"id", "21"}, {"uid", "1"}, {"name", "张三"}, {"sex", "0"}, {"age", "30"},
                {"phone", ""}, {"province", "0"}, {"city", "0"}, {"area", "0"}, {"created", "1525147200"}}) {
            contact.addProperty(field[0], field[1]);
        }
        server.table("contacts").add(contact);
    }

    /** A case of the seed user's contact, with the given picture URLs. */
    private static void seedCase(String... pics) {
        // Case 55 belongs to user 1 and contact 21. Its inter_time is left empty here, while the
        // report test expects it filled once a report is made.
        JsonObject record = new JsonObject();
        for (String[] field : new String[][]{{"id", "55"}, {"uid", "1"}, {"contact_id", "21"}, {"title", "高血压"},
                {"content", "头晕两周"}, {"time", "一个月内"}, {"inter_time", ""}, {"hospital", "市第一人民医院"},
                {"department", "心内科"}, {"created", "1525147200"}}) {
            record.addProperty(field[0], field[1]);
        }
        JsonArray list = new JsonArray();
        // Each path becomes an absolute URL on the test server. With no arguments the case gets an
        // empty pic array, as the existing-case report test uses.
        for (String pic : pics) {
            list.add(server.url(pic));
        }
        record.add("pic", list);
        server.table("cases").add(record);
    }

    /** Puts a copy of one of the server's images into the Pictures folder, modified at time. */
    static void takePicture(String name, String image, long time) throws Exception {
        // mkdirs covers the folder being absent. Its result is ignored because it is also false
        // when the folder already exists.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // The relative resource name resolves against ClinicServer's package, so image must name a
        // file under its uploads resources.
        try (InputStream in = ClinicServer.class.getResourceAsStream("uploads/" + image);
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read signals the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // The modification time, in milliseconds, sets the picker's order. A file one second newer
        // than another, as xray_side at 1000000001000 is to xray_front at 1000000000000, comes
        // first at row 0.
        file.setLastModified(time);
    }

    /** Taps the picker's row at position (newest first) and returns the file name it shows. */
    static String choosePicture(int position) {
        // Reads the most recent alert dialog, so it must run right after the tap that opens the
        // picker. The row's label is read before the click so it can be returned for the caller's
        // assertion.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        String name = picker.getListView().getAdapter().getItem(position).toString();
        shadowOf(picker).clickOnItem(position);
        return name;
    }

    private static Dialog shownDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the contact and the sick time (the wheel turned to the given row), names the disease. */
    private static void fillCase(RecordAddActivity add, int sickTime) throws Exception {
        settle();
        click(add, R.id.activity_recordadd_patient);
        // The complete button takes the contact the dialog shows. With only contact 21 stored, the
        // form reads 张三 (男 30岁).
        shownDialog().findViewById(R.id.dialog_view_textView_complete).performClick();
        assertEquals("张三 (男 30岁)", text(add, R.id.activity_recordadd_patient_tv));
        click(add, R.id.activity_recordadd_sicktime);
        Dialog sick = shownDialog();
        ViewGroup wheel = (ViewGroup) sick.findViewById(R.id.dialog_view_wheelView_patient);
        final View firstRow = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0);
        // The wheel's rows have no height until layout runs, and the scroll offset below needs
        // that height, so the test waits for it first.
        waitFor(() -> firstRow.getHeight() > 0);
        // Scrolls by whole rows to land on index sickTime. For sickTime 2 and a 40 px row the
        // offset is 80 px, and the assertion checks that the label ARRAY_SICKTIME[2] was taken.
        wheel.scrollTo(0, sickTime * firstRow.getHeight());
        sick.findViewById(R.id.dialog_view_textView_complete).performClick();
        assertEquals(ConstantPool.ARRAY_SICKTIME[sickTime], text(add, R.id.activity_recordadd_sicktime_tv));
        type(add, R.id.activity_recordadd_patientname_edit, "高血压");
        type(add, R.id.activity_recordadd_patientdetail_edit, "头晕两周，血压偏高");
    }

    /** Opens the 患者报到 dialog of doctor 7. */
    private static void openReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class);
        intent.putExtra("uid", "7");
        DoctorDetailActivity doctor = launch(DoctorDetailActivity.class, intent);
        settle();
        click(doctor, R.id.doctordetail_patients_report);
    }

    @Test
    public void addACaseWithTwoUploadedPicturesThenSeeItInMyRecords() throws Exception {
        // The list screen is kept as a controller so it can be paused and resumed after the save,
        // when the new case is expected in its rows.
        ActivityController<MyRecordActivity> list = Robolectric.buildActivity(MyRecordActivity.class).setup();
        MyRecordActivity records = list.get();
        click(records, R.id.title_right_tv_activity);
        RecordAddActivity add = (RecordAddActivity) follow();
        fillCase(add, 2);
        click(add, R.id.title_right_tv_activity);
        // Saving with no hospital is refused with a toast, before any picture is added.
        assertEquals("请填写医院名称", lastToast());
        type(add, R.id.activity_recordadd_hospital_edit, "市第一人民医院");
        type(add, R.id.activity_recordadd_keshi_edit, "心内科");

        PatientGridView grid = (PatientGridView) add.findViewById(R.id.activity_record_add_img_recycler);
        takePicture("xray_front.png", "doctor.png", 1000000000000L);
        takePicture("xray_side.png", "banner.png", 1000000001000L);
        click(add, R.id.activity_recordadd_layout_add_img);
        // xray_front has the older time, so it sits at row 1 below xray_side.
        assertEquals("xray_front.png", choosePicture(1));
        // After the first picture the add-image row hides and the grid shows one cell more than
        // the picture count: 1 picture gives 2 cells, 2 give 3, 3 give 4.
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getCount() == 2);
        assertEquals(View.GONE, add.findViewById(R.id.activity_recordadd_layout_add_img).getVisibility());
        ListAdapter cells = grid.getAdapter();
        // The last cell, at the index equal to the picture count, reopens the picker.
        grid.performItemClick(cells.getView(1, null, grid), 1, 1);
        assertEquals("xray_side.png", choosePicture(0));
        waitFor(() -> cells.getCount() == 3);
        // A square photo over 1280 px goes up at half its size.
        ImageIO.write(new BufferedImage(2600, 2600, BufferedImage.TYPE_INT_RGB), "png",
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "scan.png"));
        // scan.png was written just now, so its time is the newest and it sits at row 0.
        grid.performItemClick(cells.getView(2, null, grid), 2, 2);
        assertEquals("scan.png", choosePicture(0));
        waitFor(() -> cells.getCount() == 4);

        click(add, R.id.title_right_tv_activity);
        waitFor(() -> add.isFinishing());
        // The new case is row 0 of the cases table, since this test seeds none.
        JsonObject stored = server.table("cases").get(0).getAsJsonObject();
        assertEquals("21", stored.get("contact_id").getAsString());
        // The sick time is stored as its label text, not as the wheel index.
        assertEquals(ConstantPool.ARRAY_SICKTIME[2], stored.get("time").getAsString());
        JsonArray pics = stored.getAsJsonArray("pic");
        assertEquals(3, pics.size());
        // The chosen pictures, in the order chosen: xray_front is doctor.png (48 px wide), xray_side banner.png (96).
        assertEquals(48, ImageIO.read(new URL(pics.get(0).getAsString())).getWidth());
        assertEquals(96, ImageIO.read(new URL(pics.get(1).getAsString())).getWidth());
        // scan.png was 2600 px wide, so half its size gives 1300.
        assertEquals(1300, ImageIO.read(new URL(pics.get(2).getAsString())).getWidth());
        assertTrue(pics.get(0).getAsString().startsWith(server.baseUrl() + "/uploads/"));

        // After pause and resume the list is searched for the new case by its title. Contact 21's
        // sex "0" shows as 男.
        list.pause().resume();
        View row = row((RecyclerView) records.findViewById(R.id.activity_my_record_recrcler), R.id.item_record_list_diseasename, "高血压");
        assertEquals("张三", text(row, R.id.item_record_list_name));
        assertEquals("男", text(row, R.id.item_record_list_sex));
    }

    @Test
    public void aCaseShowsItsTextAndPicturesAndAPictureOpensLarge() throws Exception {
        // Two pictures, so the detail screen shows its second image view and keeps the third
        // hidden.
        seedCase("/uploads/doctor.png", "/uploads/banner.png");
        MyRecordActivity records = launch(MyRecordActivity.class);
        row((RecyclerView) records.findViewById(R.id.activity_my_record_recrcler), R.id.item_record_list_diseasename, "高血压").performClick();
        RecordDetailActivity detail = (RecordDetailActivity) follow();
        waitFor(() -> "高血压".equals(text(detail, R.id.activity_recorddetail_disease_name)));
        assertEquals("张三 (男 30岁)", text(detail, R.id.activity_recorddetail_name));
        assertEquals("头晕两周", text(detail, R.id.activity_recorddetail_disease_info));
        assertEquals("一个月内", text(detail, R.id.activity_recorddetail_disease_time_name));
        assertEquals("心内科", text(detail, R.id.activity_recorddetail_keshi_name));
        // The seeded inter_time is empty, and the look-time row is expected hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.activity_recorddetail_layout_look_time).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_sickNessCase_imageView_2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.activity_sickNessCase_imageView_3).getVisibility());

        // The second image view carries the second picture, so its full banner.png URL goes out as
        // the "img" extra.
        click(detail, R.id.activity_sickNessCase_imageView_2);
        Intent big = nextStarted();
        assertEquals(BigImgActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(server.url("/uploads/banner.png"), big.getStringExtra("img"));
        launch(BigImgActivity.class, big);
    }

    @Test
    public void emptyListsShowTheirPlaceholders() throws Exception {
        // Removing the only contact leaves user 1 with no contacts. As no case is seeded either,
        // both list screens show their empty layouts instead of their lists.
        server.table("contacts").remove(0);
        MyConcactActivity contacts = launch(MyConcactActivity.class);
        MyRecordActivity records = launch(MyRecordActivity.class);
        waitFor(() -> contacts.findViewById(R.id.activity_my_concact_layout_null).getVisibility() == View.VISIBLE
                && records.findViewById(R.id.activity_my_record_layout_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, contacts.findViewById(R.id.activity_my_concact_recrcler).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.activity_my_record_recrcler).getVisibility());
    }

    @Test
    public void reportToADoctorWithANewCase() throws Exception {
        openReport();
        // The report dialog's add-record row leads to a fresh add form.
        shownDialog().findViewById(R.id.dialog_baodaotrecord_layout_addrecord).performClick();
        RecordAddActivity add = (RecordAddActivity) follow();
        fillCase(add, 0);
        // Answering that no doctor has been seen hides the hospital rows. The save then asks for
        // an appointment time instead of a hospital.
        add.findViewById(R.id.activity_recordadd_hasSeedoctor_rb_n).performClick();
        assertEquals(View.GONE, add.findViewById(R.id.activity_recordadd_hospital).getVisibility());
        click(add, R.id.title_right_tv_activity);
        assertEquals("请填写问诊时间", lastToast());
        click(add, R.id.activity_recordadd_appointtime_tv);
        // Confirms the appointment picker as it opened. Idling the main looper runs what the
        // confirm posts before the text is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Month, day, hour and minute each show as two digits.
        assertTrue(text(add, R.id.activity_recordadd_appointtime_tv).matches("\\d\\d月\\d\\d日\\d\\d时\\d\\d分"));

        click(add, R.id.title_right_tv_activity);
        waitFor(() -> add.isFinishing());
        assertEquals("报到成功", lastToast());
        // The report names doctor 7, and the case it points to has its inter_time filled from the
        // appointment.
        JsonObject report = server.table("reports").get(0).getAsJsonObject();
        assertEquals("7", report.get("doctor_id").getAsString());
        JsonObject stored = server.find("cases", "id", report.get("case_id").getAsString());
        assertFalse(stored.get("inter_time").getAsString().isEmpty());

        // The next form shows the hospital rows again and asks for them.
        click(launch(MyRecordActivity.class), R.id.title_right_tv_activity);
        RecordAddActivity next = (RecordAddActivity) follow();
        fillCase(next, 0);
        click(next, R.id.title_right_tv_activity);
        assertEquals("请填写医院名称", lastToast());
    }

    @Test
    public void reportToADoctorWithAnExistingCase() throws Exception {
        seedCase();
        openReport();
        shownDialog().findViewById(R.id.dialog_baodaorecord_layout_pickrecord).performClick();
        RecordSelectActivity select = (RecordSelectActivity) follow();
        View row = row((RecyclerView) select.findViewById(R.id.activity_recordselect_recycler), R.id.item_record_list_diseasename, "高血压");
        // Submitting before a row is selected is refused with a toast.
        click(select, R.id.title_right_tv_activity);
        assertEquals("请先选择要提交的病历", lastToast());
        // Selecting the seeded row lets the submit go through with case 55.
        row.performClick();
        click(select, R.id.title_right_tv_activity);
        waitFor(() -> select.isFinishing());
        assertEquals("报到成功", lastToast());
        JsonObject report = server.table("reports").get(0).getAsJsonObject();
        assertEquals("7", report.get("doctor_id").getAsString());
        assertEquals("55", report.get("case_id").getAsString());
    }
}
