package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain action reply (like, share, delete, ...); callers only read its message.
 */
public class ResponseDetailModel {

    @SerializedName("message")
    public String message;

}
