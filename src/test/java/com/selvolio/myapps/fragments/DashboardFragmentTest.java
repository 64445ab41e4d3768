/*
 * Checks the dashboard's tiles for a signed-in user. The first test taps all eighteen tiles in
 * order and checks, for each, the started screen, its extras, and an item that screen shows. The
 * other two tests cover the nearby tile at position 11 when location permission is not yet
 * granted. Granting leads to the nearby places screen. Denying leads to this app's settings page.
 */
package com.selvolio.myapps.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Dashboard;
import com.selvolio.myapps.PostRows;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.NeayByPlaceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    /**
     * The two location permissions in the order the tile requests them. The check in the
     * permission test compares the request as a list, so their order matters.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private MainActivity main;

    @Before
    public void openTheDashboardTab() throws Exception {
        PostRows.signIn("2", "Sita Sharma", "+919800000002");
        main = Dashboard.open();
    }

    @Test
    public void eachTileOpensItsScreenWithItsExtrasShowingTheStoredItems() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Location is granted and a last known GPS fix is set before the loop. This way tile 11
        // opens its screen directly instead of raising the permission request, and that screen has
        // a location to work from.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        Location mandaphia = new Location(LocationManager.GPS_PROVIDER);
        mandaphia.setLatitude(24.8887);
        mandaphia.setLongitude(74.6269);
        // The fix is dated now rather than left at time zero.
        mandaphia.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, mandaphia);
        // tile: the screen, the extras the tile puts, a stored item the screen shows
        String[][] tiles = {
                {"DailyDarshanActivity", "ItemPosition=0 api_type=2 toolbarTitle=Daily Darshan", "Rajbhog darshan"},
                {"AartiFolderActivity", "ItemPosition=1 api_type=4", "Shiv Aarti"},
                {"OtherinfoFolderActivity", "ItemPosition=2", "Temple Timings"},
                {"CommonDashboadActivity", "ItemPosition=3 api_type=5 folder_id=0 toolbarTitle=Festival youtube_api_type=17", "Navratri garba song"},
                {"ImageFolderActivity", "ItemPosition=4 api_type=13 toolbarTitle=Image", "Krishna"},
                {"NewsActivity", "ItemPosition=5 api_type=6 folder_id=0 youtube_api_type=18", "Aarti on YouTube"},
                {"MessagesFolderActivity", "ItemPosition=6 api_type=7", "Good Morning"},
                {"VideoFolderActivity", "ItemPosition=7 api_type=10 toolbarTitle=Video", "Bhajan Videos"},
                {"AudioFolderActivity", "ItemPosition=8 api_type=11 toolbarTitle=Audio", "Mantras"},
                {"GIFFolderActivity", "ItemPosition=9 api_type=12 toolbarTitle=GIF", "Blessings"},
                {"MagazinesFolderActivity", "ItemPosition=10", "Patrika January"},
                {"NeayByPlaceActivity", "ItemPosition=11", "City Hospital"},
                {"FeedsActivity", "ItemPosition=12 api_type=9 folder_id=0 toolbarTitle=Feeds", "Temple trust report"},
                {"ContactUsActivity", "", "Contact Us"},
                {"TemplesActivity", "", "Shri Sanwaliya Seth Temple"},
                {"DownloadsActivity", "", "Downloaded Audio"},
                {"AdvertisementActivity", "", "Advertiser 1"},
                {"ViewBusinessDirectoryActivity", "", "Shree Prasad Sweets"},
        };
        // There are 18 dashboard rows, one per table row, so the loop index serves as both the
        // table row and the tile position.
        assertEquals(18, PostRows.count(main.findViewById(R.id.recyclerViewDashboard)));
        // Position 11's English title is checked by text, since its table row names only the
        // screen it opens.
        assertEquals("Facilities Near by", PostRows.text(main.findViewById(R.id.recyclerViewDashboard), 11, R.id.TitleEnglish));
        for (int tile = 0; tile < tiles.length; tile++) {
            // Dashboard.tap returns the intent the tap started, which the next two lines inspect.
            Intent intent = Dashboard.tap(main, tile);
            assertEquals(tiles[tile][0], intent.getComponent().getClassName().replaceAll(".*\\.", ""));
            // Positions 0 to 12 all carry ItemPosition equal to their own index. The last five
            // positions expect an empty extras string.
            assertEquals(tiles[tile][1], Dashboard.extras(intent));
            // Opens the started screen and checks that it shows one item from the stored data.
            Dashboard.shows(App.follow(main), tiles[tile][2]);
        }
    }

    @Test
    public void theNearbyTileAsksForLocationAndOpensNearbyPlacesWhenGranted() throws Exception {
        // This test grants nothing first, so tapping the nearby tile raises the permission request
        // instead of opening the screen.
        Dashboard.tap(main, 11);
        // The system's permission dialog is what the tap opens.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // The recorded request provides the request code and the permission names needed to answer
        // it.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(java.util.Arrays.asList(LOCATION), java.util.Arrays.asList(asked.requestedPermissions));

        // The permissions are granted in the shadow application before the result is delivered, so
        // any permission check made while handling the result sees them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent nearby = shadowOf(main).getNextStartedActivity();
        assertEquals(NeayByPlaceActivity.class.getName(), nearby.getComponent().getClassName());
        // ItemPosition travels as the string "11", not as an int extra.
        assertEquals("11", nearby.getStringExtra("ItemPosition"));
    }

    @Test
    public void theNearbyTileOpensTheAppSettingsWhenLocationIsDenied() throws Exception {
        Dashboard.tap(main, 11);
        // Takes the permission dialog's intent off the queue, so that the next read returns the
        // intent started after the denial.
        shadowOf(main).getNextStartedActivity();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // A package URI with this app's package name points the settings screen at this app.
        assertEquals(Uri.fromParts("package", "com.selvolio.myapps", null), settings.getData());
    }
}
