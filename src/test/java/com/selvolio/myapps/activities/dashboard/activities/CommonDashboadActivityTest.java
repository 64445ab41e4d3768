/*
 * Drives the dashboard as a guest through a running app. Setup grants storage permissions, gives
 * public storage a root, starts the main screen, opens the dashboard section and drains the main
 * looper so the tile list is laid out. Each test opens a tile by clicking a row's llMain view in
 * the dashboard list and following the activity that click starts. It then waits on the backend
 * before checking the rows of the list it lands on. The first test covers paging, like, a share
 * that needs a download, comments and three kinds of player; the second goes through two folder
 * screens to their post lists.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Backend;
import com.selvolio.myapps.Downloads;
import com.selvolio.myapps.PostRows;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.CommentsActivity;
import com.selvolio.myapps.activities.LoginOptionsActivity;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.common_activities.ExoPlayerWithContentActivity;
import com.selvolio.myapps.activities.common_activities.YoutubeVideoViewActivity;
import com.selvolio.myapps.activities.dashboard.folder_screens.FolderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Festival tile's list, and the Aarti and Other Information folders' lists, for a guest. */
@RunWith(RobolectricTestRunner.class)
public class CommonDashboadActivityTest {

    /**
     * Built fresh before each test; tile() clicks its dashboard list and follows whatever activity
     * that click starts, so every tile is opened from this same screen.
     */
    private MainActivity main;

    @Before
    public void openTheDashboard() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gives Environment.getExternalStoragePublicDirectory a base under the emulated external
        // storage, since the share flows save their downloads into a public directory.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        main = App.start();
        main.findViewById(R.id.llDashboard).performClick();
        // Runs the work the click posted, so the dashboard list exists before any test clicks a
        // tile.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Position is the adapter index in the dashboard list: 1, 2 and 3 open Aarti, Other
     * Information and Festival. T is inferred from the caller's variable, so a screen of the wrong
     * class fails with a ClassCastException at the assignment.
     */
    private <T extends android.app.Activity> T tile(int position) throws Exception {
        PostRows.click(main.findViewById(R.id.recyclerViewDashboard), position, R.id.llMain);
        return App.follow(main);
    }

