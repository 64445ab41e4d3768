/*
 * Follows each of the seven add-post flows end to end against the Backend server. A member opens
 * the add menu in MainActivity, picks a row, gets past the screen's refusal and picker, posts,
 * lands back in MainActivity and finds the new post with Home's search. The helpers chain in that
 * order: open, then request or pick, then postAndSearch, which ends in inHome returning the
 * matching search row. Each test checks that row's view holder type, and the photo tests also
 * fetch the stored upload and compare its bytes.
 */
package com.selvolio.myapps.activities.add_operations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Backend;
import com.selvolio.myapps.PostRows;
import com.selvolio.myapps.R;
import com.selvolio.myapps.SearchPostsComplexRecyclerViewAdapter;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.common_activities.YoutubeVideoViewActivity;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.LoginDetailsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

/** MainActivity's add menu -> each add screen -> the post -> MainActivity -> the post in Home. */
@RunWith(RobolectricTestRunner.class)
public class AddPostActivitiesTest {

    @Before
    public void signedIn() throws Exception {
        Backend.start();
        // Every test posts as member 2, whose username the search row must later show.
        LoginDetailsModel user = new LoginDetailsModel();
        user.user_id = "2";
        user.username = "Sita Sharma";
        user.mobile = "+919800000002";
        PrefUtils.setUser(user, RuntimeEnvironment.getApplication());
    }

