/*
 * Shows a paged list of posts fetched from a JSON POST endpoint: message-type posts appear as text
 * rows with like and share counters, and every other post type appears as an ad slot. onCreate
 * sets up the toolbar, a full-screen ad and a pull-to-refresh layout whose refresh calls
 * doPostNetworkOperation. That method resets the page counter, fetches the first page and installs
 * a fresh adapter and scroll listener. Scrolling calls the adapter's loadMoreItems, which appends
 * further pages to the shared postTypeList and keeps a null entry at its tail as the loading row.
 * The isServiceCalled flag, lastProductId and the identity of registrationObject coordinate these
 * requests, so only one scroll-driven page load runs at a time and page responses made stale by a
 * refresh are dropped.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.fragments.RecyclerViewScrollListener;
import com.selvolio.myapps.model.PostDetails;
import com.selvolio.myapps.model.PostList;
import com.selvolio.myapps.model.ResponseDetailModel;
import com.selvolio.myapps.custom.AppConstants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagesActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private boolean isTablet;
    public static final int ITEMS_PER_AD = 6;
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;

    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Backing list shared with the current adapter: PostDetails entries in server order, followed
     * by a single null that renders as the loading row while more pages may exist.
     */
    ArrayList<Object> postTypeList;
    PostDetails postDetails;
    PostList postList;

    /**
     * True while a loadMoreItems request is in flight; loadMoreItems starts no new request until
     * the response or error handler clears it.
     */
    private boolean isServiceCalled = false;
    /**
     * Page number of the most recent page request; -1 means only the refresh's first page has been
     * requested. loadMoreItems compares it with postList.total to detect the last page.
     */
    int lastProductId = -1;

    /**
     * Reports a usable network only when an active network exists and is connected or connecting,
     * which is stricter than isNetworkConnected, where any active network counts.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null || !info.isConnectedOrConnecting()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Loads a full-screen interstitial ad when online and shows it as soon as its load callback
     * fires, so the ad can appear over this screen some time after onCreate.
     */
    private void callInterstialAd() {
        if (isInternetAvailable()) {
            final InterstitialAd mInterstitialAd = new InterstitialAd(this.getApplicationContext());
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen_ad));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialAd.show();
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        setToolbar();
        callInterstialAd();

        isTablet = getResources().getBoolean(R.bool.isTablet);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Posting defers the initial page fetch to the main thread's queue, so it runs after
        // onCreate has finished setting up the views.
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
                // A zero-delay post runs the reload on a later turn of the main looper rather than
                // inside the refresh callback itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refresh_layout.setRefreshing(true);
                        doPostNetworkOperation();
                    }
                }, 0);
            }
        });
    }

    /**
     * Titles the toolbar and gives it a back arrow whose action mirrors onBackPressed: when opened
     * from a notification it starts MainActivity before finishing, otherwise it just finishes.
     * Nothing is set up when the layout has no toolbar view.
     */
    private void setToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Messages");
            MessagesActivity.this.setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getIntent().getBooleanExtra("from_notification", false)) {
                        Intent intent = new Intent(MessagesActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * With the from_notification extra set to true, back starts MainActivity and then finishes
     * this screen instead of running the default back handling; the extra counts as false when it
     * is absent.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("from_notification", false)) {
            startActivity(new Intent(MessagesActivity.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Looser than isInternetAvailable: any active network counts, even one that is not yet
     * connected. Every request in this class is gated on this check.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Body of the latest page request. Both refresh and loadMoreItems replace it with a new
     * object, and loadMoreItems compares its captured request with this field by reference to
     * detect responses that a later request has made stale.
     */
    JSONObject registrationObject;

    private void doPostNetworkOperation() {
        // A refresh that is sent restarts paging. The counter goes back to -1, so the first request asks
        // for page "-1" and loadMoreItems then counts up from there.
        if (isNetworkConnected()) {
            {
                lastProductId = -1;
                // The spinner stays on for the whole request; the response and error handlers both
                // clear it.
                swipe_refresh_layout.setRefreshing(true);

                registrationObject = new JSONObject();
                try {
                    registrationObject.put("page", "" + lastProductId);
                    // api_type and folder_id come from the launching intent and are sent
                    // unchanged; a missing extra gives null, and org.json's put with a null value
                    // leaves the key out.
                    registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                    registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("magazine request object", "" + registrationObject);

                new PostServiceCall(AppConstants.FETCH_LATEST_POSTS, registrationObject) {
                    @Override
                    public void response(String response) {
                        // The spinner is stopped first, before the response is parsed.
                        swipe_refresh_layout.setRefreshing(false);
                        Log.e("response", "" + response);
                        Gson gson = new GsonBuilder().create();
                        // postList is kept in a field because loadMoreItems reads its total to
                        // decide whether more pages exist.
                        postList = gson.fromJson(response, PostList.class);

                        // A new list replaces the old one, so a refresh discards every previously
                        // loaded page.
                        postTypeList = new ArrayList<>();
                        postTypeList.addAll(postList.postDetailsArrayList);
                        // A loading row is added only when the page has posts and total is
                        // non-negative. For example, a first page of 10 posts with total 3 gives
                        // 11 rows ending in null, while an empty page or a total of -1 or -2 gives
                        // no loading row.
                        if (postTypeList.size() > 0) {
                            if (postList.total >= 0) {
                                postTypeList.add(null);
                            }
                        }

                        // A new adapter is built on each refresh and holds postTypeList itself, so
                        // later appends to postTypeList in loadMoreItems show up in this adapter
                        // after notifyDataSetChanged.
                        final ComplexRecyclerViewAdapter mAdapter = new ComplexRecyclerViewAdapter(postTypeList);

                        // use a linear layout manager
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MessagesActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);

                        // Listeners from earlier refreshes are removed, so only the current
                        // adapter receives load-more events.
                        recyclerView.clearOnScrollListeners();
                        recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
                            @Override
                            public void onScrollDown() {
                            }

                            @Override
                            public void onScrollUp() {
                            }

                            @Override
                            public void onLoadMore() {
                                // Each onLoadMore event asks the current adapter for the next
                                // page; loadMoreItems itself skips overlapping requests and
                                // requests past the last page.
                                mAdapter.loadMoreItems();
                            }
                        });

                    }

                    @Override
                    public void error(String response) {
                        swipe_refresh_layout.setRefreshing(false);
                        Log.e(" response error...", "" + response);
                    }
                }.call();
            }
        } else {
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(MessagesActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports a like for post_id to the server. The caller has already raised the local count, and
     * the server's reply message is only logged, so the local count is not changed by the outcome.
     */
    private void doPostNetworkOperationLike(String post_id) {

        if (isNetworkConnected()) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + post_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);

            new PostServiceCall(AppConstants.LIKE_POST, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    Gson gson = new GsonBuilder().create();
                    ResponseDetailModel model = gson.fromJson(response, ResponseDetailModel.class);

                    Log.e("message_like", "" + model.message);
                }

                @Override
                public void error(String response) {
                    Log.e(" response error...", "" + response);
                }
            }.call();
        } else {
            Toast.makeText(MessagesActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports a share for post_id in the same way as the like request: the local count is raised
     * by the caller, and the reply is only logged.
     */
    private void doPostNetworkOperationShare(String post_id) {

        if (isNetworkConnected()) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + post_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);

            new PostServiceCall(AppConstants.SHARE_POST, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response whatsapp", "" + response);
                    Gson gson = new GsonBuilder().create();
                    ResponseDetailModel model = gson.fromJson(response, ResponseDetailModel.class);

                    Log.e("message_share", "" + model.message);
                }

                @Override
                public void error(String response) {
                    Log.e(" response error...", "" + response);
                }
            }.call();
        } else {
            Toast.makeText(MessagesActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Adapter over the shared post list: getItemViewType maps each entry to a row type,
     * onCreateViewHolder and onBindViewHolder build and fill the row, and loadMoreItems extends
     * the list one page at a time.
     */
    public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Row type ids; the first seven match the post_type strings "1" to "7" sent by the server.
         */
        private final int IMAGE = 1;
        private final int VIDEO = 2;
        private final int GIF = 3;
        //The ad view type
        private final int AD = 4;
        private final int MESSAGE = 5;
        private final int FEEDS = 6;
        private final int AUDIO = 7;

        /**
         * Kept apart from the post_type values, so the null loading row never shares an id with a
         * server type.
         */
        private final int LOADING_PROGRESS = 10;

        // Post items; a null entry marks the loading row.
        private List<Object> items;

        public ComplexRecyclerViewAdapter(List<Object> items) {
            this.items = items;

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Reads the entry into the activity's shared postDetails field; a null entry, the loading
         * sentinel, becomes LOADING_PROGRESS. Non-null entries must have a non-null post_type and
         * are matched on it: "5" gives MESSAGE, and an unknown value such as "9" gives -1, which
         * onCreateViewHolder treats as an ad slot.
         */
        @Override
        public int getItemViewType(int position) {
            try {
                postDetails = (PostDetails) items.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (postDetails == null) {
                return LOADING_PROGRESS;
            } else {
                if (postDetails.post_type.equalsIgnoreCase("1")) {
                    return IMAGE;
                } else if (postDetails.post_type.equalsIgnoreCase("2")) {
                    return VIDEO;
                } else if (postDetails.post_type.equalsIgnoreCase("3")) {
                    return GIF;
                } else if (postDetails.post_type.equalsIgnoreCase("4")) {
                    return AD;
                } else if (postDetails.post_type.equalsIgnoreCase("5")) {
                    return MESSAGE;
                } else if (postDetails.post_type.equalsIgnoreCase("6")) {
                    return FEEDS;
                } else if (postDetails.post_type.equalsIgnoreCase("7")) {
                    return AUDIO;
                } else {
                    return -1;
                }
            }
        }


        /**
         * Only MESSAGE rows and the loading row get their own layouts; every other type, including
         * -1, inflates the ad container with a NativeExpressAdViewHolder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            switch (viewType) {


                case IMAGE:
                    view = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(view);
                    break;

                case VIDEO:
                    view = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(view);
                    break;

                case GIF:
                    view = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(view);
                    break;

                case AUDIO:
                    view = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(view);
                    break;

                case AD:
                    view = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(view);
                    break;

                case MESSAGE:
                    view = inflater.inflate(R.layout.messages_list_item2, parent, false);
                    viewHolder = new ViewHolder4(view);
                    break;

                case FEEDS:
                    view = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(view);
                    break;


                case LOADING_PROGRESS:
                    view = inflater.inflate(R.layout.item_loading, parent, false);
                    viewHolder = new LoadingViewHolder(view);
                    break;

                default:
                    view = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(view);

            }
            return viewHolder;
        }

        /**
         * Requests the next page only when no page request is in flight, the counter has not
         * reached postList.total and total is not -2; total is read from the latest response,
         * which replaces postList. For example, after a refresh with total 3, successive calls
         * request pages 0, 1, 2 and 3, and the next call finds lastProductId equal to total and
         * removes the loading row instead.
         */
        public void loadMoreItems() {
            if (!isServiceCalled && lastProductId != postList.total && postList.total != -2) {
                isServiceCalled = true;
                // The counter is raised before the request so that the new page number is sent;
                // the error handler rolls it back.
                lastProductId++;
                try {
                    registrationObject = new JSONObject();

                    registrationObject.put("page", "" + lastProductId);
                    registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                    registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));

                    Log.e("latest_request", "" + registrationObject.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Captures this request's body so the callbacks can tell whether a refresh has
                // since replaced registrationObject.
                final JSONObject request = registrationObject;

                new PostServiceCall(AppConstants.FETCH_LATEST_POSTS, registrationObject) {
                    @Override
                    public void response(String response) {
                        Log.e("response", "" + response);
                        // A refresh has started since this page was requested, so the page belongs
                        // to the old list; it is dropped, and only the in-flight flag is cleared.
                        if (request != registrationObject) {
                            isServiceCalled = false;
                            return;
                        }
                        Gson gson = new GsonBuilder().create();
                        postList = gson.fromJson(response, PostList.class);
                        // Assumes the last entry is the loading row: it is removed, the page is
                        // appended, and a new null is added so the loading row stays last.
                        postTypeList.remove(postTypeList.size() - 1);
                        postTypeList.addAll(postList.postDetailsArrayList);
                        postTypeList.add(null);

                        try {
                            // notifyDataSetChanged rebinds every row, which also reloads every
                            // visible ad slot.
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isServiceCalled = false;
                    }

                    @Override
                    public void error(String response) {
                        Log.e(" response error...", "" + response);
                        // The page counter is rolled back only when this request is still current,
                        // so the failed page is requested again on the next call; after a refresh
                        // the counter has already restarted at -1 and is left alone.
                        if (request == registrationObject) {
                            lastProductId = lastProductId - 1;
                        }
                        isServiceCalled = false;
                    }
                }.call();

            } else if (!isServiceCalled && lastProductId == postList.total) {
                try {
                    if (postList.total >= 0 && postTypeList.get(postTypeList.size() - 1) == null) {
                        postTypeList.remove(postTypeList.size() - 1);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("yes", "error");
                }
                try {
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Binding is keyed on the holder's view type, so it always matches the layout chosen in
         * onCreateViewHolder. Every ad-slot type builds a new AdRequest and loads it into the
         * holder's AdView on each bind, including rebinds after scrolling or notifyDataSetChanged.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            switch (holder.getItemViewType()) {
                case IMAGE:
                    NativeExpressAdViewHolder nativeExpressHolder = (NativeExpressAdViewHolder) holder;
                    AdRequest request = new AdRequest.Builder().build();
                    (nativeExpressHolder).nativeExpressAdView.loadAd(request);
                    break;
                case VIDEO:
                    NativeExpressAdViewHolder nativeExpressHolder2 = (NativeExpressAdViewHolder) holder;
                    AdRequest request2 = new AdRequest.Builder().build();
                    (nativeExpressHolder2).nativeExpressAdView.loadAd(request2);
                    break;
                case GIF:
                    NativeExpressAdViewHolder nativeExpressHolder3 = (NativeExpressAdViewHolder) holder;
                    AdRequest request3 = new AdRequest.Builder().build();
                    (nativeExpressHolder3).nativeExpressAdView.loadAd(request3);
                    break;

                case MESSAGE:
                    ViewHolder4 vh4 = (ViewHolder4) holder;
                    configureViewHolder4(vh4, position);
                    break;
                case AUDIO:
                    NativeExpressAdViewHolder nativeExpressHolder5 = (NativeExpressAdViewHolder) holder;
                    AdRequest request5 = new AdRequest.Builder().build();
                    (nativeExpressHolder5).nativeExpressAdView.loadAd(request5);
                    break;

                case FEEDS:
                    NativeExpressAdViewHolder nativeExpressHolder6 = (NativeExpressAdViewHolder) holder;
                    AdRequest request6 = new AdRequest.Builder().build();
                    (nativeExpressHolder6).nativeExpressAdView.loadAd(request6);
                    break;

                case AD:
                    NativeExpressAdViewHolder nativeExpressHolder7 = (NativeExpressAdViewHolder) holder;
                    AdRequest request7 = new AdRequest.Builder().build();
                    (nativeExpressHolder7).nativeExpressAdView.loadAd(request7);
                    Log.e("ad view", "yes");
                    break;

                // The loading row only needs its progress bar set to indeterminate.
                case LOADING_PROGRESS:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    loadingViewHolder.progressBar.setIndeterminate(true);
                    break;

                default:
                    NativeExpressAdViewHolder nativeExpressHolder8 = (NativeExpressAdViewHolder) holder;
                    AdRequest request8 = new AdRequest.Builder().build();
                    (nativeExpressHolder8).nativeExpressAdView.loadAd(request8);
                    break;
            }
        }

        /**
         * Reads the entry from postTypeList, which is the same list the adapter holds, and fills
         * in the title, like count and share count. The click handlers capture this entry and
         * holder, and each bind replaces them, so a recycled row always acts on the post it
         * currently shows.
         */
        private void configureViewHolder4(ViewHolder4 holder, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);

            holder.txtMessage.setText(postDetails.title);
            holder.txtLike.setText(postDetails.likes);
            holder.txtShare.setText(postDetails.shares);
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // shares must be a decimal integer string, because Integer.parseInt throws
                    // NumberFormatException otherwise. For example, "12" becomes "13" in the entry
                    // and on screen before the server reply arrives.
                    int shares = Integer.parseInt(postDetails.shares);
                    shares = shares + 1;
                    postDetails.shares = "" + shares;
                    doPostNetworkOperationShare(postDetails.post_id);
                    holder.txtShare.setText("" + postDetails.shares);

                    // The shared text is the post title, a blank line, then the app's share
                    // string, offered through a system chooser to any app that accepts plain text.
                    String title = postDetails.title + "\n\n" + getString(R.string.main_shareapp);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, title);
                    startActivity(Intent.createChooser(sendIntent, "Share using"));

                }
            });

            holder.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same pattern as share: likes "4" becomes "5" in the entry and on screen at
                    // once, whatever the server replies.
                    int likes = Integer.parseInt(postDetails.likes);
                    likes = likes + 1;
                    postDetails.likes = "" + likes;
                    doPostNetworkOperationLike(postDetails.post_id);
                    holder.txtLike.setText("" + postDetails.likes);

                }
            });

        }

        /**
         * Holder for the null tail row; the view with id progressBar1 in item_loading supplies the
         * spinner.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {

            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

            }
        }


    }

    /**
     * Holder for every ad-slot row; adViewValue in the ad container layout must be an AdView, or
     * the cast throws ClassCastException.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        private AdView nativeExpressAdView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);
        }
    }

    /**
     * Holder for MESSAGE rows, caching the views of messages_list_item2 that configureViewHolder4
     * fills and wires up; llLike and llShare are the click targets.
     */
    public class ViewHolder4 extends RecyclerView.ViewHolder {


        TextView txtShare, txtLike, txtMessage;
        ImageView imgShare, imgLike;
        LinearLayout llLike, llShare;


        public ViewHolder4(View v) {
            super(v);

            txtShare = (TextView) v.findViewById(R.id.txtShare);
            txtLike = (TextView) v.findViewById(R.id.txtLike);
            imgShare = (ImageView) v.findViewById(R.id.imgShare);
            imgLike = (ImageView) v.findViewById(R.id.imgLike);
            txtMessage = (TextView) v.findViewById(R.id.txtMessage);
            llLike = (LinearLayout) v.findViewById(R.id.llLike);
            llShare = (LinearLayout) v.findViewById(R.id.llShare);

        }
    }

    /**
     * Compresses the bitmap as a full-quality JPEG into memory, then inserts the bitmap into the
     * device's image store with the title "Title" and returns the path string it gives back,
     * parsed as a Uri.
     */
    public Uri getImageUri(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }
}
