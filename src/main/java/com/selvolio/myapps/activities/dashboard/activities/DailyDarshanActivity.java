/*
 * Shows a list of posts fetched from the server, behind a rewarded video ad: the ad loads and
 * shows during onCreate, and the activity closes on resume if no reward has come in. The first
 * page is fetched once layout is done and again on each pull to refresh, and each result builds a
 * new ComplexRecyclerViewAdapter whose list ends with a null loading row. Scrolling to the end
 * calls loadMoreItems, which requests the next page and appends it. The adapter and the activity
 * share lastProductId, postList, postTypeList, registrationObject and isServiceCalled. Image rows
 * load through Fresco and send like and share counts to the server.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.selvolio.myapps.activities.common_activities.FullScreenDarshanActivity;
import com.selvolio.myapps.custom.CircleProgressBarDrawable;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.fragments.RecyclerViewScrollListener;
import com.selvolio.myapps.model.PostDetails;
import com.selvolio.myapps.model.PostList;
import com.selvolio.myapps.model.ResponseDetailModel;
import com.selvolio.myapps.custom.AppConstants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the daily darshan posts after a rewarded video ad.
 */
public class DailyDarshanActivity extends AppCompatActivity {

    View convertView;
    /**
     * Last parsed server response; loadMoreItems compares lastProductId against its total to
     * decide whether another page exists.
     */
    PostList postList;
    PostDetails postDetails;
    /**
     * Rows shown by the adapter: PostDetails objects, plus a trailing null that getItemViewType
     * maps to the loading row.
     */
    ArrayList<Object> postTypeList;
    private RecyclerView recyclerView;
    public static final int ITEMS_PER_AD = 6;
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;
    /**
     * True while a load-more request is in flight, so scroll events that arrive meanwhile do not
     * send a second request for the same page.
     */
    private boolean isServiceCalled = false;
    /**
     * Page index of the last page requested; -1 means only the first fetch has been made, so the
     * first load-more asks for page 0.
     */
    int lastProductId = -1;
    /**
     * Read from a boolean resource in onCreate; only the full-screen click handler reads it.
     */
    private boolean isTablet;
    /**
     * Request body reused as a field: doPostNetworkOperation and loadMoreItems each replace it
     * before sending, while the like and share calls build their own local object instead.
     */
    JSONObject registrationObject;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Created in onCreate, so onResume, onPause and onDestroy rely on onCreate having run first.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Starts true so the first onResume after onCreate does not close the screen; it turns false
     * once the ad is shown and true again only when a reward arrives.
     */
    private boolean isRewardVideoWatched = true;

