/*
 * Shows another user's profile: a header with avatar, follower and following counts, name and a
 * follow or unfollow button, above a paged feed of that user's posts in several layouts. onCreate
 * calls startauthentication, which sends a viewer with no stored user id to the login screen and
 * otherwise requests the first page through doPostNetworkOperation. That reply fills the header
 * and installs a new ComplexRecyclerViewAdapter over postTypeList, where a trailing null entry
 * stands for the loading footer. The adapter fetches further pages either from onBindViewHolder
 * near the end of the list or from the scroll listener's loadMoreItems; both share isServiceCalled
 * and lastProductId, so only one page request is out at a time. Share actions that send a file
 * first look for a local copy under the public Downloads folder; if there is none, they queue a
 * DownloadManager download, and the adapter's receiver continues the share when that download
 * finishes.
 */
package com.selvolio.myapps.activities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.common_activities.ExoPlayerWithContentActivity;
import com.selvolio.myapps.activities.common_activities.FullScreenImageDetailActivity;
import com.selvolio.myapps.activities.common_activities.YoutubeVideoViewActivity;
import com.selvolio.myapps.custom.CircleProgressBarDrawable;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.fragments.MyProfileFragment;
import com.selvolio.myapps.fragments.RecyclerViewScrollListener;
import com.selvolio.myapps.model.FavouriteList;
import com.selvolio.myapps.model.FollowingsDetails;
import com.selvolio.myapps.model.LoginDetailsModel;
import com.selvolio.myapps.model.PostDetails;
import com.selvolio.myapps.model.PostList;
import com.selvolio.myapps.model.ResponseDetailModel;
import com.selvolio.myapps.model.StatusModel;
import com.selvolio.myapps.custom.AppConstants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class OthersProfileActivity extends AppCompatActivity {
    LinearLayout llFollowers, llFollowings;
    SimpleDraweeView imgProfileImage;
    TextView tvFollowers, tvFollowings, tvNameMobile;
    /**
     * Users the viewer follows, taken from each first-page reply. Entries are appended on every
     * reload and never cleared, so a refresh repeats them; the follow check below only needs one
     * match, so repeats do not change its result.
     */
    ArrayList<FollowingsDetails> followingsDetails = new ArrayList<>();
    TextView tvll;
    View view;
    LinearLayout llbtn;
    /**
     * Last first-page reply parsed by the activity; the adapter keeps its own postList for later
     * pages.
     */
    PostList postList;
    /**
     * Header source, set when the first page is answered: its image feeds the avatar and
     * full-screen view, and its user_id is what the follow and unfollow calls send.
     */
    PostDetails postDetails;
    /**
     * Feed entries handed to the adapter: posts in server order followed by one null footer. The
     * adapter keeps this same list object and appends later pages to it.
     */
    ArrayList<Object> postTypeList;
    SwipeRefreshLayout swipe_refresh_layout;
    RecyclerView recyclerView;
    private boolean isServiceCalled = false;
    /**
     * Reset to -1 before each full reload and sent as the page value, so the first page is always
     * requested as "-1".
     */
    int lastProductId = -1;
    /**
     * Request body of the most recent first-page request.
     */
    JSONObject registrationObject;
    /**
     * Favourite posts read from PrefUtils, or an empty list if reading fails. The adapter receives
     * this same list, changes it on favourite taps and saves it back.
     */
    private ArrayList<PostDetails> favouriteList;
    private boolean isTablet;
    String image_url = "";
    String image_postid_url = "";
    String video_url = "";
    String video_postid_url = "";

    private static DatabaseReference mUserDatabase;
    private FirebaseDatabase mFirebaseDatabase;
    private static DatabaseReference myRef;
    private FirebaseAuth mAuth;

    final String PREFS_NAME2 = "MyPrefsFile2";
    SharedPreferences settings2;
    private int MODE_PRIVATE;
    public String temporary;
    public String userid;

    public static int cx;
    public static int cy;
    private DownloadManager downloadManager;
    private long file_downloaded;
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == file_downloaded) {
                Toast toast = Toast.makeText(context,
                        "Music Download Complete", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }
        }
    };


    /**
     * Checks that a user is logged in before anything loads. An empty stored user_id, or any
     * exception while reading or logging the stored user, opens LoginOptionsActivity and finishes
     * this screen. Otherwise it sets up pull-to-refresh and requests the first page.
     */
    public void startauthentication() {
        try {
            LoginDetailsModel user = PrefUtils.getUser(this);
            Log.e("user", user.username);
            Log.e("user_id", user.user_id);
            if (user.user_id.length() == 0) {
                Log.e("1", "1");
                Intent i = new Intent(OthersProfileActivity.this, LoginOptionsActivity.class);
                startActivity(i);
                finish();
            } else {
                Log.e("11", "11");
                // onCreate calls this method before it looks up its own views, so the refresh
                // layout has to be found here first.
                swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
                // post runs the runnable after the current message on the UI thread. It clears the
                // spinner and requests the first page; doPostNetworkOperation turns the spinner
                // back on while its request is out.
                swipe_refresh_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refresh_layout.setRefreshing(false);
                        doPostNetworkOperation();
                    }
                });
                swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
                // A pull-to-refresh posts the reload with zero delay, so it runs on a later pass
                // of the main looper after the gesture callback returns. The reload resets paging
                // and builds a new adapter.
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
                // This direct call and the posted one above each send a first-page request, and
                // each reply rebuilds the header and the adapter.
                doPostNetworkOperation();
            }
        } catch (Exception e) {
            Log.e("error", e.toString());
            Log.e("111", "111");

            Intent i = new Intent(this, LoginOptionsActivity.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_profile);
        setToolbar();

        SharedPreferences sharedPreferences = getSharedPreferences("User", MODE_PRIVATE);

        // startauthentication may start the login screen and call finish(), but finish does not
        // stop this method, so the view lookups below still run.
        startauthentication();

        temporary = sharedPreferences.getString("saveuserid", "");


        llFollowings = (LinearLayout) findViewById(R.id.llFollowings);
        llFollowers = (LinearLayout) findViewById(R.id.llFollowers);
        // Both counters open list screens for the profile being viewed, passing on the user_id
        // extra this activity was started with.
        llFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OthersProfileActivity.this, ViewFollowersActivity.class);
                intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                startActivity(intent);
            }
        });
        llFollowings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OthersProfileActivity.this, ViewFollowingsActivity.class);
                intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                startActivity(intent);
            }
        });
        this.imgProfileImage = (SimpleDraweeView) findViewById(R.id.imgProfileImage);
        tvFollowers = (TextView) findViewById(R.id.tvFollowers);
        tvFollowings = (TextView) findViewById(R.id.tvFollowings);
        tvNameMobile = (TextView) findViewById(R.id.tvNameMobile);
        tvll = (TextView) findViewById(R.id.tvll);
        llbtn = (LinearLayout) findViewById(R.id.llbtn);
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        isTablet = getResources().getBoolean(R.bool.isTablet);
        // Any failure reading the stored favourites leaves an empty list, so the adapter's
        // favourite loops can run without a null check.
        try {
            favouriteList = PrefUtils.getFavorites(this).postDetailsArrayList;
        } catch (Exception e) {
            favouriteList = new ArrayList<>();
        }

        // Opens the header avatar full screen. postDetails is only assigned once the first page
        // has been answered.
        imgProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OthersProfileActivity.this, FullScreenImageDetailActivity.class);
                intent.putExtra("url", postDetails.image);
                startActivity(intent);
            }
        });

    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("User Profile");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the activity was started with from_notification true, the arrow opens
                    // MainActivity before finishing; otherwise it only finishes, returning to
                    // whatever started this screen.
                    if (getIntent().getBooleanExtra("from_notification", false)) {
                        Intent intent = new Intent(OthersProfileActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The same from_notification rule as the toolbar arrow, applied to the system back button.
        if (getIntent().getBooleanExtra("from_notification", false)) {
            Intent intent = new Intent(OthersProfileActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else
            super.onBackPressed();
    }

    /**
     * Only checks that an active network exists; it does not test whether that network is
     * connected or whether the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void doPostNetworkOperation() {
        // Each full reload restarts paging here, but the new adapter keeps its own counter, also
        // starting at -1. Its first extra request therefore sends page "0", one past the "-1" sent
        // here.
        lastProductId = -1;
        if (isNetworkConnected() == true) {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            try {
                registrationObject.put("page", "" + lastProductId);
                registrationObject.put("folder_id", "");
                // user_id is the profile being viewed, taken from the launching intent; myid is
                // the logged-in viewer, read through PrefUtils.
                registrationObject.put("user_id", getIntent().getStringExtra("user_id"));
                registrationObject.put("myid", PrefUtils.getUser(OthersProfileActivity.this).user_id);
                Log.e("request", registrationObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An anonymous PostServiceCall posts registrationObject to the latest-user-posts
            // endpoint when call() runs; response and error are its two callbacks.
            new PostServiceCall(AppConstants.FETCH_LATEST_USER_POSTS, registrationObject) {
                @Override
                public void response(String response) {
                    // The spinner stops as soon as any reply arrives, before the body is parsed.
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);
                    postList = new GsonBuilder().create().fromJson(response, PostList.class);
                    // A fresh list is built on every reload, and the new adapter created below
                    // takes this list object.
                    postTypeList = new ArrayList<Object>();
                    postTypeList.addAll(postList.postDetailsArrayList);
                    // a trailing null entry is shown as the loading footer
                    if (postTypeList.size() > 0)
                        if (postList.total >= 0)
                            postTypeList.add(null);


                    // addAll of a missing list throws NullPointerException. It is caught here so
                    // that the header and feed below still load when the reply has no followings.
                    try {
                        followingsDetails.addAll(postList.followingsDetails);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // the profile header is taken from the first post: image, follower counts,
                    // name, and the user_id the follow button sends. A profile with no posts takes
                    // the same fields from user_detail.
                    postDetails = postList.postDetailsArrayList.isEmpty()
                            ? new GsonBuilder().create().fromJson(new GsonBuilder().create().toJson(postList.userDetailsList.get(0)), PostDetails.class)
                            : postList.postDetailsArrayList.get(0);
                    Log.e("mobile", "" + postDetails.mobile);
                    // Any exception while building the avatar request, such as a missing image
                    // URL, skips only the avatar; the counts, name and button below are still set.
                    try {
                        ImageRequest imageRequest = ImageRequestBuilder
                                .newBuilderWithSource(Uri.parse(postDetails.image))
                                .setProgressiveRenderingEnabled(true)
                                .build();
                        // setOldController hands Fresco the view's current controller, so it can
                        // reuse it instead of starting from nothing on every reload.
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(imageRequest)
                                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                                    @Override
                                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                        if (imageInfo == null) {
                                            return;
                                        }
                                        QualityInfo qualityInfo = imageInfo.getQualityInfo();
                                    }

                                    @Override
                                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                        if (imageInfo == null) {
                                            return;
                                        }
                                        QualityInfo qualityInfo = imageInfo.getQualityInfo();
                                    }
                                })
                                .setOldController(imgProfileImage.getController())
                                .build();
                        imgProfileImage.setController(controller);
                    } catch (Exception r) {
                        r.printStackTrace();
                    }
                    // The counts arrive as strings and are shown unformatted.
                    tvFollowers.setText(postDetails.followers);
                    tvFollowings.setText(postDetails.followings);
                    // A blank or whitespace-only username falls back to the mobile number. A null
                    // username throws, is caught, and leaves the name view as it was.
                    try {
                        if (postDetails.username.trim().length() == 0) {
                            tvNameMobile.setText(postDetails.mobile);
                        } else {
                            tvNameMobile.setText(postDetails.username);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The button starts in the FOLLOW state, so a viewer who follows nobody still
                    // gets a working follow action; the loop below does not run in that case.
                    llbtn.setBackgroundColor(getResources().getColor(R.color.green));
                    tvll.setText("FOLLOW");
                    llbtn.setVisibility(View.VISIBLE);
                    // The label and colour flip at once, before the server answers. On a success
                    // reply, doPostNetworkOperationFollow closes this screen.
                    llbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llbtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            tvll.setText("UNFOLLOW");
                            doPostNetworkOperationFollow(postDetails.user_id);
                        }
                    });
                    // Decides the button. A match for the viewed user sets UNFOLLOW and stops the
                    // loop; a non-matching entry resets FOLLOW, but a later match still wins
                    // because of the break. Example: entries "5" and "9" with viewed id "9" give
                    // FOLLOW, then UNFOLLOW, and the loop ends.
                    for (int i = 0; i < followingsDetails.size(); i++) {
                        Log.e("profile id", getIntent().getStringExtra("user_id"));
                        Log.e("my_follower ids", followingsDetails.get(i).user2_id);
                        // The viewed id comes from the launch intent and is compared with user2_id
                        // ignoring case, while the follow and unfollow calls send
                        // postDetails.user_id from the header.
                        if (getIntent().getStringExtra("user_id").equalsIgnoreCase(followingsDetails.get(i).user2_id)) {
                            llbtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            tvll.setText("UNFOLLOW");
                            llbtn.setVisibility(View.VISIBLE);
                            llbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    llbtn.setBackgroundColor(getResources().getColor(R.color.green));
                                    tvll.setText("FOLLOW");
                                    doPostNetworkOperationUnfollow(postDetails.user_id);
                                }
                            });
                            break;
                        } else {
                            llbtn.setBackgroundColor(getResources().getColor(R.color.green));
                            tvll.setText("FOLLOW");
                            llbtn.setVisibility(View.VISIBLE);
                            llbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    llbtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                    tvll.setText("UNFOLLOW");
                                    doPostNetworkOperationFollow(postDetails.user_id);
                                }
                            });
                        }
                    }

                    // A new adapter is built on every first-page reply, and its constructor
                    // registers a download receiver. setAdapter detaches the previous adapter,
                    // whose onDetachedFromRecyclerView unregisters that adapter's receiver.
                    final ComplexRecyclerViewAdapter mAdapter = new ComplexRecyclerViewAdapter(postTypeList, OthersProfileActivity.this, favouriteList, postList.total, AppConstants.FETCH_LATEST_USER_POSTS);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(OthersProfileActivity.this);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                    // Clearing first stops listeners left from earlier reloads from calling
                    // loadMoreItems on adapters that are no longer shown.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
                        @Override
                        public void onScrollUp() {
                        }

                        @Override
                        public void onScrollDown() {
                        }

                        // Paging from the scroll listener goes through loadMoreItems, whose guard
                        // skips the call while a request is out or once the last page index has
                        // been reached.
                        @Override
                        public void onLoadMore() {
                            mAdapter.loadMoreItems();
                        }
                    });
                }

                // On failure the spinner stops, and the list and header shown before stay in
                // place.
                @Override
                public void error(String message) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + message);
                }
            }.call();
        } else {
            // with no network nothing is requested and the spinner is stopped.
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(OthersProfileActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adapter for the profile feed. It maps each entry of postTypeList to a layout by post_type,
     * binds each row's buttons, and fetches further pages into the same list. Being an inner
     * class, it reads the launching intent and stored user through the enclosing activity when it
     * builds page requests. It also holds the state of one pending share, which a DownloadManager
     * completion broadcast may finish.
     */
    public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Last page parsed by this adapter's paging requests.
         */
        PostList postList;
        Context context;
        /**
         * Total from the first reply, used as the index of the last page. A value of -2 turns
         * paging off in both paging paths.
         */
        private int postListTotal;
        /**
         * The same list object the activity built: posts followed by one null footer while more
         * pages may follow.
         */
        List<Object> postTypeList;
        /**
         * Scratch slot written by getItemViewType with the item it just examined; the configure
         * methods use their own local copies instead.
         */
        private PostDetails postDetails;
        /**
         * View types returned by getItemViewType. They match post_type "1" to "7", and
         * LOADING_PROGRESS is used for the null footer.
         */
        private static final int IMAGE = 1;
        private static final int VIDEO = 2;
        private static final int GIF = 3;
        private static final int AD = 4;
        private static final int MESSAGE = 5;
        private static final int FEEDS = 6;
        private static final int AUDIO = 7;
        private static final int LOADING_PROGRESS = 10;
        /**
         * Share targets stored in selectedShareType. Callers pass the literals 1, 2 and 3, and
         * callShareIntent sets a package only for the first two.
         */
        private static final int WHATSAPP = 1;
        private static final int FACEBOOK = 2;
        private static final int OTHER_SHARE = 3;
        JSONObject registrationObject;
        private ArrayList<PostDetails> favouriteList;
        /**
         * True while a page request is out. It is set before the request and cleared in both
         * callbacks, so onBindViewHolder and loadMoreItems do not send a second request at the
         * same time.
         */
        private boolean isServiceCalled = false;
        private String apiUrl;
        /**
         * Index of the last page this adapter requested, starting at -1. Each request adds one
         * first, and an error takes it back so the same page is asked for again.
         */
        int lastProductId = -1;
        /**
         * Post id of the pending share; empty means no share is pending. The receiver continues a
         * share only while this is non-empty, then clears it.
         */
        private String selected_postid;
        /**
         * Share target for the pending share. The callShareLogic methods write it together with
         * selectedPostContent, and callShareIntent reads both.
         */
        int selectedShareType;
        String selectedPostContent;
        private DownloadManager downloadManager;
        /**
         * id of the most recently enqueued share-by-download. Only one id is tracked: starting
         * another share replaces it, and the receiver then ignores the earlier one when it
         * completes. Plain downloads keep theirs in plain_downloaded.
         */
        private long file_downloaded;
        /**
         * Full path of the file the pending share sends. It matches the path DownloadData writes
         * for the same post and type.
         */
        String selectedFilePath;
        /**
         * Id of the latest plain download; its completion only shows a toast.
         */
        private long plain_downloaded;
        /**
         * ACTION_DOWNLOAD_COMPLETE is broadcast for downloads from any caller, so the extra id is
         * compared with the two ids this adapter started.
         */
        private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (referenceId == file_downloaded || referenceId == plain_downloaded) {
                    Toast toast = Toast.makeText(context,
                            "File Download Complete", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 25, 400);
                    toast.show();
                    // a finished download started by a share action continues the share
                    if (referenceId == file_downloaded) {
                        if (selected_postid.length() > 0) {
                            callShareIntent();
                        }
                        // Clearing after the share means a later broadcast carrying the same id
                        // does not share the file again.
                        selected_postid = "";
                    }
                }
            }
        };

        /**
         * Registers the download receiver on the given context for the adapter's lifetime;
         * onDetachedFromRecyclerView unregisters it. A null favourite list is replaced by an empty
         * one, so the favourite loops in the configure methods can run.
         */
        public ComplexRecyclerViewAdapter(List<Object> postTypeList, Context context, ArrayList<PostDetails> favouriteList, int postListTotal, String apiUrl) {
            this.postTypeList = postTypeList;
            this.context = context;
            this.favouriteList = favouriteList;
            if (favouriteList == null) {
                try {
                    this.favouriteList = new ArrayList<>();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    this.favouriteList = new ArrayList<>();
                }
            }

            this.postListTotal = postListTotal;
            this.apiUrl = apiUrl;
            selected_postid = "";
            try {
                // Registration errors are only logged. Downloads still run in that case, but their
                // completion then shows no toast and starts no share.
                context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            try {
                context.unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return postTypeList.size();
        }

        @Override
        public int getItemViewType(int position) {
            try {
                postDetails = (PostDetails) postTypeList.get(position);
            } catch (Exception ex) {
                ex.printStackTrace();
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
            } else
                return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            switch (type) {
                case LOADING_PROGRESS:
                    layoutInflater = LayoutInflater.from(parent.getContext());
                    View noConnectionView = layoutInflater.inflate(R.layout.item_loading, parent, false);
                    holder = new ComplexRecyclerViewAdapter.LoadingViewHolder(noConnectionView);
                    break;
                case IMAGE:
                    layoutInflater = LayoutInflater.from(parent.getContext());
                    View itemView = layoutInflater.inflate(R.layout.image_home_list_item, parent, false);
                    holder = new ViewHolder2(itemView);
                    break;
                case VIDEO:
                    layoutInflater = LayoutInflater.from(parent.getContext());
                    itemView = layoutInflater.inflate(R.layout.video_home_list_item, parent, false);
                    holder = new ViewHolder1(itemView);
                    break;
                case GIF:
                    layoutInflater = LayoutInflater.from(parent.getContext());
                    itemView = layoutInflater.inflate(R.layout.item_gif_view, parent, false);
                    holder = new ViewHolder3(itemView);
                    break;
                case AD:
                    layoutInflater = LayoutInflater.from(parent.getContext());
                    itemView = layoutInflater.inflate(R.layout.native_express_ad_container, parent, false);
                    holder = new ComplexRecyclerViewAdapter.NativeExpressAdViewHolder(itemView);
                    break;
                case MESSAGE:
                    layoutInflater = LayoutInflater.from(parent.getContext());
                    itemView = layoutInflater.inflate(R.layout.messages_list_item_home, parent, false);
                    holder = new ComplexRecyclerViewAdapter.ViewHolder4(itemView);
                    break;
                case FEEDS:
                    layoutInflater = LayoutInflater.from(parent.getContext());
                    itemView = layoutInflater.inflate(R.layout.item_list_feeds, parent, false);
                    holder = new ComplexRecyclerViewAdapter.ViewHolder5(itemView);
                    break;
                case AUDIO:
                    layoutInflater = LayoutInflater.from(parent.getContext());
                    itemView = layoutInflater.inflate(R.layout.audio_detailpage_list_item, parent, false);
                    holder = new ViewHolder6(itemView);
                    break;
                default:
                    layoutInflater = LayoutInflater.from(parent.getContext());
                    itemView = layoutInflater.inflate(R.layout.native_express_ad_container, parent, false);
                    holder = new ComplexRecyclerViewAdapter.NativeExpressAdViewHolder(itemView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // prefetch the next page when binding one of the last items
            if (isServiceCalled == false) {

                // positions size-2 and size-3 are the last two posts before the null footer. With
                // 11 posts plus the footer the size is 12, so binding position 10 or 9 starts the
                // request. Paging stops once lastProductId equals postListTotal, so postListTotal
                // acts as the index of the last page. A total of -2 turns paging off, as in
                // loadMoreItems.
                if (lastProductId != postListTotal && postListTotal != -2) {
                    if (position == postTypeList.size() - 2 || position == postTypeList.size() - 3) {
                        // The flag goes up before the request, so a bind of the other trigger
                        // position, or a rebind while scrolling, does not send the same page
                        // twice.
                        isServiceCalled = true;
                        // Raised before sending: with a fresh adapter, the first page sent from
                        // here is "0".
                        lastProductId = lastProductId + 1;
                        try {
                            registrationObject = new JSONObject();
                            registrationObject.put("page", "" + lastProductId);
                            registrationObject.put("folder_id", "");
                            registrationObject.put("user_id", getIntent().getStringExtra("user_id"));
                            registrationObject.put("myid", PrefUtils.getUser(OthersProfileActivity.this).user_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The reply drops the footer, appends the new posts and adds a new footer,
                        // so the list again ends in one null.
                        new PostServiceCall(apiUrl, registrationObject) {
                            @Override
                            public void response(String response) {
                                Log.e("response", "" + response);
                                // The footer is the last entry; removing it first keeps the new
                                // footer after the new posts.
                                postTypeList.remove(postTypeList.size() - 1);
                                // After the removal, size() equals the footer's old index. A list
                                // of 12 drops index 11, leaving size 11, and item 11 is reported
                                // as removed.
                                notifyItemRemoved(postTypeList.size());
                                postList = new GsonBuilder().create().fromJson(response, PostList.class);
                                postTypeList.addAll(postList.postDetailsArrayList);
                                // A footer is added even when the page holds no posts;
                                // loadMoreItems removes it once the last page index is reached.
                                postTypeList.add(null);
                                notifyDataSetChanged();
                                isServiceCalled = false;
                            }

                            @Override
                            public void error(String message) {
                                Log.e(" response error...", "" + message);
                                // Rolling the counter back means the next trigger asks for the
                                // same page again.
                                lastProductId = lastProductId - 1;
                                isServiceCalled = false;
                            }
                        }.call();
                    }
                }
            }
            // Dispatch uses the holder's own view type, fixed when the holder was created, so each
            // cast matches the holder made for that type.
            switch (holder.getItemViewType()) {
                case IMAGE:
                    configureViewHolder2((ComplexRecyclerViewAdapter.ViewHolder2) holder, position);
                    break;
                case VIDEO:
                    configureViewHolder1((ComplexRecyclerViewAdapter.ViewHolder1) holder, position);
                    break;
                case GIF:
                    configureViewHolder3((ComplexRecyclerViewAdapter.ViewHolder3) holder, position);
                    break;
                case AD:
                    ComplexRecyclerViewAdapter.NativeExpressAdViewHolder nativeExpressHolder =
                            (ComplexRecyclerViewAdapter.NativeExpressAdViewHolder) holder;
                    // A new ad request is built and loaded on every bind of an ad row.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    nativeExpressHolder.nativeExpressAdView.loadAd(adRequest);
                    Log.e("ad view", "yes");
                    break;
                case MESSAGE:
                    configureViewHolder4((ComplexRecyclerViewAdapter.ViewHolder4) holder, position);
                    break;
                case FEEDS:
                    configureViewHolder5((ComplexRecyclerViewAdapter.ViewHolder5) holder, position);
                    break;
                case AUDIO:
                    configureViewHolder6((ComplexRecyclerViewAdapter.ViewHolder6) holder, position);
                    break;
                case LOADING_PROGRESS:
                    ComplexRecyclerViewAdapter.LoadingViewHolder loadingViewHolder = (ComplexRecyclerViewAdapter.LoadingViewHolder) holder;
                    // The footer has no data to bind; it only shows an indeterminate spinner.
                    loadingViewHolder.progressBar.setIndeterminate(true);

                    break;

                default:
                    ComplexRecyclerViewAdapter.NativeExpressAdViewHolder holder1 =
                            (ComplexRecyclerViewAdapter.NativeExpressAdViewHolder) holder;
                    AdRequest request =
                            new AdRequest.Builder().build();
                    holder1.nativeExpressAdView.loadAd(request);
                    break;
            }
        }


        /**
         * Binds a feed post: title, date, and a picture loaded from feed_url, which is also the
         * address opened when the row is tapped. The flag icon asks for confirmation before
         * reporting the post.
         */
        private void configureViewHolder5(ComplexRecyclerViewAdapter.ViewHolder5 holder, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            holder.txtFeedTitle.setText(postDetails.title);
            holder.txtFeedDate.setText(postDetails.created_at);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.feed_url))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }
                    })
                    .setOldController(holder.imgFeed.getController())
                    .build();
            holder.imgFeed.setController(controller);

            // ACTION_VIEW with feed_url lets whatever app handles that address open it. The
            // context is the activity, so no new-task flag is needed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(postDetails.feed_url));
                    context.startActivity(browserIntent);
                }
            });


            holder.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1.setMessage("Do you really want to Report this Post as Abuse ?");
                    // The dialog cannot be dismissed by back or by tapping outside; only Yes,
                    // which reports the post, or No closes it.
                    builder1.setCancelable(false);

                    builder1.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                }
                            });

                    builder1.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert11 = builder1.create();
                    alert11.setTitle("Report Abuse");
                    alert11.show();
                }
            });

        }

        /**
         * Views of the feed layout, looked up once when the holder is created and reused across
         * binds.
         */
        public class ViewHolder5 extends RecyclerView.ViewHolder {
            TextView txtFeedTitle, txtFeedDate;
            ImageView imgReportAbuse;
            SimpleDraweeView imgFeed;

            public ViewHolder5(View itemView) {
                super(itemView);
                txtFeedTitle = (TextView) itemView.findViewById(R.id.txtFeedTitle);
                txtFeedDate = (TextView) itemView.findViewById(R.id.txtFeedDate);
                imgFeed = (SimpleDraweeView) itemView.findViewById(R.id.imgFeed);
                imgReportAbuse = (ImageView) itemView.findViewById(R.id.imgReportAbuse);
            }
        }

        /**
         * Binds an audio post: title, avatar from image, a name that falls back to mobile, the
         * time, and buttons to play, share, report, download and open the poster's profile. Play
         * and download both use audio_url with spaces encoded as %20.
         */
        private void configureViewHolder6(ComplexRecyclerViewAdapter.ViewHolder6 vh6, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            vh6.txtAudioTitle.setText(postDetails.title);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }
                    })
                    .setOldController(vh6.imgUser.getController())
                    .build();
            vh6.imgUser.setController(controller);

            // Only an empty username falls back to mobile. Unlike the header, a name made only of
            // spaces is shown as it is.
            if (postDetails.username.length() > 0) {
                vh6.txtUserName.setText(postDetails.username);
            } else {
                vh6.txtUserName.setText(postDetails.mobile);
            }
            vh6.txtTime.setText(postDetails.created_at);
            vh6.imgPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    // Only spaces are encoded. The URL is passed to PlayVideoActivity under the
                    // extra name "video".
                    intent.putExtra("video", postDetails.audio_url.replace(" ", "%20"));
                    context.startActivity(intent);
                }
            });

            vh6.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overflow popup reuses menu_more. Each handled item returns true;
                    // anything else returns false.
                    PopupMenu popup = new PopupMenu(context, vh6.imgReportAbuse);
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.share:
                                    // Share type 3 is OTHER_SHARE, so the file goes through the
                                    // chooser without a target package; type 1 below targets the
                                    // WHATSAPP package.
                                    callShareLogicAudio(postDetails, 3);
                                    return true;
                                case R.id.facebook:
                                    // Audio is not offered to the FACEBOOK target; only a toast is
                                    // shown.
                                    Toast.makeText(context, "Format not supported by Facebook", Toast.LENGTH_SHORT).show();
                                    return true;
                                case R.id.whatsapp:
                                    callShareLogicAudio(postDetails, 1);
                                    return true;
                                case R.id.complain:
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                    builder1.setMessage("Do you really want to Report this Post as Abuse ?");
                                    builder1.setCancelable(false);

                                    builder1.setPositiveButton(
                                            "Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            });

                                    builder1.setNegativeButton(
                                            "No",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    AlertDialog alert11 = builder1.create();
                                    alert11.setTitle("Report Abuse");
                                    alert11.show();
                                    return true;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                    popup.show();
                }
            });
            // A plain download. If the file is already in the app folder, a toast says so;
            // otherwise it is queued once storage permission is granted. The id goes to
            // plain_downloaded, so the download's completion only shows a toast and does not
            // share.
            vh6.imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = postDetails.audio_url.replace(" ", "%20");
                    Uri uri = Uri.parse(url);
                    // The file name is everything after the last slash of the raw URL: a URL
                    // ending in /song one.mp3 gives "song one.mp3", stored as "<post_id>_song
                    // one.mp3". With no slash, lastIndexOf returns -1 and the whole string is
                    // used.
                    String fileName = postDetails.audio_url.substring(postDetails.audio_url.lastIndexOf("/") + 1, postDetails.audio_url.length());

                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    String fileName2 = postDetails.post_id + "_" + fileName;
                    // This path must match the one DownloadData writes, Downloads/<app
                    // folder>/audio/<post_id>_<name>, or the exists check will not find a file
                    // that was already downloaded.
                    String filepath = path + "/" + "sawariya_seth/audio/" + fileName2;
                    File file = new File(filepath);
                    if (file.exists()) {
                        Toast.makeText(context, "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                    } else {
                        // When storage access is missing, checkPermission opens the settings
                        // screen and returns false. Nothing is queued, and the user has to tap
                        // again after granting access.
                        if (checkPermission()) {
                            plain_downloaded = DownloadData(uri, postDetails.post_id, fileName, "audio");
                        }
                    }
                }
            });
            // Opens the poster's profile. The viewer's own posts swap MyProfileFragment into
            // fragment_frame on the activity's fragment manager; other users open a new
            // OthersProfileActivity for that user_id. Any exception in the first branch falls back
            // to opening the profile activity.
            vh6.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(context).user_id)) {
                            MyProfileFragment fragment = MyProfileFragment.newInstance();
                            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                            ft.replace(R.id.fragment_frame, fragment);
                            ft.addToBackStack("editprofile");
                            ft.commit();
                        } else {
                            Intent intent = new Intent(context, OthersProfileActivity.class);
                            intent.putExtra("user_id", postDetails.user_id);
                            context.startActivity(intent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Intent intent = new Intent(context, OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        context.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Views of the audio layout; imgReportAbuse also anchors the overflow popup.
         */
        public class ViewHolder6 extends RecyclerView.ViewHolder {
            TextView txtAudioTitle,txtUserName, txtTime;
            ImageButton imgPlayButton;
            ImageView imgDownload,imgReportAbuse;
            SimpleDraweeView imgUser;
            LinearLayout llUserProfile;

            public ViewHolder6(View view) {
                super(view);
                txtAudioTitle = (TextView) view.findViewById(R.id.txtAudioTitle);
                imgPlayButton = (ImageButton) view.findViewById(R.id.imgPlayButton);
                imgReportAbuse = (ImageView) view.findViewById(R.id.imgReportAbuse);
                imgUser = (SimpleDraweeView) view.findViewById(R.id.imgUser);
                txtUserName = (TextView) view.findViewById(R.id.txtUserName);
                txtTime = (TextView) view.findViewById(R.id.txtTime);
                imgDownload = (ImageView) view.findViewById(R.id.imgDownload);
                llUserProfile = (LinearLayout) view.findViewById(R.id.llUserProfile);

            }
        }

        /**
         * Requires both WRITE and READ external storage permissions to be granted. It does not
         * show a runtime permission prompt: when a grant is missing, it opens this app's details
         * page in system settings and returns false, and every caller then skips the download.
         */
        public boolean checkPermission() {
            int result = ActivityCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
            int result1 = ActivityCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE);

            if (result == PackageManager.PERMISSION_GRANTED &&
                    result1 == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // send the user to the app settings to grant storage access
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: URI with this app's package name selects this app's page in the
                // settings screen.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
                return false;
            }
        }

        /**
         * Prepares a video share. It records the post id, target, file path and text first,
         * because either the immediate callShareIntent or the later download receiver reads them.
         * An existing local copy is shared at once; otherwise the video is downloaded with its id
         * in file_downloaded and shared when the download finishes.
         */
        private void callShareLogicVideo(PostDetails postDetails, int type) {
            String url = postDetails.video_url.replace(" ", "%20");
            Uri uri = Uri.parse(url);
            // The name is taken after the last slash of the raw URL. The saved name gets the post
            // id as a prefix, so two posts with the same file name do not overwrite each other.
            String fileName = postDetails.video_url.substring(postDetails.video_url.lastIndexOf("/") + 1, postDetails.video_url.length());

            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            String fileName2 = postDetails.post_id + "_" + fileName;
            selected_postid = postDetails.post_id;
            selectedShareType = type;
            selectedFilePath = path + "/" + "sawariya_seth/video/" + fileName2;
            // The share text is the title, a blank line, the description, a blank line, then the
            // app's main_shareapp string.
            selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);

            File file = new File(path + "/" + "sawariya_seth/video/" + fileName2);
            if (file.exists()) {
                callShareIntent();
            } else {
                if (checkPermission()) {
                    file_downloaded = DownloadData(uri, postDetails.post_id, fileName, "video");
                }
            }
        }

        /**
         * Same flow as callShareLogicVideo, using audio_url and the audio subfolder.
         */
        private void callShareLogicAudio(PostDetails postDetails, int type) {
            String url = postDetails.audio_url.replace(" ", "%20");
            Uri uri = Uri.parse(url);
            String fileName = postDetails.audio_url.substring(postDetails.audio_url.lastIndexOf("/") + 1, postDetails.audio_url.length());

            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            String fileName2 = postDetails.post_id + "_" + fileName;
            selected_postid = postDetails.post_id;
            selectedShareType = type;
            selectedFilePath = path + "/" + "sawariya_seth/audio/" + fileName2;
            selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);

            File file = new File(path + "/" + "sawariya_seth/audio/" + fileName2);
            if (file.exists()) {
                callShareIntent();
            } else {
                if (checkPermission()) {
                    file_downloaded = DownloadData(uri, postDetails.post_id, fileName, "audio");
                }
            }
        }

        /**
         * Same flow for images, using image_large and the image subfolder; the type argument
         * decides the target package.
         */
        private void callShareLogicImage(PostDetails postDetails, int type) {
            String url = postDetails.image_large.replace(" ", "%20");
            Uri uri = Uri.parse(url);
            String fileName = postDetails.image_large.substring(postDetails.image_large.lastIndexOf("/") + 1, postDetails.image_large.length());

            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            String fileName2 = postDetails.post_id + "_" + fileName;
            selected_postid = postDetails.post_id;
            selectedShareType = type;
            selectedFilePath = path + "/" + "sawariya_seth/image/" + fileName2;
            selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);

            File file = new File(path + "/" + "sawariya_seth/image/" + fileName2);
            if (file.exists()) {
                callShareIntent();
            } else {
                if (checkPermission()) {
                    file_downloaded = DownloadData(uri, postDetails.post_id, fileName, "image");
                }

            }
        }

        /**
         * Same flow for GIF posts, using the gif URL and the gif subfolder.
         */
        private void callShareLogicGIF(PostDetails postDetails, int type) {
            String url = postDetails.gif.replace(" ", "%20");
            Uri uri = Uri.parse(url);
            String fileName = postDetails.gif.substring(postDetails.gif.lastIndexOf("/") + 1, postDetails.gif.length());

            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            String fileName2 = postDetails.post_id + "_" + fileName;
            selected_postid = postDetails.post_id;
            selectedShareType = type;
            selectedFilePath = path + "/" + "sawariya_seth/gif/" + fileName2;
            selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);

            File file = new File(path + "/" + "sawariya_seth/gif/" + fileName2);
            if (file.exists()) {
                callShareIntent();
            } else {
                if (checkPermission()) {
                    file_downloaded = DownloadData(uri, postDetails.post_id, fileName, "gif");
                }
            }
        }

        /**
         * Sends the file at selectedFilePath, with selectedPostContent as text. Type WHATSAPP or
         * FACEBOOK limits the intent to that app's package; OTHER_SHARE leaves it open. It runs
         * either straight from a callShareLogic method when the file already exists, or from the
         * receiver once the download finishes.
         */
        private void callShareIntent() {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            File imageFileToShare = new File(selectedFilePath);
            // relaxed VM policy so a file:// uri can be shared
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // The new policy has no checks enabled and replaces the policy for the whole process,
            // not only for this call.
            StrictMode.setVmPolicy(builder.build());
            Uri uri = Uri.fromFile(imageFileToShare);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            if (selectedShareType == WHATSAPP) {
                share.setPackage("com.whatsapp");
            } else if (selectedShareType == FACEBOOK) {
                share.setPackage("com.facebook.katana");
            }
            share.putExtra(Intent.EXTRA_TEXT, selectedPostContent);
            // Any exception from launching the chooser is reported with an app-not-installed
            // toast.
            try {
                context.startActivity(Intent.createChooser(share, "Share Using"));
            } catch (Exception e) {
                Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Binds an image post, or a text post when image_large contains none of jpg, jpeg or png.
         * Besides the fields, it wires the favourite, share, like, open, overflow menu, comments,
         * profile and download actions, all reading the final local postDetails captured for this
         * bind.
         */
        private void configureViewHolder2(final ViewHolder2 vh6, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            Log.e("image link", "" + postDetails.image_large);
            // Holders are reused, so the icon and flag are reset first and set again only if this
            // post is in the favourites.
            vh6.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            postDetails.isFavourite = false;
            for (int i = 0; i < favouriteList.size(); i++) {
                // Ids are compared as numbers, so "07" matches "7"; an id that is not a whole
                // number throws NumberFormatException.
                if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                    vh6.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
            }

            // Toggles the favourite. Removal drops the entries with the same id; adding stores
            // this PostDetails object. The whole list is then saved through PrefUtils. Because it
            // is the list the activity loaded, other rows see the change on their next bind.
            vh6.imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postDetails.isFavourite) {
                        for (int i = 0; i < favouriteList.size(); i++) {
                            if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                                favouriteList.remove(favouriteList.get(i));
                            }
                        }
                        vh6.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                        postDetails.isFavourite = false;

                        Toast.makeText(context, "Post removed from favourite!", Toast.LENGTH_SHORT).show();

                    } else {
                        favouriteList.add(postDetails);
                        Toast.makeText(context, "Post Added to favourite", Toast.LENGTH_SHORT).show();
                        vh6.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                        postDetails.isFavourite = true;
                    }
                    FavouriteList favouriteList2 = new FavouriteList();
                    favouriteList2.postDetailsArrayList = favouriteList;
                    PrefUtils.setFavourites(favouriteList2, context);
                    Log.e("favourite list", "" + favouriteList.size());
                    Log.e("favourite list", "" + favouriteList);
                }
            });
            // The avatar is built inside try, so a bad image URL skips only the avatar.
            try {
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(postDetails.image))
                        .setProgressiveRenderingEnabled(true)
                        .build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                if (imageInfo == null) {
                                    return;
                                }
                                QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                if (imageInfo == null) {
                                    return;
                                }
                                QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            }
                        })
                        .setOldController(vh6.imgUser.getController())
                        .build();
                vh6.imgUser.setController(controller);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The large image loads progressively, and the view's aspect ratio is set from the
            // decoded size.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            // Width over height of the decoded image: 1080 by 720 gives 1.5, so
                            // the view's height becomes its width divided by 1.5. Setting it for
                            // intermediate results too keeps the frame steady while a progressive
                            // JPEG sharpens.
                            vh6.imgItem.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            vh6.imgItem.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    })
                    .setOldController(vh6.imgItem.getController())
                    .build();
            vh6.imgItem.setController(controller);

            // A circular progress drawable with bar width 10 fills the image area while it loads.
            CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
            circleProgressBarDrawable.setColor(context.getResources().getColor(R.color.colorPrimary));
            circleProgressBarDrawable.setBarWidth(10);
            vh6.imgItem.getHierarchy().setProgressBarImage(circleProgressBarDrawable);

            // The check is a substring test anywhere in the URL, not a file-extension test, so any
            // URL containing jpg, jpeg or png counts as an image.
            if (postDetails.image_large.contains("jpg") ||
                    postDetails.image_large.contains("jpeg") ||
                    postDetails.image_large.contains("png")) {
                vh6.imgItem.setVisibility(View.VISIBLE);
                vh6.imgDownload.setVisibility(View.VISIBLE);
                // Image posts restore the title size saved in pixels from the layout, because a
                // recycled holder may still carry the larger text-post size.
                vh6.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh6.titleTextSize);
            } else {
                vh6.imgItem.setVisibility(View.GONE);
                vh6.imgDownload.setVisibility(View.GONE);
                // Without a unit, setTextSize takes scaled pixels, so text-only posts get a 22sp
                // title.
                vh6.txtTitle.setTextSize(22);
            }

            try {
                if (postDetails.username.length() > 0) {
                    vh6.txtUserName.setText(postDetails.username);
                } else {
                    vh6.txtUserName.setText(postDetails.mobile);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            vh6.txtTime.setText(postDetails.created_at);
            vh6.txtTitle.setText(postDetails.title);
            vh6.txtDescription.setText(postDetails.description);
            vh6.txtLike.setText(postDetails.likes);
            vh6.txtShare.setText(postDetails.shares);
            vh6.txtComment.setText(postDetails.comments);
            if (postDetails.image_large.length() == 0) {
                vh6.imgItem.setVisibility(View.GONE);
            }
            // Visibility is set both ways on every bind, so a recycled holder does not keep a
            // hidden title or description from an earlier post.
            if (postDetails.title.length() == 0) {
                vh6.txtTitle.setVisibility(View.GONE);
            } else {
                vh6.txtTitle.setVisibility(View.VISIBLE);
            }
            if (postDetails.description.length() == 0) {
                vh6.txtDescription.setVisibility(View.GONE);
            } else {
                vh6.txtDescription.setVisibility(View.VISIBLE);
            }
            // The share count is raised locally, reported to the server and shown before sharing,
            // whether or not the share then completes; for example, shares "4" becomes "5". Image
            // posts go through callShareLogicImage with the WHATSAPP target. Text posts send the
            // title and app text as plain text restricted to that package.
            vh6.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postDetails.image_large.contains("jpg") ||
                            postDetails.image_large.contains("jpeg") ||
                            postDetails.image_large.contains("png")) {
                        int current = Integer.parseInt(postDetails.shares);
                        current = current + 1;
                        postDetails.shares = "" + current;
                        doPostNetworkOperationShare(postDetails.post_id);
                        vh6.txtShare.setText("" + postDetails.shares);
                        callShareLogicImage(postDetails, 1);

                    } else {
                        int current = Integer.parseInt(postDetails.shares);
                        current = current + 1;
                        postDetails.shares = "" + current;
                        doPostNetworkOperationShare(postDetails.post_id);
                        vh6.txtShare.setText("" + postDetails.shares);
                        String msg = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                        try {
                            context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                        } catch (Exception ex) {
                            Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            // Each tap adds one to the shown count and sends one like request, so three taps show
            // three more likes.
            vh6.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = Integer.parseInt(postDetails.likes);
                    current = current + 1;
                    postDetails.likes = "" + current;
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh6.txtLike.setText("" + postDetails.likes);
                }
            });
            // Tapping the image, or the title below, opens VideoGIFImageActivity with type image,
            // the post's text fields and its large image URL.
            vh6.imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoGIFImageActivity.class);
                    intent.putExtra("type", "image");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("image_large", postDetails.image_large);
                    context.startActivity(intent);
                }
            });
            vh6.txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoGIFImageActivity.class);
                    intent.putExtra("type", "image");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("image_large", postDetails.image_large);
                    context.startActivity(intent);
                }
            });
            vh6.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, vh6.imgReportAbuse);
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                // Menu share: the same count update as the share button. Image
                                // posts then share with type 3 through an open chooser, and text
                                // posts send plain text to any app.
                                case R.id.share:
                                    if (postDetails.image_large.contains("jpg") ||
                                            postDetails.image_large.contains("jpeg") ||
                                            postDetails.image_large.contains("png")) {
                                        int current = Integer.parseInt(postDetails.shares);
                                        current = current + 1;
                                        postDetails.shares = "" + current;
                                        doPostNetworkOperationShare(postDetails.post_id);
                                        vh6.txtShare.setText("" + postDetails.shares);
                                        callShareLogicImage(postDetails, 3);

                                    } else {
                                        int current = Integer.parseInt(postDetails.shares);
                                        current = current + 1;
                                        postDetails.shares = "" + current;
                                        doPostNetworkOperationShare(postDetails.post_id);
                                        vh6.txtShare.setText("" + postDetails.shares);
                                        String msg = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("text/plain");
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                                        try {
                                            context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                                        } catch (Exception ex) {
                                            Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return true;
                                // Menu FACEBOOK: only image posts are shared there, with type 2.
                                // Text posts get a toast, and their count is left alone.
                                case R.id.facebook:
                                    if (postDetails.image_large.contains("jpg") ||
                                            postDetails.image_large.contains("jpeg") ||
                                            postDetails.image_large.contains("png")) {
                                        int current = Integer.parseInt(postDetails.shares);
                                        current = current + 1;
                                        postDetails.shares = "" + current;
                                        doPostNetworkOperationShare(postDetails.post_id);
                                        vh6.txtShare.setText("" + postDetails.shares);
                                        callShareLogicImage(postDetails, 2);

                                    } else {
                                        Toast.makeText(context, "Format not supported by Facebook", Toast.LENGTH_SHORT).show();
                                    }
                                    return true;
                                // Menu WHATSAPP: image posts share with type 1; text posts send
                                // plain text straight to that package.
                                case R.id.whatsapp:
                                    if (postDetails.image_large.contains("jpg") ||
                                            postDetails.image_large.contains("jpeg") ||
                                            postDetails.image_large.contains("png")) {
                                        int current = Integer.parseInt(postDetails.shares);
                                        current = current + 1;
                                        postDetails.shares = "" + current;
                                        doPostNetworkOperationShare(postDetails.post_id);
                                        vh6.txtShare.setText("" + postDetails.shares);
                                        callShareLogicImage(postDetails, 1);

                                    } else {
                                        int current = Integer.parseInt(postDetails.shares);
                                        current = current + 1;
                                        postDetails.shares = "" + current;
                                        doPostNetworkOperationShare(postDetails.post_id);
                                        vh6.txtShare.setText("" + postDetails.shares);
                                        String msg = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("text/plain");
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                                        shareIntent.setPackage("com.whatsapp");
                                        try {
                                            // Without a chooser, startActivity throws
                                            // ActivityNotFoundException when the package is not
                                            // installed, and the toast reports it.
                                            context.startActivity(shareIntent);
                                        } catch (Exception ex) {
                                            Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return true;
                                // Report flow: a non-cancelable confirmation, where Yes calls
                                // doPostNetworkOperationReportAbuse with the post id.
                                case R.id.complain:
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                    builder1.setMessage("Do you really want to Report this Post as Abuse ?");
                                    builder1.setCancelable(false);

                                    builder1.setPositiveButton(
                                            "Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            });

                                    builder1.setNegativeButton(
                                            "No",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    AlertDialog alert11 = builder1.create();
                                    alert11.setTitle("Report Abuse");
                                    alert11.show();
                                    return true;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                    popup.show();
                }
            });
            // Comments open only after a status check on the server:
            // doPostNetworkOperationUserStatus opens CommentsActivity unless the viewer is
            // blocked.
            vh6.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPostNetworkOperationUserStatus(v, PrefUtils.getUser(context).user_id, postDetails.post_id);
                }
            });
            // Same profile routing as the audio row: the viewer's own posts open
            // MyProfileFragment, other users open a new OthersProfileActivity.
            vh6.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(context).user_id)) {
                            MyProfileFragment fragment = MyProfileFragment.newInstance();
                            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                            ft.replace(R.id.fragment_frame, fragment);
                            ft.addToBackStack("editprofile");
                            ft.commit();
                        } else {
                            Intent intent = new Intent(context, OthersProfileActivity.class);
                            intent.putExtra("user_id", postDetails.user_id);
                            context.startActivity(intent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Intent intent = new Intent(context, OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        context.startActivity(intent);
                    }
                }
            });
            // Plain image download into the image subfolder. This is the same path
            // callShareLogicImage checks, so a downloaded image is later shared without being
            // downloaded again.
            vh6.imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = postDetails.image_large.replace(" ", "%20");
                    Uri uri = Uri.parse(url);
                    String fileName = postDetails.image_large.substring(postDetails.image_large.lastIndexOf("/") + 1, postDetails.image_large.length());

                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    String fileName2 = postDetails.post_id + "_" + fileName;
                    String filepath = path + "/" + "sawariya_seth/image/" + fileName2;
                    File file = new File(filepath);
                    if (file.exists()) {
                        Toast.makeText(context, "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (checkPermission()) {
                            plain_downloaded = DownloadData(uri, postDetails.post_id, fileName, "image");
                        }
                    }
                }
            });
        }

        /**
         * Views of the image layout, looked up once per holder.
         */
        public class ViewHolder2 extends RecyclerView.ViewHolder {
            SimpleDraweeView imgItem,imgUser;
            LinearLayout llShare, llFavourite, llComments, llLike, llUserProfile;
            ImageView imgFavourite, imgShare, imgDownload,imgReportAbuse;
            TextView txtUserName, txtTime, txtTitle, txtDescription,txtShareText, txtLike, txtComment, txtShare;
            /**
             * Title text size in pixels, read from the inflated layout, kept so image posts can
             * restore it after a text post enlarged the title.
             */
            float titleTextSize;

            public ViewHolder2(View view) {
                super(view);
                imgItem = (SimpleDraweeView) view.findViewById(R.id.imgItem);
                imgUser = (SimpleDraweeView) view.findViewById(R.id.imgUser);
                imgReportAbuse = (ImageView) view.findViewById(R.id.imgReportAbuse);
                llUserProfile = (LinearLayout) view.findViewById(R.id.llUserProfile);
                llLike = (LinearLayout) view.findViewById(R.id.llLike);
                llShare = (LinearLayout) view.findViewById(R.id.llShare);
                txtLike = (TextView) view.findViewById(R.id.txtLike);
                txtComment = (TextView) view.findViewById(R.id.txtComment);
                imgShare = (ImageView) view.findViewById(R.id.imgShare);
                txtShareText = (TextView) view.findViewById(R.id.txtShareText);
                txtShare = (TextView) view.findViewById(R.id.txtShare);
                imgFavourite = (ImageView) view.findViewById(R.id.imgFavourite);
                imgDownload = (ImageView) view.findViewById(R.id.imgDownload);
                llFavourite = (LinearLayout) view.findViewById(R.id.llFavourite);
                llComments = (LinearLayout) view.findViewById(R.id.llComments);
                txtUserName = (TextView) view.findViewById(R.id.txtUserName);
                txtTime = (TextView) view.findViewById(R.id.txtTime);
                txtTitle = (TextView) view.findViewById(R.id.txtTitle);
                titleTextSize = txtTitle.getTextSize();
                txtDescription = (TextView) view.findViewById(R.id.txtDescription);
            }
        }

        /**
         * Binds a video post whose thumbnail is image_large and whose avatar is image. The
         * api_type test below splits playback, sharing and downloading between YouTube entries and
         * file-based videos.
         */
        private void configureViewHolder1(final ComplexRecyclerViewAdapter.ViewHolder1 vh1, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            vh1.txtLike.setText(postDetails.likes);
            vh1.txtShare.setText(postDetails.shares);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            // The aspect ratio is taken from the thumbnail's decoded size, as in
                            // the image row.
                            vh1.imgItemVideoImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            vh1.imgItemVideoImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    })
                    .setOldController(vh1.imgItemVideoImg.getController())
                    .build();
            vh1.imgItemVideoImg.setController(controller);
            CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
            circleProgressBarDrawable.setColor(context.getResources().getColor(R.color.colorPrimary));
            circleProgressBarDrawable.setBarWidth(10);
            vh1.imgItemVideoImg.getHierarchy().setProgressBarImage(circleProgressBarDrawable);

            // Avatar errors are caught, so they skip only the avatar.
            try {
                ImageRequest userImageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(postDetails.image))
                        .setProgressiveRenderingEnabled(true)
                        .build();
                AbstractDraweeController userController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(userImageRequest)
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                if (imageInfo == null) {
                                    return;
                                }
                                QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                if (imageInfo == null) {
                                    return;
                                }
                                QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            }
                        })
                        .setOldController(vh1.imgUser.getController())
                        .build();
                vh1.imgUser.setController(userController);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // An empty username falls back to mobile; the counts arrive as strings.
            if (postDetails.username.length() > 0) {
                vh1.txtUserName.setText(postDetails.username);
            } else {
                vh1.txtUserName.setText(postDetails.mobile);
            }
            vh1.txtTime.setText(postDetails.created_at);
            vh1.txtTitle.setText(postDetails.title);
            vh1.txtDescription.setText(postDetails.description);
            vh1.txtLike.setText(postDetails.likes);
            vh1.txtShare.setText(postDetails.shares);

            // api types 14-20 are YouTube videos
            vh1.imgItemVideoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14") || postDetails.api_type.equalsIgnoreCase("15")
                            || postDetails.api_type.equalsIgnoreCase("16") || postDetails.api_type.equalsIgnoreCase("17")
                            || postDetails.api_type.equalsIgnoreCase("18") || postDetails.api_type.equalsIgnoreCase("19")) {
                        // video_url is passed on unchanged here, while the share text below
                        // appends it to a watch?v= address.
                        Intent intent = new Intent(context, YoutubeVideoViewActivity.class);
                        intent.putExtra("title", postDetails.title);
                        intent.putExtra("date", postDetails.created_at);
                        intent.putExtra("image_large", postDetails.image_large);
                        intent.putExtra("video_url", postDetails.video_url);
                        context.startActivity(intent);
                    } else {
                        // Other videos open ExoPlayerWithContentActivity with type video, the same
                        // extras and the description.
                        Intent intent = new Intent(context, ExoPlayerWithContentActivity.class);
                        intent.putExtra("type", "video");
                        intent.putExtra("title", postDetails.title);
                        intent.putExtra("date", postDetails.created_at);
                        intent.putExtra("description", postDetails.description);
                        intent.putExtra("image_large", postDetails.image_large);
                        intent.putExtra("video_url", postDetails.video_url);
                        context.startActivity(intent);
                    }
                }
            });

            // Share button: the count is raised and reported first. YouTube entries then share a
            // snapshot of the thumbnail with a watch link and the post text; other videos go
            // through callShareLogicVideo with the WHATSAPP target.
            vh1.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = Integer.parseInt(postDetails.shares);
                    current = current + 1;
                    postDetails.shares = "" + current;
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh1.txtShare.setText("" + postDetails.shares);
                    if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14") || postDetails.api_type.equalsIgnoreCase("15")
                            || postDetails.api_type.equalsIgnoreCase("16") || postDetails.api_type.equalsIgnoreCase("17")
                            || postDetails.api_type.equalsIgnoreCase("18") || postDetails.api_type.equalsIgnoreCase("19")) {
                        try {
                            // The thumbnail is captured from the view's drawing cache and saved to
                            // MediaStore by getImageUri. Only then is caching switched off,
                            // because switching it off destroys the cached bitmap.
                            vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                            Bitmap bitmap = vh1.imgItemVideoImg.getDrawingCache();
                            // If the view has no drawing cache yet, the bitmap is null and
                            // getImageUri throws; the outer catch logs it and nothing is shared.
                            Uri uri = getImageUri(bitmap);
                            vh1.imgItemVideoImg.setDrawingCacheEnabled(false);
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14") || postDetails.api_type.equalsIgnoreCase("15")
                                    || postDetails.api_type.equalsIgnoreCase("16") || postDetails.api_type.equalsIgnoreCase("17")
                                    || postDetails.api_type.equalsIgnoreCase("18") || postDetails.api_type.equalsIgnoreCase("19")) {
                                share.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                            } else {
                                share.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                            }
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            share.setType("image/*");
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                context.startActivity(share);
                            } catch (Exception e) {
                                Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        callShareLogicVideo(postDetails, 1);
                    }
                }
            });
            vh1.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = Integer.parseInt(postDetails.likes);
                    current = current + 1;
                    postDetails.likes = "" + current;
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh1.txtLike.setText("" + postDetails.likes);
                }
            });
            vh1.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, vh1.imgReportAbuse);
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                // Menu share: no target package is set, so the system resolver
                                // picks a handler on the YouTube path, and other videos use type
                                // 3.
                                case R.id.share:
                                    int current = Integer.parseInt(postDetails.shares);
                                    current = current + 1;
                                    postDetails.shares = "" + current;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh1.txtShare.setText("" + postDetails.shares);
                                    if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14") || postDetails.api_type.equalsIgnoreCase("15")
                                            || postDetails.api_type.equalsIgnoreCase("16") || postDetails.api_type.equalsIgnoreCase("17")
                                            || postDetails.api_type.equalsIgnoreCase("18") || postDetails.api_type.equalsIgnoreCase("19")) {
                                        try {
                                            vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                                            Bitmap bitmap = vh1.imgItemVideoImg.getDrawingCache();
                                            Uri uri = getImageUri(bitmap);
                                            vh1.imgItemVideoImg.setDrawingCacheEnabled(false);
                                            Intent share = new Intent();
                                            share.setAction(Intent.ACTION_SEND);
                                            if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14") || postDetails.api_type.equalsIgnoreCase("15")
                                                    || postDetails.api_type.equalsIgnoreCase("16") || postDetails.api_type.equalsIgnoreCase("17")
                                                    || postDetails.api_type.equalsIgnoreCase("18") || postDetails.api_type.equalsIgnoreCase("19")) {
                                                share.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                                            } else {
                                                share.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                                            }
                                            share.putExtra(Intent.EXTRA_STREAM, uri);
                                            share.setType("image/*");
                                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            try {
                                                context.startActivity(share);
                                            } catch (Exception e) {
                                                Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        callShareLogicVideo(postDetails, 3);
                                    }
                                    return true;
                                // Menu FACEBOOK: YouTube entries get a toast; other videos are
                                // shared with type 2.
                                case R.id.facebook:
                                    int current1 = Integer.parseInt(postDetails.shares);
                                    current1 = current1 + 1;
                                    postDetails.shares = "" + current1;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh1.txtShare.setText("" + postDetails.shares);
                                    if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14") || postDetails.api_type.equalsIgnoreCase("15")
                                            || postDetails.api_type.equalsIgnoreCase("16") || postDetails.api_type.equalsIgnoreCase("17")
                                            || postDetails.api_type.equalsIgnoreCase("18") || postDetails.api_type.equalsIgnoreCase("19")) {
                                        Toast.makeText(context, "Format not supported by Facebook", Toast.LENGTH_SHORT).show();
                                    } else {
                                        callShareLogicVideo(postDetails, 2);
                                    }
                                    return true;
                                // Menu WHATSAPP: the YouTube path adds setPackage, so only that
                                // app receives the intent; other videos use type 1.
                                case R.id.whatsapp:
                                    int current2 = Integer.parseInt(postDetails.shares);
                                    current2 = current2 + 1;
                                    postDetails.shares = "" + current2;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh1.txtShare.setText("" + postDetails.shares);
                                    if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14") || postDetails.api_type.equalsIgnoreCase("15")
                                            || postDetails.api_type.equalsIgnoreCase("16") || postDetails.api_type.equalsIgnoreCase("17")
                                            || postDetails.api_type.equalsIgnoreCase("18") || postDetails.api_type.equalsIgnoreCase("19")) {
                                        try {
                                            vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                                            Bitmap bitmap = vh1.imgItemVideoImg.getDrawingCache();
                                            Uri uri = getImageUri(bitmap);
                                            vh1.imgItemVideoImg.setDrawingCacheEnabled(false);
                                            Intent share = new Intent();
                                            share.setAction(Intent.ACTION_SEND);
                                            if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14") || postDetails.api_type.equalsIgnoreCase("15")
                                                    || postDetails.api_type.equalsIgnoreCase("16") || postDetails.api_type.equalsIgnoreCase("17")
                                                    || postDetails.api_type.equalsIgnoreCase("18") || postDetails.api_type.equalsIgnoreCase("19")) {
                                                share.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                                            } else {
                                                share.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                                            }
                                            share.putExtra(Intent.EXTRA_STREAM, uri);
                                            share.setType("image/*");
                                            share.setPackage("com.whatsapp");
                                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            try {
                                                context.startActivity(share);
                                            } catch (Exception e) {
                                                Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        callShareLogicVideo(postDetails, 1);
                                    }
                                    return true;
                                case R.id.complain:
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                    builder1.setMessage("Do you really want to Report this Post as Abuse ?");
                                    builder1.setCancelable(false);

                                    builder1.setPositiveButton(
                                            "Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            });

                                    builder1.setNegativeButton(
                                            "No",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    AlertDialog alert11 = builder1.create();
                                    alert11.setTitle("Report Abuse");
                                    alert11.show();
                                    return true;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                    popup.show();
                }
            });
            // Favourite state is reset and rebuilt on each bind, with the same numeric id match
            // and toggle as the image row.
            vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            postDetails.isFavourite = false;
            for (int i = 0; i < favouriteList.size(); i++) {
                if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                    vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
            }

            vh1.imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postDetails.isFavourite) {
                        for (int i = 0; i < favouriteList.size(); i++) {
                            if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                                favouriteList.remove(favouriteList.get(i));
                            }
                        }
                        vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                        postDetails.isFavourite =false;
                        Toast.makeText(context, "Post removed from favourite!", Toast.LENGTH_SHORT).show();
                    } else {

                        favouriteList.add(postDetails);
                        Toast.makeText(context, "Post Added to favourite", Toast.LENGTH_SHORT).show();
                        vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                        postDetails.isFavourite = true;
                    }
                    FavouriteList favouriteList2 = new FavouriteList();
                    favouriteList2.postDetailsArrayList = favouriteList;
                    PrefUtils.setFavourites(favouriteList2, context);
                    Log.e("favourite list", "" + favouriteList.size());
                    Log.e("favourite list", "" + favouriteList);
                }
            });

            // Comments open after the same server status check as in the image row.
            vh1.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPostNetworkOperationUserStatus(v, PrefUtils.getUser(context).user_id, postDetails.post_id);
                }
            });
            vh1.txtComment.setText(postDetails.comments);
            // Same profile routing as the other rows.
            vh1.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(context).user_id)) {
                            MyProfileFragment fragment = MyProfileFragment.newInstance();
                            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                            ft.replace(R.id.fragment_frame, fragment);
                            ft.addToBackStack("editprofile");
                            ft.commit();
                        } else {
                            Intent intent = new Intent(context, OthersProfileActivity.class);
                            intent.putExtra("user_id", postDetails.user_id);
                            context.startActivity(intent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Intent intent = new Intent(context, OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        context.startActivity(intent);
                    }
                }
            });
            // YouTube entries hide the download button. Others show it again, which a recycled
            // holder needs, and bind a plain download into the video subfolder.
            if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14") || postDetails.api_type.equalsIgnoreCase("15")
                    || postDetails.api_type.equalsIgnoreCase("16") || postDetails.api_type.equalsIgnoreCase("17")
                    || postDetails.api_type.equalsIgnoreCase("18") || postDetails.api_type.equalsIgnoreCase("19")) {
                vh1.imgDownload.setVisibility(View.GONE);
            } else {
                vh1.imgDownload.setVisibility(View.VISIBLE);
                vh1.imgDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = postDetails.video_url.replace(" ", "%20");
                        Uri uri = Uri.parse(url);
                        String fileName = postDetails.video_url.substring(postDetails.video_url.lastIndexOf("/") + 1, postDetails.video_url.length());

                        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                        String fileName2 = postDetails.post_id + "_" + fileName;
                        String filepath = path + "/" + "sawariya_seth/video/" + fileName2;
                        File file = new File(filepath);
                        if (file.exists()) {
                            Toast.makeText(context, "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (checkPermission()) {
                                plain_downloaded = DownloadData(uri, postDetails.post_id, fileName, "video");
                            }
                        }
                    }
                });
            }
        }

        /**
         * Views of the video layout, looked up once per holder.
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder {
            SimpleDraweeView imgItemVideoImg,imgUser;
            LinearLayout llFollow, llShare, llFavourite, llComments, llLike, llUserProfile;
            TextView txtUserName, txtTime, txtTitle,txtSharetxt, txtDescription, txtLike, txtComment, txtShare;
            ImageView imgMenu, imgLike, imgFavourite, imgShare,imgReportAbuse, imgDownload;
            VideoView videoView;

            public ViewHolder1(View view) {
                super(view);
                imgItemVideoImg = (SimpleDraweeView) view.findViewById(R.id.imgItemVideoImg);
                imgUser = (SimpleDraweeView) view.findViewById(R.id.imgUser);
                llLike = (LinearLayout) view.findViewById(R.id.llLike);
                llShare = (LinearLayout) view.findViewById(R.id.llShare);
                llUserProfile = (LinearLayout) view.findViewById(R.id.llUserProfile);
                txtUserName = (TextView) view.findViewById(R.id.txtUserName);
                txtTime = (TextView) view.findViewById(R.id.txtTime);
                txtTitle = (TextView) view.findViewById(R.id.txtTitle);
                imgMenu = (ImageView) view.findViewById(R.id.imgMenu);
                imgLike = (ImageView) view.findViewById(R.id.imgLike);
                imgFavourite = (ImageView) view.findViewById(R.id.imgFavourite);
                imgShare = (ImageView) view.findViewById(R.id.imgShare);
                txtSharetxt = (TextView) view.findViewById(R.id.txtSharetxt);
                txtDescription = (TextView) view.findViewById(R.id.txtDescription);
                txtLike = (TextView) view.findViewById(R.id.txtLike);
                txtComment = (TextView) view.findViewById(R.id.txtComment);
                txtShare = (TextView) view.findViewById(R.id.txtShare);
                llFollow = (LinearLayout) view.findViewById(R.id.llFollow);
                llComments = (LinearLayout) view.findViewById(R.id.llComments);
                llFavourite = (LinearLayout) view.findViewById(R.id.llFavourite);
                imgReportAbuse = (ImageView) view.findViewById(R.id.imgReportAbuse);
                imgDownload = (ImageView) view.findViewById(R.id.imgDownload);
            }
        }

        /**
         * Binds a GIF post: avatar from image, the animation from gif, the counts, and the same
         * actions as the image row, with shares and downloads using the gif subfolder.
         */
        private void configureViewHolder3(ComplexRecyclerViewAdapter.ViewHolder3 vh3, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }
                    })
                    .setOldController(vh3.imgUser.getController())
                    .build();
            vh3.imgUser.setController(controller);

            if (postDetails.username.length() > 0) {
                vh3.txtUserName.setText(postDetails.username);
            } else {
                vh3.txtUserName.setText(postDetails.mobile);
            }
            vh3.txtComment.setText(postDetails.comments);
            vh3.txtTime.setText(postDetails.created_at);
            vh3.txtTitle.setText(postDetails.title);
            vh3.txtLike.setText(postDetails.likes);
            vh3.txtShare.setText(postDetails.shares);
            ImageRequest imageRequest2 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.gif))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // Auto-play starts the animation as soon as Fresco has decoded it, without a tap.
            AbstractDraweeController controller2 = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest2)
                    .setAutoPlayAnimations(true)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            // The aspect ratio follows the GIF's decoded width over height, as in
                            // the image row.
                            vh3.imgItemGifImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            vh3.imgItemGifImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    })
                    .setOldController(vh3.imgItemGifImg.getController())
                    .build();
            vh3.imgItemGifImg.setController(controller2);

            CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
            circleProgressBarDrawable.setColor(context.getResources().getColor(R.color.colorPrimary));
            circleProgressBarDrawable.setBarWidth(10);
            vh3.imgItemGifImg.getHierarchy().setProgressBarImage(circleProgressBarDrawable);
            // Share button: the count is raised and reported, then callShareLogicGIF runs with the
            // WHATSAPP target.
            vh3.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = Integer.parseInt(postDetails.shares);
                    current = current + 1;
                    postDetails.shares = "" + current;
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh3.txtShare.setText("" + postDetails.shares);
                    callShareLogicGIF(postDetails, 1);
                }
            });
            vh3.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = Integer.parseInt(postDetails.likes);
                    current = current + 1;
                    postDetails.likes = "" + current;
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh3.txtLike.setText("" + postDetails.likes);
                }
            });
            // Opens VideoGIFImageActivity with type gif and the gif URL.
            vh3.imgItemGifImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoGIFImageActivity.class);
                    intent.putExtra("type", "gif");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("gif", postDetails.gif);
                    context.startActivity(intent);
                }
            });
            vh3.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Menu items map to share types 3 (open chooser), 2 (FACEBOOK) and 1
                    // (WHATSAPP), and each one raises the count first.
                    PopupMenu popup = new PopupMenu(context, vh3.imgReportAbuse);
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.share:
                                    int current = Integer.parseInt(postDetails.shares);
                                    current = current + 1;
                                    postDetails.shares = "" + current;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh3.txtShare.setText("" + postDetails.shares);
                                    callShareLogicGIF(postDetails, 3);
                                    return true;
                                case R.id.facebook:
                                    int current1 = Integer.parseInt(postDetails.shares);
                                    current1 = current1 + 1;
                                    postDetails.shares = "" + current1;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh3.txtShare.setText("" + postDetails.shares);
                                    callShareLogicGIF(postDetails, 2);
                                    return true;
                                case R.id.whatsapp:
                                    int current2 = Integer.parseInt(postDetails.shares);
                                    current2 = current2 + 1;
                                    postDetails.shares = "" + current2;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh3.txtShare.setText("" + postDetails.shares);
                                    callShareLogicGIF(postDetails, 1);
                                    return true;
                                case R.id.complain:
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                    builder1.setMessage("Do you really want to Report this Post as Abuse ?");
                                    builder1.setCancelable(false);

                                    builder1.setPositiveButton(
                                            "Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            });

                                    builder1.setNegativeButton(
                                            "No",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    AlertDialog alert11 = builder1.create();
                                    alert11.setTitle("Report Abuse");
                                    alert11.show();
                                    return true;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                    popup.show();
                }
            });
            // Favourite state is rebuilt on each bind, with the same match and toggle as the other
            // rows.
            vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            postDetails.isFavourite = false;
            for (int i = 0; i < favouriteList.size(); i++) {
                if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                    vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;

                }
            }

            vh3.imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postDetails.isFavourite) {
                        for (int i = 0; i < favouriteList.size(); i++) {
                            if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                                favouriteList.remove(favouriteList.get(i));

                            }
                        }
                        vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                        postDetails.isFavourite = false;
                        Toast.makeText(context, "Post removed from favourite!", Toast.LENGTH_SHORT).show();
                    } else {
                        favouriteList.add(postDetails);
                        Toast.makeText(context, "Post Added to favourite", Toast.LENGTH_SHORT).show();
                        vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                        postDetails.isFavourite = true;
                    }
                    FavouriteList favouriteList2 = new FavouriteList();
                    favouriteList2.postDetailsArrayList = favouriteList;
                    PrefUtils.setFavourites(favouriteList2, context);
                    Log.e("favourite list", "" + favouriteList.size());
                    Log.e("favourite list", "" + favouriteList);
                }
            });
            vh3.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPostNetworkOperationUserStatus(v, PrefUtils.getUser(context).user_id, postDetails.post_id);
                }
            });
            vh3.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(context).user_id)) {
                            MyProfileFragment fragment = MyProfileFragment.newInstance();
                            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                            ft.replace(R.id.fragment_frame, fragment);
                            ft.addToBackStack("editprofile");
                            ft.commit();
                        } else {
                            Intent intent = new Intent(context, OthersProfileActivity.class);
                            intent.putExtra("user_id", postDetails.user_id);
                            context.startActivity(intent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Intent intent = new Intent(context, OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        context.startActivity(intent);
                    }
                }
            });
            // Plain GIF download into the gif subfolder, the same path callShareLogicGIF checks
            // before downloading.
            vh3.imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = postDetails.gif.replace(" ", "%20");
                    Uri uri = Uri.parse(url);
                    String fileName = postDetails.gif.substring(postDetails.gif.lastIndexOf("/") + 1, postDetails.gif.length());

                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    String fileName2 = postDetails.post_id + "_" + fileName;
                    String filepath = path + "/" + "sawariya_seth/gif/" + fileName2;
                    File file = new File(filepath);
                    if (file.exists()) {
                        Toast.makeText(context, "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (checkPermission()) {
                            plain_downloaded = DownloadData(uri, postDetails.post_id, fileName, "gif");
                        }
                    }
                }
            });
        }

        /**
         * Views of the GIF layout, looked up once per holder.
         */
        public class ViewHolder3 extends RecyclerView.ViewHolder {
            SimpleDraweeView imgUser;
            LinearLayout llFollow, llShare, llFavourite, llComments, llLike, llUserProfile;
            TextView txtUserName, txtTime, txtTitle, txtLike, txtComment, txtShareCount, txtShare;
            ImageView imgMenu, imgLike, imgFavourite, imgShare, imgDownload,imgReportAbuse;
            SimpleDraweeView imgItemGifImg;
            GifView gifView;

            public ViewHolder3(View view) {
                super(view);
                imgReportAbuse = (ImageView) view.findViewById(R.id.imgReportAbuse);
                imgDownload = (ImageView) view.findViewById(R.id.imgDownload);
                imgItemGifImg = (SimpleDraweeView) view.findViewById(R.id.imgItemGifImg);

                imgUser = (SimpleDraweeView) view.findViewById(R.id.imgUser);
                llLike = (LinearLayout) view.findViewById(R.id.llLike);
                llShare = (LinearLayout) view.findViewById(R.id.llShare);
                llUserProfile = (LinearLayout) view.findViewById(R.id.llUserProfile);
                txtUserName = (TextView) view.findViewById(R.id.txtUserName);
                txtTime = (TextView) view.findViewById(R.id.txtTime);
                txtTitle = (TextView) view.findViewById(R.id.txtTitle);
                txtLike = (TextView) view.findViewById(R.id.txtLike);
                txtComment = (TextView) view.findViewById(R.id.txtComment);
                txtShareCount = (TextView) view.findViewById(R.id.txtShareCount);
                txtShare = (TextView) view.findViewById(R.id.txtShare);
                imgMenu = (ImageView) view.findViewById(R.id.imgMenu);
                imgLike = (ImageView) view.findViewById(R.id.imgLike);
                imgFavourite = (ImageView) view.findViewById(R.id.imgFavourite);
                imgShare = (ImageView) view.findViewById(R.id.imgShare);
                llFollow = (LinearLayout) view.findViewById(R.id.llFollow);
                llComments = (LinearLayout) view.findViewById(R.id.llComments);
                llFavourite = (LinearLayout) view.findViewById(R.id.llFavourite);
                llShare = (LinearLayout) view.findViewById(R.id.llShare);
            }
        }

        /**
         * Asks the server for the viewer's status before opening comments. user_status "0" shows a
         * blocked toast; any other value opens CommentsActivity for postId. Errors are only
         * logged, and nothing opens.
         */
        private void doPostNetworkOperationUserStatus(View v, String user_id, final String postId) {
            if (isNetworkConnected() == true) {
                JSONObject registrationObject = new JSONObject();
                try {
                    registrationObject.put("user_id", "" + user_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("registrationObject", "" + registrationObject);
                new PostServiceCall(AppConstants.USER_STATUS, registrationObject) {
                    @Override
                    public void response(String response) {
                        Log.e("response like", "" + response);
                        StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                        // The status is compared as text ignoring case; a reply without
                        // user_status makes this line throw.
                        if (statusModel.user_status.equalsIgnoreCase("0")) {
                            Toast.makeText(context, "You are Blocked by the Admin.. Please contact Admin.", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context, CommentsActivity.class);
                            intent.putExtra("post_id", "" + postId);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void error(String message) {
                        Log.e(" response error...", "" + message);
                    }
                }.call();
            } else {
                Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Binds a message post, whose text is the title. Shares send plain text, and the menu can
         * target FACEBOOK or WHATSAPP by package; like, favourite, comments and profile work as in
         * the other rows.
         */
        private void configureViewHolder4(final ComplexRecyclerViewAdapter.ViewHolder4 vh3, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            vh3.txtShare.setText("" + postDetails.shares);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }
                    })
                    .setOldController(vh3.imgUser.getController())
                    .build();
            vh3.imgUser.setController(controller);

            if (postDetails.username.length() > 0) {
                vh3.txtUserName.setText(postDetails.username);
            } else {
                vh3.txtUserName.setText(postDetails.mobile);
            }
            vh3.txtTime.setText(postDetails.created_at);
            vh3.txtMessage.setText(postDetails.title);
            vh3.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = Integer.parseInt(postDetails.shares);
                    current = current + 1;
                    postDetails.shares = "" + current;
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh3.txtShare.setText("" + postDetails.shares);
                    // The text sent is the title, a blank line, then the app's main_shareapp
                    // string.
                    String msg = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                    try {
                        context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                    } catch (Exception ex) {
                        Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            vh3.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, vh3.imgReportAbuse);
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.share:
                                    int current = Integer.parseInt(postDetails.shares);
                                    current = current + 1;
                                    postDetails.shares = "" + current;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh3.txtShare.setText("" + postDetails.shares);
                                    String msg = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                                    try {
                                        context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                                    } catch (Exception ex) {
                                        Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                    }
                                    return true;
                                // Menu FACEBOOK: the plain text is sent directly to that package,
                                // and a missing app is reported by the toast.
                                case R.id.facebook:
                                    int current1 = Integer.parseInt(postDetails.shares);
                                    current1 = current1 + 1;
                                    postDetails.shares = "" + current1;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh3.txtShare.setText("" + postDetails.shares);
                                    String msg1 = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                                    Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                                    shareIntent1.setType("text/plain");
                                    shareIntent1.putExtra(Intent.EXTRA_TEXT, msg1);
                                    shareIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent1.setPackage("com.facebook.katana");
                                    try {
                                        context.startActivity(shareIntent1);
                                    } catch (Exception ex) {
                                        Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                    }
                                    return true;
                                // Menu WHATSAPP: the same plain text sent directly to that
                                // package.
                                case R.id.whatsapp:
                                    int current2 = Integer.parseInt(postDetails.shares);
                                    current2 = current2 + 1;
                                    postDetails.shares = "" + current2;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh3.txtShare.setText("" + postDetails.shares);
                                    String msg2 = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                                    Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
                                    shareIntent2.setType("text/plain");
                                    shareIntent2.putExtra(Intent.EXTRA_TEXT, msg2);
                                    shareIntent2.setPackage("com.whatsapp");
                                    try {
                                        context.startActivity(shareIntent2);
                                    } catch (Exception ex) {
                                        Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                    }
                                    return true;
                                // Report flow: a non-cancelable confirmation, where Yes reports
                                // the post.
                                case R.id.complain:
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                    builder1.setMessage("Do you really want to Report this Post as Abuse ?");
                                    builder1.setCancelable(false);

                                    builder1.setPositiveButton(
                                            "Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            });

                                    builder1.setNegativeButton(
                                            "No",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    AlertDialog alert11 = builder1.create();
                                    alert11.setTitle("Report Abuse");
                                    alert11.show();
                                    return true;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                    popup.show();
                }
            });
            vh3.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(context).user_id)) {
                            MyProfileFragment fragment = MyProfileFragment.newInstance();
                            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                            ft.replace(R.id.fragment_frame, fragment);
                            ft.addToBackStack("editprofile");
                            ft.commit();
                        } else {
                            Intent intent = new Intent(context, OthersProfileActivity.class);
                            intent.putExtra("user_id", postDetails.user_id);
                            context.startActivity(intent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Intent intent = new Intent(context, OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        context.startActivity(intent);
                    }
                }
            });
            // Counts, time and message are set here as well as above, so the values shown come
            // from this second pass.
            vh3.txtComment.setText(postDetails.comments);
            vh3.txtLike.setText(postDetails.likes);
            vh3.txtShare.setText(postDetails.shares);
            vh3.txtTime.setText(postDetails.created_at);
            vh3.txtMessage.setText(postDetails.title);
            // Each tap adds one like locally and sends one like request.
            vh3.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = Integer.parseInt(postDetails.likes);
                    current = current + 1;
                    postDetails.likes = "" + current;
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh3.txtLike.setText("" + postDetails.likes);
                }
            });
            // This replaces the llShare listener set above, because a view keeps only its last
            // click listener. Tapping share therefore sends the title, the description and the app
            // text through the chooser.
            vh3.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = Integer.parseInt(postDetails.shares);
                    current = current + 1;
                    postDetails.shares = "" + current;
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh3.txtShare.setText("" + postDetails.shares);
                    String msg = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                    try {
                        context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                    } catch (Exception ex) {
                        Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Favourite state is rebuilt on each bind, with the same toggle as the other rows.
            vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            postDetails.isFavourite = false;
            for (int i = 0; i < favouriteList.size(); i++) {
                if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                    vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
            }

            vh3.imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postDetails.isFavourite) {
                        for (int i = 0; i < favouriteList.size(); i++) {
                            if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                                favouriteList.remove(favouriteList.get(i));
                            }
                        }
                        vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                        postDetails.isFavourite = false;
                        Toast.makeText(context, "Post removed from favourite!", Toast.LENGTH_SHORT).show();

                    } else {
                        favouriteList.add(postDetails);
                        Toast.makeText(context, "Post Added to favourite", Toast.LENGTH_SHORT).show();
                        vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                        postDetails.isFavourite = true;
                    }
                    FavouriteList favouriteList2 = new FavouriteList();
                    favouriteList2.postDetailsArrayList = favouriteList;
                    PrefUtils.setFavourites(favouriteList2, context);
                    Log.e("favourite list", "" + favouriteList.size());
                    Log.e("favourite list", "" + favouriteList);
                }
            });
            // Comments open after a status check. If reading the stored user throws, the login
            // screen starts with NEW_TASK and CLEAR_TASK, which replaces the whole task.
            vh3.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        doPostNetworkOperationUserStatus(v, PrefUtils.getUser(context).user_id, postDetails.post_id);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Intent intent = new Intent(context, LoginOptionsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Views of the message layout, looked up once per holder.
         */
        public class ViewHolder4 extends RecyclerView.ViewHolder {
            SimpleDraweeView imgUser;
            LinearLayout llShare, llFavourite, llComments, llLike, llUserProfile;
            ImageView imgShare, imgMenu, imgFavourite, imgLike,imgReportAbuse;
            TextView txtUserName, txtTime, txtLike, txtComment, txtShareCount, txtShare, txtMessage;

            public ViewHolder4(View view) {
                super(view);
                llShare = (LinearLayout) view.findViewById(R.id.llShare);
                txtShare = (TextView) view.findViewById(R.id.txtShare);
                imgShare = (ImageView) view.findViewById(R.id.imgShare);
                imgReportAbuse = (ImageView) view.findViewById(R.id.imgReportAbuse);
                llUserProfile = (LinearLayout) view.findViewById(R.id.llUserProfile);
                imgUser = (SimpleDraweeView) view.findViewById(R.id.imgUser);
                llLike = (LinearLayout) view.findViewById(R.id.llLike);

                llComments = (LinearLayout) view.findViewById(R.id.llComments);
                llFavourite = (LinearLayout) view.findViewById(R.id.llFavourite);
                txtLike = (TextView) view.findViewById(R.id.txtLike);
                txtComment = (TextView) view.findViewById(R.id.txtComment);
                txtShareCount = (TextView) view.findViewById(R.id.txtShareCount);
                imgMenu = (ImageView) view.findViewById(R.id.imgMenu);
                imgLike = (ImageView) view.findViewById(R.id.imgLike);
                imgFavourite = (ImageView) view.findViewById(R.id.imgFavourite);
                txtUserName = (TextView) view.findViewById(R.id.txtUserName);
                txtTime = (TextView) view.findViewById(R.id.txtTime);
                txtMessage = (TextView) view.findViewById(R.id.txtMessage);
            }
        }

        /**
         * Holds the AdView from the ad layout; onBindViewHolder calls loadAd on it.
         */
        public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
            private AdView nativeExpressAdView;


            NativeExpressAdViewHolder(View view) {
                super(view);
                nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);
            }
        }

        /**
         * Holds the footer's spinner, which onBindViewHolder sets to indeterminate.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {

            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
            }
        }

        /**
         * Writes the bitmap into the shared MediaStore images with the title "Title" and returns
         * its content URI. insertImage returns null when storing fails, and Uri.parse(null)
         * throws; the callers' try blocks catch that.
         */
        public Uri getImageUri(Bitmap inImage) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
            return Uri.parse(path);
        }

        /**
         * Sends a fixed to_user_id and the given id as contact_id to the report-abuse notification
         * endpoint; the reply is only logged.
         */
        private void doPostNetworkOperationNotification(String contact_id) {
            if (isNetworkConnected() == true) {
                JSONObject registrationObject = new JSONObject();
                try {
                    registrationObject.put("to_user_id", "1");
                    registrationObject.put("contact_id", contact_id);
                    Log.e("request", registrationObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new PostServiceCall(AppConstants.SEND_REPORT_ABUSE_NOTIFICATION, registrationObject) {
                    @Override
                    public void response(String response) {
                        Log.e("response", "" + response);
                    }

                    @Override
                    public void error(String message) {
                        Log.e(" response error...", "" + message);
                    }
                }.call();
            } else {
                Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Reports postId. On any reply it sends the notification with the same id and shows the
         * server's message, whether the response code is "1" or not.
         */
        private void doPostNetworkOperationReportAbuse(final String postId) {
            if (isNetworkConnected() == true) {
                JSONObject registrationObject = new JSONObject();
                try {
                    registrationObject.put("post_id", "" + postId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("registrationObject", "" + registrationObject);
                new PostServiceCall(AppConstants.REPORT_ABUSE, registrationObject) {
                    @Override
                    public void response(String response) {
                        Log.e("response like", "" + response);
                        StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                        doPostNetworkOperationNotification(postId);
                        // Both branches show the same message; only its text tells the user
                        // whether the report succeeded.
                        if (statusModel.response.trim().equalsIgnoreCase("1")) {
                            Toast.makeText(context, statusModel.message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, statusModel.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void error(String message) {
                        Log.e(" response error...", "" + message);
                    }
                }.call();
            } else {
                Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Sends one like for postId. The caller has already raised the shown count, and neither
         * the reply nor an error changes it.
         */
        private void doPostNetworkOperationLike(String postId) {
            if (isNetworkConnected() == true) {
                JSONObject registrationObject = new JSONObject();
                try {
                    registrationObject.put("post_id", "" + postId);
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
                    public void error(String message) {
                        Log.e(" response error...", "" + message);
                    }
                }.call();
            } else {
                Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Records one share for postId; as with likes, the reply is only logged.
         */
        private void doPostNetworkOperationShare(String postId) {
            if (isNetworkConnected() == true) {
                JSONObject registrationObject = new JSONObject();
                try {
                    registrationObject.put("post_id", "" + postId);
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
                    public void error(String message) {
                        Log.e(" response error...", "" + message);
                    }
                }.call();
            } else {
                Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Same check as the activity's: an active network exists, not that the server can be
         * reached.
         */
        private boolean isNetworkConnected() {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo() != null;
        }

        /**
         * queues uri with DownloadManager under the app folder in the public Downloads folder, at
         * <type>/<postId>_<name>, and returns the id the receiver compares against. Callers pass
         * the raw name cut from the URL, so the saved name keeps its spaces while the request URL
         * carries them as %20.
         */
        private long DownloadData(Uri uri, String postId, String name, String type) {
            long downloadReference;

            // The toast appears at the top, offset 25 by 400 pixels, like the completion toast in
            // the receiver.
            Toast toast = Toast.makeText(context,
                    "File Downloading...", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 25, 400);
            toast.show();
            // Create request for android download manager
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The title and description appear in the system download notification: the file name
            // and the app name.
            request.setTitle(name);
            request.setDescription(context.getString(R.string.app_name));

            String destinationDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            // mkdir creates only the last folder, and its result is ignored; the request below
            // names the same relative path under public Downloads.
            File wallpaperDirectory = new File(destinationDirectory, "sawariya_seth" + File.separator + type);
            Log.e("file name", postId + "_" + name);
            if (!wallpaperDirectory.exists()) {
                wallpaperDirectory.mkdir();
            }
            // save as <postId>_<name> under sawariya_seth/<type>
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sawariya_seth" + File.separator + type + File.separator + postId + "_" + name);
            // Enqueue download and keep its id
            downloadReference = downloadManager.enqueue(request);
            return downloadReference;
        }

        /**
         * Called by the scroll listener. It fetches the next page under the same guards as the
         * prefetch in onBindViewHolder, and once lastProductId equals postListTotal it removes the
         * footer instead. Example: with a total of 2, pages 0, 1 and 2 are fetched, and the next
         * call drops the footer. With a total of -1 nothing is fetched, and there is no footer to
         * drop because the activity adds none for a negative total.
         */
        public void loadMoreItems() {
            if (isServiceCalled == false && lastProductId != postListTotal && postListTotal != -2) {
                // The flag goes up before the request, so further scroll callbacks return early
                // until a reply or an error clears it.
                isServiceCalled = true;
                lastProductId = lastProductId + 1;
                try {
                    registrationObject = new JSONObject();
                    registrationObject.put("page", "" + lastProductId);
                    registrationObject.put("folder_id", "");
                    // The inner try keeps page and folder_id in the request even if reading the
                    // intent or the stored user throws.
                    try {
                        registrationObject.put("user_id", getIntent().getStringExtra("user_id"));
                        registrationObject.put("myid", PrefUtils.getUser(OthersProfileActivity.this).user_id);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Log.e("latest_request", registrationObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new PostServiceCall(apiUrl, registrationObject) {
                    @Override
                    public void response(String response) {
                        Log.e("response", "" + response);
                        postList = new GsonBuilder().create().fromJson(response, PostList.class);
                        // The footer is removed before appending and added again after, the same
                        // order as the prefetch path; one notifyDataSetChanged covers all the
                        // changes.
                        postTypeList.remove(postTypeList.size() - 1);
                        postTypeList.addAll(postList.postDetailsArrayList);
                        postTypeList.add(null);
                        try {
                            notifyDataSetChanged();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        isServiceCalled = false;
                    }

                    @Override
                    public void error(String message) {
                        Log.e(" response error...", "" + message);
                        // Taking the counter back lets the next scroll ask for the same page
                        // again.
                        lastProductId = lastProductId - 1;
                        isServiceCalled = false;
                    }
                }.call();
            } else if (isServiceCalled == false && lastProductId == postListTotal) {
                // last page reached: drop the loading footer
                if (postListTotal >= 0 && !postTypeList.isEmpty() && postTypeList.get(postTypeList.size() - 1) == null) {
                    try {
                        postTypeList.remove(postTypeList.size() - 1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e("yes", "error");
                    }
                }
                // notifyDataSetChanged runs whether or not a footer was removed.
                try {
                    notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        private AdView nativeExpressAdView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);
        }
    }

    /**
     * Inflates menu_more, the menu the row popups use, as this activity's context menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_more, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                return true;
            case R.id.complain:
                return true;
            default:
                return false;
        }
    }


    /**
     * Follows user_id for the logged-in viewer. On response "1" it sends a follow notification
     * carrying the viewer's username, shows a toast and closes this screen, first opening
     * MainActivity when the screen was launched from a notification. Any other response shows the
     * server's message. Errors are only logged.
     */
    private void doPostNetworkOperationFollow(String user_id) {
        if (isNetworkConnected() == true) {
            JSONObject registrationObject = new JSONObject();
            try {
                // user_id is the viewer and follow_user_id is the profile owner.
                registrationObject.put("user_id", PrefUtils.getUser(this).user_id);
                registrationObject.put("follow_user_id", "" + user_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            new PostServiceCall(AppConstants.FOLLOW, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                    if (statusModel.response.trim().equalsIgnoreCase("1")) {
                        doPostNetworkOperationNotification(user_id, PrefUtils.getUser(OthersProfileActivity.this).username);
                        Toast.makeText(OthersProfileActivity.this, "Follow Successful", Toast.LENGTH_SHORT).show();
                        if (getIntent().getBooleanExtra("from_notification", false)) {
                            Intent intent = new Intent(OthersProfileActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        Toast.makeText(OthersProfileActivity.this, statusModel.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(String message) {
                    Log.e(" response error...", "" + message);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Notifies the followed user: to_user_id is that user, from_user_id is the viewer, and
     * username is the viewer's name. The reply is only logged.
     */
    private void doPostNetworkOperationNotification(String user_id, String username) {
        if (isNetworkConnected() == true) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("to_user_id", user_id);
                registrationObject.put("username", username);
                registrationObject.put("from_user_id", PrefUtils.getUser(this).user_id);
                Log.e("request", registrationObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new PostServiceCall(AppConstants.SEND_FOLLOW_NOTIFICATION, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response", "" + response);
                }

                @Override
                public void error(String message) {
                    Log.e(" response error...", "" + message);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of the follow call, using unfollow_user_id. Success closes the screen the same way,
     * and no notification is sent.
     */
    private void doPostNetworkOperationUnfollow(String user_id) {
        if (isNetworkConnected() == true) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("user_id", PrefUtils.getUser(this).user_id);
                // The viewer stops following the profile owner.
                registrationObject.put("unfollow_user_id", "" + user_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            new PostServiceCall(AppConstants.UNFOLLOW, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                    if (statusModel.response.trim().equalsIgnoreCase("1")) {
                        Toast.makeText(OthersProfileActivity.this, "UnFollow Successful", Toast.LENGTH_SHORT).show();
                        if (getIntent().getBooleanExtra("from_notification", false)) {
                            Intent intent = new Intent(OthersProfileActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        Toast.makeText(OthersProfileActivity.this, statusModel.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(String message) {
                    Log.e(" response error...", "" + message);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    private void doPostNetworkOperationDeletePost(String post_id) {
        if (isNetworkConnected() == true) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + post_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            new PostServiceCall(AppConstants.DELETE_POST, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                    if (statusModel.response.trim().equalsIgnoreCase("1")) {
                        Toast.makeText(OthersProfileActivity.this, statusModel.message, Toast.LENGTH_SHORT).show();
                        doPostNetworkOperation();
                    } else {
                        Toast.makeText(OthersProfileActivity.this, statusModel.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(String message) {
                    Log.e(" response error...", "" + message);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    private void doPostNetworkOperationNotification(String contact_id) {
        if (isNetworkConnected() == true) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("to_user_id", "1");
                registrationObject.put("contact_id", contact_id);
                Log.e("request", registrationObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new PostServiceCall(AppConstants.SEND_REPORT_ABUSE_NOTIFICATION, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response", "" + response);
                }

                @Override
                public void error(String message) {
                    Log.e(" response error...", "" + message);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    private void doPostNetworkOperationReportAbuse(final String postId) {
        if (isNetworkConnected() == true) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + postId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            new PostServiceCall(AppConstants.REPORT_ABUSE, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                    doPostNetworkOperationNotification(statusModel.last_contact_id);
                    if (statusModel.response.trim().equalsIgnoreCase("1")) {
                        Toast.makeText(OthersProfileActivity.this, statusModel.message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OthersProfileActivity.this, statusModel.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(String message) {
                    Log.e(" response error...", "" + message);
                }
            }.call();
        } else {
            Toast.makeText(OthersProfileActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    private void doPostNetworkOperationLike(String postId) {
        if (isNetworkConnected() == true) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + postId);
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
                public void error(String message) {
                    Log.e(" response error...", "" + message);
                }
            }.call();
        } else {
            Toast.makeText(OthersProfileActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    private void doPostNetworkOperationShare(String postId) {
        if (isNetworkConnected() == true) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + postId);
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
                public void error(String message) {
                    Log.e(" response error...", "" + message);
                }
            }.call();
        } else {
            Toast.makeText(OthersProfileActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
