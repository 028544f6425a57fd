package com.ixbevan.student;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import backend.ObjectStorage;
import backend.SchoolBackend;

/**
 * The README's start command: the backend and object-storage replacements from stubs/, then the app under
 * Robolectric from its launcher.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        SchoolBackend backend = SchoolBackend.start();
        ObjectStorage storage = ObjectStorage.start();
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        backend.stop();
        storage.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
