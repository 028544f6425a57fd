package com.ixbevan.student;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import backend.SchoolBackend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend replacement from stubs/ with fresh data for one test, and waits for the app's
 * answers, which arrive on the main looper.
 */
public class BackendRule extends ExternalResource {

    private SchoolBackend backend;

    @Override
    protected void before() throws Throwable {
        backend = SchoolBackend.start();
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public SchoolBackend backend() {
        return backend;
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
