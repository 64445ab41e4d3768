package com.selvolio.myapps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvolio.myapps.app.MyApplication;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend replacement, fresh from its seed data for each test (each application that
 * Robolectric makes), and waits for the app's answers.
 */
public final class Backend {

    private Backend() {
    }

    public static synchronized void start() throws Exception {
        // Kept in system properties: each Robolectric sandbox has its own copy of this class.
        String app = String.valueOf(System.identityHashCode(RuntimeEnvironment.getApplication()));
        if (app.equals(System.getProperty("myapps.backend.app"))) {
            return;
        }
        String running = System.getProperty("myapps.backend.pid");
        if (running != null) {
            ProcessHandle.of(Long.parseLong(running)).ifPresent(ProcessHandle::destroy);
        }
        Process server = new ProcessBuilder("python3", "stubs/backend/server.py", "0").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        System.setProperty("myapps.backend.app", app);
        System.setProperty("myapps.backend.pid", String.valueOf(server.pid()));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty(MyApplication.BACKEND_PROPERTY, "http://127.0.0.1:" + line.replace("listening on ", "") + "/");
    }

    /** The address of a path on the running backend replacement, as its answers give it. */
    public static String url(String path) {
        return System.getProperty(MyApplication.BACKEND_PROPERTY) + path;
    }

    /** Idles the main looper, where Volley answers, until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
