package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * One audio of a folder; the row plays audio_url.
 */
public class AudioDetailModel {

    @SerializedName("audio_url")
    public String audio_url;

}