    /** The app's start, the add button, the menu row at position, the add screen it opens. */
    private static Activity open(int position) throws Exception {
        // A fresh MainActivity per call; the wait also requires the context-menu list, so a dialog
        // without it does not count.
        MainActivity main = App.start();
        main.findViewById(R.id.llAddPost).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView_context_menu) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView_context_menu);
        // position is the menu row: 0 photo, 1 camera, 2 text, 3 audio, 4 GIF, 5 video, 6 YouTube
        // link.
        shadowOf(list).performItemClick(position);
        // Returns the add screen the chosen row started.
        return App.follow(main);
    }

    /** Posting with nothing picked is refused; then the pick button starts the picker. */
    private static Intent request(Activity screen, String refusal, String action) {
        // Posting before anything is picked must show refusal; the pick button must then start an
        // intent with action, which the caller answers.
        screen.findViewById(R.id.btnPost).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btnPick).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(action, picker.getAction());
        return picker;
    }

    /** The picker started by request hands back the media file. */
    private static void pick(Activity screen, String refusal, String action, Intent result) {
        // Delivers result with RESULT_OK to the screen, keyed to the very intent the pick button
        // started.
        shadowOf(screen).receiveResult(request(screen, refusal, action), Activity.RESULT_OK, result);
    }

    private static Intent file(String name) {
        // The path is relative to the working directory and is made absolute so the file Uri is
        // complete.
        return new Intent().setData(Uri.fromFile(new File("stubs/backend/media", name).getAbsoluteFile()));
    }

    /** Posts the title, follows the app back to MainActivity and finds the post with Home's search. */
    private static RecyclerView.ViewHolder postAndSearch(Activity screen, String title) throws Exception {
        ((EditText) screen.findViewById(R.id.etTitle)).setText(title);
        EditText description = screen.findViewById(R.id.etDescription);
        // Some add screens hide the description field, so it is filled only when shown.
        if (description.isShown()) {
            description.setText(title + " from the add screen");
        }
        screen.findViewById(R.id.btnPost).performClick();
        return inHome(screen, title);
    }

    /** After the upload: the toast, MainActivity again, and the post found with Home's search. */
    private static RecyclerView.ViewHolder inHome(Activity screen, String title) throws Exception {
        // The screen starting another activity marks the end of the upload; only then is the
        // success toast checked.
        Backend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("Post added successfully", ShadowToast.getTextOfLatestToast());
        // Follows to the MainActivity the screen started after posting.
        MainActivity main = App.follow(screen);
        ((EditText) main.findViewById(R.id.etSearch)).setText(title);
        main.findViewById(R.id.btnSearch).performClick();
        RecyclerView results = main.findViewById(R.id.rvSearchPosts);
        // Search results come from the Backend, so the adapter is awaited before row 0 is read.
        Backend.idleUntil(() -> results.getAdapter() != null);
        PostRows.at(results, 0);
        RecyclerView.ViewHolder row = results.findViewHolderForAdapterPosition(0);
        // Row 0 must show both the searched title and the member's name.
        assertTrue(shows(row.itemView, title));
        assertTrue(shows(row.itemView, "Sita Sharma"));
        return row;
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly. The loop condition checks
     * for ViewGroup, so a leaf view runs no iterations and yields false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void photoFromTheGalleryIsUploadedAndShowsInHome() throws Exception {
        Activity screen = open(0);
        pick(screen, "Please Select Photo", Intent.ACTION_PICK, file("image_a.png"));
        RecyclerView.ViewHolder row = postAndSearch(screen, "Morning darshan photo");
        // Each post type lands in its own search row type: photo and camera in ViewHolder2, text
        // in ViewHolder4, audio in ViewHolder6, GIF in ViewHolder3, video and YouTube in
        // ViewHolder1.
        assertTrue(row instanceof SearchPostsComplexRecyclerViewAdapter.ViewHolder2);
        // the stored upload is the picked file
        assertStored(Files.readAllBytes(new File("stubs/backend/media/image_a.png").toPath()), row);
    }

    /** The image row opens the stored upload, which holds these bytes. */
    private static void assertStored(byte[] expected, RecyclerView.ViewHolder row) throws Exception {
        // Tapping the row image starts the detail screen. Its image_large URL is opened and must
        // return exactly expected, so the server holds the bytes that were picked or written.
        row.itemView.findViewById(R.id.imgItem).performClick();
        Intent detail = shadowOf((Activity) row.itemView.getContext()).getNextStartedActivity();
        try (InputStream in = new URL(detail.getStringExtra("image_large")).openStream()) {
            assertArrayEquals(expected, in.readAllBytes());
        }
    }

    @Test
    public void cameraPhotoIsUploadedAndShowsInHome() throws Exception {
        Activity screen = open(1);
        Intent camera = request(screen, "Please Take Photo", MediaStore.ACTION_IMAGE_CAPTURE);
        // the camera app writes the full photo to the output it is handed and returns no intent
        byte[] photo = Files.readAllBytes(new File("stubs/backend/media/image_b.png").toPath());
        // The photo is written through the content resolver to the screen's EXTRA_OUTPUT Uri, so
        // the screen can only get it from there.
        try (OutputStream out = screen.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        // A null data intent, so nothing but the written output supplies the photo.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        RecyclerView.ViewHolder row = postAndSearch(screen, "Temple gate from the camera");
        assertTrue(row instanceof SearchPostsComplexRecyclerViewAdapter.ViewHolder2);
        assertStored(photo, row);
    }

    @Test
    public void textPostNeedsTextAndShowsInHome() throws Exception {
        Activity screen = open(2);
        // The text screen has no picker; posting with no text is refused before the title is
        // typed.
        screen.findViewById(R.id.btnPost).performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertTrue(postAndSearch(screen, "Jai Shri Krishna to all") instanceof SearchPostsComplexRecyclerViewAdapter.ViewHolder4);
    }

    @Test
    public void audioFileIsUploadedAndShowsInHome() throws Exception {
        Activity screen = open(3);
        pick(screen, "Please Select Audio", Intent.ACTION_GET_CONTENT, file("bhajan.wav"));
        assertTrue(postAndSearch(screen, "Evening bhajan recording") instanceof SearchPostsComplexRecyclerViewAdapter.ViewHolder6);
    }

    @Test
    public void gifIsUploadedAndShowsInHome() throws Exception {
        Activity screen = open(4);
        pick(screen, "Please Select GIF", Intent.ACTION_GET_CONTENT, file("bell.gif"));
        assertTrue(postAndSearch(screen, "Temple bell animation") instanceof SearchPostsComplexRecyclerViewAdapter.ViewHolder3);
    }

    @Test
    public void videoIsUploadedAndShowsInHome() throws Exception {
        Activity screen = open(5);
        pick(screen, "Please Select Video", Intent.ACTION_GET_CONTENT, file("clip.mp4"));
        assertTrue(postAndSearch(screen, "Aarti video clip") instanceof SearchPostsComplexRecyclerViewAdapter.ViewHolder1);
    }

    @Test
    public void youtubeLinkIsLookedUpAndPostedAnUnknownIdRefused() throws Exception {
        Activity screen = open(6);
        EditText link = screen.findViewById(R.id.etYoutubeLink);
        // A video id the Backend does not know makes the fetch show the invalid-link toast.
        link.setText("https://www.youtube.com/watch?v=NoSuchVideo");
        screen.findViewById(R.id.btnFetch).performClick();
        Backend.idleUntil(() -> "Please enter valid youtube link".equals(ShadowToast.getTextOfLatestToast()));
        // A short youtu.be link is accepted, and its title is filled in from the lookup.
        link.setText("https://youtu.be/M7lc1UVf-VE");
        screen.findViewById(R.id.btnFetch).performClick();
        TextView title = screen.findViewById(R.id.txtVideoTitle);
        Backend.idleUntil(() -> title.getText().toString().equals("Sandhya Aarti at the temple"));
        // The post takes its title from the lookup; no title was typed.
        screen.findViewById(R.id.llPost).performClick();
        assertTrue(inHome(screen, "Sandhya Aarti at the temple") instanceof SearchPostsComplexRecyclerViewAdapter.ViewHolder1);

        // the member's link post is in Home's popular feed too, and plays there
        RecyclerView feed = PostRows.feed(App.start());
        // idleUntil re-runs this condition, each pass scrolling to the end so rows further down
        // get bound, until the post's title is among them.
        Backend.idleUntil(() -> {
            PostRows.scrollToTheEnd(feed);
            return PostRows.titles(feed).contains("Sandhya Aarti at the temple");
        });
        // The row's video image opens YoutubeVideoViewActivity with the post's title.
        PostRows.click(feed, PostRows.titles(feed).indexOf("Sandhya Aarti at the temple"), R.id.imgItemVideoImg);
        Intent play = shadowOf((Activity) feed.getContext()).getNextStartedActivity();
        assertEquals(YoutubeVideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Sandhya Aarti at the temple", play.getStringExtra("title"));
    }

    @Test
    public void youtubeLinkWithATimestampIsLookedUpByItsVideoId() throws Exception {
        Activity screen = open(6);
        ((EditText) screen.findViewById(R.id.etYoutubeLink)).setText("https://www.youtube.com/watch?v=M7lc1UVf-VE&t=42s");
        // The t=42s parameter must not reach the lookup: getting the same title as the plain link
        // shows the id was read on its own.
        screen.findViewById(R.id.btnFetch).performClick();
        TextView title = screen.findViewById(R.id.txtVideoTitle);
        Backend.idleUntil(() -> title.getText().toString().equals("Sandhya Aarti at the temple"));
    }
}
