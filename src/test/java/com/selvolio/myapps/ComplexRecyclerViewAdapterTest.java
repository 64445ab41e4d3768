/*
 * Exercises each action of a Home feed row as a signed-in member against the backend replacement,
 * through the PostRows and Downloads helpers. The actions covered are: like and share counts on
 * screen and on the server, favourite toggling, the blocked-member toast, the profile opened from
 * a post and deleting an own post there, report abuse, and opening and downloading media. Each
 * test signs in, starts the app through App.start and takes its feed. The shared request log lets
 * tests check the bodies the server got and wait for its "finished" entries before relying on
 * server state.
 */
package com.selvolio.myapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.OthersProfileActivity;
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.VideoGIFImageActivity;
import com.selvolio.myapps.activities.common_activities.ExoPlayerWithContentActivity;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.fragments.MyProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** The row actions of the Home feed (ComplexRecyclerViewAdapter), signed in as member 2. */
@RunWith(RobolectricTestRunner.class)
public class ComplexRecyclerViewAdapterTest {

    /**
     * The backend's request log: entries are a script name with its JSON body, or "finished"
     * followed by the script name.
     */
    private List<String> requests;

    @Before
    public void grantStorage() throws Exception {
        // Granted before each test, since the downloads checked here go to the public Downloads
        // directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requests = PostRows.requests();
    }

    /**
     * Signs in with a mobile built from the id (member 2 gets +919800000002), then starts the app
     * and returns its feed list.
     */
    private RecyclerView feedOf(String userId, String name) throws Exception {
        PostRows.signIn(userId, name, "+91980000000" + userId);
        return PostRows.feed(App.start());
    }

    @Test
    public void aPlainDownloadLeavesAPendingShareToItsOwnDownload() throws Exception {
        RecyclerView feed = feedOf("2", "Sita Sharma");
        MainActivity main = (MainActivity) feed.getContext();
        // The share starts a download first; its id is kept before a second, plain download is
        // started.
        PostRows.click(feed, 0, R.id.llShare);
        long share = Downloads.latest();
        PostRows.click(feed, PostRows.titles(feed).indexOf("Temple lights"), R.id.imgDownload);
        Downloads.complete();
        // Completing the plain download starts nothing, so the pending share does not fire on
        // another download's id.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Broadcasting completion with the share's own id is what opens the chooser.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, share));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void likeAndShareRaiseTheCountsOnScreenAndOnTheServer() throws Exception {
        RecyclerView feed = feedOf("2", "Sita Sharma");
        MainActivity main = (MainActivity) feed.getContext();
        // The counts are read from the row before the taps, so the asserts hold whatever the seed
        // values are.
        int likes = Integer.parseInt(PostRows.text(feed, 0, R.id.txtLike));
        int shares = Integer.parseInt(PostRows.text(feed, 0, R.id.txtShare));
        PostRows.click(feed, 0, R.id.llLike);
        // The like count rises on screen right after the click, with no idling for a server
        // answer.
        assertEquals("" + (likes + 1), PostRows.text(feed, 0, R.id.txtLike));

        // The image is downloaded, then shared to WhatsApp with the post's text.
        PostRows.click(feed, 0, R.id.llShare);
        assertEquals("" + (shares + 1), PostRows.text(feed, 0, R.id.txtShare));
        assertEquals("File Downloading...", ShadowToast.getTextOfLatestToast());
        File file = Downloads.complete();
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sawariya_seth/image/1200_image_b.png"), file);
        // The chooser wraps the WhatsApp send intent in EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Janmashtami jhanki at home\n\nOur family jhanki with Bal Gopal\n\n" + main.getString(R.string.main_shareapp),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The server kept both: the Home tab, opened again, shows the new counts.
        Backend.idleUntil(() -> requests.contains("finished like_post.php") && requests.contains("finished share_post.php"));
        // The feed is looked up again after Home is tapped, so its counts come from the reloaded
        // list.
        main.findViewById(R.id.llHome).performClick();
        RecyclerView again = PostRows.feed(main);
        assertEquals("" + (likes + 1), PostRows.text(again, 0, R.id.txtLike));
        assertEquals("" + (shares + 1), PostRows.text(again, 0, R.id.txtShare));
    }

