package com.selvolio.myapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Does the system DownloadManager's part: fetches an enqueued file to its destination, then broadcasts its completion. */
public final class Downloads {

    private Downloads() {
    }

    /** The enqueued request with this id, as the app built it. */
    public static ShadowDownloadManager.ShadowRequest request(long id) {
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        return request == null ? null : shadowOf(request);
    }

    /** Downloads request 1 (the first the app enqueued) and tells the app it is complete; returns the file. */
    public static File completeFirst() throws Exception {
        ShadowDownloadManager.ShadowRequest request = request(1);
        File file = new File(request.getDestination().getPath());
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }
}
