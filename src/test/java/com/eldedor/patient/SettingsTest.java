/*
 * Robolectric tests of the user tab, the settings screen, password change, log out and feedback.
 * They drive real activities with clicks and typed text, then check the intents started, the
 * toasts shown, the local user store and the test server's records. Most tests log the seed user
 * in through loginAs first. Several wait on DataUtil.id or on an activity finishing, because the
 * app's requests answer asynchronously. assertLoginOpened is the shared final check for both ways
 * out of a session.
 */
package com.eldedor.patient;

import android.content.Intent;
import android.webkit.WebView;

import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.user.AboutUsActivity;
import com.eldedor.patient.user.FeedBackActivity;
import com.eldedor.patient.user.MyConcactActivity;
import com.eldedor.patient.user.MyEvaluateActivity;
import com.eldedor.patient.user.MyPhyVisitActivity;
import com.eldedor.patient.user.MyRecordActivity;
import com.eldedor.patient.user.SettingsActivity;
import com.eldedor.patient.user.UpdatePassActivity;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.view.DeleteDialog;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab, settings (change password, about us, log out) and feedback. */
public class SettingsTest extends AppTestCase {

    /**
     * Takes one started intent, so call it only after the login start it expects. The intent must
     * open LoginActivity with the given logintype extra, which is null when none was put. The
     * DBManager must hold no saved user and the IM auth service must report UNLOGIN.
     */
    private static void assertLoginOpened(String logintype) {
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(logintype, next.getStringExtra("logintype"));
        assertNull(DBManager.getInstance().queryUserInfo());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getService(AuthService.class).getStatus());
    }

    /**
     * Fills old, new and confirm password in that order and submits. Callers then read the toast,
     * the finishing state or the server record to see how the screen answered.
     */
    private static void changePassword(UpdatePassActivity update, String old, String pass, String confirm) {
        type(update, R.id.et_register_old_pass, old);
        type(update, R.id.et_register_newpass, pass);
        type(update, R.id.et_register_newpass_confirm, confirm);
        click(update, R.id.activity_updatepass_tv_submit);
    }

    @Test
    public void myTabShowsTheUserAndOpensItsScreens() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.main_tab_user);
        // While logged out, the phone field shows the prompt text instead of a number. Both it and
        // the visits entry open LoginActivity rather than their own screens.
        assertEquals("登录/注册", text(main.getWindow().getDecorView(), R.id.fragment_user_tv_phone));
        click(main, R.id.fragment_user_tv_phone);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.fragment_user_tv_phy_visit);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        loginAs("13800000001", "123456");
        // Pausing and resuming lets the tab read the logged-in user again before the phone number
        // is checked.
        controller.pause().resume();
        assertEquals("13800000001", text(main.getWindow().getDecorView(), R.id.fragment_user_tv_phone));
        click(main, R.id.fragment_user_tv_feedback);
        assertEquals(FeedBackActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.fragment_user_tv_settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.fragment_user_tv_phy_visit);
        assertEquals(MyPhyVisitActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.fragment_user_tv_record);
        assertEquals(MyRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.fragment_user_tv_concact);
        assertEquals(MyConcactActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.fragment_user_tv_evaluate);
        assertEquals(MyEvaluateActivity.class.getName(), nextStarted().getComponent().getClassName());

        // An empty DataUtil.id reads as logged out to the tab: switching to home and back makes
        // the prompt text return.
        DataUtil.id = "";
        click(main, R.id.main_tab_home);
        click(main, R.id.main_tab_user);
        assertEquals("登录/注册", text(main.getWindow().getDecorView(), R.id.fragment_user_tv_phone));
    }

    @Test
    public void changedPasswordLogsOutAndTheNewOneLogsIn() throws Exception {
        loginAs("13800000001", "123456");
        ActivityController<MainActivity> main = openMain();
        // Settings is opened while MainActivity is still open, so the test can check that a
        // successful change closes main as well.
        click(launch(SettingsActivity.class), R.id.activity_settings_layout_update_pass);
        UpdatePassActivity update = (UpdatePassActivity) follow();
        changePassword(update, "123456", "newpass1", "newpass1");
        // The change answers asynchronously, and DataUtil.id turning empty is the sign that the
        // app logged the user out after it.
        waitFor(() -> DataUtil.id.isEmpty());
        assertClosed(main);
        // This path passes logintype updatepass, whereas plain log out passes no logintype.
        assertLoginOpened("updatepass");

        // Logging in again with the new password shows the server stored it.
        loginAs("13800000001", "newpass1");
        assertEquals("13800000001", DataUtil.userId);
    }

    @Test
    public void changePasswordRefusesDifferingPasswordsAndAWrongOldOne() throws Exception {
        loginAs("13800000001", "123456");
        UpdatePassActivity update = launch(UpdatePassActivity.class);
        // Differing new and confirm values are refused on the device, so the toast is read at once
        // without waiting.
        changePassword(update, "123456", "newpass1", "newpass2");
        assertEquals("两次输入的密码不一致", lastToast());
        changePassword(update, "654321", "newpass1", "newpass1");
        // A wrong old password is answered by the server, so the toast is awaited. The screen must
        // stay open and the stored pwd must still be 123456.
        waitFor(() -> "原密码错误".equals(lastToast()));
        assertFalse(update.isFinishing());
        assertEquals("123456", server.find("users", "phone", "13800000001").get("pwd").getAsString());
    }

    @Test
    public void aboutUsOpensItsPage() throws Exception {
        click(launch(SettingsActivity.class), R.id.activity_settings_layout_about_us);
        AboutUsActivity about = (AboutUsActivity) follow();
        // Robolectric's WebView shadow keeps the last URL passed to loadUrl, so the page address
        // is read without rendering anything.
        String url = shadowOf((WebView) about.findViewById(R.id.activity_about_us_webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/fe/about-us/index.html"));
        // The \A delimiter makes Scanner return the whole stream as one token, so contains
        // searches the full page body.
        try (InputStream page = new URL(OkHttpHelper.withApiBase(url)).openStream()) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("关于我们"));
        }
    }

    @Test
    public void logOutDeletesTheSavedUserAndOpensLogin() throws Exception {
        loginAs("13800000001", "123456");
        SettingsActivity settings = launch(SettingsActivity.class);
        click(settings, R.id.activity_settings_tv_exit);
        // Exit asks for confirmation in a DeleteDialog; the latest dialog is taken from
        // Robolectric and its OK button pressed.
        DeleteDialog dialog = (DeleteDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_delete_button_ok).performClick();
        waitFor(settings::isFinishing);
        assertEquals("退出成功", lastToast());
        // Plain log out opens login with no logintype extra, hence null.
        assertLoginOpened(null);
    }

    @Test
    public void feedbackRefusesEmptyTextThenIsSent() throws Exception {
        loginAs("13800000001", "123456");
        FeedBackActivity feedback = launch(FeedBackActivity.class);
        // Submitting with the suggestion field empty is refused with a toast and the screen stays
        // open for typing.
        click(feedback, R.id.activity_feed_back_tv_submit);
        assertEquals("请输入您的宝贵意见", lastToast());
        type(feedback, R.id.activity_feed_back_et_suggestion, "希望增加夜间问诊");
        click(feedback, R.id.activity_feed_back_tv_submit);
        waitFor(feedback::isFinishing);
        // The first feedback row is read as the one just sent; its uid must match the logged-in
        // user's DataUtil.id.
        JsonObject sent = server.table("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加夜间问诊", sent.get("content").getAsString());
        assertEquals(DataUtil.id, sent.get("uid").getAsString());
    }
}
