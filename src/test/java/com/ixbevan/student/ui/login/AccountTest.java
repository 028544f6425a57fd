/*
 * Runs the forgotten-password and account-activation flows against the backend from BackendRule.
 * The tests check the toasts, the resend countdown, the password kept in preferences and whether
 * later log-ins succeed. Codes are read back from the backend with codeSentTo and typed in as a
 * user would. logsIn builds a new LoginActivity for each attempt and waits until it either
 * finishes or shows an alert dialog. It reports success only when the login screen finished, so
 * one test can assert both a refused and an accepted log-in.
 */
package com.ixbevan.student.ui.login;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevan.student.BackendRule;
import com.ixbevan.student.R;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.PrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a forgotten password and activating an account, each ending in a log in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Sets the text directly on the field, with no key events.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen; true when it opened the main screen. */
    private static boolean logsIn(String phone, String password) {
        // The wait below ends as soon as any alert dialog is known; without the reset, a dialog
        // from an earlier attempt would end it at once and a log-in that would succeed could read
        // as refused.
        ShadowAlertDialog.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, phone);
        type(login, R.id.et_pass_num, password);
        BackendRule.click(login.findViewById(R.id.bt_login));
        // Finishing means the log-in went through; an alert dialog means it was refused.
        BackendRule.waitFor(() -> login.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        return login.isFinishing();
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.forget_user_phone, BackendRule.PHONE);
        BackendRule.click(forget.findViewById(R.id.getValidate));
        // Waits until the backend has recorded a code for the phone, which also confirms that the
        // app sent the request.
        BackendRule.waitFor(() -> server.backend().codeSentTo(BackendRule.PHONE) != null);
        TextView seconds = (TextView) forget.findViewById(R.id.secondNum);
        assertEquals(View.VISIBLE, seconds.getVisibility());
        assertEquals("60s", seconds.getText().toString());
        // Running the main looper 62 seconds forward takes the 60-second countdown past zero,
        // which should hide the counter and make the button clickable again.
        ShadowLooper.idleMainLooper(62, TimeUnit.SECONDS);
        assertEquals(View.GONE, seconds.getVisibility());
        assertTrue(forget.findViewById(R.id.getValidate).isClickable());

        // Types in exactly the code the backend recorded for this phone.
        type(forget, R.id.valide_num, server.backend().codeSentTo(BackendRule.PHONE));
        type(forget, R.id.password_num, "654321");
        BackendRule.click(forget.findViewById(R.id.bt_next));
        BackendRule.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        // The new password is also kept in preferences under "password".
        assertEquals("654321", PrefUtils.getString(BaseApplication.getInstance(), "password"));

        // After the reset the old password is refused and the new one is accepted.
        assertFalse(logsIn(BackendRule.PHONE, BackendRule.PASSWORD));
        assertTrue(logsIn(BackendRule.PHONE, "654321"));
    }

    @Test
    public void resetIsRefusedForAWrongPhoneOrCode() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // A five-digit phone is rejected at once with a toast, so no wait is needed.
        type(forget, R.id.forget_user_phone, "12345");
        BackendRule.click(forget.findViewById(R.id.getValidate));
        assertEquals("电话号码输入错误", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.forget_user_phone, BackendRule.PHONE);
        // With the phone fixed, pressing next while the code is empty shows its own toast first.
        BackendRule.click(forget.findViewById(R.id.bt_next));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The backend refuses the wrong code, so the toast only appears after the wait and no
        // screen is started.
        type(forget, R.id.valide_num, "000000");
        type(forget, R.id.password_num, "654321");
        BackendRule.click(forget.findViewById(R.id.bt_next));
        BackendRule.waitFor(() -> "验证码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(forget).getNextStartedActivity());
        // The failed reset leaves the original password working.
        assertTrue(logsIn(BackendRule.PHONE, BackendRule.PASSWORD));
    }

    @Test
    public void activationGivesTheAccountAPhoneAndPassword() {
        PrefUtils.putBoolean(BaseApplication.getInstance(), "is_first_guide", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        BackendRule.click(login.findViewById(R.id.tv_register));
        assertEquals(StudentRegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        StudentRegisterActivity register = Robolectric.buildActivity(StudentRegisterActivity.class).setup().get();
        // Submitting with an empty account stops at the first check with its own toast.
        BackendRule.click(register.findViewById(R.id.bt_submit));
        assertEquals("请输入学生账号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_account, "S1002");
        type(register, R.id.phone_num, "13800000002");
        BackendRule.click(register.findViewById(R.id.tv_getValidate));
        BackendRule.waitFor(() -> server.backend().codeSentTo("13800000002") != null);
        type(register, R.id.valide_num, server.backend().codeSentTo("13800000002"));
        type(register, R.id.et_password, "abcdef");
        BackendRule.click(register.findViewById(R.id.bt_submit));
        // The activity finishing marks a successful activation, and its LoginActivity intent is
        // read next.
        BackendRule.waitFor(register::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // The password chosen during activation is kept in preferences as well.
        assertEquals("abcdef", PrefUtils.getString(BaseApplication.getInstance(), "password"));
        assertTrue(logsIn("13800000002", "abcdef"));
    }

    @Test
    public void activationWithAWrongCodeIsRefused() {
        StudentRegisterActivity register = Robolectric.buildActivity(StudentRegisterActivity.class).setup().get();
        type(register, R.id.et_account, "S1002");
        type(register, R.id.phone_num, "13800000002");
        type(register, R.id.valide_num, "000000");
        type(register, R.id.et_password, "abcdef");
        BackendRule.click(register.findViewById(R.id.bt_submit));
        // A wrong code shows its toast and keeps the screen open, and the new phone and password
        // cannot log in.
        BackendRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertFalse(logsIn("13800000002", "abcdef"));
        // logsIn reset the dialogs before it ran, so this dialog comes from the refused log-in
        // just made.
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(refused);
    }
}
