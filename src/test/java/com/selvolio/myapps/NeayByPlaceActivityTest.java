/*
 * Checks the nearby-places screen against the test backend from a fixed GPS fix. Setup starts the
 * backend, clears NeayByPlaceActivity.gps, plants a last known location, starts the screen as
 * dashboard tile 11 does and waits until every one of the fourteen category lists has a row.
 * applyRadiusKm opens the radius dialog from the help menu item, sets its seek bar and taps apply;
 * each test then waits for a list to refill or, when offline, for a second dialog.
 */
package com.selvolio.myapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.activities.NeayByPlaceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NeayByPlaceActivityTest {

    /**
     * One list per place category; setup does not return until none of them is empty.
     */
    private static final int[] ROWS = {R.id.recycleViewHospitals, R.id.recycleDoctor, R.id.recyclePharmacies,
            R.id.recycleBank, R.id.recycleCarRepair, R.id.recycleCarShoppingMall, R.id.recycleCarSchool,
            R.id.recycleCarLibrary, R.id.recycleCarBookStore, R.id.recycleCarRestaurant, R.id.recycleCarGasStations,
            R.id.recycleCarGym, R.id.recycleCarMovieThearter, R.id.recycleCarPoliceStations};

    private NeayByPlaceActivity activity;
    private RecyclerView hospitals;

    @Before
    public void startAtMandaphia() throws Exception {
        Backend.start();
        // A static field, so it is reset here and a value left by an earlier test does not reach
        // this activity.
        NeayByPlaceActivity.gps = null;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.8887);
        here.setLongitude(74.6269);
        // A Location's time is 0 unless set, so the fix is given the current time.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // Tile 11 of the dashboard starts the screen this way once the permission is granted.
        Intent intent = new Intent(app, NeayByPlaceActivity.class).putExtra("ItemPosition", "11");
        activity = Robolectric.buildActivity(NeayByPlaceActivity.class, intent).setup().get();
        // Polls until every list has at least one row; a single empty list keeps it waiting.
        Backend.idleUntil(() -> {
            for (int row : ROWS) {
                if (PostRows.count(activity.findViewById(row)) == 0) {
                    return false;
                }
            }
            return true;
        });
        hospitals = activity.findViewById(R.id.recycleViewHospitals);
    }

    private Dialog applyRadiusKm(int km) {
        shadowOf(activity).clickMenuItem(R.id.action_menu_help);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(km);
        dialog.findViewById(R.id.txtApply).performClick();
        return dialog;
    }

    @Test
    public void fourteenRowsOfPlacesThenDirectionsAndAWiderRadius() throws Exception {
        // At the starting radius only one hospital is listed.
        assertEquals(1, PostRows.count(hospitals));
        TextView police = PostRows.at(activity.findViewById(R.id.recycleCarPoliceStations), 0).findViewById(R.id.txtName);
        assertEquals("Mandaphia Police Station", police.getText().toString());

        PostRows.at(hospitals, 0).findViewById(R.id.llMain).performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // saddr is the planted fix, daddr the hospital's position: 0.03 degrees further north at
        // the same longitude.
        assertEquals("http://maps.google.com/maps?saddr=24.8887,74.6269&daddr=24.9187,74.6269",
                directions.getDataString());

        applyRadiusKm(10);
        // Widening to 10 km adds a second hospital; the wait ends once the list holds 2 rows.
        Backend.idleUntil(() -> PostRows.count(hospitals) == 2);
        TextView far = PostRows.at(hospitals, 1).findViewById(R.id.txtName);
        assertEquals("District Hospital Chittorgarh", far.getText().toString());
    }

    @Test
    public void applyKeepsTheRadiusAtLeast5000Metres() throws Exception {
        // The refill shows as a new adapter, since the row count stays at 1 and cannot reveal it.
        RecyclerView.Adapter<?> before = hospitals.getAdapter();
        // 2 km would leave out City Hospital, 3.3 km away.
        applyRadiusKm(2);
        Backend.idleUntil(() -> hospitals.getAdapter() != before);
        TextView name = PostRows.at(hospitals, 0).findViewById(R.id.txtName);
        assertEquals("City Hospital", name.getText().toString());
    }

    @Test
    public void offlineApplyShowsTheNoDataDialog() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        RecyclerView.Adapter<?> before = hospitals.getAdapter();
        // The radius dialog is kept so the next dialog can be told apart from it.
        Dialog radius = applyRadiusKm(10);

        Dialog noData = ShadowDialog.getLatestDialog();
        assertNotSame(radius, noData);
        assertTrue(noData.isShowing());
        noData.findViewById(R.id.txtDialogRetryOk).performClick();
        assertFalse(noData.isShowing());
        // Dismissing the no-data dialog leaves the same adapter, so nothing was refetched.
        assertSame(before, hospitals.getAdapter());
    }
}
