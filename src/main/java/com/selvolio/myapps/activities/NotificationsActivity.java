/*
 * Shows the notifications saved through PrefUtils as a list of cards, lets the user clear them or
 * mark them all read from the options menu, and opens a screen chosen by each notification's
 * click_action when a card is tapped. onCreate loads the saved list into notificationDetailModels
 * and builds CustomAdapter over that same list object, but only when the list is non-empty. The
 * menu handlers, the adapter's binding and its tap handler all read and change that shared list.
 * They write it back through PrefUtils.setNotification by way of the notificationDetailModelList
 * wrapper. Each stored entry holds a raw JSON string whose "data" object supplies title, message,
 * timestamp, click_action and payload.
 */
package com.selvolio.myapps.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvolio.myapps.R;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsActivity extends AppCompatActivity {

    RecyclerView rvNotification;
    /**
     * Stays null when the saved list is empty, because onCreate only creates it for a non-empty
     * list; the menu handlers and onResume rely on the exception this causes to detect the empty
     * case.
     */
    CustomAdapter mAdapter;

    /**
     * The one list that the adapter displays and that every handler changes; CustomAdapter keeps
     * the same reference in folderlist, so assigning a new list to this field, instead of changing
     * its contents, leaves the adapter counting a different list from the one onBindViewHolder
     * reads.
     */
    ArrayList<NotificationResponse> notificationDetailModels = new ArrayList<>();

    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * Wrapper handed to PrefUtils.setNotification; before each save its
     * notificationResponseArrayList is pointed at notificationDetailModels, so the whole current
     * list, read flags included, is what gets stored.
     */
    NotificationDetailModelList notificationDetailModelList = new NotificationDetailModelList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // Must run after setContentView, since it looks the toolbar up in the inflated layout.
        setToolbar();

        rvNotification = findViewById(R.id.rvNotification);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        try {
            // An exception thrown while reading the saved notifications falls back to an empty
            // list, so the size check below still has a list to test.
            notificationDetailModels = PrefUtils.getNotification(NotificationsActivity.this).notificationResponseArrayList;
        }catch (Exception exp){
            notificationDetailModels = new ArrayList<>();
        }
        //Set recycler view
        if (notificationDetailModels.size()>0) {
            // Only a non-empty list gets an adapter; with zero entries the RecyclerView is left
            // without layout manager or adapter, and mAdapter stays null.
            mAdapter = new CustomAdapter(NotificationsActivity.this, notificationDetailModels);
            LinearLayoutManager mgr = new LinearLayoutManager(NotificationsActivity.this);

            // A LinearLayoutManager stacks one card per row; a RecyclerView without a layout
            // manager lays out no items.
            rvNotification.setLayoutManager(mgr);
            rvNotification.setItemAnimator(new DefaultItemAnimator());
            rvNotification.setAdapter(mAdapter);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the clear and mark-all-read items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for the two handled items, even when the dialog is skipped, and false for
        // anything else so the framework can handle it.
        switch (menuItem.getItemId()) {

            case R.id.clear_notification:

                    try {
                        // The result is discarded; the call makes a null mAdapter, meaning
                        // onCreate found no notifications, throw and send control to the catch
                        // that shows the toast instead of the dialog.
                        mAdapter.getItemCount();

                        new AlertDialog.Builder(NotificationsActivity.this)
                                .setTitle("Clear Notifications")
                                .setMessage("Do you want to Clear All Notifications?")

                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The saved copy is cleared before the in-memory list, so
                                        // the stored state is empty even though the list is
                                        // emptied afterwards.
                                        PrefUtils.clearCurrentNotification(NotificationsActivity.this);
                                        Toast.makeText(NotificationsActivity.this, "All Notifications Cleared", Toast.LENGTH_SHORT).show();
                                        // Passing the list to its own removeAll removes every
                                        // element, for example three entries become none; the list
                                        // object itself is kept, so the adapter, which holds that
                                        // same reference, sees the empty contents.
                                        notificationDetailModels.removeAll(notificationDetailModels);
                                        // Redraws with getItemCount now returning zero.
                                        mAdapter.notifyDataSetChanged();
                                        dialog.dismiss();
                                    }
                                })

                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();

                    }catch (Exception exp){
                        exp.printStackTrace();
                        Toast.makeText(NotificationsActivity.this, "No Notifications Available to Clear", Toast.LENGTH_SHORT).show();
                        return true;
                    }

                return true;

            case R.id.mark_all_read:

                try {
                    // Same check as in the clear branch: throws when mAdapter is null, so the
                    // catch shows the toast instead of the dialog.
                    mAdapter.getItemCount();

                    new AlertDialog.Builder(NotificationsActivity.this)
                            .setTitle("Mark All As Read")
                            .setMessage("Do you want to Mark All Notifications as Read?")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // For each entry the flag is set and the whole list is saved
                                    // and redrawn inside the loop, so with three entries the list
                                    // is written three times and only the last write has every
                                    // flag true.
                                    for(int i = 0;i<notificationDetailModels.size();i++){
                                        try {
                                            notificationDetailModels.get(i).isRead = true;
                                            // Points the wrapper at the live list so the save
                                            // includes the flags set so far.
                                            notificationDetailModelList.notificationResponseArrayList = notificationDetailModels;
                                            PrefUtils.setNotification(notificationDetailModelList, getBaseContext());
                                            mAdapter.notifyDataSetChanged();

                                        } catch (Exception exp) {
                                            // Replaces the field with a new empty list; the loop
                                            // condition then reads a size of zero and stops, while
                                            // the adapter keeps its reference to the old list.
                                            notificationDetailModels = new ArrayList<>();
                                        }

                                    }
                                    dialog.dismiss();
                                }
                            })

                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();

                }catch (Exception exp){
                    exp.printStackTrace();
                    Toast.makeText(NotificationsActivity.this, "No Notifications Available to Mark All As Read", Toast.LENGTH_SHORT).show();
                    return true;
                }

                return true;

            default:
                return false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Repaints every card when returning from a screen opened by a tap, since the tap
            // handler saves the read flag but does not notify the adapter; this is where a tapped
            // gray card turns white. With no adapter the null mAdapter throws and is only logged.
            mAdapter.notifyDataSetChanged();
        }catch (Exception exp){
            exp.printStackTrace();
        }
    }

    /**
     * Initialize toolbar
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Notifications");
            // Title text is drawn white.
            toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
            setSupportActionBar(toolbar);

            // The back arrow finishes the activity, returning to the screen below it in the back
            // stack.
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Binds each saved notification to an item_notification card and turns a tap into navigation
     * chosen by the entry's click_action.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

        /**
         * Used only for the item count; binding reads the activity's notificationDetailModels, so
         * the two must stay the same list object.
         */
        private ArrayList<NotificationResponse> folderlist;

        Context context;

        public CustomAdapter(Context context, ArrayList<NotificationResponse> folderlist) {
            this.context = context;
            this.folderlist = folderlist;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself; the parent is
            // still passed so the item layout's layout params are resolved against it.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            JSONObject notification_data = null;

            try {
                // Parses the raw JSON string and keeps only its nested "data" object; if the
                // string does not parse or has no "data" object, notification_data ends up null.
                notification_data = new JSONObject(notificationDetailModels.get(position).notificationData);

                notification_data = notification_data.getJSONObject("data");


            } catch (JSONException e) {
                e.printStackTrace();
                notification_data = null;
            }

            String title = null, message = null, timestamp = null;
            JSONObject payload = null;
            // The four reads run in order inside one try, so the first missing key stops the rest:
            // for data holding title and message but no timestamp, title and message are set while
            // timestamp and payload stay null. A null notification_data throws on the first read
            // and leaves all four null.
            try {
                title = notification_data.getString("title");
                message = notification_data.getString("message");
                timestamp = notification_data.getString("timestamp");
                payload = notification_data.getJSONObject("payload");
            }catch (Exception exp){
                exp.printStackTrace();
            }

            Gson gson = new GsonBuilder().create();

            // Gson builds the PostList from the payload's JSON text; with no payload the model is
            // null.
            PostList userOrderListModel = payload == null ? null : gson.fromJson(payload.toString(), PostList.class);

            Log.e("isRead 1", ""+ notificationDetailModels.get(position).isRead);
            // Read entries get a white card and unread ones gray; the color is set on every bind
            // because a recycled holder keeps the previous row's color.
            if(notificationDetailModels.get(position).isRead){
                holder.cvNotification.setCardBackgroundColor(Color.WHITE);
            }else {
                holder.cvNotification.setCardBackgroundColor(Color.GRAY);
            }

            // TextView treats a null text as empty, so missing fields show blank rather than text
            // left over from a recycled row.
            holder.tvTitle.setText(title);
            holder.tvMessage.setText(message);
            holder.tvDate.setText(timestamp);
            // The listener captures this bind's position and the PostList parsed above;
            // click_action and the raw payload are read again from the list when the tap happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    JSONObject notification_data2 = null;

                    try {
                        // The entry's JSON is parsed again at tap time because the bind step kept
                        // neither click_action nor the raw payload object.
                        notification_data2 = new JSONObject(notificationDetailModels.get(position).notificationData);

                        notification_data2 = notification_data2.getJSONObject("data");


                    } catch (JSONException e) {
                        e.printStackTrace();
                        notification_data2 = null;
                    }

                    // Starts as an empty string so that, when click_action cannot be read, no
                    // named case matches and the final branch opens SplashActivity. If
                    // click_action is read but payload is missing, payload2 stays null.
                    String click_action = "";
                    JSONObject payload2 = null;
                    try {
                        click_action = notification_data2.getString("click_action");
                        payload2 = notification_data2.getJSONObject("payload");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        // Marks the tapped entry read and saves the full list before navigating;
                        // the card's color changes only on the next bind, such as the refresh in
                        // onResume.
                        notificationDetailModels.get(position).isRead = true;
                        notificationDetailModelList.notificationResponseArrayList = notificationDetailModels;
                        PrefUtils.setNotification(notificationDetailModelList, getBaseContext());
                        Log.e("isRead 2", ""+ notificationDetailModels.get(position).isRead);

                    } catch (Exception exp) {
                        // Assigns a new empty list to the field; the adapter keeps its own
                        // reference to the old one.
                        notificationDetailModels = new ArrayList<>();
                    }

                    Log.e("yes","notification item"+click_action);

                    // click_action is compared ignoring case, so "main" and "MAIN" take the same
                    // branch; branches are tested top to bottom and the first match wins. Every
                    // intent launched here carries from_notification set to false.
                    if(click_action.equalsIgnoreCase("MAIN")){
                        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                        intent.putExtra("from_notification",false);
                        startActivity(intent);
                    }else if(click_action.equalsIgnoreCase("DAILY_DARSHAN_IMAGE")){

                        Log.e("yes","here"+click_action);
                        // Most branches take their extras from the first post of the PostList
                        // built at bind time, so they need a payload holding at least one post.
                        Intent intent = new Intent(getApplicationContext(), DailyDarshanActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("api_type","2");
                        intent.putExtra("url",userOrderListModel.postDetailsArrayList.get(0).image_large);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("GIF")){
                        Intent intent = new Intent(getApplicationContext(), FullScreenGIFActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("type","gif");
                        intent.putExtra("url",userOrderListModel.postDetailsArrayList.get(0).gif);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("IMAGE_NOTIFICATION")){
                        Intent intent = new Intent(getApplicationContext(), FullScreenDarshanActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("type","image");
                        intent.putExtra("url",userOrderListModel.postDetailsArrayList.get(0).image_large);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("VIDEO")){
                        // Video and audio actions both open PlayVideoActivity with the media URL
                        // under the "video" extra.
                        Intent intent = new Intent(getApplicationContext(), PlayVideoActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("video",userOrderListModel.postDetailsArrayList.get(0).video_url);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("HOME_PAGE_IMAGE")){
                        Intent intent = new Intent(getApplicationContext(), VideoGIFImageActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("type","image");
                        intent.putExtra("title",userOrderListModel.postDetailsArrayList.get(0).title);
                        intent.putExtra("date",userOrderListModel.postDetailsArrayList.get(0).created_at);
                        intent.putExtra("description",userOrderListModel.postDetailsArrayList.get(0).description);
                        intent.putExtra("image_large",userOrderListModel.postDetailsArrayList.get(0).image_large);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("HOME_PAGE_VIDEO")){
                        Intent intent = new Intent(getApplicationContext(), ExoPlayerWithContentActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("type","video");
                        intent.putExtra("title",userOrderListModel.postDetailsArrayList.get(0).title);
                        intent.putExtra("date",userOrderListModel.postDetailsArrayList.get(0).created_at);
                        intent.putExtra("description",userOrderListModel.postDetailsArrayList.get(0).description);
                        intent.putExtra("video_url",userOrderListModel.postDetailsArrayList.get(0).video_url);
                        intent.putExtra("image_large",userOrderListModel.postDetailsArrayList.get(0).image_large);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("HOME_PAGE_GIF")){
                        Intent intent = new Intent(getApplicationContext(), VideoGIFImageActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("type","gif");
                        intent.putExtra("title",userOrderListModel.postDetailsArrayList.get(0).title);
                        intent.putExtra("date",userOrderListModel.postDetailsArrayList.get(0).created_at);
                        intent.putExtra("description",userOrderListModel.postDetailsArrayList.get(0).description);
                        intent.putExtra("gif",userOrderListModel.postDetailsArrayList.get(0).gif);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("HOME_PAGE_AUDIO")){
                        Intent intent = new Intent(getApplicationContext(), PlayVideoActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("video",userOrderListModel.postDetailsArrayList.get(0).audio_url);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("MAGAZINE_IMAGE") || click_action.equalsIgnoreCase("AARTI_IMAGE")
                            || click_action.equalsIgnoreCase("FESTIVAL_IMAGE") || click_action.equalsIgnoreCase("NEWS_IMAGE")
                            || click_action.equalsIgnoreCase("OTHER_IMAGE")){
                        Log.e("image","123");
                        // The category image actions share one branch and send the same extras as
                        // HOME_PAGE_IMAGE.
                        Intent intent = new Intent(getApplicationContext(), VideoGIFImageActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("type","image");
                        intent.putExtra("title",userOrderListModel.postDetailsArrayList.get(0).title);
                        intent.putExtra("date",userOrderListModel.postDetailsArrayList.get(0).created_at);
                        intent.putExtra("description",userOrderListModel.postDetailsArrayList.get(0).description);
                        intent.putExtra("image_large",userOrderListModel.postDetailsArrayList.get(0).image_large);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("MAGAZINE_VIDEO") || click_action.equalsIgnoreCase("AARTI_VIDEO")
                            || click_action.equalsIgnoreCase("FESTIVAL_VIDEO") || click_action.equalsIgnoreCase("NEWS_VIDEO")
                            || click_action.equalsIgnoreCase("OTHER_VIDEO")){
                        // The category video actions send the same extras as HOME_PAGE_VIDEO.
                        Intent intent = new Intent(getApplicationContext(), ExoPlayerWithContentActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("type","video");
                        intent.putExtra("title",userOrderListModel.postDetailsArrayList.get(0).title);
                        intent.putExtra("date",userOrderListModel.postDetailsArrayList.get(0).created_at);
                        intent.putExtra("description",userOrderListModel.postDetailsArrayList.get(0).description);
                        intent.putExtra("video_url",userOrderListModel.postDetailsArrayList.get(0).video_url);
                        intent.putExtra("image_large",userOrderListModel.postDetailsArrayList.get(0).image_large);
                        startActivity(intent);
                    }

                    else if(click_action.equalsIgnoreCase("MAGAZINE_GIF") || click_action.equalsIgnoreCase("AARTI_GIF")
                            || click_action.equalsIgnoreCase("FESTIVAL_GIF") || click_action.equalsIgnoreCase("NEWS_GIF")
                            || click_action.equalsIgnoreCase("OTHER_GIF")){
                        // The category GIF actions send the same extras as HOME_PAGE_GIF.
                        Intent intent = new Intent(getApplicationContext(), VideoGIFImageActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("type","gif");
                        intent.putExtra("title",userOrderListModel.postDetailsArrayList.get(0).title);
                        intent.putExtra("date",userOrderListModel.postDetailsArrayList.get(0).created_at);
                        intent.putExtra("description",userOrderListModel.postDetailsArrayList.get(0).description);
                        intent.putExtra("gif",userOrderListModel.postDetailsArrayList.get(0).gif);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("MAGAZINE_AUDIO") || click_action.equalsIgnoreCase("AARTI_AUDIO")
                            || click_action.equalsIgnoreCase("FESTIVAL_AUDIO") || click_action.equalsIgnoreCase("NEWS_AUDIO")
                            || click_action.equalsIgnoreCase("OTHER_AUDIO") || click_action.equalsIgnoreCase("AUDIO_NOTIFICATION")){
                        // AUDIO_NOTIFICATION is grouped with the category audio actions and, like
                        // HOME_PAGE_AUDIO, passes audio_url under the "video" extra.
                        Intent intent = new Intent(getApplicationContext(), PlayVideoActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("video",userOrderListModel.postDetailsArrayList.get(0).audio_url);
                        startActivity(intent);
                    }

                    else if(click_action.equalsIgnoreCase("FEEDS")){
                        // FEEDS and MESSAGE pass the post's folder_id and api_type on unchanged.
                        Intent intent = new Intent(getApplicationContext(), FeedsActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("folder_id",userOrderListModel.postDetailsArrayList.get(0).folder_id);
                        intent.putExtra("api_type",userOrderListModel.postDetailsArrayList.get(0).api_type);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("MESSAGE")){
                        Intent intent = new Intent(getApplicationContext(), MessagesActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("folder_id",userOrderListModel.postDetailsArrayList.get(0).folder_id);
                        intent.putExtra("api_type",userOrderListModel.postDetailsArrayList.get(0).api_type);
                        startActivity(intent);
                    }


                    else if(click_action.equalsIgnoreCase("ADVERTISEMENT")){
                        // ADVERTISEMENT, NOTIFICATION and FOLLOW parse payload2 into their own
                        // models instead of using the PostList. Here the intent carries no
                        // advertisement data; the parsed list is stored through PrefUtils just
                        // before the detail screen starts.
                        Gson gson = new GsonBuilder().create();

                        AdvertisementListModel advertisementListModel = gson.fromJson(payload2.toString(), AdvertisementListModel.class);
                        PrefUtils.setAdvertisementList(advertisementListModel,getApplicationContext());
                        Intent intent = new Intent(getApplicationContext(), AdvertisementDetailPageActivity.class);
                        intent.putExtra("from_notification",false);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("NOTIFICATION")){
                        Gson gson = new GsonBuilder().create();

                        ResponseModel responseModel = gson.fromJson(payload2.toString(), ResponseModel.class);

                        try {
                            // Opens the first detail's url through ACTION_VIEW when it is
                            // non-blank after trimming; a url of three spaces trims to length zero
                            // and opens SplashActivity, as does any exception such as an empty
                            // detail list or a null url.
                            if(responseModel.detailsModels.get(0).url.trim().length()!=0) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(responseModel.detailsModels.get(0).url));
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                                intent.putExtra("from_notification",false);
                                startActivity(intent);
                            }
                        }catch (Exception exp){
                            exp.printStackTrace();
                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            intent.putExtra("from_notification",false);
                            startActivity(intent);
                        }
                    }
                    else if(click_action.equalsIgnoreCase("FOLLOW")){
                        Gson gson = new GsonBuilder().create();

                        // FOLLOW reads the single detailsModels1 object rather than the
                        // detailsModels list and passes its from_user_id as user_id.
                        ResponseModel responseModel = gson.fromJson(payload2.toString(), ResponseModel.class);
                        Intent intent = new Intent(getApplicationContext(), OthersProfileActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("user_id",responseModel.detailsModels1.from_user_id);
                        startActivity(intent);
                    }
                    else if(click_action.equalsIgnoreCase("YOUTUBE_IMAGE")){
                        // YOUTUBE_IMAGE sends title, date, image and video URL, but no
                        // description.
                        Intent intent = new Intent(getApplicationContext(), YoutubeVideoViewActivity.class);
                        intent.putExtra("from_notification",false);
                        intent.putExtra("title",userOrderListModel.postDetailsArrayList.get(0).title);
                        intent.putExtra("date",userOrderListModel.postDetailsArrayList.get(0).created_at);
                        intent.putExtra("image_large",userOrderListModel.postDetailsArrayList.get(0).image_large);
                        intent.putExtra("video_url",userOrderListModel.postDetailsArrayList.get(0).video_url);
                        startActivity(intent);
                    }

                    else {
                        // Any click_action not matched above, including the empty default, opens
                        // SplashActivity.
                        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                        intent.putExtra("from_notification",false);
                        startActivity(intent);
                    }
                }
            });

        }


        /**
         * Holds the row's views, found once when the holder is created, so binding only sets text
         * and color without repeated findViewById lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvMessage, tvDate;
            CardView cvNotification;

            public MyViewHolder(View v) {
                super(v);
                tvTitle = v.findViewById(R.id.tvTitle);
                tvDate = v.findViewById(R.id.tvDate);
                tvMessage = v.findViewById(R.id.tvMessage);
                cvNotification = v.findViewById(R.id.cvNotification);
            }

        }

        @Override
        public int getItemCount() {
            // Counts folderlist, the activity's list object, so after the clear action empties it
            // this returns zero.
            return folderlist.size();
        }
    }

}
