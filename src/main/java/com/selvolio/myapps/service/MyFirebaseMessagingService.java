/*
 * Receives Firebase Cloud Messaging pushes, saves each one to a notification history kept through
 * PrefUtils, and turns data pushes into system notifications that open a chosen screen.
 * onMessageReceived loads the history, appends the new message and saves it, then sends a
 * notification body to handleNotification and a data map to handleDataMessage. handleNotification
 * acts only in the foreground, broadcasting the body locally and playing a sound.
 * handleDataMessage reads the "data" object, maps click_action to a target intent filled from the
 * parsed payload, derives an id, and passes everything to one of two show methods that differ only
 * in attaching an image URL.
 */
package com.selvolio.myapps.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selvolio.myapps.activities.AdvertisementDetailPageActivity;
import com.selvolio.myapps.activities.OthersProfileActivity;
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.SplashActivity;
import com.selvolio.myapps.activities.VideoGIFImageActivity;
import com.selvolio.myapps.activities.common_activities.ExoPlayerWithContentActivity;
import com.selvolio.myapps.activities.common_activities.FullScreenDarshanActivity;
import com.selvolio.myapps.activities.common_activities.FullScreenGIFActivity;
import com.selvolio.myapps.activities.common_activities.YoutubeVideoViewActivity;
import com.selvolio.myapps.activities.dashboard.activities.DailyDarshanActivity;
import com.selvolio.myapps.activities.dashboard.activities.FeedsActivity;
import com.selvolio.myapps.activities.dashboard.activities.MessagesActivity;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.AdvertisementListModel;
import com.selvolio.myapps.model.NotificationDetailModelList;
import com.selvolio.myapps.model.NotificationResponse;
import com.selvolio.myapps.model.PostList;
import com.selvolio.myapps.model.ResponseModel;
import com.selvolio.myapps.util.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * History loaded from PrefUtils on every message; when loading throws, it is replaced by a new
     * empty object so the new entry still has somewhere to go.
     */
    NotificationDetailModelList notificationDetailModelList;
    /**
     * Entry list of that history; the new message is appended here and the list is set back on the
     * history before saving.
     */
    ArrayList<NotificationResponse> notificationResponseArrayList;
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Set to a new NotificationUtils each time a show method runs; handleNotification uses its own
     * local instance instead.
     */
    private NotificationUtils notificationUtils;
    /**
     * Last data payload parsed in onMessageReceived; each message overwrites it before handing it
     * to handleDataMessage.
     */
    JSONObject json;

    /**
     * Each new FCM token is stored as regId in "ah_firebase", where the sign-in screens read the
     * notification_id they send with LOGIN, and announced to a shown LoginOptionsActivity.
     */
    @Override
    public void onNewToken(String token) {
        getSharedPreferences("ah_firebase", 0).edit().putString("regId", token).apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        // A failed load, including a null history object, which makes the field access below
        // throw, falls back to a fresh history with an empty list.
        try {
            notificationDetailModelList = PrefUtils.getNotification(getBaseContext());
            notificationResponseArrayList = notificationDetailModelList.notificationResponseArrayList;
        } catch (Exception e) {
            e.printStackTrace();
            notificationDetailModelList = new NotificationDetailModelList();
            notificationResponseArrayList = new ArrayList<>();
        }

        // If a loaded history holds a null list, the add throws, the message is not saved, and
        // handling below still goes on.
        try {
            // The entry stores the data map in its text form, for example {title=Hi} for a single
            // key, and always starts unread.
            NotificationResponse notificationResponse = new NotificationResponse(remoteMessage.getData().toString(), false);
            notificationResponseArrayList.add(notificationResponse);
            notificationDetailModelList.notificationResponseArrayList = notificationResponseArrayList;
            // Saved before any notification is built, so a push that later fails to parse is still
            // in the history.
            PrefUtils.setNotification(notificationDetailModelList, getBaseContext());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", "adding");
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            // A message carrying both a notification part and a data part goes through both
            // handlers, in this order.
            handleNotification(remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                // The data map's text form is parsed as JSON; any exception here or inside
                // handleDataMessage, such as from a missing key or an empty result list, is only
                // logged, and nothing after the failing step runs.
                json = new JSONObject(remoteMessage.getData().toString());
                handleDataMessage(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Acts only while NotificationUtils reports the app in the foreground; in the background this
     * method does nothing with the body.
     */
    private void handleNotification(String message) {
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            // Receivers registered with LocalBroadcastManager for "pushNotification" get the body
            // under the "message" extra; the broadcast stays inside this app's process.
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

            // play notification sound
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.playNotificationSound();
        }
    }

    /**
     * Builds the notification for one data push: the target intent from click_action, its extras
     * from the parsed "payload", then the text-only or big-image style from imageUrl.
     */
    private void handleDataMessage(JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());

        String title = null;
        String message = null;
        String click_action=null;
        boolean isBackground = false;
        String imageUrl = null;
        String timestamp = null;
        Intent resultIntent = null;
        JSONObject payload = null;
        // Assigned only in the try/catch below, which covers both a parsed post_id and the random
        // fallback.
        int id;

        // All keys are read in one try, in this order, so the first missing key leaves every later
        // field unset. A missing "image" key is read as empty and takes the text-only path. A
        // missing "timestamp" key also leaves payload null, and handling then fails below and
        // ends in the caller's catch.
        try {
            JSONObject data = json.getJSONObject("data");
            title = data.getString("title");
            click_action = data.getString("click_action");
            message = data.getString("message");
            isBackground = data.getBoolean("is_background");
            imageUrl = data.optString("image");
            timestamp = data.getString("timestamp");
            payload = data.getJSONObject("payload");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e(TAG, "title: " + title);
        Log.e(TAG, "message: " + message);
        Log.e(TAG, "isBackground: " + isBackground);
        Log.e(TAG, "payload: " + payload.toString());
        Log.e(TAG, "imageUrl: " + imageUrl);
        Log.e(TAG, "timestamp: " + timestamp);
        Log.e(TAG, "click_action: " + click_action);

        // One Gson instance serves every parse here; the ADVERTISEMENT, NOTIFICATION and FOLLOW
        // branches reparse the same payload into other model classes.
        Gson gson = new GsonBuilder().create();
        // Branches that read entry 0 of result throw when result is absent or empty, and the
        // caller's catch ends handling. MAIN, DAILY_DARSHAN_IMAGE, ADVERTISEMENT, NOTIFICATION,
        // FOLLOW and the default branch never read it.
        PostList postList = gson.fromJson(payload.toString(), PostList.class);

        // For example, post_id "1234" gives id 1234, while a missing result list or a post_id of
        // "12a" gives a random id below 999000.
        try {
            id = Integer.parseInt(postList.postDetailsArrayList.get(0).post_id);
        } catch (Exception e){
            e.printStackTrace();
            id = new Random().nextInt(999000);
        }

        // Matching ignores case and the first match wins, so "video" and "VIDEO" both open
        // PlayVideoActivity; any unlisted value reaches the SplashActivity default at the end.
        if (click_action.equalsIgnoreCase("MAIN")) {
            resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        else if (click_action.equalsIgnoreCase("DAILY_DARSHAN_IMAGE")){
            resultIntent = new Intent(getApplicationContext(), DailyDarshanActivity.class);
            resultIntent.putExtra("from_notification", true);
            // A fixed api_type of "2" is passed rather than one from the payload, so this branch
            // needs no result entry.
            resultIntent.putExtra("api_type", "2");
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        else if (click_action.equalsIgnoreCase("GIF")) {
            resultIntent = new Intent(getApplicationContext(), FullScreenGIFActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("type", "gif");
            // The GIF URL goes under "url" here, while HOME_PAGE_GIF and the *_GIF branches send
            // it under "gif" to a different activity.
            resultIntent.putExtra("url", postList.postDetailsArrayList.get(0).gif);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (click_action.equalsIgnoreCase("IMAGE_NOTIFICATION")) {
            resultIntent = new Intent(getApplicationContext(), FullScreenDarshanActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("type", "image");
            // IMAGE_NOTIFICATION sends image_large under "url"; the other image branches send it
            // under "image_large".
            resultIntent.putExtra("url", postList.postDetailsArrayList.get(0).image_large);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (click_action.equalsIgnoreCase("VIDEO")) {
            resultIntent = new Intent(getApplicationContext(), PlayVideoActivity.class);
            resultIntent.putExtra("from_notification", true);
            // PlayVideoActivity always gets its media under "video"; the audio branches below
            // reuse that key for audio_url.
            resultIntent.putExtra("video", postList.postDetailsArrayList.get(0).video_url);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (click_action.equalsIgnoreCase("HOME_PAGE_IMAGE")) {
            // Built the same way as the five *_IMAGE category branches below, so a change to these
            // extras belongs in both places.
            resultIntent = new Intent(getApplicationContext(), VideoGIFImageActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("type", "image");
            resultIntent.putExtra("title", postList.postDetailsArrayList.get(0).title);
            resultIntent.putExtra("date", postList.postDetailsArrayList.get(0).created_at);
            resultIntent.putExtra("description", postList.postDetailsArrayList.get(0).description);
            resultIntent.putExtra("image_large", postList.postDetailsArrayList.get(0).image_large);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (click_action.equalsIgnoreCase("HOME_PAGE_VIDEO")) {
            // Matches the five *_VIDEO category branches below; image_large travels with
            // video_url, unlike in the VIDEO branch.
            resultIntent = new Intent(getApplicationContext(), ExoPlayerWithContentActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("type", "video");
            resultIntent.putExtra("title", postList.postDetailsArrayList.get(0).title);
            resultIntent.putExtra("date", postList.postDetailsArrayList.get(0).created_at);
            resultIntent.putExtra("description", postList.postDetailsArrayList.get(0).description);
            resultIntent.putExtra("video_url", postList.postDetailsArrayList.get(0).video_url);
            resultIntent.putExtra("image_large", postList.postDetailsArrayList.get(0).image_large);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (click_action.equalsIgnoreCase("HOME_PAGE_GIF")) {
            // Matches the five *_GIF category branches below.
            resultIntent = new Intent(getApplicationContext(), VideoGIFImageActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("type", "gif");
            resultIntent.putExtra("title", postList.postDetailsArrayList.get(0).title);
            resultIntent.putExtra("date", postList.postDetailsArrayList.get(0).created_at);
            resultIntent.putExtra("description", postList.postDetailsArrayList.get(0).description);
            resultIntent.putExtra("gif", postList.postDetailsArrayList.get(0).gif);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (click_action.equalsIgnoreCase("HOME_PAGE_AUDIO")) {
            resultIntent = new Intent(getApplicationContext(), PlayVideoActivity.class);
            resultIntent.putExtra("from_notification", true);
            // Unlike the *_AUDIO branches, this one leaves imageUrl as read, so a payload image
            // still gives the big-image notification.
            resultIntent.putExtra("video", postList.postDetailsArrayList.get(0).audio_url);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (click_action.equalsIgnoreCase("MAGAZINE_IMAGE")
                || click_action.equalsIgnoreCase("AARTI_IMAGE")
                || click_action.equalsIgnoreCase("FESTIVAL_IMAGE")
                || click_action.equalsIgnoreCase("NEWS_IMAGE")
                || click_action.equalsIgnoreCase("OTHER_IMAGE")) {
            Log.e("image", "123");
            // Same extras as HOME_PAGE_IMAGE above.
            resultIntent = new Intent(getApplicationContext(), VideoGIFImageActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("type", "image");
            resultIntent.putExtra("title", postList.postDetailsArrayList.get(0).title);
            resultIntent.putExtra("date", postList.postDetailsArrayList.get(0).created_at);
            resultIntent.putExtra("description", postList.postDetailsArrayList.get(0).description);
            resultIntent.putExtra("image_large", postList.postDetailsArrayList.get(0).image_large);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (click_action.equalsIgnoreCase("MAGAZINE_VIDEO")
                || click_action.equalsIgnoreCase("AARTI_VIDEO")
                || click_action.equalsIgnoreCase("FESTIVAL_VIDEO")
                || click_action.equalsIgnoreCase("NEWS_VIDEO")
                || click_action.equalsIgnoreCase("OTHER_VIDEO")) {
            // Same extras as HOME_PAGE_VIDEO above.
            resultIntent = new Intent(getApplicationContext(), ExoPlayerWithContentActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("type", "video");
            resultIntent.putExtra("title", postList.postDetailsArrayList.get(0).title);
            resultIntent.putExtra("date", postList.postDetailsArrayList.get(0).created_at);
            resultIntent.putExtra("description", postList.postDetailsArrayList.get(0).description);
            resultIntent.putExtra("video_url", postList.postDetailsArrayList.get(0).video_url);
            resultIntent.putExtra("image_large", postList.postDetailsArrayList.get(0).image_large);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (click_action.equalsIgnoreCase("MAGAZINE_GIF")
                || click_action.equalsIgnoreCase("AARTI_GIF")
                || click_action.equalsIgnoreCase("FESTIVAL_GIF")
                || click_action.equalsIgnoreCase("NEWS_GIF")
                || click_action.equalsIgnoreCase("OTHER_GIF")) {
            // Same extras as HOME_PAGE_GIF above.
            resultIntent = new Intent(getApplicationContext(), VideoGIFImageActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("type", "gif");
            resultIntent.putExtra("title", postList.postDetailsArrayList.get(0).title);
            resultIntent.putExtra("date", postList.postDetailsArrayList.get(0).created_at);
            resultIntent.putExtra("description", postList.postDetailsArrayList.get(0).description);
            resultIntent.putExtra("gif", postList.postDetailsArrayList.get(0).gif);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (click_action.equalsIgnoreCase("MAGAZINE_AUDIO")
                || click_action.equalsIgnoreCase("AARTI_AUDIO")
                || click_action.equalsIgnoreCase("FESTIVAL_AUDIO")
                || click_action.equalsIgnoreCase("NEWS_AUDIO")
                || click_action.equalsIgnoreCase("OTHER_AUDIO")
                || click_action.equalsIgnoreCase("AUDIO_NOTIFICATION")) {
            // Clearing imageUrl forces the text-only notification for these six actions, even when
            // the payload carried an image.
            imageUrl = "";
            resultIntent = new Intent(getApplicationContext(), PlayVideoActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("video", postList.postDetailsArrayList.get(0).audio_url);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if (click_action.equalsIgnoreCase("FEEDS")) {
                resultIntent = new Intent(getApplicationContext(), FeedsActivity.class);
                resultIntent.putExtra("from_notification", true);
                // FEEDS and MESSAGE both pass the first post's folder_id and api_type; only the
                // target activity differs.
                resultIntent.putExtra("folder_id", postList.postDetailsArrayList.get(0).folder_id);
                resultIntent.putExtra("api_type", postList.postDetailsArrayList.get(0).api_type);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }else if (click_action.equalsIgnoreCase("MESSAGE")) {
                resultIntent = new Intent(getApplicationContext(), MessagesActivity.class);
                resultIntent.putExtra("from_notification", true);
                resultIntent.putExtra("folder_id", postList.postDetailsArrayList.get(0).folder_id);
                resultIntent.putExtra("api_type", postList.postDetailsArrayList.get(0).api_type);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        } else if (click_action.equalsIgnoreCase("ADVERTISEMENT")) {
                // The payload is saved through PrefUtils as soon as the push arrives, before any
                // tap; the intent itself carries no advertisement extras.
                AdvertisementListModel advertisementListModel = gson.fromJson(payload.toString(), AdvertisementListModel.class);
                PrefUtils.setAdvertisementList(advertisementListModel,getApplicationContext());

                resultIntent = new Intent(getApplicationContext(), AdvertisementDetailPageActivity.class);
                resultIntent.putExtra("from_notification", true);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if (click_action.equalsIgnoreCase("NOTIFICATION")) {
                Log.e("devlog", "yes 1");
                 try {
                     // Any failure here, such as a missing result list, an empty list or a null
                     // url, is caught locally and falls back to SplashActivity instead of ending
                     // handling.
                     ResponseModel applyPreBookingModel = gson.fromJson(payload.toString(), ResponseModel.class);
                     // A url that trims to nothing, for example three spaces, opens
                     // SplashActivity; anything else is opened as a URI.
                     if (applyPreBookingModel.detailsModels.get(0).url.trim().length() != 0) {
                         // An implicit view intent, so the system chooses the app that handles the
                         // URI; it carries no from_notification extra.
                         resultIntent = new Intent(Intent.ACTION_VIEW);
                         resultIntent.setData(Uri.parse(applyPreBookingModel.detailsModels.get(0).url));
                         resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                     } else {
                         resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
                         resultIntent.putExtra("from_notification", true);
                         resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                     }
                 }catch (Exception e){
                     e.printStackTrace();
                     resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
                     resultIntent.putExtra("from_notification", true);
                     resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 }

        } else if (click_action.equalsIgnoreCase("FOLLOW")) {
                // Reads from_user_id from the "follow" object; with no such object Gson leaves
                // detailsModels1 null, the access throws, and the caller's catch ends handling.
                ResponseModel applyPreBookingModel = gson.fromJson(payload.toString(), ResponseModel.class);
                resultIntent = new Intent(getApplicationContext(), OthersProfileActivity.class);
                resultIntent.putExtra("from_notification", true);
                resultIntent.putExtra("user_id", applyPreBookingModel.detailsModels1.from_user_id);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        } else if (click_action.equalsIgnoreCase("YOUTUBE_IMAGE")) {
            // Unlike the other post branches, no type or description extra is sent; image_large
            // and video_url travel together.
            resultIntent = new Intent(getApplicationContext(), YoutubeVideoViewActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("title", postList.postDetailsArrayList.get(0).title);
            resultIntent.putExtra("date", postList.postDetailsArrayList.get(0).created_at);
            resultIntent.putExtra("image_large", postList.postDetailsArrayList.get(0).image_large);
            resultIntent.putExtra("video_url", postList.postDetailsArrayList.get(0).video_url);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else {
            // Any click_action not matched above lands here with the same intent as MAIN.
            resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // check for image attachment
        if (TextUtils.isEmpty(imageUrl)) {
            showNotificationMessage(getApplicationContext(), id, title, message, timestamp, resultIntent);
            Log.e("one", "yes");
        } else {
            showNotificationMessageWithBigImage(getApplicationContext(), id, title, message, timestamp, resultIntent, imageUrl);
            Log.e("two", "yes");
        }
    }

    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, int id, String title, String message, String timeStamp, Intent intent) {
        Log.e("devlog", "yes 2");
        // Replaces the notificationUtils field on each call.
        notificationUtils = new NotificationUtils(context);
        // setFlags replaces every flag added while the intent was built, including each branch's
        // FLAG_ACTIVITY_CLEAR_TOP, so the target opens as the root of a new, cleared task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(id, title, message, timeStamp, intent);
    }

    /**
     * Showing notification with text and image
     */
    private void showNotificationMessageWithBigImage(Context context, int id, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        notificationUtils = new NotificationUtils(context);
        // Same flag replacement as the text-only path; the two methods differ only in passing
        // imageUrl on to NotificationUtils.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(id, title, message, timeStamp, intent, imageUrl);
    }


}
