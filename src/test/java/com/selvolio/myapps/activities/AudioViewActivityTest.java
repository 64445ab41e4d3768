/*
 * Plays one audio track in AudioViewActivity and follows the play icon, the time labels and the
 * seek bar through prepare, pause, resume and the end of the track. The main looper is idled for
 * the track's length, as returned by MediaFiles.register, to reach the end. A final tap then
 * checks that playback restarts from zero. Icon states are identified by the drawable resource
 * that the ImageView's drawable was created from.
 */
package com.selvolio.myapps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvolio.myapps.Backend;
import com.selvolio.myapps.MediaFiles;
import com.selvolio.myapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioViewActivityTest {

    @Test
    public void playsPausesShowsTheTimesAndResetsAtTheEnd() throws Exception {
        Backend.start();
        int length = MediaFiles.register(Backend.url("media/bhajan.wav"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioViewActivity.class)
                .putExtra("image", Backend.url("media/image_a.png"))
                .putExtra("audio_url", Backend.url("media/bhajan.wav"))
                .putExtra("title", "Bhajan 12");
        Activity activity = Robolectric.buildActivity(AudioViewActivity.class, intent).setup().get();
        ImageView play = activity.findViewById(R.id.imgPlay);

        play.performClick();
        // A progress dialog stays up while the stream prepares. Idling the looper lets preparation
        // finish and close the dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The total label formats the track's duration in minutes and seconds. The start label
        // reads the current position, still at zero.
        assertEquals("0 min, 1 sec", ((TextView) activity.findViewById(R.id.tvtotal)).getText().toString());
        assertEquals("0 min, 0 sec", ((TextView) activity.findViewById(R.id.tvstart)).getText().toString());
        // The seek bar's maximum is the track length in milliseconds, the same value register
        // returned.
        assertEquals(length, ((SeekBar) activity.findViewById(R.id.seekbar)).getMax());
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        play.performClick();
        // A second tap pauses, and a third resumes. The icon toggles with each tap.
        assertEquals(R.drawable.play_button, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        // The track's end (mend 7: the completion listener is registered) brings the play icon back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(length + 100));
        // Idling for the length plus 100 ms reaches the end of the track.
        assertEquals(R.drawable.play_button, shadowOf(play.getDrawable()).getCreatedFromResId());

        // The time labels stopped with the track; a tap plays it again from its start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The player field is read directly to confirm that real playback restarted, not just the
        // icon.
        assertTrue(((AudioViewActivity) activity).player.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        // The start label is back at zero, so the replay began at the start of the track.
        assertEquals("0 min, 0 sec", ((TextView) activity.findViewById(R.id.tvstart)).getText().toString());
    }
}