    /**
     * When the ad closes without a reward, this activity resumes with the flag still false, shows
     * a toast and finishes.
     */
    @Override
    public void onResume() {
        // Passes the resume to the ad before the flag check, which may finish the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (!isRewardVideoWatched) {
            Toast.makeText(this, "Please watch video to see daily darshan", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Pauses the ad alongside the activity and plays the closing animation pair that matches the
     * opening pair set in onCreate.
     */
    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Releases the rewarded ad object tied to this activity.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Sets up the ad gate, the list and the refresh behaviour, then the toolbar; the first data
     * load is deferred until the refresh layout has been laid out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_darshan);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        // Ad loading starts before the listener is attached; the listener is what shows the ad
        // once it has loaded.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.loadAd(getString(R.string.full_screen_video_ad),
                new AdRequest.Builder().build());
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            // Only this callback turns the gate back on, so closing the video early leaves the
            // flag false for onResume.
            @Override
            public void onRewarded(RewardItem reward) {
                isRewardVideoWatched = true;
                Toast.makeText(DailyDarshanActivity.this, "Thank you for watching video", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                mRewardedVideoAd.show();
                // Until the reward arrives the user has not finished the video
                isRewardVideoWatched = false;

            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }
        });

        // isTablet comes from a resource, so it can differ between device configurations.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        Log.e("screen width", "" + isTablet);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A one-column grid is set here; each successful fetch later replaces it with a
        // LinearLayoutManager.
        GridLayoutManager layoutManager = new GridLayoutManager(DailyDarshanActivity.this, 1);
        recyclerView.setLayoutManager(layoutManager);

        // SWIPE REFRESH
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        // Posting to the view runs the first fetch after the layout is attached, so the refresh
        // spinner can be shown by doPostNetworkOperation.
        swipe_refresh_layout.post(new Runnable() {
                                      @Override
                                      public void run() {
                                          swipe_refresh_layout.setRefreshing(false);
                                          doPostNetworkOperation();
                                      }
                                  }
        );
        // SWIPE REFRESH COLOR
        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        // ON SWIPE REFRESH
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still queues the fetch on the main thread after the refresh
                // callback returns, and it restarts from the first page.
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


    /**
     * check network is available
     *
     * @return If network is available then return true else returns false.
     */
    private boolean isNetworkConnected() {
        // Checks only that an active network exists, not that it can reach the server.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Fetches the first page and rebuilds the adapter from scratch; each pull to refresh and the
     * initial load come through here.
     */
    private void doPostNetworkOperation() {
        // Resetting the page to -1 means a later loadMoreItems starts again at page 0.
        lastProductId = -1;

        if (isNetworkConnected()) {

            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            try {
                // The page is sent as a string; on this path it is always "-1".
                registrationObject.put("page", "" + lastProductId);
                registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url_main = AppConstants.FETCH_LATEST_POSTS;

            Log.e("url main", "" + url_main);
            Log.e("page id", "" + lastProductId);

            // response and error run as callbacks of PostServiceCall; each of them clears the
            // refresh spinner that was set just above.
            new PostServiceCall(url_main, registrationObject) {

                @Override
                public void response(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);

                    // Parses the whole response into PostList; postDetailsArrayList and total then
                    // drive both the first rows and the paging limit.
                    Gson gson = new GsonBuilder().create();
                    postList = gson.fromJson(response, PostList.class);
                    postTypeList = new ArrayList<>();
                    // Example: three posts with total 2 give four rows, the last a null loading
                    // row; an empty page or a negative total gives no loading row.
                    postTypeList.addAll(postList.postDetailsArrayList);
                    // A trailing null item shows the loading row
                    if (postTypeList.size() > 0 && postList.total >= 0) {
                        postTypeList.add(null);
                    }
                    // A new adapter is built on every refresh, so rows from the previous fetch are
                    // dropped rather than merged.
                    final ComplexRecyclerViewAdapter mAdapter = new ComplexRecyclerViewAdapter(postTypeList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(DailyDarshanActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);

                    // Removing old listeners first keeps one load-more trigger per refresh;
                    // without it every refresh would add another listener calling an old adapter.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {

                        @Override
                        public void onScrollUp() {
                        }

                        @Override
                        public void onScrollDown() {
                        }

                        // Reached at the end of the list; loadMoreItems decides whether a request
                        // is actually sent.
                        @Override
                        public void onLoadMore() {
                            mAdapter.loadMoreItems();
                        }
                    });

                }

                // On failure the spinner stops and the previous list stays on screen.
                @Override
                public void error(String error) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            // Without a network the spinner is cleared and nothing is requested.
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(DailyDarshanActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * this method displays ToolBar
     */
    private void setToolbar() {
        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {

            // The title comes from the launching intent's "toolbarTitle" extra.
            toolbar.setTitle(getIntent().getStringExtra("toolbarTitle"));
            setSupportActionBar(toolbar);
            // ADDING TOOLBAR ICON - BACK ARROW ICON
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            // ADDING LISTENER IN TOOLBAR ICON
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as onBackPressed: when opened from a notification, MainActivity
                    // is started before this screen closes, so the user does not just leave the
                    // screen.
                    if (getIntent().getBooleanExtra("from_notification", false)) {
                        Intent intent = new Intent(DailyDarshanActivity.this, MainActivity.class);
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
     * This method call PostServiceCall for like button in backend
     *
     * @param postId id of the liked post
     */
    private void doPostNetworkOperationLike(String postId) {
        // Sends a like for one post; the reply is parsed and its message is logged, but nothing on
        // screen changes, because the caller has already updated the count.
        if (isNetworkConnected()) {

            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + postId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url_lang = AppConstants.LIKE_POST;
            Log.e("registrationObject", "" + registrationObject);
            // Network errors are only logged; the count already shown on screen is not rolled
            // back.
            new PostServiceCall(url_lang, registrationObject) {

                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    Gson gson = new GsonBuilder().create();
                    // The reply is read as a ResponseDetailModel only so its message can be
                    // logged.
                    ResponseDetailModel subscribeDetailModel = gson.fromJson(response, ResponseDetailModel.class);
                    Log.e("message_like", "" + subscribeDetailModel.message);


                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            Toast.makeText(DailyDarshanActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * This method call PostServiceCall for share button in backend
     *
     * @param postId id of the shared post
     */
    private void doPostNetworkOperationShare(String postId) {
        // Records a share for one post on the server; the reply is only logged, as with likes.
        if (isNetworkConnected()) {

            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + postId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url_lang = AppConstants.SHARE_POST;
            Log.e("registrationObject", "" + registrationObject);
            // As with likes, an error here leaves the share count on screen already raised.
            new PostServiceCall(url_lang, registrationObject) {

                @Override
                public void response(String response) {
                    Log.e("response whatsapp", "" + response);
                    Gson gson = new GsonBuilder().create();
                    ResponseDetailModel subscribeDetailModel = gson.fromJson(response, ResponseDetailModel.class);
                    Log.e("message_share", "" + subscribeDetailModel.message);

                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            Toast.makeText(DailyDarshanActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This method stores the image in the media store and returns its Uri
     *
     * @param inImage image to store
     * @return Uri of the stored image
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Each call adds a new image entry to the shared media store with the title "Title", and
        // the returned string is parsed into the Uri that is attached to the share intent.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    @Override
    public void onBackPressed() {
        // From a notification, back starts MainActivity and finishes this screen; otherwise the
        // normal back behaviour applies.
        if (getIntent().getBooleanExtra("from_notification", false)) {
            Intent intent = new Intent(DailyDarshanActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The {@link RecyclerView.Adapter} that shows the posts, ads and the loading row.
     */
    public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type codes returned by getItemViewType; only IMAGE, AD and LOADING_PROGRESS are
         * produced, and anything else falls back to the ad container.
         */
        private final int IMAGE = 1;
        private final int VIDEO = 2;
        private final int GIF = 3;
        private final int AD = 4;
        private final int MESSAGE = 5;
        private final int FEEDS = 6;
        private final int AUDIO = 7;
        private final int LOADING_PROGRESS = 10;
        /**
         * The same list object as postTypeList, so appends in loadMoreItems show up here after
         * notifyDataSetChanged.
         */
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

            // The row is cast into the activity field postDetails, which is then tested below.
            try {
                postDetails = (PostDetails) items.get(position);
            } catch (Exception e) {
                e.printStackTrace();

            }
            // A null element, which is the trailing loading row, gives LOADING_PROGRESS; otherwise
            // post_type "1" gives an image row and "4" an ad row.
            if (postDetails == null) {
                return LOADING_PROGRESS;
            } else if (postDetails.post_type.equalsIgnoreCase("1")) {
                return IMAGE;
            } else if (postDetails.post_type.equalsIgnoreCase("4")) {
                return AD;
            }
            // Other post types return -1, which onCreateViewHolder and onBindViewHolder handle
            // through their default ad branches.
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {

            RecyclerView.ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The view type chooses both the layout and the holder class; onBindViewHolder casts
            // the holder based on the same type.
            switch (viewType) {
                case IMAGE:
                    View imageView = inflater.inflate(R.layout.item_daily_darshan_dashboard,
                            parent, false);
                    viewHolder = new ViewHolder2(imageView);
                    break;

                case AD:
                    View adView = inflater.inflate(R.layout.native_express_ad_container,
                            parent, false);
                    viewHolder = new NativeExpressAdViewHolder(adView);
                    break;

                case LOADING_PROGRESS:
                    View progressView = inflater.inflate(R.layout.item_loading,
                            parent, false);
                    viewHolder = new LoadingViewHolder(progressView);
                    break;


                // Unknown types get an ad container, so they never show post content.
                default:
                    View menuItemView = inflater.inflate(
                            R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(menuItemView);
                    break;
            }
            return viewHolder;
        }

        /**
         * Load More Items recyclerview
         */
        public void loadMoreItems() {

            // A request is sent only if none is in flight, the last page requested is not the
            // total reported by the latest response, and that total is not -2. Example: with total
            // 2, calls request pages 0, 1 and 2, and the next call goes to the else branch.
            if (!isServiceCalled && lastProductId != postList.total && postList.total != -2) {
                // Set before the request so scroll events during the call skip this branch.
                isServiceCalled = true;
                // The page number moves forward before the request is sent. If the request fails,
                // it is moved back, so the next call asks for the same page again.
                lastProductId = lastProductId + 1;
                try {
                    registrationObject = new JSONObject();
                    registrationObject.put("page", "" + lastProductId);
                    registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                    registrationObject.put("youtube_api_type", getIntent().getStringExtra("youtube_api_type"));
                    registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
                    Log.e("latest_request", "" + registrationObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The load-more body also carries "youtube_api_type", which the first-page request
                // does not send.
                new PostServiceCall(AppConstants.FETCH_LATEST_POSTS, registrationObject) {

                    @Override
                    public void response(String response) {
                        Log.e("response", "" + response);

                        Gson gson = new GsonBuilder().create();
                        // postList is replaced, so the next loadMoreItems compares lastProductId
                        // against the total from this newest page.
                        postList = gson.fromJson(response, PostList.class);

                        // Replace the loading row with the new page and a fresh loading row
                        postTypeList.remove(postTypeList.size() - 1);
                        postTypeList.addAll(postList.postDetailsArrayList);
                        postTypeList.add(null);
                        try {
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cleared only after the rows are added, so the next scroll can request
                        // the following page.
                        isServiceCalled = false;

                    }

                    @Override
                    public void error(String error) {
                        Log.e(" response error...", "" + error);
                        // Steps the page back so the next scroll to the end retries the same page.
                        lastProductId = lastProductId - 1;
                        isServiceCalled = false;

                    }
                }.call();
            } else {
                // Once the last page has been requested and nothing is in flight, the trailing
                // loading row is dropped.
                if (!isServiceCalled && lastProductId == postList.total) {
                    try {
                        // Removes the last row only if it is the null loading row and the total is
                        // non-negative, matching the case in which doPostNetworkOperation added
                        // it.
                        if (postList.total >= 0 && postTypeList.get(postTypeList.size() - 1) == null) {
                            postTypeList.remove(postTypeList.size() - 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("yes", "error");
                    }
                    // Refreshes the list even when no row was removed.
                    try {
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder's own view type is used, so the cast below matches the class built in
            // onCreateViewHolder.
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case IMAGE:
                    configureViewHolder2((ViewHolder2) holder, position);
                    break;
                case AD:
                    NativeExpressAdViewHolder nativeExpressHolder = (NativeExpressAdViewHolder) holder;

                    // A new ad request is made every time an ad row is bound, including when a
                    // recycled holder is bound again.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    nativeExpressHolder.nativeExpressAdView.loadAd(adRequest);
                    Log.e("ad view", "yes");


                    break;

                case LOADING_PROGRESS:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    loadingViewHolder.progressBar.setIndeterminate(true);
                    break;

                // Unknown post types still show and load an ad.
                default:
                    NativeExpressAdViewHolder vh = (NativeExpressAdViewHolder) holder;

                    AdRequest adRequest_notification = new AdRequest.Builder().build();
                    vh.nativeExpressAdView.loadAd(adRequest_notification);
                    break;
            }
        }


        /**
         * Fills an image row from the PostDetails at this position and wires its share, like and
         * click handlers; each handler keeps a reference to that same PostDetails, so count
         * changes stay with the object.
         */
        private void configureViewHolder2(final ViewHolder2 viewHolder, int position) {

            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image_large)).setProgressiveRenderingEnabled(true).build();

            // Passing the old controller lets Fresco reuse it when the holder is recycled instead
            // of building a new one each time.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setControllerListener(
                    new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo != null) {
                                // The view's aspect ratio follows the image: an 800 by 600 image
                                // gives 800/600 ≈ 1.33. It is set for both intermediate and final
                                // images so progressive loads keep the right shape.
                                viewHolder.imgItem.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());

                                imageInfo.getQualityInfo();

                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if (imageInfo != null) {
                                viewHolder.imgItem.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());

                                imageInfo.getQualityInfo();
                            }
                        }
                    }).setOldController(viewHolder.imgItem.getController()).build();
            // Replaces any request left over from a previous bind of this recycled holder.
            viewHolder.imgItem.setController(controller);

            // A circular progress bar in the primary colour with a bar width of 10 shows while the
            // image loads.
            CircleProgressBarDrawable progressBarDrawable = new CircleProgressBarDrawable();
            progressBarDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            progressBarDrawable.setBarWidth(10);
            viewHolder.imgItem.getHierarchy().setProgressBarImage(progressBarDrawable);

            // Counts are stored as strings on PostDetails and displayed as they are.
            viewHolder.txtTime.setText(postDetails.created_at);
            viewHolder.txtTitle.setText(postDetails.title);
            viewHolder.txtLike.setText("" + postDetails.likes);
            viewHolder.txtShare.setText("" + postDetails.shares);

            // Share raises the local count at once, tells the server, then shares a snapshot of
            // the displayed image with the title, description and a fixed app text.
            viewHolder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // shares must hold a decimal integer; this parse runs before the try below, so
                    // only the image and intent steps have their exceptions caught.
                    int share = Integer.parseInt(postDetails.shares);
                    share = share + 1;
                    postDetails.shares = "" + share;
                    doPostNetworkOperationShare(postDetails.post_id);
                    viewHolder.txtShare.setText("" + postDetails.shares);

                    try {


                        // The image is taken from the view's drawing cache, so it is the rendered
                        // view at its current size, not the downloaded file.
                        viewHolder.imgItem.setDrawingCacheEnabled(true);
                        Bitmap icon = viewHolder.imgItem.getDrawingCache();
                        // getImageUri writes the snapshot into the media store; the cache is
                        // turned off again right after.
                        Uri bmpUri = getImageUri(icon);
                        viewHolder.imgItem.setDrawingCacheEnabled(false);
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);

                        sendIntent.putExtra(Intent.EXTRA_TEXT, postDetails.title + "\n\n" + postDetails.description + "\n\n" + getResources().getString(R.string.main_shareapp));
                        sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        sendIntent.setType("image/*");
                        // The read grant lets the receiving app open the media store Uri.
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(sendIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Both callbacks keep the button in the liked state, add one to the like count, send a
            // like to the server and update the label.
            viewHolder.llLike.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {

                    viewHolder.llLike.setLiked(true);
                    int like = Integer.parseInt(postDetails.likes);
                    like = like + 1;
                    postDetails.likes = "" + like;
                    doPostNetworkOperationLike(postDetails.post_id);
                    viewHolder.txtLike.setText("" + postDetails.likes);

                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    // Same steps as liked: the button is set liked again and one more like is
                    // counted and sent.
                    viewHolder.llLike.setLiked(true);
                    int like = Integer.parseInt(postDetails.likes);
                    like = like + 1;
                    postDetails.likes = "" + like;
                    doPostNetworkOperationLike(postDetails.post_id);
                    viewHolder.txtLike.setText("" + postDetails.likes);
                }
            });

            // An empty image URL hides the image view, and an empty title hides the title; the
            // view is shown again otherwise, because a recycled holder may have been hidden
            // earlier.
            if (postDetails.image_large.length() == 0) {
                viewHolder.imgItem.setVisibility(View.GONE);
            } else {
                viewHolder.imgItem.setVisibility(View.VISIBLE);
            }
            if (postDetails.title.length() == 0) {
                viewHolder.txtTitle.setVisibility(View.GONE);
            } else {
                viewHolder.txtTitle.setVisibility(View.VISIBLE);
            }

            // Tapping a row opens the full-screen viewer with the post's large image URL in the
            // "url" extra.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DailyDarshanActivity.this, FullScreenDarshanActivity.class);
                    // Both branches pass the same URL, so isTablet does not change what is sent.
                    if (isTablet) {

                        intent.putExtra("url", postDetails.image_large);

                    } else {

                        intent.putExtra("url", postDetails.image_large);

                    }
                    startActivity(intent);

                }
            });

        }

        /**
         * Holder for the trailing null row; onBindViewHolder sets its progress bar to
         * indeterminate.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {

            /**
             * Found by id progressBar1 in the item_loading layout.
             */
            public ProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
            }


        }
    }


    /**
     * The {@link NativeExpressAdViewHolder} class.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Banner AdView found by id adViewValue; onBindViewHolder loads an ad into it on each
         * bind.
         */
        private AdView nativeExpressAdView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);
        }

    }

    /**
     * Holder for image rows, looked up from item_daily_darshan_dashboard.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {

        LinearLayout llShare;
        SimpleDraweeView imgItem;
        TextView txtTime;
        TextView txtTitle;
        TextView txtLike;
        TextView txtShare;
        TextView txtShareText;
        TextView txtDescription;
        ImageView imgShare;
        LikeButton llLike;

        public ViewHolder2(View view) {
            super(view);

            // Views are looked up once here so configureViewHolder2 can fill them on every bind
            // without searching again.
            imgItem = (SimpleDraweeView) view.findViewById(R.id.imgItem);
            txtTime = (TextView) view.findViewById(R.id.txtTime);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtShare = (TextView) view.findViewById(R.id.txtShare);
            txtShareText = (TextView) view.findViewById(R.id.txtShareText);
            imgShare = (ImageView) view.findViewById(R.id.imgShare);
            txtLike = (TextView) view.findViewById(R.id.txtLike);
            llLike = (LikeButton) view.findViewById(R.id.llLike);
            llShare = (LinearLayout) view.findViewById(R.id.llShare);


        }
    }


}
