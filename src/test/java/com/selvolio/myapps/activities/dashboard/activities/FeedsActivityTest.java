/*
 * Opens the feeds screen from dashboard tile 12 and checks that two feed titles are listed.
 * Tapping the second row starts an ACTION_VIEW intent whose data is that feed's address.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Dashboard;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedsActivityTest {

    @Test
    public void aFeedOpensItsAddress() throws Exception {
        MainActivity main = Dashboard.open();
        Dashboard.tap(main, 12);
        Activity feeds = App.follow(main);
        Dashboard.shows(feeds, "Temple trust report");
        Dashboard.shows(feeds, "Annual fair: dates and stalls");

        // Row 1 is the second feed; its stored address, not its title, becomes the intent data.
        Dashboard.row(feeds.findViewById(R.id.recyclerView), 1).performClick();
        Intent open = shadowOf(feeds).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://feeds.example/temple/annual-fair"), open.getData());
    }
}
