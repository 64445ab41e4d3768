package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * One temple: name, address, picture and where it is (as strings, like the Places results).
 */
public class TempleDetailModel {

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("image")
    public String image;

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;
}
