/*
 * Gson model of one post from a push payload; every value, counts and flags included, arrives as a
 * String. The service reads fields only from the first result entry: title, created_at,
 * description, image_large, gif, video_url, audio_url, folder_id and api_type become intent
 * extras, and post_id is parsed as the notification id.
 */
package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

public class PostDetails {

    @SerializedName("notification_id")
    public String notification_id;

    @SerializedName("post_id")
    public String post_id;

    @SerializedName("folder_id")
    public String folder_id;

    @SerializedName("tagline")
    public String tagline;

    @SerializedName("likes")
    public String likes;

    @SerializedName("comments")
    public String comments;

    @SerializedName("views")
    public String views;

    @SerializedName("shares")
    public String shares;

    @SerializedName("followers")
    public String followers;

    @SerializedName("followings")
    public String followings;

    @SerializedName("is_active")
    public String is_active;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("api_type")
    public String api_type;

    @SerializedName("post_type")
    public String post_type;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("image")
    public String image;

    @SerializedName("image_large")
    public String image_large;

    @SerializedName("audio_url")
    public String audio_url;

    @SerializedName("gif")
    public String gif;

    @SerializedName("video_url")
    public String video_url;

    @SerializedName("video_med")
    public String video_med;

    @SerializedName("video_large")
    public String video_large;

    @SerializedName("feed_url")
    public String feed_url;

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("username")
    public String username;

    @SerializedName("mobile")
    public String mobile;

    /**
     * Not annotated, so Gson fills it only from a JSON key spelled isFavourite; with no such key
     * it stays false, because the implicit constructor runs this initializer.
     */
    public boolean isFavourite=false;
}
