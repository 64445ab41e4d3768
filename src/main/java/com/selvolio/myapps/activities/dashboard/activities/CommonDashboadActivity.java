/*
 * Shows a paged, pull-to-refresh list of posts fetched from a server, with one card layout per
 * post kind, and lets the user like, share, comment on and open each post. onCreate triggers
 * doPostNetworkOperation, whose response builds a fresh ComplexRecyclerViewAdapter over
 * postTypeList. Scrolling then calls loadMoreItems, which appends further pages and moves a null
 * loading footer to the end. Paging state lives in the activity fields lastProductId,
 * isServiceCalled, postList and registrationObject, which the adapter reads and writes directly.
 * Sharing a media post goes through a callShareLogic method. It either shares a file already in
 * the sawariya_seth folder or queues a download, and the completion broadcast matched by
 * file_downloaded later fires callShareIntent.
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
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.CommentsActivity;
import com.selvolio.myapps.activities.OthersProfileActivity;
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.VideoGIFImageActivity;
import com.selvolio.myapps.activities.common_activities.ExoPlayerWithContentActivity;
import com.selvolio.myapps.activities.common_activities.YoutubeVideoViewActivity;
import com.selvolio.myapps.custom.CircleProgressBarDrawable;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.fragments.MyProfileFragment;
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
import com.like.LikeButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity hosting one post list whose source is chosen by the intent extras toolbarTitle,
 * api_type, youtube_api_type and folder_id. It owns the network calls, the paging counters and the
 * share/download state that its inner adapter and view holders use.
 */
