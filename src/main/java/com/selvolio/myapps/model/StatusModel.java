/*
 * Gson model of a reply whose four fields, user_status and last_contact_id included, are all kept
 * as strings.
 */
package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

public class StatusModel {
    @SerializedName("response")
    public String response;

    @SerializedName("message")
    public String message;

    @SerializedName("user_status")
    public String user_status;

    @SerializedName("last_contact_id")
    public String last_contact_id;


}
