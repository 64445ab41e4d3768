/*
 * From dashboard tile 6, opens the Messages folder screen and enters its second folder. The test
 * likes and shares the first message, then enters the folder again to check that the backend
 * stored both counts. festivalWishes() is called twice on the same folder screen, and each call
 * follows the newest started activity, so the second visit gets a freshly loaded list.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Dashboard;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

    /** Opens the Messages tile's "Festival Wishes" folder from its folder screen. */
    private static Activity festivalWishes(Activity folders) throws Exception {
        // Row 1 is the second folder; Dashboard.shows waits until its first message appears before
        // returning.
        Dashboard.row(folders.findViewById(R.id.recyclerViewFolders), 1).findViewById(R.id.llMain).performClick();
        Activity messages = App.follow(folders);
        Dashboard.shows(messages, "Jai Shri Krishna to all");
        return messages;
    }

    /**
     * Finds row 0 again on each call instead of keeping a view, so it reads the row as currently
     * bound.
     */
    private static String text(Activity messages, int id) {
        return ((TextView) Dashboard.row(messages.findViewById(R.id.recyclerView), 0).findViewById(id)).getText().toString();
    }

    @Test
    public void aMessageIsLikedAndSharedAsText() throws Exception {
        MainActivity main = Dashboard.open();
        Dashboard.tap(main, 6);
        Activity folders = App.follow(main);
        Dashboard.shows(folders, "Festival Wishes");
        Activity messages = festivalWishes(folders);
        View row = Dashboard.row(messages.findViewById(R.id.recyclerView), 0);
        // The count starts at "0", so the "1" after the click shows exactly one like.
        assertEquals("0", text(messages, R.id.txtLike));

        row.findViewById(R.id.llLike).performClick();
        assertEquals("1", text(messages, R.id.txtLike));

        // The message is shared as text: the chooser wraps a text/plain send of the message and
        // the app-share string, with no download.
        row.findViewById(R.id.llShare).performClick();
        assertEquals("1", text(messages, R.id.txtShare));
        Intent share = shadowOf(messages).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Jai Shri Krishna to all\n\n" + messages.getString(R.string.main_shareapp), share.getStringExtra(Intent.EXTRA_TEXT));

        // The backend kept both: the folder opened again shows them.
        Activity again = festivalWishes(folders);
        assertEquals("1", text(again, R.id.txtLike));
        assertEquals("1", text(again, R.id.txtShare));
    }
}
