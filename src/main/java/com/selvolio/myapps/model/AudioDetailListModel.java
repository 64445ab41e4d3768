package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a folder's audios; total is the last page index.
 */
public class AudioDetailListModel {

    @SerializedName("result")
    public ArrayList<AudioDetailModel> audioDetailModelArrayList;

    @SerializedName("total")
    public int total;

}
