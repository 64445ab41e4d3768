/*
 * Opens the temples screen from dashboard tile 14 and checks that names and an address are listed.
 * Tapping the second temple starts an ACTION_VIEW intent for a maps URL whose destination is that
 * temple's coordinates.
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
public class TemplesActivityTest {

    @Test
    public void listsTheTemplesAndATapAsksTheMapsForDirections() throws Exception {
        MainActivity main = Dashboard.open();
        Dashboard.tap(main, 14);
        Activity temples = App.follow(main);
        Dashboard.shows(temples, "Shri Sanwaliya Seth Temple");
        Dashboard.shows(temples, "Nathdwara, Rajsamand, Rajasthan");
        Dashboard.shows(temples, "Somnath Temple");

        // Row 1 is the second temple; its latitude and longitude, joined by a comma, become the
        // daddr value.
        Dashboard.row(temples.findViewById(R.id.recyclerViewTemples), 1).performClick();
        Intent directions = shadowOf(temples).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals(Uri.parse("http://maps.google.com/maps?daddr=24.9286,73.8215"), directions.getData());
    }
}
