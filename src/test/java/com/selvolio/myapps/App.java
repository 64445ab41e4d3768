package com.selvolio.myapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.SplashActivity;

import org.robolectric.Robolectric;

/** Starts the app from its launcher and follows the screens it starts, as a user reaches them. */
public final class App {

    private App() {
    }

    public static MainActivity start() throws Exception {
        Backend.start();
        return (MainActivity) follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Builds the activity that the given one started last. */
    public static Activity follow(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Builds the activity an intent names, as the system does when it is fired. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
