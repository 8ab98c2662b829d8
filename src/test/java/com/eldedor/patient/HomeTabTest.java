/*
 * Checks the home tab that MainActivity shows on launch against the test server's data: the banner
 * slider and its single-image form, the five recommended expert slots, the newest health articles
 * and back handling. Clicks are checked through nextStarted, which hands back the started intent
 * without following it, so each test inspects only the component and extras a page is given. Tests
 * that need other banners edit server.store before launching.
 */
package com.eldedor.patient;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.eldedor.patient.healthCenter.HealthDetailActivity;
import com.eldedor.patient.home.BannerDetailActivity;
import com.eldedor.patient.home.DoctorDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The home tab of MainActivity: banners, the recommended experts and the health list. */
public class HomeTabTest extends AppTestCase {

    @Test
    public void bannersSlideAndOpenTheirPages() throws Exception {
        // Changing the second banner's url shows that each page's url comes from its own banner,
        // joined to the server's base.
        server.store.getAsJsonArray("banners").get(1).getAsJsonObject().addProperty("url", "/fe/register-rule/index.html");
        SliderLayout slider = (SliderLayout) openMain().get().findViewById(R.id.slider_home_banner);
        // The current slide shows the first banner's image under the server's base url.
        assertEquals(server.baseUrl() + "/uploads/banner.png", slider.getCurrentSlider().getUrl());

        // The pages the slider holds (the shown one and its neighbours) each open their banner's page.
        ViewGroup pages = (ViewGroup) slider.findViewById(R.id.daimajia_slider_viewpager);
        Map<String, String> opened = new HashMap<>();
        // Only pages the ViewPager has created are clicked; with two banners both exist, which the
        // size check of 2 confirms.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent page = nextStarted();
            assertEquals(BannerDetailActivity.class.getName(), page.getComponent().getClassName());
            opened.put(page.getStringExtra("bannerTitle"), page.getStringExtra("bannerUrl"));
        }
        // Two distinct titles mean each page opened its own banner, not the shown one twice.
        assertEquals(2, opened.size());
        assertEquals(server.baseUrl() + "/fe/about-us/index.html", opened.get("春季义诊周"));
        assertEquals(server.baseUrl() + "/fe/register-rule/index.html", opened.get("糖尿病防治讲座"));

        // Keys other than back leave the page open.
        BannerDetailActivity detail = launch(BannerDetailActivity.class,
                new Intent(slider.getContext(), BannerDetailActivity.class).putExtra("bannerUrl", opened.get("春季义诊周")));
        // A single down event of volume up is enough to reach the activity's key handling;
        // isFinishing must stay false.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void oneBannerShowsAsAnImageThatOpensItsPage() throws Exception {
        // After this removal only the second banner of the list is left, so its title and content
        // are the ones expected below.
        server.store.getAsJsonArray("banners").remove(0);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.home_banner_img).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.slider_home_banner).getVisibility());

        click(main, R.id.home_banner_img);
        Intent page = nextStarted();
        assertEquals("糖尿病防治讲座", page.getStringExtra("bannerTitle"));
        assertEquals("内分泌科专家讲座", page.getStringExtra("bannerContent"));
    }

    @Test
    public void recommendedExpertsFillTheSlotsAndOpenTheirDetail() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Waiting for the fifth slot to turn visible means all five slots have been filled.
        waitFor(() -> main.findViewById(R.id.item_frag_home_doctor_name_5).getVisibility() == View.VISIBLE);
        assertEquals("李明", text(main.getWindow().getDecorView(), R.id.item_frag_home_doctor_name_1));
        assertEquals("陈静", text(main.getWindow().getDecorView(), R.id.item_frag_home_doctor_name_5));
        assertEquals("副主任医师", text(main.getWindow().getDecorView(), R.id.item_frag_home_doctor_zhiwei_2));
        assertEquals("儿科", text(main.getWindow().getDecorView(), R.id.item_frag_home_doctor_shanchang_3));

        click(main, R.id.item_frag_home_doctor_layout_3);
        Intent detail = nextStarted();
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The third slot opens DoctorDetailActivity for its expert, passing the uid as a string.
        assertEquals("9", detail.getStringExtra("uid"));
    }

    @Test
    public void healthListShowsTheNewestAndOpensTheArticle() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.frag_home_recycler_health);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        View first = row(list, 0);
        assertEquals("低血糖的处理", text(first, R.id.item_frag_home_health_title));

        first.performClick();
        Intent article = nextStarted();
        assertEquals(HealthDetailActivity.class.getName(), article.getComponent().getClassName());
        // type 1 is the same value the chat room passes to HealthDetailActivity in HealthTabTest.
        assertEquals("6", article.getStringExtra("id"));
        assertEquals("1", article.getStringExtra("type"));
    }

    @Test
    public void backLeavesTheMainScreenOnceTheHomeTabHasLoaded() throws Exception {
        // The controller is kept, not the activity, so assertClosed can inspect its state after
        // back.
        ActivityController<MainActivity> main = openMain();
        main.get().onBackPressed();
        assertClosed(main);
    }
}
