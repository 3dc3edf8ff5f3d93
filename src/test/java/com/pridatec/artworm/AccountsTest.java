/*
 * Drives the account screens as a user would, against ApiServer's seed users: password and SMS
 * login, registration of overseas numbers, QQ sign-in with phone binding, password reset and
 * change, and logout. Each scenario starts from MainActivity, which asks for LoginActivity when no
 * token is held; startMain keeps that request in `asked` so tests can open the login screen with
 * the same intent. Robolectric runs the app on one looper, so results that depend on network
 * replies are waited for with waitFor, while delayed UI work such as the SMS countdown is pushed
 * forward with idle. State that the server or the app kept (saved user rows, App's uid and token)
 * is checked after each flow.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.GuideVideoActivity;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.login.ChooseCountryActivity;
import com.pridatec.artworm.activity.login.CompleteInfoActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.login.PasswordForgetActivity;
import com.pridatec.artworm.activity.login.PhoneBindActivity;
import com.pridatec.artworm.activity.mine.setting.PsWdChangeActivity;
import com.pridatec.artworm.activity.mine.setting.SettingActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.mclibrary.utils.currency.SPUtils;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Log in, register, QQ / WeChat sign-in, forgotten and changed password, log out, from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends ServerTest {
    /**
     * Request intent kept by startMain; the QQ test builds a second LoginActivity from it to show
     * that a bound account logs in directly.
     */
    Intent asked;

    /**
     * The QQ test sets this property to supply a sign-in account; clearing it after each test
     * keeps later tests on the failing sign-in path.
     */
    @After
    public void clearSignIn() {
        System.clearProperty("artworm.signin");
    }

    /** MainActivity with its tabs; what its start asked for is kept in `asked` (first request for a result), the rest dropped. */
    MainActivity startMain() {
        MainActivity activity = startMain(null);
        // Only the first request for a result is kept; the loops below drain the remaining started
        // activities so that later follow or getNextStartedActivity calls see only what the test
        // itself triggers.
        ShadowActivity.IntentForResult first = shadowOf(activity).getNextStartedActivityForResult();
        asked = first == null ? null : first.intent;
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
        }
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return activity;
    }

    /** MainActivity without a token asks for LoginActivity; it opens as the system would. */
    LoginActivity openLogin() {
        startMain();
        // asked is null when MainActivity already holds a token, so this step expects a signed-out
        // start.
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, as the system would after
        // the request.
        return Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // The enabled check makes a disabled button fail the test rather than be clicked anyway;
        // performClick returns true only when a click listener is set.
        assertTrue(activity.findViewById(id).isEnabled());
        assertTrue(activity.findViewById(id).performClick());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitForToast(String text) {
        // Polls until the latest toast carries exactly this text, for toasts that appear after a
        // server reply.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void idle(long millis) {
        // Advances the main looper's clock by this many milliseconds, running the delayed tasks
        // that fall due, such as countdown ticks; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Clicks the view `id` in the row at `position` of a list once it is laid out. */
    static void clickRow(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the looper
        // runs first; the second idle lets work posted by the click run.
        idle(100);
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick());
        idle(100);
    }

    static JsonObject user(String mobile) {
        for (JsonElement u : ApiServer.table("users")) {
            // Linear scan over ApiServer's users table; returns null when no row has this mobile.
            if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** Password mode, phone and password typed, agreement ticked, submitted. */
    static void passwordLogin(LoginActivity login, String mobile, String password) {
        // The login screen opens in SMS mode, so this toggle switches to password mode before the
        // password field is filled.
        click(login, R.id.login_type_tv);
        type(login, R.id.login_mobile_edt, mobile);
        type(login, R.id.login_pwd_edt, password);
        // Without the ticked agreement, submitting only shows a toast (see the unticked-agreement
        // test).
        click(login, R.id.lin_register_agreement);
        click(login, R.id.login_submit_btn);
    }

    /** The code in the screen's image, once it has come (the server stand-in keeps it under the screen's img_token). */
    static String imageCode(Activity activity) {
        // strRand is the screen's private image token; ApiServer stores the image code under it
        // once the image has been requested.
        String token = ReflectionHelpers.getField(activity, "strRand");
        waitFor(() -> ApiServer.imageCode(token) != null);
        return ApiServer.imageCode(token);
    }

    /** The image code typed and the SMS code asked for; answers the code the server "sent". */
    static String askSmsCode(Activity activity, int imageCode, int button, String mobile) {
        type(activity, imageCode, imageCode(activity));
        click(activity, button);
        // The success toast marks the point at which ApiServer has recorded a code for this
        // number, so lastSmsCode is read only after it.
        waitForToast("获取验证码成功");
        return ApiServer.lastSmsCode(mobile);
    }

    @Test
    public void passwordLoginKeepsTheSessionForLaterScreens() {
        // With isFirstLogin false, a successful login finishes without opening the guide video;
        // firstLoginShowsTheGuideVideoThenMain covers the other case.
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "isFirstLogin", false);
        LoginActivity login = openLogin();
        // Waits until the agreement link text has been filled in before submitting.
        waitFor(() -> "《用户服务协议》".equals(text(login, R.id.tv_register_agreement_service)));
        passwordLogin(login, "13800000001", "123456");
        waitFor(login::isFinishing);
        assertEquals(1, App.getInstance().getUid());
        // No further screen is started, and the Mine tab of the already running MainActivity shows
        // the signed-in user.
        assertNull(shadowOf(login).getNextStartedActivity());
        main.get().findViewById(R.id.tv_mine).performClick();
        waitFor(() -> "小艺".equals(text(main.get(), R.id.tv_mine_name)));
    }

    @Test
    public void smsLoginNeedsTheImageCodeAndCountsDown() {
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "isFirstLogin", false);
        LoginActivity login = openLogin();
        // An empty image code is refused locally, so this toast is there at once and no wait is
        // needed.
        assertEquals("获取验证码", text(login, R.id.login_code_btn));
        type(login, R.id.login_mobile_edt, "13800000002");
        click(login, R.id.login_code_btn);
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code that cannot match: when the real code is "0000" it types "1111", otherwise
        // "0000".
        type(login, R.id.et_login_code_img, imageCode(login).equals("0000") ? "1111" : "0000");
        click(login, R.id.login_code_btn);
        waitForToast("图形验证码错误");
        // A wrong image code leaves no SMS code recorded for the number.
        assertNull(ApiServer.lastSmsCode("13800000002"));
        String code = askSmsCode(login, R.id.et_login_code_img, R.id.login_code_btn, "13800000002");
        // Right after sending, the button is disabled and shows the countdown; after 60000 ms of
        // looper time it is enabled again with the resend label.
        assertEquals("60s后重试", text(login, R.id.login_code_btn));
        assertFalse(login.findViewById(R.id.login_code_btn).isEnabled());
        idle(60000);
        assertEquals("重新获取", text(login, R.id.login_code_btn));
        assertTrue(login.findViewById(R.id.login_code_btn).isEnabled());
        type(login, R.id.login_code_edt, code);
        click(login, R.id.lin_register_agreement);
        click(login, R.id.login_submit_btn);
        waitFor(login::isFinishing);
        // The SMS code typed in while the countdown ran still logs in; this number is seed user 2.
        assertEquals(2, App.getInstance().getUid());
    }

    @Test
    public void untickedAgreementWrongPasswordAndWrongSmsCodeKeepTheUserOut() {
        LoginActivity login = openLogin();
        click(login, R.id.login_type_tv);
        type(login, R.id.login_mobile_edt, "13800000001");
        type(login, R.id.login_pwd_edt, "654321");
        // The agreement is still unticked, so this toast comes synchronously, before any request.
        click(login, R.id.login_submit_btn);
        assertEquals("请先勾选服务协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.lin_register_agreement);
        click(login, R.id.login_submit_btn);
        waitForToast("密码错误");
        // Back to SMS mode, where a wrong code is refused in the same way.
        click(login, R.id.login_type_tv);
        String code = askSmsCode(login, R.id.et_login_code_img, R.id.login_code_btn, "13800000001");
        // Always a wrong code: "111111" when the real one is "000000", otherwise "000000".
        type(login, R.id.login_code_edt, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_submit_btn);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        // None of the three failures stored a token.
        assertEquals("", App.getInstance().getToken());
    }

    @Test
    public void firstLoginShowsTheGuideVideoThenMain() {
        LoginActivity login = openLogin();
        passwordLogin(login, "13800000001", "123456");
        waitFor(login::isFinishing);
        GuideVideoActivity guide = follow(login, GuideVideoActivity.class);
        assertEquals(View.GONE, guide.findViewById(R.id.guide_btn).getVisibility());
        click(guide, R.id.guide_go);
        // The guide's go button clears isFirstLogin, so the next login skips the guide.
        assertFalse(SPUtils.getBoolean(guide, "isFirstLogin", true));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void incompleteProfileIsCompletedBeforeTheGuide() {
        LoginActivity login = openLogin();
        type(login, R.id.login_mobile_edt, "13900000001");
        String code = askSmsCode(login, R.id.et_login_code_img, R.id.login_code_btn, "13900000001");
        type(login, R.id.login_code_edt, code);
        click(login, R.id.lin_register_agreement);
        click(login, R.id.login_submit_btn);
        // The number signs in by SMS and is sent to CompleteInfoActivity as a request for a
        // result, not as a plain start.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(CompleteInfoActivity.class.getName(), next.getComponent().getClassName());
        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class, next).setup().get();
        // Submit stays disabled until both a major and a grade are chosen.
        assertFalse(info.findViewById(R.id.complete_info_submit_btn).isEnabled());
        // the screen lists the majors after 推荐 and leaves the app's own list whole
        RecyclerView majors = info.findViewById(R.id.complete_info_subject);
        // The adapter holds one entry fewer than the app's majorBeans, whose first entry stays 推荐.
        assertEquals(App.getInstance().getDataBasic().majorBeans.size() - 1, majors.getAdapter().getItemCount());
        assertEquals("推荐", App.getInstance().getDataBasic().majorBeans.get(0).name);
        clickRow(majors, 1, R.id.iv_major);
        assertFalse(info.findViewById(R.id.complete_info_submit_btn).isEnabled());
        RecyclerView grades = info.findViewById(R.id.recy_privince);
        waitFor(() -> grades.getAdapter() != null);
        // Choosing a grade row is what enables submit; the ids saved for row 1 and row 2 are
        // checked against the users table below.
        clickRow(grades, 2, R.id.item_complete_info_tv);
        assertTrue(info.findViewById(R.id.complete_info_submit_btn).isEnabled());
        click(info, R.id.complete_info_submit_btn);
        waitFor(info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        JsonObject saved = user("13900000001");
        assertEquals("2", saved.get("direction").getAsString());
        assertEquals("3", saved.get("grade").getAsString());
        assertEquals(1, saved.get("perfect_status").getAsInt());
        assertEquals(GuideVideoActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // Handing RESULT_OK back to the login screen is what makes it finish.
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    /** Opens the country picker from the login screen. */
    static ChooseCountryActivity openCountries(LoginActivity login) {
        click(login, R.id.lin_login_country);
        // The country picker is opened for a result, so its choice comes back through
        // receiveResult.
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCountryActivity.class.getName(), next.getComponent().getClassName());
        ChooseCountryActivity countries = Robolectric.buildActivity(ChooseCountryActivity.class, next).setup().get();
        RecyclerView list = countries.findViewById(R.id.city_list);
        // Waits until the full list has its adapter, which is set once the country data has
        // arrived.
        waitFor(() -> list.getAdapter() != null);
        return countries;
    }

    /** Searches the country picker for `name`, picks the first match and hands the choice back to the login screen. */
    static void pickCountry(LoginActivity login, String name) {
        ChooseCountryActivity countries = openCountries(login);
        type(countries, R.id.et_search, name);
        // Row 0 of the search results is the first country whose name matches.
        clickRow(countries.findViewById(R.id.city_list_search), 0, R.id.rlv_country_item);
        assertTrue(countries.isFinishing());
        // A fresh intent naming the picker serves as the request when the picker's result code and
        // data are passed back.
        Intent request = new Intent(login, ChooseCountryActivity.class);
        shadowOf(login).receiveResult(request, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
    }

    @Test
    public void overseasNumberRegistersThenLogsIn() {
        LoginActivity login = openLogin();
        pickCountry(login, "美");
        assertEquals("+1", text(login, R.id.tv_login_country));
        // With a foreign dial code the SMS code row is hidden, so this flow uses passwords only.
        assertEquals(View.GONE, login.findViewById(R.id.login_code_edt_lin).getVisibility());
        // Switches to registration, which shows the confirm-password field.
        click(login, R.id.tv_login_register);
        assertEquals(View.VISIBLE, login.findViewById(R.id.lin_login_pwd_ensure).getVisibility());
        type(login, R.id.login_mobile_edt, "2025550123");
        type(login, R.id.login_pwd_edt, "abc123");
        type(login, R.id.edt_login_pwd_ensure, "abc123");
        click(login, R.id.lin_register_agreement);
        click(login, R.id.login_submit_btn);
        // Registration signs the user in, so a non-empty token marks its success.
        waitFor(() -> !App.getInstance().getToken().isEmpty());
        assertEquals("abc123", user("2025550123").get("password").getAsString());
        String registered = App.getInstance().getToken();
        // Back to login mode; the typed number and password stay, so the same submit now logs in
        // and the token changes.
        click(login, R.id.tv_login_register);
        click(login, R.id.login_submit_btn);
        waitFor(() -> !registered.equals(App.getInstance().getToken()));
        assertEquals(user("2025550123").get("id").getAsInt(), App.getInstance().getUid());
    }

    @Test
    public void overseasRegistrationRefusesDifferentPasswordsAndATakenNumber() {
        LoginActivity login = openLogin();
        pickCountry(login, "英");
        click(login, R.id.tv_login_register);
        type(login, R.id.login_mobile_edt, "13800000001");
        type(login, R.id.login_pwd_edt, "abc123");
        type(login, R.id.edt_login_pwd_ensure, "abc124");
        click(login, R.id.lin_register_agreement);
        click(login, R.id.login_submit_btn);
        // Mismatched passwords are refused on the device, so the toast is there at once and
        // nothing is sent.
        assertEquals("两次密码不符！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_login_pwd_ensure, "abc123");
        click(login, R.id.login_submit_btn);
        // The server refuses a number that is already registered, and the stored password and
        // empty token show that nothing changed.
        waitForToast("该手机号已注册");
        assertEquals("123456", user("13800000001").get("password").getAsString());
        assertEquals("", App.getInstance().getToken());
    }

    /** How many of the server's countries have this in their name. */
    static int countriesNamed(String part) {
        int n = 0;
        for (JsonElement c : ApiServer.table("countries")) {
            // Adds 1 for each country whose Chinese name contains part.
            n += c.getAsJsonObject().get("country_chinese").getAsString().contains(part) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void countrySearchAndLetterBar() {
        ChooseCountryActivity countries = openCountries(openLogin());
        RecyclerView list = countries.findViewById(R.id.city_list);
        RecyclerView found = countries.findViewById(R.id.city_list_search);
        idle(100);
        // After idling, the list has been laid out with a real height.
        assertTrue(list.getHeight() > 0);
        View bar = countries.findViewById(R.id.city_loactionbar);
        assertTrue(bar.getWidth() < list.getWidth() / 4);
        TextView overlay = countries.findViewById(R.id.city_dialog);
        assertEquals(View.GONE, overlay.getVisibility());
        // 24.5/27 of the bar's height is the middle of the 25th band when the bar is split into 27
        // equal bands; the assert below expects that touch to show Y.
        float y = bar.getHeight() * 24.5f / 27;
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; x = 5 lies
        // inside the narrow bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("Y", overlay.getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, overlay.getVisibility());
        // every country in the sorted list is searched, the first four too
        type(countries, R.id.et_search, "国");
        assertEquals(countriesNamed("国"), found.getAdapter().getItemCount());
        // While a search term is present the full list is hidden and the search list shows the
        // matches.
        assertEquals(View.GONE, list.getVisibility());
        type(countries, R.id.et_search, "中国");
        assertEquals(countriesNamed("中国"), found.getAdapter().getItemCount());
        type(countries, R.id.et_search, "火星");
        assertEquals(0, found.getAdapter().getItemCount());
        // Clearing the search brings back the full list and the letter bar.
        type(countries, R.id.et_search, "");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void qqSignInBindsAPhoneThenGoesStraightIn() {
        LoginActivity login = openLogin();
        // With no sign-in property set, the WeChat attempt fails with a toast.
        click(login, R.id.login_wx_img);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // Supplies the QQ account as comma-separated id, nickname and avatar URL; the later checks
        // on open_1 and avatar read these values back.
        System.setProperty("artworm.signin", "qq-0001,小Q," + ApiServer.baseUrl() + "img/q.png");
        click(login, R.id.login_qq_img);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // An unbound QQ account is first sent to bind a phone number.
        PhoneBindActivity bind = follow(login, PhoneBindActivity.class);
        assertEquals("获取验证码", text(bind, R.id.bt_code_get));
        type(bind, R.id.et_phone, "13800000002");
        String code = askSmsCode(bind, R.id.et_code_img, R.id.bt_code_get, "13800000002");
        type(bind, R.id.et_code, code);
        click(bind, R.id.btn_login);
        waitFor(bind::isFinishing);
        // Binding finishes the bind screen and the login screen behind it.
        assertTrue(login.isFinishing());
        assertEquals("qq-0001", user("13800000002").get("open_1").getAsString());
        assertEquals(ApiServer.baseUrl() + "img/q.png", user("13800000002").get("avatar").getAsString());
        // A second login screen from the same request: the QQ id is now bound, so it logs in
        // without starting another screen.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        click(again, R.id.login_qq_img);
        waitFor(again::isFinishing);
        assertEquals(2, App.getInstance().getUid());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetThenOnlyTheNewOneLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.login_type_tv);
        // The forgotten-password link is used from password mode.
        click(login, R.id.login_forget_pwd_tv);
        PasswordForgetActivity forget = follow(login, PasswordForgetActivity.class);
        assertEquals("获取验证码", text(forget, R.id.forget_pwd_code_btn));
        type(forget, R.id.forget_pwd_mobile_edt, "13800000001");
        String code = askSmsCode(forget, R.id.et_forget_pwd_code_edt, R.id.forget_pwd_code_btn, "13800000001");
        type(forget, R.id.forget_pwd_code_edt, code);
        type(forget, R.id.forget_pwd_edt, "new456");
        click(forget, R.id.forget_pwd_submit_btn);
        waitFor(forget::isFinishing);
        assertEquals("找回成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The reset screen has finished, so the login screen, still in password mode, gets the old
        // password first and must refuse it.
        type(login, R.id.login_mobile_edt, "13800000001");
        type(login, R.id.login_pwd_edt, "123456");
        click(login, R.id.lin_register_agreement);
        click(login, R.id.login_submit_btn);
        waitForToast("密码错误");
        type(login, R.id.login_pwd_edt, "new456");
        click(login, R.id.login_submit_btn);
        waitFor(login::isFinishing);
        assertEquals(1, App.getInstance().getUid());
    }

    /** Signed in, Mine -> settings. */
    SettingActivity openSettings() {
        return openSettings("13800000001", "小艺");
    }

    /** Signed in as this seed user (shown under this name), Mine -> settings. */
    SettingActivity openSettings(String mobile, String name) {
        // signIn sets the session up front, so startMain finds a token and asks for no login.
        signIn(mobile);
        MainActivity activity = startMain();
        click(activity, R.id.tv_mine);
        waitFor(() -> name.equals(text(activity, R.id.tv_mine_name)));
        click(activity, R.id.iv_mine_setting);
        return follow(activity, SettingActivity.class);
    }

    @Test
    public void changedPasswordEndsTheSession() {
        SettingActivity setting = openSettings();
        click(setting, R.id.tv_change_password);
        PsWdChangeActivity change = follow(setting, PsWdChangeActivity.class);
        type(change, R.id.et_password_before, "123456");
        type(change, R.id.et_password_new, "abc123");
        type(change, R.id.et_password_again, "abc124");
        // Mismatched new passwords are refused on the device, so the toast is checked at once.
        click(change, R.id.btn_confim);
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_password_again, "abc123");
        click(change, R.id.btn_confim);
        // A successful change clears the app's token, ending the session, and stores the new
        // password on the server.
        waitFor(() -> App.getInstance().getToken().isEmpty());
        assertEquals("abc123", user("13800000001").get("password").getAsString());
        assertTrue(change.isFinishing());
    }

    @Test
    public void logoutMakesMineAskForLogin() {
        SettingActivity setting = openSettings();
        click(setting, R.id.tv_exit);
        waitFor(setting::isFinishing);
        assertEquals("", App.getInstance().getToken());
        MainActivity activity = main.get();
        click(activity, R.id.tv_mine);
        // Runs the looper's pending tasks so that the Mine tab redraws its signed-out state.
        idle(0);
        assertEquals("点击登录", text(activity, R.id.tv_mine_name));
        click(activity, R.id.tv_mine_name);
        // Signed out, tapping the name opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheTeachersMineTab() {
        SettingActivity setting = openSettings("13800000003", "李老师");
        MainActivity activity = main.get();
        // Seed user 13800000003 shows the teacher section and a location before logout; all of
        // these must be reset after it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_mine_teacher).getVisibility());
        assertEquals("北京", text(activity, R.id.tv_mine_location));
        click(setting, R.id.tv_exit);
        waitFor(setting::isFinishing);
        click(activity, R.id.tv_mine);
        idle(0);
        assertEquals("点击登录", text(activity, R.id.tv_mine_name));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_mine_teacher).getVisibility());
        assertEquals("", text(activity, R.id.tv_mine_location));
        assertEquals(View.GONE, activity.findViewById(R.id.lin_mine_target).getVisibility());
    }
}
