/*
 * Resolves a content or file Uri to a filesystem path string, or returns null when it cannot. On
 * API 19 and up, getPath first uses the three authority checks to rewrite document Uris.
 * External-storage documents become a direct path. Downloads documents become a downloads content
 * Uri with a numeric id. Media documents become a media-store collection Uri plus an _id
 * selection. After that, content Uris are queried for their DATA column and file Uris return their
 * path part.
 */
package com.selvolio.myapps.custom;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.URISyntaxException;

public class PathUtils {

    /**
     * The lint check is suppressed because DocumentsContract needs API 19, and needToCheckUri
     * guards those calls at runtime.
     */
    @SuppressLint("NewApi")
    public static String getPath(final Context context, final Uri uriParam) throws URISyntaxException {

        // API 19 is KitKat; on older versions document Uris are never rewritten and the Uri goes
        // straight to the scheme checks below.
        final boolean needToCheckUri = Build.VERSION.SDK_INT >= 19;
        String selection = null;
        String[] selectionArgs = null;
        Uri uri = uriParam;
        // Uri is different in versions after KITKAT (Android 4.4), we need to
        // deal with different Uris.
        if (needToCheckUri && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Ids look like "primary:DCIM/a.jpg". The text after the colon is joined onto
                // primary external storage, giving "<storage>/DCIM/a.jpg", only when the id
                // names the primary volume; other volumes give null.
                final String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Media ids look like "image:17". Type "image" switches to the images collection
                // with selection "_id=?" and argument "17", so the query below fetches just that
                // row.
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Only the DATA column is asked for; selection and selectionArgs are still null unless
            // the media branch set them.
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // Any exception here, such as a null cursor or a missing column, is caught and
                // ends in the null return; finally closes the cursor whenever one was opened.
                cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read, and an empty result falls through to null.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                // Eat it
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        // The literal's equals() is called on the authority, so a Uri with no authority gives
        // false rather than throwing; the other two checks work the same way.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
