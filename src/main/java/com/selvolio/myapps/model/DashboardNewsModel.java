package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * One news source: its name, logo image and the page URL it opens.
 */
public class DashboardNewsModel {

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;

    @SerializedName("url")
    public String url;

}
