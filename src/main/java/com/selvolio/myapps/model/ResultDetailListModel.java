package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Google Places nearby search reply; the places are under "results".
 */
public class ResultDetailListModel {

    @SerializedName("results")
    public ArrayList<ResultDetailModel> resultDetailModelArrayList;

    public ArrayList<ResultDetailModel> getResultDetailModelArrayList() {
        return resultDetailModelArrayList;
    }

}
