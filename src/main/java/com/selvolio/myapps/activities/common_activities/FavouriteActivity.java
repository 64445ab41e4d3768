/*
 * Shows the saved favourite posts as a list of typed rows, with banner and interstitial ads, and
 * lets each row be liked, shared, downloaded, reported or removed from favourites. onCreate reads
 * the stored favourites twice. One copy is favouriteList, which the adapter matches post ids
 * against and writes back through PrefUtils.setFavourites; the other is a reversed copy that
 * ComplexRecyclerViewAdapter displays. The adapter maps post_type to a row layout and binds click
 * handlers that send requests through PostServiceCall. A media share first records its target in
 * adapter fields, then shares at once or after DownloadManager reports completion to
 * downloadReceiver, which onDestroy unregisters.
 */
package com.selvolio.myapps.activities.common_activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.CommentsActivity;
import com.selvolio.myapps.activities.LoginOptionsActivity;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.OthersProfileActivity;
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.VideoGIFImageActivity;
import com.selvolio.myapps.custom.CircleProgressBarDrawable;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.fragments.MyProfileFragment;
import com.selvolio.myapps.model.FavouriteList;
import com.selvolio.myapps.model.PostDetails;
import com.selvolio.myapps.model.PostList;
import com.selvolio.myapps.model.ResponseDetailModel;
import com.selvolio.myapps.model.StatusModel;
import com.selvolio.myapps.custom.AppConstants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose content is one RecyclerView of favourites plus an ad banner. After onCreate it
 * keeps only the lists and the adapter, and every row action runs inside the adapter. Leaving the
 * screen by either the toolbar arrow or the back key restarts MainActivity in a cleared task
 * instead of returning to the caller.
 */
