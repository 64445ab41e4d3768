/*
 * Gson target for a push payload; the service reads only entry 0 of result, and an absent result
 * key leaves that list null rather than empty.
 */
package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostList {

    @SerializedName("result")
    public ArrayList<PostDetails> postDetailsArrayList;

    @SerializedName("user_detail")
    public ArrayList<LoginDetailsModel> userDetailsList;

    @SerializedName("followings")
    public ArrayList<FollowingsDetails> followingsDetails;

    @SerializedName("total")
    public int total;

}
