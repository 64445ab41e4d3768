package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * One user that the signed-in user follows; user2_id is the followed user's id.
 */
public class FollowingsDetails {

    @SerializedName("user2_id")
    public String user2_id;

}
