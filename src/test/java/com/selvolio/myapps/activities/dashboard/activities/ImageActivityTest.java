/*
 * Starts ImageActivity directly for folder "1" with api_type "13". A request-queued listener on
 * the app's queue records the "page" value of each get_image_posts.php request. Setup waits for
 * the first row, so every test starts with the first page bound. The tests cover opening an image
 * full screen, sharing after a download, sharing a file already on disk without a download, and
 * paging up to the total.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;

import com.selvolio.myapps.Backend;
import com.selvolio.myapps.Downloads;
import com.selvolio.myapps.R;
import com.selvolio.myapps.app.MyApplication;
import com.selvolio.myapps.activities.common_activities.FullScreenImageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    private Activity activity;
    private RecyclerView list;
    /**
     * Page values in the order they were queued; the listener is added before the activity is
     * built, so the first request is caught too.
     */
    private final List<String> pages = new ArrayList<>();

    @Before
    public void openTheImagesFolder() throws Exception {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Listens for REQUEST_QUEUED rather than finished, so a page is recorded as soon as it is
        // asked for. A body that is not JSON with a "page" key fails the test.
        MyApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("get_image_posts.php")) {
                try {
                    pages.add(new JSONObject(new String(request.getBody())).getString("page"));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        // ImageFolderActivity opens a folder with the tile's api_type and the folder's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("api_type", "13").putExtra("folder_id", "1");
        activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
    }

    /**
     * Finds a view inside the bound holder at that position; it throws a NullPointerException if
     * the position is not laid out.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void opensAnImageFullScreenAndSharesItAfterDownloadingIt() throws Exception {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenImageDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Backend.url("media/image_c.png"), open.getStringExtra("url"));

        Downloads.refuseFileUris();
        // The app-specific button shows a toast and asks for the image URL. After completion, the
        // file sits in Pictures/app_images, a second toast shows, and a chooser wraps a send
        // intent locked to that package.
        row(0, R.id.imgShareWhatsapp).performClick();
        assertEquals("File Downloading...", ShadowToast.getTextOfLatestToast());
        assertEquals(Backend.url("media/image_c.png"), Downloads.request().getUri().toString());
        File file = Downloads.complete();
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "app_images/123_image_c.png"), file);
        assertEquals("File Download Complete", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Darshan image 23\n\nMorning shringar, picture 23\n\n" + activity.getString(R.string.main_shareapp),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharesAnAlreadyDownloadedImageAtOnce() throws Exception {
        // Creates the file at the same path the download would use; one byte is enough for it to
        // exist.
        File kept = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "app_images/123_image_c.png");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), new byte[]{1});
        row(0, R.id.imgShareOther).performClick();
        // Downloads.latest() is expected to be -1 when the share goes ahead with no download.
        assertEquals(-1, Downloads.latest());
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(share.getPackage());
        assertEquals(Uri.fromFile(kept), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pagesFromMinusOneAndStopsAtTheTotal() throws Exception {
        // The first page, "-1", came with the screen: the ten newest posts and the loading footer.
        assertEquals(11, list.getAdapter().getItemCount());
        // Trace: the first page "-1" gives 10 posts plus the footer, 11 rows. Page "0" brings 20
        // posts plus the footer, 21 rows. Page "1" brings all 23 posts plus the footer, 24 rows.
        scrollToTheEnd();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 21);
        scrollToTheEnd();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 24);
        // Page 1 is the total (23 posts): reaching the end again drops the footer, keeps every post
        // and asks for nothing.
        scrollToTheEnd();
        scrollToTheEnd();
        // The sleep gives any extra page request time to be queued before idling, so the three
        // recorded pages show that no fourth was asked for.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("-1", "0", "1"), pages);
        assertEquals(23, list.getAdapter().getItemCount());
        // With 23 rows, index 22 is the last; its view type 1 shows it is a post row, not the
        // footer.
        assertEquals(1, list.getAdapter().getItemViewType(22));
    }

    /**
     * Scrolls to the last adapter position and drains the main looper, so the list's scroll
     * handling runs and may ask for the next page.
     */
    private void scrollToTheEnd() {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
