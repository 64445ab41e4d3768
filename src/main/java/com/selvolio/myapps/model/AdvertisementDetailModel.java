/*
 * Holds one advertisement read by Gson; each field is filled from the JSON key named in its
 * annotation, and a key missing from the reply leaves its field null.
 */
package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one advertisement. Store links are compared after trim(), so they must not be
 * null.
 */
public class AdvertisementDetailModel {

    @SerializedName("ad_name")
    public String ad_name;

    /**
     * Stored as a string, so a number's leading zeros or plus sign are kept as sent.
     */
    @SerializedName("mobile")
    public String mobile;

    @SerializedName("short_description")
    public String short_description;

    @SerializedName("long_description")
    public String long_description;

    @SerializedName("logo")
    public String logo;

    @SerializedName("large")
    public String large;

    @SerializedName("contact_person")
    public String contact_person;

    @SerializedName("email")
    public String email;

    @SerializedName("website")
    public String website;

    @SerializedName("address")
    public String address;

    @SerializedName("google_store")
    public String google_store;

    @SerializedName("app_store")
    public String app_store;

}
