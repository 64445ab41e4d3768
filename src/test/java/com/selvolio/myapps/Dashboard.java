package com.selvolio.myapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** The Dashboard tab reached from the app's start, its tiles, and what a screen shows. */
public final class Dashboard {

    private Dashboard() {
    }

    /** Starts the app and opens its Dashboard tab. */
    public static MainActivity open() throws Exception {
        MainActivity main = App.start();
        main.findViewById(R.id.llDashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a tile; returns the intent it started (left for App.follow), null when none. */
    public static Intent tap(MainActivity main, int tile) {
        PostRows.at(main.findViewById(R.id.recyclerViewDashboard), tile).findViewById(R.id.llMain).performClick();
        return shadowOf(main).peekNextStartedActivity();
    }

    /**
     * A row of a list as the next frame lays it out: the lists' paging listeners rebind every row
     * from the scroll callback that ends a layout, so a holder is found after one more layout.
     */
    public static View row(RecyclerView list, int position) {
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts on screen, as the user reads them. */
    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView(), new ArrayList<String>());
    }

    private static List<String> texts(View view, List<String> into) {
        if (view.isShown() && view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** Waits (for the backend) until the screen shows the text. */
    public static void shows(Activity screen, String text) throws InterruptedException {
        try {
            Backend.idleUntil(() -> texts(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(screen.getClass().getSimpleName() + " shows no \"" + text + "\" but " + texts(screen));
        }
    }

    /** An intent's extras as sorted "key=value" words, the way a caller put them. */
    public static String extras(Intent intent) {
        StringBuilder out = new StringBuilder();
        if (intent.getExtras() != null) {
            for (String key : new java.util.TreeSet<>(intent.getExtras().keySet())) {
                out.append(out.length() == 0 ? "" : " ").append(key).append('=').append(intent.getExtras().get(key));
            }
        }
        return out.toString();
    }
}
