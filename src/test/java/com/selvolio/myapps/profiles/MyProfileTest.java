/*
 * Tests the My Profile tab and the profile editor for seeded users. It covers the header texts and
 * the user's own posts, paged ten at a time. It also covers opening the avatar full screen and
 * opening the editor, and deleting a post through the row's popup menu. Finally it covers saving a
 * new name and photo, and logging out. popupList and find look for the popup menu's list among the
 * window root views, because the popup belongs to its own window rather than to the activity's
 * view tree.
 */
package com.selvolio.myapps.profiles;

import static com.selvolio.myapps.profiles.Screens.settle;
import static com.selvolio.myapps.profiles.Screens.startAs;
import static com.selvolio.myapps.profiles.Screens.tab;
import static com.selvolio.myapps.profiles.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Backend;
import com.selvolio.myapps.PostRows;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.EditProfileActivity;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.common_activities.FullScreenImageDetailActivity;
import com.selvolio.myapps.custom.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The profile editor and the My Profile tab, from the app's start as a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /**
     * Takes the row through Screens.row, so it is bound before its title text is read.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) Screens.row(list, position).findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void myProfileShowsHeaderAndOwnPostsPagedAndDeletesOne() throws Exception {
        MainActivity main = startAs("1101", "Asha Bhakt");
        tab(main, R.id.llProfile);
        assertEquals("Asha Bhakt", text(main, R.id.tvNameMobile));
        assertEquals("1", text(main, R.id.tvFollowers));
        assertEquals("1", text(main, R.id.tvFollowings));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(11, PostRows.count(list));          // the first 10 of 12 posts and the loading row
        assertEquals("Asha's darshan 12", title(list, 0));
        Screens.row(list, 9);                              // scrolled to the end: the second page
        // 13 is the 12 posts plus the loading row.
        Backend.idleUntil(() -> PostRows.count(list) == 13);
        Screens.row(list, 0);                              // past the last page: the loading row goes
        assertEquals(12, PostRows.count(list));
        // Position 11, the last row, holds the lowest-numbered post, so the list runs from newest
        // to oldest.
        assertEquals("Asha's darshan 1", title(list, 11));

        main.findViewById(R.id.imgProfileImage).performClick();
        Intent avatar = shadowOf(main).getNextStartedActivity();
        assertEquals(FullScreenImageDetailActivity.class.getName(), avatar.getComponent().getClassName());
        // The avatar intent carries the full backend URL of the user's image.
        assertEquals(Backend.url("media/avatar_1.png"), avatar.getStringExtra("url"));
        // On the user's own profile, the action button reads Edit Profile and opens the editor.
        assertEquals("Edit Profile", text(main, R.id.tvll));
        main.findViewById(R.id.llbtn).performClick();
        assertEquals(EditProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The row's menu -> "Delete Post" -> Yes.
        Screens.row(list, 0).findViewById(R.id.imgReportAbuse).performClick();
        ListView menu = popupList();
        // The title at index 3 is checked before clicking, so a change in the menu's order fails
        // here instead of clicking some other item.
        assertEquals("Delete Post", ((android.view.MenuItem) menu.getAdapter().getItem(3)).getTitle().toString());
        // Clicks position 3 with id 3. No item view is needed for the menu to act.
        menu.performItemClick(null, 3, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // All 12 posts were loaded, so one deletion leaves 11 rows and no loading row.
        Backend.idleUntil(() -> PostRows.count(list) == 11);
        assertEquals("Post deleted successfully", ShadowToast.getTextOfLatestToast());
        // The deleted post was row 0, so the next newest post moves up into that position.
        assertEquals("Asha's darshan 11", title(list, 0));
    }

    /** The list of the popup menu shown last. */
    private static ListView popupList() {
        // Root views are scanned in the order WindowManagerGlobal returns them, and the first
        // ListView found is returned.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // The standard android.R.id.list view is tried first. Otherwise the root is searched
            // depth-first.
            ListView found = root.findViewById(android.R.id.list) instanceof ListView ? root.findViewById(android.R.id.list) : find(root);
            if (found != null) {
                return found;
            }
        }
        // Fails the test when no window holds a ListView.
        throw new AssertionError("no popup menu shown");
    }

    /**
     * A depth-first search that visits a view before its children. It returns the first ListView
     * met, or null when the subtree has none, including for a leaf view that is not a ListView.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void editProfileSavesNameAndPhotoThenOpensMain() throws Exception {
        MainActivity main = startAs("1105", "Kishan Bhakt");
        tab(main, R.id.llProfile);
        // On the user's own profile, llbtn is the Edit Profile button.
        main.findViewById(R.id.llbtn).performClick();
        Activity edit = App.follow(main);
        ((EditText) edit.findViewById(R.id.etName)).setText("Kishan Lal Bhakt");
        edit.findViewById(R.id.imgProfile).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // The photo is a real image file under stubs/backend, resolved against the working
        // directory into a file URI.
        Uri photo = Uri.fromFile(new File("stubs/backend/media/avatar_3.png").getAbsoluteFile());
        // Answers the picker intent as if the image had been chosen with RESULT_OK.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        edit.findViewById(R.id.btnSave).performClick();

        // Saving is asynchronous, so the test waits until the stored user shows the new name.
        Backend.idleUntil(() -> "Kishan Lal Bhakt".equals(PrefUtils.getUser(edit).username));
        // Only the prefix is checked: the uploads path and this user's id.
        assertTrue(PrefUtils.getUser(edit).image.startsWith(Backend.url("uploads/profile_1105_")));
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // A fresh start proves the new name was stored and not just kept in the old screen.
        MainActivity again = App.start();
        tab(again, R.id.llProfile);
        assertEquals("Kishan Lal Bhakt", text(again, R.id.tvNameMobile));
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        MainActivity main = startAs("1107", "Mohan Bhakt");
        tab(main, R.id.llProfile);
        // Chooses logout from the activity's options menu, then confirms the dialog that follows.
        shadowOf(main).clickMenuItem(R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // After logout, no user is stored.
        assertNull(PrefUtils.getUser(main));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
