/*
 * Shows a single-column list of items fetched page by page from the FETCH_MAGAZINES endpoint for
 * the folder_id passed in the launching intent. doPostNetworkOperation loads the first page with
 * the page counter at -1 and installs a fresh CustomAdapter. onBindViewHolder then requests the
 * next page when a row near the end is bound. The activity fields lastProductId, isServiceCalled,
 * newsDetailListModel and customAdapter are shared by both paths. The counter and flag gate
 * paging, and comparing customAdapter with the adapter that issued a request lets late page
 * responses from before a refresh be dropped.
 */
package com.selvolio.myapps.activities;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cunoraz.gifview.library.GifView;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.model.NewsDetailListModel;
import com.selvolio.myapps.model.NewsDetailModel;
import com.google.gson.GsonBuilder;
import com.like.LikeButton;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GifListActivity extends AppCompatActivity {
    Animation animBlink;
    private SwipeRefreshLayout swipe_refresh_layout;
    RecyclerView recyclerViewNews;
    CustomAdapter customAdapter;
    JSONObject registrationObject;
    /**
     * Holds the list from the most recently parsed response; the adapter keeps its own reference
     * to the first page's list and appends later pages to that list.
     */
    private ArrayList<NewsDetailModel> newsDetailModels;
    NewsDetailListModel newsDetailListModel;
    /**
     * True while a next-page request is in flight, so binding several rows near the end issues at
     * most one request at a time.
     */
    private boolean isServiceCalled = false;
    View footerView;
    /**
     * Page counter sent as "page". It is reset to -1 for the first load, raised before each
     * next-page request and lowered if that request fails; paging stops once it equals
     * newsDetailListModel.total.
     */
    int lastProductId = -1;
    private boolean isTablet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_list);

        animBlink = AnimationUtils.loadAnimation(this,
                R.anim.blinking_animation);

        recyclerViewNews = findViewById(R.id.recyclerViewNews);
        recyclerViewNews.setHasFixedSize(true);
        recyclerViewNews.setItemAnimator(new DefaultItemAnimator());
        final GridLayoutManager layoutManager;
        // A span count of 1 makes the grid a single column.
        layoutManager = new GridLayoutManager(GifListActivity.this, 1);

        recyclerViewNews.setLayoutManager(layoutManager);
        recyclerViewNews.setItemAnimator(new DefaultItemAnimator());
        recyclerViewNews.addItemDecoration(new GifListActivity.SpacesItemDecoration());

        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        // Runs the first load from the refresh layout's message queue, after onCreate returns and
        // the view is attached.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();
            }
        });
        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still defers the reload to a later turn of the main looper, after
                // the refresh callback has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refresh_layout.setRefreshing(true);
                        doPostNetworkOperation();
                    }
                }, 0);
            }
        });
        setToolbar();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("GIF");
            setSupportActionBar(toolbar);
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
     * Treats the device as online whenever an active network exists; otherwise the caller clears
     * the spinner and shows a toast.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void doPostNetworkOperation() {
        // Resetting the counter first makes a pull-to-refresh restart paging from the beginning,
        // so every first-page request carries page -1.
        lastProductId = -1;
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            // A JSONException here is only logged, and the request is still sent with whatever
            // fields were already put.
            try {
                registrationObject.put("page", "" + lastProductId);
                registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String url;
            url = AppConstants.FETCH_MAGAZINES;
            Log.e("url main", AppConstants.FETCH_MAGAZINES);
            Log.e("page id", "" + lastProductId);
            PostServiceCall postServiceCall = new PostServiceCall(url, registrationObject) {
                @Override
                public void response(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);

                    // Gson maps the body onto NewsDetailListModel. A fresh adapter is then built
                    // around its list; this replaces any earlier adapter and marks that adapter's
                    // pending page callbacks as stale.
                    newsDetailListModel = new GsonBuilder().create().fromJson(response, NewsDetailListModel.class);
                    newsDetailModels = newsDetailListModel.newsDetailModelArrayList;
                    customAdapter = new GifListActivity.CustomAdapter(GifListActivity.this, newsDetailModels);
                    recyclerViewNews.setAdapter(customAdapter);

                }

                @Override
                public void error(String error) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + error);
                }
            };
            postServiceCall.call();
        } else {
            // Clears the spinner that a pull-to-refresh may have turned on, since no request is
            // sent.
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(GifListActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adapter over a list that later pages are appended to in place; getItemCount follows that
     * list, so appended rows appear after notifyDataSetChanged.
     */
    public class CustomAdapter extends RecyclerView.Adapter<GifListActivity.CustomAdapter.MyViewHolder> {

        Context context;
        ArrayList<NewsDetailModel> newsList;

        public CustomAdapter(Context context, ArrayList<NewsDetailModel> newsList) {
            this.context = context;
            this.newsList = newsList;
        }

        @Override
        public GifListActivity.CustomAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_list_item, parent, false);
            return new GifListActivity.CustomAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomAdapter.MyViewHolder holder, final int position) {

            // Load the next page when the list is scrolled near its end
            if (!isServiceCalled) {
                // Fires when the third- or second-to-last row is bound. With 10 rows, binding
                // position 7 or 8 with the counter at -1 and total 3 raises the counter to 0 and
                // requests page "0"; later pages follow until the counter reaches 3.
                // newsDetailListModel is already set here because this adapter is only created
                // after a first page is parsed.
                if ((lastProductId != newsDetailListModel.total) && (position == newsList.size() - 2 || position == newsList.size() - 3)) {
                    // The flag is set before the request is sent, so binding position 8 right
                    // after position 7 does not request the same page twice.
                    isServiceCalled = true;
                    lastProductId = lastProductId + 1;
                    try {
                        registrationObject = new JSONObject();
                        registrationObject.put("page", "" + lastProductId);
                        registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    final String url;
                    url = AppConstants.FETCH_MAGAZINES;
                    Log.e("url main iii", AppConstants.FETCH_MAGAZINES);
                    Log.e("page id iii", "" + lastProductId);
                    PostServiceCall postServiceCall = new PostServiceCall(url, registrationObject) {
                        @Override
                        public void response(String response) {
                            Log.e("response", "" + response);
                            // A refresh has installed another adapter since this request was sent,
                            // so the page belongs to the old listing. It is dropped, and only the
                            // in-flight flag is cleared.
                            if (customAdapter != CustomAdapter.this) {
                                isServiceCalled = false;
                                return;
                            }
                            // newsDetailListModel is replaced, so the total used by the stop check
                            // now comes from this page's response.
                            newsDetailListModel = new GsonBuilder().create().fromJson(response, NewsDetailListModel.class);
                            newsDetailModels = newsDetailListModel.newsDetailModelArrayList;

                            // Appends to the same list the adapter displays, then redraws so that
                            // getItemCount picks up the new rows.
                            newsList.addAll(newsDetailListModel.newsDetailModelArrayList);
                            notifyDataSetChanged();
                            isServiceCalled = false;
                        }

                        @Override
                        public void error(String error) {
                            Log.e(" response error...", "" + error);
                            // The counter is rolled back only for the current adapter, so the same
                            // page is requested again the next time a row near the end is bound.
                            // After a refresh the counter belongs to the new listing and is left
                            // alone, while the flag is cleared in both cases.
                            if (customAdapter == CustomAdapter.this) {
                                lastProductId = lastProductId - 1;
                            }
                            isServiceCalled = false;
                        }
                    };

                    postServiceCall.call();
                }
            }

            // Any exception thrown while toggling the footer is caught and logged, so binding
            // carries on.
            try {
                if (newsList.size() == 0) {
                    footerView.setVisibility(View.GONE);
                }
                if (lastProductId != newsDetailListModel.total) {
                    if (newsList.size() == 0) {
                        footerView.setVisibility(View.GONE);
                    }else{
                        footerView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return newsList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtUserName, txtTitle, txtDescription, txtTime, txtShare, txtShareCount, txtLikeCount, txtCommenCountt;
            LinearLayout llComments, llShare, llFavourite;
            LikeButton llLike;
            ImageView imgShare, imgFavourite, imgProfile, imgMenu;
            GifView gifView;

            TextView txtLike;
            LinearLayout llFollow;

            public MyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Converts 2dp to pixels for the screen density and truncates to int; at density 3.0 this
         * gives 6 px.
         */
        private int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        public SpacesItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first row gets no extra offsets and the last row gets 2dp of bottom space. With
            // a single row both checks match and the second wins, leaving the bottom space; other
            // rows keep the zero offsets that RecyclerView supplies.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
                outRect.bottom = 0;
            }

            if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                outRect.bottom = space;
                outRect.top = 0;
            }
        }
    }
}
