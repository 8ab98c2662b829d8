/*
 * Robolectric tests of the account flows, driven through the real screens against the clinic
 * server replacement from AppTestCase. SMS codes never reach a phone: the tests read them from the
 * server's store under "codes", keyed by phone number. Each test checks toasts, the static
 * DataUtil session fields, the saved user row in the database, or the NetEase IM sign-in state.
 */
package com.eldedor.patient;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.model.db.DBUserInfoClazz;
import com.eldedor.patient.user.AgreementActivity;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.view.KickDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, stay signed in, forgotten password, kicked out. */
public class AccountTest extends AppTestCase {

    /**
     * A phone the seed data does not hold, so registering it succeeds; 13800000001 is the seeded
     * account.
     */
    private static final String NEW_PHONE = "13900000009";

    /** Asks for the SMS code on the screen and reads it as the user reads the SMS. */
    private static String smsCode(Activity screen, int phoneId, int buttonId, String phone) throws Exception {
        type(screen, phoneId, phone);
        click(screen, buttonId);
        // The server writes the code into store.codes when it answers, and waitFor runs the main
        // looper so the answer also reaches the screen.
        waitFor(() -> server.store.has("codes") && server.store.getAsJsonObject("codes").has(phone));
        // settle lets the screen handle the server's reply before the test types any further.
        settle();
        return server.store.getAsJsonObject("codes").get(phone).getAsString();
    }

    private static RegisterActivity registerScreen() throws Exception {
        // The title bar's right button on the login screen opens registration.
        click(launch(LoginActivity.class), R.id.title_right_tv_activity);
        return (RegisterActivity) follow();
    }

    private static void fillRegister(RegisterActivity register, String code, String pass, String confirm) {
        type(register, R.id.et_register_verticode, code);
        type(register, R.id.et_register_pass, pass);
        type(register, R.id.et_register_passConfirm, confirm);
        click(register, R.id.tv_register_submit);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        RegisterActivity register = registerScreen();
        fillRegister(register, smsCode(register, R.id.et_register_name, R.id.tv_register_getVerticode, NEW_PHONE), "abc123", "abc123");
        // Success closes the register screen, and the toast is read after it has finished.
        waitFor(register::isFinishing);
        assertEquals("注册成功", lastToast());

        loginAs(NEW_PHONE, "abc123");
        // loginAs waits for the login screen to close, by which time DataUtil.userId holds the
        // phone.
        assertEquals(NEW_PHONE, DataUtil.userId);
    }

    @Test
    public void registerRefusesEmptyFieldsDifferingPasswordsWrongCodeAndTakenPhone() throws Exception {
        RegisterActivity register = registerScreen();
        String code = smsCode(register, R.id.et_register_name, R.id.tv_register_getVerticode, "13800000001");
        // These first two cases are refused on the screen without a server call, so the toast is
        // there right after the click; the server cases below need waitFor.
        fillRegister(register, "", "abc123", "abc123");
        assertEquals("请输入验证码", lastToast());
        fillRegister(register, code, "abc123", "abc124");
        assertEquals("两次输入的密码不一致", lastToast());

        // Appending a digit makes the code wrong; after that, the right code on the seeded phone
        // is refused as already taken.
        fillRegister(register, code + "0", "abc123", "abc123");
        waitFor(() -> "验证码错误".equals(lastToast()));
        fillRegister(register, code, "abc123", "abc123");
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        // Every refusal leaves the register screen open.
        assertTrue(!register.isFinishing());
    }

    @Test
    public void registerScreenShowsTheAgreement() throws Exception {
        click(registerScreen(), R.id.tv_register_yilinxieyi);
        AgreementActivity agreement = (AgreementActivity) follow();
        WebView page = agreement.findViewById(R.id.activity_agreement_webview);
        // Only the end of the loaded URL is checked.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/fe/register-rule/index.html"));
    }

    @Test
    public void loginRefusesAWrongPasswordThenSavesTheUserAndSignsInToIm() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_login_name, "13800000001");
        click(login, R.id.btn_login);
        // An empty password is refused on the screen before any request is made.
        assertEquals("请输入密码", lastToast());
        type(login, R.id.et_login_password, "654321");
        click(login, R.id.btn_login);
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertTrue(!login.isFinishing());

        loginAs("13800000001", "123456");
        DBUserInfoClazz saved = DBManager.getInstance().queryUserInfo();
        assertEquals("13800000001", saved.getUserId());
        assertEquals(DataUtil.id, saved.getUid());
        // The saved password must not equal the one typed in.
        assertTrue(!"123456".equals(saved.getPass()));
        AuthService auth = NIMClient.getService(AuthService.class);
        // Login also signs in to NetEase IM, with DataUtil.net_ease_id as the account.
        assertEquals(StatusCode.LOGINED, auth.getStatus());
        assertEquals(DataUtil.net_ease_id, auth.getAccount());
    }

    @Test
    public void aNewLaunchRestoresTheSavedUser() throws Exception {
        loginAs("13800000001", "123456");
        String id = DataUtil.id;
        // Clearing the session fields to the values AppTestCase starts from shows that the launch
        // screen reloads them from the saved user.
        DataUtil.id = " ";
        DataUtil.userId = "";
        launch(LeadActivity.class);
        assertEquals(id, DataUtil.id);
        assertEquals("13800000001", DataUtil.userId);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        click(launch(LoginActivity.class), R.id.btn_forgetpassword);
        ForgetPassActivity forget = (ForgetPassActivity) follow();
        String code = smsCode(forget, R.id.et_forget_phone, R.id.tv_forget_getVerticode, "13800000001");
        type(forget, R.id.et_forget_verticode, code);
        type(forget, R.id.et_forget_pass, "newpass1");
        click(forget, R.id.tv_forget_submit);
        waitFor(forget::isFinishing);

        loginAs("13800000001", "newpass1");
        assertEquals("13800000001", DataUtil.userId);
    }

    @Test
    public void aKickedOutUserIsSignedOutAndSentToLogIn() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = launch(MainActivity.class);
        // Triggers a kick-out through the IM auth service; settle lets the app react and show its
        // KickDialog.
        NIMClient.getService(AuthService.class).kickOut();
        settle();
        KickDialog kick = (KickDialog) ShadowDialog.getLatestDialog();
        kick.findViewById(R.id.kick_dialog_ok).performClick();

        assertTrue(main.isFinishing());
        // Confirming the dialog clears the saved user and the session id, and opens login with the
        // logintype extra.
        assertNull(DBManager.getInstance().queryUserInfo());
        assertEquals("", DataUtil.id);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("logintype", next.getStringExtra("logintype"));
    }

    @Test
    public void onlyTheScreenInFrontShowsTheKickNotice() throws Exception {
        // Leaves a MainActivity alive but in the background after one restart, so the kick notice
        // should appear once, on the login screen in front.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().restart().resume().pause().stop();
        launch(LoginActivity.class);
        NIMClient.getService(AuthService.class).kickOut();
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof KickDialog).count());
    }
}
