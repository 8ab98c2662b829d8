/*
 * Robolectric tests of the launch route. LeadActivity waits for its ad request and a 3 second
 * delay, then opens one of three screens. It opens WelcomeActivity on a first launch, AdActivity
 * once the saved boolean "launch" is set and the server has an ad, and MainActivity when there is
 * no ad. leadOn runs the splash through to the screen it opened, so each test starts from that
 * screen.
 */
package com.eldedor.patient;

import android.app.Activity;
import android.content.Intent;

import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.home.BannerDetailActivity;
import com.eldedor.patient.model.db.DBCity;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.widget.Preferences;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: LeadActivity leads on to WelcomeActivity, AdActivity or MainActivity. */
public class StartTest extends AppTestCase {

    /** Runs the splash until it has routed on (the ad request, then its 3 s delay). */
    static Activity leadOn() throws Exception {
        LeadActivity lead = launch(LeadActivity.class);
        settle();
        // Idling the main looper for 3 seconds runs the delayed routing at once instead of waiting
        // in real time.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(lead.isFinishing());
        return follow();
    }

    @Test
    public void firstLaunchImportsCitiesAndWelcomesThenMain() throws Exception {
        // isFirst is false before the splash and true after it routed to welcome, so the first
        // launch itself sets the flag.
        assertFalse(CommonUtil.getInstance().isFirst());
        Activity welcome = leadOn();
        assertTrue(welcome instanceof WelcomeActivity);
        assertTrue(CommonUtil.getInstance().isFirst());
        // Cities are imported in the background, so the wait ends only when code 440300 has its 2
        // children. Then code 156 must have 3 and 440305 must resolve to its district name.
        waitFor(() -> DBManager.getInstance().selectCityData("440300") != null
                && DBManager.getInstance().selectCityData("440300").size() == 2);
        List<DBCity> provinces = DBManager.getInstance().selectCityData("156");
        assertEquals(3, provinces.size());
        assertEquals("南山区", DBManager.getInstance().selectCityName("440305"));

        click(welcome, R.id.welcome_start);
        assertTrue(follow() instanceof MainActivity);
    }

    @Test
    public void laterLaunchShowsTheAdAndItsPage() throws Exception {
        // Marking launch as done is what skips the welcome screen.
        Preferences.saveBoolean("launch", true);
        Activity ad = leadOn();
        assertTrue(ad instanceof AdActivity);
        assertEquals(server.baseUrl() + "/uploads/ad.png", ad.getIntent().getStringExtra("adpic"));

        click(ad, R.id.ad_img);
        Intent page = nextStarted();
        assertEquals(BannerDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("春季义诊周", page.getStringExtra("adtitle"));
        assertEquals(server.baseUrl() + "/fe/about-us/index.html", page.getStringExtra("adurl"));
    }

    @Test
    public void adGoesOnToMainByItself() throws Exception {
        Preferences.saveBoolean("launch", true);
        Activity ad = leadOn();
        // A second 3 second idle runs the ad screen's own timer, after which it finishes and opens
        // main with no tap.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(ad.isFinishing());
        assertTrue(follow() instanceof MainActivity);
    }

    @Test
    public void backOnTheSplashOpensNothingLater() throws Exception {
        // The splash is destroyed before its delay runs, and idling past 3 seconds must then start
        // no activity, so the pending routing has to be dropped.
        Robolectric.buildActivity(LeadActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(nextStarted());
    }

    @Test
    public void laterLaunchWithoutAdOpensMain() throws Exception {
        Preferences.saveBoolean("launch", true);
        // Without the ad record on the server, the splash goes straight to main.
        server.store.remove("ad");
        assertTrue(leadOn() instanceof MainActivity);
    }
}