    @Test
    public void festivalPostsArePagedLikedSharedCommentedAndPlayed() throws Exception {
        CommonDashboadActivity festival = tile(3);
        assertEquals("Festival", ((Toolbar) festival.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = festival.findViewById(R.id.recyclerView);
        // Posts arrive asynchronously; waiting for a first row keeps the title checks from reading
        // an empty list.
        Backend.idleUntil(() -> PostRows.count(list) > 0);
        assertEquals(Arrays.asList("Navratri garba song", "Holi on YouTube", "Diwali celebration", "Festival picture 9"),
                titles(list).subList(0, 4));
        // After the first page there are 11 rows; the next page brings the count to 12, and
        // titles() must then yield at least 12 entries for subList(10, 12) to succeed.
        assertEquals(11, PostRows.count(list));
        PostRows.scrollToTheEnd(list);
        Backend.idleUntil(() -> PostRows.count(list) > 11);
        // Scrolling again after the load brings the appended rows into view before their titles
        // are read.
        PostRows.scrollToTheEnd(list);
        assertEquals(Arrays.asList("Festival picture 2", "Festival picture 1"), titles(list).subList(10, 12));
        assertEquals(12, PostRows.count(list));

        // The count is read before clicking, so the check holds whatever count the backend
        // returned: the click must raise it by exactly one.
        int likes = Integer.parseInt(PostRows.text(list, 3, R.id.txtLike));
        PostRows.click(list, 3, R.id.llLike);
        assertEquals("" + (likes + 1), PostRows.text(list, 3, R.id.txtLike));
        Downloads.refuseFileUris();
        // Row 3 is the picture post "Festival picture 9". Sharing it raises its share count and
        // shows the downloading toast, and only after Downloads.complete() is a chooser started.
        PostRows.click(list, 3, R.id.llShare);
        assertEquals("1", PostRows.text(list, 3, R.id.txtShare));
        assertEquals("File Downloading...", ShadowToast.getTextOfLatestToast());
        File file = Downloads.complete();
        // The started activity is a chooser; the send intent it wraps is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(festival).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared text joins title, description and the app-share string with blank lines.
        assertEquals("Festival picture 9\n\nFestival decorations, picture 9\n\n" + festival.getString(R.string.main_shareapp),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Row 2's comments button opens CommentsActivity; the wait for exactly one line means the
        // backend returned that post's comments.
        PostRows.click(list, 2, R.id.llComments);
        CommentsActivity comments = App.follow(festival);
        ListView lines = comments.findViewById(R.id.lvComments);
        Backend.idleUntil(() -> lines.getCount() == 1);
        // a guest reads the comments and is sent to sign in to add one
        ((EditText) comments.findViewById(R.id.etComment)).setText("Shubh Deepavali");
        comments.findViewById(R.id.imgSend).performClick();
        started(comments, LoginOptionsActivity.class);

        // Each of rows 0 to 2 opens a different player. The wav goes to PlayVideoActivity under
        // "video", the YouTube id to YoutubeVideoViewActivity under "video_url", and the mp4 to
        // ExoPlayerWithContentActivity, also under "video_url".
        PostRows.click(list, 0, R.id.imgPlayButton);
        assertEquals(Backend.url("media/bhajan.wav"), started(festival, PlayVideoActivity.class).getStringExtra("video"));
        PostRows.click(list, 1, R.id.imgItemVideoImg);
        assertEquals("M7lc1UVf-VE", started(festival, YoutubeVideoViewActivity.class).getStringExtra("video_url"));
        PostRows.click(list, 2, R.id.imgItemVideoImg);
        assertEquals(Backend.url("media/clip.mp4"), started(festival, ExoPlayerWithContentActivity.class).getStringExtra("video_url"));
    }

    @Test
    public void aartiAndOtherInformationFoldersOpenTheirPosts() throws Exception {
        // Tile 1 opens a folder screen rather than a post list; the first folder then opens a
        // CommonDashboadActivity whose list holds exactly two titled posts.
        FolderListActivity aarti = tile(1);
        RecyclerView folders = aarti.findViewById(R.id.recyclerViewFolders);
        Backend.idleUntil(() -> PostRows.count(folders) > 0);
        PostRows.click(folders, 0, R.id.llMain);
        CommonDashboadActivity shiv = App.follow(aarti);
        RecyclerView list = shiv.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> PostRows.count(list) > 0);
        assertEquals(Arrays.asList("Shiv aarti video", "Om Jai Shiv Omkara"), titles(list));

        // Tile 2 is clicked on the main screen again; this works because tile() always acts on
        // main, whatever screens were followed before.
        FolderListActivity info = tile(2);
        RecyclerView infoFolders = info.findViewById(R.id.recyclerViewFolders);
        Backend.idleUntil(() -> PostRows.count(infoFolders) > 0);
        PostRows.click(infoFolders, 0, R.id.llMain);
        CommonDashboadActivity timings = App.follow(info);
        RecyclerView infoList = timings.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> PostRows.count(infoList) > 0);
        assertEquals(Arrays.asList("Temple timings"), titles(infoList));
    }

    /**
     * Pops the next intent from the activity's started-activity queue, so each call consumes one
     * start. If nothing was started, or the intent names no component, getComponent() or
     * getClassName() throws a NullPointerException.
     */
    private static Intent started(android.app.Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Collects the title of every row whose view type is not 10. PostRows.count is re-read on each
     * pass, so the loop follows the list as it stands.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < PostRows.count(list); i++) {
            if (list.getAdapter().getItemViewType(i) != 10) {
                titles.add(PostRows.title(PostRows.at(list, i)));
            }
        }
        return titles;
    }
}