public class FavouriteActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ComplexRecyclerViewAdapter adapter;
    private Toolbar toolbar;
    private boolean isTablet;

    private boolean isServiceCalled = false;
    private Context context = this;
    /**
     * Display list handed to the adapter. It is a separate ArrayList filled from the stored
     * favourites and then reversed, so its order can differ from favouriteList. When a favourite
     * is toggled off, the adapter removes the post from both lists.
     */
    ArrayList<Object> postTypeList;
    int lastProductId = -1;


    public static final int ITEMS_PER_AD = 6;

    JSONObject registrationObject;
    PostList postList;

    View convertView;

    PostDetails postDetails;
    /**
     * Stored favourites in saved order. The adapter receives this same object, so its add and
     * remove calls change the list that it later wraps in a FavouriteList and saves. The next
     * onCreate reads back exactly that saved list.
     */
    private ArrayList<PostDetails> favouriteList;
    private FavouriteList favourite;


    /**
     * Makes the layout's toolbar the action bar, titled "Favourites", with a back arrow. If the
     * layout has no toolbar the method does nothing, so no title and no arrow handler are set, and
     * only the system back key, through onBackPressed, leaves the screen.
     */
    private void setToolbar() {
        // Set a Toolbar to replace the ActionBar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Favourites");
            setSupportActionBar(toolbar);
            Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
            toolbar.setNavigationIcon(drawable2);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FavouriteActivity.this, MainActivity.class);
                    // CLEAR_TASK only takes effect together with NEW_TASK. The pair empties the
                    // current task, this activity included, and starts MainActivity as its single
                    // root, so back from there leaves the app instead of returning here. finish()
                    // ends this instance at once instead of waiting for the task to be cleared.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });


        }
    }

    /**
     * Counts the device as online only when an active network exists and reports connected or
     * connecting; a null result, meaning no active network, gives false. This is stricter than
     * isNetworkConnected, which accepts any non-null active network. It gates both ad requests in
     * this activity.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * Requests a full-screen ad on every onCreate, so a recreated activity, for example after
     * rotation, requests another one. Offline the method does nothing. The ad is built with the
     * application context and kept final so the anonymous listener can call show() on the same
     * instance. Only onAdLoaded shows it, so a load that fails shows nothing.
     */
    private void callInterstialAd() {
        if (isInternetAvailable()) {
            // Load interstitial and show it once loaded
            final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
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

    /**
     * The order of steps matters. setContentView comes first because setToolbar and every
     * findViewById below search that layout, and the adapter must exist before setAdapter. The
     * adapter's constructor also registers the download receiver, which onDestroy later removes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        setToolbar();


        AdView adView = (AdView) findViewById(R.id.adView);

        // Offline, the banner is hidden with GONE so it takes no space instead of keeping an empty
        // slot, and no request is made for it.
        if (isInternetAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
        callInterstialAd();

        // favouriteList is the list object inside whatever PrefUtils returns. Any exception while
        // reading falls back to an empty list, so the adapter always gets a non-null list to match
        // ids against and to write back.
        try {
            favouriteList = PrefUtils.getFavorites(FavouriteActivity.this).postDetailsArrayList;
        } catch (Exception e) {
            favouriteList = new ArrayList<>();
        }

        // Read from a boolean resource, which lets the value differ by device configuration.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A second read builds the display list as a new ArrayList, so the reversal below does not
        // reorder favouriteList. addAll throws on a null postDetailsArrayList. That case and any
        // read failure end in the catch with an empty list, and the screen then shows no rows.
        try {
            favourite = PrefUtils.getFavorites(FavouriteActivity.this);
            postTypeList = new ArrayList<>();
            postTypeList.addAll(favourite.postDetailsArrayList);

        } catch (Exception e) {
            postTypeList = new ArrayList<>();
        }
        Log.e("size", "" + postTypeList.size());
        // Reversal puts the most recently saved post at the top. Example: stored A, B, C is
        // displayed as C, B, A, while favouriteList stays A, B, C. New favourites are appended to
        // the end of favouriteList, so they appear first on the next visit.
        Collections.reverse(postTypeList);

        // The adapter gets the reversed display list, this activity as its Context, the stored
        // list, a total of 0 and a URL constant. It needs the activity rather than an application
        // context: the profile handlers cast it to FragmentActivity, and the dialogs and popup
        // menus need an activity window.
        adapter = new FavouriteActivity.ComplexRecyclerViewAdapter(postTypeList, FavouriteActivity.this, favouriteList,0,AppConstants.FETCH_LATEST_POSTS);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(FavouriteActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    /**
     * A looser check than isInternetAvailable: it returns true whenever any active network is
     * reported, whatever that network's connection state.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Back does not return to the previous screen. Like the toolbar arrow, it starts MainActivity
     * as the only activity of a cleared task and then finishes this one. super.onBackPressed is
     * never called, so the default back handling, including popping a fragment back stack, does
     * not run.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(FavouriteActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Removes the receiver that the adapter registered on this activity in its constructor, before
     * super.onDestroy runs. unregisterReceiver throws IllegalArgumentException for a receiver that
     * is not registered, for example when that registration failed, so the failure is only printed
     * and destruction continues. After this, no download completion reaches the adapter.
     */
    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(adapter.downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Turns the post list into typed rows. getItemViewType picks a view type from post_type,
     * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands the
     * holder to one configureViewHolder method per type. Each bind attaches listeners that capture
     * that row's PostDetails and position. Counters, favourites, downloads and shares are all
     * handled here, with download and share state held in adapter fields that every row shares.
     */
    public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type codes. IMAGE through AUDIO use the same digits as the post_type strings that
         * getItemViewType checks, so post_type "3" gives GIF, which is 3. LOADING_PROGRESS marks a
         * null list entry. Any other value falls through to the ad layout in both
         * onCreateViewHolder and onBindViewHolder.
         */
        private final int IMAGE = 1, VIDEO = 2, GIF = 3, AD = 4, MESSAGE = 5, FEEDS = 6, AUDIO = 7, LOADING_PROGRESS = 10;
        List<Object> postTypeList;
        Context context;
        private ArrayList<PostDetails> favouriteList;
        private boolean isServiceCalled = false;
        private int postListTotal;
        private String apiUrl;
        int lastProductId = -1;
        PostList postList;
        private PostDetails postDetails;
        JSONObject registrationObject;

        //FOR DOWNLOADING
        private long file_downloaded;
        private DownloadManager downloadManager;
        /**
         * Id of the latest download started from a row's download icon; its completion only shows
         * a toast. Both ids start at 0, and the receiver's default for a missing extra is -1, so a
         * broadcast without an id never matches either.
         */
        private long plain_downloaded;
        //FOR SHARING
        private String selected_postid;
        /**
         * Target file path and message text of the post being shared. The callShareLogic methods
         * fill these before any download starts, so callShareIntent reads the same values whether
         * it runs at once or later from downloadReceiver. A later share request overwrites them.
         */
        private String selectedFilePath, selectedPostContent;
        /**
         * Share targets. callShareIntent pins the intent to one app package for WHATSAPP or
         * FACEBOOK and leaves OTHER_SHARE open to any app that accepts the content.
         */
        private final int WHATSAPP = 1, FACEBOOK = 2, OTHER_SHARE = 3;
        private int selectedShareType;

        /**
         * Stores the given list objects themselves, not copies, so removing a row here also
         * changes the activity's lists. A null favouriteList becomes a new empty list so the bind
         * loops can iterate it without a null check. The receiver registered at the end stays
         * registered on context until FavouriteActivity.onDestroy unregisters it.
         */
        public ComplexRecyclerViewAdapter(List<Object> postTypeList, Context context, ArrayList<PostDetails> favouriteList, int postListTotal, String apiUrl) {
            this.postTypeList = postTypeList;
            this.context = context;
            this.favouriteList = favouriteList;
            if (this.favouriteList == null) {
                try {
                    this.favouriteList = new ArrayList<>();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.favouriteList = new ArrayList<>();
                }
            }
            this.postListTotal = postListTotal;
            this.apiUrl = apiUrl;

            //FOR DOWNLOADING
            selected_postid = "";
            // Until a share is requested, selected_postid stays empty, so a download completion
            // alone opens no share sheet. If registration throws, the exception is only printed.
            // Rows still work, but no completion then reaches downloadReceiver, so downloads
            // started for sharing are never followed by a share sheet.
            try {
                context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return postTypeList.size();
        }

        /**
         * Reads the entry into the adapter-wide postDetails field and maps its post_type to a view
         * type. A null entry casts to null and gives LOADING_PROGRESS. An entry that is not a
         * PostDetails throws ClassCastException, which is caught, so the field keeps the
         * previously checked post and that post's type is returned. Matching ignores case but
         * needs the exact digit, so " 1" matches nothing. An unmatched value returns -1, which
         * becomes the ad row.
         */
        @Override
        public int getItemViewType(int position) {


            try {
                postDetails = (PostDetails) postTypeList.get(position);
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
            }
            return -1;
        }

        /**
         * Inflates with attachToRoot false: the parent supplies the layout params, and
         * RecyclerView adds the view itself. Example: viewType 2, VIDEO, inflates
         * video_home_list_item into ViewHolder1. The default branch builds the same ad holder as
         * AD, so the cast in onBindViewHolder's default branch is valid for -1.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case IMAGE:
                    View v2 = inflater.inflate(R.layout.image_home_list_item, parent, false);
                    holder = new ViewHolder2(v2);
                    break;
                case VIDEO:
                    View v1 = inflater.inflate(R.layout.video_home_list_item, parent, false);
                    holder = new ViewHolder1(v1);
                    break;
                case GIF:
                    View v3 = inflater.inflate(R.layout.item_gif_view, parent, false);
                    holder = new ViewHolder3(v3);
                    break;
                case AD:
                    View v4 = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    holder = new NativeExpressAdViewHolder(v4);
                    break;
                case MESSAGE:
                    View v5 = inflater.inflate(R.layout.messages_list_item_home, parent, false);
                    holder = new ViewHolder4(v5);
                    break;
                case FEEDS:
                    View v6 = inflater.inflate(R.layout.item_list_feeds, parent, false);
                    holder = new ViewHolder5(v6);
                    break;
                case AUDIO:
                    View v7 = inflater.inflate(R.layout.audio_detailpage_list_item, parent, false);
                    holder = new ViewHolder6(v7);
                    break;
                case LOADING_PROGRESS:
                    View v8 = inflater.inflate(R.layout.item_loading, parent, false);
                    holder = new LoadingViewHolder(v8);
                    break;
                default:
                    View vdef = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    holder = new NativeExpressAdViewHolder(vdef);
                    break;
            }
            return holder;
        }

        /**
         * Dispatches on the holder's own type, the one it was created with, so each cast matches
         * the class that onCreateViewHolder built. Ad rows load a new ad request on every bind,
         * including rebinds after scrolling or after notifyDataSetChanged. Loading rows only set
         * their progress bar to indeterminate.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case VIDEO:
                    configureViewHolder1((ViewHolder1) holder, position);
                    break;

                case IMAGE:
                    configureViewHolder2((ViewHolder2) holder, position);
                    break;

                case GIF:
                    configureViewHolder3((ViewHolder3) holder, position);
                    break;

                case AD:
                    NativeExpressAdViewHolder adHolder = (NativeExpressAdViewHolder) holder;
                    AdRequest request = new AdRequest.Builder().build();
                    adHolder.nativeExpressAdView.loadAd(request);
                    Log.e("ad view", "yes");
                    break;

                case MESSAGE:
                    configureViewHolder4((ViewHolder4) holder, position);
                    break;

                case AUDIO:
                    configureViewHolder6((ViewHolder6) holder, position);
                    break;

                case FEEDS:
                    configureViewHolder5((ViewHolder5) holder, position);
                    break;

                case LOADING_PROGRESS:
                    LoadingViewHolder vh8 = (LoadingViewHolder) holder;
                    vh8.progressBar.setIndeterminate(true);
                    break;
                default:
                    NativeExpressAdViewHolder vdef = (NativeExpressAdViewHolder) holder;
                    AdRequest requestdef = new AdRequest.Builder().build();
                    vdef.nativeExpressAdView.loadAd(requestdef);
                    break;
            }
        }


        /**
         * Binds a VIDEO row: thumbnail and avatar through Fresco, the text fields, and handlers
         * for play, share, like, the more menu, favourite, comments, profile and download. The
         * listeners capture postDetails and position as they are at this bind. Each handler
         * changes that PostDetails object directly, so changed counts survive a rebind of the same
         * list entry.
         */
        private void configureViewHolder1(final ViewHolder1 vh1, final int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);

            // Counts are kept as strings and shown as stored. The handlers parse them with
            // Integer.parseInt and write the incremented value back as a string. These fields are
            // set again further down together with the other text fields.
            vh1.txtLike.setText(postDetails.likes);
            vh1.txtShare.setText(postDetails.shares);

            // The thumbnail comes from image_large with progressive rendering, so a progressive
            // JPEG appears in rough passes that sharpen. Each pass reaches onIntermediateImageSet
            // below.
            ImageRequest imageRequest1 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder controllerBuilder1 = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest1);
            // Resizes the thumbnail view to the image's shape on every pass, so the row height
            // settles before the final image arrives. The float cast matters: 1280 by 720 gives
            // 1.78, while int division would give 1 and a square view. A null ImageInfo leaves the
            // ratio as it was.
            ControllerListener controllerListener1 = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    if (imageInfo == null) {
                        return;
                    }
                    vh1.imgItemVideoImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                    QualityInfo qualityInfo = imageInfo.getQualityInfo();
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    if (imageInfo == null) {
                        return;
                    }
                    vh1.imgItemVideoImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                    QualityInfo qualityInfo = imageInfo.getQualityInfo();
                }
            };
            controllerBuilder1.setControllerListener(controllerListener1);
            // Handing the holder's current controller to the builder lets Fresco reuse it for a
            // recycled row instead of allocating a new one. The new request still replaces what
            // the view shows.
            controllerBuilder1.setOldController(vh1.imgItemVideoImg.getController());
            AbstractDraweeController controller1 = controllerBuilder1.build();
            vh1.imgItemVideoImg.setController(controller1);

            // While the thumbnail loads, a circular progress drawable in the primary colour, with
            // a bar width of 10, is drawn in the progress-bar slot of the drawee hierarchy.
            CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
            int color = context.getResources()
                    .getColor(R.color.colorPrimary);
            circleProgressBarDrawable.setColor(color);
            circleProgressBarDrawable.setBarWidth(10);
            vh1.imgItemVideoImg.getHierarchy().setProgressBarImage(circleProgressBarDrawable);
            // The avatar is loaded from the post's image field. The try limits any exception from
            // building this request, such as a null image value, to the avatar, so the text fields
            // and handlers below are still bound; the avatar view then keeps the controller it
            // already had.
            try {
                ImageRequest imageRequest11 = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(postDetails.image))
                        .setProgressiveRenderingEnabled(true)
                        .build();
                PipelineDraweeControllerBuilder controllerBuilder11 = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest11);
                ControllerListener controllerListener11 = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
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
                };
                controllerBuilder11.setControllerListener(controllerListener11);
                controllerBuilder11.setOldController(vh1.imgUser.getController());
                AbstractDraweeController controller11 = controllerBuilder11.build();
                vh1.imgUser.setController(controller11);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Rows with an empty username show the mobile field instead; username must be non-null
            // for this length check.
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


            //GO TO VIDEO ACTIVITY
            vh1.imgItemVideoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows with api_type "14" open YoutubeVideoViewActivity with the title, date,
                    // thumbnail and video_url. Any other value, compared ignoring case, opens
                    // ExoPlayerWithContentActivity with type "video" and also passes the
                    // description. Both are started from the adapter's context, which is this
                    // activity.
                    if (postDetails.api_type.equalsIgnoreCase("14")) {
                        Intent intent = new Intent(context, YoutubeVideoViewActivity.class);
                        intent.putExtra("title", postDetails.title);
                        intent.putExtra("date", postDetails.created_at);
                        intent.putExtra("image_large", postDetails.image_large);
                        intent.putExtra("video_url", postDetails.video_url);
                        context.startActivity(intent);
                    } else {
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

            // The share strip raises the shown count first: shares "12" becomes "13", SHARE_POST
            // is sent and the label is updated, all before and regardless of whether any app then
            // accepts the share. Integer.parseInt needs shares to hold a plain decimal integer;
            // any other value throws NumberFormatException from this click before the request is
            // sent.
            vh1.llShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int share1 = Integer.parseInt(postDetails.shares);
                    share1 = share1 + 1;
                    postDetails.shares = share1 + "";
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh1.txtShare.setText("" + postDetails.shares);

                    // api_type "14" rows have no file to fetch. The share instead attaches the
                    // thumbnail as it is currently drawn on screen, saved to MediaStore through
                    // getImageUri. The text is a watch link built from video_url, then the title,
                    // the description and the main_shareapp string, separated by blank lines.
                    if (postDetails.api_type.equalsIgnoreCase("14")) {
                        try {
                            // The drawing cache is switched on only around getDrawingCache, so the
                            // bitmap reflects the view's current rendering, and is switched off
                            // afterwards to release it. A view that was never drawn can give a
                            // null bitmap; getImageUri then throws, and the outer catch ends the
                            // share with only a printed stack trace.
                            vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                            Bitmap bitmap = vh1.imgItemVideoImg.getDrawingCache();
                            Uri uri = getImageUri(bitmap);
                            vh1.imgItemVideoImg.setDrawingCacheEnabled(false);
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);

                            if (postDetails.api_type.equalsIgnoreCase("14")) {
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n" +
                                        postDetails.title + "\n\n" +
                                        postDetails.description + "\n\n" +
                                        context.getString(R.string.main_shareapp));
                            } else {
                                shareIntent.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" +
                                        postDetails.title + "\n\n" +
                                        postDetails.description + "\n\n" +
                                        context.getString(R.string.main_shareapp));
                            }
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setType("image/*");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                context.startActivity(shareIntent);
                            } catch (Exception e) {
                                Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Other api_type values share the video file itself through
                        // callShareLogicVideo. The plain share strip always passes WHATSAPP, so
                        // the final intent is pinned to that package; the menu's share item is the
                        // route to any other app.
                        callShareLogicVideo(postDetails, WHATSAPP);
                    }
                }
            });

            // Like has no undo or toggle: each tap adds one, likes "4" shows "5" at once, and
            // LIKE_POST is sent. The reply is only logged, so the screen never takes the server's
            // count. Offline, the count still goes up locally while the request is skipped with a
            // toast.
            vh1.llLike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int like1 = Integer.parseInt(postDetails.likes);
                    like1 = like1 + 1;
                    postDetails.likes = like1 + "";
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh1.txtLike.setText("" + postDetails.likes);
                }
            });

            //MORE MENU
            vh1.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(context, vh1.imgReportAbuse);
                    //inflating menu from xml resource
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                    //adding click listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Menu items reuse the share paths with an explicit target. whatsapp
                            // and share use the thumbnail capture for api_type "14" and the
                            // downloaded video otherwise. facebook refuses api_type "14" with a
                            // toast, and complain asks for confirmation before reporting. Every
                            // share item bumps the counter and sends SHARE_POST first. Returning
                            // true marks the click as handled; unknown ids return false.
                            switch (item.getItemId()) {
                                case R.id.whatsapp:
                                    int share1 = Integer.parseInt(postDetails.shares);
                                    share1 = share1 + 1;
                                    postDetails.shares = share1 + "";
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh1.txtShare.setText("" + postDetails.shares);

                                    if (postDetails.api_type.equalsIgnoreCase("14")) {
                                        try {
                                            vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                                            Bitmap bitmap = vh1.imgItemVideoImg.getDrawingCache();
                                            Uri uri = getImageUri(bitmap);
                                            vh1.imgItemVideoImg.setDrawingCacheEnabled(false);
                                            Intent shareIntent = new Intent();
                                            shareIntent.setAction(Intent.ACTION_SEND);
                                            if (postDetails.api_type.equalsIgnoreCase("14")) {
                                                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n" +
                                                        postDetails.title + "\n\n" +
                                                        postDetails.description + "\n\n" +
                                                        context.getString(R.string.main_shareapp));
                                            } else {
                                                shareIntent.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" +
                                                        postDetails.title + "\n\n" +
                                                        postDetails.description + "\n\n" +
                                                        context.getString(R.string.main_shareapp));
                                            }
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                            shareIntent.setType("image/*");
                                            // Pinning the package sends the intent straight to
                                            // that app without a chooser. If the app is not
                                            // installed, startActivity throws and the toast
                                            // appears.
                                            shareIntent.setPackage("com.whatsapp");
                                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                            try {
                                                context.startActivity(shareIntent);
                                            } catch (Exception e) {
                                                Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        callShareLogicVideo(postDetails, WHATSAPP);
                                    }
                                    return true;
                                case R.id.facebook:
                                    int share2 = Integer.parseInt(postDetails.shares);
                                    share2 = share2 + 1;
                                    postDetails.shares = share2 + "";
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh1.txtShare.setText("" + postDetails.shares);

                                    // The counter was already raised and SHARE_POST sent above, so
                                    // an api_type "14" post counts as shared even though only the
                                    // refusal toast follows.
                                    if (postDetails.api_type.equalsIgnoreCase("14")) {
                                        Toast.makeText(context, "Format not supported by Facebook", Toast.LENGTH_SHORT).show();
                                    } else {
                                        callShareLogicVideo(postDetails, FACEBOOK);
                                    }


                                    return true;
                                // The share item sets no package, so the thumbnail capture or the
                                // downloaded video can go to any app that accepts it.
                                case R.id.share:
                                    int share3 = Integer.parseInt(postDetails.shares);
                                    share3 = share3 + 1;
                                    postDetails.shares = share3 + "";
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh1.txtShare.setText("" + postDetails.shares);

                                    if (postDetails.api_type.equalsIgnoreCase("14")) {
                                        try {
                                            vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                                            Bitmap bitmap = vh1.imgItemVideoImg.getDrawingCache();
                                            Uri uri = getImageUri(bitmap);
                                            vh1.imgItemVideoImg.setDrawingCacheEnabled(false);
                                            Intent shareIntent = new Intent();
                                            shareIntent.setAction(Intent.ACTION_SEND);
                                            if (postDetails.api_type.equalsIgnoreCase("14")) {
                                                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n" +
                                                        postDetails.title + "\n\n" +
                                                        postDetails.description + "\n\n" +
                                                        context.getString(R.string.main_shareapp));
                                            } else {
                                                shareIntent.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" +
                                                        postDetails.title + "\n\n" +
                                                        postDetails.description + "\n\n" +
                                                        context.getString(R.string.main_shareapp));
                                            }
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                            shareIntent.setType("image/*");
                                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            try {
                                                context.startActivity(shareIntent);
                                            } catch (Exception e) {
                                                Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        callShareLogicVideo(postDetails, OTHER_SHARE);
                                    }
                                    return true;
                                case R.id.complain:
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    // The dialog cannot be dismissed by the back key or a tap
                                    // outside it, so the user must pick Yes, which sends
                                    // REPORT_ABUSE, or No. Nothing changes locally; the row stays
                                    // in the list whichever is chosen.
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    final AlertDialog alert = builder.create();
                                    alert.setTitle("Report Abuse");
                                    alert.show();
                                    return true;
                            }
                            return false;
                        }
                    });
                    //displaying the popup
                    popup.show();
                }
            });

            // FOR FAVOURITES
            vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            // Recycled holders keep the previous row's icon, and each post object keeps its old
            // flag, so both are reset to "not favourite" before the loop decides. Ids are compared
            // as integers, so "007" matches "7". A non-numeric id throws NumberFormatException and
            // stops this bind.
            postDetails.isFavourite = false;
            for (int i = 0; i < favouriteList.size(); i++) {
                if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                    vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
            }
            // Toggling off removes the match from favouriteList and removes this row's entry from
            // postTypeList at the position captured at bind time. It then rebinds everything, so
            // every row captures its new position. Toggling on appends the post to favouriteList.
            // Either way the whole favouriteList is wrapped in a FavouriteList and saved, so the
            // change persists at once. Example: removing position 1 of C, B, A leaves C, A on
            // screen and A, C stored.
            vh1.imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (postDetails.isFavourite) {
                        for (int i = 0; i < favouriteList.size(); i++) {
                            if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                                favouriteList.remove(favouriteList.get(i));
                                postTypeList.remove(position);
                                notifyDataSetChanged();
                            }
                        }
                        vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                        postDetails.isFavourite = false;
                        Toast.makeText(context, "Post removed from favourite!", Toast.LENGTH_SHORT).show();
                    } else {
                        favouriteList.add(postDetails);
                        Toast.makeText(context, "Post Added to favourite", Toast.LENGTH_SHORT).show();
                        vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                        postDetails.isFavourite = true;
                    }
                    FavouriteList favouriteListObject = new FavouriteList();
                    favouriteListObject.postDetailsArrayList = favouriteList;

                    PrefUtils.setFavourites(favouriteListObject, context);
                    Log.e("favourite list", favouriteList.size() + "");
                    Log.e("favourite list", "" + favouriteList);
                }
            });
            // Comments open only after a USER_STATUS check. If reading the stored user's id
            // throws, the catch sends the user to LoginOptionsActivity in a cleared task, which
            // discards this screen and everything behind it.
            vh1.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        doPostNetworkOperationUserStatus(v, PrefUtils.getUser(context).user_id, postDetails.post_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(context, LoginOptionsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }
            });
            vh1.txtComment.setText(postDetails.comments);


            // Tapping the author opens the user's own profile fragment when the post's user_id
            // equals the stored user's id, ignoring case, and opens OthersProfileActivity
            // otherwise. Any exception in that path, including a failed read of the stored user,
            // falls back to OthersProfileActivity with the post's user_id.
            vh1.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(context).user_id)) {
                            MyProfileFragment fragment = MyProfileFragment.newInstance();
                            // The fragment replaces the content of fragment_frame in this
                            // activity's fragment manager, fading in and out, and is added to the
                            // back stack under the name "editprofile". The cast holds because the
                            // adapter's context is this AppCompatActivity.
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
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(context, OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        context.startActivity(intent);
                    }
                }
            });

            // api_type "14" rows hide the download icon; all others show it and download
            // video_url. Both branches set the visibility because a recycled holder may carry the
            // other state.
            if (postDetails.api_type.equalsIgnoreCase("14")) {
                vh1.imgDownload.setVisibility(View.GONE);
            } else {
                vh1.imgDownload.setVisibility(View.VISIBLE);
                vh1.imgDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Spaces in the URL become %20 for the download Uri, but the file name
                        // keeps them. Example: a video_url ending in "/media/clip one.mp4" with
                        // post_id "57" gives the file name "clip one.mp4", and the check looks for
                        // 57_clip one.mp4 in the video folder, the same path DownloadData writes
                        // to. A URL without any slash gives lastIndexOf -1, so the whole URL
                        // becomes the name.
                        Uri imagePath = Uri.parse(postDetails.video_url.replace(" ", "%20"));

                        String fileNameNew = postDetails.video_url.substring(postDetails.video_url.lastIndexOf("/") + 1, postDetails.video_url.length());
                        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                        String name = postDetails.post_id + "_" + fileNameNew;
                        File file = new File(root + "/sawariya_seth/video/" + name);
                        if (file.exists()) {
                            Toast.makeText(context, "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                        } else {
                            // A file that already exists is not fetched again; only the toast
                            // shows. Without both storage permissions, checkPermission opens the
                            // settings page and nothing is enqueued, so the user must tap again
                            // after granting.
                            if (checkPermission()) {
                                plain_downloaded = DownloadData(imagePath, postDetails.post_id, fileNameNew, "video");
                            }
                        }

                    }
                });
            }

        }

        /**
         * True only when both the write and read external-storage permissions are granted.
         * Otherwise it opens this app's details page in system settings, where the user can grant
         * them, and returns false. It never shows the runtime permission dialog, so callers stop
         * and the user must repeat the action.
         */
        public boolean checkPermission() {
            int result = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int result1 = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)));
                return false;
            }
        }

        /**
         * Shares a video file, downloading it first if needed. It fills the selected fields before
         * anything else, so a completion arriving later finds this request's path, text and
         * target. If the file exists, callShareIntent runs at once. If it is missing and
         * permission is granted, the download id goes into file_downloaded and downloadReceiver
         * shares on completion. If permission is missing, nothing is shared.
         */
        private void callShareLogicVideo(PostDetails postDetails1, int shareType) {
            Uri imagePath = Uri.parse(postDetails1.video_url.replace(" ", "%20"));
            String fileNameNew = postDetails1.video_url.substring(postDetails1.video_url.lastIndexOf("/") + 1, postDetails1.video_url.length());
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            String name = postDetails1.post_id + "_" + fileNameNew;

            // downloadReceiver only checks that this id is non-empty before sharing, then clears
            // it.
            selected_postid = postDetails1.post_id;
            selectedShareType = shareType;
            selectedFilePath = root + "/sawariya_seth/video/" + name;
            // The share text is the title, the description and the main_shareapp string, separated
            // by blank lines. Unlike the api_type "14" thumbnail share, it carries no link.
            selectedPostContent = postDetails1.title + "\n\n" + postDetails1.description + "\n\n" + context.getString(R.string.main_shareapp);

            // This path must match the one DownloadData builds for the same post_id, file name and
            // folder, or an existing file would be fetched again.
            File file = new File(root + "/sawariya_seth/video/" + name);
            if (file.exists()) {
                callShareIntent();
            } else {
                if (checkPermission()) {
                    file_downloaded = DownloadData(imagePath, postDetails1.post_id, fileNameNew, "video");
                }
            }
        }

        /**
         * Same flow as callShareLogicVideo, for audio_url, with files under the audio folder.
         * Audio rows reach it only from the more menu, and unlike the other share paths they do
         * not raise the share counter first.
         */
        private void callShareLogicAudio(PostDetails postDetails1, int shareType) {
            Uri imagePath = Uri.parse(postDetails1.audio_url.replace(" ", "%20"));
            String fileNameNew = postDetails1.audio_url.substring(postDetails1.audio_url.lastIndexOf("/") + 1, postDetails1.audio_url.length());
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            String name = postDetails1.post_id + "_" + fileNameNew;

            selected_postid = postDetails1.post_id;
            selectedShareType = shareType;
            selectedFilePath = root + "/sawariya_seth/audio/" + name;
            selectedPostContent = postDetails1.title + "\n\n" + postDetails1.description + "\n\n" + context.getString(R.string.main_shareapp);

            File file = new File(root + "/sawariya_seth/audio/" + name);
            if (file.exists()) {
                callShareIntent();
            } else {
                if (checkPermission()) {
                    file_downloaded = DownloadData(imagePath, postDetails1.post_id, fileNameNew, "audio");
                }
            }
        }

        /**
         * Same flow, for image_large under the image folder. Image rows call it only when
         * image_large contains "jpg", "jpeg" or "png"; text-only posts share plain text instead.
         */
        private void callShareLogicImage(PostDetails postDetails1, int shareType) {
            Uri imagePath = Uri.parse(postDetails1.image_large.replace(" ", "%20"));
            String fileNameNew = postDetails1.image_large.substring(postDetails1.image_large.lastIndexOf("/") + 1, postDetails1.image_large.length());
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            String name = postDetails1.post_id + "_" + fileNameNew;

            selected_postid = postDetails1.post_id;
            selectedShareType = shareType;
            selectedFilePath = root + "/sawariya_seth/image/" + name;
            selectedPostContent = postDetails1.title + "\n\n" + postDetails1.description + "\n\n" + context.getString(R.string.main_shareapp);

            File file = new File(root + "/sawariya_seth/image/" + name);
            if (file.exists()) {
                callShareIntent();
            } else {
                if (checkPermission()) {
                    file_downloaded = DownloadData(imagePath, postDetails1.post_id, fileNameNew, "image");
                }
            }
        }

        /**
         * Same flow, for the gif URL under the gif folder. Every GIF share path ends here, so a
         * GIF is always shared as a downloaded file.
         */
        private void callShareLogicGIF(PostDetails postDetails1, int shareType) {
            Uri imagePath = Uri.parse(postDetails1.gif.replace(" ", "%20"));
            String fileNameNew = postDetails1.gif.substring(postDetails1.gif.lastIndexOf("/") + 1, postDetails1.gif.length());
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            String name = postDetails1.post_id + "_" + fileNameNew;

            selected_postid = postDetails1.post_id;
            selectedShareType = shareType;
            selectedFilePath = root + "/sawariya_seth/gif/" + name;
            selectedPostContent = postDetails1.title + "\n\n" + postDetails1.description + "\n\n" + context.getString(R.string.main_shareapp);

            File file = new File(root + "/sawariya_seth/gif/" + name);
            if (file.exists()) {
                callShareIntent();
            } else {
                if (checkPermission()) {
                    file_downloaded = DownloadData(imagePath, postDetails1.post_id, fileNameNew, "gif");
                }
            }
        }

        private void callShareIntent() {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            // relaxed VM policy so a file:// uri can be shared
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // setVmPolicy replaces the whole process policy with one built from an empty builder,
            // which detects nothing. The new policy stays in force for the rest of the process,
            // not just for this share.
            StrictMode.setVmPolicy(builder.build());
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(selectedFilePath)));
            // Setting a package while still using a chooser limits the chooser to that app's
            // matching activities. With OTHER_SHARE no package is set, and every matching app is
            // offered.
            if (selectedShareType == WHATSAPP) {
                shareIntent.setPackage("com.whatsapp");
            } else if (selectedShareType == FACEBOOK) {
                shareIntent.setPackage("com.facebook.katana");
            }
            // The text travels with the file in the same intent; whether it is used depends on the
            // receiving app.
            shareIntent.putExtra(Intent.EXTRA_TEXT, selectedPostContent);
            try {
                context.startActivity(Intent.createChooser(shareIntent, "Share Using"));
            } catch (Exception e) {
                Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
            }
        }


        /**
         * Binds an IMAGE row, which also serves text-only posts. If image_large names no jpg, jpeg
         * or png file, the picture and download icon are hidden and the title is enlarged.
         * Favourite state is decided first, then the avatar and picture load through Fresco, then
         * the texts, visibility and click handlers are set.
         */
        private void configureViewHolder2(final ViewHolder2 vh2, final int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);

            Log.e("image link", "" + postDetails.image_large);
            ///FAVOURITE
            vh2.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            // Reset and matched by integer id exactly as in configureViewHolder1, because this
            // holder is recycled too.
            postDetails.isFavourite = false;
            for (int i = 0; i < favouriteList.size(); i++) {
                if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                    vh2.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
            }
            // Same toggle as the video row: removing also drops the row from the display list, and
            // the full favouriteList is saved after either change.
            vh2.imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (postDetails.isFavourite) {
                        for (int i = 0; i < favouriteList.size(); i++) {
                            if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                                favouriteList.remove(favouriteList.get(i));
                                postTypeList.remove(position);
                                notifyDataSetChanged();
                            }
                        }
                        vh2.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                        postDetails.isFavourite = false;
                        Toast.makeText(context, "Post removed from favourite!", Toast.LENGTH_SHORT).show();
                    } else {
                        favouriteList.add(postDetails);
                        Toast.makeText(context, "Post Added to favourite", Toast.LENGTH_SHORT).show();
                        vh2.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                        postDetails.isFavourite = true;
                    }
                    FavouriteList favouriteListObject = new FavouriteList();
                    favouriteListObject.postDetailsArrayList = favouriteList;

                    PrefUtils.setFavourites(favouriteListObject, context);
                    Log.e("favourite list", favouriteList.size() + "");
                    Log.e("favourite list", "" + favouriteList);
                }
            });


            //IMAGE USER
            try {
                // The avatar loads from the image field inside a try, so a bad or null value
                // affects only the avatar view.
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(postDetails.image))
                        .setProgressiveRenderingEnabled(true)
                        .build();
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest);
                ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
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
                };
                controllerBuilder.setControllerListener(controllerListener);
                controllerBuilder.setOldController(vh2.imgUser.getController());
                AbstractDraweeController controller = controllerBuilder.build();
                vh2.imgUser.setController(controller);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The main picture always gets a request and a resize listener, even for text-only
            // posts whose view is hidden just below.
            ImageRequest imageRequest1 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder controllerBuilder1 = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest1);
            ControllerListener controllerListener1 = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    if (imageInfo == null) {
                        return;
                    }
                    vh2.imgItem.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                    QualityInfo qualityInfo = imageInfo.getQualityInfo();
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    if (imageInfo == null) {
                        return;
                    }
                    vh2.imgItem.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                    QualityInfo qualityInfo = imageInfo.getQualityInfo();
                }
            };
            controllerBuilder1.setControllerListener(controllerListener1);
            controllerBuilder1.setOldController(vh2.imgItem.getController());
            AbstractDraweeController controller1 = controllerBuilder1.build();
            vh2.imgItem.setController(controller1);

            CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
            int color = context.getResources()
                    .getColor(R.color.colorPrimary);
            circleProgressBarDrawable.setColor(color);
            circleProgressBarDrawable.setBarWidth(10);
            vh2.imgItem.getHierarchy().setProgressBarImage(circleProgressBarDrawable);

            // This substring test switches between picture mode and text mode. Example: an
            // image_large ending in "a.png" contains "png" and shows the picture; an empty value
            // contains none of the three strings and gives text mode. The test looks anywhere in
            // the string, so a path containing "jpg" in a folder name also counts as a picture.
            if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
                vh2.imgItem.setVisibility(View.VISIBLE);
                vh2.imgDownload.setVisibility(View.VISIBLE);
                // titleTextSize is the layout's size in pixels, captured when the holder was
                // created, so COMPLEX_UNIT_PX restores it exactly on a holder that was earlier
                // enlarged for a text-only post.
                vh2.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh2.titleTextSize);
            } else {
                vh2.imgItem.setVisibility(View.GONE);
                vh2.imgDownload.setVisibility(View.GONE);
                // The one-argument setTextSize uses scaled pixels, so text-only titles show at
                // 22sp.
                vh2.txtTitle.setTextSize(22);
            }

            try {
                if (postDetails.username.length() > 0) {
                    vh2.txtUserName.setText(postDetails.username);
                } else {
                    vh2.txtUserName.setText(postDetails.mobile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            vh2.txtTime.setText(postDetails.created_at);
            vh2.txtTitle.setText(postDetails.title);
            vh2.txtDescription.setText(postDetails.description);
            vh2.txtLike.setText(postDetails.likes);
            vh2.txtShare.setText(postDetails.shares);
            vh2.txtComment.setText(postDetails.comments);

            //HIDE IMAGE , TITLE AND DESCRIPTION

            if (postDetails.image_large.length() == 0) {
                vh2.imgItem.setVisibility(View.GONE);
            }

            // An empty title or description hides its view. The else branches restore VISIBLE,
            // which is needed because a recycled holder may have hidden the view for an earlier
            // post.
            if (postDetails.title.length() == 0) {
                vh2.txtTitle.setVisibility(View.GONE);
            } else {
                vh2.txtTitle.setVisibility(View.VISIBLE);
            }

            if (postDetails.description.length() == 0) {
                vh2.txtDescription.setVisibility(View.GONE);
            } else {
                vh2.txtDescription.setVisibility(View.VISIBLE);
            }

            // Picture posts share the downloaded image through callShareLogicImage with WHATSAPP.
            // Text-only posts share the title and main_shareapp as plain text, pinned to that same
            // package but wrapped in a chooser. Both branches raise the counter and send
            // SHARE_POST first.
            vh2.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
                        int share2 = Integer.parseInt(postDetails.shares);
                        share2 = share2 + 1;
                        postDetails.shares = share2 + "";
                        doPostNetworkOperationShare(postDetails.post_id);
                        vh2.txtShare.setText("" + postDetails.shares);

                        callShareLogicImage(postDetails, WHATSAPP);
                    } else {
                        int share2 = Integer.parseInt(postDetails.shares);
                        share2 = share2 + 1;
                        postDetails.shares = share2 + "";
                        doPostNetworkOperationShare(postDetails.post_id);
                        vh2.txtShare.setText("" + postDetails.shares);

                        // Text-only shares omit the description; only the title and the
                        // main_shareapp string, separated by a blank line, are sent.
                        String postContent = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, postContent);
                        try {
                            context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                        } catch (Exception e) {
                            Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // Same immediate like as the video row: one per tap, shown before the server replies.
            vh2.llLike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int like2 = Integer.parseInt(postDetails.likes);
                    like2 = like2 + 1;
                    postDetails.likes = like2 + "";
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh2.txtLike.setText("" + postDetails.likes);
                }
            });

            // Tapping either the picture or the title opens VideoGIFImageActivity in image mode
            // with the title, date, description and image_large. For text-only posts the title is
            // the only way in, since the picture view is hidden.
            vh2.imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VideoGIFImageActivity.class);
                    intent.putExtra("type", "image");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("image_large", postDetails.image_large);
                    context.startActivity(intent);
                }
            });

            vh2.txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VideoGIFImageActivity.class);
                    intent.putExtra("type", "image");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("image_large", postDetails.image_large);
                    context.startActivity(intent);
                }
            });


            //MORE MENU
            vh2.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(context, vh2.imgReportAbuse);
                    //inflating menu from xml resource
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                    //adding click listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // whatsapp and share use the downloaded image for picture posts and
                            // plain text otherwise. whatsapp's text path starts the pinned intent
                            // directly, while share offers a chooser over all apps. facebook only
                            // handles picture posts and refuses text-only ones with a toast,
                            // before the counter is touched.
                            switch (item.getItemId()) {
                                case R.id.whatsapp:
                                    if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
                                        int share2 = Integer.parseInt(postDetails.shares);
                                        share2 = share2 + 1;
                                        postDetails.shares = share2 + "";
                                        doPostNetworkOperationShare(postDetails.post_id);
                                        vh2.txtShare.setText("" + postDetails.shares);

                                        callShareLogicImage(postDetails, WHATSAPP);
                                    } else {
                                        int share2 = Integer.parseInt(postDetails.shares);
                                        share2 = share2 + 1;
                                        postDetails.shares = share2 + "";
                                        doPostNetworkOperationShare(postDetails.post_id);
                                        vh2.txtShare.setText("" + postDetails.shares);

                                        String postContent = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("text/plain");
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, postContent);
                                        shareIntent.setPackage("com.whatsapp");
                                        try {
                                            context.startActivity(shareIntent);
                                        } catch (Exception e) {
                                            Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return true;
                                case R.id.facebook:
                                    if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
                                        int share2 = Integer.parseInt(postDetails.shares);
                                        share2 = share2 + 1;
                                        postDetails.shares = share2 + "";
                                        doPostNetworkOperationShare(postDetails.post_id);
                                        vh2.txtShare.setText("" + postDetails.shares);

                                        callShareLogicImage(postDetails, FACEBOOK);
                                    } else {
                                        Toast.makeText(context, "Format not supported by Facebook", Toast.LENGTH_SHORT).show();
                                    }
                                    return true;
                                case R.id.share:
                                    if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
                                        int share2 = Integer.parseInt(postDetails.shares);
                                        share2 = share2 + 1;
                                        postDetails.shares = share2 + "";
                                        doPostNetworkOperationShare(postDetails.post_id);
                                        vh2.txtShare.setText("" + postDetails.shares);

                                        callShareLogicImage(postDetails, OTHER_SHARE);
                                    } else {
                                        int share2 = Integer.parseInt(postDetails.shares);
                                        share2 = share2 + 1;
                                        postDetails.shares = share2 + "";
                                        doPostNetworkOperationShare(postDetails.post_id);
                                        vh2.txtShare.setText("" + postDetails.shares);

                                        String postContent = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("text/plain");
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, postContent);
                                        try {
                                            context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                                        } catch (Exception e) {
                                            Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return true;
                                case R.id.complain:
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    final AlertDialog alert = builder.create();
                                    alert.setTitle("Report Abuse");
                                    alert.show();
                                    return true;
                            }
                            return false;
                        }
                    });
                    //displaying the popup
                    popup.show();
                }
            });


            // Same user-status check as the video row before CommentsActivity opens; a failed read
            // of the stored user leads to LoginOptionsActivity in a cleared task.
            vh2.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        doPostNetworkOperationUserStatus(v, PrefUtils.getUser(context).user_id, postDetails.post_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(context, LoginOptionsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }
            });


            // Same profile routing as the video row: own profile fragment for the stored user,
            // OthersProfileActivity for everyone else and on any exception.
            vh2.llUserProfile.setOnClickListener(new View.OnClickListener() {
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
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(context, OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        context.startActivity(intent);
                    }
                }
            });

            // Downloads image_large into the image folder, using the same name rule as the video
            // row: post_id, an underscore, then the last path segment. The icon is only visible
            // for picture posts, as set above.
            vh2.imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri imagePath = Uri.parse(postDetails.image_large.replace(" ", "%20"));

                    String fileNameNew = postDetails.image_large.substring(postDetails.image_large.lastIndexOf("/") + 1, postDetails.image_large.length());
                    String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    String name = postDetails.post_id + "_" + fileNameNew;

                    File file = new File(root + "/sawariya_seth/image/" + name);
                    if (file.exists()) {
                        Toast.makeText(context, "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (checkPermission()) {
                            plain_downloaded = DownloadData(imagePath, postDetails.post_id, fileNameNew, "image");
                        }
                    }
                }
            });

        }


        /**
         * Binds a GIF row. The avatar loads from the image field, the animation loads from the gif
         * field and plays on its own, and its view takes the shape of the loaded frames. Sharing,
         * favourite, comments, profile and download follow the same patterns as the video row,
         * always using the gif URL.
         */
        private void configureViewHolder3(final ViewHolder3 vh3, final int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest);
            ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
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
            };
            controllerBuilder.setControllerListener(controllerListener);
            controllerBuilder.setOldController(vh3.imgUser.getController());
            AbstractDraweeController controller = controllerBuilder.build();
            // Unlike the video and image rows, the avatar request here is not wrapped in a try.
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

            ImageRequest imageRequest1 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.gif))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // setAutoPlayAnimations makes the animated image start as soon as it is ready, without
            // a tap.
            PipelineDraweeControllerBuilder controllerBuilder1 = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest1).setAutoPlayAnimations(true);
            ControllerListener controllerListener1 = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    if (imageInfo == null) {
                        return;
                    }
                    // The same float ratio as the other rows: a 480 by 270 GIF gives 1.78.
                    vh3.imgItemGifImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                    QualityInfo qualityInfo = imageInfo.getQualityInfo();
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    if (imageInfo == null) {
                        return;
                    }
                    vh3.imgItemGifImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                    QualityInfo qualityInfo = imageInfo.getQualityInfo();
                }
            };
            controllerBuilder1.setControllerListener(controllerListener1);
            controllerBuilder1.setOldController(vh3.imgItemGifImg.getController());
            AbstractDraweeController controller1 = controllerBuilder1.build();
            vh3.imgItemGifImg.setController(controller1);

            CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
            int color = context.getResources()
                    .getColor(R.color.colorPrimary);
            circleProgressBarDrawable.setColor(color);
            circleProgressBarDrawable.setBarWidth(10);
            vh3.imgItemGifImg.getHierarchy().setProgressBarImage(circleProgressBarDrawable);

            // Every GIF share bumps the counter, sends SHARE_POST and then hands off to
            // callShareLogicGIF. The strip always targets WHATSAPP; the menu items pick their own
            // target.
            vh3.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int share1 = Integer.parseInt(postDetails.shares);
                    share1 = share1 + 1;
                    postDetails.shares = share1 + "";
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh3.txtShare.setText("" + postDetails.shares);
                    callShareLogicGIF(postDetails, WHATSAPP);
                }
            });

            vh3.llLike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int like1 = Integer.parseInt(postDetails.likes);
                    like1 = like1 + 1;
                    postDetails.likes = like1 + "";
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh3.txtLike.setText("" + postDetails.likes);
                }
            });

            //MORE MENU
            vh3.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(context, vh3.imgReportAbuse);
                    //inflating menu from xml resource
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                    //adding click listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Unlike the video and image rows, facebook is accepted for GIFs and
                            // goes through the same download-then-share path as the others.
                            switch (item.getItemId()) {
                                case R.id.whatsapp:
                                    int share1 = Integer.parseInt(postDetails.shares);
                                    share1 = share1 + 1;
                                    postDetails.shares = share1 + "";
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh3.txtShare.setText("" + postDetails.shares);
                                    callShareLogicGIF(postDetails, WHATSAPP);
                                    return true;
                                case R.id.facebook:
                                    int share2 = Integer.parseInt(postDetails.shares);
                                    share2 = share2 + 1;
                                    postDetails.shares = share2 + "";
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh3.txtShare.setText("" + postDetails.shares);

                                    callShareLogicGIF(postDetails, FACEBOOK);
                                    return true;
                                case R.id.share:
                                    int share3 = Integer.parseInt(postDetails.shares);
                                    share3 = share3 + 1;
                                    postDetails.shares = share3 + "";
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh3.txtShare.setText("" + postDetails.shares);
                                    callShareLogicGIF(postDetails, OTHER_SHARE);

                                    return true;
                                case R.id.complain:
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    final AlertDialog alert = builder.create();
                                    alert.setTitle("Report Abuse");
                                    alert.show();
                                    return true;
                            }
                            return false;
                        }
                    });
                    //displaying the popup
                    popup.show();
                }
            });

            // Tapping the animation opens VideoGIFImageActivity in gif mode, passing the gif URL
            // instead of image_large.
            vh3.imgItemGifImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VideoGIFImageActivity.class);
                    intent.putExtra("type", "gif");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("gif", postDetails.gif);
                    context.startActivity(intent);
                }
            });

            //FAVOURITE
            vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            // Favourite state is reset and matched by integer id after the listeners above are
            // set, so it does not depend on their order.
            postDetails.isFavourite = false;
            for (int i = 0; i < favouriteList.size(); i++) {
                if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                    vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
            }
            vh3.imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (postDetails.isFavourite) {
                        for (int i = 0; i < favouriteList.size(); i++) {
                            if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                                favouriteList.remove(favouriteList.get(i));
                                postTypeList.remove(position);
                                notifyDataSetChanged();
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
                    FavouriteList favouriteListObject = new FavouriteList();
                    favouriteListObject.postDetailsArrayList = favouriteList;

                    PrefUtils.setFavourites(favouriteListObject, context);
                    Log.e("favourite list", favouriteList.size() + "");
                    Log.e("favourite list", "" + favouriteList);
                }
            });
            vh3.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        doPostNetworkOperationUserStatus(v, PrefUtils.getUser(context).user_id, postDetails.post_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(context, LoginOptionsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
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
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(context, OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        context.startActivity(intent);
                    }
                }
            });

            // Downloads the gif URL into the gif folder; the existence check and the DownloadData
            // call build the same post_id-prefixed path.
            vh3.imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri imagePath = Uri.parse(postDetails.gif.replace(" ", "%20"));

                    String fileNameNew = postDetails.gif.substring(postDetails.gif.lastIndexOf("/") + 1, postDetails.gif.length());
                    String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    String name = postDetails.post_id + "_" + fileNameNew;
                    File file = new File(root + "/sawariya_seth/gif/" + name);
                    if (file.exists()) {
                        Toast.makeText(context, "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (checkPermission()) {
                            plain_downloaded = DownloadData(imagePath, postDetails.post_id, fileNameNew, "gif");
                        }
                    }
                }
            });
        }

        /**
         * Asks the server whether user_id may still act, then opens comments. Offline, only a
         * toast appears. A user_status of "0" shows the blocked message; any other value opens
         * CommentsActivity with the post id, which arrives here in the cat_id parameter. A failed
         * request is only logged, so the tap then shows nothing.
         */
        private void doPostNetworkOperationUserStatus(View v, String user_id, String cat_id) {

            if (isNetworkConnected()) {
                JSONObject object = new JSONObject();
                try {
                    // Concatenating with "" makes the value a string, and a null id becomes the
                    // text "null" instead of removing the key, as a null value would in org.json.
                    object.put("user_id", "" + user_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("registrationObject", "" + object);

                // The anonymous subclass supplies the response and error callbacks for this one
                // request, and call() starts it.
                PostServiceCall serviceCall = new PostServiceCall(AppConstants.USER_STATUS, object) {
                    @Override
                    public void response(String response) {
                        Log.e("response like", response + "");
                        StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                        // Only user_status is read from the reply, compared ignoring case with
                        // "0".
                        if (statusModel.user_status.equalsIgnoreCase("0")) {
                            Toast.makeText(context, "You are Blocked by the Admin.. Please contact Admin.", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context, CommentsActivity.class);
                            intent.putExtra("post_id", "" + cat_id);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void error(String message) {
                        Log.e(" response error...", message + "");

                    }
                };

                serviceCall.call();

            } else {
                Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
            }
        }


        /**
         * Binds a MESSAGE row, a text post whose title is shown as the message. It has no picture
         * and no download. Every share sends the title and main_shareapp as plain text: the strip
         * and the share item through a chooser, whatsapp and facebook pinned to their packages and
         * started directly.
         */
        private void configureViewHolder4(final ViewHolder4 vh4, final int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);


            vh4.txtShare.setText(postDetails.shares + "");


            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest);
            ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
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
            };
            controllerBuilder.setControllerListener(controllerListener);
            controllerBuilder.setOldController(vh4.imgUser.getController());
            AbstractDraweeController controller = controllerBuilder.build();
            vh4.imgUser.setController(controller);

            if (postDetails.username.length() > 0) {
                vh4.txtUserName.setText(postDetails.username);
            } else {
                vh4.txtUserName.setText(postDetails.mobile);
            }
            vh4.txtTime.setText(postDetails.created_at);
            vh4.txtMessage.setText(postDetails.title);

            // The strip raises the counter and sends SHARE_POST before offering the chooser, as in
            // the other rows.
            vh4.llShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int share1 = Integer.parseInt(postDetails.shares);
                    share1 = share1 + 1;
                    postDetails.shares = share1 + "";
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh4.txtShare.setText("" + postDetails.shares);

                    String postContent = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, postContent);
                    try {
                        context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                    } catch (Exception e) {
                        Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            //MORE MENU
            vh4.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(context, vh4.imgReportAbuse);
                    //inflating menu from xml resource
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                    //adding click listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Each menu share builds its own intent. The two pinned ones skip the
                            // chooser, so a missing app shows the toast at once.
                            switch (item.getItemId()) {
                                case R.id.whatsapp:
                                    int share1 = Integer.parseInt(postDetails.shares);
                                    share1 = share1 + 1;
                                    postDetails.shares = share1 + "";
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh4.txtShare.setText("" + postDetails.shares);

                                    String postContent = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");

                                    shareIntent.putExtra(Intent.EXTRA_TEXT, postContent);
                                    shareIntent.setPackage("com.whatsapp");
                                    try {
                                        context.startActivity(shareIntent);
                                    } catch (Exception e) {
                                        Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                    }

                                    return true;
                                case R.id.facebook:
                                    int share2 = Integer.parseInt(postDetails.shares);
                                    share2 = share2 + 1;
                                    postDetails.shares = share2 + "";
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh4.txtShare.setText("" + postDetails.shares);

                                    String postContent1 = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                                    Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                                    shareIntent1.setType("text/plain");
                                    shareIntent1.putExtra(Intent.EXTRA_TEXT, postContent1);
                                    shareIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent1.setPackage("com.facebook.katana");
                                    try {
                                        context.startActivity(shareIntent1);
                                    } catch (Exception e) {
                                        Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                    }

                                    return true;
                                case R.id.share:
                                    int share3 = Integer.parseInt(postDetails.shares);
                                    share3 = share3 + 1;
                                    postDetails.shares = share3 + "";
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh4.txtShare.setText("" + postDetails.shares);

                                    String postContent2 = postDetails.title + "\n\n" + context.getString(R.string.main_shareapp);
                                    Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
                                    shareIntent2.setType("text/plain");
                                    shareIntent2.putExtra(Intent.EXTRA_TEXT, postContent2);
                                    try {
                                        context.startActivity(Intent.createChooser(shareIntent2, "Share using"));
                                    } catch (Exception e) {
                                        Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                    }

                                    return true;
                                case R.id.complain:
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    final AlertDialog alert = builder.create();
                                    alert.setTitle("Report Abuse");
                                    alert.show();

                                    return true;
                            }
                            return false;
                        }
                    });
                    //displaying the popup
                    popup.show();
                }
            });

            // Profile routing matches the other rows, with the same fallback to
            // OthersProfileActivity on any exception.
            vh4.llUserProfile.setOnClickListener(new View.OnClickListener() {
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
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(context, OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        context.startActivity(intent);
                    }
                }
            });

            vh4.txtComment.setText(postDetails.comments);
            vh4.txtLike.setText(postDetails.likes);
            vh4.txtShare.setText(postDetails.shares);
            vh4.txtTime.setText(postDetails.created_at);
            vh4.txtMessage.setText(postDetails.title);

            //LIKE
            vh4.llLike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int like1 = Integer.parseInt(postDetails.likes);
                    like1 = like1 + 1;
                    postDetails.likes = like1 + "";
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh4.txtLike.setText("" + postDetails.likes);
                }
            });


            ///FAVOURITE
            vh4.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            // Favourite state is reset and matched by integer id, as in the other rows; toggling
            // off removes the row and saves the full list.
            postDetails.isFavourite = false;
            for (int i = 0; i < favouriteList.size(); i++) {
                if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                    vh4.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
            }
            vh4.imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (postDetails.isFavourite) {
                        for (int i = 0; i < favouriteList.size(); i++) {
                            if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                                favouriteList.remove(favouriteList.get(i));
                                postTypeList.remove(position);
                                notifyDataSetChanged();
                            }
                        }
                        vh4.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                        postDetails.isFavourite = false;
                        Toast.makeText(context, "Post removed from favourite!", Toast.LENGTH_SHORT).show();
                    } else {
                        favouriteList.add(postDetails);
                        Toast.makeText(context, "Post Added to favourite", Toast.LENGTH_SHORT).show();
                        vh4.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                        postDetails.isFavourite = true;
                    }
                    FavouriteList favouriteListObject = new FavouriteList();
                    favouriteListObject.postDetailsArrayList = favouriteList;

                    PrefUtils.setFavourites(favouriteListObject, context);
                    Log.e("favourite list", favouriteList.size() + "");
                    Log.e("favourite list", "" + favouriteList);
                }
            });
            // Same user-status check before opening comments, with LoginOptionsActivity as the
            // fallback.
            vh4.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        doPostNetworkOperationUserStatus(v, PrefUtils.getUser(context).user_id, postDetails.post_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(context, LoginOptionsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }
            });

        }

        /**
         * Binds a FEEDS row: the title, the date and a picture loaded from feed_url. Tapping the
         * whole row opens feed_url with ACTION_VIEW, so the same URL serves as both image source
         * and link. The row has no counters, favourite or share, and its report icon goes straight
         * to the abuse dialog without a menu.
         */
        private void configureViewHolder5(ViewHolder5 vh6, int position) {

            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            vh6.txtFeedTitle.setText(postDetails.title);
            vh6.txtFeedDate.setText(postDetails.created_at);



            ImageRequest imageRequest1 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.feed_url))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder controllerBuilder1 = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest1);
            ControllerListener controllerListener1 = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable  ImageInfo imageInfo, @Nullable Animatable anim) {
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
            };
            controllerBuilder1.setControllerListener(controllerListener1);
            controllerBuilder1.setOldController(vh6.imgFeed.getController());
            AbstractDraweeController controller1 = controllerBuilder1.build();
            vh6.imgFeed.setController(controller1);


            // The click is set on itemView, so any part of the row that does not handle clicks
            // itself opens the link.
            vh6.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(postDetails.feed_url));
                    context.startActivity(browserIntent);
                }
            });


            // The confirmation works as in the other rows: it cannot be cancelled from outside,
            // and Yes sends REPORT_ABUSE for this post.
            vh6.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.setTitle("Report Abuse");
                    alert.show();
                }
            });
        }

        /**
         * Binds an AUDIO row: title, avatar, author and time, plus a play button, a more menu,
         * download and profile. This holder has no like, favourite or comment controls, and the
         * menu's share items go to callShareLogicAudio without touching any counter.
         */
        private void configureViewHolder6(ViewHolder6 vh6, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            vh6.txtAudioTitle.setText(postDetails.title);

            ImageRequest imageRequest1 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder controllerBuilder1 = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest1);
            ControllerListener controllerListener1 = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable  ImageInfo imageInfo, @Nullable Animatable anim) {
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
            };
            controllerBuilder1.setControllerListener(controllerListener1);
            controllerBuilder1.setOldController(vh6.imgUser.getController());
            AbstractDraweeController controller1 = controllerBuilder1.build();
            vh6.imgUser.setController(controller1);

            if (postDetails.username.length() > 0) {
                vh6.txtUserName.setText(postDetails.username);
            } else {
                vh6.txtUserName.setText(postDetails.mobile);
            }
            vh6.txtTime.setText(postDetails.created_at);

            vh6.imgPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    // Playback goes to PlayVideoActivity with audio_url, spaces replaced by %20,
                    // under the extra key "video".
                    intent.putExtra("video", postDetails.audio_url.replace(" ", "%20"));
                    context.startActivity(intent);
                }
            });


            //MORE MENU
            vh6.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(context, vh6.imgReportAbuse);
                    //inflating menu from xml resource
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                    //adding click listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.whatsapp:
                                    callShareLogicAudio(postDetails, WHATSAPP);
                                    return true;
                                case R.id.facebook:
                                    // Facebook is refused for audio before any request is sent, so
                                    // nothing is counted.
                                    Toast.makeText(context, "Format not supported by Facebook", Toast.LENGTH_SHORT).show();
                                    return true;
                                case R.id.share:
                                    callShareLogicAudio(postDetails, OTHER_SHARE);
                                    return true;
                                case R.id.complain:
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    final AlertDialog alert = builder.create();
                                    alert.setTitle("Report Abuse");
                                    alert.show();

                                    return true;
                            }
                            return false;
                        }
                    });
                    //displaying the popup
                    popup.show();
                }
            });

            // Downloads audio_url into the audio folder, with the same existence check and naming
            // rule as the other download icons.
            vh6.imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri imagePath = Uri.parse(postDetails.audio_url.replace(" ", "%20"));

                    String fileNameNew = postDetails.audio_url.substring(postDetails.audio_url.lastIndexOf("/") + 1, postDetails.audio_url.length());
                    String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    String name = postDetails.post_id + "_" + fileNameNew;
                    File file = new File(root + "/sawariya_seth/audio/" + name);
                    if (file.exists()) {
                        Toast.makeText(context, "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (checkPermission()) {
                            plain_downloaded = DownloadData(imagePath, postDetails.post_id, fileNameNew, "audio");
                        }
                    }
                }
            });

            // Same profile routing as the other rows.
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
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(context, OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        context.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Saves the bitmap into the device's image collection with
         * MediaStore.Images.Media.insertImage, titled "Title", and parses the returned string into
         * a content Uri. Each call adds a new entry, so sharing the same post twice stores two
         * images. insertImage returns null when the insert fails; Uri.parse then throws, and the
         * callers' outer catch absorbs it.
         */
        public Uri getImageUri(Bitmap inImage) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
            return Uri.parse(path);
        }

        /**
         * Holder for the LOADING_PROGRESS row; it only holds the progress bar from item_loading.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
            }
        }


        ////HANDLE POST OPERATION
        private void doPostNetworkOperationNotification(String postId) {
            // Sends SEND_REPORT_ABUSE_NOTIFICATION with a fixed to_user_id of "1" and the post id
            // under contact_id. It is called only from the report-abuse response, so it follows
            // every reply to a report, accepted or not. Its own reply is only logged.
            if (isNetworkConnected()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("to_user_id", "1");
                    object.put("contact_id", postId);
                    Log.e("request", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                PostServiceCall serviceCall = new PostServiceCall(AppConstants.SEND_REPORT_ABUSE_NOTIFICATION, object) {
                    @Override
                    public void response(String response) {
                        Log.e("response", response + "");
                    }

                    @Override
                    public void error(String message) {
                        Log.e(" response error...", message + "");
                    }
                };
                serviceCall.call();

            } else {
                Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Reports postId with REPORT_ABUSE. The reply is parsed into StatusModel, the notification
         * request is sent, and the server's message is shown whatever the response code, since
         * both branches show the same toast. Offline, only a toast appears and no request is made.
         */
        private void doPostNetworkOperationReportAbuse(final String postId) {
            if (isNetworkConnected()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("post_id", "" + postId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("registrationObject", "" + object);

                PostServiceCall serviceCall = new PostServiceCall(AppConstants.REPORT_ABUSE, object) {
                    @Override
                    public void response(String response) {
                        Log.e("response like", response + "");
                        StatusModel responseModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                        // The notification is sent before the response code is checked, so it goes
                        // out for a rejected report too.
                        doPostNetworkOperationNotification(postId);
                        if (responseModel.response.trim().equalsIgnoreCase("1")) {
                            Toast.makeText(context, responseModel.message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, responseModel.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void error(String message) {
                        Log.e(" response error...", message + "");
                    }
                };
                serviceCall.call();

            } else {
                Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Sends LIKE_POST for postId. The reply is parsed into ResponseDetailModel only to log its
         * message, so neither success nor failure reaches the screen.
         */
        private void doPostNetworkOperationLike(String postId) {
            if (isNetworkConnected()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("post_id", "" + postId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("registrationObject", "" + object);

                PostServiceCall serviceCall = new PostServiceCall(AppConstants.LIKE_POST, object) {
                    @Override
                    public void response(String response) {
                        Log.e("response like", response + "");
                        ResponseDetailModel responseModel = new GsonBuilder().create().fromJson(response, ResponseDetailModel.class);
                        Log.e("message_like", responseModel.message + "");
                    }

                    @Override
                    public void error(String message) {
                        Log.e(" response error...", message + "");
                    }
                };
                serviceCall.call();

            } else {
                Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Same shape, for SHARE_POST. The share handlers call it before their share intent starts,
         * so the server is told of a share even if no app takes it.
         */
        private void doPostNetworkOperationShare(String postId) {
            if (isNetworkConnected()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("post_id", "" + postId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("registrationObject", "" + object);

                PostServiceCall serviceCall = new PostServiceCall(AppConstants.SHARE_POST, object) {
                    @Override
                    public void response(String response) {
                        Log.e("response whatsapp", response + "");
                        ResponseDetailModel responseModel = new GsonBuilder().create().fromJson(response, ResponseDetailModel.class);
                        Log.e("message_share", responseModel.message + "");
                    }

                    @Override
                    public void error(String message) {
                        Log.e(" response error...", message + "");
                    }
                };
                serviceCall.call();

            } else {
                Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * The adapter's own connectivity test, using the stored context, and matching the
         * activity's isNetworkConnected: any non-null active network counts as online, even one
         * that is not connected.
         */
        private boolean isNetworkConnected() {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo() != null;
        }


        //FOR DOWNLOADING
        private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
            // DownloadManager broadcasts a completion for every download in the system, so the id
            // in the intent is compared with the two ids this adapter started. A missing extra
            // gives -1, which never matches them.
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (reference == file_downloaded || reference == plain_downloaded) {
                    ///SHARE THE FILE
                    Toast download = Toast.makeText(ctxt, "File Download Complete", Toast.LENGTH_LONG);
                    // The toast is placed at the top of the screen, offset 25 pixels across and
                    // 400 pixels down.
                    download.setGravity(Gravity.TOP, 25, 400);
                    download.show();

                    // selected_postid becomes non-empty only inside the callShareLogic* methods. A
                    // completion of a plain download-icon tap (plain_downloaded) shows the toast
                    // but opens no share sheet.
                    if (reference == file_downloaded) {
                        if (selected_postid.length() > 0) {
                            callShareIntent();
                        }
                        selected_postid = "";
                    }
                }
            }
        };

        /**
         * Enqueues a download of uri into <Downloads>/<app
         * folder>/<folder>/<post_id>_<fileNameWithExtension> and returns the DownloadManager id
         * for it. This destination must match, character for character, the path the callers test
         * with File.exists() and store in selectedFilePath. If the two drift apart, a file that is
         * already downloaded is fetched again, and callShareIntent points at a file that is not
         * there. Example: post_id "57", file "clip one.mp4" and folder "video" give
         * ".../video/57_clip one.mp4".
         */
        private long DownloadData(Uri uri, String post_id, String fileNameWithExtension, String folder) {
            // A long toast is shown before enqueueing, so the user gets feedback while the
            // transfer itself runs in DownloadManager.
            Toast download = Toast.makeText(context, "File Downloading...", Toast.LENGTH_LONG);
            download.setGravity(Gravity.TOP, 25, 400);
            download.show();
            long downloadReference;

            // Create request for android download manager
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The request's title is the file name and its description the app name;
            // DownloadManager shows these while the download runs.
            DownloadManager.Request request = new DownloadManager.Request(uri);

            //Setting title of request
            request.setTitle(fileNameWithExtension);
            //Setting description of request
            request.setDescription(context.getString(R.string.app_name));

            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            // Builds the folder the callers test: one subfolder per kind, video, audio, image or
            // gif, under the app folder in public Downloads.
            File folderDir = new File(root, "sawariya_seth" + File.separator + folder);

            Log.e("file name", post_id + "_" + fileNameWithExtension);
            // Creating the folder first gives the destination path an existing directory; mkdir's
            // boolean result is not checked.
            if (!folderDir.exists()) {
                folderDir.mkdir();
            }
            // Relative to the public Downloads folder, giving the same path that the callers
            // build from getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS).
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sawariya_seth" + File.separator + folder + File.separator + post_id + "_" + fileNameWithExtension);

            //Enqueue download and save into referenceId
            downloadReference = downloadManager.enqueue(request);
            // The caller stores the returned id in file_downloaded or plain_downloaded, which is
            // how downloadReceiver tells a share download from a plain one.
            return downloadReference;
        }

        /**
         * Holder for AD rows and for any unknown view type. onBindViewHolder loads a new request
         * into its banner on each bind.
         */
        public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
            private AdView nativeExpressAdView;

            /**
             * Looks up adViewValue inside the inflated native_express_ad_container layout.
             */
            NativeExpressAdViewHolder(View view) {
                super(view);
                nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);
            }
        }

        /**
         * Holder for VIDEO rows, inflated from video_home_list_item. Its views are looked up once
         * here, so binding only sets content.
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder {
            VideoView videoView;
            SimpleDraweeView imgItemVideoImg;
            SimpleDraweeView imgUser;
            LinearLayout llLike;
            LinearLayout llShare;
            LinearLayout llUserProfile;
            TextView txtUserName;
            TextView txtTime;
            TextView txtTitle;
            ImageView imgMenu;
            ImageView imgLike;
            ImageView imgFavourite;
            ImageView imgShare;
            TextView txtSharetxt;
            TextView txtDescription;
            TextView txtLike;
            TextView txtComment;
            TextView txtShare;
            LinearLayout llFollow;
            LinearLayout llComments;
            LinearLayout llFavourite;

            //MORE MENU
            ImageView imgReportAbuse;
            ImageView imgDownload;

            public ViewHolder1(View v) {
                super(v);

                imgItemVideoImg = (SimpleDraweeView) v.findViewById(R.id.imgItemVideoImg);
                imgUser = (SimpleDraweeView) v.findViewById(R.id.imgUser);
                llLike = (LinearLayout) v.findViewById(R.id.llLike);
                llShare = (LinearLayout) v.findViewById(R.id.llShare);
                llUserProfile = (LinearLayout) v.findViewById(R.id.llUserProfile);
                txtUserName = (TextView) v.findViewById(R.id.txtUserName);
                txtTime = (TextView) v.findViewById(R.id.txtTime);
                txtTitle = (TextView) v.findViewById(R.id.txtTitle);
                imgMenu = (ImageView) v.findViewById(R.id.imgMenu);
                imgLike = (ImageView) v.findViewById(R.id.imgLike);
                imgFavourite = (ImageView) v.findViewById(R.id.imgFavourite);
                imgShare = (ImageView) v.findViewById(R.id.imgShare);
                txtSharetxt = (TextView) v.findViewById(R.id.txtSharetxt);
                txtDescription = (TextView) v.findViewById(R.id.txtDescription);
                txtLike = (TextView) v.findViewById(R.id.txtLike);
                txtComment = (TextView) v.findViewById(R.id.txtComment);
                txtShare = (TextView) v.findViewById(R.id.txtShare);
                llFollow = (LinearLayout) v.findViewById(R.id.llFollow);
                llComments = (LinearLayout) v.findViewById(R.id.llComments);
                llFavourite = (LinearLayout) v.findViewById(R.id.llFavourite);

                //MORE MENU
                imgReportAbuse = (ImageView) v.findViewById(R.id.imgReportAbuse);
                imgDownload = (ImageView) v.findViewById(R.id.imgDownload);
            }
        }


        /**
         * Holder for IMAGE rows; configureViewHolder2 also uses it for text-only posts.
         */
        public class ViewHolder2 extends RecyclerView.ViewHolder {
            SimpleDraweeView imgItem;
            SimpleDraweeView imgUser;
            ImageView imgReportAbuse, imgDownload;
            LinearLayout llUserProfile;
            LinearLayout llLike;
            LinearLayout llShare;
            TextView txtLike;
            TextView txtComment;
            ImageView imgShare;
            TextView txtShareText;
            TextView txtShare;
            ImageView imgFavourite;
            LinearLayout llFavourite;
            LinearLayout llComments;
            TextView txtUserName;
            TextView txtTime;
            TextView txtTitle;
            /**
             * Title size in pixels, taken from the inflated layout before any bind changes it, so
             * configureViewHolder2 can restore it after enlarging a text-only title.
             */
            float titleTextSize;
            TextView txtDescription;

            public ViewHolder2(View v) {
                super(v);

                imgItem = (SimpleDraweeView) v.findViewById(R.id.imgItem);
                imgUser = (SimpleDraweeView) v.findViewById(R.id.imgUser);
                imgReportAbuse = (ImageView) v.findViewById(R.id.imgReportAbuse);
                llUserProfile = (LinearLayout) v.findViewById(R.id.llUserProfile);
                llLike = (LinearLayout) v.findViewById(R.id.llLike);
                llShare = (LinearLayout) v.findViewById(R.id.llShare);
                txtLike = (TextView) v.findViewById(R.id.txtLike);
                txtComment = (TextView) v.findViewById(R.id.txtComment);
                imgShare = (ImageView) v.findViewById(R.id.imgShare);
                txtShareText = (TextView) v.findViewById(R.id.txtShareText);
                txtShare = (TextView) v.findViewById(R.id.txtShare);
                imgFavourite = (ImageView) v.findViewById(R.id.imgFavourite);
                imgDownload = (ImageView) v.findViewById(R.id.imgDownload);
                llFavourite = (LinearLayout) v.findViewById(R.id.llFavourite);
                llComments = (LinearLayout) v.findViewById(R.id.llComments);
                txtUserName = (TextView) v.findViewById(R.id.txtUserName);
                txtTime = (TextView) v.findViewById(R.id.txtTime);
                txtTitle = (TextView) v.findViewById(R.id.txtTitle);
                titleTextSize = txtTitle.getTextSize();
                txtDescription = (TextView) v.findViewById(R.id.txtDescription);
            }
        }


        /**
         * Holder for GIF rows, inflated from item_gif_view; the animation plays in imgItemGifImg.
         */
        public class ViewHolder3 extends RecyclerView.ViewHolder {
            ImageView imgReportAbuse;
            ImageView imgDownload;
            GifView gifView;
            SimpleDraweeView imgItemGifImg;
            SimpleDraweeView imgUser;
            LinearLayout llLike;
            LinearLayout llShare;
            LinearLayout llUserProfile;
            TextView txtUserName;
            TextView txtTime;
            TextView txtTitle;
            TextView txtLike;
            TextView txtComment;
            TextView txtShareCount;
            TextView txtShare;
            ImageView imgMenu;
            ImageView imgLike;
            ImageView imgFavourite;
            ImageView imgShare;
            LinearLayout llFollow;
            LinearLayout llComments;
            LinearLayout llFavourite;

            public ViewHolder3(View v) {
                super(v);

                imgReportAbuse = (ImageView) v.findViewById(R.id.imgReportAbuse);
                imgDownload = (ImageView) v.findViewById(R.id.imgDownload);
                imgItemGifImg = (SimpleDraweeView) v.findViewById(R.id.imgItemGifImg);
                imgUser = (SimpleDraweeView) v.findViewById(R.id.imgUser);
                llLike = (LinearLayout) v.findViewById(R.id.llLike);
                llShare = (LinearLayout) v.findViewById(R.id.llShare);
                llUserProfile = (LinearLayout) v.findViewById(R.id.llUserProfile);
                txtUserName = (TextView) v.findViewById(R.id.txtUserName);
                txtTime = (TextView) v.findViewById(R.id.txtTime);
                txtTitle = (TextView) v.findViewById(R.id.txtTitle);
                txtLike = (TextView) v.findViewById(R.id.txtLike);
                txtComment = (TextView) v.findViewById(R.id.txtComment);
                txtShareCount = (TextView) v.findViewById(R.id.txtShareCount);
                txtShare = (TextView) v.findViewById(R.id.txtShare);
                imgMenu = (ImageView) v.findViewById(R.id.imgMenu);
                imgLike = (ImageView) v.findViewById(R.id.imgLike);
                imgFavourite = (ImageView) v.findViewById(R.id.imgFavourite);
                imgShare = (ImageView) v.findViewById(R.id.imgShare);
                llFollow = (LinearLayout) v.findViewById(R.id.llFollow);
                llComments = (LinearLayout) v.findViewById(R.id.llComments);
                llFavourite = (LinearLayout) v.findViewById(R.id.llFavourite);
                llShare = (LinearLayout) v.findViewById(R.id.llShare);
            }
        }

        /**
         * Holder for MESSAGE rows; the post's title is shown in txtMessage.
         */
        public class ViewHolder4 extends RecyclerView.ViewHolder {
            LinearLayout llShare;
            TextView txtShare;
            ImageView imgShare;
            ImageView imgReportAbuse;
            LinearLayout llUserProfile;
            SimpleDraweeView imgUser;
            LinearLayout llFavourite;
            TextView txtComment;
            TextView txtLike;
            LinearLayout llComments;
            LinearLayout llLike;
            TextView txtShareCount;
            ImageView imgMenu;
            ImageView imgLike;
            ImageView imgFavourite;
            TextView txtUserName;
            TextView txtMessage;
            TextView txtTime;

            public ViewHolder4(View v) {
                super(v);

                llShare = (LinearLayout) v.findViewById(R.id.llShare);
                txtShare = (TextView) v.findViewById(R.id.txtShare);
                imgShare = (ImageView) v.findViewById(R.id.imgShare);
                imgReportAbuse = (ImageView) v.findViewById(R.id.imgReportAbuse);
                llUserProfile = (LinearLayout) v.findViewById(R.id.llUserProfile);
                imgUser = (SimpleDraweeView) v.findViewById(R.id.imgUser);
                llFavourite = (LinearLayout) v.findViewById(R.id.llFavourite);
                txtComment = (TextView) v.findViewById(R.id.txtComment);
                txtLike = (TextView) v.findViewById(R.id.txtLike);
                llComments = (LinearLayout) v.findViewById(R.id.llComments);
                llLike = (LinearLayout) v.findViewById(R.id.llLike);
                txtShareCount = (TextView) v.findViewById(R.id.txtShareCount);
                imgMenu = (ImageView) v.findViewById(R.id.imgMenu);
                imgLike = (ImageView) v.findViewById(R.id.imgLike);
                imgFavourite = (ImageView) v.findViewById(R.id.imgFavourite);
                txtUserName = (TextView) v.findViewById(R.id.txtUserName);
                txtMessage = (TextView) v.findViewById(R.id.txtMessage);
                txtTime = (TextView) v.findViewById(R.id.txtTime);
            }
        }

        /**
         * Holder for FEEDS rows: title, date, picture and report icon only.
         */
        public class ViewHolder5 extends RecyclerView.ViewHolder {
            TextView txtFeedTitle;
            TextView txtFeedDate;
            SimpleDraweeView imgFeed;
            ImageView imgReportAbuse;

            public ViewHolder5(View v) {
                super(v);
                txtFeedTitle = (TextView) v.findViewById(R.id.txtFeedTitle);
                txtFeedDate = (TextView) v.findViewById(R.id.txtFeedDate);
                imgFeed = (SimpleDraweeView) v.findViewById(R.id.imgFeed);
                imgReportAbuse = (ImageView) v.findViewById(R.id.imgReportAbuse);

            }
        }

        /**
         * Holder for AUDIO rows, with an ImageButton that starts playback.
         */
        public class ViewHolder6 extends RecyclerView.ViewHolder {
            TextView txtAudioTitle;
            ImageButton imgPlayButton;
            ImageView imgReportAbuse;
            SimpleDraweeView imgUser;
            TextView txtUserName;
            TextView txtTime;
            ImageView imgDownload;
            LinearLayout llUserProfile;

            public ViewHolder6(View v) {
                super(v);
                txtAudioTitle = (TextView) v.findViewById(R.id.txtAudioTitle);
                imgPlayButton = (ImageButton) v.findViewById(R.id.imgPlayButton);
                imgReportAbuse = (ImageView) v.findViewById(R.id.imgReportAbuse);
                imgUser = (SimpleDraweeView) v.findViewById(R.id.imgUser);
                txtUserName = (TextView) v.findViewById(R.id.txtUserName);
                txtTime = (TextView) v.findViewById(R.id.txtTime);
                imgDownload = (ImageView) v.findViewById(R.id.imgDownload);
                llUserProfile = (LinearLayout) v.findViewById(R.id.llUserProfile);
            }
        }

    }
}