    @Test
    public void favouriteTogglesThePostInTheSavedFavourites() throws Exception {
        RecyclerView feed = feedOf("2", "Sita Sharma");
        PostRows.click(feed, 2, R.id.imgFavourite);
        assertEquals("Post Added to favourite", ShadowToast.getTextOfLatestToast());
        // ic_action_favourite marks a saved post and ic_action_favourites an unsaved one.
        assertEquals(R.drawable.ic_action_favourite, icon(feed, 2));
        // Row 2 is post 1202, the only saved favourite, at index 0.
        assertEquals("1202", PrefUtils.getFavorites(feed.getContext()).postDetailsArrayList.get(0).post_id);

        PostRows.click(feed, 2, R.id.imgFavourite);
        assertEquals("Post removed from favourite!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_action_favourites, icon(feed, 2));
        assertTrue(PrefUtils.getFavorites(feed.getContext()).postDetailsArrayList.isEmpty());
    }

    @Test
    public void aBlockedMemberGetsTheToastInsteadOfTheComments() throws Exception {
        RecyclerView feed = feedOf("4", "Blocked Member");
        PostRows.click(feed, 0, R.id.llComments);
        // The toast follows a server answer, hence the wait; the null check below shows no screen
        // was started.
        Backend.idleUntil(() -> "You are Blocked by the Admin.. Please contact Admin.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf((MainActivity) feed.getContext()).getNextStartedActivity());
    }

    @Test
    public void thePostersProfileOpensAndAnOwnPostIsDeletedThere() throws Exception {
        RecyclerView feed = feedOf("2", "Sita Sharma");
        MainActivity main = (MainActivity) feed.getContext();
        // another member's post: that member's profile
        PostRows.click(feed, 1, R.id.llUserProfile);
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals(OthersProfileActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("3", other.getStringExtra("user_id"));

        // an own post: My Profile, with the own posts, newest first, each with "Delete Post"
        PostRows.click(feed, 0, R.id.llUserProfile);
        Fragment profile = main.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
        assertTrue(profile instanceof MyProfileFragment);
        RecyclerView mine = profile.getView().findViewById(R.id.recyclerView);
        // My Profile asks for its list twice: both answers are in before the delete
        Backend.idleUntil(() -> PostRows.count(mine) > 0 && requests.stream().filter(r -> r.startsWith("get_latest_user_posts.php ")).count()
                == Collections.frequency(requests, "finished get_latest_user_posts.php"));
        assertEquals("Satsang moved to Sunday", PostRows.title(PostRows.at(mine, 0)));
        // On an own post, the report menu offers Delete Post; the positive button confirms it.
        PostRows.click(mine, 0, R.id.imgReportAbuse);
        PostRows.choose("Delete Post");
        PostRows.answer(DialogInterface.BUTTON_POSITIVE);
        Backend.idleUntil(() -> "Post deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // the list is fetched again: the next own post is now the newest
        Backend.idleUntil(() -> PostRows.count(mine) > 0 && "Janmashtami prasad".equals(PostRows.title(PostRows.at(mine, 0))));
        // The delete request's body holds only the post id.
        assertTrue(requests.contains("delete_posts.php {\"post_id\":\"1213\"}"));
    }

    @Test
    public void reportAbuseTellsTheAdmin() throws Exception {
        RecyclerView feed = feedOf("2", "Sita Sharma");
        // Row 1 is another member's post, 1201. Reporting it sends report_abuse.php, plus a push
        // to user 1 that names the post as contact_id.
        PostRows.click(feed, 1, R.id.imgReportAbuse);
        PostRows.choose("Report Abuse");
        PostRows.answer(DialogInterface.BUTTON_POSITIVE);
        Backend.idleUntil(() -> "Post reported to the admin".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests.contains("report_abuse.php {\"post_id\":\"1201\"}"));
        assertTrue(requests.contains("send_report_abuse_push.php {\"to_user_id\":\"1\",\"contact_id\":\"1201\"}"));
    }

    @Test
    public void mediaOpensInItsScreenAndDownloads() throws Exception {
        RecyclerView feed = feedOf("2", "Sita Sharma");
        MainActivity main = (MainActivity) feed.getContext();
        // Each media kind opens its own screen. An image opens VideoGIFImageActivity with type
        // "image" and the large URL. A video thumbnail opens ExoPlayerWithContentActivity with
        // video_url. Row 4's play button sends an audio file to PlayVideoActivity under the
        // "video" extra.
        PostRows.click(feed, 0, R.id.imgItem);
        VideoGIFImageActivity image = App.follow(main);
        assertEquals("image", image.getIntent().getStringExtra("type"));
        // Media lives on the backend replacement, so URLs are compared through Backend.url.
        assertEquals(Backend.url("media/image_b.png"), image.getIntent().getStringExtra("image_large"));
        PostRows.click(feed, 1, R.id.imgItemVideoImg);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(ExoPlayerWithContentActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(Backend.url("media/clip.mp4"), video.getStringExtra("video_url"));
        PostRows.click(feed, 4, R.id.imgPlayButton);
        Intent audio = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(Backend.url("media/bhajan.wav"), audio.getStringExtra("video"));

        // The plain download requests the same large image URL that the image screen received.
        PostRows.click(feed, 0, R.id.imgDownload);
        assertEquals("File Downloading...", ShadowToast.getTextOfLatestToast());
        assertEquals(Backend.url("media/image_b.png"), Downloads.request().getUri().toString());
    }

    /**
     * Returns the drawable resource the row's favourite icon was created from, read through
     * Robolectric's drawable shadow.
     */
    private static int icon(RecyclerView list, int position) {
        return shadowOf(((ImageView) PostRows.at(list, position).findViewById(R.id.imgFavourite)).getDrawable()).getCreatedFromResId();
    }
}
