/*
 * Searches for posts as signed-in member 2 and checks the actions on the result rows, in order, on
 * one MainActivity. Liking and sharing each add one to the row's counter. Sharing a text post
 * starts a wrapping intent whose EXTRA_INTENT holds the plain text. The comments button opens
 * CommentsActivity with the post's id. Sharing the image post first downloads it, then offers the
 * file to WhatsApp. Each getNextStartedActivity call removes the intent it returns, so each check
 * reads the intent from the step just before it.
 */
package com.selvolio.myapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.activities.CommentsActivity;
import com.selvolio.myapps.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The row actions of the post search's results (SearchPostsComplexRecyclerViewAdapter). */
@RunWith(RobolectricTestRunner.class)
public class SearchPostsComplexRecyclerViewAdapterTest {

    @Test
    public void searchResultsAreLikedSharedAndCommented() throws Exception {
        // Storage permissions and a public directory are set before the app starts, because the
        // image share at the end writes a downloaded file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        PostRows.signIn("2", "Sita Sharma", "+919800000002");
        MainActivity main = App.start();
        ((EditText) main.findViewById(R.id.etSearch)).setText("Janmashtami");
        main.findViewById(R.id.btnSearch).performClick();
        RecyclerView results = main.findViewById(R.id.rvSearchPosts);
        // Search results arrive asynchronously, so the test waits until the results list becomes
        // visible before reading any row.
        Backend.idleUntil(() -> results.getVisibility() == View.VISIBLE);

        // row 1: the message "Radhe Radhe! ..." by member 1
        int likes = Integer.parseInt(PostRows.text(results, 1, R.id.txtLike));
        // The like count is read before the tap, so the assertion holds whatever count the backend
        // serves. PostRows.click idles the main looper, so the row's counter is already updated.
        PostRows.click(results, 1, R.id.llLike);
        assertEquals("" + (likes + 1), PostRows.text(results, 1, R.id.txtLike));
        int shares = Integer.parseInt(PostRows.text(results, 1, R.id.txtShare));
        PostRows.click(results, 1, R.id.llShare);
        assertEquals("" + (shares + 1), PostRows.text(results, 1, R.id.txtShare));
        // The expected share text is the message, four newlines, then the app's main_shareapp
        // string.
        Intent text = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertEquals("Radhe Radhe! Janmashtami greetings to all\n\n\n\n" + main.getString(R.string.main_shareapp),
                text.getStringExtra(Intent.EXTRA_TEXT));

        PostRows.click(results, 1, R.id.llComments);
        // The comment tap starts its activity only after idling. Peeking leaves the intent queued
        // for the get that follows.
        Backend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent comments = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1202", comments.getStringExtra("post_id"));

        // row 0: the image "Janmashtami prasad", downloaded, then shared as a file
        Downloads.refuseFileUris();
        // The image row's share shows a downloading toast at once. The share intent starts only
        // after Downloads.complete hands back the saved file.
        PostRows.click(results, 0, R.id.llShare);
        assertEquals("File Downloading...", ShadowToast.getTextOfLatestToast());
        File file = Downloads.complete();
        assertEquals("File Download Complete", ShadowToast.getTextOfLatestToast());
        Intent image = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is a file: URI of that downloaded file, and the package limits the share to
        // WhatsApp.
        assertEquals(Uri.fromFile(file), image.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("com.whatsapp", image.getPackage());
    }
}
