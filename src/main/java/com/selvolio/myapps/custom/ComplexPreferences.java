/*
 * Stores objects in a named SharedPreferences file as Gson JSON strings and reads them back into a
 * class the caller names.
 */
package com.selvolio.myapps.custom;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps whole objects in a preferences file as Gson text.
 */
public class ComplexPreferences {

    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private ComplexPreferences(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
        // One editor is created per instance and reused, so puts and clears build up until
        // commit() writes them all at once.
        editor = preferences.edit();
    }

    public static ComplexPreferences getComplexPreferences(Context context, String name, int mode) {
        return new ComplexPreferences(context, name, mode);
    }

    public void putObject(String key, Object object) {
        editor.putString(key, GSON.toJson(object));
    }

    public void clearObject() {
        editor.clear();
    }

    public void commit() {
        editor.commit();
    }

    /**
     * Reads the saved file, not the editor, so a put that has not been committed is not seen; a
     * missing key returns null.
     */
    public <T> T getObject(String key, Class<T> a) {
        String json = preferences.getString(key, null);
        return json == null ? null : GSON.fromJson(json, a);
    }
}
