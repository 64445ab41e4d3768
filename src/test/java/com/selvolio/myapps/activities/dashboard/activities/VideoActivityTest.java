/*
 * Starts VideoActivity directly with api_type "10", a separate youtube_api_type "20" and folder
 * "2", so its list holds both kinds of row. The test waits until row 1 is bound. Row 0 is a
 * YouTube link and opens YoutubeVideoViewActivity with the video id and the post's date; row 1 is
 * a hosted video and opens PlayVideoActivity with its URL. Sharing the hosted video through an
 * app-specific button downloads it into a public Movies subfolder first.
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

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.Backend;
import com.selvolio.myapps.Downloads;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.common_activities.YoutubeVideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void playsVideosAndYoutubeLinksAndSharesADownloadedVideo() throws Exception {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("api_type", "10").putExtra("youtube_api_type", "20").putExtra("folder_id", "2");
        Activity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for holder 1, not 0, because both rows are read below.
        Backend.idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        View youtube = list.findViewHolderForAdapterPosition(0).itemView;
        View video = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Aarti on YouTube", ((android.widget.TextView) youtube.findViewById(R.id.txtTitle)).getText().toString());

        // The same imgPlayVideo id starts a different screen for each kind of row, with different
        // extra keys: "video_url" and "date" here, "video" for the hosted file.
        youtube.findViewById(R.id.imgPlayVideo).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeVideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("M7lc1UVf-VE", open.getStringExtra("video_url"));
        assertEquals("2024-03-01 03:33:00", open.getStringExtra("date"));

        video.findViewById(R.id.imgPlayVideo).performClick();
        open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Backend.url("media/clip.mp4"), open.getStringExtra("video"));

        Downloads.refuseFileUris();
        // Videos go to the videoshare_media subfolder of public Movies, not Pictures. The
        // chooser's wrapped intent is locked to the button's package.
        video.findViewById(R.id.imgShareFB).performClick();
        File file = Downloads.complete();
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "videoshare_media/212_clip.mp4"), file);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
