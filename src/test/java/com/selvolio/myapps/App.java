package com.selvolio.myapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.SplashActivity;

import org.robolectric.Robolectric;

/** Runs the app as a user does: from its launcher, following each screen it starts. */
public final class App {

    private App() {
    }

    /** Starts the backend replacement and the launcher, and follows it to MainActivity (Home tab). */
    public static MainActivity start() throws Exception {
        Backend.start();
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Builds the activity that the given one started last, with the intent it put. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(cls, next).setup().get();
    }
}
