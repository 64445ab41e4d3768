package com.selvolio.myapps;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.net.URL;

/** Does the device decoder's part for served WAV files: the player learns the length from the file's header. */
public final class MediaFiles {

    private MediaFiles() {
    }

    /** Fetches the file at url and lets MediaPlayer play it; returns its length in ms. */
    public static int register(String url) throws Exception {
        byte[] header = new byte[44];
        try (DataInputStream in = new DataInputStream(new URL(url).openStream())) {
            in.readFully(header);
        }
        int ms = (int) (1000L * le32(header, 40) / le32(header, 28));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return ms;
    }

    private static long le32(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (long) (b[at + 3] & 0xff) << 24;
    }
}
