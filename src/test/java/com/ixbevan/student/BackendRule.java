package com.ixbevan.student;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixbevan.student.ui.login.LoginActivity;
import com.zenmevan.util.HttpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import backend.ObjectStorage;
import backend.SchoolBackend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend and object-storage replacements from stubs/ with fresh data for one test, and waits for the app's
 * answers, which arrive on the main looper.
 */
public class BackendRule extends ExternalResource {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private SchoolBackend backend;
    private ObjectStorage storage;

    @Override
    protected void before() throws Throwable {
        backend = SchoolBackend.start();
        storage = ObjectStorage.start();
    }

    @Override
    protected void after() {
        // requests still under way belong to this test's screens: they must not answer the next
        HttpUtil.getInstance(RuntimeEnvironment.getApplication()).cancelAllRequests(true);
        HttpUtil.getInstance(RuntimeEnvironment.getApplication(), false).cancelAllRequests(true);
        backend.stop();
        storage.stop();
    }

    public SchoolBackend backend() {
        return backend;
    }

    public ObjectStorage storage() {
        return storage;
    }

    /**
     * Logs in through the login screen as the student the backend knows, as a user would, so
     * that the app holds the session and the stored login.
     */
    public static void logIn() {
        logIn(PHONE);
    }

    /** Logs in as the activated student with this phone, whose password is PASSWORD. */
    public static void logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pass_num)).setText(PASSWORD);
        click(login.findViewById(R.id.bt_login));
        waitFor(login::isFinishing);
        shadowOf(login).getNextStartedActivity();
    }

    /**
     * Taps a view. ButterKnife lets one tap through until the main looper has run, so the looper
     * runs after each tap.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for the app");
    }
}
