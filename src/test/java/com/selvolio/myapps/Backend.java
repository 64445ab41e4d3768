package com.selvolio.myapps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvolio.myapps.app.MyApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/** Starts the backend replacement once for the test JVM and waits for the app's answers. */
public final class Backend {

    private Backend() {
    }

    public static synchronized void start() throws Exception {
        if (System.getProperty(MyApplication.BACKEND_PROPERTY) != null) {
            return;
        }
        Process server = new ProcessBuilder("python3", "stubs/backend/server.py", "0").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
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
