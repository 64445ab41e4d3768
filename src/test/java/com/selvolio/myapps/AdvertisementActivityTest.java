/*
 * Drives AdvertisementActivity and its detail page against the backend replacement's ads. The list
 * test waits for the first page, forces its last row to bind so the next page loads, then checks
 * two things: the call button asks for permission before it places a call, and a row tap opens the
 * detail page with that row's position. The detail test follows that tap into
 * AdvertisementDetailPageActivity and fires each contact link in turn, checking the URI that each
 * one starts.
 */
package com.selvolio.myapps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.activities.AdvertisementDetailPageActivity;
import com.selvolio.myapps.activities.dashboard.activities.AdvertisementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void adsArePagedCallAndOpenTheirDetails() throws Exception {
        AdvertisementActivity activity = Robolectric.setupActivity(AdvertisementActivity.class);
        RecyclerView ads = activity.findViewById(R.id.recyclerViewAds);
        // The first page holds ten ads; the second page raises the count to 12.
        Backend.idleUntil(() -> PostRows.count(ads) == 10);
        // Laying out the first page binds its last rows, which asks for the next page.
        PostRows.at(ads, 9);
        Backend.idleUntil(() -> PostRows.count(ads) == 12);
        assertEquals("Advertiser 12", ((TextView) PostRows.at(ads, 11).findViewById(R.id.txtCompanyName)).getText().toString());

        // Without the call permission, the tap asks for it and places no call.
        PostRows.at(ads, 0).findViewById(R.id.imgPhone).performClick();
        // Robolectric records the request and starts the system permission screen. Popping that
        // intent next leaves the following getNextStartedActivity for the call itself.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PostRows.at(ads, 0).findViewById(R.id.imgPhone).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9829000001", call.getDataString());

        PostRows.at(ads, 10).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvertisementDetailPageActivity.class.getName(), details.getComponent().getClassName());
        // The extra carries the adapter position: index 10, the eleventh row.
        assertEquals(10, details.getIntExtra("position", -1));
    }

    @Test
    public void detailPageCallsMailsAndOpensTheLinks() throws Exception {
        AdvertisementActivity list = Robolectric.setupActivity(AdvertisementActivity.class);
        RecyclerView ads = list.findViewById(R.id.recyclerViewAds);
        Backend.idleUntil(() -> PostRows.count(ads) == 10);
        PostRows.at(ads, 0).performClick();
        // The started intent is handed to the built activity, so the detail page reads the same
        // position extra the system would give it.
        AdvertisementDetailPageActivity page = Robolectric.buildActivity(AdvertisementDetailPageActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Offer number 1", ((TextView) page.findViewById(R.id.txtCompanyShortDescription)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.apple_store).getVisibility());
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        // links and targets are parallel arrays. After each click, the next started activity must
        // carry the matching URI, in this order.
        int[] links = {R.id.llCall, R.id.llMail, R.id.llWebUrl, R.id.google_store, R.id.apple_store};
        String[] targets = {"tel:9829000001", "mailto:ads1@advertiser.example", "https://advertiser1.example",
                "https://play.google.com/store/apps/details?id=example.ad1", "https://apps.apple.com/app/id100001"};
        for (int i = 0; i < links.length; i++) {
            page.findViewById(links[i]).performClick();
            assertEquals(targets[i], shadowOf(page).getNextStartedActivity().getDataString());
        }
    }
}
