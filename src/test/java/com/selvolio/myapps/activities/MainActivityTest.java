/*
 * Launches the app through App.start and checks MainActivity's navigation. It covers the four
 * bottom tabs swapping the fragment frame and the toolbar title, the drawer items and the intents
 * they start, and the rate prompt on the third and fifteenth launch. It also covers the add-post
 * button for a guest, a blocked and a normal member, and the back-button sequence. Helpers read
 * the shown fragment after idling the main looper and store a member in PrefUtils before a launch.
 * Launches within one test share stored preferences, which is what lets the launch count build up.
 */
package com.selvolio.myapps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.selvolio.myapps.AboutUsActivity;
import com.selvolio.myapps.App;
import com.selvolio.myapps.Backend;
import com.selvolio.myapps.ContextMenuItem;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.add_operations.AddAudioPostActivity;
import com.selvolio.myapps.activities.add_operations.AddCameraPostActivity;
import com.selvolio.myapps.activities.add_operations.AddGIFPostActivity;
import com.selvolio.myapps.activities.add_operations.AddPhotosPostActivity;
import com.selvolio.myapps.activities.add_operations.AddTextPostActivity;
import com.selvolio.myapps.activities.add_operations.AddVideoPostActivity;
import com.selvolio.myapps.activities.add_operations.AddYoutubeLinkActivity;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.fragments.DashboardFragment;
import com.selvolio.myapps.fragments.HomeFragment;
import com.selvolio.myapps.fragments.MyProfileFragment;
import com.selvolio.myapps.fragments.SearchUSerFragment;
import com.selvolio.myapps.model.LoginDetailsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The app from its launcher: tabs, drawer, rate prompt, add post and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs every task queued on the main looper, such as the fragment change a tab click posts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so any fragment change posted by a click has run before the frame is read.
     */
    private static Fragment shown(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
    }

    private static String title(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Stores a member with only an id and a mobile built from it; for example, id 1 gives
     * +919800000001. The id decides how the Backend answers: id 4 is the blocked member below.
     */
    private static void signIn(String userId) {
        LoginDetailsModel user = new LoginDetailsModel();
        user.user_id = userId;
        user.mobile = "+91980000000" + userId;
        PrefUtils.setUser(user, RuntimeEnvironment.getApplication());
    }

    @Test
    public void launcherOpensMainActivityOnTheHomeTab() throws Exception {
        MainActivity main = App.start();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals("Home", title(main));
    }

    @Test
    public void eachBottomTabSwapsTheFrameAndTheTitle() throws Exception {
        signIn("1");
        MainActivity main = App.start();
        main.findViewById(R.id.llDashboard).performClick();
        assertTrue(shown(main) instanceof DashboardFragment);
        assertEquals("Dashboard", title(main));
        main.findViewById(R.id.llAdvertisement).performClick();
        assertTrue(shown(main) instanceof SearchUSerFragment);
        assertEquals("Search User", title(main));
        main.findViewById(R.id.llProfile).performClick();
        assertTrue(shown(main) instanceof MyProfileFragment);
        assertEquals("My Profile", title(main));
        main.findViewById(R.id.llHome).performClick();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals("Home", title(main));
    }

    /** Runs the drawer's slide to its end (the frames Robolectric does not draw). */
    private static void settle(DrawerLayout drawer) {
        // 30 steps of 20 ms, 600 ms in all, each followed by computeScroll so the drawer's
        // scroller advances to its resting position.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensAndIntents() throws Exception {
        MainActivity main = App.start();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // openDrawer only starts the slide; settle must finish it before isDrawerOpen reports
        // true.
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        main.findViewById(R.id.llAboutUs).performClick();
        TextView about = ((AboutUsActivity) App.follow(main)).findViewById(R.id.tv);
        // The about text arrives from the Backend, so the check waits until it is non-empty.
        Backend.idleUntil(() -> about.getText().length() > 0);
        assertTrue(about.getText().toString().startsWith("A devotional community app"));

        // This item starts a view of the store's developer page URI, not the app's own favourites
        // list.
        main.findViewById(R.id.llFavourites).performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/developer?id=ExampleDeveloper"),
                shadowOf(main).getNextStartedActivity().getData());
        main.findViewById(R.id.llRateApp).performClick();
        assertEquals(Uri.parse("market://details?id=com.selvolio.myapps"), shadowOf(main).getNextStartedActivity().getData());

        // Invite goes through a chooser, so the ACTION_SEND intent is its EXTRA_INTENT; the
        // Patrika share below is started directly, with an image stream.
        main.findViewById(R.id.llInviteMembers).performClick();
        Intent invite = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertEquals(main.getString(R.string.main_shareapp), invite.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.llSharePatrika).performClick();
        Intent patrika = shadowOf(main).getNextStartedActivity();
        assertEquals("image/*", patrika.getType());
        assertTrue(patrika.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);

        // Contact us is only checked for closing the drawer.
        main.findViewById(R.id.llContactUs).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Resets the dialog record first so a null return means this launch showed no dialog; each
     * call is one more counted launch.
     */
    private static AlertDialog launch() throws Exception {
        ShadowDialog.reset();
        App.start();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void thirdLaunchAsksForARatingAndOkOpensTheStore() throws Exception {
        // Launches one and two show nothing; the third shows the rate prompt, whose positive
        // button dismisses it and opens the store page.
        assertNull(launch());
        assertNull(launch());
        ShadowDialog.reset();
        MainActivity main = App.start();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Want to rate Example App?", ((TextView) prompt.findViewById(R.id.alertTitle)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(Uri.parse("market://details?id=com.selvolio.myapps"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void fifteenthLaunchAsksAgain() throws Exception {
        // Launches 1 to 14: only the third prompts. Its negative button dismisses it without
        // stopping later prompts, so launch 15 prompts again.
        for (int launch = 1; launch < 15; launch++) {
            AlertDialog prompt = launch();
            assertEquals(launch == 3, prompt != null);
            if (prompt != null) {
                prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            }
        }
        assertTrue(launch().isShowing());
    }

    @Test
    public void dontAskAgainStopsTheFifteenthPrompt() throws Exception {
        launch();
        launch();
        AlertDialog prompt = launch();
        ((CheckBox) prompt.findViewById(R.id.cb)).setChecked(true);
        // With the don't-ask box ticked, the negative button turns the prompt off, so launches 4
        // to 15, the fifteenth included, show none.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        for (int launch = 4; launch <= 15; launch++) {
            assertNull(launch());
        }
    }

    @Test
    public void addPostWithoutAUserOpensLogin() throws Exception {
        MainActivity main = App.start();
        main.findViewById(R.id.llAddPost).performClick();
        assertEquals(LoginOptionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With no stored member, the add button goes to the login options and MainActivity
        // finishes itself.
        assertTrue(main.isFinishing());
    }

    @Test
    public void addPostOfABlockedUserShowsTheToast() throws Exception {
        signIn("4");
        MainActivity main = App.start();
        main.findViewById(R.id.llAddPost).performClick();
        // The blocked answer comes from the Backend, so the toast is awaited rather than read at
        // once.
        Backend.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("You are Blocked by the Admin.. Please contact Admin.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addPostMenuOpensEachOfTheSevenAddScreens() throws Exception {
        signIn("1");
        MainActivity main = App.start();
        List<Class<?>> screens = Arrays.asList(AddPhotosPostActivity.class, AddCameraPostActivity.class,
                AddTextPostActivity.class, AddAudioPostActivity.class, AddGIFPostActivity.class,
                AddVideoPostActivity.class, AddYoutubeLinkActivity.class);
        List<String> titles = Arrays.asList("Photo", "Camera", "Text", "Audio", "GIF", "Video", "Youtube Link");
        // One round per menu row: the menu is reopened each time and always lists 7 rows. Row i
        // carries titles[i], and clicking it closes the menu and starts screens[i].
        for (int i = 0; i < 7; i++) {
            ShadowDialog.reset();
            main.findViewById(R.id.llAddPost).performClick();
            // The menu is shown after an asynchronous step, as the blocked member's toast is, so
            // it is awaited before being read.
            Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog menu = ShadowDialog.getLatestDialog();
            ListView list = menu.findViewById(R.id.listView_context_menu);
            assertEquals(7, list.getAdapter().getCount());
            assertEquals(titles.get(i), ((ContextMenuItem) list.getAdapter().getItem(i)).getText());
            shadowOf(list).performItemClick(i);
            assertFalse(menu.isShowing());
            assertEquals(screens.get(i), App.follow(main).getClass());
        }
    }

    @Test
    public void backGoesHomeThenWarnsThenExits() throws Exception {
        MainActivity main = App.start();
        main.findViewById(R.id.llDashboard).performClick();
        assertTrue(shown(main) instanceof DashboardFragment);
        // Back from a tab returns to Home without finishing; the title then expected is the
        // app_name string.
        main.onBackPressed();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(main.getString(R.string.app_name), title(main));
        assertFalse(main.isFinishing());
        // On Home, the first back only warns and does not finish.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // going on in the app and back to Home asks again before exiting
        main.findViewById(R.id.llDashboard).performClick();
        main.onBackPressed();
        // Cleared so the next assertion sees a fresh warning, not the one already shown.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second back right after the warning finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
