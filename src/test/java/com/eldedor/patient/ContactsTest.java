/*
 * Drives the add-contact flow under Robolectric. From the contact list, the title's right button
 * opens the add form. The form's address field walks through the province, city and county
 * pickers, and saving stores the contact on the test server. Each test logs in and reloads the
 * region table first, so the picker lists come from the city_area.json asset rather than from
 * whatever an earlier test left behind. The test then checks the stored region codes, that
 * repeated returns to the list show the contact only once, and what the detail screen shows.
 */
package com.eldedor.patient;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedor.patient.citychoose.CityActivity;
import com.eldedor.patient.citychoose.CityClazz;
import com.eldedor.patient.citychoose.CountyActivity;
import com.eldedor.patient.citychoose.ProvinceActivity;
import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.home.PatientAddActivity;
import com.eldedor.patient.user.MyConcactActivity;
import com.eldedor.patient.user.MyConcactDetailActivity;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Family contacts: add one with its region, then see it in the list and its detail. */
public class ContactsTest extends AppTestCase {

    @Before
    public void logInWithTheCityTable() throws Exception {
        // Every test here starts logged in as the same test account.
        loginAs("13800000001", "123456");
        // area_map is static and outlives a single test, so it is emptied before the table is
        // loaded again.
        DataUtil.area_map.clear();
        // The bundled asset is parsed with Gson into a CityClazz and given to DBManager, so the
        // pickers read the same table the app ships with.
        DBManager.getInstance().addCitys(new Gson().fromJson(
                CommonUtil.getInstance().readAssetsFile("city_area.json"), CityClazz.class));
    }

    /** The names a region list shows. */
    private static List<String> names(Activity picker) throws Exception {
        // All three picker levels use this same RecyclerView id, so one helper reads the province,
        // city and county lists.
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.activity_province_recyclerView);
        List<String> names = new ArrayList<>();
        // Rows are read by position up to the adapter's count, so an empty level gives an empty
        // list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.item_city_name));
        }
        return names;
    }

    /**
     * Clicks the row whose name view shows the given text, which moves the picker to its next
     * level.
     */
    private static void pick(Activity picker, String name) throws Exception {
        row((RecyclerView) picker.findViewById(R.id.activity_province_recyclerView), R.id.item_city_name, name).performClick();
    }

    @Test
    public void addAContactWithItsRegionThenSeeItInTheListAndItsDetail() throws Exception {
        // The controller is kept so the list can be paused and resumed later, as if the user came
        // back to it.
        ActivityController<MyConcactActivity> list = Robolectric.buildActivity(MyConcactActivity.class).setup();
        MyConcactActivity contacts = list.get();
        click(contacts, R.id.title_right_tv_activity);
        // The form is built from the intent the list started, so any extras it set reach the form.
        ActivityController<PatientAddActivity> form = Robolectric.buildActivity(PatientAddActivity.class, nextStarted()).setup();
        PatientAddActivity add = form.get();
        assertEquals("添加联系人", text(add, R.id.title_center_tv_activity));

        // Saving with every field empty is refused, and the toast asks for a name first.
        click(add, R.id.title_right_tv_activity);
        assertEquals("请输入姓名", lastToast());

        type(add, R.id.activity_patientdadd_name_tv, "王芳");
        // The "_n" radio button is the choice that is later stored as sex "1" and shown as "女" in
        // the list.
        add.findViewById(R.id.activity_patientadd_sex_rb_n).performClick();
        type(add, R.id.activity_patientdadd_age_tv, "56");
        type(add, R.id.activity_patientdadd_phone_tv, "13900000002");
        click(add, R.id.activity_patientadd_addres);
        Activity province = follow();
        assertTrue(province instanceof ProvinceActivity);
        // Each pick opens the next level: 广东省 leads to its two cities, and 深圳市 leads to its two
        // districts.
        assertEquals(Arrays.asList("北京市", "上海市", "广东省"), names(province));
        pick(province, "广东省");
        Activity city = follow();
        assertTrue(city instanceof CityActivity);
        assertEquals(Arrays.asList("广州市", "深圳市"), names(city));
        pick(city, "深圳市");
        Activity county = follow();
        assertTrue(county instanceof CountyActivity);
        assertEquals(Arrays.asList("福田区", "南山区"), names(county));
        pick(county, "南山区");
        // One pick at the county level finishes all three pickers together and returns to the
        // form.
        assertTrue(province.isFinishing() && city.isFinishing() && county.isFinishing());

        form.pause().resume();
        assertEquals("广东省\u00a0深圳市\u00a0南山区", text(add, R.id.activity_patientdadd_address_tv));
        click(add, R.id.title_right_tv_activity);
        // Saving is asynchronous, so the test waits for the form to finish before it reads the
        // toast and the server.
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", lastToast());
        JsonObject stored = server.find("contacts", "name", "王芳");
        assertEquals("1", stored.get("sex").getAsString());
        // The region is stored as codes, not names: 广东省, 深圳市 and 南山区 become 440000, 440300 and
        // 440305.
        assertEquals("440000/440300/440305", stored.get("province").getAsString() + "/"
                + stored.get("city").getAsString() + "/" + stored.get("area").getAsString());

        // Two returns whose reloads overlap still list the contact once.
        list.pause().resume().pause().resume();
        RecyclerView recycler = (RecyclerView) contacts.findViewById(R.id.activity_my_concact_recrcler);
        // The row is looked up before settle(), so the count check after it covers reloads that
        // finish late.
        View row = row(recycler, R.id.item_user_my_patient_tv_name, "王芳");
        settle();
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("女", text(row, R.id.item_user_my_patient_tv_sex));
        assertEquals("56岁", text(row, R.id.item_user_my_patient_tv_age));
        row.findViewById(R.id.item_user_my_patient_layout).performClick();
        MyConcactDetailActivity detail = (MyConcactDetailActivity) follow();
        assertEquals("王芳", text(detail, R.id.activity_my_concact_detail_tv_name));
        assertEquals("13900000002", text(detail, R.id.activity_my_concact_detail_tv_phone));
        // The detail screen joins the region names with no separator, unlike the form.
        assertEquals("广东省深圳市南山区", text(detail, R.id.activity_my_concact_detail_tv_address));
    }
}
