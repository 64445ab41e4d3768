package com.selvolio.myapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.StrictMode;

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

    /** Does what a device does for apps that target Android 7 or later: a file:// uri handed to another app throws. */
    public static void refuseFileUris() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
    }

    private static DownloadManager manager() {
        return (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The id of the newest enqueued download, -1 when none was enqueued. */
    public static long latest() {
        long id = -1;
        try (Cursor cursor = manager().query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                id = Math.max(id, cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
            }
        }
        return id;
    }

    /** The newest enqueued request, as the app built it. */
    public static ShadowDownloadManager.ShadowRequest request() {
        return shadowOf(shadowOf(manager()).getRequest(latest()));
    }

    /** Downloads the newest request's file and tells the app it is complete; returns the file. */
    public static File complete() throws Exception {
        ShadowDownloadManager.ShadowRequest request = request();
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }
}
