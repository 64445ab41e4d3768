/*
 * Starts each shared media screen on its own, with the extras a named caller puts in its intent,
 * and checks what the screen shows or plays. start builds the activity from that intent. shows
 * compares a Fresco view's image request with a controller freshly built for the expected URL.
 * assertBackGoesToMain covers the screens opened from a push notification: pressing back must
 * start MainActivity and finish the screen. Video checks read the ShadowVideoView, which records
 * what the screen set on the VideoView without any real playback.
 */
package com.selvolio.myapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.common_activities.ExoPlayerWithContentActivity;
import com.selvolio.myapps.activities.common_activities.FullScreenDarshanActivity;
import com.selvolio.myapps.activities.common_activities.FullScreenGIFActivity;
import com.selvolio.myapps.activities.common_activities.FullScreenImageDetailActivity;
import com.selvolio.myapps.activities.common_activities.YoutubeVideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The shared media screens, started with the extras their callers put. */
@RunWith(RobolectricTestRunner.class)
public class SharedMediaScreensTest {

    /**
     * Every media URL in these tests is built on this base and compared only as a string. No test
     * waits for a fetch.
     */
    private static final String MEDIA = "http://127.0.0.1:8765/media/";

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass points the intent at the screen under test, so callers pass an intent that
        // carries only extras. setup runs the lifecycle until the activity is resumed and visible.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static boolean shows(Activity activity, int id, String url) {
        SimpleDraweeView view = activity.findViewById(id);
        // The check passes only when the view's controller asks for the same image request as a
        // controller built for url. A view whose controller is not a PipelineDraweeController
        // makes the cast throw.
        return ((PipelineDraweeController) view.getController())
                .isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(url).build());
    }

    private static void assertBackGoesToMain(Activity activity) {
        // For a screen opened with from_notification, back is expected to start MainActivity by
        // class name and to finish the screen, rather than just close it.
        activity.onBackPressed();
        assertEquals("com.selvolio.myapps.activities.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playVideoFromAPushPlaysTheUrlAndBackGoesToMain() {
        // MyFirebaseMessagingService, click_action VIDEO
        PlayVideoActivity activity = start(PlayVideoActivity.class, new Intent()
                .putExtra("from_notification", true).putExtra("video", MEDIA + "clip.mp4"));
        // The shadow keeps the URI, path and state the screen gave the VideoView, so the test can
        // read them directly.
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(MEDIA + "clip.mp4", video.getVideoURIString());
        // START records that the screen called start() on the view right after setting the source.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertBackGoesToMain(activity);
    }

    @Test
    public void playVideoPlaysADownloadedFile() {
        // DownloadedAudioActivity
        PlayVideoActivity activity = start(PlayVideoActivity.class, new Intent()
                .putExtra("file_path", "/sdcard/sawariya_seth/audio/aarti.mp3").putExtra("is_from_local", true));
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        // With is_from_local, the test expects the screen to call setVideoPath with the file path,
        // so the path is read here instead of the URI.
        assertEquals("/sdcard/sawariya_seth/audio/aarti.mp3", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void videoPostShowsItsTextAndPlaysTheVideo() {
        // ComplexRecyclerViewAdapter, a video post
        ExoPlayerWithContentActivity activity = start(ExoPlayerWithContentActivity.class, new Intent()
                .putExtra("type", "video").putExtra("title", "Evening aarti").putExtra("date", "2024-03-01")
                .putExtra("description", "Live from the temple").putExtra("video_url", MEDIA + "aarti.mp4")
                .putExtra("image_large", MEDIA + "aarti.png"));
        assertEquals("Evening aarti", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2024-03-01", ((TextView) activity.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("Live from the temple", ((TextView) activity.findViewById(R.id.tvDescription)).getText().toString());
        // The preview image is shown while the video prepares.
        assertTrue(shows(activity, R.id.imgPreview, MEDIA + "aarti.png"));
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(MEDIA + "aarti.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Calling the registered prepared listener by hand, with a null player, runs the screen's
        // ready branch, which hides the preview.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, activity.findViewById(R.id.imgPreview).getVisibility());
    }

    @Test
    public void youtubePostShowsItsThumbnailAndPlaysTheVideoId() {
        // ComplexRecyclerViewAdapter, a YouTube post (video_url holds the id)
        YoutubeVideoViewActivity activity = start(YoutubeVideoViewActivity.class, new Intent()
                .putExtra("title", "Bhajan").putExtra("date", "2024-03-02")
                .putExtra("image_large", MEDIA + "bhajan.png").putExtra("video_url", "dQw4w9WgXcQ"));
        assertEquals("Bhajan", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2024-03-02", ((TextView) activity.findViewById(R.id.tvDate)).getText().toString());
        assertTrue(shows(activity, R.id.imgThumbnail, MEDIA + "bhajan.png"));
        // video_url holds only the video id. The WebView is expected to load the embed address
        // built by adding that id to the embed path.
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void fullScreenImageShowsTheUrl() {
        // VideoGIFImageActivity, tap on an image preview
        Activity activity = start(FullScreenImageDetailActivity.class, new Intent().putExtra("url", MEDIA + "flowers.jpg"));
        // Reached by tapping an image preview. The full-screen view must request exactly the url
        // extra.
        assertTrue(shows(activity, R.id.imgFullScreen, MEDIA + "flowers.jpg"));
    }

    @Test
    public void fullScreenGifFromAPushShowsTheGifAndBackGoesToMain() {
        // MyFirebaseMessagingService, click_action GIF
        Activity activity = start(FullScreenGIFActivity.class, new Intent()
                .putExtra("from_notification", true).putExtra("type", "gif").putExtra("url", MEDIA + "diya.gif"));
        // The GIF screen uses the same full-screen view id and the same request check as the image
        // screen.
        assertTrue(shows(activity, R.id.imgFullScreen, MEDIA + "diya.gif"));
        assertBackGoesToMain(activity);
    }

    @Test
    public void fullScreenDarshanShowsTheImage() {
        // DailyDarshanActivity, tap on a darshan
        Activity activity = start(FullScreenDarshanActivity.class, new Intent().putExtra("url", MEDIA + "darshan.png"));
        // Reached by tapping a daily darshan. The same request check applies to the url extra.
        assertTrue(shows(activity, R.id.imgFullScreen, MEDIA + "darshan.png"));
    }
}
