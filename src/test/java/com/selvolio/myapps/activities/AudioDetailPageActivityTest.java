/*
 * Opens the audio list of folder 4 against the test backend and follows the play button of row 0
 * through play, stop, a replay after the track has ended, and the paging that runs when the list
 * is scrolled to its end. MediaFiles.register returns the registered sound's length in
 * milliseconds. The test uses it to idle just past the end of the track. The row's icon is
 * identified by the drawable resource its background was created from.
 */
package com.selvolio.myapps.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.Backend;
import com.selvolio.myapps.MediaFiles;
import com.selvolio.myapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioDetailPageActivityTest {

    @Test
    public void listsTheFoldersAudiosAndPlaysAndStopsOneInItsRow() throws Exception {
        Backend.start();
        int length = MediaFiles.register(Backend.url("media/bhajan.wav"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailPageActivity.class)
                .putExtra("folder_id", "4");
        Activity activity = Robolectric.buildActivity(AudioDetailPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewNews);
        // Waiting for the adapter alone is not enough. Row views exist only after a layout, so the
        // test waits until row 0 is bound.
        Backend.idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        // The first page holds 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        View play = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgPlayButton);
        assertEquals(R.drawable.play_button, shadowOf(play.getBackground()).getCreatedFromResId());

        // The stream is prepared off the main thread, so the tap returns before playback starts.
        play.performClick();
        // Each tap shows a toast reading false. The icon flips to pause before the stream is
        // ready.
        assertEquals("false", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.pause, shadowOf(play.getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idle();
        play.performClick();
        assertEquals("false", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.play_button, shadowOf(play.getBackground()).getCreatedFromResId());

        // After a song has played to its end, a tap plays it again: the next tap finds it playing.
        play.performClick();
        // Idling for the track length plus 100 ms carries playback past its end, so the completion
        // handling has run before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(length + 100));
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        play.performClick();
        assertEquals(R.drawable.play_button, shadowOf(play.getBackground()).getCreatedFromResId());

        // Scrolling to the end binds the rows that ask for page 0: the folder's last 2 audios.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // The extra page adds 2 rows to the first 10, giving 12.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }
}
