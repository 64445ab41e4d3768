/*
 * Feeds a RecyclerView with search results, where each entry is a PostDetails drawn with a layout
 * chosen from its post_type, and a null entry stands for the loading footer. Binding wires each
 * row's buttons to likes, shares, favourites, comments, profile navigation, report or delete
 * dialogs and downloads; counts change on screen first and are then sent through PostServiceCall.
 * Media shares go through the callShareLogic methods, which store the pending share in shared
 * fields and then either share an existing file at once or queue a DownloadManager download. When
 * that download completes, downloadReceiver catches the broadcast and calls callShareIntent.
 * loadMoreItems pages in more results for the keyword, swapping and re-adding the footer, and
 * shows an interstitial ad after every third page that loads. The receiver is registered in the
 * constructor and on attach, and released on detach.
 */
package com.selvolio.myapps;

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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.activities.CommentsActivity;
import com.selvolio.myapps.activities.LoginOptionsActivity;
import com.selvolio.myapps.activities.OthersProfileActivity;
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.VideoGIFImageActivity;
import com.selvolio.myapps.activities.common_activities.ExoPlayerWithContentActivity;
import com.selvolio.myapps.activities.common_activities.YoutubeVideoViewActivity;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both postTypeList and favouriteList are the caller's own list objects, kept by reference, so
 * paging, deletes and favourite toggles change them in place and the caller sees what the adapter
 * draws. Each holder's click handlers capture the PostDetails and position of the bind that set
 * them, and setOnClickListener replaces them on the next bind of that holder.
 */
