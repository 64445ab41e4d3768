/*
 * Plays one audio stream, taken from the audio_url extra, with a play/pause button, a seek bar and
 * elapsed/total time labels, and shows the image extra as cover art through Fresco. The first tap
 * sets the data source and prepares asynchronously behind a buffering dialog. onPrepared then
 * starts playback and the run poller, which refreshes the labels and seek bar every 100 ms. Later
 * taps pause or resume the same player. The flag first marks a player with no track set up: it is
 * cleared once preparation starts and set again on completion, so the next tap prepares the track
 * anew.
 */
package com.selvolio.myapps.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.Animatable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class AudioViewActivity extends AppCompatActivity  implements MediaPlayer.OnPreparedListener,MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,DiscreteSeekBar.OnProgressChangeListener{
    MediaPlayer player;
    private ProgressDialog progressDialog;
    SimpleDraweeView imgCover;
    ImageView imgPlay;
    SeekBar seekbar;
    TextView tvstart,tvtotal;
    Handler seekHandler = new Handler();
    /**
     * Positions in milliseconds read from the player, kept as doubles and cast to long for
     * formatting.
     */
    private double startTime = 0;
    private double finalTime = 0;
    String url;
    /**
     * True while the player has no data source. It decides whether a tap prepares or toggles, and
     * it blocks user seeks.
     */
    boolean first=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_view);
        // Keeps the screen on and lights it when the window shows, so playback is not cut short by
        // the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setToolbar();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Buffering...");
        imgCover = (SimpleDraweeView) findViewById(R.id.imgCover);
        imgPlay=(ImageView)findViewById(R.id.imgPlay);
        seekbar=(SeekBar)findViewById(R.id.seekbar);
        // A zero range until the duration is known from the prepared player.
        seekbar.setMax(0);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, and only after preparation has begun; the poller's own
                // setProgress calls pass fromUser as false.
                if (fromUser && player != null && !first) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        tvstart=(TextView)findViewById(R.id.tvstart);
        tvtotal=(TextView)findViewById(R.id.tvtotal);
        ImageRequest imageRequest =
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(getIntent().getStringExtra("image")))
                    .setProgressiveRenderingEnabled(true).build();
        AbstractDraweeController draweeController =
                Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, Animatable anim) {
                                if (imageInfo == null) {
                                    return;
                                }
                                imageInfo.getQualityInfo();
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                if (imageInfo == null) {
                                    return;
                                }
                                imageInfo.getQualityInfo();
                            }
                        })
                        .setOldController(imgCover.getController()).build();
        imgCover.setController(draweeController);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Spaces are escaped for the data source, so "my song.mp3" becomes "my%20song.mp3"; other
        // characters are left as they are.
        url=getIntent().getStringExtra("audio_url").replace(" ", "%20");
        Log.e("url",""+ url);

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(first){
                    try {
                        progressDialog.show();
                        player.setDataSource(url);
                        player.setOnPreparedListener(AudioViewActivity.this);
                        player.setOnErrorListener(AudioViewActivity.this);
                        player.setOnCompletionListener(AudioViewActivity.this);
                        player.prepareAsync();
                        // Cleared right away so that any later tap goes to the pause/resume branch
                        // below.
                        first=false;
                        imgPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause));
                        return;


                    } catch (IOException e) {
                        // The dialog is dismissed and the player reset while first stays true, so
                        // the next tap tries the setup again.
                        e.printStackTrace();
                        progressDialog.dismiss();
                        player.reset();
                        return;
                    }
                }
                if (!player.isPlaying()) {
                    seekbar.setClickable(false);
                    player.start();
                    imgPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause));
                    first=false;
                    // Max and progress are refreshed on resume before the poller takes over.
                    seekbar.setMax((int) player.getDuration());
                    seekbar.setProgress((int) player.getCurrentPosition());
                    seekHandler.postDelayed(run, 100);

                } else if (player.isPlaying()) {

                    player.pause();
                    // Removing the poller while paused leaves the labels at the paused position.
                    seekHandler.removeCallbacks(run);
                    imgPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_button));

                }
            }
        });


    }
    // Refreshes the time labels and seek bar every 100 ms
    Runnable run = new Runnable() {
        @Override
        public void run() {
            finalTime = player.getDuration();
            startTime = player.getCurrentPosition();
            // For example, 125000 ms gives toMinutes 2 and 125 - 120 = 5 seconds, shown as "2 min,
            // 5 sec".
            tvtotal.setText(String.format("%d min, %d sec",TimeUnit.MILLISECONDS. toMinutes((long) finalTime ),TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
            tvstart.setText(String.format("%d min, %d sec",TimeUnit.MILLISECONDS.toMinutes((long) startTime ),TimeUnit.MILLISECONDS.toSeconds((long) startTime) -TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
            seekbar.setMax((int) player.getDuration());
            seekbar.setProgress((int) player.getCurrentPosition());
            // Reposts itself, so it keeps running until removeCallbacks stops it.
            seekHandler.postDelayed(this, 100);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it isn't left attached to the finishing window.
        progressDialog.dismiss();
        // player is already null if the back arrow released it, and that path has also removed the
        // poller.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
            seekHandler.removeCallbacks(run);
        }
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getIntent().getStringExtra("title"));
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The poller is stopped before release because it reads the player on each
                    // run.
                    seekHandler.removeCallbacks(run);
                    player.release();
                    player = null;
                    finish();
                }
            });
        }
    }
    /**
     * Stops the poller, resets the finished player so that the next tap sets the track up again,
     * and restores the play icon.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        if (mediaPlayer != null) {
            seekHandler.removeCallbacks(run);
            mediaPlayer.reset();
            first = true;
            imgPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_button));
        }

    }


    /**
     * Returning false makes MediaPlayer call onCompletion next, which resets the player and sets
     * first again.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        Toast.makeText(this, "Could not find the resource.", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        return false;
    }

    /**
     * Runs after the prepareAsync started by the first tap. It hides the buffering dialog, starts
     * playback, fills both labels and sizes the seek bar from the duration, then starts the
     * poller.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        progressDialog.dismiss();
        mediaPlayer.start();
        finalTime = mediaPlayer.getDuration();
        startTime = mediaPlayer.getCurrentPosition();
        tvtotal.setText(String.format("%d min, %d sec",TimeUnit.MILLISECONDS. toMinutes((long) finalTime ),TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
        tvstart.setText(String.format("%d min, %d sec",TimeUnit.MILLISECONDS.toMinutes((long) startTime ),TimeUnit.MILLISECONDS.toSeconds((long) startTime) -TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
        seekbar.setMax((int) player.getDuration());
        seekbar.setProgress((int) startTime);
        seekHandler.postDelayed(run, 100);
    }

    /**
     * Seeks to the discrete bar's value in milliseconds, mirrors the new position on the plain
     * seek bar and posts the poller. It expects player to be non-null.
     */
    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {

        player.seekTo(i);
        discreteSeekBar.setProgress(i);
        seekbar.setMax((int) player.getDuration());
        startTime = player.getCurrentPosition();
        seekbar.setProgress((int) startTime);
        seekHandler.postDelayed(run, 100);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

    }
}
