/*
 * Drives the downloaded-media screens on a signed-in member. Setup registers the MIME types the
 * screens read, grants storage permissions and opens the home feed. download() waits for a titled
 * row, taps its download icon and lets Downloads.complete fetch the file and broadcast completion;
 * open() then goes through Dashboard tile 15 to DownloadsActivity and on to its audio or GIF grid.
 * Each test downloads two files from different screens, checks where they land, opens one from the
 * grid and shares one after making file-uri exposure fatal.
 */
package com.selvolio.myapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.common_activities.FavouriteActivity;
import com.selvolio.myapps.activities.common_activities.GIFViewPagerActivity;
import com.selvolio.myapps.activities.dashboard.activities.DownloadedAudioActivity;
import com.selvolio.myapps.activities.dashboard.activities.DownloadedGIFActivity;
import com.selvolio.myapps.activities.dashboard.activities.DownloadsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Native graphics, so a file that is no image fails to decode as on a device instead of throwing.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DownloadsActivityTest {

    /**
     * The app's download folder under the public Downloads directory; the tests expect audio in
     * its audio/ subfolder and GIFs in gif/, e.g. audio/1211_bhajan.wav.
     */
    private File folder;
    private MainActivity main;
    /**
     * The home list of MainActivity; rows in it are found by title, never by a fixed index, except
     * in the favourites test.
     */
    private RecyclerView feed;

    @Before
    public void startSignedIn() throws Exception {
        // The device's MIME table, which the screens read by file extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("wav", "audio/x-wav");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("gif", "image/gif");
        // Granted before the app starts, so the download taps and the downloaded screens find both
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The equals assertions below compare against paths under this folder, so a destination
        // anywhere else fails them.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sawariya_seth");
        // Signing in comes before App.start, so MainActivity starts with that member already
        // signed in.
        PostRows.signIn("2", "Sita Sharma", "+919800000002");
        main = App.start();
        feed = PostRows.feed(main);
    }

    /** Taps download on the list's row of that title and lets the download finish. */
    private static File download(RecyclerView list, String title) throws Exception {
        // Rows arrive from the backend after the list is shown, so the title is waited for first;
        // without it indexOf would return -1.
        Backend.idleUntil(() -> PostRows.titles(list).contains(title));
        PostRows.click(list, PostRows.titles(list).indexOf(title), R.id.imgDownload);
        // Downloads.complete works on the newest enqueued request, so it must follow the tap that
        // enqueued it; it copies the served file to the request's destination and idles the main
        // looper after the broadcast.
        return Downloads.complete();
    }

    /** Home -> the poster of "Janmashtami bhajan sandhya" (member 3) -> the row's download. */
    private File downloadFromTheProfile(String title) throws Exception {
        // Tapping the poster area of row 1 starts the profile screen, which App.follow then brings
        // up.
        PostRows.click(feed, 1, R.id.llUserProfile);
        Activity profile = App.follow(main);
        return download(profile.findViewById(R.id.recyclerView), title);
    }

    /** Opens one of the two downloaded screens from DownloadsActivity and waits for its grid. */
    private Activity open(int button, Class<? extends Activity> screen, int files) throws Exception {
        // The dashboard list is laid out by this idle, so tile 15 exists when Dashboard.tap looks
        // for it.
        main.findViewById(R.id.llDashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dashboard.tap only peeks at the started intent, so App.follow can still launch it on the
        // next line.
        assertEquals(DownloadsActivity.class.getName(), Dashboard.tap(main, 15).getComponent().getClassName());
        DownloadsActivity downloads = App.follow(main);
        downloads.findViewById(button).performClick();
        // Peeked, not taken, for the same reason: App.follow needs it next.
        Intent intent = shadowOf(downloads).peekNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = App.follow(downloads);
        GridView grid = activity.findViewById(R.id.lvRecordings);
        // The adapter is set only once the screen has listed its files, so the count waits for it;
        // both tests expect 2.
        Backend.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(files, grid.getAdapter().getCount());
        return activity;
    }

    /**
     * Builds the cell from the adapter with no recycled view, so its buttons can be clicked
     * without a grid layout pass.
     */
    private static View cell(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.lvRecordings);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void audiosDownloadedFromHomeAndFromAMembersProfilePlayFromTheirFilesAndShare() throws Exception {
        File home = download(feed, "Morning mantra");
        assertEquals(new File(folder, "audio/1211_bhajan.wav"), home);
        // a second tap finds the file and fetches nothing
        long queued = Downloads.latest();
        PostRows.click(feed, PostRows.titles(feed).indexOf("Morning mantra"), R.id.imgDownload);
        assertEquals("File Already downloaded and shaved in your download folder.", ShadowToast.getTextOfLatestToast());
        assertEquals(queued, Downloads.latest());

        File file = downloadFromTheProfile("Hanuman Chalisa recitation");
        assertEquals(new File(folder, "audio/1204_bhajan.wav"), file);
        Activity audio = open(R.id.txtDownloadedAudio, DownloadedAudioActivity.class, 2);
        GridView grid = audio.findViewById(R.id.lvRecordings);
        // The grid's order is not asserted; both paths are read and the home file's cell is then
        // found by its index.
        List<Object> listed = Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1));
        assertTrue(listed.contains(file.getPath()));
        View cell = cell(audio, listed.indexOf(home.getPath()));
        cell.findViewById(R.id.cvRecordings).performClick();
        Intent play = shadowOf(audio).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player is handed the local path and the is_from_local flag rather than a server url.
        assertEquals(home.getPath(), play.getStringExtra("file_path"));
        assertTrue(play.getBooleanExtra("is_from_local", false));

        Downloads.refuseFileUris();
        cell.findViewById(R.id.imgShareWhatsapp).performClick();
        // The started activity carries the send intent itself in EXTRA_INTENT; that inner intent
        // is checked.
        Intent share = shadowOf(audio).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(home), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void gifsDownloadedFromAProfileAndFromFavouritesOpenInThePagerAtTheirPosition() throws Exception {
        // Favouriting row 3 of the home feed makes its post, "Temple bell", appear on the
        // Favourites screen opened below.
        PostRows.click(feed, 3, R.id.imgFavourite);
        assertEquals(new File(folder, "gif/1210_bell.gif"), downloadFromTheProfile("Diya"));
        main.findViewById(R.id.llDashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Favourites opens from the fav menu item while the dashboard tab is shown.
        shadowOf(main).clickMenuItem(R.id.fav);
        FavouriteActivity favourites = App.follow(main);
        assertEquals(new File(folder, "gif/1203_bell.gif"), download(favourites.findViewById(R.id.recyclerView), "Temple bell"));
        Activity gifs = open(R.id.txtDownloadedGIF, DownloadedGIFActivity.class, 2);
        // Position 1 is the second of the two GIFs, so the extras checked next must point at it.
        View cell = cell(gifs, 1);
        cell.findViewById(R.id.cvRecordings).performClick();
        Intent intent = shadowOf(gifs).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("position", -1));
        @SuppressWarnings("unchecked")
        ArrayList<String> records = (ArrayList<String>) intent.getSerializableExtra("records");
        assertEquals(2, records.size());
        // The tapped cell's path is sent both as url and as records[1], which matches the position
        // extra.
        assertEquals(records.get(1), intent.getStringExtra("url"));

        // The pager is built from the captured intent, so its page count and starting item come
        // from those extras.
        GIFViewPagerActivity pager = Robolectric.buildActivity(GIFViewPagerActivity.class, intent).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        assertEquals(2, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());

        Downloads.refuseFileUris();
        cell.findViewById(R.id.imgShareFB).performClick();
        Intent share = shadowOf(gifs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", share.getPackage());
        // The shared stream is the file at the tapped position, taken from the records extra.
        assertEquals(Uri.fromFile(new File(records.get(1))), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
