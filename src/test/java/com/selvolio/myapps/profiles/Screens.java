package com.selvolio.myapps.profiles;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Backend;
import com.selvolio.myapps.PostRows;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;


/** The profile tests' steps: start the app as a seeded user, open a tab, search, read texts and list rows. */
final class Screens {

    private Screens() {
    }

    /** Starts the app with a seeded user saved, as LOGIN's answer saves it. */
    static MainActivity startAs(String userId, String username) throws Exception {
        PostRows.signIn(userId, username, "+91981100" + userId);
        return App.start();
    }

    static void tab(MainActivity main, int tab) throws Exception {
        main.findViewById(tab).performClick();
        settle();
    }

    /** Idles while the screen's requests (a screen may send its first one twice) are answered. */
    static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        Backend.idleUntil(() -> System.currentTimeMillis() > end);
    }

    static void search(MainActivity main, String keyword) throws Exception {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(keyword, true);
        settle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays a ListView out on a large area (binding its rows) and returns one row. */
    static View row(ListView list, int position) {
        int spec = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 20000, 20000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static View row(RecyclerView list, int position) {
        return PostRows.at(list, position);
    }

    static String name(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txtUserName)).getText().toString();
    }
}
