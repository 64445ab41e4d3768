package com.selvolio.myapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.common_activities.GIFViewPagerActivity;
import com.selvolio.myapps.activities.dashboard.activities.DownloadedAudioActivity;
import com.selvolio.myapps.activities.dashboard.activities.DownloadedGIFActivity;
import com.selvolio.myapps.activities.dashboard.activities.DownloadsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

// Native graphics, so a file that is no image fails to decode as on a device instead of throwing.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DownloadsActivityTest {

    private File folder;

    @Before
    public void placeDownloads() throws Exception {
        // The device's MIME table, which the screens read by file extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("gif", "image/gif");
        folder = new File(Environment.getExternalStorageDirectory(), "sawariya_seth");
        String[][] files = {{"bhajan.wav", "audio/bhajan.mp3"}, {"bell.gif", "gif/diya.gif"}, {"bell.gif", "gif/om.gif"}};
        for (String[] file : files) {
            File to = new File(folder, file[1]);
            to.getParentFile().mkdirs();
            Files.copy(Paths.get("stubs/backend/media", file[0]), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Opens one of the two downloaded screens from DownloadsActivity and waits for its grid. */
    private Activity open(int button, Class<? extends Activity> screen, int files) throws Exception {
        DownloadsActivity downloads = Robolectric.setupActivity(DownloadsActivity.class);
        downloads.findViewById(button).performClick();
        Intent intent = shadowOf(downloads).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        GridView grid = activity.findViewById(R.id.lvRecordings);
        Backend.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(files, grid.getAdapter().getCount());
        return activity;
    }

    private static View cell(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.lvRecordings);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void downloadedAudioPlaysFromItsFileAndShares() throws Exception {
        Activity audio = open(R.id.txtDownloadedAudio, DownloadedAudioActivity.class, 1);
        View cell = cell(audio, 0);
        cell.findViewById(R.id.cvRecordings).performClick();
        Intent play = shadowOf(audio).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(folder, "audio/bhajan.mp3").getPath(), play.getStringExtra("file_path"));
        assertTrue(play.getBooleanExtra("is_from_local", false));

        cell.findViewById(R.id.imgShareWhatsapp).performClick();
        Intent share = shadowOf(audio).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(new File(folder, "audio/bhajan.mp3")), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void downloadedGifOpensInThePagerAtItsPosition() throws Exception {
        Activity gifs = open(R.id.txtDownloadedGIF, DownloadedGIFActivity.class, 2);
        View cell = cell(gifs, 1);
        cell.findViewById(R.id.cvRecordings).performClick();
        Intent intent = shadowOf(gifs).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("position", -1));
        @SuppressWarnings("unchecked")
        ArrayList<String> records = (ArrayList<String>) intent.getSerializableExtra("records");
        assertEquals(2, records.size());
        assertEquals(records.get(1), intent.getStringExtra("url"));

        GIFViewPagerActivity pager = Robolectric.buildActivity(GIFViewPagerActivity.class, intent).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        assertEquals(2, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());

        cell.findViewById(R.id.imgShareFB).performClick();
        Intent share = shadowOf(gifs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals(Uri.fromFile(new File(records.get(1))), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
