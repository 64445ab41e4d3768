package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the signed-in user (the LOGIN reply, saved by PrefUtils) and for a profile header
 * entry of a PostList. Every field arrives as a string.
 */
public class LoginDetailsModel {

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("username")
    public String username;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("image")
    public String image;

    @SerializedName("followers")
    public String followers;

    @SerializedName("followings")
    public String followings;

    @SerializedName("message")
    public String message;

}
