/*
 * Starts VideoGIFImageActivity directly with the extras a feed row would pass, once per post type.
 * Each time it checks the title, date and description texts and whether the play icon shows. It
 * also checks which full-screen screen a tap on the preview starts, and with which media URL. The
 * Backend server runs before each test so the media URLs it builds resolve.
 */
package com.selvolio.myapps.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvolio.myapps.Backend;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.common_activities.FullScreenGIFActivity;
import com.selvolio.myapps.activities.common_activities.FullScreenImageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoGIFImageActivityTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    /** Opens a post the way the feed rows (ComplexRecyclerViewAdapter) do, checks its texts, taps the preview. */
    private Intent openAndTapPreview(String type, String title, String date, String description, String mediaExtra,
                                     String media, boolean playIcon) {
        // The preview media goes under mediaExtra: image_large for image and video posts, gif for
        // GIF posts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoGIFImageActivity.class)
                .putExtra("type", type).putExtra("title", title).putExtra("date", date)
                .putExtra("description", description).putExtra(mediaExtra, Backend.url(media));
        // Video posts also need video_url; the preview shows the thumbnail, while the player is
        // handed this clip.
        if (type.equals("video")) {
            intent.putExtra("video_url", Backend.url("media/clip.mp4"));
        }
        Activity activity = Robolectric.buildActivity(VideoGIFImageActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(date, ((TextView) activity.findViewById(R.id.tvDate)).getText().toString());
        assertEquals(description, ((TextView) activity.findViewById(R.id.tvDescription)).getText().toString());
        // The play icon is visible only for video posts and gone otherwise.
        assertEquals(playIcon ? View.VISIBLE : View.GONE, activity.findViewById(R.id.imgPlayVideo).getVisibility());
        activity.findViewById(R.id.imgPreview).performClick();
        // Returns the intent the preview tap started, for the caller to check.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsAnImageGifOrVideoPostAndOpensItsMedia() {
        // An image post opens the full-screen image viewer with its large image URL.
        Intent open = openAndTapPreview("image", "Darshan image 23", "2024-03-01 02:03:00", "Morning shringar, picture 23",
                "image_large", "media/image_c.png", false);
        assertEquals(FullScreenImageDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Backend.url("media/image_c.png"), open.getStringExtra("url"));

        // A GIF post opens the GIF viewer with the URL passed as the gif extra.
        open = openAndTapPreview("gif", "Temple bell 12", "2024-03-01 05:12:00", "Animated greeting 12",
                "gif", "media/bell.gif", false);
        assertEquals(FullScreenGIFActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Backend.url("media/bell.gif"), open.getStringExtra("url"));

        open = openAndTapPreview("video", "Aarti video 12", "2024-03-01 03:32:00", "Evening aarti, clip 12",
                "image_large", "media/video_thumb.png", true);
        // A video post opens PlayVideoActivity with the clip from video_url under the video extra,
        // not the thumbnail.
        assertEquals(PlayVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Backend.url("media/clip.mp4"), open.getStringExtra("video"));
    }
}
