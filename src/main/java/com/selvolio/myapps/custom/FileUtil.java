/*
 * Copies whatever a Uri points at into the app's cache directory and returns that file. The copy
 * is named after the Uri's display name, or its last path segment if there is none.
 */
package com.selvolio.myapps.custom;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the content behind a Uri into a file of the same name in the app's cache folder, so it
 * can be read through a plain path.
 */
public class FileUtil {

    public static File from(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        InputStream in = resolver.openInputStream(uri);
        // openInputStream can return null; that case is reported as an IOException, like the other
        // failures.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        // getName keeps only the last part of the name, so the copy always lands directly in the
        // cache directory, and an existing file with that name is overwritten.
        File file = new File(context.getCacheDir(), new File(getFileName(resolver, uri)).getName());
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            // The input stream is closed before the exception is rethrown when the output file
            // cannot be created.
            in.close();
            throw e;
        }
        try {
            // Copies in 8 KB chunks, writing only the n bytes that each read returned.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    private static String getFileName(ContentResolver resolver, Uri uri) {
        String name = null;
        // Only content Uris are queried for a display name; any other Uri, e.g. a file Uri ending
        // in a.pdf, falls back to its last path segment, giving a.pdf.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
        }
        return name != null ? name : uri.getLastPathSegment();
    }
}
