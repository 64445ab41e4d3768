/*
 * Shows popular posts in a RecyclerView with pull-to-refresh. Each load posts a first-page request
 * and builds a new ComplexRecyclerViewAdapter from the parsed PostList, together with the
 * favourites read from preferences. It then routes load-more scroll events to that adapter.
 * Refreshing repeats the whole request and replaces the adapter. A download-complete receiver is
 * registered with the activity from onCreateView until onDestroyView, and a context menu is
 * inflated whose two items are consumed without further action.
 */
package com.selvolio.myapps.fragments;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.selvolio.myapps.ComplexRecyclerViewAdapter;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.PostDetails;
import com.selvolio.myapps.model.PostList;
import com.selvolio.myapps.custom.AppConstants;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PopularFragment extends Fragment {

    View convertView;
    PostList postList;
    private RecyclerView recyclerView;

    private DownloadManager downloadManager;
    private long file_downloaded;

    ArrayList<Object> postTypeList;
    PostDetails postDetails;
    private boolean isServiceCalled = false, isTablet;
    private ArrayList<PostDetails> favouriteList;
    int lastProductId = -1;
    String image_url = "", image_postid_url = "", video_url = "", video_postid_url = "";
    JSONObject registrationObject;
    private SwipeRefreshLayout swipe_refresh_layout;
    public static final int ITEMS_PER_AD = 6;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        convertView = inflater.inflate(R.layout.fragment_latest, container, false);
        Fresco.initialize(getActivity());
        // Registration is wrapped so a failure only logs; unregistering in onDestroyView is
        // wrapped to match.
        try {
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            getActivity().registerReceiver(downloadReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isTablet = getResources().getBoolean(R.bool.isTablet);
        recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);

        // If reading the stored favourites throws, an empty list is used instead, so the adapter
        // always receives a non-null list.
        try {
            favouriteList = PrefUtils.getFavorites(getActivity()).postDetailsArrayList;
        } catch (Exception e) {
            favouriteList = new ArrayList<PostDetails>();
        }

        swipe_refresh_layout = (SwipeRefreshLayout) convertView.findViewById(R.id.swipe_refresh_layout);

        // Posting defers the first load until the refresh layout has been attached and laid out.
        // The spinner is switched off here because doPostNetworkOperation turns it on itself when
        // a network is present.
        swipe_refresh_layout.post(new Runnable() {
                                      @Override
                                      public void run() {
                                          swipe_refresh_layout.setRefreshing(false);
                                          doPostNetworkOperation();
                                      }
                                  }
        );
        swipe_refresh_layout.setColorSchemeResources(R.color.blue,
                R.color.blue,
                R.color.blue);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still posts the work to the next turn of the main thread's message
                // loop instead of running it inside the refresh callback.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {

                        swipe_refresh_layout.setRefreshing(true);
                        doPostNetworkOperation();


                    }
                }, 0);
            }
        });
        return convertView;

    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which the catch only logs.
            getActivity().unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }


    private void doPostNetworkOperation() {

        // The page value is reset on every load, so each request asks for the same start: the body
        // is {"page":"-1","folder_id":""}.
        lastProductId = -1;

        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();

            try {
                registrationObject.put("page", "" + lastProductId);
                registrationObject.put("folder_id", "");
                Log.e("popular_request", registrationObject.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }


            PostServiceCall call = new PostServiceCall(AppConstants.FETCH_POPULAR_POSTS, registrationObject) {
                @Override
                public void response(String result) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + result);
                    postList = new GsonBuilder().create().fromJson(result, PostList.class);
                    postTypeList = new ArrayList<>();
                    postTypeList.addAll(postList.postDetailsArrayList);
                    // A null item is appended after the posts when there is at least one post and
                    // total is non-negative. For example, 10 posts with total 25 give 11 items,
                    // the last null; an empty result gets no null.
                    if (postTypeList.size() > 0 && postList.total >= 0) {
                        postTypeList.add(null);
                    }
                    // A new adapter is built per response and replaces the old one, so a refresh
                    // restarts the list from the first page rather than merging.
                    final ComplexRecyclerViewAdapter mAdapter = new ComplexRecyclerViewAdapter(postTypeList, getActivity(), favouriteList, postList.total, AppConstants.FETCH_POPULAR_POSTS, false);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                    // Removing earlier listeners keeps a refresh from leaving old listeners behind
                    // that would call loadMoreItems on adapters no longer attached.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
                        @Override
                        public void onScrollUp() {

                        }

                        @Override
                        public void onScrollDown() {

                        }

                        @Override
                        public void onLoadMore() {
                            mAdapter.loadMoreItems();
                        }
                    });

                }

                @Override
                public void error(String result) {
                    // On failure only the spinner stops; the previous adapter and its items stay
                    // on screen.
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + result);

                }


            };
            call.call();


        } else {
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(getActivity(), "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();

        }
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the id extra yields -1, and the toast appears only when the
            // completed download's id equals file_downloaded.
            long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (reference == file_downloaded) {
                Toast t = Toast.makeText(context,
                        "Music Download Complete", Toast.LENGTH_LONG);
                t.setGravity(Gravity.TOP, 25, 400);
                t.show();
            }
        }
    };

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.menu_more, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Share and complain report the selection as handled but perform no action; any other item
        // returns false so other handlers may process it.
        switch (item.getItemId()) {
            case R.id.share:
                return true;
            case R.id.complain:
                return true;
            default:
                return false;
        }
    }
}
