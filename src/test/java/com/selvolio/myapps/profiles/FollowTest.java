/*
 * Exercises following through profile screens. One test searches from the Search User tab and
 * opens the single result's profile. It checks that the followers and followings links carry that
 * profile's id, then follows and unfollows, reopening the profile each time to see the count and
 * the button label change. The other test signs in a user who has one follower and one following
 * and opens both lists from My Profile. It unfollows from a listed profile, then restarts the main
 * screen to see the followings count drop to zero.
 */
package com.selvolio.myapps.profiles;

import static com.selvolio.myapps.profiles.Screens.name;
import static com.selvolio.myapps.profiles.Screens.row;
import static com.selvolio.myapps.profiles.Screens.search;
import static com.selvolio.myapps.profiles.Screens.settle;
import static com.selvolio.myapps.profiles.Screens.startAs;
import static com.selvolio.myapps.profiles.Screens.tab;
import static com.selvolio.myapps.profiles.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.selvolio.myapps.App;
import com.selvolio.myapps.PostRows;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.OthersProfileActivity;
import com.selvolio.myapps.activities.ViewFollowersActivity;
import com.selvolio.myapps.activities.ViewFollowingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Another user's profile (follow, unfollow) and the followers and followings lists. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    /** Search User tab -> "Govind" -> the one result's profile (user 1108, who has no posts). */
    private static Activity govindsProfile(MainActivity main, ListView results) throws Exception {
        // Every call starts a new profile screen from row 0 of the same results list. The counts
        // and the button label therefore come from a fresh load each time.
        row(results, 0).performClick();
        Activity profile = App.follow(main);
        // Waits for the profile's requests to be answered before its texts are read.
        settle();
        assertEquals("Govind Bhakt", text(profile, R.id.tvNameMobile));
        return profile;
    }

    @Test
    public void followAndUnfollowChangeTheCounts() throws Exception {
        MainActivity main = startAs("1106", "Shyam Bhakt");
        // The llAdvertisement view is the Search User tab.
        tab(main, R.id.llAdvertisement);
        search(main, "Govind");
        ListView results = main.findViewById(R.id.lvProfiles);
        // Exactly one match, so row 0 is the profile the helper opens.
        assertEquals(1, results.getAdapter().getCount());

        Activity profile = govindsProfile(main, results);
        assertEquals("0", text(profile, R.id.tvFollowers));
        assertEquals("0", text(profile, R.id.tvFollowings));
        assertEquals("FOLLOW", text(profile, R.id.tvll));
        // Both links must pass the viewed profile's id, 1108, and not the signed-in user's id,
        // 1106.
        profile.findViewById(R.id.llFollowers).performClick();
        Intent followers = shadowOf(profile).getNextStartedActivity();
        assertEquals(ViewFollowersActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals("1108", followers.getStringExtra("user_id"));
        profile.findViewById(R.id.llFollowings).performClick();
        Intent followings = shadowOf(profile).getNextStartedActivity();
        assertEquals(ViewFollowingsActivity.class.getName(), followings.getComponent().getClassName());
        assertEquals("1108", followings.getStringExtra("user_id"));

        profile.findViewById(R.id.llbtn).performClick();     // FOLLOW, then the follow notification
        settle();
        assertEquals("Follow Successful", ShadowToast.getTextOfLatestToast());
        // The profile screen closes itself after following, which is why the test opens it again
        // instead of reading the old one.
        assertEquals(true, profile.isFinishing());
        // The follower count goes from 0 to 1, and the button flips to UNFOLLOW.
        profile = govindsProfile(main, results);
        assertEquals("1", text(profile, R.id.tvFollowers));
        assertEquals("UNFOLLOW", text(profile, R.id.tvll));

        profile.findViewById(R.id.llbtn).performClick();     // UNFOLLOW
        settle();
        assertEquals("UnFollow Successful", ShadowToast.getTextOfLatestToast());
        // Reopened after unfollowing, the count goes back to 0 and the button to FOLLOW.
        profile = govindsProfile(main, results);
        assertEquals("0", text(profile, R.id.tvFollowers));
        assertEquals("FOLLOW", text(profile, R.id.tvll));
    }

    @Test
    public void followersAndFollowingsListOpenProfilesAndMyCountsFollowAnUnfollow() throws Exception {
        PostRows.signIn("1101", "Asha Bhakt", "+919811001101");
        // The controller is kept so the main screen can later be paused, stopped, restarted and
        // resumed by hand.
        ActivityController<MainActivity> home = App.launch();
        MainActivity main = home.get();
        tab(main, R.id.llProfile);
        main.findViewById(R.id.llFollowers).performClick();
        Activity followers = App.follow(main);
        settle();
        ListView list = followers.findViewById(R.id.lvProfiles);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Meera Bhakt", name(list, 0));
        row(list, 0).performClick();
        // From the followers list, only the started intent is checked. That profile is not opened.
        Intent profile = shadowOf(followers).getNextStartedActivity();
        assertEquals(OthersProfileActivity.class.getName(), profile.getComponent().getClassName());
        // 1103 is the id of the one follower the list shows.
        assertEquals("1103", profile.getStringExtra("user_id"));

        main.findViewById(R.id.llFollowings).performClick();
        Activity followings = App.follow(main);
        // The main screen is paused and stopped while the followings list is in front. The restart
        // and resume at the end then act out a return to it.
        home.pause().stop();
        settle();
        list = followings.findViewById(R.id.lvProfiles);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Radha Bhakt", name(list, 0));
        row(list, 0).performClick();
        // This time the profile is actually opened, so its follow button can be used.
        Activity radha = App.follow(followings);
        settle();
        assertEquals("Radha Bhakt", text(radha, R.id.tvNameMobile));
        // The signed-in user already follows this profile, so the button offers UNFOLLOW.
        assertEquals("UNFOLLOW", text(radha, R.id.tvll));

        radha.findViewById(R.id.llbtn).performClick();
        settle();
        assertEquals("UnFollow Successful", ShadowToast.getTextOfLatestToast());
        followings.finish();                                  // back to My Profile, which reloads
        home.restart().resume();
        settle();
        // The count was 1 at sign-in. After unfollowing and the reload, it reads 0.
        assertEquals("0", text(main, R.id.tvFollowings));
    }
}
