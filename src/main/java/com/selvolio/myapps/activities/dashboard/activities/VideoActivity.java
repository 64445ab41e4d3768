/*
 * Shows a paged list of video posts fetched from a backend, and lets the user play each video or
 * share it. onCreate and swipe-to-refresh call doPostNetworkOperation, which loads the first page
 * and builds a new ComplexRecyclerViewAdapter over postTypeList; the scroll listener then calls
 * loadMoreItems for each further page. lastProductId, postListTotal and isServiceCalled are shared
 * between these two paths and decide which page is requested and when paging stops. For sharing,
 * posts with api_type "20" share a saved copy of their thumbnail plus a text link. Other posts are
 * downloaded with DownloadManager and shared by callShareIntent when downloadReceiver sees their
 * download finish.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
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
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.common_activities.YoutubeVideoViewActivity;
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

public class VideoActivity extends AppCompatActivity {
    Animation animBlink;
    /**
     * Guards against overlapping page requests: loadMoreItems sets it before sending and both
     * callbacks clear it, so scroll events during a request are ignored.
     */
    private boolean isServiceCalled = false;
    /**
     * Backing list shared with the adapter, and replaced by a new list on every first-page load.
     * Its trailing null element is the loading-row sentinel that getItemViewType maps to
     * LOADING_PROGRESS.
     */
    ArrayList<Object> postTypeList;
    /**
     * Last page number requested. doPostNetworkOperation resets it to -1 and sends that value, and
     * each loadMoreItems call increments it before sending, so the next pages sent are "0", "1",
     * and so on.
     */
    int lastProductId = -1;
    private String apiUrl;
    /**
     * Copied from the first response's total. Paging stops once lastProductId equals it, and a
     * value of -2 also blocks further requests.
     */
    private int postListTotal;
    PostList postList;
    /**
     * Scratch value overwritten by every getItemViewType call. If the cast there throws, the
     * previous value stays and decides the returned type.
     */
    PostDetails postDetails;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final int ITEMS_PER_AD = 6;
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipe_refresh_layout;
    private boolean isTablet;

    /**
     * Fields 88 to 90 are filled by callShareLogicVideo and read later by callShareIntent,
     * possibly only after a download completes, so only the most recent share request is
     * remembered.
     */
    String selectedFilePath;
    private String selected_postid;
    private String selectedPostContent;
    /**
     * Share targets stored in selectedShareType. WHATSAPP and FACEBOOK make callShareIntent pin a
     * target package, while OTHER_SHARE leaves the chooser open to any app.
     */
    private final int WHATSAPP = 1;
    private final int FACEBOOK = 2;
    private final int OTHER_SHARE = 3;
    private DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue. downloadReceiver compares each completion broadcast
     * against it, so other downloads finishing do not trigger a share.
     */
    private long file_downloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        setToolbar();

        isTablet = getResources().getBoolean(R.bool.isTablet);
        animBlink = AnimationUtils.loadAnimation(VideoActivity.this, R.anim.blinking_animation);
        recyclerView = findViewById(R.id.recyclerView);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        // Posting defers the first fetch until the layout is attached. doPostNetworkOperation
        // turns the spinner back on itself when a network is available.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();
            }
        });
        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        // Refresh restarts from the first page: doPostNetworkOperation resets lastProductId and
        // builds a new list and adapter, so pages loaded earlier are discarded.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                final int i = 0;
                // A zero delay still runs the block on a later pass of the main looper, after
                // onRefresh has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refresh_layout.setRefreshing(true);
                        doPostNetworkOperation();
                    }
                }, i);

            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Video");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoActivity.this.finish();
                }
            });

        }
    }

    /**
     * True whenever the system reports any active network. It does not test whether that network
     * can actually reach the backend.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Request body shared by doPostNetworkOperation and loadMoreItems. Each of them builds a new
     * object before sending, so one request's fields never leak into the next.
     */
    JSONObject registrationObject;

    /**
     * Holds the AdView from native_express_ad_container. The adapter uses it both for AD rows and
     * for every view type that has no layout of its own.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        private AdView nativeExpressAdView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);
        }
    }

    /**
     * Only VIDEO, AD and LOADING_PROGRESS have dedicated handling. IMAGE, GIF, MESSAGE, FEEDS,
     * AUDIO and the -1 fallback all reach the default branches in onCreateViewHolder and
     * onBindViewHolder, so they are shown as ad containers.
     */
    public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int IMAGE = 1, VIDEO = 2, GIF = 3, AD = 4, MESSAGE = 5, FEEDS = 6, AUDIO = 7, LOADING_PROGRESS = 10;

        private List<Object> items;

        /**
         * Registers downloadReceiver for download-complete broadcasts each time an adapter is
         * built, and onDestroy unregisters it. A failure to register is printed rather than
         * thrown.
         */
        public ComplexRecyclerViewAdapter(List<Object> feedItemList) {
            this.items = feedItemList;
            try {
                IntentFilter IntentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                registerReceiver(downloadReceiver, IntentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * A null element, which is the sentinel, gives LOADING_PROGRESS. post_type values "1" to
         * "7" are compared case-insensitively and mapped to the constants, so "2" gives VIDEO (2).
         * Any other value gives -1, which falls to the default ad layout.
         */
        @Override
        public int getItemViewType(int position) {
            try {
                postDetails = ((PostDetails) items.get(position));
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
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case VIDEO:
                    View v2 = inflater.inflate(R.layout.videos_detailpage_list_item, parent, false);
                    viewHolder = new ViewHolder1(v2);
                    break;
                case AD:
                    View v5 = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(v5);
                    break;
                case LOADING_PROGRESS:
                    View v1 = inflater.inflate(R.layout.item_loading, parent, false);
                    viewHolder = new LoadingViewHolder(v1);
                    break;
                default:
                    View v6 = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(v6);
                    break;
            }
            return viewHolder;
        }

        /**
         * Requests the next page when no request is in flight and the last page has not been
         * reached. Once lastProductId equals postListTotal, it removes the loading row instead.
         * For example, with total 2 after the first load, pages "0", "1" and "2" are requested,
         * and the fourth call removes the sentinel.
         */
        public void loadMoreItems() {
            apiUrl = AppConstants.FETCH_LATEST_POSTS;
            Log.e("lastProductId", "" + lastProductId);
            Log.e("postListTotal", "" + postListTotal);
            if (!isServiceCalled && lastProductId != postListTotal && postListTotal != -2) {
                isServiceCalled = true;
                // Incremented before the request is sent. error() subtracts one again, so the same
                // page is requested on the next scroll.
                lastProductId = lastProductId + 1;
                try {
                    registrationObject = new JSONObject();
                    registrationObject.put("page", "" + lastProductId);
                    // Filter fields come from the launching intent's extras, so every page uses
                    // the same api_type, youtube_api_type and folder_id as the first page.
                    registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                    registrationObject.put("youtube_api_type", getIntent().getStringExtra("youtube_api_type"));
                    registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
                    Log.e("latest_request", registrationObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new PostServiceCall(apiUrl, registrationObject) {

                    @Override
                    public void response(String response) {
                        Log.e("response", "" + response);
                        postList = new GsonBuilder().create().fromJson(response, PostList.class);
                        // Drops the trailing null sentinel, appends the new posts, and then
                        // re-adds null so the loading row stays last. This relies on the list
                        // ending with the sentinel.
                        postTypeList.remove(postTypeList.size() - 1);
                        postTypeList.addAll(postList.postDetailsArrayList);
                        postTypeList.add(null);
                        try {
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isServiceCalled = false;
                    }

                    @Override
                    public void error(String error) {
                        Log.e(" response error...", "" + error);
                        lastProductId = lastProductId - 1;
                        isServiceCalled = false;
                    }
                }.call();

            } else if (!isServiceCalled && lastProductId == postListTotal) {
                try {
                    if (postListTotal >= 0 && postTypeList.get(postTypeList.size() - 1) == null)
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
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Branches on the type already recorded in the holder rather than recomputing it from
            // the item.
            switch (holder.getItemViewType()) {
                case AD:
                    NativeExpressAdViewHolder nativeExpressAdViewHolder =
                            (NativeExpressAdViewHolder) holder;
                    // Every bind builds a new AdRequest, so an ad row reloads its ad whenever it
                    // is rebound while scrolling.
                    AdRequest request =
                            new AdRequest.Builder().build();
                    nativeExpressAdViewHolder.nativeExpressAdView.loadAd(request);
                    Log.e("ad view", "yes");
                    break;
                case LOADING_PROGRESS:
                    LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
                    viewHolder.progressBar.setIndeterminate(true);
                    break;
                case VIDEO:
                    ViewHolder1 vh2 = (ViewHolder1) holder;
                    configureViewHolder1(vh2, position);
                    break;
                default:
                    NativeExpressAdViewHolder bannerViewHolder =
                            (NativeExpressAdViewHolder) holder;
                    AdRequest request1 =
                            new AdRequest.Builder().build();
                    bannerViewHolder.nativeExpressAdView.loadAd(request1);
                    break;
            }
        }

        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
            }
        }

        /**
         * Reads the post from postTypeList, which is the same list the adapter holds as items. It
         * loads image_large through Fresco with progressive rendering, so partial scans show while
         * the image downloads. Passing the old controller lets a recycled row reuse it.
         */
        private void configureViewHolder1(final ViewHolder1 holder, final int pos) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(pos);
            String thumbImageURL = postDetails.image_large;
            Uri uri = Uri.parse(thumbImageURL);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(
                                String id,
                                final ImageInfo imageInfo,
                                Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id,
                                                           ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            imageInfo.getQualityInfo();

                        }
                    })
                    .setOldController(holder.imgVideo.getController())
                    .build();
            holder.imgVideo.setController(controller);
            // Circular progress bar shown in the drawee while the thumbnail loads, drawn in
            // colorPrimary with a bar width of 10.
            CircleProgressBarDrawable loadingDrawable = new CircleProgressBarDrawable();
            loadingDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            loadingDrawable.setBarWidth(10);
            holder.imgVideo.getHierarchy().setProgressBarImage(loadingDrawable);
            holder.txtTitle.setText(postDetails.title);

            // For api_type "20", opens YoutubeVideoViewActivity with title, date, image and
            // video_url. Every other type opens PlayVideoActivity, which receives only video_url
            // under the "video" key.
            holder.imgPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postDetails.api_type.equalsIgnoreCase("20")) {
                        Intent intent = new Intent(VideoActivity.this, YoutubeVideoViewActivity.class);
                        intent.putExtra("title", postDetails.title);
                        intent.putExtra("date", postDetails.created_at);
                        intent.putExtra("image_large", postDetails.image_large);
                        intent.putExtra("video_url", postDetails.video_url);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(VideoActivity.this, PlayVideoActivity.class);
                        intent.putExtra("video", postDetails.video_url);
                        startActivity(intent);
                    }
                }
            });

            getResources().getString(R.string.main_shareapp);
            // For api_type "20", nothing is downloaded. The drawee's drawing-cache bitmap is saved
            // through getImageUri and sent as the stream, and the text holds video_url appended to
            // a fixed watch-link prefix plus title, description and the app-share string.
            // setPackage restricts delivery to that one app. Other types download the video
            // through callShareLogicVideo.
            holder.imgShareWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postDetails.api_type.equalsIgnoreCase("20")) {
                        holder.imgVideo.setDrawingCacheEnabled(true);
                        Bitmap b = holder.imgVideo.getDrawingCache();
                        Uri screenshotUri = getImageUri(b);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT,
                                "https://www.youtube.com/watch?v=" + postDetails.video_url
                                        + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + getResources().getString(R.string.main_shareapp));
                        share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                        share.setType("image/*");
                        share.setPackage("com.whatsapp");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        startActivity(share);


                    } else {
                        callShareLogicVideo(postDetails, WHATSAPP);
                    }
                }
            });
            // For api_type "20" this target is refused with a toast, so only downloaded video
            // files are shared here.
            holder.imgShareFB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postDetails.api_type.equalsIgnoreCase("20")) {
                        Toast.makeText(VideoActivity.this, "File Format not Supported by Facebook.", Toast.LENGTH_SHORT).show();
                    } else {
                        callShareLogicVideo(postDetails, FACEBOOK);
                    }
                }
            });
            holder.imgShareOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postDetails.api_type.equalsIgnoreCase("20")) {
                        holder.imgVideo.setDrawingCacheEnabled(true);
                        Bitmap b = holder.imgVideo.getDrawingCache();
                        Uri screenshotUri = getImageUri(b);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT,
                                "https://www.youtube.com/watch?v=" + postDetails.video_url
                                        + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + getResources().getString(R.string.main_shareapp));
                        share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                        share.setType("image/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(share);
                    } else {
                        callShareLogicVideo(postDetails, OTHER_SHARE);
                    }
                }
            });
        }
    }

    /**
     * Views of one videos_detailpage_list_item row, filled and wired by configureViewHolder1.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        SimpleDraweeView imgVideo;
        ImageView imgPlayVideo;
        ImageView imgShareWhatsapp, imgShareFB, imgShareOther;
        TextView txtTitle;
        public ViewHolder1(View v) {
            super(v);
            imgVideo = (SimpleDraweeView) v.findViewById(R.id.imgVideo);
            imgPlayVideo = v.findViewById(R.id.imgPlayVideo);
            imgShareWhatsapp = v.findViewById(R.id.imgShareWhatsapp);
            imgShareFB = v.findViewById(R.id.imgShareFB);
            imgShareOther = v.findViewById(R.id.imgShareOther);
            txtTitle = v.findViewById(R.id.txtTitle);
        }
    }

    /**
     * Loads the first page and rebuilds the list and adapter from scratch. Without a network, it
     * only stops the spinner and shows a toast, so the list stays as it was.
     */
    private void doPostNetworkOperation() {
        lastProductId = -1;
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            try {
                // Sends "-1" as the first page because lastProductId was just reset.
                registrationObject.put("page", "" + lastProductId);
                registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                registrationObject.put("youtube_api_type", getIntent().getStringExtra("youtube_api_type"));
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
                    postList = new GsonBuilder().create().fromJson(response, PostList.class);
                    postTypeList = new ArrayList<>();
                    postListTotal = postList.total;
                    postTypeList.addAll(postList.postDetailsArrayList);
                    // The sentinel is added only if the first page returned posts and total is
                    // non-negative. An empty page or a negative total therefore shows no loading
                    // row.
                    if (postTypeList.size() > 0) {
                        if (postList.total >= 0) {
                            postTypeList.add(null);
                        }
                    }
                    final ComplexRecyclerViewAdapter mAdapter = new ComplexRecyclerViewAdapter(postTypeList);
                    final LinearLayoutManager mLayoutManager = new LinearLayoutManager(VideoActivity.this);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                    // Removes the previous adapter's scroll listener, so after a refresh only the
                    // new adapter's loadMoreItems is called.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
                        @Override
                        public void onScrollUp() {
                        }

                        @Override
                        public void onScrollDown() {
                        }

                        // The listener calls onLoadMore when more rows are wanted. The scroll-up
                        // and scroll-down hooks above are left empty.
                        @Override
                        public void onLoadMore() {
                            mAdapter.loadMoreItems();
                        }
                    });
                }

                @Override
                public void error(String error) {
                    // On failure, only the spinner is stopped. The adapter and paging state from
                    // before stay in place.
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(VideoActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the download uri and the local file name from video_url. For example, video_url
     * ".../clips/a b.mp4" with post_id "42" downloads ".../clips/a%20b.mp4" and saves it as "42_a
     * b.mp4". If that file already exists, it is shared at once; otherwise it is downloaded if
     * permissions allow.
     */
    private void callShareLogicVideo(PostDetails postDetails, int share_type) {
        Uri uri = Uri.parse(postDetails.video_url.replace(" ", "%20"));
        // The file name is the text after the last slash. Its spaces are kept, unlike in the uri.
        String filename = postDetails.video_url.substring(postDetails.video_url.lastIndexOf("/") + 1, postDetails.video_url.length());
        String destinationPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();
        String filenameSave = postDetails.post_id + "_" + filename;
        selected_postid = postDetails.post_id;
        // Stored before either branch, so a share that waits for a download still uses the target
        // chosen here.
        this.selectedShareType = share_type;
        // This path has to match where DownloadData writes, which is the Movies folder +
        // "/videoshare_media/" + post_id_filename. Otherwise the existence check never finds the
        // cached file.
        selectedFilePath = destinationPath + "/videoshare_media/" + filenameSave;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + getResources().getString(R.string.main_shareapp);
        if (new File(destinationPath + "/videoshare_media/" + filenameSave).exists()) {
            callShareIntent();
        } else {
            if (checkPermission()) {
                file_downloaded = DownloadData(uri, postDetails.post_id, filename);
            }
        }
    }

    /**
     * Both write and read storage permission must be granted. If either is missing, the app's
     * settings page is opened and false is returned, so no download starts, and the user has to
     * tap share again after granting.
     */
    public boolean checkPermission() {
        int result = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null)));
            return false;
        }
    }

    private int selectedShareType;

    /**
     * Sends the file at selectedFilePath with selectedPostContent as text, so callShareLogicVideo
     * must have filled those fields first. Even when a package is pinned, the intent is still
     * wrapped in a chooser titled "Share Using".
     */
    private void callShareIntent() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        File fileToShare = new File(selectedFilePath);
        // relaxed VM policy so a file:// uri can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileToShare));
        if (selectedShareType == WHATSAPP) {
            share.setPackage("com.whatsapp");
        } else if (selectedShareType == FACEBOOK) {
            share.setPackage("com.facebook.katana");
        }
        share.putExtra(Intent.EXTRA_TEXT, selectedPostContent);
        startActivity(Intent.createChooser(share, "Share Using"));
    }

    /**
     * Creates the videoshare_media directory if it is absent and enqueues the download. It returns
     * the id that the caller stores in file_downloaded. The file name shown as the download title
     * is the name without the post_id prefix.
     */
    private long DownloadData(Uri uri, String post_id, String filename) {
        long downloadReference;
        Toast toast = Toast.makeText(this, "File Downloading...", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 25, 400);
        toast.show();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(filename);
        request.setDescription(getResources().getString(R.string.app_name));
        String destinationPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();
        final File file = new File(destinationPath, "videoshare_media");
        Log.e("file name", post_id + "_" + filename);
        if (!file.exists()) {
            file.mkdir();
        }
        // Writes into "videoshare_media" under the Movies folder. That is the same
        // directory created just above and checked in callShareLogicVideo.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, "videoshare_media/" + post_id + "_" + filename);
        downloadReference = downloadManager.enqueue(request);
        return downloadReference;
    }

    /**
     * Acts only on the broadcast whose id matches file_downloaded. selected_postid is cleared
     * after sharing, so a second completion broadcast does not share again until
     * callShareLogicVideo sets it anew.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == file_downloaded) {
                Toast toast = Toast.makeText(context,
                        "File Download Complete", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
                if (selected_postid.length() > 0) {
                    callShareIntent();
                }
                selected_postid = "";
            }
        }
    };

    /**
     * unregisterReceiver throws if the receiver was never registered, which happens when no
     * adapter was built. The exception is printed so that destruction can still continue.
     */
    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Sends post_id to LIKE_POST and logs the message parsed from the response. The screen is not
     * updated in either outcome.
     */
    private void doPostNetworkOperationLike(final String post_id) {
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
                    ResponseDetailModel responseDetailModel = new GsonBuilder().create().fromJson(response, ResponseDetailModel.class);
                    Log.e("message_like", "" + responseDetailModel.message);
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            Toast.makeText(VideoActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends post_id to SHARE_POST and only logs the parsed message or the error. Without a network
     * it shows the same toast as the other requests.
     */
    private void doPostNetworkOperationShare(final String post_id) {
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
                    ResponseDetailModel responseDetailModel = new GsonBuilder().create().fromJson(response, ResponseDetailModel.class);
                    Log.e("message_share", "" + responseDetailModel.message);
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            Toast.makeText(VideoActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the bitmap into the MediaStore image collection titled "Title" and returns the uri
     * string that insertImage gives back, which the share intents send as EXTRA_STREAM.
     */
    public Uri getImageUri(Bitmap b) {
        Bitmap bitmap = b;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

}
