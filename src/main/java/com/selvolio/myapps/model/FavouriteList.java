package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The favourite posts, kept in preferences through PrefUtils.
 */
public class FavouriteList {

    @SerializedName("postDetailsArrayList")
    public ArrayList<PostDetails> postDetailsArrayList;

}
