package com.eldedor.patient;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldedor.patient.db.DBHelper;
import com.eldedor.patient.util.DataUtil;

import clinic.ClinicServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the clinic server replacement, started once on a free
 * loopback port and set as the "api.base" setting; each test starts from its seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static ClinicServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new ClinicServer().start();
        }
        server.reset();
        System.setProperty("api.base", server.baseUrl());
        DataUtil.id = " ";
        DataUtil.userId = "";
        DataUtil.token = "";
        DataUtil.net_ease_id = "";
        DataUtil.hasNews = false;
    }

    /**
     * xUtils keeps the first application and its open database for the whole JVM; each test gets
     * a new application, so its database is reopened in that application's files.
     */
    @Before
    public void useThisApplicationsDatabase() throws Exception {
        Field app = x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() throws Exception {
        x.getDb(DBHelper.getInstance().daoConfig).close();
    }

    /** Runs the main thread's queue until the condition holds (network answers arrive there). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets pending answers of the server arrive: waits until the main thread stays idle a while. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** MainActivity as the start opens it, once its home tab has loaded. */
    protected static ActivityController<MainActivity> openMain() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> main.get().findViewById(R.id.slider_home_banner).findViewById(R.id.daimajia_slider_image) != null);
        return main;
    }

    /** Checks that MainActivity was closed and lets it go through its lifecycle to onDestroy. */
    protected static void assertClosed(ActivityController<MainActivity> main) {
        assertTrue(main.get().isFinishing());
        main.pause().stop().destroy();
        assertTrue(main.get().isDestroyed());
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The activity that was started last, launched with its intent. */
    @SuppressWarnings("unchecked")
    protected static Activity follow() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The list row at position, once it is bound (rows are laid out as they scroll in). */
    protected static View row(final RecyclerView list, final int position) throws Exception {
        waitFor(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list that shows text under the given id. */
    protected static View row(final RecyclerView list, int id, String text) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, id).equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Logs in through LoginActivity (seed user: 13800000001 / 123456) and waits for the IM sign-in. */
    protected static void loginAs(String phone, String pwd) throws Exception {
        final LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_login_name, phone);
        type(login, R.id.et_login_password, pwd);
        click(login, R.id.btn_login);
        waitFor(() -> login.isFinishing());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
