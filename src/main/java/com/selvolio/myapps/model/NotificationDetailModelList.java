package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The saved push history, kept in preferences through PrefUtils.
 */
public class NotificationDetailModelList {

    @SerializedName("notificationResponseArrayList")
    public ArrayList<NotificationResponse> notificationResponseArrayList;

}
