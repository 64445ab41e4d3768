package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * The about-us reply; AboutUsActivity shows getText().
 */
public class AboutUsResponse {

    @SerializedName("text")
    public String text;

    public String getText() {
        return text;
    }

}
