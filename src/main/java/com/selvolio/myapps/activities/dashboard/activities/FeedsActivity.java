/*
 * Shows a paged list of feed posts fetched from a server and displays them in a RecyclerView. Each
 * request is a JSON body sent through PostServiceCall, and the reply is parsed by Gson into
 * PostList. On start and on each swipe refresh, doPostNetworkOperation resets paging, builds a
 * fresh adapter and attaches a scroll listener. That listener's onLoadMore calls the adapter's
 * loadMoreItems, which appends later pages to the same list. The activity and adapter share the
 * fields lastProductId, isServiceCalled, postList and postTypeList. In that list, a trailing null
 * stands for the loading row. When opened with the from_notification extra, leaving the screen
 * opens MainActivity.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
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

public class FeedsActivity extends AppCompatActivity {
    /**
     * Body of the most recent page request; it is replaced on each first-page fetch and on each
     * load-more call.
     */
    JSONObject registrationObject;
    Animation animBlink;
    private RecyclerView recyclerView;
    /**
     * Last parsed page response; its total is compared with lastProductId in loadMoreItems to
     * decide whether to fetch again or drop the loading row.
     */
    PostList postList;
    /**
     * Backing list handed to the adapter: PostDetails entries, plus a null at the end while more
     * pages may follow.
     */
    ArrayList<Object> postTypeList;
    /**
     * Written by getItemViewType on every call; a null item casts without error and leaves this
     * null, which selects the loading row.
     */
    PostDetails postDetails;
    /**
     * Keeps load-more requests from overlapping: set before a request starts and cleared in both
     * its success and error callbacks.
     */
    private boolean isServiceCalled = false;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Page index sent to the server: -1 for the first request, raised by one per load-more and
     * lowered again when that request fails.
     */
    int lastProductId = -1;
    private boolean isTablet;
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1072772517";
    public static final int ITEMS_PER_AD = 6;
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;

    /**
     * True only when there is an active network that is connected or connecting, not merely when a
     * network object exists.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads a full-screen ad using the unit id from resources and shows it as soon as it finishes
     * loading; does nothing when offline.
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
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_feeds);
        setToolbar();
        callInterstialAd();
        isTablet = getResources().getBoolean(R.bool.isTablet);
        animBlink = AnimationUtils.loadAnimation(this, R.anim.blinking_animation);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Posting defers the first fetch until the view is attached and the message queue runs it;
        // doPostNetworkOperation turns the indicator back on itself when online.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();
            }
        });
        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        // A pull-to-refresh reloads from the first page, because doPostNetworkOperation resets
        // lastProductId and replaces the adapter; the zero-delay post only moves the work to the
        // next message-loop pass.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
     * Sets the title and back arrow; the arrow's click handling matches onBackPressed.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Feeds");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When opened from a notification there may be nothing behind this screen, so
                    // MainActivity is started before this one finishes.
                    if (getIntent().getBooleanExtra("from_notification", false)) {
                        Intent intent = new Intent(FeedsActivity.this, MainActivity.class);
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
     * Looser than isInternetAvailable: any non-null active network counts, whatever its connection
     * state.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Same routing as the toolbar arrow, except that the normal case uses the default back
     * behaviour instead of finish().
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("from_notification", false)) {
            startActivity(new Intent(FeedsActivity.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches the first page and rebuilds the list from scratch, discarding earlier pages. When
     * offline it only stops the indicator and shows a toast.
     */
    private void doPostNetworkOperation() {
        lastProductId = -1;
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            try {
                // Sends the page as a string, so the first request carries "-1".
                registrationObject.put("page", "" + lastProductId);
                // getStringExtra returns null for a missing extra, and org.json's put with a null
                // value drops the key rather than storing null.
                registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("magazine request object", "" + registrationObject);
            new PostServiceCall(AppConstants.FETCH_LATEST_POSTS, registrationObject) {

                @Override
                public void response(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);
                    Gson gson = new GsonBuilder().create();
                    // addAll below needs postDetailsArrayList to be non-null in the parsed
                    // response.
                    postList = gson.fromJson(response, PostList.class);
                    postTypeList = new ArrayList<>();
                    postTypeList.addAll(postList.postDetailsArrayList);
                    // A loading footer is added only when the page has items and total is not
                    // negative. For example, an empty first page or a total of -2 gives no footer
                    // row.
                    if (postTypeList.size() > 0 && postList.total >= 0) {
                        postTypeList.add(null);
                    }
                    final ComplexRecyclerViewAdapter mAdapter = new ComplexRecyclerViewAdapter(postTypeList);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(FeedsActivity.this);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                    // Each refresh adds a new listener, so older ones are removed first; otherwise
                    // they would keep calling loadMoreItems on an adapter that is no longer shown.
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
                public void error(String error) {
                    // On failure only the indicator stops; the list on screen is left as it was.
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a like for one post; the reply's message is only logged and nothing on screen changes.
     * A null post_id is sent as the text "null".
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
                    ResponseDetailModel responseDetailModel = gson.fromJson(response, ResponseDetailModel.class);
                    Log.e("message_like", "" + responseDetailModel.message);
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records a share for one post in the same way as the like call: the reply message is logged
     * and the UI is untouched.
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
                    ResponseDetailModel responseDetailModel = gson.fromJson(response, ResponseDetailModel.class);
                    Log.e("message_share", "" + responseDetailModel.message);
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the bitmap into the MediaStore image collection with the title "Title" and returns the
     * resulting content path as a Uri. If the insert fails, insertImage returns null and Uri.parse
     * throws a NullPointerException.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Holds the title, date and image views of a FEEDS row, looked up once when the holder is
     * created.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder {
        TextView txtFeedTitle, txtFeedDate;
        SimpleDraweeView imgFeed;

        public ViewHolder5(View view) {
            super(view);
            txtFeedTitle = view.findViewById(R.id.txtFeedTitle);
            txtFeedDate = view.findViewById(R.id.txtFeedDate);
            imgFeed = view.findViewById(R.id.imgFeed);
        }
    }

    /**
     * Holder for a banner AdView; it is used both for AD rows and for any view type without its
     * own layout.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        private AdView nativeExpressAdView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);

        }
    }


    /**
     * Wraps the same list object as postTypeList, so the changes loadMoreItems makes to that field
     * show up here after notifyDataSetChanged.
     */
    public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * These values mirror the post_type strings "1" to "7"; only FEEDS, AD and
         * LOADING_PROGRESS get their own layouts in onCreateViewHolder.
         */
        private final int IMAGE = 1;
        private final int VIDEO = 2;
        private final int GIF = 3;
        private final int AD = 4;
        private final int MESSAGE = 5;
        private final int FEEDS = 6;
        private final int AUDIO = 7;
        private final int LOADING_PROGRESS = 10;
        private List<Object> items;

        public ComplexRecyclerViewAdapter(List<Object> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            try {
                postDetails = (PostDetails) items.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (postDetails == null) {
                return LOADING_PROGRESS;
            } else if (postDetails.post_type.equalsIgnoreCase("1")) {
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
            }
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder;
            View view;
            switch (viewType) {
                case FEEDS:
                    view = layoutInflater.inflate(R.layout.item_list_feeds, parent, false);
                    holder = new ViewHolder5(view);
                    break;
                case AD:
                    view = layoutInflater.inflate(R.layout.native_express_ad_container, parent, false);
                    holder = new NativeExpressAdViewHolder(view);
                    break;
                case LOADING_PROGRESS:
                    view = layoutInflater.inflate(R.layout.item_loading, parent, false);
                    holder = new LoadingViewHolder(view);
                    break;
                default:
                    view = layoutInflater.inflate(R.layout.native_express_ad_container, parent, false);
                    holder = new NativeExpressAdViewHolder(view);
                    break;
            }
            return holder;
        }

        /**
         * Fetches the next page unless a request is running, the last page has been reached
         * (lastProductId equals total), or total is -2. With total 3, successive calls send pages
         * 0, 1, 2 and 3; the call after that removes the footer instead.
         */
        public void loadMoreItems() {
            if (!isServiceCalled && lastProductId != postList.total && postList.total != -2) {
                isServiceCalled = true;
                lastProductId++;
                try {
                    registrationObject = new JSONObject();
                    registrationObject.put("page", "" + lastProductId);
                    registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                    // Unlike the first-page request, this one also sends youtube_api_type.
                    registrationObject.put("youtube_api_type", getIntent().getStringExtra("youtube_api_type"));
                    registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
                    Log.e("latest_request", "" + registrationObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new PostServiceCall(AppConstants.FETCH_LATEST_POSTS, registrationObject) {

                    @Override
                    public void response(String response) {
                        Log.e("response", "" + response);
                        Gson gson = new GsonBuilder().create();
                        postList = gson.fromJson(response, PostList.class);
                        // Expects the null footer to be the last element: it is removed, the new
                        // posts are appended, and a fresh footer is added after them.
                        postTypeList.remove(postTypeList.size() - 1);
                        postTypeList.addAll(postList.postDetailsArrayList);
                        postTypeList.add(null);
                        try {
                            // The whole list is rebound, since items were both removed and
                            // appended.
                            ComplexRecyclerViewAdapter.this.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The guard is lifted only after the list has been updated, so a scroll
                        // during the request cannot start a second fetch.
                        isServiceCalled = false;
                    }

                    @Override
                    public void error(String error) {
                        Log.e(" response error...", "" + error);
                        // Rolls the page index back, so the next load-more asks for the same page
                        // again.
                        lastProductId = lastProductId - 1;
                        isServiceCalled = false;
                    }
                }.call();
            } else {
                // Reached when a request is running, the last page is done, or total is -2; the
                // footer is removed only when idle with lastProductId equal to total.
                if (!isServiceCalled && lastProductId == postList.total) {
                    try {
                        // Removes the final element only if it really is the null footer, so
                        // repeated calls at the end do not remove real posts.
                        if (postList.total >= 0 && !postTypeList.isEmpty()
                                && postTypeList.get(postTypeList.size() - 1) == null) {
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
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            int viewType = viewHolder.getItemViewType();
            NativeExpressAdViewHolder nativeExpressAdViewHolder;
            AdRequest adRequest;
            switch (viewType) {
                case FEEDS:
                    configureViewHolder5((ViewHolder5) viewHolder, i);
                    break;
                case AD:
                    nativeExpressAdViewHolder = (NativeExpressAdViewHolder) viewHolder;
                    adRequest = new AdRequest.Builder().build();
                    nativeExpressAdViewHolder.nativeExpressAdView.loadAd(adRequest);
                    Log.e("ad view", "yes");
                    break;
                case LOADING_PROGRESS:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
                    // The spinner is put in indeterminate mode because the loading row has no
                    // progress value to show.
                    loadingViewHolder.progressBar.setIndeterminate(true);
                    break;
                default:
                    nativeExpressAdViewHolder = (NativeExpressAdViewHolder) viewHolder;
                    adRequest = new AdRequest.Builder().build();
                    nativeExpressAdViewHolder.nativeExpressAdView.loadAd(adRequest);
                    break;
            }
        }

        /**
         * Reads the post from postTypeList, which is the same list as items, so positions match.
         * It fills in the text, starts the image load and sets the click target.
         */
        private void configureViewHolder5(final ViewHolder5 viewHolder5, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            viewHolder5.txtFeedTitle.setText(postDetails.title);
            viewHolder5.txtFeedDate.setText(postDetails.created_at);
            // Progressive rendering lets the image show at increasing quality while it downloads.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // Passing the view's old controller lets Fresco reuse it when a recycled holder is
            // bound to a new post.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(
                                String id,
                                @Nullable ImageInfo imageInfo,
                                @Nullable Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            imageInfo.getQualityInfo();

                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            imageInfo.getQualityInfo();

                        }

                    })
                    .setOldController(viewHolder5.imgFeed.getController()).build();
            viewHolder5.imgFeed.setController(draweeController);
            // The click opens the post's feed_url with ACTION_VIEW; startActivity throws
            // ActivityNotFoundException if no app can handle that Uri.
            viewHolder5.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(postDetails.feed_url));
                    startActivity(intent);
                }
            });
        }

        /**
         * Holder for the trailing loading row; its spinner comes from the item_loading layout.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
            }
        }
    }
}
