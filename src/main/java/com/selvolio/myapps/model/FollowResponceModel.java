/*
 * Gson fills followDetails from result, each entry a FollowDetail for one follower.
 */
package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The followers reply.
 */
public class FollowResponceModel {

    @SerializedName("result")
    public ArrayList<FollowDetail> followDetails;

}
