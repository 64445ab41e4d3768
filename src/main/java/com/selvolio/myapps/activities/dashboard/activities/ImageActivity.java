/*
 * Shows a paged, pull-to-refresh list of image posts fetched from a server, and lets each image be
 * shared through the system share sheet. The first page is requested once the swipe layout is
 * first laid out, and again on every refresh. The response is parsed with Gson into a list that
 * ends with a null entry; the adapter draws that entry as a loading row, and loadMoreItems
 * replaces it with each following page as the user scrolls. Sharing either sends a cached copy
 * from Pictures/app_images at once or enqueues a DownloadManager download, and downloadReceiver
 * starts the share when that download's id completes. Fields such as lastProductId,
 * isServiceCalled, postList and the selected share fields are the state these asynchronous
 * callbacks pass between each other.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.selvolio.myapps.activities.common_activities.FullScreenImageDetailActivity;
import com.selvolio.myapps.custom.CircleProgressBarDrawable;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.fragments.RecyclerViewScrollListener;
import com.selvolio.myapps.model.PostDetails;
import com.selvolio.myapps.model.PostList;
import com.selvolio.myapps.model.ResponseDetailModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the list. The adapter and view holders are inner classes so they can reach the activity's
 * paging and sharing fields directly.
 */
public class ImageActivity extends AppCompatActivity {


    public static final int ITEMS_PER_AD = 6;


    /**
     * Read from R.bool.isTablet in onCreate, so resource qualifiers decide its value.
     */
    private boolean isTablet;
    Animation animBlink;

    private SwipeRefreshLayout swipe_refresh_layout;
    JSONObject registrationObject;
    PostList postList;
    String selectedFilePath;

    PostDetails postDetails;

    private RecyclerView recyclerView;
    private String apiUrl;
    /**
     * True while a load-more request is in flight; loadMoreItems will not start another until the
     * response or error callback clears it.
     */
    private boolean isServiceCalled = false;
    private int postListTotal;
    /**
     * Backing list shared with the adapter. It holds PostDetails entries followed, while more
     * pages may come, by one trailing null that renders as the loading row.
     */
    ArrayList<Object> postTypeList;
    /**
     * Page number of the last request. It is -1 for the first load, goes up by one with each
     * load-more, and is compared with postList.total to detect the last page.
     */
    int lastProductId = -1;

    private String selectedPostContent;
    private DownloadManager downloadManager;
    /**
     * Post id of a share that is waiting on a download. downloadReceiver shares only while it is
     * non-empty, then clears it.
     */
    private String selected_postid;
    /**
     * DownloadManager id of the last enqueued image, matched against EXTRA_DOWNLOAD_ID in
     * downloadReceiver.
     */
    private long file_downloaded;


    // This is an ad unit ID for a test ad.
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1072772517";

    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        setToolbar();
        isTablet = getResources().getBoolean(R.bool.isTablet);

