/*
 * Gson fills the temple list from the reply's result array; it stays null when the key is missing.
 */
package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The temples FETCHTEMPLE answers.
 */
public class TempleListModel {

    @SerializedName("result")
    public ArrayList<TempleDetailModel> templeDetailModelArrayList;
}