public class CommonDashboadActivity extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final int ITEMS_PER_AD = 6;
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;
    /**
     * Share targets for callShareIntent. WHATSAPP and FACEBOOK each pin the intent to one app
     * package, while any other value, such as OTHER_SHARE, leaves the chooser open to every app
     * that accepts the send.
     */
    private final int WHATSAPP = 1, FACEBOOK = 2, OTHER_SHARE = 3;
    private DownloadManager downloadManager;
    /**
     * Request body for the most recent page fetch. Both doPostNetworkOperation and loadMoreItems
     * rebuild it with the page number and three filter values copied from the launching intent's
     * extras.
     */
    JSONObject registrationObject;
    /**
     * Pending share state, written by a callShareLogic method and read later by callShareIntent,
     * possibly after a download finishes. selected_postid is set to an empty string once
     * downloadReceiver has handled the matching completion, so a repeat broadcast does not share
     * twice.
     */
    private String selected_postid;
    private int selectedShareType;
    private String selectedPostContent;
    /**
     * Id returned by DownloadManager.enqueue for the most recent share download. downloadReceiver
     * ignores completions whose id differs, so only the latest queued file triggers a share;
     * queuing a second download before the first ends overwrites this value.
     */
    private long file_downloaded;
    private boolean isTablet;
    PostDetails postDetails;
    PostList postList;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Backing list for the adapter: the posts of every page loaded so far, plus one trailing null
     * while more pages may follow, which getItemViewType maps to LOADING_PROGRESS. Each full load
     * creates it anew, and loadMoreItems grows it in place.
     */
    ArrayList<Object> postTypeList;
    @SuppressWarnings("FieldCanBeLocal")
    private int postListTotal;
    /**
     * Guards loadMoreItems so that only one page request is in flight. It is set before the call
     * and cleared in both the response and error callbacks.
     */
    private boolean isServiceCalled = false;
    /**
     * Page number last requested. A full load resets it to -1 and sends that as the page, and each
     * loadMoreItems increments it before sending, so pages go -1, 0, 1 and so on until it equals
     * postList.total.
     */
    int lastProductId = -1;
    private String apiUrl;

    /**
     * Reports a usable network only when an active network exists and is connected or connecting.
     * isNetworkConnected below is looser and accepts any non-null active network.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager m = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = m.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Loads a full-screen ad only when isInternetAvailable passes, and shows it from onAdLoaded as
     * soon as it arrives, so the ad can appear over the list at any moment after onCreate. A load
     * that never completes simply shows nothing.
     */
    private void callInterstialAd() {
        if (isInternetAvailable()) {
            final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen_ad));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            // Attaching the listener after loadAd still catches onAdLoaded, because the load
            // finishes asynchronously and its callback arrives later.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialAd.show();
                }
            });
        }
    }

    /**
     * Sets up the toolbar, starts the ad request and wires the swipe layout for the first load and
     * for pull-to-refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival);
        setToolbar();
        callInterstialAd();
        isTablet = getResources().getBoolean(R.bool.isTablet);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // The first page load is posted to the layout's message queue rather than run directly, so
        // it starts after the view is attached and can drive the refresh spinner.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                // doPostNetworkOperation turns the spinner back on at once when a network is
                // present, so this false only sticks when the device is offline.
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();
            }
        });

        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);

        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting with zero delay moves the reload to the next main-loop pass instead of
                // running it inside the refresh callback. The reload rebuilds the adapter and
                // resets paging to page -1.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
     * The title comes from the toolbarTitle extra, which doPostNetworkOperation and loadMoreItems
     * also read to pick the endpoint. The back arrow finishes the activity, and a layout without a
     * toolbar is skipped.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            String toolbarTitle = getIntent().getStringExtra("toolbarTitle");
            toolbar.setTitle(toolbarTitle);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * Treats any non-null active network as connected, even one still connecting. It gates every
     * server call in this class.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Full reload: resets paging to page -1, posts the intent filters, and on success throws away
     * the old adapter and list and builds new ones from the response. On failure it only stops the
     * spinner and logs, leaving the previous list on screen.
     */
    private void doPostNetworkOperation() {
        lastProductId = -1;
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            try {
                // The page is sent as a string, so the first request carries "-1"; loadMoreItems
                // later sends "0", "1" and so on.
                registrationObject.put("page", "" + lastProductId);
                registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                registrationObject.put("youtube_api_type", getIntent().getStringExtra("youtube_api_type"));
                registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("magazine request object", "" + registrationObject);
            String url = AppConstants.FETCH_LATEST_POSTS;
            // The toolbar title picks the endpoint. "Aarti" or "Other Information", compared
            // without case, selects FETCH_AARTI_POSTS; any other title selects FETCH_LATEST_POSTS.
            // loadMoreItems repeats the same test, so later pages come from the same endpoint.
            if(getIntent().getStringExtra("toolbarTitle").equalsIgnoreCase("Aarti") || getIntent().getStringExtra("toolbarTitle").equalsIgnoreCase("Other Information")) {
                url = AppConstants.FETCH_AARTI_POSTS;
            }
            Log.e("url",""+url);
            // PostServiceCall is subclassed inline: response and error are its callbacks, and
            // call() starts the request.
            PostServiceCall postServiceCall = new PostServiceCall(url, registrationObject) {
                @Override
                public void response(final String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);
                    Gson gson = new GsonBuilder().create();
                    // Every page response replaces postList, and loadMoreItems compares
                    // lastProductId against its total to know when paging is done.
                    postList = gson.fromJson(response, PostList.class);
                    postTypeList = new ArrayList<>();
                    postTypeList.addAll(postList.postDetailsArrayList);
                    // a trailing null entry is shown as the loading footer
                    if (postTypeList.size() > 0 && postList.total >= 0) {
                        // Example: ten posts with total 3 give eleven entries, the last being the
                        // footer. A negative total such as -2 adds no footer, and loadMoreItems
                        // never requests more for -2.
                        postTypeList.add(null);
                    }
                    // The adapter constructor registers downloadReceiver, so the
                    // share-after-download path only works once a page has loaded successfully.
                    final ComplexRecyclerViewAdapter mAdapter = new ComplexRecyclerViewAdapter(postTypeList);
                    final LinearLayoutManager mLayoutMgr = new LinearLayoutManager(CommonDashboadActivity.this);
                    recyclerView.setLayoutManager(mLayoutMgr);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);

                    // Clearing first keeps exactly one load-more listener on the view across
                    // refreshes. Otherwise each refresh would add another listener still bound to
                    // an older adapter.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
                        // Fired by RecyclerViewScrollListener as the list nears its end;
                        // loadMoreItems decides whether a request is actually sent.
                        @Override
                        public void onLoadMore() {
                            mAdapter.loadMoreItems();
                        }

                        @Override
                        public void onScrollUp() {

                        }

                        @Override
                        public void onScrollDown() {

                        }
                    });
                }

                // A failure leaves the earlier list and paging state as they were; only the
                // spinner stops.
                @Override
                public void error(final String error) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + error);
                }
            };
            postServiceCall.call();
        } else {
            // An offline full load stops the spinner and keeps whatever list was shown before.
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports one like by posting the post id to LIKE_POST. The click handler raises the on-screen
     * counter before this call, independently of the request's result.
     */
    private void doPostNetworkOperationLike(final String postId) {
        if (isNetworkConnected()) {
            final JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + postId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            PostServiceCall postServiceCall = new PostServiceCall(AppConstants.LIKE_POST, registrationObject) {
                @Override
                public void response(final String response) {
                    Log.e("response like", "" + response);
                    Gson gson = new GsonBuilder().create();
                    // The response is parsed into ResponseDetailModel only to log its message;
                    // nothing here changes the UI.
                    ResponseDetailModel details = gson.fromJson(response, ResponseDetailModel.class);
                    Log.e("message_like", "" + details.message);
                }

                @Override
                public void error(final String error) {
                    Log.e(" response error...", "" + error);
                }
            };
            postServiceCall.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same shape as doPostNetworkOperationLike, but posts to SHARE_POST. The share handlers call
     * it before starting any share intent, so the count is sent whether or not the user completes
     * the share.
     */
    private void doPostNetworkOperationShare(final String postId) {
        if (isNetworkConnected()) {
            final JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + postId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            PostServiceCall postServiceCall = new PostServiceCall(AppConstants.SHARE_POST, registrationObject) {
                @Override
                public void response(final String response) {
                    Log.e("response whatsapp", "" + response);
                    Gson gson = new GsonBuilder().create();
                    ResponseDetailModel details = gson.fromJson(response, ResponseDetailModel.class);
                    Log.e("message_share", "" + details.message);
                }

                @Override
                public void error(final String error) {
                    Log.e(" response error...", "" + error);
                }
            };
            postServiceCall.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Absolute path of the file the pending share will attach. Each callShareLogic method sets it
     * and callShareIntent reads it.
     */
    String selectedFilePath;

    private void callShareLogicVideo(PostDetails postDetails, int shareType) {
        Uri uri = Uri.parse(postDetails.video_url.replace(" ", "%20"));
        // The file name is the text after the last slash of the raw url, so spaces stay in the
        // saved name; a url with no slash yields the whole string.
        String fName = postDetails.video_url.substring(postDetails.video_url.lastIndexOf("/") + 1, postDetails.video_url.length());
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String imageName = postDetails.post_id + "_" + fName;
        selected_postid = postDetails.post_id;
        selectedShareType = shareType;
        selectedFilePath = root + "/sawariya_seth/" + imageName;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp);
        File myFile = new File(root + "/sawariya_seth/" + imageName);
        if (myFile.exists()) {
            callShareIntent();
        } else {
            // Without permission nothing is queued and checkPermission opens the settings screen,
            // so the user must tap share again after granting it. The selected_* fields keep their
            // values meanwhile.
            if (checkPermission()) {
                file_downloaded = DownloadData(uri, postDetails.post_id, fName);
            }
        }
    }

    /**
     * Needs both the external storage read and write grants. If either is missing, it sends the
     * user to this app's system settings page instead of showing a runtime prompt, and returns
     * false.
     */
    public boolean checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null)));
            return false;
        }
        return true;
    }

    private void callShareLogicAudio(PostDetails postDetails, int shareType) {
        Uri uri = Uri.parse(postDetails.audio_url.replace(" ", "%20"));
        String fName = postDetails.audio_url.substring(postDetails.audio_url.lastIndexOf("/") + 1, postDetails.audio_url.length());
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String imageName = postDetails.post_id + "_" + fName;
        selected_postid = postDetails.post_id;
        selectedShareType = shareType;
        selectedFilePath = root + "/sawariya_seth/" + imageName;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp);
        File myFile = new File(root + "/sawariya_seth/" + imageName);
        if (myFile.exists()) {
            callShareIntent();
        } else {
            if (checkPermission()) {
                file_downloaded = DownloadData(uri, postDetails.post_id, fName);
            }
        }
    }

    /**
     * Image counterpart of callShareLogicVideo, using image_large as the source. The post_id
     * prefix keeps two posts that reuse one file name from colliding on disk.
     */
    private void callShareLogicImage(PostDetails postDetails, int shareType) {
        Uri uri = Uri.parse(postDetails.image_large.replace(" ", "%20"));
        String fName = postDetails.image_large.substring(postDetails.image_large.lastIndexOf("/") + 1, postDetails.image_large.length());
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String imageName = postDetails.post_id + "_" + fName;
        selected_postid = postDetails.post_id;
        selectedShareType = shareType;
        selectedFilePath = root + "/sawariya_seth/" + imageName;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp);
        File myFile = new File(root + "/sawariya_seth/" + imageName);
        if (myFile.exists()) {
            callShareIntent();
        } else {
            if (checkPermission()) {
                file_downloaded = DownloadData(uri, postDetails.post_id, fName);
            }
        }
    }

    /**
     * GIF counterpart of callShareLogicVideo, reading the gif field. The existence check lets a
     * second share of the same post skip the download entirely.
     */
    private void callShareLogicGIF(PostDetails postDetails, int shareType) {
        Uri uri = Uri.parse(postDetails.gif.replace(" ", "%20"));
        String fName = postDetails.gif.substring(postDetails.gif.lastIndexOf("/") + 1, postDetails.gif.length());
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String imageName = postDetails.post_id + "_" + fName;
        selected_postid = postDetails.post_id;
        selectedShareType = shareType;
        selectedFilePath = root + "/sawariya_seth/" + imageName;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp);
        File myFile = new File(root + "/sawariya_seth/" + imageName);
        if (myFile.exists()) {
            callShareIntent();
        } else {
            if (checkPermission()) {
                file_downloaded = DownloadData(uri, postDetails.post_id, fName);
            }
        }
    }

    /**
     * Builds an ACTION_SEND carrying the file at selectedFilePath as the stream and
     * selectedPostContent as the text, restricted by selectedShareType, and starts it through a
     * chooser.
     */
    private void callShareIntent() {
        Intent i = new Intent("android.intent.action.SEND");
        i.setType("*/*");
        // This is a file URI pointing into the public Downloads folder under sawariya_seth.
        // relaxed VM policy so a file:// uri can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(selectedFilePath)));
        // In this class every caller passes WHATSAPP, so the FACEBOOK branch and the unpinned case
        // are reached only through another caller.
        if (selectedShareType == WHATSAPP) {
            i.setPackage("com.whatsapp");
        } else if (selectedShareType == FACEBOOK) {
            i.setPackage("com.facebook.katana");
        }
        i.putExtra(Intent.EXTRA_TEXT, selectedPostContent);
        startActivity(Intent.createChooser(i, "Share Using"));
    }

    /**
     * Saves the bitmap into the shared image collection with MediaStore.insertImage, titled
     * "Title", and returns the content uri parsed from the returned string; each call adds a new
     * entry. If insertImage returns null, Uri.parse throws, and the share handler's catch absorbs
     * it.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    // shares the pending file once its download has finished
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The completion broadcast carries the finished download's id; -1 is the default when
            // the extra is absent.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == file_downloaded) {
                Toast toast = Toast.makeText(context, "File Download Complete", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
                // selected_postid is cleared just below, so a second broadcast for the same id
                // does not reopen the share sheet.
                if (selected_postid.length() > 0) {
                    callShareIntent();
                }
                selected_postid = "";
            }
        }
    };

    /**
     * unregisterReceiver throws if the receiver was never registered, which happens when no page
     * ever loaded and so no adapter was built. The catch lets the activity close normally in that
     * case.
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
     * Queues the file with the platform DownloadManager into the public Downloads folder, in
     * sawariya_seth, named postId_path. That is the same name the callShareLogic methods check
     * for. path is the bare file name and also serves as the notification title. The returned id
     * is what downloadReceiver compares against.
     */
    private long DownloadData(Uri uri, String postId, String path) {
        long downloadReference;
        Toast toast = Toast.makeText(this, "File Downloading...", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 25, 400);
        toast.show();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(path);
        request.setDescription(getString(R.string.app_name));
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        File myFile = new File(root, "sawariya_seth");
        Log.e("file name", "" + postId + "_" + path);
        // mkdir creates only the last directory; the Downloads folder is expected to exist
        // already.
        if (!myFile.exists()) {
            myFile.mkdir();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sawariya_seth/" + postId + "_" + path);

        // enqueue returns at once, and the transfer runs in the system download service. It can
        // finish after this activity is gone, when no receiver is registered to share the file.
        downloadReference = downloadManager.enqueue(request);

        return downloadReference;
    }


    /**
     * Adapter over postTypeList that picks a card layout from each post's post_type string, binds
     * counts, text and taps, and drives paging through loadMoreItems. It reads and writes the
     * outer activity's paging fields directly.
     */
    public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View-type codes. 1 to 7 mirror the post_type strings "1" to "7", and LOADING_PROGRESS
         * marks the null footer. Any other post_type yields -1, which onCreateViewHolder and
         * onBindViewHolder treat as an ad.
         */
        private final int IMAGE = 1, VIDEO = 2, GIF = 3, AD = 4, MESSAGE = 5, FEEDS = 6, AUDIO = 7, LOADING_PROGRESS = 10;
        /**
         * Built from postTypeList in doPostNetworkOperation, so this is the same list object that
         * loadMoreItems edits, and getItemCount sees those edits.
         */
        private List<Object> items;

        /**
         * Registering here ties the download-complete receiver to the first successful page load.
         * The try absorbs any registration failure so the list still shows.
         */
        public ComplexRecyclerViewAdapter(List<Object> modelClasses) {
            this.items = modelClasses;
            try {
                IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                registerReceiver(downloadReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Casts the item into the activity's postDetails field and maps it to a view type. A null
         * footer casts to null and returns LOADING_PROGRESS; post_type "3", for example, returns
         * GIF.
         */
        @Override
        public int getItemViewType(int position) {
            try {
                postDetails = (PostDetails) items.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(postDetails==null){
                return LOADING_PROGRESS;
            }
            if (postDetails.post_type.equalsIgnoreCase("1")) {
                return IMAGE;
            }
            if (postDetails.post_type.equalsIgnoreCase("2")) {
                return VIDEO;
            }
            if (postDetails.post_type.equalsIgnoreCase("3")) {
                return GIF;
            }
            if (postDetails.post_type.equalsIgnoreCase("4")) {
                return AD;
            }
            if (postDetails.post_type.equalsIgnoreCase("5")) {
                return MESSAGE;
            }
            if (postDetails.post_type.equalsIgnoreCase("6")) {
                return FEEDS;
            }
            if (postDetails.post_type.equalsIgnoreCase("7")) {
                return AUDIO;
            }
            return -1;
        }

        /**
         * Maps each view type to a layout and holder: IMAGE uses item_image_dashboard with
         * ViewHolder2, VIDEO item_video_dashboard with ViewHolder1, GIF ViewHolder3, MESSAGE
         * ViewHolder4, FEEDS ViewHolder5 and AUDIO ViewHolder6. The holder numbers do not follow
         * the type codes.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case IMAGE:
                    View viewItem1 = inflater.inflate(R.layout.item_image_dashboard, parent, false);
                    viewHolder = new ViewHolder2(viewItem1);
                    break;
                case VIDEO:
                    View viewItem2 = inflater.inflate(R.layout.item_video_dashboard, parent, false);
                    viewHolder = new ViewHolder1(viewItem2);
                    break;
                case GIF:
                    View viewItem3 = inflater.inflate(R.layout.item_gif_dashboard, parent, false);
                    viewHolder = new ViewHolder3(viewItem3);
                    break;
                case AD:
                    View viewItem4 = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(viewItem4);
                    break;
                case MESSAGE:
                    View viewItem5 = inflater.inflate(R.layout.messages_list_item, parent, false);
                    viewHolder = new ViewHolder4(viewItem5);
                    break;
                case FEEDS:
                    View viewItem6 = inflater.inflate(R.layout.item_list_feeds, parent, false);
                    viewHolder = new ViewHolder5(viewItem6);
                    break;
                case AUDIO:
                    View viewItem7 = inflater.inflate(R.layout.item_audio_dashboard, parent, false);
                    viewHolder = new ViewHolder6(viewItem7);
                    break;
                case LOADING_PROGRESS:
                    View viewItem8 = inflater.inflate(R.layout.item_loading, parent, false);
                    viewHolder = new LoadingViewHolder(viewItem8);
                    break;
                // The default branch of onBindViewHolder casts to NativeExpressAdViewHolder, so
                // this fallback has to keep creating that holder.
                default:
                    // unknown types fall back to the ad container
                    View viewItem9 = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(viewItem9);
                    break;
            }
            return viewHolder;
        }

        /**
         * Fetches the next page unless one is in flight, the last requested page already equals
         * postList.total, or total is -2. Example with total 2: after a full load lastProductId is
         * -1, so scrolling requests pages 0, 1 and 2. When the next scroll finds lastProductId
         * equal to 2, the else branch drops the footer.
         */
        public void loadMoreItems() {
            if(!isServiceCalled && lastProductId != postList.total && (postList.total != -2)) {
                isServiceCalled = true;
                // Incremented before the request goes out. error() steps it back, so the same page
                // is requested again on the next scroll.
                lastProductId++;
                try {
                    // Replaces the shared registrationObject, so after any load-more it holds the
                    // latest page's request rather than the first load's.
                    registrationObject = new JSONObject();
                    registrationObject.put("page", "" + lastProductId);
                    registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                    registrationObject.put("youtube_api_type", getIntent().getStringExtra("youtube_api_type"));
                    registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
                    Log.e("latest_request", registrationObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
               String url = AppConstants.FETCH_LATEST_POSTS;
                if(getIntent().getStringExtra("toolbarTitle").equalsIgnoreCase("Aarti") || getIntent().getStringExtra("toolbarTitle").equalsIgnoreCase("Other Information")) {
                    url = AppConstants.FETCH_AARTI_POSTS;
                }
                PostServiceCall postServiceCall = new PostServiceCall(url, registrationObject) {
                    @Override
                    public void response(String response) {
                        Log.e("response", "" + response);
                        Gson gson = new GsonBuilder().create();
                        postList = gson.fromJson(response, PostList.class);
                        // replace the loading footer with the new page and append a new footer
                        postTypeList.remove(postTypeList.size() - 1);
                        // The new page goes where the removed footer was, and a fresh null is
                        // appended even for an empty page; the else branch below removes it once
                        // paging ends.
                        postTypeList.addAll(postList.postDetailsArrayList);
                        postTypeList.add(null);
                        try {
                            // notifyDataSetChanged rebinds every row, not only the new ones, so ad
                            // rows issue fresh ad requests as well.
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cleared after the list update, which lets the next onLoadMore request
                        // the following page.
                        isServiceCalled = false;
                    }

                    @Override
                    public void error(String error) {
                        Log.e(" response error...", "" + error);
                        // Undoing the increment keeps lastProductId equal to the last page that
                        // actually arrived, so the next onLoadMore requests the failed page again.
                        lastProductId = lastProductId - 1;
                        isServiceCalled = false;
                    }
                };
                postServiceCall.call();
            }else if(!isServiceCalled && lastProductId==postList.total){
                try {
                    if(postList.total>=0 && postTypeList.get(postTypeList.size() - 1) == null) {
                        postTypeList.remove(postTypeList.size() - 1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("yes","error");
                }
                try {
                    ComplexRecyclerViewAdapter.this.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        /**
         * Dispatches on the holder's own view type, fixed when RecyclerView created the holder, so
         * each cast below matches the holder built in onCreateViewHolder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case IMAGE:
                    ViewHolder2 viewHolder2 = (ViewHolder2) holder;
                    configureViewHolder2(viewHolder2, position);
                    break;
                case VIDEO:
                    ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                    configureViewHolder1(viewHolder1, position);
                    break;
                case GIF:
                    ViewHolder3 viewHolder3 = (ViewHolder3) holder;
                    configureViewHolder3(viewHolder3, position);
                    break;
                case AD:
                    NativeExpressAdViewHolder viewHolder4 = (NativeExpressAdViewHolder) holder;
                    // Each bind of an ad row sends a new AdRequest, so scrolling an ad row back
                    // into view loads a fresh ad.
                    AdRequest request = new AdRequest.Builder().build();
                    viewHolder4.nativeExpressAdView.loadAd(request);
                    Log.e("ad view", "yes");
                    break;
                case MESSAGE:
                    ViewHolder4 viewHolder5 = (ViewHolder4) holder;
                    configureViewHolder4(viewHolder5, position);
                    break;
                case FEEDS:
                    ViewHolder5 viewHolder6 = (ViewHolder5) holder;
                    configureViewHolder5(viewHolder6, position);
                    break;
                case AUDIO:
                    ViewHolder6 viewHolder7 = (ViewHolder6) holder;
                    configureViewHolder6(viewHolder7, position);
                    break;
                case LOADING_PROGRESS:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    loadingViewHolder.progressBar.setIndeterminate(true);
                    break;
                default:
                    NativeExpressAdViewHolder viewHolder8 = (NativeExpressAdViewHolder) holder;
                    request = new AdRequest.Builder().build();
                    viewHolder8.nativeExpressAdView.loadAd(request);
                    break;
            }
        }

        /**
         * Binds a video card: the thumbnail from image_large, counts, text and taps. Tapping the
         * image opens YoutubeVideoViewActivity when api_type is 15 to 19, passing video_url
         * unchanged; otherwise it opens ExoPlayerWithContentActivity with type "video".
         */
        private void configureViewHolder1(final ViewHolder1 vh1, final int position) {
            // Reads from postTypeList rather than from the postDetails field used by
            // getItemViewType, so each click handler captures its own post.
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            vh1.txtLike.setText(postDetails.likes);
            vh1.txtShare.setText(postDetails.shares);

            // Progressive rendering lets a progressive JPEG appear in stages, and each stage
            // triggers onIntermediateImageSet.
            final ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // setOldController hands the recycled view's current controller to the builder, so
            // Fresco can reuse it instead of building a new one on every bind.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo != null) {
                                int width = imageInfo.getWidth();
                                int height = imageInfo.getHeight();
                                // The aspect ratio follows the decoded image, so the view's height
                                // adapts to the picture. For example, 1280 by 720 gives about
                                // 1.78; a height of zero would give an infinite ratio.
                                vh1.imgItemVideoImg.setAspectRatio((float) width / height);
                                QualityInfo info = imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo != null) {
                                int width = imageInfo.getWidth();
                                int height = imageInfo.getHeight();
                                vh1.imgItemVideoImg.setAspectRatio((float) width / height);
                                QualityInfo info = imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(vh1.imgItemVideoImg.getController())
                    .build();
            vh1.imgItemVideoImg.setController(controller);
            // Shows a circular progress indicator in the app's primary color while the image
            // loads; each bind creates a new drawable.
            final CircleProgressBarDrawable drawable = new CircleProgressBarDrawable();
            drawable.setColor(getResources().getColor(R.color.colorPrimary));
            drawable.setBarWidth(10);
            vh1.imgItemVideoImg.getHierarchy().setProgressBarImage(drawable);
            vh1.txtTime.setText(postDetails.created_at);
            vh1.txtTitle.setText(postDetails.title);
            vh1.txtDescription.setText(postDetails.description);
            vh1.txtLike.setText(postDetails.likes);
            vh1.txtShare.setText(postDetails.shares);
            vh1.imgItemVideoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (postDetails.api_type.equalsIgnoreCase("15") ||
                            postDetails.api_type.equalsIgnoreCase("16") ||
                            postDetails.api_type.equalsIgnoreCase("17") ||
                            postDetails.api_type.equalsIgnoreCase("18") ||
                            postDetails.api_type.equalsIgnoreCase("19")) {
                        Intent intent = new Intent(CommonDashboadActivity.this, YoutubeVideoViewActivity.class);
                        intent.putExtra("title", postDetails.title);
                        intent.putExtra("date", postDetails.created_at);
                        intent.putExtra("image_large", postDetails.image_large);
                        intent.putExtra("video_url", postDetails.video_url);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CommonDashboadActivity.this, ExoPlayerWithContentActivity.class);
                        intent.putExtra("type", "video");
                        intent.putExtra("title", postDetails.title);
                        intent.putExtra("date", postDetails.created_at);
                        intent.putExtra("description", postDetails.description);
                        intent.putExtra("image_large", postDetails.image_large);
                        intent.putExtra("video_url", postDetails.video_url);
                        startActivity(intent);
                    }
                }
            });
            // Share tap: bumps the local share count and reports it. For api_type 15 to 19 it then
            // shares a snapshot of the thumbnail with a watch link; otherwise it goes through
            // callShareLogicVideo to download and attach the video file.
            vh1.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // parseInt needs shares to be a plain integer string; anything else throws
                    // NumberFormatException and ends the click there.
                    int shareCount = Integer.parseInt(postDetails.shares);
                    shareCount++;
                    postDetails.shares = "" + (shareCount);
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh1.txtShare.setText(("" + postDetails.shares));
                    if (postDetails.api_type.equalsIgnoreCase("15") ||
                            postDetails.api_type.equalsIgnoreCase("16") ||
                            postDetails.api_type.equalsIgnoreCase("17") ||
                            postDetails.api_type.equalsIgnoreCase("18") ||
                            postDetails.api_type.equalsIgnoreCase("19")) {
                        try {
                            // The drawing cache yields a bitmap of what the view shows at this
                            // moment, so a thumbnail that is still loading shares its placeholder
                            // or progress image.
                            vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                            // getting bitmap of the image
                            Bitmap icon = vh1.imgItemVideoImg.getDrawingCache();
                            Uri bmpUri = getImageUri(icon);
                            vh1.imgItemVideoImg.setDrawingCacheEnabled(false);
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            if (postDetails.api_type.equalsIgnoreCase("15") ||
                                    postDetails.api_type.equalsIgnoreCase("16") ||
                                    postDetails.api_type.equalsIgnoreCase("17") ||
                                    postDetails.api_type.equalsIgnoreCase("18") ||
                                    postDetails.api_type.equalsIgnoreCase("19")) {
                                // For these api_type values video_url holds only the video id,
                                // which is appended to the watch-page prefix to form a full link.
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n"
                                        + getString(R.string.main_shareapp));
                            } else {
                                sendIntent.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n"
                                        + getString(R.string.main_shareapp));
                            }
                            sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                            sendIntent.setType("image/*");
                            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
                            // MediaStore content uri. Unlike callShareIntent, this intent is
                            // started directly, without a chooser.
                            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(sendIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        callShareLogicVideo(postDetails, WHATSAPP);
                    }
                }
            });
            // Each tap adds one locally and sends one request, so three taps show three more
            // likes.
            vh1.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int likeCount = Integer.parseInt(postDetails.likes);
                    likeCount++;
                    postDetails.likes = "" + (likeCount);
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh1.txtLike.setText(("" + postDetails.likes));
                }
            });
            // Comments open in CommentsActivity, identified only by post_id.
            vh1.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CommonDashboadActivity.this, CommentsActivity.class);
                    intent.putExtra("post_id", "" + postDetails.post_id);
                    startActivity(intent);
                }
            });
            vh1.txtComment.setText(postDetails.comments);
        }

        /**
         * Binds an image card. The favourite icon and flag are reset on every bind. Visibility of
         * the image, title and description is set both ways because recycled holders still carry
         * the previous post's state.
         */
        private void configureViewHolder2(final ViewHolder2 vh2, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            Log.e("image link", "" + postDetails.image_large);
            vh2.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            postDetails.isFavourite = false;
            final ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo != null) {
                                int width = imageInfo.getWidth();
                                int height = imageInfo.getHeight();
                                vh2.imgItem.setAspectRatio((float) width / height);
                                QualityInfo info = imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo != null) {
                                int width = imageInfo.getWidth();
                                int height = imageInfo.getHeight();
                                vh2.imgItem.setAspectRatio((float) width / height);
                                QualityInfo info = imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(vh2.imgItem.getController())
                    .build();
            vh2.imgItem.setController(controller);
            final CircleProgressBarDrawable drawable = new CircleProgressBarDrawable();
            drawable.setColor(getResources().getColor(R.color.colorPrimary));
            drawable.setBarWidth(10);
            vh2.imgItem.getHierarchy().setProgressBarImage(drawable);
            // A substring test on the url decides whether the image shows, so any url containing
            // jpg, jpeg or png anywhere qualifies. For such posts the title goes back to the
            // layout's own size, saved in ViewHolder2.
            if(postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
                vh2.imgItem.setVisibility(View.VISIBLE);
                vh2.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh2.titleTextSize);
            }else {
                vh2.imgItem.setVisibility(View.GONE);
                // setTextSize with one argument uses scaled pixels, so text-only posts get a 22sp
                // title. The restore above passes COMPLEX_UNIT_PX because titleTextSize was read
                // in pixels.
                vh2.txtTitle.setTextSize(22);
            }
            vh2.txtTime.setText(postDetails.created_at);
            vh2.txtTitle.setText(postDetails.title);
            vh2.txtDescription.setText(postDetails.description);
            vh2.txtLike.setText(postDetails.likes);
            vh2.txtShare.setText(postDetails.shares);
            vh2.txtComment.setText(postDetails.comments);
            if(postDetails.image_large.length()==0){
                vh2.imgItem.setVisibility(View.GONE);
            }
            if(postDetails.title.length()==0){
                vh2.txtTitle.setVisibility(View.GONE);
            } else {
                vh2.txtTitle.setVisibility(View.VISIBLE);
            }
            if(postDetails.description.length()==0){
                vh2.txtDescription.setVisibility(View.GONE);
            } else {
                vh2.txtDescription.setVisibility(View.VISIBLE);
            }
            vh2.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int shareCount = Integer.parseInt(postDetails.shares);
                    shareCount++;
                    postDetails.shares = "" + (shareCount);
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh2.txtShare.setText(("" + postDetails.shares));
                    // Image shares go through callShareLogicImage after the count is reported. The
                    // share sheet appears at once when the file is already on disk, or after the
                    // download broadcast otherwise.
                    callShareLogicImage(postDetails, WHATSAPP);
                }
            });
            vh2.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int likeCount = Integer.parseInt(postDetails.likes);
                    likeCount++;
                    postDetails.likes = "" + (likeCount);
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh2.txtLike.setText(("" + postDetails.likes));
                }
            });
            // Tapping the image or the title opens VideoGIFImageActivity with type "image" and the
            // same extras.
            vh2.imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommonDashboadActivity.this, VideoGIFImageActivity.class);
                    intent.putExtra("type", "image");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("image_large", postDetails.image_large);
                    startActivity(intent);
                }
            });
            vh2.txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommonDashboadActivity.this, VideoGIFImageActivity.class);
                    intent.putExtra("type", "image");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("image_large", postDetails.image_large);
                    startActivity(intent);
                }
            });
            vh2.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CommonDashboadActivity.this, CommentsActivity.class);
                    intent.putExtra("post_id", "" + postDetails.post_id);
                    startActivity(intent);
                }
            });
        }

        /**
         * Binds a GIF card. The controller autoplays animations so the GIF runs as soon as it
         * decodes, and the aspect ratio follows the frame size as on image cards.
         */
        private void configureViewHolder3(final ViewHolder3 vh3, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            vh3.txtComment.setText(postDetails.comments);
            vh3.txtTime.setText(postDetails.created_at);
            vh3.txtTitle.setText(postDetails.title);
            vh3.txtLike.setText(postDetails.likes);
            vh3.txtShare.setText(postDetails.shares);
            final ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.gif))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo != null) {
                                int width = imageInfo.getWidth();
                                int height = imageInfo.getHeight();
                                vh3.imgItemGifImg.setAspectRatio((float) width / height);
                                QualityInfo info = imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo != null) {
                                int width = imageInfo.getWidth();
                                int height = imageInfo.getHeight();
                                vh3.imgItemGifImg.setAspectRatio((float) width / height);
                                QualityInfo info = imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(vh3.imgItemGifImg.getController())
                    .build();
            vh3.imgItemGifImg.setController(controller);
            CircleProgressBarDrawable drawable = new CircleProgressBarDrawable();
            drawable.setColor(getResources().getColor(R.color.colorPrimary));
            drawable.setBarWidth(10);
            vh3.imgItemGifImg.getHierarchy().setProgressBarImage(drawable);
            vh3.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int shareCount = Integer.parseInt(postDetails.shares);
                    shareCount++;
                    postDetails.shares = "" + (shareCount);
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh3.txtShare.setText(("" + postDetails.shares));
                    callShareLogicGIF(postDetails, WHATSAPP);
                }
            });
            vh3.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int likeCount = Integer.parseInt(postDetails.likes);
                    likeCount++;
                    postDetails.likes = "" + (likeCount);
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh3.txtLike.setText(("" + postDetails.likes));
                }
            });
            vh3.imgItemGifImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CommonDashboadActivity.this, VideoGIFImageActivity.class);
                    intent.putExtra("type", "gif");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("gif", postDetails.gif);
                    startActivity(intent);
                }
            });
            Log.e("gif", "" + postDetails.gif);
            // Favourite state is reset to off on every bind, as on image cards.
            vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            postDetails.isFavourite = false;
            vh3.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CommonDashboadActivity.this, CommentsActivity.class);
                    intent.putExtra("post_id", "" + postDetails.post_id);
                    startActivity(intent);
                }
            });
        }

        //message
        private void configureViewHolder4(ViewHolder4 vh4, int position) {
            // Binds a text message card. title carries the message body, and the share tap sends
            // it as plain text through a chooser, with no download.
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            vh4.txtShare.setText(("" + postDetails.shares));

            // An empty username falls back to the mobile field.
            if (postDetails.username.length() > 0) {
                vh4.txtUserName.setText(postDetails.username);
            } else {
                vh4.txtUserName.setText(postDetails.mobile);
            }
            vh4.txtTagLine.setText(postDetails.tagline);
            vh4.txtMessage.setText(postDetails.title);
            vh4.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int shareCount = Integer.parseInt(postDetails.shares);
                    shareCount++;
                    postDetails.shares = "" + (shareCount);
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh4.txtShare.setText(("" + postDetails.shares));
                    String content = postDetails.title + "\n\n" + getString(R.string.main_shareapp);

                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, content);

                    startActivity(Intent.createChooser(whatsappIntent, "Share using"));
                }
            });
            vh4.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares the post's user_id, ignoring case, with the stored current user's
                    // id. A match shows MyProfileFragment in R.id.fragment_frame of the current
                    // layout and adds it to the back stack, so back returns to the list; any other
                    // user opens OthersProfileActivity.
                    if (postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(CommonDashboadActivity.this).user_id)) {
                        MyProfileFragment fragment = MyProfileFragment.newInstance();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        transaction.replace(R.id.fragment_frame, fragment);
                        transaction.addToBackStack("editprofile");
                        transaction.commit();
                    } else {
                        Intent intent = new Intent(CommonDashboadActivity.this, OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        startActivity(intent);
                    }

                }
            });
        }

        /**
         * Binds a feed card. feed_url serves both as the image source and as the page opened with
         * ACTION_VIEW when the card is tapped; the controller listener only reads quality info and
         * changes nothing.
         */
        private void configureViewHolder5(ViewHolder5 holder, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            holder.txtFeedTitle.setText(postDetails.title);
            holder.txtFeedDate.setText(postDetails.created_at);
            final ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.feed_url))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo != null) {
                                QualityInfo info = imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo != null) {
                                QualityInfo info = imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(holder.imgFeed.getController())
                    .build();
            holder.imgFeed.setController(controller);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(postDetails.feed_url));
                    startActivity(intent);
                }
            });
        }

        /**
         * Binds an audio card; the play button passes audio_url to PlayVideoActivity under the
         * "video" extra.
         */
        private void configureViewHolder6(ViewHolder6 holder, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            holder.txtAudioTitle.setText(postDetails.title);
            try {
                holder.txtTime.setText(postDetails.created_at);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.imgPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CommonDashboadActivity.this, PlayVideoActivity.class);
                    intent.putExtra("video", postDetails.audio_url);
                    startActivity(intent);
                }
            });
        }

        /**
         * Holder for the null footer row; onBindViewHolder sets its progress bar to indeterminate.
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
     * Holder for VIDEO rows inflated from item_video_dashboard; configureViewHolder1 reads the
     * thumbnail, text, count and click-target views from it.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        LinearLayout llFollow, llComments, llFavourite;
        LinearLayout llLike, llShare;
        ImageView imgMenu, imgLike, imgFavourite, imgShare, imgReportAbuse, imgDownload;
        TextView txtTime, txtTitle, txtSharetxt, txtDescription, txtLike, txtComment, txtShare;
        SimpleDraweeView imgItemVideoImg;
        VideoView videoView;

        public ViewHolder1(View itemView) {
            super(itemView);
            imgItemVideoImg = itemView.findViewById(R.id.imgItemVideoImg);
            llLike = itemView.findViewById(R.id.llLike);
            llShare = itemView.findViewById(R.id.llShare);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgMenu = itemView.findViewById(R.id.imgMenu);
            imgLike = itemView.findViewById(R.id.imgLike);
            imgFavourite = itemView.findViewById(R.id.imgFavourite);
            imgShare = itemView.findViewById(R.id.imgShare);
            txtSharetxt = itemView.findViewById(R.id.txtSharetxt);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtLike = itemView.findViewById(R.id.txtLike);
            txtComment = itemView.findViewById(R.id.txtComment);
            txtShare = itemView.findViewById(R.id.txtShare);
            llFollow = itemView.findViewById(R.id.llFollow);
            llComments = itemView.findViewById(R.id.llComments);
            llFavourite = itemView.findViewById(R.id.llFavourite);
            imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            imgDownload = itemView.findViewById(R.id.imgDownload);
        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        ImageView imgReportAbuse, imgShare, imgFavourite, imgDownload;
        LinearLayout llLike, llShare, llFavourite, llComments;
        TextView txtLike, txtComment, txtShareText, txtShare, txtTime, txtTitle, txtDescription;
        /**
         * Title text size in pixels as inflated, captured before any bind, so configureViewHolder2
         * can restore it after a text-only post has set 22sp.
         */
        float titleTextSize;
        SimpleDraweeView imgItem;

        public ViewHolder2(View itemView) {
            super(itemView);

            imgItem = itemView.findViewById(R.id.imgItem);
            imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            llLike = itemView.findViewById(R.id.llLike);
            llShare = itemView.findViewById(R.id.llShare);
            txtLike = itemView.findViewById(R.id.txtLike);
            txtComment = itemView.findViewById(R.id.txtComment);
            imgShare = itemView.findViewById(R.id.imgShare);
            txtShareText = itemView.findViewById(R.id.txtShareText);
            txtShare = itemView.findViewById(R.id.txtShare);
            imgFavourite = itemView.findViewById(R.id.imgFavourite);
            imgDownload = itemView.findViewById(R.id.imgDownload);
            llFavourite = itemView.findViewById(R.id.llFavourite);
            llComments = itemView.findViewById(R.id.llComments);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            titleTextSize = txtTitle.getTextSize();
            txtDescription = itemView.findViewById(R.id.txtDescription);
        }
    }

    /**
     * Holder for GIF rows inflated from item_gif_dashboard, used by configureViewHolder3.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        ImageView imgReportAbuse, imgShare, imgFavourite, imgLike, imgMenu;
        LinearLayout llLike, llShare, llFavourite, llComments, llFollow, llUserProfile;
        TextView txtLike, txtComment, txtShareCount, txtShare, txtTime, txtTitle;
        SimpleDraweeView imgItemGifImg;
        GifView gifView;

        public ViewHolder3(View itemView) {
            super(itemView);

            imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            imgItemGifImg = itemView.findViewById(R.id.imgItemGifImg);
            llLike = itemView.findViewById(R.id.llLike);
            llShare = itemView.findViewById(R.id.llShare);
            llUserProfile = itemView.findViewById(R.id.llUserProfile);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtLike = itemView.findViewById(R.id.txtLike);
            txtComment = itemView.findViewById(R.id.txtComment);
            txtShareCount = itemView.findViewById(R.id.txtShareCount);
            txtShare = itemView.findViewById(R.id.txtShare);
            imgMenu = itemView.findViewById(R.id.imgMenu);
            imgLike = itemView.findViewById(R.id.imgLike);
            imgFavourite = itemView.findViewById(R.id.imgFavourite);
            imgShare = itemView.findViewById(R.id.imgShare);
            llFollow = itemView.findViewById(R.id.llFollow);
            llComments = itemView.findViewById(R.id.llComments);
            llFavourite = itemView.findViewById(R.id.llFavourite);
            llShare = itemView.findViewById(R.id.llShare);
        }
    }

    /**
     * Holder for AUDIO rows inflated from item_audio_dashboard; configureViewHolder6 sets its
     * title and time and the play button's click.
     */
    public class ViewHolder6 extends RecyclerView.ViewHolder {
        ImageButton imgPlayButton;
        ImageView imgReportAbuse;
        TextView txtAudioTitle, txtUserName, txtTime;

        public ViewHolder6(View itemView) {
            super(itemView);
            txtAudioTitle = itemView.findViewById(R.id.txtAudioTitle);
            imgPlayButton = itemView.findViewById(R.id.imgPlayButton);
            imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtTime = itemView.findViewById(R.id.txtTime);
        }
    }

    /**
     * Holder for MESSAGE rows inflated from messages_list_item, used by configureViewHolder4 for
     * the sender, tagline, message text and share count.
     */
    public class ViewHolder4 extends RecyclerView.ViewHolder {
        LinearLayout llShare, llUserProfile;
        TextView txtShare, txtUserName, txtTagLine, txtMessage;
        ImageView imgShare, imgReportAbuse;
        LikeButton llLike;

        public ViewHolder4(View itemView) {
            super(itemView);
            llShare = itemView.findViewById(R.id.llShare);
            txtShare = itemView.findViewById(R.id.txtShare);
            imgShare = itemView.findViewById(R.id.imgShare);
            imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            llUserProfile = itemView.findViewById(R.id.llUserProfile);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtTagLine = itemView.findViewById(R.id.txtTagLine);
            txtMessage = itemView.findViewById(R.id.txtMessage);
        }
    }

    /**
     * Holder for FEEDS rows inflated from item_list_feeds; configureViewHolder5 fills the title,
     * date and image.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder {
        TextView txtFeedTitle, txtFeedDate;
        ImageView imgReportAbuse;
        SimpleDraweeView imgFeed;

        public ViewHolder5(View itemView) {
            super(itemView);
            txtFeedTitle = itemView.findViewById(R.id.txtFeedTitle);
            txtFeedDate = itemView.findViewById(R.id.txtFeedDate);
            imgFeed = itemView.findViewById(R.id.imgFeed);
            imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
        }
    }

    /**
     * Holder for AD rows and unknown post types. It wraps the AdView with id adViewValue, which
     * onBindViewHolder loads on every bind.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        private AdView nativeExpressAdView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            nativeExpressAdView = view.findViewById(R.id.adViewValue);
        }
    }

}
