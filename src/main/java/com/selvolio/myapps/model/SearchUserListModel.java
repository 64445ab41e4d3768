package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of user search results; total is the last page index.
 */
public class SearchUserListModel {

    @SerializedName("result")
    public ArrayList<SearchUserDetailModel> searchUserDetailModelArrayList;

    @SerializedName("total")
    public int total;

}