        animBlink = AnimationUtils.loadAnimation(this, R.anim.blinking_animation);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        // Posting defers the first load until the layout is attached, so the refresh spinner that
        // doPostNetworkOperation turns on can actually be shown.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();
            }
        });
        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        // Pull-to-refresh reloads from page -1 and builds a new adapter, discarding every page
        // loaded so far.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still queues the reload on the main thread, to run after the
                // current refresh callback returns.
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

    private void setToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            // Setting toolbar as the ActionBar with setSupportActionBar() call
            mToolbar.setTitle("Images");

            setSupportActionBar(mToolbar);
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Only checks that some active network exists, not that the server is reachable;
     * getActiveNetworkInfo returns null when there is none.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    //API CALLING


    private void doPostNetworkOperation() {
        // Resetting the page counter here makes the first load and every refresh start paging
        // again from the beginning.
        lastProductId = -1;
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            try {
                // The first request always sends page "-1"; load-more then asks for pages 0, 1, 2
                // and so on.
                registrationObject.put("page", "" + lastProductId);
                // api_type and folder_id come from the launching intent's extras, so every page
                // request on this screen sends the same values.
                registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("magazine request object", "" + registrationObject);
            new PostServiceCall(AppConstants.FETCH_IMAGE_POSTS, registrationObject) {
                @Override
                public void response(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);
                    postList = new GsonBuilder().create().fromJson(response, PostList.class);
                    postTypeList = new ArrayList<>();
                    postTypeList.addAll(postList.postDetailsArrayList);
                    // The null sentinel is appended only when there are posts and total is not
                    // negative. With a negative total such as -2, loadMoreItems never pages, so no
                    // loading row is shown.
                    if (postTypeList.size() > 0 && postList.total >= 0) {
                        postTypeList.add(null);
                    }
                    // A new adapter is built on every full load, and its constructor registers
                    // downloadReceiver again.
                    final ComplexRecyclerViewAdapter mAdapter = new ComplexRecyclerViewAdapter(postTypeList);
                    // A grid with a span count of 1 lays the posts out as a single column.
                    GridLayoutManager linearLayoutManager = new GridLayoutManager(ImageActivity.this, 1);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                    // Clearing first leaves exactly one load-more listener after repeated
                    // refreshes, and that listener calls the adapter built in this response.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
                        @Override
                        public void onLoadMore() {
                            mAdapter.loadMoreItems();
                        }

                        @Override
                        public void onScrollDown() {
                        }

                        @Override
                        public void onScrollUp() {
                        }
                    });
                }

                @Override
                public void error(String error) {
                    // On failure the spinner stops and whatever list is already shown stays as it
                    // was.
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
     * Share target for the pending share. callShareIntent compares it with the literal values 1
     * and 2, which match WHATSAPP and FACEBOOK.
     */
    private int selectedShareType;
    private final int WHATSAPP = 1, FACEBOOK = 2, OTHER_SHARE = 3;


    /**
     * Works out the local cache path for the post's image, then shares it at once or downloads it
     * first. Example: image_large ".../pics/sun set.jpg" with post_id "42" gives fileName "sun
     * set.jpg" and the path Pictures/app_images/42_sun set.jpg, while the download Uri uses
     * "sun%20set.jpg".
     */
    private void callShareLogicImage(PostDetails postDetails, int type) {

        Uri my_uri = Uri.parse(postDetails.image_large.replace(" ", "%20"));

        String fileName = postDetails.image_large.substring(postDetails.image_large.lastIndexOf("/") + 1, postDetails.image_large.length());
        File dirImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());
        String selectedFile = postDetails.post_id + "_" + fileName;
        // These fields carry the share details across the asynchronous download so callShareIntent
        // can use them later.
        selected_postid = postDetails.post_id;
        selectedShareType = type;
        selectedFilePath = dirImage + "/app_images/" + selectedFile;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + getResources().getString(R.string.main_shareapp);

        // A file already saved under this name is reused, so each post's image is downloaded only
        // once.
        if (new File(dirImage + "/app_images/" + selectedFile).exists()) {
            callShareIntent();

        } else {
            // Without permission, checkPermission opens the settings screen, and nothing in this
            // class retries the share afterwards.
            if (checkPermission()) {
                file_downloaded = DownloadData(my_uri, postDetails.post_id, fileName);
            }
        }
    }



    /**
     * Requires both external storage permissions. When either one is missing, it opens this app's
     * system settings page instead of a runtime permission prompt, and returns false.
     */
    public boolean checkPermission() {

        int result = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED)
            return true;

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
        return false;
    }


    //SHARE FILES
    private void callShareIntent() {
        // The wildcard MIME type lets any app that accepts ACTION_SEND offer to take the image and
        // text together.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");

        // relaxed VM policy so a file:// uri can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // setVmPolicy replaces the policy for the whole process, so the relaxed policy stays in
        // effect after this share.
        StrictMode.setVmPolicy(builder.build());
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(selectedFilePath)));
        // Types 1 and 2 pin the intent to one fixed package; any other value, such as 3, leaves
        // the choice to the chooser.
        if (selectedShareType == 1)
            intent.setPackage("com.whatsapp");
        else if (selectedShareType == 2)
            intent.setPackage("com.facebook.katana");
        // The caption is the post's title and description plus the app's share line, built in
        // callShareLogicImage.
        intent.putExtra(Intent.EXTRA_TEXT, selectedPostContent);
        startActivity(Intent.createChooser(intent, "Share Using"));

    }

    /**
     * Enqueues the image into the Pictures folder under app_images, using the same
     * "<post_id>_<fileName>" name that callShareLogicImage checks. It returns the DownloadManager
     * id that downloadReceiver matches against.
     */
    private long DownloadData(Uri uri, String post_id, String fileName) {

        long downloadReference;
        // The toast is placed near the top with offsets of 25 and 400 pixels.
        Toast templast = Toast.makeText(this, "File Downloading...", Toast.LENGTH_LONG);
        templast.setGravity(Gravity.TOP, 25, 400);
        templast.show();
        // Create request for android download manager
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(fileName);
        request.setDescription(getResources().getString(R.string.app_name));
        String ImageStoragePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File ImageStorageDir = new File(ImageStoragePath, "app_images");
        Log.e("file name", post_id + "_" + fileName);
        // mkdir creates only the last level, app_images, inside the public Pictures directory.
        if (!ImageStorageDir.exists()) {
            ImageStorageDir.mkdir();
        }
        // DownloadManager writes the file in the background; this method returns as soon as the
        // request is queued.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "app_images/" + post_id + "_" + fileName);

        downloadReference = downloadManager.enqueue(request);
        return downloadReference;
    }

    /**
     * Reports a like for a post. The reply is parsed only to log its message, and nothing in the
     * list is updated from it.
     */
    private void doPostNetworkOperationLike(String post_id) {
        if (isNetworkConnected()) {
            JSONObject likeObject = new JSONObject();
            try {
                likeObject.put("post_id", "" + post_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + likeObject);
            new PostServiceCall(AppConstants.LIKE_POST, likeObject) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    // Gson maps the reply onto ResponseDetailModel just to read its message field
                    // for the log.
                    Log.e("message_like", "" + new GsonBuilder().create().fromJson(response, ResponseDetailModel.class).message);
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
     * Reports a share for a post in the same way as the like call, sending only post_id and
     * logging the server's message.
     */
    private void doPostNetworkOperationShare(String post_id) {
        if (isNetworkConnected()) {
            JSONObject shareObject = new JSONObject();
            try {
                shareObject.put("post_id", "" + post_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + shareObject);
            new PostServiceCall(AppConstants.SHARE_POST, shareObject) {
                @Override
                public void response(String response) {
                    Log.e("response whatsapp", "" + response);
                    Log.e("message_share", "" + new GsonBuilder().create().fromJson(response, ResponseDetailModel.class).message);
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


    //DOWNLOAD COMPLETE BROADCAST RECEIVER

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // DownloadManager broadcasts completion for any download it finishes, so only the id
            // stored by callShareLogicImage can trigger a share here.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (referenceId == file_downloaded) {
                Toast templast = Toast.makeText(context, "File Download Complete", Toast.LENGTH_LONG);
                templast.setGravity(Gravity.TOP, 25, 400);
                templast.show();
                // selected_postid is non-empty only after callShareLogicImage set it. Clearing it
                // stops a second broadcast with the same id from sharing twice.
                if (selected_postid.length() > 0)
                    callShareIntent();
                selected_postid = "";
            }


        }
    };

    @Override
    protected void onDestroy() {
        // The receiver is registered only once an adapter exists, which happens after the first
        // successful response. unregisterReceiver can therefore throw IllegalArgumentException,
        // and the catch lets onDestroy finish.
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Renders the mixed list of posts plus the trailing null loading row, and drives page-by-page
     * loading through loadMoreItems.
     */
    public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These codes mirror the post_type strings "1" to "7"; LOADING_PROGRESS stays outside that
         * range for the null sentinel.
         */
        private final int IMAGE = 1, VIDEO = 2, GIF = 3, AD = 4, MESSAGE = 5, FEEDS = 6, AUDIO = 7;
        private final int LOADING_PROGRESS = 10;


        private List<Object> items;

        /**
         * items is the same list object as postTypeList, so entries added in loadMoreItems appear
         * here after notifyDataSetChanged.
         */
        public ComplexRecyclerViewAdapter(List<Object> items) {
            this.items = items;

            try {
                // Listens for DownloadManager completion so that a pending share can start once
                // its image arrives.
                IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                registerReceiver(downloadReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {

            try {
                // Casting null succeeds and yields null, so the trailing sentinel maps to
                // LOADING_PROGRESS. The result is kept in the activity's postDetails field rather
                // than in a local variable.
                postDetails = (PostDetails) items.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (postDetails == null) {
                return LOADING_PROGRESS;
            }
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
                // Unknown post types return -1, which onCreateViewHolder sends to the ad layout.
                return -1;
            }

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            RecyclerView.ViewHolder vh = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // Only IMAGE and LOADING_PROGRESS get their own layouts; AD, every other post type and
            // -1 all use the ad container.
            switch (viewType) {

                case IMAGE:
                    v = inflater.inflate(R.layout.images_detailpage_list_item, parent, false);
                    vh = new ViewHolder2(v);
                    break;
                case LOADING_PROGRESS:
                    v = inflater.inflate(R.layout.item_loading, parent, false);
                    vh = new LoadingViewHolder(v);
                    break;
                case AD:
                    // fall through
                default:
                    v = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    vh = new NativeExpressAdViewHolder(v);
                    break;


            }


            return vh;
        }

        /**
         * Called by the scroll listener. Example, with each response reporting total 2 and the
         * first load done (lastProductId -1): successive calls request pages 0, 1 and 2, and the
         * next call sees lastProductId equal to total, drops the trailing null and refreshes,
         * which ends paging. A total of -2 stops paging without touching the list, and calls made
         * while a request is in flight do nothing.
         */
        public void loadMoreItems() {
            if (isServiceCalled || lastProductId == postList.total || postList.total == -2) {
                if (!isServiceCalled && lastProductId == postList.total) {
                    try {
                        // Removes the last entry only if it is the null loading row, so repeated
                        // end-of-list calls never remove a real post.
                        if (postList.total >= 0 && postTypeList.get(postTypeList.size() - 1) == null)
                            postTypeList.remove(postTypeList.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("yes", "error");
                    }
                    try {
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            } else {
                // Set before the request goes out, so scroll events during the call cannot start a
                // second request for the same page.
                isServiceCalled = true;
                lastProductId = lastProductId + 1;
                try {
                    registrationObject = new JSONObject();
                    registrationObject.put("page", "" + lastProductId);
                    registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                    registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));

                    Log.e("latest_request", registrationObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new PostServiceCall(AppConstants.FETCH_IMAGE_POSTS, registrationObject) {
                    @Override
                    public void response(String response) {
                        Log.e("response", "" + response);
                        // postList now holds this page only, so the next loadMoreItems compares
                        // against the total that this page reports.
                        postList = new GsonBuilder().create().fromJson(response, PostList.class);
                        // Takes the trailing null off, appends the page, then adds a new null so
                        // the loading row stays last. This relies on the last entry being the
                        // sentinel.
                        postTypeList.remove(postTypeList.size() - 1);
                        postTypeList.addAll(postList.postDetailsArrayList);
                        postTypeList.add(null);

                        try {
                            ComplexRecyclerViewAdapter.this.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isServiceCalled = false;

                    }

                    @Override
                    public void error(String error) {
                        Log.e(" response error...", "" + error);
                        // Rolling the page number back makes the next scroll retry the same page.
                        lastProductId = lastProductId - 1;
                        isServiceCalled = false;
                    }
                }.call();

            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            switch (holder.getItemViewType()) {

                case IMAGE:
                    configureViewHolder2((ViewHolder2) holder, position);
                    break;
                case AD:

                default:
                    // AD and every other non-image holder reach this branch. The loading row only
                    // needs its spinner set; every other row loads a fresh ad request on each
                    // bind.
                    if (holder.getItemViewType() == LOADING_PROGRESS) {
                        ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
                    } else {
                        NativeExpressAdViewHolder nativeExpressHolder = (NativeExpressAdViewHolder) holder;
                        AdRequest adRequest = new AdRequest.Builder().build();
                        nativeExpressHolder.nativeExpressAdView.loadAd(adRequest);
                        if (holder.getItemViewType() == AD)
                            Log.e("ad view","yes");
                    }

            }

        }


        //Feeds Rendering IMAGE VIA FRESCO LIBRARY
        private void configureViewHolder2(final ViewHolder2 vh2, final int position) {
            // Reads from postTypeList, which is the adapter's own items list, so the position
            // lines up.
            final PostDetails postDetails1 = (PostDetails) postTypeList.get(position);


            // Progressive rendering lets Fresco show partial image scans, and the listener below
            // resizes the view for each of them.
            ImageRequest request_small = ImageRequestBuilder.newBuilderWithSource(Uri.parse(postDetails1.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller_small = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request_small)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(
                                String id,
                                @Nullable ImageInfo imageInfo,
                                @Nullable Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            // The aspect ratio is width over height; for example, 1080 by 720
                            // gives 1.5, so the view's height follows the image instead of staying
                            // fixed.
                            vh2.imgItem.setAspectRatio((float) imageInfo.getWidth() / (imageInfo.getHeight()));
                            imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            vh2.imgItem.setAspectRatio((float) imageInfo.getWidth() / (imageInfo.getHeight()));
                            imageInfo.getQualityInfo();

                        }
                    })
                    .setOldController(vh2.imgItem.getController())
                    .build();
            vh2.imgItem.setController(controller_small);
            // A circular progress drawable in the primary colour, with a bar width of 10, is shown
            // while the image loads.
            CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
            circleProgressBarDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            circleProgressBarDrawable.setBarWidth(10);
            vh2.imgItem.getHierarchy().setProgressBarImage(circleProgressBarDrawable);
            // An empty image_large hides the image view; the share buttons keep their own
            // visibility.
            if (postDetails1.image_large.length() == 0) {
                vh2.imgItem.setVisibility(View.GONE);
            } else {
                vh2.imgItem.setVisibility(View.VISIBLE);
            }
            // Opens the full-screen viewer with this row's adapter position and the image URL as
            // extras.
            vh2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ImageActivity.this, FullScreenImageDetailActivity.class);
                    intent.putExtra("position", position);
                    if (isTablet) {
                        intent.putExtra("url", postDetails1.image_large);
                    } else {
                        intent.putExtra("url", postDetails1.image_large);
                    }
                    startActivity(intent);
                }
            });


            final String shareText = getResources().getString(R.string.main_shareapp);
            // Each button passes its share type (1, 2 or 3) to callShareLogicImage, which saves it
            // for callShareIntent.
            vh2.imgShareWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callShareLogicImage(postDetails1, 1);
                }
            });
            vh2.imgShareFB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callShareLogicImage(postDetails1, 2);


                }
            });

            vh2.imgShareOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    callShareLogicImage(postDetails1, 3);
                }
            });
        }


        /**
         * Holds the spinner shown for the trailing null row while the next page loads.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
            }
        }
    }



    /**
     * Wraps the AdView found in native_express_ad_container; onBindViewHolder loads a new ad into
     * it on each bind.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        private AdView nativeExpressAdView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);

        }
    }

    /**
     * Image row holder: the drawee shows the picture, and the three image views act as share
     * buttons.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        SimpleDraweeView imgItem;
        ImageView imgShareWhatsapp;
        ImageView imgShareFB;
        ImageView imgShareOther;


        public ViewHolder2(View itemView) {
            super(itemView);
            imgItem = (SimpleDraweeView) itemView.findViewById(R.id.imgItem);
            imgShareWhatsapp=itemView.findViewById(R.id.imgShareWhatsapp);
            imgShareFB=itemView.findViewById(R.id.imgShareFB);
            imgShareOther=itemView.findViewById(R.id.imgShareOther);
        }
    }

    /**
     * Saves the bitmap into the device's MediaStore images under the title "Title", and returns
     * the path string that insertImage reports, parsed as a Uri.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

}
