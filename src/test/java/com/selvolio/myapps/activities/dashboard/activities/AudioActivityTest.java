/*
 * Walks from the Dashboard into an audio folder and checks one audio row. Play opens the player
 * with the audio's URL. The WhatsApp share downloads the file, then shares it with the post's
 * text, and the other-apps share reuses that file without a new download. Storage permissions are
 * granted up front for the download and the share.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Backend;
import com.selvolio.myapps.Dashboard;
import com.selvolio.myapps.Downloads;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.PlayVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {

    @Test
    public void anAudioPlaysAndIsDownloadedThenShared() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Dashboard.open();
        // Tile 8 opens the folder screen; its first folder, Mantras, lists the audio rows.
        Dashboard.tap(main, 8);
        Activity folders = App.follow(main);
        Dashboard.shows(folders, "Mantras");
        Dashboard.row(folders.findViewById(R.id.recyclerViewFolders), 0).findViewById(R.id.llMain).performClick();
        Activity audios = App.follow(folders);
        Dashboard.shows(audios, "Bhajan 12");
        View row = Dashboard.row(audios.findViewById(R.id.recyclerView), 0);

        row.findViewById(R.id.imgPlayButton).performClick();
        // Audio is played by PlayVideoActivity, which gets the file's URL under the video extra.
        Intent play = shadowOf(audios).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Backend.url("media/bhajan.wav"), play.getStringExtra("video"));

        // WhatsApp share: the file is downloaded first, then shared with the post's text.
        Downloads.refuseFileUris();
        row.findViewById(R.id.imgShareWhatsapp).performClick();
        // The tap only queues a download, so this toast shows before the download ends.
        assertEquals("File Downloading...", ShadowToast.getTextOfLatestToast());
        // The queued request points at the audio's Backend URL.
        assertEquals(Backend.url("media/bhajan.wav"), Downloads.request().getUri().toString());
        File file = Downloads.complete();
        // The file is saved in the public Music directory under app_media, named from the source
        // file with a numeric prefix.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "app_media/412_bhajan.wav"), file);
        assertEquals("File Download Complete", ShadowToast.getTextOfLatestToast());
        // The chooser's EXTRA_INTENT is a send aimed at the com.whatsapp package, with the saved
        // file as its stream.
        Intent share = shadowOf(audios).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text joins the title, the description and the app's share string, separated by blank
        // lines.
        assertEquals("Bhajan 12\n\nDevotional song 12\n\n" + audios.getString(R.string.main_shareapp), share.getStringExtra(Intent.EXTRA_TEXT));

        // Shared again (other apps): the downloaded file goes at once.
        long downloads = Downloads.latest();
        row.findViewById(R.id.imgShareOther).performClick();
        assertEquals(downloads, Downloads.latest());
        Intent again = shadowOf(audios).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // No package is set, so the chooser offers any app.
        assertEquals(null, again.getPackage());
        assertEquals(Uri.fromFile(file), again.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
