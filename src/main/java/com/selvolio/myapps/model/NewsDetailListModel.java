package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a folder's images; total is the last page index.
 */
public class NewsDetailListModel {

    @SerializedName("result")
    public ArrayList<NewsDetailModel> newsDetailModelArrayList;

    @SerializedName("total")
    public int total;

}
