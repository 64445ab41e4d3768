/*
 * Gson fills dashboardNewsModels from the reply's result array; it stays null when that key is
 * absent.
 */
package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The local news sources reply.
 */
public class DashboardNewsResponse {

    @SerializedName("result")
    public ArrayList<DashboardNewsModel> dashboardNewsModels;

}
