/*
 * Opens the daily darshan screen from dashboard tile 0 through its rewarded video. The test then
 * likes, shares and opens full screen the first darshan, and reopens the tile to check that the
 * backend kept the counts. open() is called twice with the same main screen, and each call
 * consumes the next intent main started.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.Backend;
import com.selvolio.myapps.Dashboard;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.common_activities.FullScreenDarshanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyDarshanActivityTest {

    /**
     * Builds the screen from the intent that main recorded, because Robolectric records started
     * activities without launching them. setup() runs the screen through creation and resume; the
     * thank-you toast must be showing by then.
     */
    private DailyDarshanActivity open(MainActivity main) throws Exception {
        Dashboard.tap(main, 0);
        ActivityController<DailyDarshanActivity> screen =
                Robolectric.buildActivity(DailyDarshanActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The rewarded video (AdMob stand-in) loads, is shown over the screen and rewards the user;
        // closing it brings the screen back, which stays open for a user who watched.
        assertEquals("Thank you for watching video", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming stands for the screen coming back after the video closes.
        screen.pause().resume();
        // A user who watched the video must not be sent back, so the screen must not be finishing.
        assertFalse(screen.get().isFinishing());
        Dashboard.shows(screen.get(), "Rajbhog darshan");
        return screen.get();
    }

    @Test
    public void afterTheRewardedVideoListsTheDarshansToLikeShareAndOpenFullScreen() throws Exception {
        MainActivity main = Dashboard.open();
        DailyDarshanActivity darshan = open(main);
        RecyclerView list = darshan.findViewById(R.id.recyclerView);
        // The backend returns three darshans for the day.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = Dashboard.row(list, 0);

        row.findViewById(R.id.llLike).performClick();
        assertEquals("1", ((TextView) row.findViewById(R.id.txtLike)).getText().toString());

        // Unlike the download flows, this share starts ACTION_SEND directly, not wrapped in a
        // chooser. It carries an image type and a content Uri and waits for no download.
        row.findViewById(R.id.llShare).performClick();
        assertEquals("1", ((TextView) row.findViewById(R.id.txtShare)).getText().toString());
        Intent share = shadowOf(darshan).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals("Rajbhog darshan\n\nToday's rajbhog of Shri Sanwariya Seth\n\n" + darshan.getString(R.string.main_shareapp),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Tapping the row itself, not a button, opens the full-screen viewer with the image URL
        // under "url".
        row.performClick();
        Intent full = shadowOf(darshan).getNextStartedActivity();
        assertEquals(FullScreenDarshanActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(Backend.url("media/darshan_rajbhog.png"), full.getStringExtra("url"));

        // The backend kept the like and the share: the tile opened again shows them.
        RecyclerView again = open(main).findViewById(R.id.recyclerView);
        assertEquals("1", ((TextView) Dashboard.row(again, 0).findViewById(R.id.txtLike)).getText().toString());
        assertEquals("1", ((TextView) Dashboard.row(again, 0).findViewById(R.id.txtShare)).getText().toString());
    }
}
