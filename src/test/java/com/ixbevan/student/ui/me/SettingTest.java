/*
 * Covers the settings screen opened with a name extra. The picture-loading switch is stored, so a
 * newly opened screen shows it unchecked. Logging out asks for confirmation: the negative button
 * keeps the login, while the positive one clears it and finishes with RESULT_LOGOUT, so a later
 * splash goes to login.
 */
package com.ixbevan.student.ui.me;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixbevan.student.BackendRule;
import com.ixbevan.student.R;
import com.ixbevan.student.ui.login.LoginActivity;
import com.ixbevan.student.ui.login.SplashActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.PromptDialogFragment;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.LoginHelper;
import com.zenmevan.util.PrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public BackendRule server = new BackendRule();

    private SettingActivity open() {
        // The name shown by the screen comes from the arg_name extra, not from the logged-in user.
        Intent intent = new Intent(BaseApplication.getInstance(), SettingActivity.class).putExtra("arg_name", "张小明");
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheNameAndSwitchesPictureLoading() {
        SettingActivity setting = open();
        assertEquals("张小明", ((TextView) setting.findViewById(R.id.tv_name)).getText().toString());
        CheckBox picture = (CheckBox) setting.findViewById(R.id.tb_picture);
        assertTrue(picture.isChecked());
        // Unchecking writes the choice through ImageLoaderUtil, and the second open() reads it
        // back, so the setting outlives the activity.
        picture.performClick();
        assertFalse(ImageLoaderUtil.getIsLoadPicture());
        assertFalse(open().<CheckBox>findViewById(R.id.tb_picture).isChecked());
    }

    @Test
    public void logOutAfterConfirmingClearsTheLogin() {
        BackendRule.logIn();
        // Without this flag the later splash would start the guide instead of login.
        PrefUtils.putBoolean(BaseApplication.getInstance(), "is_first_guide", false);
        SettingActivity setting = open();
        BackendRule.click(setting.findViewById(R.id.ll_exit));
        // The confirmation is a fragment tagged "logout" on the support fragment manager, and its
        // buttons are reached through its view.
        PromptDialogFragment dialog = (PromptDialogFragment) setting.getSupportFragmentManager().findFragmentByTag("logout");
        BackendRule.click(dialog.getView().findViewById(R.id.prompt_dialog_negative_button));
        assertFalse(setting.isFinishing());
        assertTrue(LoginHelper.isLogin());

        BackendRule.click(setting.findViewById(R.id.ll_exit));
        // The fragment is looked up again after the second tap rather than reusing the first
        // reference.
        dialog = (PromptDialogFragment) setting.getSupportFragmentManager().findFragmentByTag("logout");
        BackendRule.click(dialog.getView().findViewById(R.id.prompt_dialog_positive_button));
        assertTrue(setting.isFinishing());
        assertEquals(SettingActivity.RESULT_LOGOUT, shadowOf(setting).getResultCode());
        assertFalse(LoginHelper.isLogin());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles past the splash delay; because the login was cleared, the splash must pick login
        // rather than main.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
