/*
 * Holds one business directory entry as Gson fills it from a BusinessDirectoryResponce result
 * list. Its fields are public, with no accessors or logic, so a reader gets each JSON value as it
 * arrived.
 */
package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one business directory entry. Every field, id included, arrives as a string.
 */
public class BusinessDirectoryDetailModel {

    @SerializedName("id")
    public String id;

    @SerializedName("company_name")
    public String company_name;

    @SerializedName("about_company")
    public String about_company;

    @SerializedName("profession")
    public String profession;

    @SerializedName("address")
    public String address;

    @SerializedName("area")
    public String area;

    @SerializedName("city")
    public String city;

    @SerializedName("state")
    public String state;

    @SerializedName("pincode")
    public String pincode;

    @SerializedName("email")
    public String email;

    @SerializedName("website")
    public String website;

    @SerializedName("image")
    public String image;

    /**
     * show_mobile is a string like the rest, and nothing in this class links it to mobile.
     */
    @SerializedName("show_mobile")
    public String show_mobile;

    @SerializedName("mobile")
    public String mobile;

}
