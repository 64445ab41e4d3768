package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a folder: the large and the medium URL.
 */
public class NewsDetailModel {

    @SerializedName("large")
    public String large;

    @SerializedName("med")
    public String med;

}
