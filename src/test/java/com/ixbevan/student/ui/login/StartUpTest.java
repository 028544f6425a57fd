/*
 * Checks where the splash screen leads: the guide on first launch and login afterwards, main when
 * stored credentials log in again, and login when they are refused or no network is active. launch
 * builds and sets up a fresh SplashActivity, and nextOf advances the main looper 1500 ms so the
 * splash's delayed step has run before the started intent is read.
 */
package com.ixbevan.student.ui.login;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.Context;

import com.ixbevan.student.BackendRule;
import com.ixbevan.student.ui.MainActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.LoginHelper;
import com.zenmevan.util.PrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Each call creates a new activity, so the second launch in the first test sees the
     * preferences the first one wrote.
     */
    private SplashActivity launch() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    private static Intent nextOf(SplashActivity splash) {
        // If the splash waited longer than 1500 ms, no intent would have been started yet and this
        // would return null.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOpensTheGuideOnceAndStoresTheDeviceToken() {
        SplashActivity splash = launch();
        assertEquals(GuideActivity.class.getName(), nextOf(splash).getComponent().getClassName());
        // The default passed is true, so false proves the flag was written rather than merely
        // absent.
        assertFalse(PrefUtils.getBoolean(BaseApplication.getInstance(), "is_first_guide", true));
        assertFalse(PrefUtils.getString(BaseApplication.getInstance(), "umeng_device_token").isEmpty());

        SplashActivity second = launch();
        assertEquals(LoginActivity.class.getName(), nextOf(second).getComponent().getClassName());
    }

    @Test
    public void storedLoginLogsInAgainAndOpensMain() {
        // Clearing the first-guide flag skips the guide, so the stored-login path is taken.
        PrefUtils.putBoolean(BaseApplication.getInstance(), "is_first_guide", false);
        LoginHelper.AddLoginInfo("13800000001", "123456", "1001");
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The relogin needs a backend reply after the delay, so the test waits with
        // peekNextStartedActivity, which leaves the intent queued for the getNextStartedActivity
        // call below.
        BackendRule.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("S1001", LoginHelper.getWebUserInfo(splash).getStudentid());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedLoginThatIsRefusedOpensLogin() {
        PrefUtils.putBoolean(BaseApplication.getInstance(), "is_first_guide", false);
        // Unlike "123456" in the previous test, this password is refused by the backend, which
        // sends the splash to login.
        LoginHelper.AddLoginInfo("13800000001", "changed", "1001");
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        BackendRule.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedLoginWithoutNetworkOpensLogin() {
        PrefUtils.putBoolean(BaseApplication.getInstance(), "is_first_guide", false);
        LoginHelper.AddLoginInfo("13800000001", "123456", "1001");
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash goes to login after the same delay and shows a toast,
        // so nextOf is enough and no waitFor is needed.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        Intent next = nextOf(splash);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("没有连接网络", ShadowToast.getTextOfLatestToast());
    }
}
