/*
 * Exercises the login form against the backend held by BackendRule: open builds a fresh
 * LoginActivity before each test, submit fills both fields and taps login, and each test then
 * checks the resulting finish, toast or dialog. Success is read back through stored preferences
 * and LoginHelper; refusal through no started activity.
 */
package com.ixbevan.student.ui.login;

import android.app.AlertDialog;
import android.widget.EditText;

import com.ixbevan.student.BackendRule;
import com.ixbevan.student.R;
import com.ixbevan.student.ui.MainActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.LoginHelper;
import com.zenmevan.util.PrefUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public BackendRule server = new BackendRule();

    private LoginActivity login;

    @Before
    public void open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Both fields are set before the click because the activity reads them when the login button
     * is pressed.
     */
    private void submit(String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pass_num)).setText(password);
        BackendRule.click(login.findViewById(R.id.bt_login));
    }

    @Test
    public void successStoresTheLoginAndOpensMain() {
        submit(BackendRule.PHONE, BackendRule.PASSWORD);
        // Login completes after a backend reply, so the test waits for the finish before reading
        // the started intent.
        BackendRule.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BackendRule.PHONE, PrefUtils.getString(BaseApplication.getInstance(), "phone_num"));
        assertEquals(BackendRule.PASSWORD, PrefUtils.getString(BaseApplication.getInstance(), "password"));
        // The account id and portrait path come from the backend's reply for this phone, not from
        // the form.
        assertEquals("1001", PrefUtils.getString(BaseApplication.getInstance(), "account_id"));
        assertEquals("portrait/1001.png", PrefUtils.getString(BaseApplication.getInstance(), "portrait_path"));
        assertEquals("ORG1", LoginHelper.getWebUserInfo(login).getOrgid());
        assertTrue(LoginHelper.isLogin());
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() {
        submit("", BackendRule.PASSWORD);
        assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());
        submit(BackendRule.PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheErrorDialog() {
        // The backend refuses a password other than BackendRule.PASSWORD, and the refusal shows as
        // an alert dialog rather than a toast, so the test waits on that dialog.
        submit(BackendRule.PHONE, "654321");
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("错误提示", shadowOf(dialog).getTitle().toString());
        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.isLogin());
    }

    @Test
    public void storedPhoneFillsTheForm() {
        // The phone is stored before a second activity is built because the form is filled from
        // preferences during setup.
        PrefUtils.putString(BaseApplication.getInstance(), "phone_num", BackendRule.PHONE);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(BackendRule.PHONE, ((EditText) again.findViewById(R.id.et_phone_num)).getText().toString());
    }
}
