package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * One user found by the search; the list reads mobile directly and the rest through getters.
 */
public class SearchUserDetailModel {

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("username")
    public String username;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("image")
    public String image;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getImage() {
        return image;
    }

}