public class SearchPostsComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Share targets kept in selectedShareType. callShareIntent narrows the intent to one app
     * package for WHATSAPP and FACEBOOK and leaves OTHER_SHARE open to any app, so the literal 1,
     * 2 and 3 passed to the callShareLogic methods mean these same three targets.
     */
    private static final int WHATSAPP = 1;
    private static final int FACEBOOK = 2;
    private static final int OTHER_SHARE = 3;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. IMAGE through AUDIO equal the numeric post_type strings they come from;
     * for example post_type "3" gives GIF, which is 3.
     */
    private final int IMAGE = 1;
    private final int VIDEO = 2;
    private final int GIF = 3;
    private final int AD = 4;
    private final int MESSAGE = 5;
    private final int FEEDS = 6;
    private final int AUDIO = 7;
    /**
     * View type for a null list entry, the loading footer that loadMoreItems keeps at the end of
     * the list. Its value sits apart from 1 to 7, so it cannot clash with a post type.
     */
    private final int LOADING_PROGRESS = 10;
    /**
     * Used for every toast, intent, system service lookup and receiver registration. The
     * own-profile click casts it to FragmentActivity; when that cast throws, the catch opens
     * OthersProfileActivity instead.
     */
    Context context;
    /**
     * Request body for the latest page request, rebuilt on each loadMoreItems call with the page
     * and keyword. The other network methods build their own local object of the same name and
     * leave this field alone.
     */
    JSONObject registrationObject;
    /**
     * True while a page request is in flight. loadMoreItems sets it before sending, and both the
     * response and error callbacks clear it, so scroll events during a request do not start a
     * second one.
     */
    boolean isServiceCalled = false;
    /**
     * Last page number requested. Starting at -1 makes the first loadMoreItems call ask for page
     * 0; the error callback steps it back by one so the failed page is asked for again.
     */
    int lastProductId = -1;
    /**
     * Rows of the list. Each entry is a PostDetails or null, and a null entry is drawn as the
     * loading footer; getItemCount counts the footer too.
     */
    List<Object> postTypeList;
    /**
     * Running count raised by 10 for each page that loads and used only to decide when to show an
     * interstitial. After three pages it reads 10, 20, then 30, and only the third is a multiple
     * of 30, so an ad follows every third loaded page.
     */
    int atPosition = 0;
    /**
     * Page most recently parsed from a loadMoreItems response; its postDetailsArrayList is
     * appended to postTypeList.
     */
    PostList postList;
    /**
     * Scratch value written by getItemViewType for each position it is asked about. The configure
     * methods read their own local PostDetails and do not use it.
     */
    private PostDetails postDetails;
    /**
     * Favourite posts shared by every row. A toggle adds or removes entries and then saves the
     * whole list through PrefUtils.setFavourites, and each bind compares post ids against it to
     * choose the filled or outline icon.
     */
    private ArrayList<PostDetails> favouriteList;
    /**
     * Page number at which paging stops. Once lastProductId reaches it, loadMoreItems only drops
     * the footer; the value -2 blocks every further request, and negative values leave the footer
     * in place.
     */
    private int postListTotal;
    /**
     * Endpoint posted to by loadMoreItems; the other requests use fixed AppConstants endpoints.
     */
    private String apiUrl;
    /**
     * Chooses the profile menu, where the complain item deletes the post, or the general menu,
     * where it reports the post. It is a boxed Boolean and each check unboxes it, so it must not
     * be null.
     */
    private Boolean isFromMyProfile;
    /**
     * Target of the pending share, one of WHATSAPP, FACEBOOK or OTHER_SHARE; written by the
     * callShareLogic methods and read by callShareIntent.
     */
    private int selectedShareType;
    /**
     * Post id of the pending share. The constructor sets it to an empty string and the
     * callShareLogic methods overwrite it. downloadReceiver shares only while it is non-empty and
     * clears it after a download-triggered share.
     */
    private String selected_postid;
    /**
     * Fetched again in DownloadData each time, just before a request is enqueued.
     */
    private DownloadManager downloadManager;
    /**
     * Id returned by the most recent share-by-download enqueue in DownloadData. Each new
     * share-by-download overwrites it, so only the latest one is matched when it completes.
     */
    private long file_downloaded;
    /**
     * Id returned by the most recent download-only enqueue. Its completion shows the toast but
     * never starts a share.
     */
    private long plain_downloaded;
    /**
     * True while downloadReceiver is registered against the adapter's context.
     */
    private boolean receiverRegistered;
    /**
     * Text of the pending share: title, description and the app's share line, separated by blank
     * lines.
     */
    private String selectedPostContent;
    /**
     * Listens for DownloadManager completions. It acts only on the downloads whose ids are stored
     * in file_downloaded and plain_downloaded, and shares only for file_downloaded. Completions of
     * any other download are ignored, including earlier downloads started here. The constructor
     * registers it against the adapter's context.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The completed download's id, or -1 when the broadcast carries no id extra.
            long downloadID = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadID == file_downloaded || downloadID == plain_downloaded) {

                Toast toast = Toast.makeText(context, "File Download Complete", Toast.LENGTH_LONG);
                // Places the toast at the top, shifted 25 pixels right and 400 down, the same
                // placement DownloadData uses for its start toast.
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();

                if (downloadID == file_downloaded) {
                    // An empty id means this share has already run, so a repeated completion
                    // broadcast for the same id shows the toast but does not share a second time.
                    if (selected_postid.length() > 0) {
                        callShareIntent();
                    }
                    // Cleared even when no share ran, so a later share needs a fresh
                    // callShareLogic call to set it again.
                    selected_postid = "";
                }
            }
        }
    };
    private String selectedFilePath;
    String keyword;

    // Provide a suitable constructor (depends on the kind of dataset)
    public SearchPostsComplexRecyclerViewAdapter(String keyword, List<Object> postTypeList, Context context,
                                                 ArrayList<PostDetails> favouriteList, int postListTotal,
                                                 String apiUrl, Boolean isFromMyPage) {
        // Kept as the same list object, so entries that paging adds or a delete removes also
        // change the caller's list.
        this.postTypeList = postTypeList;
        this.context = context;
        this.isFromMyProfile = isFromMyPage;
        this.favouriteList = favouriteList;
        try {
            // A null favourite list is replaced by an empty one, so the bind-time loops and the
            // toggles have a list to work with.
            if (favouriteList == null)
                this.favouriteList = new ArrayList<PostDetails>();
        } catch (Exception e) {
            e.printStackTrace();
            this.favouriteList = new ArrayList<PostDetails>();
        }

        this.postListTotal = postListTotal;
        this.apiUrl = apiUrl;

        // Starts empty rather than null, because downloadReceiver calls length() on it.
        selected_postid = "";
        try {
            // Registered when the adapter is created, and again if it is reattached after a
            // detach. If registration fails, the error is logged and
            // downloads still start, but no completion toast or share follows.
            context.registerReceiver(downloadReceiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            // Tells onAttachedToRecyclerView not to register a second time when the list first
            // attaches the adapter.
            receiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.keyword=keyword;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers again only after onDetachedFromRecyclerView has released the receiver, so the
        // flag keeps a single registration of this receiver.
        if (!receiverRegistered) {
            try {
                context.registerReceiver(downloadReceiver, new IntentFilter(
                        DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                receiverRegistered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Releases the receiver when the list lets go of the adapter; a download that finishes
        // while detached brings no toast and no share.
        if (receiverRegistered) {
            try {
                context.unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset even if unregistering threw, so the next attach tries to register again.
            receiverRegistered = false;
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counts the null loading footer as a row, so the footer gets its own position and a
        // LOADING_PROGRESS view.
        return postTypeList.size();
    }

    /**
     * Stricter than isNetworkConnected: the active network must also report connected or
     * connecting. Within this class it gates callInterstialAd.
     */
    public boolean isInternetAvailable() {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // no active network gives null
        return (netInfo != null && netInfo.isConnectedOrConnecting());

    }

    /**
     * Builds a new interstitial on each call, starts loading it, and shows it from onAdLoaded, so
     * the ad appears whenever loading ends rather than at a fixed moment. Without a connection
     * nothing happens.
     */
    private void callInterstialAd() {
        if (isInternetAvailable()) {
            final InterstitialAd mInterstitialAd =  new InterstitialAd(context);
            // The ad unit id comes from the full_screen_ad string resource.
            mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.full_screen_ad));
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

    // Return the view type of the item at position for the recycler view
    @Override
    public int getItemViewType(final int position) {

        try {
            // A null entry casts to null without error and leads to LOADING_PROGRESS below.
            this.postDetails = (PostDetails) postTypeList.get(position);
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
        // Any other post_type gives -1, which onCreateViewHolder and onBindViewHolder both send to
        // their default branch as an ad row.
        return -1;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // Each view type gets its own layout and holder class. onBindViewHolder casts the holder
        // back using the same type, so the two switches must stay matched.
        switch (viewType) {

            case LOADING_PROGRESS:
                View v4 = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingViewHolder(v4);
                break;
            case IMAGE:
                View v3 = inflater.inflate(R.layout.image_home_list_item, parent, false);
                viewHolder = new ViewHolder2(v3);
                break;
            case VIDEO:
                View v1 = inflater.inflate(R.layout.video_home_list_item, parent, false);
                viewHolder = new ViewHolder1(v1);
                break;
            case GIF:
                View v2 = inflater.inflate(R.layout.item_gif_view, parent, false);
                viewHolder = new ViewHolder3(v2);
                break;

            case AD:
                View v = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                viewHolder = new SearchPostsComplexRecyclerViewAdapter.NativeExpressAdViewHolder(v);
                break;

            case MESSAGE:
                View v5 = inflater.inflate(R.layout.messages_list_item_home, parent, false);
                viewHolder = new ViewHolder4(v5);
                break;

            case FEEDS:
                View v6 = inflater.inflate(R.layout.item_list_feeds, parent, false);
                viewHolder = new ViewHolder5(v6);
                break;

            case AUDIO:
                View v7 = inflater.inflate(R.layout.audio_detailpage_list_item, parent, false);
                viewHolder = new ViewHolder6(v7);
                break;
            // Unknown types use the ad container, matching the default branch of onBindViewHolder,
            // which casts to NativeExpressAdViewHolder.
            default:
                View defaultView = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                viewHolder = new SearchPostsComplexRecyclerViewAdapter.NativeExpressAdViewHolder(defaultView);
                break;
        }
        return viewHolder;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData
        int viewType = holder.getItemViewType();
        // Uses the view type the holder was created with, so each cast below matches the holder
        // class that onCreateViewHolder built for it.
        switch (viewType) {
            case LOADING_PROGRESS:
                LoadingViewHolder vh4 = (LoadingViewHolder) holder;
                // The footer only needs its spinner set to indeterminate; binding it does not
                // itself call loadMoreItems.
                vh4.progressBar.setIndeterminate(true);
                break;
            case IMAGE:

                ViewHolder2 vh = (ViewHolder2) holder;
                configureViewHolder2(vh, position);
                break;
            case VIDEO:
                ViewHolder1 vh1 = (ViewHolder1) holder;
                configureViewHolder1(vh1, position);
                break;

            case GIF:
                ViewHolder3 vh3 = (ViewHolder3) holder;
                configureViewHolder3(vh3, position);
                break;

            case AD:
                SearchPostsComplexRecyclerViewAdapter.NativeExpressAdViewHolder vh2 = (SearchPostsComplexRecyclerViewAdapter.NativeExpressAdViewHolder) holder;
                // A new ad request is loaded on every bind, including when a recycled ad row comes
                // back into view.
                AdRequest request = new AdRequest.Builder().build();
                vh2.nativeExpressAdView.loadAd(request);
                Log.e("ad view","yes");
                break;

            case MESSAGE:
                ViewHolder4 vh5 = (ViewHolder4) holder;
                configureViewHolder4(vh5, position);
                break;

            case FEEDS:
                ViewHolder5 vh6 = (ViewHolder5) holder;
                configureViewHolder5(vh6, position);
                break;
            case AUDIO:
                ViewHolder6 vh7 = (ViewHolder6) holder;
                configureViewHolder6(vh7, position);
                break;
            default:
                SearchPostsComplexRecyclerViewAdapter.NativeExpressAdViewHolder nah = (SearchPostsComplexRecyclerViewAdapter.NativeExpressAdViewHolder) holder;
                AdRequest adRequest = new AdRequest.Builder().build();
                nah.nativeExpressAdView.loadAd(adRequest);
                break;
        }
    }

    /**
     * Binds a video row: cover and avatar through Fresco, text fields, and handlers for play,
     * share, like, the more menu, favourite, comments, profile and download. A post whose api_type
     * is one of 14 to 20 is handled as a linked video: it opens YoutubeVideoViewActivity, shares
     * the cover picture with a watch link and hides the download button. Every other api_type is
     * treated as a direct video file that can be downloaded and shared as a file.
     */
    private void configureViewHolder1(final ViewHolder1 vh1, final int position) {
        // The cast needs no null check, because only positions whose view type is VIDEO reach here
        // and a null entry would have been typed LOADING_PROGRESS.
        final PostDetails postDetails = (PostDetails) postTypeList.get(position);

        vh1.txtLike.setText(postDetails.likes);
        vh1.txtShare.setText(postDetails.shares);

        // Progressive rendering lets a progressive JPEG cover show coarse versions before the full
        // image arrives.
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(postDetails.image_large))
                        .setProgressiveRenderingEnabled(true)
                        .build();

        // The setOldController call below hands over the controller the recycled view already had,
        // which Fresco can reuse for the new request.
        final DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo != null) {
                            // Resizes the view to the image's shape as soon as the size is known.
                            // A 1280 by 720 cover gives 1280 / 720 ≈ 1.78, so the view's height
                            // becomes its width divided by 1.78.
                            vh1.imgItemVideoImg.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                            imageInfo.getQualityInfo();
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        if (imageInfo != null) {
                            vh1.imgItemVideoImg.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                            imageInfo.getQualityInfo();
                        }
                    }
                })
                .setOldController(vh1.imgItemVideoImg.getController())
                .build();
        vh1.imgItemVideoImg.setController(draweeController);

        // A circular progress bar in the primary colour with bar width 10 shows while the cover
        // loads.
        CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
        circleProgressBarDrawable.setColor(context.getResources().getColor(R.color.colorPrimary));

        circleProgressBarDrawable.setBarWidth(10);
        vh1.imgItemVideoImg.getHierarchy().setProgressBarImage(circleProgressBarDrawable);

        // The avatar load has its own try, so if it throws the exception is printed and the rest
        // of the row still binds.
        try {
            ImageRequest imageUserRequest =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(postDetails.image))
                            .setProgressiveRenderingEnabled(true)
                            .build();

            final DraweeController draweeUserController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageUserRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo != null) {
                                imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if (imageInfo != null) {
                                imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(vh1.imgUser.getController())
                    .build();
            vh1.imgUser.setController(draweeUserController);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to the mobile field when the username is empty.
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

        // Tapping the cover plays the video: direct files open ExoPlayerWithContentActivity and
        // linked videos open YoutubeVideoViewActivity. Both receive the title, date, cover and
        // video_url.
        vh1.imgItemVideoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // api_type values 14 through 20 mark a linked video. This test, repeated for
                // sharing, the menu and the download button, sends every other value down the
                // direct-file path.
                if (!postDetails.api_type.equalsIgnoreCase("20") &&
                        !postDetails.api_type.equalsIgnoreCase("14") &&
                        !postDetails.api_type.equalsIgnoreCase("15") &&
                        !postDetails.api_type.equalsIgnoreCase("16") &&
                        !postDetails.api_type.equalsIgnoreCase("17") &&
                        !postDetails.api_type.equalsIgnoreCase("18") &&
                        !postDetails.api_type.equalsIgnoreCase("19")) {
                    Intent i = new Intent(context, ExoPlayerWithContentActivity.class);
                    i.putExtra("type", "video");
                    i.putExtra("title", postDetails.title);
                    i.putExtra("date", postDetails.created_at);
                    i.putExtra("description", postDetails.description);
                    i.putExtra("image_large", postDetails.image_large);
                    i.putExtra("video_url", postDetails.video_url);
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context, YoutubeVideoViewActivity.class);
                    i.putExtra("title", postDetails.title);
                    i.putExtra("date", postDetails.created_at);
                    i.putExtra("image_large", postDetails.image_large);
                    i.putExtra("video_url", postDetails.video_url);
                    context.startActivity(i);
                }
            }
        });

        // Share tap: the count goes up on screen and a SHARE_POST request is sent first, then the
        // share itself runs, so the count rises even if no app ends up taking the share.
        vh1.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts are kept as strings, so parseInt needs shares to hold a plain integer;
                // for example "12" becomes 13 and is stored back as "13".
                int share = Integer.parseInt(postDetails.shares);
                share = share + 1;
                postDetails.shares = "" + share;
                doPostNetworkOperationShare(postDetails.post_id);
                vh1.txtShare.setText("" + postDetails.shares);

                if (!postDetails.api_type.equalsIgnoreCase("20") &&
                        !postDetails.api_type.equalsIgnoreCase("14") &&
                        !postDetails.api_type.equalsIgnoreCase("15") &&
                        !postDetails.api_type.equalsIgnoreCase("16") &&
                        !postDetails.api_type.equalsIgnoreCase("17") &&
                        !postDetails.api_type.equalsIgnoreCase("18") &&
                        !postDetails.api_type.equalsIgnoreCase("19")) {
                    // Direct files are shared as the video file itself with target 1, WHATSAPP,
                    // which may first have to download it.
                    callShareLogicVideo(postDetails, 1);
                } else {
                    // Linked videos have no file to attach, so the cover as drawn on screen is
                    // saved to the media store and sent with the link text.
                    try {
                        // The drawing cache is switched on just long enough to copy the view into
                        // a bitmap. getImageUri must run before it is switched off, because
                        // turning it off discards the cached bitmap.
                        vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                        Bitmap b2 = vh1.imgItemVideoImg.getDrawingCache();
                        Uri imageUri = getImageUri(b2);
                        vh1.imgItemVideoImg.setDrawingCacheEnabled(false);

                        Intent share_intent = new Intent();
                        share_intent.setAction(Intent.ACTION_SEND);

                        if (!postDetails.api_type.equalsIgnoreCase("20") &&
                                !postDetails.api_type.equalsIgnoreCase("14") &&
                                !postDetails.api_type.equalsIgnoreCase("15") &&
                                !postDetails.api_type.equalsIgnoreCase("16") &&
                                !postDetails.api_type.equalsIgnoreCase("17") &&
                                !postDetails.api_type.equalsIgnoreCase("18") &&
                                !postDetails.api_type.equalsIgnoreCase("19")) {
                            share_intent.putExtra(Intent.EXTRA_TEXT, "" + postDetails.video_url + "\n\n"
                                    + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                        } else {
                            // The text opens with the watch?v= link formed by appending video_url,
                            // followed by the title, the description and the app's share line,
                            // with blank lines between them.
                            share_intent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n"
                                    + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                        }
                        share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        share_intent.setType("image/*");

                        // Limited to the com.whatsapp package, so no chooser appears; if that
                        // package is missing, startActivity throws and the toast below reports it.
                        share_intent.setPackage("com.whatsapp");
                        // Lets the receiving app read the media-store image URI attached above.
                        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            context.startActivity(share_intent);
                        } catch (Exception e) {
                            Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Like tap: adds one to the count on screen and sends LIKE_POST. The reply is only logged
        // and does not change the shown count.
        vh1.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int like = Integer.parseInt(postDetails.likes);
                like = like + 1;
                postDetails.likes = "" + like;
                doPostNetworkOperationLike(postDetails.post_id);
                vh1.txtLike.setText("" + postDetails.likes);
            }
        });


        // The more button opens a popup whose menu depends on isFromMyProfile; the same item ids
        // are handled either way.
        vh1.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, vh1.imgReportAbuse);
                if (isFromMyProfile) {
                    popup.getMenuInflater().inflate(R.menu.menu_more_profile, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                }


                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                // On the user's own profile the complain item deletes the post;
                                // elsewhere it reports it. Both ask first in a dialog that cannot
                                // be dismissed by tapping outside or pressing back.
                                if (isFromMyProfile) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Delete this post?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // Passes the bind-time position, so a successful
                                                    // delete removes that row from postTypeList.
                                                    doPostNetworkOperationDeletePost(postDetails.post_id, position);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    //  Action for 'NO' Button
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.setTitle("Delete Post");
                                    alert11.show();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // Sends REPORT_ABUSE; its reply handler also sends
                                                    // the notification request.
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    //  Action for 'NO' Button
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.setTitle("Report Abuse");
                                    alert11.show();
                                }
                                // Returning true marks the menu click as handled.
                                return true;
                            // Same steps as the share button: the count goes up first, then either
                            // a file share or a cover-and-link share.
                            case R.id.whatsapp:

                                int share = Integer.parseInt(postDetails.shares);
                                share = share + 1;
                                postDetails.shares = "" + share;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh1.txtShare.setText("" + postDetails.shares);

                                if (!postDetails.api_type.equalsIgnoreCase("20") &&
                                        !postDetails.api_type.equalsIgnoreCase("14") &&
                                        !postDetails.api_type.equalsIgnoreCase("15") &&
                                        !postDetails.api_type.equalsIgnoreCase("16") &&
                                        !postDetails.api_type.equalsIgnoreCase("17") &&
                                        !postDetails.api_type.equalsIgnoreCase("18") &&
                                        !postDetails.api_type.equalsIgnoreCase("19")) {
                                    callShareLogicVideo(postDetails, 1);

                                } else {
                                    try {
                                        vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                                        Bitmap b2 = vh1.imgItemVideoImg.getDrawingCache();
                                        Uri imageUri = getImageUri(b2);
                                        vh1.imgItemVideoImg.setDrawingCacheEnabled(false);

                                        Intent share_intent = new Intent();
                                        share_intent.setAction(Intent.ACTION_SEND);

                                        if (!postDetails.api_type.equalsIgnoreCase("20") &&
                                                !postDetails.api_type.equalsIgnoreCase("14") &&
                                                !postDetails.api_type.equalsIgnoreCase("15") &&
                                                !postDetails.api_type.equalsIgnoreCase("16") &&
                                                !postDetails.api_type.equalsIgnoreCase("17") &&
                                                !postDetails.api_type.equalsIgnoreCase("18") &&
                                                !postDetails.api_type.equalsIgnoreCase("19")) {
                                            share_intent.putExtra(Intent.EXTRA_TEXT, "" + postDetails.video_url + "\n\n"
                                                    + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                                        } else {
                                            share_intent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n"
                                                    + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                                        }
                                        share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        share_intent.setType("image/*");

                                        share_intent.setPackage("com.whatsapp");
                                        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        try {
                                            context.startActivity(share_intent);
                                        } catch (Exception e) {
                                            Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                return true;

                            // The share is counted before the api_type test, so a linked video is
                            // counted here even though it only gets the unsupported-format toast.
                            case R.id.facebook:

                                int like = Integer.parseInt(postDetails.shares);
                                like = like + 1;
                                postDetails.shares = "" + like;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh1.txtShare.setText("" + postDetails.shares);

                                if (!postDetails.api_type.equalsIgnoreCase("20") &&
                                        !postDetails.api_type.equalsIgnoreCase("14") &&
                                        !postDetails.api_type.equalsIgnoreCase("15") &&
                                        !postDetails.api_type.equalsIgnoreCase("16") &&
                                        !postDetails.api_type.equalsIgnoreCase("17") &&
                                        !postDetails.api_type.equalsIgnoreCase("18") &&
                                        !postDetails.api_type.equalsIgnoreCase("19")) {
                                    // Direct files go to target 2, FACEBOOK.
                                    callShareLogicVideo(postDetails, 2);
                                } else {
                                    Toast.makeText(context, "Format not supported by Facebook", Toast.LENGTH_SHORT).show();
                                }
                                return true;

                            // Open share: direct files use target 3, OTHER_SHARE. Linked videos
                            // build the same cover-and-link intent as above but set no package, so
                            // the user picks the app.
                            case R.id.share:

                                int share_like = Integer.parseInt(postDetails.shares);
                                share_like = share_like + 1;
                                postDetails.shares = "" + share_like;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh1.txtShare.setText("" + postDetails.shares);

                                if (!postDetails.api_type.equalsIgnoreCase("20") &&
                                        !postDetails.api_type.equalsIgnoreCase("14") &&
                                        !postDetails.api_type.equalsIgnoreCase("15") &&
                                        !postDetails.api_type.equalsIgnoreCase("16") &&
                                        !postDetails.api_type.equalsIgnoreCase("17") &&
                                        !postDetails.api_type.equalsIgnoreCase("18") &&
                                        !postDetails.api_type.equalsIgnoreCase("19")) {
                                    callShareLogicVideo(postDetails, 3);
                                } else {

                                    try {
                                        vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                                        Bitmap b2 = vh1.imgItemVideoImg.getDrawingCache();
                                        Uri imageUri = getImageUri(b2);
                                        vh1.imgItemVideoImg.setDrawingCacheEnabled(false);

                                        Intent share_intent = new Intent();
                                        share_intent.setAction(Intent.ACTION_SEND);

                                        if (!postDetails.api_type.equalsIgnoreCase("20") &&
                                                !postDetails.api_type.equalsIgnoreCase("14") &&
                                                !postDetails.api_type.equalsIgnoreCase("15") &&
                                                !postDetails.api_type.equalsIgnoreCase("16") &&
                                                !postDetails.api_type.equalsIgnoreCase("17") &&
                                                !postDetails.api_type.equalsIgnoreCase("18") &&
                                                !postDetails.api_type.equalsIgnoreCase("19")) {
                                            share_intent.putExtra(Intent.EXTRA_TEXT, "" + postDetails.video_url + "\n\n"
                                                    + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                                        } else {
                                            share_intent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n"
                                                    + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                                        }
                                        share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        share_intent.setType("image/*");


                                        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        try {
                                            context.startActivity(share_intent);
                                        } catch (Exception e) {
                                            Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                return true;

                            // Returning false leaves any other menu item to other handlers.
                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });

        // The outline icon and a false flag are set first, because a recycled holder may still
        // show the previous post's state. The loop below switches both on if this post's id is
        // found in the list.
        vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
        //Check if in favourite if yes set selected if not then let normal.
        postDetails.isFavourite = false;
        for (int i = 0; i < favouriteList.size(); i++) {
            // Ids are compared as integers, so "07" and "7" match; an id that is not a plain
            // integer makes parseInt throw NumberFormatException during the bind.
            if (Integer.parseInt(favouriteList.get(i).post_id)
                    ==
                    Integer.parseInt(postDetails.post_id)) {
                vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                postDetails.isFavourite = true;
            }
        }

        // Toggle: removes entries with a matching id or appends this post, flips the icon and the
        // flag, then saves the whole list. The list is shared, so rows bound later see the change.
        vh1.imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postDetails.isFavourite) {
                    // Means in favourite list remove from there
                    for (int i = 0; i < favouriteList.size(); i++) {
                        // Matches by parsed id, so entries are removed when their numbers are
                        // equal even if they are different objects.
                        if (Integer.parseInt(favouriteList.get(i).post_id)
                                ==
                                Integer.parseInt(postDetails.post_id)) {
                            favouriteList.remove(favouriteList.get(i));
                        }
                    }
                    vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                    postDetails.isFavourite = false;
                    Toast.makeText(context, "Post removed from favourite!", Toast.LENGTH_SHORT).show();

                } else {
                    // means not a favourite post so add to list
                    favouriteList.add(postDetails);
                    Toast.makeText(context, "Post Added to favourite", Toast.LENGTH_SHORT).show();
                    vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
                // Wraps the list in a FavouriteList for PrefUtils, which stores all favourites at
                // once after each toggle.
                FavouriteList favouriteListData = new FavouriteList();
                favouriteListData.postDetailsArrayList = favouriteList;
                PrefUtils.setFavourites(favouriteListData, context);
            }
        });

        // Comments open only after USER_STATUS confirms that the user is not blocked.
        vh1.llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Reading the logged-in user happens inside the try; if anything here throws,
                    // the catch sends the user to login with a fresh task stack.
                    doPostNetworkOperationUserStatus(view, PrefUtils.getUser(context).user_id, postDetails.post_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    // NEW_TASK together with CLEAR_TASK removes the existing activities, so login
                    // starts a new stack.
                    Intent i = new Intent(context, LoginOptionsActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(i);
                }
            }
        });
        vh1.txtComment.setText(postDetails.comments);

        // Tapping your own avatar or name opens MyProfileFragment inside this activity; any other
        // user opens OthersProfileActivity with that user's user_id.
        vh1.llUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The post's user_id is compared, ignoring case, with the stored user's id.
                    if (postDetails.user_id.equalsIgnoreCase(
                            PrefUtils.getUser(context).user_id)) {
                        MyProfileFragment fragment = MyProfileFragment.newInstance();
                        // Needs the context to be a FragmentActivity with a fragment_frame
                        // container. If the cast or anything else throws, the catch opens
                        // OthersProfileActivity instead, even for the user's own id.
                        FragmentTransaction fragmentTransaction =
                                ((FragmentActivity) context).getSupportFragmentManager()
                                        .beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        fragmentTransaction.replace(R.id.fragment_frame, fragment);
                        // Added to the back stack under "editprofile", so Back returns to this
                        // list.
                        fragmentTransaction.addToBackStack("editprofile");
                        fragmentTransaction.commit();
                    } else {
                        Intent i = new Intent(context, OthersProfileActivity.class);
                        i.putExtra("user_id", postDetails.user_id);
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Intent i = new Intent(context, OthersProfileActivity.class);
                    i.putExtra("user_id", postDetails.user_id);
                    context.startActivity(i);

                }
            }
        });

        // Only direct video files can be downloaded; linked videos hide the button.
        if (!postDetails.api_type.equalsIgnoreCase("20") &&
                !postDetails.api_type.equalsIgnoreCase("14") &&
                !postDetails.api_type.equalsIgnoreCase("15") &&
                !postDetails.api_type.equalsIgnoreCase("16") &&
                !postDetails.api_type.equalsIgnoreCase("17") &&
                !postDetails.api_type.equalsIgnoreCase("18") &&
                !postDetails.api_type.equalsIgnoreCase("19")) {

            vh1.imgDownload.setVisibility(View.VISIBLE);

            vh1.imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Spaces become %20 in the download URI, while the file name keeps the raw
                    // characters. For a video_url ending in /media/clip one.mp4 and post_id 42,
                    // split is "clip one.mp4" and the saved name is "42_clip one.mp4".
                    Uri uri = Uri.parse(postDetails.video_url.replace(" ", "%20"));
                    String split = postDetails.video_url
                            .substring(postDetails.video_url
                                    .lastIndexOf("/") + 1, postDetails.video_url.length());
                    // The existence check builds the same path DownloadData writes to: public
                    // Downloads, the app folder, the video subfolder, then the post id, an
                    // underscore and the name.
                    String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    String Video_full_path = "" + postDetails.post_id + "_" + split;

                    File checkDir = new File(root + "/sawariya_seth/video/" + Video_full_path);

                    // If the file already exists, nothing is downloaded again and the user is told
                    // where it is.
                    if (checkDir.exists()) {
                        Toast.makeText(context, "File Already downloaded and saved in your download folder.", Toast.LENGTH_SHORT).show();
                    } else {
                        // Without both storage permissions, checkPermission opens the app settings
                        // and returns false, so the user must grant them and tap again.
                        if (checkPermission()) {

                            // Stored as plain_downloaded, so completion shows the toast but starts
                            // no share.
                            plain_downloaded = DownloadData(uri, postDetails.post_id, split, "video");
                        }
                    }
                }
            });
        } else {
            vh1.imgDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when both write and read external storage are granted. Otherwise it opens
     * this app's details screen in system settings and returns false; it does not show the runtime
     * permission dialog.
     */
    public boolean checkPermission() {
        int result = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Intent intent = new Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the settings screen at this app.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
            return false;
        }
    }

    /**
     * Prepares a share of the post's video file for target from. It stores the pending post id,
     * target, file path and text, then either shares the saved file at once or queues its
     * download, whose completion triggers the share through downloadReceiver.
     */
    private void callShareLogicVideo(PostDetails postDetails, int from) {
        Uri uri = Uri.parse(postDetails.video_url.replace(" ", "%20"));
        String split = postDetails.video_url
                .substring(postDetails.video_url
                        .lastIndexOf("/") + 1, postDetails.video_url.length());

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String Video_full_path = "" + postDetails.post_id + "_" + split;


        // These fields are written before the file check because both outcomes read them:
        // callShareIntent now, or downloadReceiver later. A second share started before the
        // download finishes overwrites them.
        selected_postid = postDetails.post_id;
        selectedShareType = from;
        // For post_id 42 and a name of clip.mp4 the path ends in video/42_clip.mp4, the same file
        // DownloadData writes.
        selectedFilePath = root + "/sawariya_seth/video/" + Video_full_path;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
        File checkDir = new File(root + "/sawariya_seth/video/" + Video_full_path);

        // A file saved by an earlier download or share is reused without downloading it again.
        if (checkDir.exists()) {
            callShareIntent();
        } else {
            if (checkPermission()) {
                // Stored as file_downloaded, so its completion starts the share. Without
                // permission nothing is queued, and the pending fields stay set until the next
                // share overwrites them.
                file_downloaded = DownloadData(uri, postDetails.post_id, split, "video");
            }
        }
    }

    /**
     * Same flow as the video share, but for audio_url, saved under the audio subfolder. The audio
     * row's menu calls it with WHATSAPP or OTHER_SHARE.
     */
    private void callShareLogicAudio(PostDetails postDetails, int from) {
        Uri uri = Uri.parse(postDetails.audio_url.replace(" ", "%20"));
        String split = postDetails.audio_url
                .substring(postDetails.audio_url
                        .lastIndexOf("/") + 1, postDetails.audio_url.length());

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String Video_full_path = "" + postDetails.post_id + "_" + split;


        selected_postid = postDetails.post_id;
        selectedShareType = from;
        // Must match the audio path built by the audio row's download button and by DownloadData,
        // or an existing file would not be found.
        selectedFilePath = root + "/sawariya_seth/audio/" + Video_full_path;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
        File checkDir = new File(root + "/sawariya_seth/audio/" + Video_full_path);

        if (checkDir.exists()) {
            callShareIntent();
        } else {
            if (checkPermission()) {
                file_downloaded = DownloadData(uri, postDetails.post_id, split, "audio");
            }
        }
    }

    /**
     * Image version of the flow, using image_large and the image subfolder. The image row calls it
     * only when image_large names a jpg, jpeg or png.
     */
    private void callShareLogicImage(PostDetails postDetails, int from) {
        Uri uri = Uri.parse(postDetails.image_large.replace(" ", "%20"));
        String split = postDetails.image_large
                .substring(postDetails.image_large
                        .lastIndexOf("/") + 1, postDetails.image_large.length());

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String Video_full_path = "" + postDetails.post_id + "_" + split;

        selected_postid = postDetails.post_id;
        selectedShareType = from;
        // For image_large ending in /uploads/cat.jpg and post_id 9, this ends in image/9_cat.jpg.
        selectedFilePath = root + "/sawariya_seth/image/" + Video_full_path;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
        File checkDir = new File(root + "/sawariya_seth/image/" + Video_full_path);

        if (checkDir.exists()) {
            callShareIntent();
        } else {
            if (checkPermission()) {
                file_downloaded = DownloadData(uri, postDetails.post_id, split, "image");
            }
        }
    }

    /**
     * GIF version of the flow, using the gif URL and the gif subfolder; the file name is the last
     * path segment of that URL.
     */
    private void callShareLogicGIF(PostDetails postDetails, int from) {
        Uri uri = Uri.parse(postDetails.gif.replace(" ", "%20"));
        String split = postDetails.gif
                .substring(postDetails.gif
                        .lastIndexOf("/") + 1, postDetails.gif.length());

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String Video_full_path = "" + postDetails.post_id + "_" + split;


        selected_postid = postDetails.post_id;
        selectedShareType = from;
        selectedFilePath = root + "/sawariya_seth/gif/" + Video_full_path;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
        File checkDir = new File(root + "/sawariya_seth/gif/" + Video_full_path);

        if (checkDir.exists()) {
            callShareIntent();
        } else {
            if (checkPermission()) {
                file_downloaded = DownloadData(uri, postDetails.post_id, split, "gif");
            }
        }
    }


    /**
     * Sends the file at selectedFilePath with selectedPostContent through a chooser titled "Share
     * Using". It reads only the pending fields, so a callShareLogic method must have set them
     * first.
     */
    private void callShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // A wildcard type lets one intent carry video, audio, image or GIF files.
        shareIntent.setType("*/*");

        // relaxed VM policy so a file:// uri can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // setVmPolicy replaces the policy for the whole process, and the new policy stays in place
        // after this method returns.
        StrictMode.setVmPolicy(builder.build());
        // The file URI is built from the stored absolute path, the same path DownloadData writes
        // to.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(selectedFilePath)));

        // WHATSAPP and FACEBOOK narrow the intent to one package; OTHER_SHARE leaves it open, so
        // the chooser lists every app that accepts it.
        if (selectedShareType == WHATSAPP)
            shareIntent.setPackage("com.whatsapp");
        else if (selectedShareType == FACEBOOK)
            shareIntent.setPackage("com.facebook.katana");

        shareIntent.putExtra(Intent.EXTRA_TEXT, selectedPostContent);
        try {
            context.startActivity(Intent.createChooser(shareIntent, "Share Using"));
        } catch (Exception ex) {
            Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Binds an image row. A post whose image_large names no jpg, jpeg or png is shown as a text
     * post, with no picture, no download button, a 22 sp title and text-only shares. Otherwise the
     * picture loads through Fresco, and shares and downloads use the image file.
     */
    private void configureViewHolder2(final ViewHolder2 vh2, final int position) {
        final PostDetails postDetails = (PostDetails) postTypeList.get(position);

        // Resets to the outline icon and a false flag first, since the holder may have shown
        // another post before.
        vh2.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
        //Check if in favourite if yes set selected if not then let normal.
        postDetails.isFavourite = false;
        for (int i = 0; i < favouriteList.size(); i++) {
            // Both ids are parsed on each comparison, so this loop parses two strings per
            // favourite on every bind.
            if (Integer.parseInt(favouriteList.get(i).post_id)
                    ==
                    Integer.parseInt(postDetails.post_id)) {
                vh2.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                postDetails.isFavourite = true;
            }
        }

        // Removal goes by parsed id, and adding appends this same PostDetails object. Either way
        // the updated list is then written out through PrefUtils.
        vh2.imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postDetails.isFavourite) {
                    // Means in favourite list remove from there
                    for (int i = 0; i < favouriteList.size(); i++) {
                        if (Integer.parseInt(favouriteList.get(i).post_id)
                                ==
                                Integer.parseInt(postDetails.post_id)) {
                            favouriteList.remove(favouriteList.get(i));
                        }
                    }
                    vh2.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                    postDetails.isFavourite = false;
                    Toast.makeText(context, "Post removed from favourite!", Toast.LENGTH_SHORT).show();

                } else {
                    // means not a favourite post so add to list
                    favouriteList.add(postDetails);
                    Toast.makeText(context, "Post Added to favourite", Toast.LENGTH_SHORT).show();
                    vh2.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
                FavouriteList favouriteListData = new FavouriteList();
                favouriteListData.postDetailsArrayList = favouriteList;
                PrefUtils.setFavourites(favouriteListData, context);

            }
        });
        // The avatar load has its own try, so if it throws the exception is printed and the
        // picture and text still bind.
        try {

            ImageRequest imageRequest =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(postDetails.image))
                            .setProgressiveRenderingEnabled(true)
                            .build();

            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo != null) {
                                imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if (imageInfo != null) {
                                imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(vh2.imgUser.getController())
                    .build();
            vh2.imgUser.setController(draweeController);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(postDetails.image_large))
                        .setProgressiveRenderingEnabled(true)
                        .build();


        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo != null) {
                            // Same aspect-ratio step as the video cover; a 600 by 800 picture
                            // gives 0.75, so the view becomes taller than it is wide.
                            vh2.imgItem.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                            imageInfo.getQualityInfo();
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        if (imageInfo != null) {
                            vh2.imgItem.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                            imageInfo.getQualityInfo();
                        }
                    }
                })
                .setOldController(vh2.imgItem.getController())
                .build();
        vh2.imgItem.setController(draweeController);

        CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
        circleProgressBarDrawable.setColor(context.getResources().getColor(R.color.colorPrimary));

        circleProgressBarDrawable.setBarWidth(10);
        vh2.imgItem.getHierarchy().setProgressBarImage(circleProgressBarDrawable);

        // A substring test on the whole URL, so "photo.png" and "x.jpg?size=2" both count as
        // images, while a URL with none of the three strings is drawn as text only.
        if (!postDetails.image_large.contains("jpg") &&
                !postDetails.image_large.contains("jpeg") &&
                !postDetails.image_large.contains("png")) {
            vh2.imgItem.setVisibility(View.GONE);
            vh2.imgDownload.setVisibility(View.GONE);
            // The size is in scaled pixels; the else branch restores the layout's size.
            vh2.txtTitle.setTextSize(22.0f);
        } else {
            // Images restore visibility and the layout's own title size, which a recycled
            // text-post holder may have changed.
            vh2.imgItem.setVisibility(View.VISIBLE);
            vh2.imgDownload.setVisibility(View.VISIBLE);
            vh2.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh2.defaultTitleSize);
        }

        // If reading the name throws, the exception is printed and binding carries on with the
        // next fields.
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

        // An empty image_large hides the picture. Title and description are hidden when empty and
        // shown again otherwise, so recycled holders do not keep an earlier post's state.
        if (postDetails.image_large.length() == 0) {
            vh2.imgItem.setVisibility(View.GONE);
        }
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


        // Both branches count the share first. Text posts send title, description and share line
        // as plain text to the com.whatsapp package through a chooser; image posts share the saved
        // image file with target 1.
        vh2.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!postDetails.image_large.contains("jpg") &&
                        !postDetails.image_large.contains("jpeg") &&
                        !postDetails.image_large.contains("png")) {
                    int share = Integer.parseInt(postDetails.shares);
                    share = share + 1;
                    postDetails.shares = "" + share;
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh2.txtShare.setText("" + postDetails.shares);

                    String SHARE = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);

                    Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, SHARE);
                    try {
                        context.startActivity(Intent.createChooser(whatsappIntent, "Share using"));
                    } catch (Exception ex) {
                        Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    int share = Integer.parseInt(postDetails.shares);
                    share = share + 1;
                    postDetails.shares = "" + share;
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh2.txtShare.setText("" + postDetails.shares);

                    callShareLogicImage(postDetails, 1);
                }
            }
        });

        // Like tap: adds one on screen and sends LIKE_POST; the reply is only logged.
        vh2.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int like = Integer.parseInt(postDetails.likes);
                like = like + 1;
                postDetails.likes = "" + like;
                doPostNetworkOperationLike(postDetails.post_id);
                vh2.txtLike.setText("" + postDetails.likes);
            }
        });
        // Tapping the picture opens VideoGIFImageActivity with type "image", the title, date,
        // description and image_large; the title tap below sends the same extras.
        vh2.imgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, VideoGIFImageActivity.class);
                i.putExtra("type", "image");
                i.putExtra("title", postDetails.title);
                i.putExtra("date", postDetails.created_at);
                i.putExtra("description", postDetails.description);
                i.putExtra("image_large", postDetails.image_large);
                context.startActivity(i);
            }
        });

        vh2.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, VideoGIFImageActivity.class);
                i.putExtra("type", "image");
                i.putExtra("title", postDetails.title);
                i.putExtra("date", postDetails.created_at);
                i.putExtra("description", postDetails.description);
                i.putExtra("image_large", postDetails.image_large);
                context.startActivity(i);
            }
        });
        // Same menu as the video row, with the format test based on image_large instead of
        // api_type.
        vh2.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, vh2.imgReportAbuse);
                if (isFromMyProfile) {
                    popup.getMenuInflater().inflate(R.menu.menu_more_profile, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                if (isFromMyProfile) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Delete this post?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationDeletePost(postDetails.post_id, position);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    //  Action for 'NO' Button
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.setTitle("Delete Post");
                                    alert11.show();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    //  Action for 'NO' Button
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.setTitle("Report Abuse");
                                    alert11.show();
                                }
                                return true;
                            // For text posts the whatsapp item opens com.whatsapp directly without
                            // a chooser; image posts go through callShareLogicImage with target 1.
                            case R.id.whatsapp:

                                if (!postDetails.image_large.contains("jpg") &&
                                        !postDetails.image_large.contains("jpeg") &&
                                        !postDetails.image_large.contains("png")) {

                                    int share = Integer.parseInt(postDetails.shares);
                                    share = share + 1;
                                    postDetails.shares = "" + share;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh2.txtShare.setText("" + postDetails.shares);

                                    String SHARE = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);

                                    Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    whatsappIntent.setType("text/plain");
                                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, SHARE);
                                    whatsappIntent.setPackage("com.whatsapp");
                                    try {
                                        context.startActivity(whatsappIntent);
                                    } catch (Exception ex) {
                                        Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // FOR IMAGES
                                    int share = Integer.parseInt(postDetails.shares);
                                    share = share + 1;
                                    postDetails.shares = "" + share;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh2.txtShare.setText("" + postDetails.shares);

                                    callShareLogicImage(postDetails, 1);
                                }

                                return true;

                            // Text posts get only a toast from the facebook item and no share is
                            // counted; image posts count the share and use target 2.
                            case R.id.facebook:

                                if (!postDetails.image_large.contains("jpg") &&
                                        !postDetails.image_large.contains("jpeg") &&
                                        !postDetails.image_large.contains("png")) {
                                    Toast.makeText(context, "Format not supported by Facebook", Toast.LENGTH_SHORT).show();
                                } else {
                                    // FOR IMAGES
                                    int like = Integer.parseInt(postDetails.shares);
                                    like = like + 1;
                                    postDetails.shares = "" + like;

                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh2.txtShare.setText("" + postDetails.shares);
                                    callShareLogicImage(postDetails, 2);
                                }

                                return true;

                            // Text posts open a text chooser open to any app; image posts share
                            // the file with target 3.
                            case R.id.share:
                                if (!postDetails.image_large.contains("jpg") &&
                                        !postDetails.image_large.contains("jpeg") &&
                                        !postDetails.image_large.contains("png")) {
                                    int share = Integer.parseInt(postDetails.shares);
                                    share = share + 1;
                                    postDetails.shares = "" + share;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh2.txtShare.setText("" + postDetails.shares);

                                    String SHARE = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);

                                    Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    whatsappIntent.setType("text/plain");
                                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, SHARE);
                                    try {
                                        context.startActivity(Intent.createChooser(whatsappIntent, "Share using"));
                                    } catch (Exception ex) {
                                        Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {


                                    // FOR IMAGES
                                    int share = Integer.parseInt(postDetails.shares);
                                    share = share + 1;
                                    postDetails.shares = "" + share;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh2.txtShare.setText("" + postDetails.shares);
                                    callShareLogicImage(postDetails, 3);
                                }

                                return true;

                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
        // Comments open only after USER_STATUS says the user is not blocked; any exception sends
        // the user to login.
        vh2.llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    doPostNetworkOperationUserStatus(view, PrefUtils.getUser(context).user_id, postDetails.post_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent i = new Intent(context, LoginOptionsActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(i);
                }
            }
        });

        // Your own user id opens MyProfileFragment; any other id, or any exception, opens
        // OthersProfileActivity.
        vh2.llUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (postDetails.user_id.equalsIgnoreCase(
                            PrefUtils.getUser(context).user_id)) {
                        MyProfileFragment fragment = MyProfileFragment.newInstance();
                        FragmentTransaction fragmentTransaction =
                                ((FragmentActivity) context).getSupportFragmentManager()
                                        .beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        fragmentTransaction.replace(R.id.fragment_frame, fragment);
                        fragmentTransaction.addToBackStack("editprofile");
                        fragmentTransaction.commit();
                    } else {
                        Intent i = new Intent(context, OthersProfileActivity.class);
                        i.putExtra("user_id", postDetails.user_id);
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Intent i = new Intent(context, OthersProfileActivity.class);
                    i.putExtra("user_id", postDetails.user_id);
                    context.startActivity(i);
                }
            }
        });

        // Saves image_large under the image subfolder unless that file already exists; completion
        // shows only a toast.
        vh2.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(postDetails.image_large.replace(" ", "%20"));
                String split = postDetails.image_large
                        .substring(postDetails.image_large
                                .lastIndexOf("/") + 1, postDetails.image_large.length());
                String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                String Video_full_path = "" + postDetails.post_id + "_" + split;

                File checkDir = new File(root + "/sawariya_seth/image/" + Video_full_path);

                if (checkDir.exists()) {
                    Toast.makeText(context, "File Already downloaded and saved in your download folder.", Toast.LENGTH_SHORT).show();
                } else {
                    if (checkPermission()) {

                        plain_downloaded = DownloadData(uri, postDetails.post_id, split, "image");
                    }
                }
            }
        });
    }

    /**
     * Binds a GIF row: avatar and counts, an animation that Fresco plays on its own, and handlers
     * like those of the image row. Each share path, from the button or the menu, counts the share
     * and then calls callShareLogicGIF with the matching target.
     */
    private void configureViewHolder3(final ViewHolder3 vh3, final int position) {
        final PostDetails postDetails = (PostDetails) postTypeList.get(position);

        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(postDetails.image))
                        .setProgressiveRenderingEnabled(true)
                        .build();

        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo != null) {
                            imageInfo.getQualityInfo();
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        if (imageInfo != null) {
                            imageInfo.getQualityInfo();
                        }
                    }
                })
                .setOldController(vh3.imgUser.getController())
                .build();
        vh3.imgUser.setController(draweeController);

        if (postDetails.username.length() > 0)
            vh3.txtUserName.setText(postDetails.username);
        else
            vh3.txtUserName.setText(postDetails.mobile);

        vh3.txtComment.setText(postDetails.comments);
        vh3.txtTime.setText(postDetails.created_at);
        vh3.txtTitle.setText(postDetails.title);
        vh3.txtLike.setText(postDetails.likes);
        vh3.txtShare.setText(postDetails.shares);

        // Progressive rendering affects progressive JPEGs; a GIF appears only once it has loaded.
        ImageRequest imageGifRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(postDetails.gif))
                        .setProgressiveRenderingEnabled(true)
                        .build();

        // The autoplay flag set on this builder starts the animation as soon as it is ready, with
        // no tap needed.
        DraweeController draweeGifController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageGifRequest)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo != null) {
                            vh3.imgItemGifImg.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                            imageInfo.getQualityInfo();
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        if (imageInfo != null) {
                            vh3.imgItemGifImg.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                            imageInfo.getQualityInfo();
                        }
                    }
                })
                .setOldController(vh3.imgItemGifImg.getController())
                .setAutoPlayAnimations(true)
                .build();
        vh3.imgItemGifImg.setController(draweeGifController);

        CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
        circleProgressBarDrawable.setColor(context.getResources().getColor(R.color.colorPrimary));

        circleProgressBarDrawable.setBarWidth(10);
        vh3.imgItemGifImg.getHierarchy().setProgressBarImage(circleProgressBarDrawable);

        vh3.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int share = Integer.parseInt(postDetails.shares);
                share = share + 1;
                postDetails.shares = "" + share;
                doPostNetworkOperationShare(postDetails.post_id);
                vh3.txtShare.setText("" + postDetails.shares);
                // Target 1 is WHATSAPP, so this button aims at that package.
                callShareLogicGIF(postDetails, 1);
            }
        });
        vh3.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int like = Integer.parseInt(postDetails.likes);
                like = like + 1;
                postDetails.likes = "" + like;
                doPostNetworkOperationLike(postDetails.post_id);
                vh3.txtLike.setText("" + postDetails.likes);
            }
        });

        // Tapping the animation opens VideoGIFImageActivity with type "gif" and the gif URL.
        vh3.imgItemGifImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, VideoGIFImageActivity.class);
                i.putExtra("type", "gif");
                i.putExtra("title", postDetails.title);
                i.putExtra("date", postDetails.created_at);
                i.putExtra("description", postDetails.description);
                i.putExtra("gif", postDetails.gif);
                context.startActivity(i);
            }
        });

        vh3.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, vh3.imgReportAbuse);
                if (isFromMyProfile) {
                    popup.getMenuInflater().inflate(R.menu.menu_more_profile, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                }


                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                if (isFromMyProfile) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Delete this post?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationDeletePost(postDetails.post_id, position);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    //  Action for 'NO' Button
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.setTitle("Delete Post");
                                    alert11.show();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    //  Action for 'NO' Button
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.setTitle("Report Abuse");
                                    alert11.show();
                                }
                                return true;
                            case R.id.whatsapp:

                                int share = Integer.parseInt(postDetails.shares);
                                share = share + 1;
                                postDetails.shares = "" + share;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh3.txtShare.setText("" + postDetails.shares);

                                callShareLogicGIF(postDetails, 1);
                                return true;

                            // The facebook item counts the share and uses target 2.
                            case R.id.facebook:

                                int like = Integer.parseInt(postDetails.shares);
                                like = like + 1;
                                postDetails.shares = "" + like;

                                doPostNetworkOperationShare(postDetails.post_id);
                                vh3.txtShare.setText("" + postDetails.shares);

                                callShareLogicGIF(postDetails, 2);

                                return true;

                            // The share item counts the share and uses target 3, so the chooser
                            // lists any app that accepts the file.
                            case R.id.share:

                                int share_like = Integer.parseInt(postDetails.shares);
                                share_like = share_like + 1;
                                postDetails.shares = "" + share_like;

                                doPostNetworkOperationShare(postDetails.post_id);
                                vh3.txtShare.setText("" + postDetails.shares);
                                callShareLogicGIF(postDetails, 3);

                                return true;

                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
        // Resets the favourite icon and flag before the lookup, as in the other rows.
        vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
        //Check if in favourite if yes set selected if not then let normal.
        postDetails.isFavourite = false;
        for (int i = 0; i < favouriteList.size(); i++) {
            if (Integer.parseInt(favouriteList.get(i).post_id)
                    ==
                    Integer.parseInt(postDetails.post_id)) {
                vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                postDetails.isFavourite = true;
            }
        }

        vh3.imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postDetails.isFavourite) {
                    // Means in favourite list remove from there
                    for (int i = 0; i < favouriteList.size(); i++) {
                        if (Integer.parseInt(favouriteList.get(i).post_id)
                                ==
                                Integer.parseInt(postDetails.post_id)) {
                            favouriteList.remove(favouriteList.get(i));
                        }
                    }
                    vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                    postDetails.isFavourite = false;
                    Toast.makeText(context, "Post removed from favourite!", Toast.LENGTH_SHORT).show();

                } else {
                    // means not a favourite post so add to list
                    favouriteList.add(postDetails);
                    Toast.makeText(context, "Post Added to favourite", Toast.LENGTH_SHORT).show();
                    vh3.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
                FavouriteList favouriteListData = new FavouriteList();
                favouriteListData.postDetailsArrayList = favouriteList;
                PrefUtils.setFavourites(favouriteListData, context);

            }
        });
        vh3.llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    doPostNetworkOperationUserStatus(view, PrefUtils.getUser(context).user_id, postDetails.post_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent i = new Intent(context, LoginOptionsActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(i);
                }
            }
        });
        vh3.llUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (postDetails.user_id.equalsIgnoreCase(
                            PrefUtils.getUser(context).user_id)) {
                        MyProfileFragment fragment = MyProfileFragment.newInstance();
                        FragmentTransaction fragmentTransaction =
                                ((FragmentActivity) context).getSupportFragmentManager()
                                        .beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        fragmentTransaction.replace(R.id.fragment_frame, fragment);
                        fragmentTransaction.addToBackStack("editprofile");
                        fragmentTransaction.commit();
                    } else {
                        Intent i = new Intent(context, OthersProfileActivity.class);
                        i.putExtra("user_id", postDetails.user_id);
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Intent i = new Intent(context, OthersProfileActivity.class);
                    i.putExtra("user_id", postDetails.user_id);
                    context.startActivity(i);
                }
            }
        });

        // Saves the gif under the gif subfolder unless it already exists; completion shows only a
        // toast.
        vh3.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(postDetails.gif.replace(" ", "%20"));
                String split = postDetails.gif
                        .substring(postDetails.gif
                                .lastIndexOf("/") + 1, postDetails.gif.length());

                String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                String Video_full_path = "" + postDetails.post_id + "_" + split;

                File checkDir = new File(root + "/sawariya_seth/gif/" + Video_full_path);

                if (checkDir.exists()) {
                    Toast.makeText(context, "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                } else {
                    if (checkPermission()) {

                        plain_downloaded = DownloadData(uri, postDetails.post_id, split, "gif");
                    }
                }
            }
        });
    }

    /**
     * Asks USER_STATUS about user_id and opens CommentsActivity for post_id unless the reply's
     * user_status is "0", in which case a blocked message is shown. Errors are only logged.
     */
    private void doPostNetworkOperationUserStatus(final View view, String user_id, final String post_id) {
        if (isNetworkConnected()) {
            JSONObject registrationObject = new JSONObject();
            try {
                // The id is sent as a string; a null user_id becomes "null" through the
                // concatenation.
                registrationObject.put("user_id", "" + user_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            new PostServiceCall(AppConstants.USER_STATUS, registrationObject) {

                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    // Gson maps the reply onto StatusModel; only user_status is read here.
                    StatusModel status = new GsonBuilder().create().fromJson(response, StatusModel.class);
                    // "0" is the blocked value; any other value opens comments.
                    if (status.user_status.equalsIgnoreCase("0")) {
                        Toast.makeText(context, "You are Blocked by the Admin.. Please contact Admin.", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent i = new Intent(context, CommentsActivity.class);
                        i.putExtra("post_id", "" + post_id);
                        context.startActivity(i);
                    }
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }

            }.call();
        } else {
            // isNetworkConnected only checks that an active network exists.
            Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds a text message row: avatar, name, counts, time, and the message, which is the post
     * title. Shares send text only and nothing is downloaded. The more menu sends to a fixed
     * package for whatsapp or facebook and through a chooser for share.
     */
    private void configureViewHolder4(ViewHolder4 vh4, int position) {
        final PostDetails postDetails = (PostDetails) postTypeList.get(position);


        vh4.txtShare.setText("" + postDetails.shares);

        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(postDetails.image))
                        .setProgressiveRenderingEnabled(true)
                        .build();

        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo != null) {
                            imageInfo.getQualityInfo();
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        if (imageInfo != null) {
                            imageInfo.getQualityInfo();
                        }
                    }
                })
                .setOldController(vh4.imgUser.getController())
                .build();
        vh4.imgUser.setController(draweeController);

        if (postDetails.username.length() > 0)
            vh4.txtUserName.setText(postDetails.username);
        else
            vh4.txtUserName.setText(postDetails.mobile);
        vh4.txtComment.setText(postDetails.comments);

        vh4.txtLike.setText(postDetails.likes);
        vh4.txtShare.setText(postDetails.shares);
        vh4.txtTime.setText(postDetails.created_at);
        vh4.txtMessage.setText(postDetails.title);

        vh4.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int like = Integer.parseInt(postDetails.likes);
                like = like + 1;
                postDetails.likes = "" + like;
                doPostNetworkOperationLike(postDetails.post_id);
                vh4.txtLike.setText("" + postDetails.likes);
            }
        });

        // Share button: counts the share, then sends the text through a chooser open to any app.
        vh4.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int like = Integer.parseInt(postDetails.shares);
                like = like + 1;
                postDetails.shares = "" + like;
                doPostNetworkOperationShare(postDetails.post_id);
                vh4.txtShare.setText("" + postDetails.shares);

                // Share text: title, description and the app's share line, separated by blank
                // lines.
                String SHARE = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);

                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, SHARE);
                try {
                    context.startActivity(Intent.createChooser(intent, "Share using"));
                } catch (Exception ex) {
                    Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Resets the favourite icon and flag before the id lookup, as in the other rows.
        vh4.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
        //Check if in favourite if yes set selected if not then let normal.
        postDetails.isFavourite = false;
        for (int i = 0; i < favouriteList.size(); i++) {
            if (Integer.parseInt(favouriteList.get(i).post_id)
                    ==
                    Integer.parseInt(postDetails.post_id)) {
                vh4.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                postDetails.isFavourite = true;
            }
        }

        vh4.imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postDetails.isFavourite) {
                    // Means in favourite list remove from there
                    for (int i = 0; i < favouriteList.size(); i++) {
                        if (Integer.parseInt(favouriteList.get(i).post_id)
                                ==
                                Integer.parseInt(postDetails.post_id)) {
                            favouriteList.remove(favouriteList.get(i));
                        }
                    }
                    vh4.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                    postDetails.isFavourite = false;
                    Toast.makeText(context, "Post removed from favourite!", Toast.LENGTH_SHORT).show();

                } else {
                    // means not a favourite post so add to list
                    favouriteList.add(postDetails);
                    Toast.makeText(context, "Post Added to favourite", Toast.LENGTH_SHORT).show();
                    vh4.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
                FavouriteList favouriteListData = new FavouriteList();
                favouriteListData.postDetailsArrayList = favouriteList;
                PrefUtils.setFavourites(favouriteListData, context);

            }
        });


        vh4.llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    doPostNetworkOperationUserStatus(view, PrefUtils.getUser(context).user_id, postDetails.post_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent i = new Intent(context, LoginOptionsActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(i);
                }
            }
        });

        vh4.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, vh4.imgReportAbuse);
                if (isFromMyProfile) {
                    popup.getMenuInflater().inflate(R.menu.menu_more_profile, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                }


                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                if (isFromMyProfile) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Delete this post?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationDeletePost(postDetails.post_id, position);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    //  Action for 'NO' Button
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.setTitle("Delete Post");
                                    alert11.show();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    //  Action for 'NO' Button
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.setTitle("Report Abuse");
                                    alert11.show();
                                }
                                return true;
                            // Counts the share and sends the text straight to com.whatsapp; a
                            // missing app is reported by the toast.
                            case R.id.whatsapp:
                                int share = Integer.parseInt(postDetails.shares);
                                share = share + 1;
                                postDetails.shares = "" + share;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh4.txtShare.setText("" + postDetails.shares);

                                String SHARE = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);

                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, SHARE);
                                intent.setPackage("com.whatsapp");
                                try {
                                    context.startActivity(intent);
                                } catch (Exception ex) {
                                    Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                }
                                return true;
                            // Counts the share and sends the same text straight to the
                            // com.facebook.katana package.
                            case R.id.facebook:
                                int like = Integer.parseInt(postDetails.shares);
                                like = like + 1;
                                postDetails.shares = "" + like;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh4.txtShare.setText("" + postDetails.shares);

                                SHARE = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);

                                Intent intent_v2 = new Intent(android.content.Intent.ACTION_SEND);
                                intent_v2.setType("text/plain");
                                intent_v2.putExtra(Intent.EXTRA_TEXT, SHARE);
                                intent_v2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent_v2.setPackage("com.facebook.katana");
                                try {
                                    context.startActivity(intent_v2);
                                } catch (Exception ex) {
                                    Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                }
                                return true;
                            // Counts the share and sends the text through a chooser with no
                            // package set.
                            case R.id.share:
                                int share_like = Integer.parseInt(postDetails.shares);
                                share_like = share_like + 1;
                                postDetails.shares = "" + share_like;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh4.txtShare.setText("" + postDetails.shares);

                                SHARE = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);

                                Intent intent_s = new Intent(android.content.Intent.ACTION_SEND);
                                intent_s.setType("text/plain");
                                intent_s.putExtra(Intent.EXTRA_TEXT, SHARE);

                                try {
                                    context.startActivity(Intent.createChooser(intent_s, "Share using"));
                                } catch (Exception ex) {
                                    Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
                                }
                                return true;

                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
        vh4.llUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (postDetails.user_id.equalsIgnoreCase(
                            PrefUtils.getUser(context).user_id)) {
                        MyProfileFragment fragment = MyProfileFragment.newInstance();
                        FragmentTransaction fragmentTransaction =
                                ((FragmentActivity) context).getSupportFragmentManager()
                                        .beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        fragmentTransaction.replace(R.id.fragment_frame, fragment);
                        fragmentTransaction.addToBackStack("editprofile");
                        fragmentTransaction.commit();
                    } else {
                        Intent i = new Intent(context, OthersProfileActivity.class);
                        i.putExtra("user_id", postDetails.user_id);
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Intent i = new Intent(context, OthersProfileActivity.class);
                    i.putExtra("user_id", postDetails.user_id);
                    context.startActivity(i);
                }
            }
        });
    }

    /**
     * Binds a feed row: title, date and a picture loaded from feed_url, the same URL a tap on the
     * row opens in a viewer the system picks. There are no counts or share actions, and the report
     * button opens the delete or report dialog directly, without a menu.
     */
    private void configureViewHolder5(ViewHolder5 holder, int position) {
        final PostDetails postDetails = (PostDetails) postTypeList.get(position);

        holder.txtFeedTitle.setText(postDetails.title);
        holder.txtFeedDate.setText(postDetails.created_at);

        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(postDetails.feed_url))
                        .setProgressiveRenderingEnabled(true)
                        .build();

        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo != null) {
                            imageInfo.getQualityInfo();
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        if (imageInfo != null) {
                            imageInfo.getQualityInfo();
                        }
                    }
                })
                .setOldController(holder.imgFeed.getController())
                .build();
        holder.imgFeed.setController(draweeController);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on the URL lets the system choose a browser or other handler.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(postDetails.feed_url));
                context.startActivity(i);
            }
        });
        holder.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromMyProfile) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you really want to Delete this post?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    doPostNetworkOperationDeletePost(postDetails.post_id, position);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    //  Action for 'NO' Button
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert11 = builder.create();
                    alert11.setTitle("Delete Post");
                    alert11.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    //  Action for 'NO' Button
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert11 = builder.create();
                    alert11.setTitle("Report Abuse");
                    alert11.show();
                }
            }
        });
    }

    /**
     * Binds an audio row: title, avatar, name and time, with play, download, profile and menu
     * handlers. Menu shares call callShareLogicAudio without counting a share, and the facebook
     * item shows only a toast.
     */
    private void configureViewHolder6(ViewHolder6 vh7, int position) {
        final PostDetails postDetails = (PostDetails) postTypeList.get(position);

        vh7.txtAudioTitle.setText(postDetails.title);

        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(postDetails.image))
                        .setProgressiveRenderingEnabled(true)
                        .build();

        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo != null) {
                            imageInfo.getQualityInfo();
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        if (imageInfo != null) {
                            imageInfo.getQualityInfo();
                        }
                    }
                })
                .setOldController(vh7.imgUser.getController())
                .build();
        vh7.imgUser.setController(draweeController);

        if (postDetails.username.length() > 0) {
            vh7.txtUserName.setText(postDetails.username);
        } else {
            vh7.txtUserName.setText(postDetails.mobile);
        }

        vh7.txtTime.setText(postDetails.created_at);

        vh7.imgPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayVideoActivity.class);
                // PlayVideoActivity receives the audio URL, with spaces as %20, under the "video"
                // extra.
                intent.putExtra("video", postDetails.audio_url.replace(" ", "%20"));
                context.startActivity(intent);
            }
        });

        vh7.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, vh7.imgReportAbuse);
                if (isFromMyProfile) {
                    popup.getMenuInflater().inflate(R.menu.menu_more_profile, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                }


                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                if (isFromMyProfile) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Delete this post?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationDeletePost(postDetails.post_id, position);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    //  Action for 'NO' Button
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.setTitle("Delete Post");
                                    alert11.show();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    //  Action for 'NO' Button
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.setTitle("Report Abuse");
                                    alert11.show();
                                }
                                return true;

                            case R.id.whatsapp:


                                // Shares the audio file to the WHATSAPP target, downloading it
                                // first if it is not already saved.
                                callShareLogicAudio(postDetails, WHATSAPP);
                                return true;

                            case R.id.facebook:
                                Toast.makeText(context, "Format not supported by Facebook", Toast.LENGTH_SHORT).show();

                                return true;

                            case R.id.share:
                                // OTHER_SHARE leaves the share open to any app that accepts the
                                // file.
                                callShareLogicAudio(postDetails, OTHER_SHARE);
                                return true;

                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
        // Saves audio_url under the audio subfolder unless that file already exists; completion
        // shows only a toast.
        vh7.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(postDetails.audio_url.replace(" ", "%20"));
                String split = postDetails.audio_url
                        .substring(postDetails.audio_url
                                .lastIndexOf("/") + 1, postDetails.audio_url.length());

                String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                String Audio_full_path = "" + postDetails.post_id + "_" + split;

                File checkDir = new File(root + "/sawariya_seth/audio/" + Audio_full_path);

                if (checkDir.exists()) {
                    Toast.makeText(context, "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                } else {
                    if (checkPermission()) {

                        plain_downloaded = DownloadData(uri, postDetails.post_id, split, "audio");
                    }
                }
            }
        });

        // Your own user id opens MyProfileFragment; any other id, or any exception, opens
        // OthersProfileActivity.
        vh7.llUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (postDetails.user_id.equalsIgnoreCase(
                            PrefUtils.getUser(context).user_id)) {
                        MyProfileFragment fragment = MyProfileFragment.newInstance();
                        FragmentTransaction fragmentTransaction =
                                ((FragmentActivity) context).getSupportFragmentManager()
                                        .beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        fragmentTransaction.replace(R.id.fragment_frame, fragment);
                        fragmentTransaction.addToBackStack("editprofile");
                        fragmentTransaction.commit();
                    } else {
                        Intent i = new Intent(context, OthersProfileActivity.class);
                        i.putExtra("user_id", postDetails.user_id);
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Intent i = new Intent(context, OthersProfileActivity.class);
                    i.putExtra("user_id", postDetails.user_id);
                    context.startActivity(i);
                }
            }
        });
    }

    /**
     * Saves the bitmap into the device's image media store under the title "Title" and returns the
     * URI that insertImage gives back; the share intents attach this URI. Each call adds another
     * image to the store.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Sends a report-abuse notification request with to_user_id set to "1" and contact_id set to
     * the post id; the reply is only logged.
     */
    private void doPostNetworkOperationNotification(String id) {
        if (isNetworkConnected()) {


            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("to_user_id", "1");
                registrationObject.put("contact_id", id);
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
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }

            }.call();
        } else {
            Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks DELETE_POST to remove post_id. When the trimmed response is "1", the row at position
     * leaves postTypeList and the list redraws; any other response only shows the server's
     * message.
     */
    private void doPostNetworkOperationDeletePost(String post_id, final int position) {
        if (isNetworkConnected()) {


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
                    StatusModel status = new GsonBuilder().create().fromJson(response, StatusModel.class);
                    if (status.response.trim().equalsIgnoreCase("1")) {
                        Toast.makeText(context, status.message, Toast.LENGTH_SHORT).show();
                        // Removing by index expects position to still point at this post; the full
                        // redraw afterwards moves the following rows up.
                        postTypeList.remove(position);
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, status.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }

            }.call();
        } else {
            Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports the post and then, whatever the status, sends the notification request and shows the
     * server's message.
     */
    private void doPostNetworkOperationReportAbuse(final String id) {
        if (isNetworkConnected()) {


            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            new PostServiceCall(AppConstants.REPORT_ABUSE, registrationObject) {

                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    StatusModel status = new GsonBuilder().create().fromJson(response, StatusModel.class);
                    // Called before the status is checked, so the notification is sent for both
                    // outcomes.
                    doPostNetworkOperationNotification(id);

                    if (status.response.trim().equalsIgnoreCase("1")) {
                        Toast.makeText(context, status.message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, status.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }

            }.call();
        } else {
            Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends LIKE_POST for post_id; the screen count has already been raised by the caller.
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
                    // The reply is parsed only so that its message can be logged.
                    ResponseDetailModel detail = new GsonBuilder().create().fromJson(response, ResponseDetailModel.class);
                    Log.e("message_like", "" + detail.message);
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }

            }.call();
        } else {
            Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends SHARE_POST for post_id; callers raise the shown count before calling.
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
                    // The reply is parsed only so that its message can be logged.
                    ResponseDetailModel model = new GsonBuilder().create().fromJson(response, ResponseDetailModel.class);
                    Log.e("message_share", "" + model.message);
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }

            }.call();
        } else {
            Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True whenever an active network exists, even one that is not yet connected. Each
     * doPostNetworkOperation method checks it before sending.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Shows a toast, makes sure the target folder exists, and queues the file with
     * DownloadManager. The file is saved in the public Downloads folder at sawariya_seth/folder/
     * post_id_filename. The returned id is what downloadReceiver compares against to decide
     * whether to act.
     */
    private long DownloadData(Uri uri, String post_id, String filename, String folder) {

        // The start toast uses the same top placement as the completion toast in downloadReceiver.
        Toast toast = Toast.makeText(context, "File Downloading...", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 25, 400);
        toast.show();

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // DownloadManager shows the title, here the file name, in its download notification, with
        // the app name as the description.
        request.setTitle(filename);

        request.setDescription(context.getString(R.string.app_name));

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        // mkdir creates only the last folder level, so the app folder under Downloads must already
        // exist for the media subfolder to be made here.
        File myDir = new File(root, "sawariya_seth" + File.separator + folder);
        if (!myDir.exists()) {
            myDir.mkdir();
        }

        // The destination follows the same post_id_filename pattern the existence checks build, so
        // a finished download is found by the next check and not downloaded again.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sawariya_seth" + File.separator + folder + File.separator + post_id + "_" + filename);
        // enqueue returns at once; the file arrives later, and ACTION_DOWNLOAD_COMPLETE carries
        // this id.
        long id = downloadManager.enqueue(request);
        return id;
    }

    /**
     * Requests the next page of results for keyword unless a request is in flight, the last page
     * number has reached postListTotal, or postListTotal is -2. On success it swaps the footer for
     * the new posts plus a new footer. Once the last page is reached, a further call removes the
     * footer instead.
     */
    public void loadMoreItems() {
        // With postListTotal 2 and lastProductId starting at -1, successive calls request pages 0,
        // 1 and 2. After page 2, lastProductId equals 2 and the next call takes the else branch.
        if (!isServiceCalled
                && lastProductId != postListTotal
                &&
                postListTotal != -2
        ) {
            isServiceCalled = true;
            // The page number advances before the request is known to succeed. After a failed
            // page, the error callback moves it back, so the next call asks for the same page.
            lastProductId = lastProductId + 1;
            try {
                registrationObject = new JSONObject();
                // Page number and keyword are both sent as strings; a null keyword is sent as
                // "null".
                registrationObject.put("page", "" + lastProductId);
                registrationObject.put("keyword", "" + keyword);
                Log.e("latest_request", registrationObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posts the body to apiUrl. Only the response and error overrides below clear
            // isServiceCalled.
            new PostServiceCall(apiUrl, registrationObject) {

                @Override
                public void response(String response) {
                    Log.e("response", "" + response);
                    postList = new GsonBuilder().create().fromJson(response, PostList.class);
                    // Removes the last entry, which should be the null footer, before appending,
                    // so the footer ends up last again once the page is added.
                    postTypeList.remove(postTypeList.size() - 1);
                    postTypeList.addAll(postList.postDetailsArrayList);
                    // A fresh null footer is added after each successful page; the else branch
                    // below is what finally removes it.
                    postTypeList.add(null);

                    // Raised by 10 per page, whatever the size of the page.
                    atPosition = atPosition + 10;
                    if (atPosition % 30 == 0) {
                        Log.e("atPosition", "" + atPosition);
                        callInterstialAd();
                    }

                    try {

                        // A full redraw; existing rows keep their positions because new rows only
                        // go on the end.
                        notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cleared last, after the list and footer have been updated.
                    isServiceCalled = false;
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                    // Moving the page back and clearing the flag lets the next scroll try the same
                    // page again.
                    lastProductId = lastProductId - 1;
                    isServiceCalled = false;
                }

            }.call();
        } else if (
                !isServiceCalled
                        && lastProductId == postListTotal
        ) {
            // Reached only when no request is running and the last requested page equals
            // postListTotal. A negative postListTotal leaves the list untouched. For zero or more,
            // the last entry is removed while it is still the loading row.
            if (postListTotal >= 0 && !postTypeList.isEmpty() && postTypeList.get(postTypeList.size() - 1) == null) {
                // drop the trailing loading placeholder
                try {
                    postTypeList.remove(postTypeList.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("yes", "error");
                }
            }
            // Redraws even when nothing was removed.
            try {
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for the null footer row; only its progress bar is used.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }


    /**
     * Holder for video rows, inflated from video_home_list_item. Views are looked up once here, so
     * each bind only sets content and listeners.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        SimpleDraweeView imgItemVideoImg;
        LinearLayout llLike;
        LinearLayout llShare;
        LinearLayout llUserProfile;
        SimpleDraweeView imgUser;
        TextView txtUserName;
        TextView txtTime;
        TextView txtTitle;
        TextView txtDescription;
        TextView txtLike;
        TextView txtComment;
        TextView txtShare;
        ImageView imgShare;
        ImageView imgMenu;
        ImageView imgLike;
        ImageView imgFavourite;
        LinearLayout llFollow;
        LinearLayout llComments;
        LinearLayout llFavourite;
        VideoView videoView;
        ImageView imgReportAbuse;
        TextView txtSharetxt;
        ImageView imgDownload;


        public ViewHolder1(View itemView) {
            super(itemView);

            imgItemVideoImg = (SimpleDraweeView) itemView.findViewById(R.id.imgItemVideoImg);
            imgUser = (SimpleDraweeView) itemView.findViewById(R.id.imgUser);
            llLike = (LinearLayout) itemView.findViewById(R.id.llLike);
            llShare = (LinearLayout) itemView.findViewById(R.id.llShare);
            llUserProfile = (LinearLayout) itemView.findViewById(R.id.llUserProfile);
            txtUserName = (TextView) itemView.findViewById(R.id.txtUserName);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            imgMenu = (ImageView) itemView.findViewById(R.id.imgMenu);
            imgLike = (ImageView) itemView.findViewById(R.id.imgLike);
            imgFavourite = (ImageView) itemView.findViewById(R.id.imgFavourite);
            imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
            txtSharetxt = (TextView) itemView.findViewById(R.id.txtSharetxt);
            txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
            txtLike = (TextView) itemView.findViewById(R.id.txtLike);
            txtComment = (TextView) itemView.findViewById(R.id.txtComment);
            txtShare = (TextView) itemView.findViewById(R.id.txtShare);
            llFollow = (LinearLayout) itemView.findViewById(R.id.llFollow);
            llComments = (LinearLayout) itemView.findViewById(R.id.llComments);
            llFavourite = (LinearLayout) itemView.findViewById(R.id.llFavourite);
            imgReportAbuse = (ImageView) itemView.findViewById(R.id.imgReportAbuse);
            imgDownload = (ImageView) itemView.findViewById(R.id.imgDownload);

        }
    }

    /**
     * Holder for image rows and text-only posts, inflated from image_home_list_item.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {

        SimpleDraweeView imgItem;
        SimpleDraweeView imgUser;
        ImageView imgReportAbuse;
        LinearLayout llUserProfile;
        LinearLayout llLike;
        LinearLayout llShare;
        TextView txtLike;
        TextView txtComment;
        ImageView imgShare;
        TextView txtShareText;
        LinearLayout llComments;
        ImageView imgFavourite;
        LinearLayout llFavourite;
        TextView txtShare;
        ImageView imgDownload;

        TextView txtUserName;
        TextView txtTime;
        TextView txtTitle;
        TextView txtDescription;
        /**
         * Title size in pixels as the layout set it, read once so configureViewHolder2 can restore
         * it after a text post has enlarged the title.
         */
        float defaultTitleSize;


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
            llComments = (LinearLayout) v.findViewById(R.id.llComments);
            imgFavourite = (ImageView) v.findViewById(R.id.imgFavourite);
            llFavourite = (LinearLayout) v.findViewById(R.id.llFavourite);
            txtShare = (TextView) v.findViewById(R.id.txtShare);
            imgDownload = (ImageView) v.findViewById(R.id.imgDownload);


            txtUserName = (TextView) v.findViewById(R.id.txtUserName);
            txtTime = (TextView) v.findViewById(R.id.txtTime);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            // Read straight after the lookup, before any bind can change the size.
            defaultTitleSize = txtTitle.getTextSize();
            txtDescription = (TextView) v.findViewById(R.id.txtDescription);

        }
    }

    /**
     * Holder for GIF rows, inflated from item_gif_view.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        ImageView imgReportAbuse;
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
        ImageView imgLike;
        ImageView imgFavourite;
        LinearLayout llComments;
        LinearLayout llFavourite;
        ImageView imgShare;
        TextView txtShare;
        GifView gifView;
        ImageView imgDownload;

        TextView txtShareCount;
        LinearLayout llFollow;
        ImageView imgMenu;

        public ViewHolder3(View itemView) {
            super(itemView);
            imgReportAbuse = (ImageView) itemView.findViewById(R.id.imgReportAbuse);
            imgItemGifImg = (SimpleDraweeView) itemView.findViewById(R.id.imgItemGifImg);
            imgUser = (SimpleDraweeView) itemView.findViewById(R.id.imgUser);
            llLike = (LinearLayout) itemView.findViewById(R.id.llLike);
            llShare = (LinearLayout) itemView.findViewById(R.id.llShare);
            llUserProfile = (LinearLayout) itemView.findViewById(R.id.llUserProfile);
            txtUserName = (TextView) itemView.findViewById(R.id.txtUserName);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtLike = (TextView) itemView.findViewById(R.id.txtLike);
            txtComment = (TextView) itemView.findViewById(R.id.txtComment);
            imgLike = (ImageView) itemView.findViewById(R.id.imgLike);
            imgFavourite = (ImageView) itemView.findViewById(R.id.imgFavourite);
            llComments = (LinearLayout) itemView.findViewById(R.id.llComments);
            llFavourite = (LinearLayout) itemView.findViewById(R.id.llFavourite);


            txtShareCount = (TextView) itemView.findViewById(R.id.txtShareCount);
            txtShare = (TextView) itemView.findViewById(R.id.txtShare);
            imgMenu = (ImageView) itemView.findViewById(R.id.imgMenu);
            imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
            llFollow = (LinearLayout) itemView.findViewById(R.id.llFollow);
            imgDownload = (ImageView) itemView.findViewById(R.id.imgDownload);

        }
    }

    /**
     * Holder for text message rows, inflated from messages_list_item_home.
     */
    public class ViewHolder4 extends RecyclerView.ViewHolder {
        LinearLayout llShare;
        TextView txtShare;
        ImageView imgShare;
        ImageView imgReportAbuse;
        LinearLayout llUserProfile;
        SimpleDraweeView imgUser;
        LinearLayout llLike;
        LinearLayout llComments;
        LinearLayout llFavourite;
        TextView txtLike;
        TextView txtComment;
        TextView txtShareCount;
        ImageView imgMenu;
        ImageView imgLike;
        ImageView imgFavourite;
        TextView txtUserName;
        TextView txtTime;
        TextView txtMessage;

        public ViewHolder4(View itemView) {
            super(itemView);

            llShare = (LinearLayout) itemView.findViewById(R.id.llShare);
            txtShare = (TextView) itemView.findViewById(R.id.txtShare);
            imgShare = (ImageView) itemView.findViewById(R.id.imgShare);

            imgReportAbuse = (ImageView) itemView.findViewById(R.id.imgReportAbuse);
            llUserProfile = (LinearLayout) itemView.findViewById(R.id.llUserProfile);
            imgUser = (SimpleDraweeView) itemView.findViewById(R.id.imgUser);
            llLike = (LinearLayout) itemView.findViewById(R.id.llLike);
            llComments = (LinearLayout) itemView.findViewById(R.id.llComments);
            llFavourite = (LinearLayout) itemView.findViewById(R.id.llFavourite);
            txtLike = (TextView) itemView.findViewById(R.id.txtLike);
            txtComment = (TextView) itemView.findViewById(R.id.txtComment);
            txtShareCount = (TextView) itemView.findViewById(R.id.txtShareCount);
            imgMenu = (ImageView) itemView.findViewById(R.id.imgMenu);
            imgLike = (ImageView) itemView.findViewById(R.id.imgLike);
            imgFavourite = (ImageView) itemView.findViewById(R.id.imgFavourite);
            txtUserName = (TextView) itemView.findViewById(R.id.txtUserName);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            txtMessage = (TextView) itemView.findViewById(R.id.txtMessage);
        }
    }

    /**
     * Holder for ad rows and for rows of unknown type; onBindViewHolder loads a new ad into it on
     * each bind.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        private AdView nativeExpressAdView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            // Looked up by the adViewValue id in native_express_ad_container.
            nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);
        }
    }

    /**
     * Holder for feed rows, inflated from item_list_feeds.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder {

        TextView txtFeedTitle;
        TextView txtFeedDate;
        SimpleDraweeView imgFeed;
        ImageView imgReportAbuse;

        public ViewHolder5(View view) {
            super(view);

            txtFeedTitle = (TextView) view.findViewById(R.id.txtFeedTitle);
            txtFeedDate = (TextView) view.findViewById(R.id.txtFeedDate);
            imgFeed = (SimpleDraweeView) view.findViewById(R.id.imgFeed);
            imgReportAbuse = (ImageView) view.findViewById(R.id.imgReportAbuse);
        }
    }

    /**
     * Holder for audio rows, inflated from audio_detailpage_list_item.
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

        public ViewHolder6(View itemView) {
            super(itemView);

            txtAudioTitle = (TextView) itemView.findViewById(R.id.txtAudioTitle);
            imgPlayButton = (ImageButton) itemView.findViewById(R.id.imgPlayButton);
            imgReportAbuse = (ImageView) itemView.findViewById(R.id.imgReportAbuse);
            imgUser = (SimpleDraweeView) itemView.findViewById(R.id.imgUser);
            txtUserName = (TextView) itemView.findViewById(R.id.txtUserName);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            imgDownload = (ImageView) itemView.findViewById(R.id.imgDownload);
            llUserProfile = (LinearLayout) itemView.findViewById(R.id.llUserProfile);
        }
    }
}
