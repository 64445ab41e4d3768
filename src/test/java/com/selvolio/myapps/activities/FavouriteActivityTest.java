/*
 * Drives the whole app through Robolectric: a signed-in member favourites two rows of the Home
 * feed, then opens the favourites list from the Dashboard's menu. It checks the list's rows, its
 * like and share actions, and removal. The favourites are kept in PrefUtils, which is where the
 * final assertions read what remains after a row is unfavourited.
 */
package com.selvolio.myapps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Downloads;
import com.selvolio.myapps.PostRows;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.common_activities.FavouriteActivity;
import com.selvolio.myapps.custom.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** The favourites, saved from the Home feed, listed by the Dashboard's "fav" menu item. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

    @Test
    public void listsTheSavedFavouritesNewestFirstWithTheRowActions() throws Exception {
        // Taken before anything runs but only read after the like tap, so this list must collect
        // the backend calls made later in the test.
        List<String> requests = PostRows.requests();
        PostRows.signIn("2", "Sita Sharma", "+919800000002");
        MainActivity main = App.start();
        RecyclerView feed = PostRows.feed(main);
        // Rows 0 and 2 are favourited, so the favourites list below must hold exactly two posts.
        PostRows.click(feed, 0, R.id.imgFavourite);
        PostRows.click(feed, 2, R.id.imgFavourite);

        main.findViewById(R.id.llDashboard).performClick();
        // Lets the work posted by the Dashboard tab click finish, so the menu item exists when it
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.fav);
        FavouriteActivity favourites = App.follow(main);
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        assertEquals(2, PostRows.count(list));
        assertEquals("Radhe Radhe! Janmashtami greetings to all", PostRows.title(PostRows.at(list, 0)));
        assertEquals("Janmashtami jhanki at home", PostRows.title(PostRows.at(list, 1)));

        // Row 1 of the favourites is post 1200: its like count must rise by one, and the logged
        // like request must name that id.
        int likes = Integer.parseInt(PostRows.text(list, 1, R.id.txtLike));
        PostRows.click(list, 1, R.id.llLike);
        assertEquals("" + (likes + 1), PostRows.text(list, 1, R.id.txtLike));
        assertTrue(requests.contains("like_post.php {\"post_id\":\"1200\"}"));

        // The image is downloaded, then shared as a file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Downloads.refuseFileUris();
        PostRows.click(list, 1, R.id.llShare);
        // Returns the downloaded file once the download completes; the completion toast and the
        // share only follow after this point.
        File file = Downloads.complete();
        assertEquals("File Download Complete", ShadowToast.getTextOfLatestToast());
        // The share is started wrapped in a chooser, so the real send intent is the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(favourites).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Unfavouriting row 0 leaves only post 1200, the row 1 post, in the stored favourites.
        PostRows.click(list, 0, R.id.imgFavourite);
        assertEquals("Post removed from favourite!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PrefUtils.getFavorites(main).postDetailsArrayList.size());
        assertEquals("1200", PrefUtils.getFavorites(main).postDetailsArrayList.get(0).post_id);
    }
}
