package com.selvolio.myapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.SplashActivity;

import org.robolectric.Robolectric;

/** Runs the app from its launcher and follows the screens it starts, as a user reaches them. */
public final class App {

    private App() {
    }

    /** The launcher (SplashActivity) and the MainActivity it starts. */
    public static MainActivity start() {
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Builds the activity the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
