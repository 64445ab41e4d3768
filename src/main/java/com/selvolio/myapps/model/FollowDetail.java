package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * One follower (user1_id, the follower's id) or one followed user (user2_id, in the followings
 * reply), shown by username or, when blank, mobile.
 */
public class FollowDetail {

    @SerializedName("user1_id")
    public String user1_id;

    @SerializedName("user2_id")
    public String user2_id;

    @SerializedName("username")
    public String username;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("image")
    public String image;

}
