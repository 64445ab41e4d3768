/*
 * Gson model of one entry in a push payload; the service opens url from the first result entry of
 * a NOTIFICATION push and reads from_user_id from a FOLLOW push.
 */
package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

public class DetailsModel {

    @SerializedName("message")
    public String message;

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    @SerializedName("image_large")
    public String image_large;

    @SerializedName("video_url")
    public String video_url;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("from_user_id")
    public String from_user_id;

    @SerializedName("url")
    public String url;


}
