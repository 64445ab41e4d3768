package com.selvolio.myapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.SplashActivity;

import org.robolectric.Robolectric;

/** Drives the app from its launcher: start() reaches MainActivity, follow() opens what a screen started. */
public final class App {

    private App() {
    }

    public static MainActivity start() throws Exception {
        Backend.start();
        return (MainActivity) follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    public static Activity follow(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
