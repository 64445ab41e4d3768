/*
 * Tests the Search User tab. Without a stored user, the tab opens the login options screen. With
 * one, a keyword search lists other users ten at a time and loads the rest once rows near the end
 * are bound. Tapping a row starts a profile screen with that user's id. A search with no match
 * shows the empty view and hides the list.
 */
package com.selvolio.myapps.profiles;

import static com.selvolio.myapps.profiles.Screens.name;
import static com.selvolio.myapps.profiles.Screens.row;
import static com.selvolio.myapps.profiles.Screens.search;
import static com.selvolio.myapps.profiles.Screens.settle;
import static com.selvolio.myapps.profiles.Screens.startAs;
import static com.selvolio.myapps.profiles.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.selvolio.myapps.App;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.LoginOptionsActivity;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.OthersProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Search User tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchUserTest {

    @Test
    public void withoutAUserTheTabAsksToLogIn() throws Exception {
        // Starts with no signed-in user, unlike the next test.
        MainActivity main = App.start();
        tab(main, R.id.llAdvertisement);
        assertEquals(LoginOptionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keywordFindsOtherUsersPagedAndOpensOne() throws Exception {
        MainActivity main = startAs("1101", "Asha Bhakt");
        tab(main, R.id.llAdvertisement);
        search(main, "bhakt");
        ListView results = main.findViewById(R.id.lvProfiles);
        assertEquals(10, results.getAdapter().getCount());    // the first page of the 12 other "Bhakt" users
        assertEquals("Gopal Bhakt", name(results, 0));
        row(results, 0);                                       // rows near the end bound: the next page
        settle();
        // 12 is the ten first-page users plus the two users on the second page.
        assertEquals(12, results.getAdapter().getCount());
        assertEquals("Hari Bhakt", name(results, 11));

        // Only the started intent is checked, and it carries the tapped user's id as a string.
        row(results, 11).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(OthersProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1113", profile.getStringExtra("user_id"));

        search(main, "nobody by this name");                   // no match: the empty view, not the last rows
        assertEquals(View.VISIBLE, main.findViewById(R.id.llEmpty).getVisibility());
        // The old results are hidden, not merely left in place, once nothing matches.
        assertEquals(View.GONE, results.getVisibility());
    }
}
