/*
 * Saves and reloads app model objects through ComplexPreferences, using one named preference file
 * per model and a single key inside it. Each setter puts the object and commits. Each getter reads
 * that key back into the given class. The clear methods call clearObject and then commit on the
 * same file. A writer and its reader must use identical file and key strings, or they address
 * different stores. Nothing here checks for an absent value, so callers get whatever getObject
 * returns.
 */
package com.selvolio.myapps.custom;

import android.content.Context;

import com.selvolio.myapps.model.AdvertisementListModel;
import com.selvolio.myapps.model.FavouriteList;
import com.selvolio.myapps.model.LoginDetailsModel;
import com.selvolio.myapps.model.NotificationDetailModelList;
import com.selvolio.myapps.model.PostList;
import com.selvolio.myapps.model.SearchUserDetailModel;

public class PrefUtils {

    /**
     * Stored in "favourite_prefs" under "favourite_prefs_value"; getFavorites reads the same pair
     * despite its different spelling.
     */
    public static void setFavourites(FavouriteList otherPref, Context context) {
        ComplexPreferences complexOtherPreferences = ComplexPreferences.getComplexPreferences(context, "favourite_prefs",
                Context.MODE_PRIVATE);
        complexOtherPreferences.putObject("favourite_prefs_value", otherPref);
        complexOtherPreferences.commit();
    }


    public static FavouriteList getFavorites(Context context) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "favourite_prefs", Context.MODE_PRIVATE);
        FavouriteList profile = complexPreferences.getObject("favourite_prefs_value", FavouriteList.class);
        return profile;
    }

    /**
     * Uses the "not_prefs" file, which is separate from the "notification_pref" file used by
     * setNotification and getNotification, so the two never overwrite each other.
     */
    public static void setNotificationPost(PostList otherPref, Context context) {
        ComplexPreferences complexOtherPreferences = ComplexPreferences.getComplexPreferences(context, "not_prefs",
                Context.MODE_PRIVATE);
        complexOtherPreferences.putObject("not_prefs_value", otherPref);
        complexOtherPreferences.commit();
    }

    public static PostList getNotificationPost(Context context) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "not_prefs", Context.MODE_PRIVATE);
        PostList profile = complexPreferences.getObject("not_prefs_value", PostList.class);
        return profile;
    }

    /**
     * Stored in "user_pref"; getUser reads it and clearCurrentUser empties the same file.
     */
    public static void setUser(LoginDetailsModel otherPref, Context context) {
        ComplexPreferences complexOtherPreferences = ComplexPreferences.getComplexPreferences(context, "user_pref",
                Context.MODE_PRIVATE);
        complexOtherPreferences.putObject("user_pref_value", otherPref);
        complexOtherPreferences.commit();
    }

    /**
     * Clears the whole "user_pref" store through clearObject, not only the "user_pref_value" key.
     */
    public static void clearCurrentUser(Context context) {
        ComplexPreferences complexOtherPreferences = ComplexPreferences.getComplexPreferences(context, "user_pref",
                Context.MODE_PRIVATE);
        complexOtherPreferences.clearObject();
        complexOtherPreferences.commit();
    }

    /**
     * Callers such as BusinessDirectoryFragment read user_id straight off the result, so setUser
     * must have stored a user first.
     */
    public static LoginDetailsModel getUser(Context context) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "user_pref", Context.MODE_PRIVATE);
        LoginDetailsModel profile = complexPreferences.getObject("user_pref_value", LoginDetailsModel.class);
        return profile;
    }

    /**
     * Stored in "adver_list_prefs"; clearAdvertisementList and getAdvertisementList use the same
     * file and key.
     */
    public static void setAdvertisementList(AdvertisementListModel otherPref, Context context) {
        ComplexPreferences complexOtherPreferences = ComplexPreferences.getComplexPreferences(context, "adver_list_prefs",
                Context.MODE_PRIVATE);
        complexOtherPreferences.putObject("adver_list_prefs_value", otherPref);
        complexOtherPreferences.commit();
    }

    public static void clearAdvertisementList(Context context) {
        ComplexPreferences complexOtherPreferences = ComplexPreferences.getComplexPreferences(context, "adver_list_prefs",
                Context.MODE_PRIVATE);
        complexOtherPreferences.clearObject();
        complexOtherPreferences.commit();
    }

    public static AdvertisementListModel getAdvertisementList(Context context) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "adver_list_prefs", Context.MODE_PRIVATE);
        AdvertisementListModel profile = complexPreferences.getObject("adver_list_prefs_value", AdvertisementListModel.class);
        return profile;
    }

    /**
     * Stored in "userprof_list_prefs" under "userprof_list_prefs_value"; this file has no clear
     * method here.
     */
    public static void setUserProfileDetail(SearchUserDetailModel otherPref, Context context) {
        ComplexPreferences complexOtherPreferences = ComplexPreferences.getComplexPreferences(context, "userprof_list_prefs",
                Context.MODE_PRIVATE);
        complexOtherPreferences.putObject("userprof_list_prefs_value", otherPref);
        complexOtherPreferences.commit();
    }

    public static SearchUserDetailModel getUserProfileDetail(Context context) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "userprof_list_prefs", Context.MODE_PRIVATE);
        SearchUserDetailModel profile = complexPreferences.getObject("userprof_list_prefs_value", SearchUserDetailModel.class);
        return profile;
    }

    /**
     * Stored in "notification_pref"; clearCurrentNotification empties that file and
     * getNotification reads it back.
     */
    public static void setNotification(NotificationDetailModelList otherPref, Context context) {
        ComplexPreferences complexOtherPreferences = ComplexPreferences.getComplexPreferences(context, "notification_pref",
                Context.MODE_PRIVATE);
        complexOtherPreferences.putObject("notification_pref_value", otherPref);
        complexOtherPreferences.commit();
    }

    public static void clearCurrentNotification(Context context) {
        ComplexPreferences complexOtherPreferences = ComplexPreferences.getComplexPreferences(context, "notification_pref",
                Context.MODE_PRIVATE);
        complexOtherPreferences.clearObject();
        complexOtherPreferences.commit();
    }

    public static NotificationDetailModelList getNotification(Context context) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "notification_pref", Context.MODE_PRIVATE);
        NotificationDetailModelList profile = complexPreferences.getObject("notification_pref_value", NotificationDetailModelList.class);
        return profile;
    }
}
