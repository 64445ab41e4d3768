/*
 * Payload shape for NOTIFICATION pushes, which use the first result entry's url, and FOLLOW
 * pushes, which use follow's from_user_id.
 */
package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseModel {

    @SerializedName("result")
    public ArrayList<DetailsModel> detailsModels;

    @SerializedName("follow")
    public DetailsModel detailsModels1;

}
