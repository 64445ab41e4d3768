package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of advertisements; total is the last page index. Also cached in preferences.
 */
public class AdvertisementListModel {

    @SerializedName("result")
    public ArrayList<AdvertisementDetailModel> advertisementDetailModelArrayList;

    @SerializedName("total")
    public int total;

}
