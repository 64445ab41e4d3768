package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * One follower: user1_id is the follower's id, shown by username or, when blank, mobile.
 */
public class FollowDetail {

    @SerializedName("user1_id")
    public String user1_id;

    @SerializedName("username")
    public String username;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("image")
    public String image;

}
