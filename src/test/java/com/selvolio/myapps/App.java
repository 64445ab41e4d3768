package com.selvolio.myapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;

/** Starts the app from its launcher and follows the screens it starts, as a user reaches them. */
public final class App {

    private App() {
    }

    public static MainActivity start() throws Exception {
        return launch().get();
    }

    /** The app's start, keeping MainActivity's controller, to leave that screen and come back to it. */
    public static ActivityController<MainActivity> launch() throws Exception {
        Backend.start();
        // each test has a new data dir, and FileProvider keeps the roots it read first in a static cache
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /** Builds the activity that the given one started last. */
    public static <T extends Activity> T follow(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Builds the activity an intent names, as the system does when it is fired. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
