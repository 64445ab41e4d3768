package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Business directory reply: all entries, or only the user's own entry.
 */
public class BusinessDirectoryResponce {

    @SerializedName("result")
    public ArrayList<BusinessDirectoryDetailModel> businessDirectoryDetailModels;

}
