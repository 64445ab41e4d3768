package com.selvolio.myapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.SplashActivity;

import org.robolectric.Robolectric;

/** Drives the app from its launcher as a user does: start it, then follow each screen it opens. */
public final class App {

    private App() {
    }

    /** Starts the backend replacement and the launcher, and builds the MainActivity it starts. */
    public static MainActivity start() throws Exception {
        Backend.start();
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Builds (through onResume) the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(cls, next).setup().get();
    }
}
