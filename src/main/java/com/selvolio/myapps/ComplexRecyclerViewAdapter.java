/*
 * Renders a mixed social feed in a RecyclerView from postTypeList, where each entry is a
 * PostDetails post or a null loading footer. getItemViewType maps each post's post_type string to
 * a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the
 * holder to one of the configureViewHolder methods, which fill the views and wire clicks for
 * likes, shares, favourites, comments, profiles, menus and downloads. Counters change locally
 * first and are then posted to the server through PostServiceCall, while favourites are saved
 * through PrefUtils. Media sharing stores the chosen file, target and text in shared fields,
 * enqueues a DownloadManager job when the file is not yet on disk, and lets downloadReceiver
 * finish the share when that job completes. loadMoreItems fetches further pages from apiUrl and
 * keeps the null footer at the end of the list.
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
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.activities.CommentsActivity;
import com.selvolio.myapps.activities.LoginOptionsActivity;
import com.selvolio.myapps.activities.OthersProfileActivity;
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.VideoGIFImageActivity;
import com.selvolio.myapps.activities.common_activities.ExoPlayerWithContentActivity;
import com.selvolio.myapps.activities.common_activities.YoutubeVideoViewActivity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.CircleProgressBarDrawable;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.fragments.MyProfileFragment;
import com.selvolio.myapps.model.FavouriteList;
import com.selvolio.myapps.model.PostDetails;
import com.selvolio.myapps.model.PostList;
import com.selvolio.myapps.model.ResponseDetailModel;
import com.selvolio.myapps.model.StatusModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter keeps one Context for inflating, toasts, intents, dialogs and the download receiver;
 * profile clicks cast that Context to FragmentActivity, and when that cast throws, the catch opens
 * OthersProfileActivity instead.
 */
public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; post_type "1" through "7" map to the first seven in order, a null entry
     * maps to LOADING_PROGRESS, and any other post_type gives -1, which both switches send to
     * their default branch, the ad container.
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
     * Share target codes kept in selectedShareType; callShareIntent pins the intent to a package
     * for WHATSAPP and FACEBOOK and leaves OTHER_SHARE unpinned, so the chooser lists every app
     * that accepts the content.
     */
    private final int WHATSAPP = 1;
    private final int FACEBOOK = 2;
    private final int OTHER_SHARE = 3;

    /**
     * The pending share, written by the callShareLogic methods and read by callShareIntent, which
     * may run right away or later from downloadReceiver; since there is one set of these fields,
     * starting a second share before the first download finishes replaces the path, target and
     * text of the first.
     */
    String selectedFilePath;
    private int selectedShareType;
    private String selectedPostContent;


    /**
     * Backing list held by reference from the caller, so additions in loadMoreItems and removals
     * in doPostNetworkOperationDeletePost change the caller's list too; entries are PostDetails
     * objects, with null used as the loading footer.
     */
    List<Object> postTypeList;
    Context context;
    /**
     * Last page parsed in loadMoreItems; only its postDetailsArrayList is read, to append to
     * postTypeList.
     */
    PostList postList;
    /**
     * Scratch field written on each getItemViewType call; the configure methods declare their own
     * local postDetails, so this field only matters inside getItemViewType.
     */
    private PostDetails postDetails;

    /**
     * Set while a page request is in flight, so loadMoreItems neither starts a second request nor
     * trims the footer until the response or error callback clears it.
     */
    private boolean isServiceCalled = false;

    /**
     * Chosen by the caller: true makes the row menus use menu_more_profile and turns the complain
     * action into delete, false uses menu_more and report abuse. It is unboxed at every check, so
     * callers must pass a non-null value.
     */
    private Boolean isFromMyProfile;

    /**
     * Favourites shared with PrefUtils: the constructor swaps null for an empty list, binding
     * reads it to set each heart icon, and every favourite toggle edits it and saves the whole
     * list.
     */
    private ArrayList<PostDetails> favouriteList;
    /**
     * Request body for the latest page request, rebuilt on each call to loadMoreItems that passes
     * its gate.
     */
    JSONObject registrationObject;
    /**
     * Index of the last requested page; starting at -1 makes the first request ask for page 0.
     * Paging stops once it equals postListTotal, so a postListTotal of 3 allows pages 0 through 3.
     */
    int lastProductId = -1;
    /**
     * Endpoint supplied by the caller and used for every page request in loadMoreItems.
     */
    private String apiUrl;
    /**
     * Last page index the server offers, compared with lastProductId in loadMoreItems; a value of
     * -2 blocks all page requests.
     */
    private int postListTotal;
    /**
     * Running count advanced by 10 for each loaded page; an interstitial ad is requested whenever
     * it reaches a multiple of 30, that is after the third, sixth and so on successful page.
     */
    int atPosition = 0;

    /**
     * DownloadManager ids: file_downloaded belongs to a download started for sharing, so its
     * completion triggers callShareIntent, while plain_downloaded belongs to a download-button job
     * whose completion only shows a toast. Both start at 0 and each new job of a kind replaces the
     * earlier id.
     */
    private long file_downloaded;
    private long plain_downloaded;
    /**
     * Id of the post whose share waits for a download; empty means no pending share. The receiver
     * shares only when it is non-empty, and callShareIntent clears it so one completion cannot
     * share twice.
     */
    private String selected_postid;
    private DownloadManager downloadManager;

    /**
     * Matches each completed download id against the two ids kept in this adapter, so completions
     * of other jobs are ignored.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //check if the broadcast message is for our Enqueued download
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Both kinds of job get the same long toast near the top of the screen, offset 25 px
            // right and 400 px down.
            if (referenceId == file_downloaded || referenceId == plain_downloaded) {
                Toast toast = Toast.makeText(context, "File Download Complete", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
                // Only the share download continues to callShareIntent, which reads
                // selectedFilePath and the other pending fields; those refer to the latest share
                // request, not necessarily to this download.
                if (referenceId == file_downloaded) {
                    if (selected_postid.length() > 0) {
                        callShareIntent();
                    }
                    // Cleared even when no share was pending, so a repeated broadcast for the same
                    // id shows the toast but shares nothing.
                    selected_postid = "";
                }
            }
        }
    };

    /**
     * Stores the list, context and flags, then registers downloadReceiver on the context; building
     * the adapter therefore has a side effect that onDetachedFromRecyclerView undoes.
     */
    public ComplexRecyclerViewAdapter(List<Object> postTypeList, Context context, ArrayList<PostDetails> favouriteList, int postListTotal, String apiUrl, Boolean isFromMyProfile) {
        this.postTypeList = postTypeList;
        this.context = context;
        this.isFromMyProfile = isFromMyProfile;
        this.favouriteList = favouriteList;
        // A null favourite list becomes an empty one so the favourite loops in binding can call
        // size() without a null check.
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
        this.selected_postid = "";
        try {
            // Registration failures are only printed; downloads then still land on disk, but
            // shares that wait for a completion never start.
            context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the receiver when the RecyclerView lets go of the adapter. Registration happens
     * only in the constructor, so an adapter attached again after this gets no download
     * completions.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example after a failed registration or a second detach; the catch
            // keeps that from crashing.
            context.unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.postTypeList.size();
    }


    /**
     * True only when an active network exists and is connected or connecting; used solely to gate
     * the interstitial, while the server calls use the looser isNetworkConnected.
     */
    public boolean isInternetAvailable() {
        boolean ret = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        ret = networkInfo != null && networkInfo.isConnectedOrConnecting();
        return ret;
    }

    /**
     * Builds a new interstitial each time, loads it, and shows it as soon as it loads; offline
     * nothing is requested, and since only onAdLoaded is handled, a failed load simply shows
     * nothing.
     */
    private void callInterstialAd() {
        if (isInternetAvailable()) {
            final InterstitialAd mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.full_screen_ad));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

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
     * Called by RecyclerView before creating or rebinding a holder for position; the result
     * decides which layout and which configure method the row gets.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            // The cast fails for any entry that is neither PostDetails nor null; the exception is
            // printed and postDetails keeps whatever the previous call stored, so that row gets
            // the previous row's type.
            postDetails = (PostDetails) postTypeList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int type = -1;
        // a null entry is the loading footer
        if (postDetails == null) {
            type = LOADING_PROGRESS;
        } else if (postDetails.post_type.equalsIgnoreCase("1")) {
            type = IMAGE;
        } else if (postDetails.post_type.equalsIgnoreCase("2")) {
            type = VIDEO;
        } else if (postDetails.post_type.equalsIgnoreCase("3")) {
            type = GIF;
        } else if (postDetails.post_type.equalsIgnoreCase("4")) {
            type = AD;
        } else if (postDetails.post_type.equalsIgnoreCase("5")) {
            type = MESSAGE;
        } else if (postDetails.post_type.equalsIgnoreCase("6")) {
            type = FEEDS;
        } else if (postDetails.post_type.equalsIgnoreCase("7")) {
            type = AUDIO;
        } else {
            type = -1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item layout params from the
        // RecyclerView while leaving the attach itself to RecyclerView.
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // Each case pairs a layout with the holder that looks up its view ids; a holder built on
        // the wrong layout would get null fields and fail when bound.
        switch (viewType) {
            case IMAGE:
                View v2 = mInflater.inflate(R.layout.image_home_list_item, parent, false);
                viewHolder = new ViewHolder2(v2);
                break;
            case VIDEO:
                View v1 = mInflater.inflate(R.layout.video_home_list_item, parent, false);
                viewHolder = new ViewHolder1(v1);
                break;
            case GIF:
                View itemView3 = mInflater.inflate(R.layout.item_gif_view, parent, false);
                viewHolder = new ViewHolder3(itemView3);
                break;
            case AD:
                View itemView = mInflater.inflate(R.layout.native_express_ad_container, parent, false);
                viewHolder = new NativeExpressAdViewHolder(itemView);
                break;
            case MESSAGE:
                View itemView4 = mInflater.inflate(R.layout.messages_list_item_home, parent, false);
                viewHolder = new ViewHolder4(itemView4);
                break;
            case FEEDS:
                View itemView5 = mInflater.inflate(R.layout.item_list_feeds, parent, false);
                viewHolder = new ViewHolder5(itemView5);
                break;
            case AUDIO:
                View itemView6 = mInflater.inflate(R.layout.audio_detailpage_list_item, parent, false);
                viewHolder = new ViewHolder6(itemView6);
                break;
            case LOADING_PROGRESS:
                View itemView7 = mInflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingViewHolder(itemView7);
                break;
            // Any unmatched type, including -1, gets the ad holder, which the default branch of
            // onBindViewHolder casts to.
            default:
                View itemView8 = mInflater.inflate(R.layout.native_express_ad_container, parent, false);
                viewHolder = new NativeExpressAdViewHolder(itemView8);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's own type rather than calling getItemViewType again, so each cast below
        // matches the holder that onCreateViewHolder built.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case IMAGE:
                configureViewHolder2((ViewHolder2) holder, position);
                break;
            case VIDEO:
                configureViewHolder1((ViewHolder1) holder, position);
                break;
            case GIF:
                configureViewHolder3((ViewHolder3) holder, position);
                break;
            case AD:
                NativeExpressAdViewHolder vh = (NativeExpressAdViewHolder) holder;
                // A fresh ad request is loaded on every bind, so scrolling an ad row back into
                // view loads another ad.
                AdRequest adRequest = new AdRequest.Builder().build();
                vh.nativeExpressAdView.loadAd(adRequest);
                Log.e("ad view", "yes");
                break;
            case MESSAGE:
                configureViewHolder4((ViewHolder4) holder, position);
                break;
            case FEEDS:
                configureViewHolder5((ViewHolder5) holder, position);
                break;
            case AUDIO:
                configureViewHolder6((ViewHolder6) holder, position);
                break;
            case LOADING_PROGRESS:
                LoadingViewHolder vh3 = (LoadingViewHolder) holder;
                // The footer only needs its spinner; it shows while loadMoreItems fetches, and the
                // null entry is removed when a response arrives or paging ends.
                vh3.progressBar.setIndeterminate(true);
                break;
            default:
                NativeExpressAdViewHolder vh1 = (NativeExpressAdViewHolder) holder;
                AdRequest adRequest1 = new AdRequest.Builder().build();
                vh1.nativeExpressAdView.loadAd(adRequest1);
                break;
        }
    }

    /**
     * Holder for the null footer entry; it only looks up the progress bar.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * The AdView looked up from R.id.adViewValue; onBindViewHolder loads ad requests into it
         * directly.
         */
        private AdView nativeExpressAdView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);
        }
    }

    /**
     * Holder for AUDIO rows, bound by configureViewHolder6; it has no like, comment, share-count
     * or favourite views.
     */
    public class ViewHolder6 extends RecyclerView.ViewHolder{
        SimpleDraweeView imgUser;
        ImageView imgReportAbuse;
        TextView txtAudioTitle;
        TextView txtUserName;
        TextView txtTime;
        ImageButton imgPlayButton;
        ImageView imgDownload;
        LinearLayout llUserProfile;

        public ViewHolder6(View itemView) {
            super(itemView);
            this.txtAudioTitle = itemView.findViewById(R.id.txtAudioTitle);
            this.imgPlayButton = itemView.findViewById(R.id.imgPlayButton);
            this.imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            this.imgUser = itemView.findViewById(R.id.imgUser);
            this.txtUserName = itemView.findViewById(R.id.txtUserName);
            this.txtTime = itemView.findViewById(R.id.txtTime);
            this.imgDownload = itemView.findViewById(R.id.imgDownload);
            this.llUserProfile = itemView.findViewById(R.id.llUserProfile);
        }
    }

    /**
     * Holder for FEEDS rows: a title, date, image and one menu icon, bound by
     * configureViewHolder5.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder {

        SimpleDraweeView imgFeed;
        TextView txtFeedTitle;
        TextView txtFeedDate;
        ImageView imgReportAbuse;

        public ViewHolder5(View itemView) {
            super(itemView);
            this.txtFeedTitle = itemView.findViewById(R.id.txtFeedTitle);
            this.txtFeedDate = itemView.findViewById(R.id.txtFeedDate);
            this.imgFeed = itemView.findViewById(R.id.imgFeed);
            this.imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
        }
    }

    /**
     * Holder for MESSAGE rows, bound by configureViewHolder4; the message text is shown in
     * txtMessage.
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
            this.llShare = itemView.findViewById(R.id.llShare);
            this.txtShare = itemView.findViewById(R.id.txtShare);
            this.imgShare = itemView.findViewById(R.id.imgShare);
            this.imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            this.llUserProfile = itemView.findViewById(R.id.llUserProfile);
            this.imgUser = itemView.findViewById(R.id.imgUser);
            this.llLike = itemView.findViewById(R.id.llLike);
            this.llComments = itemView.findViewById(R.id.llComments);
            this.llFavourite = itemView.findViewById(R.id.llFavourite);
            this.txtLike = itemView.findViewById(R.id.txtLike);
            this.txtComment = itemView.findViewById(R.id.txtComment);
            this.txtShareCount = itemView.findViewById(R.id.txtShareCount);
            this.imgMenu = itemView.findViewById(R.id.imgMenu);
            this.imgLike = itemView.findViewById(R.id.imgLike);
            this.imgFavourite = itemView.findViewById(R.id.imgFavourite);
            this.txtUserName = itemView.findViewById(R.id.txtUserName);
            this.txtTime = itemView.findViewById(R.id.txtTime);
            this.txtMessage = itemView.findViewById(R.id.txtMessage);

        }
    }

    /**
     * Binds a VIDEO row: loads the large image as a thumbnail and the avatar, fills text, and
     * wires playback, share, like, menu, favourite, comments, profile and download. Every listener
     * is set again on each bind, replacing the one from the holder's previous post, which is how a
     * recycled row acts on the right item.
     */
    private void configureViewHolder1(final ViewHolder1 vh1, int position) {
        // A final local copy captured by the listeners below; it shadows the postDetails field so
        // clicks act on this position's post rather than on whatever getItemViewType last stored.
        final PostDetails postDetails = (PostDetails) postTypeList.get(position);
        vh1.txtLike.setText(postDetails.likes);
        vh1.txtShare.setText(postDetails.shares);

        // Progressive rendering lets a progressive JPEG show in coarse passes while it downloads,
        // each pass firing onIntermediateImageSet.
        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(postDetails.image_large))
                .setProgressiveRenderingEnabled(true)
                .build();
        AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo == null) {
                            return;
                        }
                        // Sets the view's aspect ratio from the decoded image so its height
                        // follows its width; a 1280 by 720 thumbnail gives 1.78, and a view 360 px
                        // wide becomes about 203 px tall.
                        vh1.imgItemVideoImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        QualityInfo qualityInfo = imageInfo.getQualityInfo();
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        if (imageInfo == null) {
                            return;
                        }
                        vh1.imgItemVideoImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        QualityInfo qualityInfo = imageInfo.getQualityInfo();

                    }
                })
                .setOldController(vh1.imgItemVideoImg.getController())
                .build();
        // Passing the old controller lets Fresco reuse it for this recycled view, and
        // setController replaces the previous post's image.
        vh1.imgItemVideoImg.setController(controller1);

        // A circular progress indicator in colorPrimary with bar width 10 is drawn in place of the
        // thumbnail until it loads.
        CircleProgressBarDrawable drawable = new CircleProgressBarDrawable();
        drawable.setColor(context.getResources().getColor(R.color.colorPrimary));
        drawable.setBarWidth(10);
        vh1.imgItemVideoImg.getHierarchy().setProgressBarImage(drawable);

        // The avatar comes from postDetails.image; any exception while building the request, such
        // as from a null URL string, is printed and leaves the avatar with its previous content.
        try {
            final ImageRequest request1 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request1)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();

                        }
                    })
                    .setOldController(vh1.imgUser.getController())
                    .build();
            vh1.imgUser.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty username falls back to the mobile field as the author label.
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

        // Seven api_type values, 14 through 20, open YoutubeVideoViewActivity with video_url as
        // given; all others open ExoPlayerWithContentActivity with type "video" and the
        // description as well.
        vh1.imgItemVideoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14")
                        || postDetails.api_type.equalsIgnoreCase("15") || postDetails.api_type.equalsIgnoreCase("16")
                        || postDetails.api_type.equalsIgnoreCase("17") || postDetails.api_type.equalsIgnoreCase("18")
                        || postDetails.api_type.equalsIgnoreCase("19")) {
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

        // The share count rises locally and on the server before any share target is known, so it
        // counts taps, not completed shares; a failed server call leaves the local number raised.
        vh1.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts are strings: "12" parses to 12 and is stored back as "13"; a non-numeric
                // count throws NumberFormatException out of the click handler.
                int likeCount = Integer.parseInt(postDetails.shares);
                likeCount = likeCount + 1;
                postDetails.shares = "" + likeCount;
                doPostNetworkOperationShare(postDetails.post_id);
                vh1.txtShare.setText("" + postDetails.shares);

                // For those seven api_type values the thumbnail on screen is captured as a bitmap
                // and shared as an image together with a text link, instead of downloading the
                // video file.
                if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14")
                        || postDetails.api_type.equalsIgnoreCase("15") || postDetails.api_type.equalsIgnoreCase("16")
                        || postDetails.api_type.equalsIgnoreCase("17") || postDetails.api_type.equalsIgnoreCase("18")
                        || postDetails.api_type.equalsIgnoreCase("19")) {
                    try {
                        vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                        Bitmap b = vh1.imgItemVideoImg.getDrawingCache();
                        // getBitmapFromView redraws the view into a new bitmap and getImageUri
                        // saves it to MediaStore, returning a content URI other apps can open; the
                        // view must already be laid out, since a zero width or height makes bitmap
                        // creation throw, which the outer catch swallows.
                        Bitmap icon = getBitmapFromView(vh1.imgItemVideoImg);
                        Uri bmpUri = getImageUri(icon);
                        vh1.imgItemVideoImg.setDrawingCacheEnabled(false);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14")
                                || postDetails.api_type.equalsIgnoreCase("15") || postDetails.api_type.equalsIgnoreCase("16")
                                || postDetails.api_type.equalsIgnoreCase("17") || postDetails.api_type.equalsIgnoreCase("18")
                                || postDetails.api_type.equalsIgnoreCase("19")) {
                            // The text puts video_url after the watch-page prefix, then title,
                            // description and the app's share string, each separated by a blank
                            // line.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                        } else {
                            shareIntent.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                        }
                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        shareIntent.setType("image/*");
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // If that app is absent, startActivity throws ActivityNotFoundException
                        // and the user sees the toast instead.
                        try {
                            context.startActivity(shareIntent);
                        } catch (Exception e) {
                            Toast.makeText(context, "App not installed." + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            Log.e("error", e.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other videos go through callShareLogicVideo, which downloads the file if
                    // needed and shares it once the download finishes.
                    callShareLogicVideo(postDetails, WHATSAPP);
                }
            }
        });

        // Likes are not toggled: each tap adds one locally and posts another like, so three taps
        // show three more likes.
        vh1.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int likeCount = Integer.parseInt(postDetails.likes);
                likeCount = likeCount + 1;
                postDetails.likes = "" + likeCount;
                doPostNetworkOperationLike(postDetails.post_id);
                vh1.txtLike.setText("" + postDetails.likes);
            }
        });

        // The popup is inflated on each tap, from menu_more_profile on the profile screen and
        // menu_more elsewhere; complain means delete on the profile screen and report abuse
        // elsewhere.
        vh1.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PopupMenu popup = new PopupMenu(context, vh1.imgReportAbuse);
                if (isFromMyProfile) {
                    popup.getMenuInflater().inflate(R.menu.menu_more_profile, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                if (isFromMyProfile) {
                                    // Deletion asks first; with setCancelable(false) the dialog
                                    // cannot be dismissed by back or an outside touch, so the user
                                    // must pick Yes or No.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Delete this post?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    // position is the adapter index captured when this
                                                    // row was bound; the delete call removes that index
                                                    // from postTypeList once the server confirms.
                                                    doPostNetworkOperationDeletePost(postDetails.post_id, position);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Delete Post");
                                    alert.show();
                                } else {
                                    // Reporting also confirms first; Yes posts the report, and its
                                    // reply triggers a notification call.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Report Abuse");
                                    alert.show();
                                }
                                return true;
                            // Same counting and branching as the share button, but with no
                            // setPackage for the seven api_type values and OTHER_SHARE otherwise,
                            // so the system chooser lets the user pick any app.
                            case R.id.share:
                                int likeCount = Integer.parseInt(postDetails.shares);
                                likeCount = likeCount + 1;
                                postDetails.shares = "" + likeCount;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh1.txtShare.setText("" + postDetails.shares);

                                if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14")
                                        || postDetails.api_type.equalsIgnoreCase("15") || postDetails.api_type.equalsIgnoreCase("16")
                                        || postDetails.api_type.equalsIgnoreCase("17") || postDetails.api_type.equalsIgnoreCase("18")
                                        || postDetails.api_type.equalsIgnoreCase("19")) {

                                    try {
                                        vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                                        Bitmap b = vh1.imgItemVideoImg.getDrawingCache();
                                        Bitmap icon = getBitmapFromView(vh1.imgItemVideoImg);
                                        Uri bmpUri = getImageUri(icon);
                                        vh1.imgItemVideoImg.setDrawingCacheEnabled(false);
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14")
                                                || postDetails.api_type.equalsIgnoreCase("15") || postDetails.api_type.equalsIgnoreCase("16")
                                                || postDetails.api_type.equalsIgnoreCase("17") || postDetails.api_type.equalsIgnoreCase("18")
                                                || postDetails.api_type.equalsIgnoreCase("19")) {
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                                        } else {
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                                        }
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                        shareIntent.setType("image/*");
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        try {
                                            context.startActivity(shareIntent);
                                        } catch (Exception e) {
                                            Toast.makeText(context, "App not installed." + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                            Log.e("error", e.getMessage());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    callShareLogicVideo(postDetails, OTHER_SHARE);
                                }
                                return true;
                            // The share is counted before the type check, so the seven api_type
                            // values raise the count even though they only get the not-supported
                            // toast.
                            case R.id.facebook:
                                int likeCount1 = Integer.parseInt(postDetails.shares);
                                likeCount1 = likeCount1 + 1;
                                postDetails.shares = "" + likeCount1;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh1.txtShare.setText("" + postDetails.shares);

                                if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14")
                                        || postDetails.api_type.equalsIgnoreCase("15") || postDetails.api_type.equalsIgnoreCase("16")
                                        || postDetails.api_type.equalsIgnoreCase("17") || postDetails.api_type.equalsIgnoreCase("18")
                                        || postDetails.api_type.equalsIgnoreCase("19")) {
                                    Toast.makeText(context, "Format not supported by Facebook", Toast.LENGTH_SHORT).show();
                                } else {
                                    callShareLogicVideo(postDetails, FACEBOOK);
                                }
                                return true;
                            // Same as the share button: a pinned image share for the seven
                            // api_type values, otherwise a downloaded file pinned via WHATSAPP.
                            case R.id.whatsapp:
                                int likeCount2 = Integer.parseInt(postDetails.shares);
                                likeCount2 = likeCount2 + 1;
                                postDetails.shares = "" + likeCount2;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh1.txtShare.setText("" + postDetails.shares);

                                if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14")
                                        || postDetails.api_type.equalsIgnoreCase("15") || postDetails.api_type.equalsIgnoreCase("16")
                                        || postDetails.api_type.equalsIgnoreCase("17") || postDetails.api_type.equalsIgnoreCase("18")
                                        || postDetails.api_type.equalsIgnoreCase("19")) {
                                    try {
                                        // This branch does not toggle the drawing cache;
                                        // getBitmapFromView draws the view itself, so the captured
                                        // bitmap is the same.
                                        Bitmap icon = getBitmapFromView(vh1.imgItemVideoImg);
                                        Uri bmpUri = getImageUri(icon);
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14")
                                                || postDetails.api_type.equalsIgnoreCase("15") || postDetails.api_type.equalsIgnoreCase("16")
                                                || postDetails.api_type.equalsIgnoreCase("17") || postDetails.api_type.equalsIgnoreCase("18")
                                                || postDetails.api_type.equalsIgnoreCase("19")) {
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                                        } else {
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp));
                                        }
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                        shareIntent.setType("image/*");
                                        shareIntent.setPackage("com.whatsapp");
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        try {
                                            context.startActivity(shareIntent);
                                        } catch (Exception e) {
                                            Toast.makeText(context, "App not installed." + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                            Log.e("error", e.getMessage());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    callShareLogicVideo(postDetails, WHATSAPP);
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

        // Icon and flag are reset before the scan because holders are recycled and may still show
        // the last post's state. post_id values are compared as integers, so "07" and "7" count as
        // the same post.
        vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
        postDetails.isFavourite = false;
        for (int i = 0; i < favouriteList.size(); i++) {
            if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                postDetails.isFavourite = true;
            }
        }
        // Toggles the favourite, updates icon and flag, then wraps favouriteList in a
        // FavouriteList and saves it with PrefUtils, so the stored list matches the in-memory one
        // after every tap.
        vh1.imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postDetails.isFavourite) {
                    for (int i = 0; i < favouriteList.size(); i++) {
                        if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                            // Matching compares parsed post ids, then removal goes through
                            // remove(Object), which drops the first element equal to the matched
                            // one.
                            favouriteList.remove(favouriteList.get(i));
                        }
                    }
                    vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                    postDetails.isFavourite = false;
                    Toast.makeText(context, "Post removed from favourite!", Toast.LENGTH_SHORT).show();
                } else {
                    // Adds this PostDetails object itself, so later changes to its counts or
                    // isFavourite flag appear in the saved list the next time it is written.
                    favouriteList.add(postDetails);
                    Toast.makeText(context, "Post Added to favourite", Toast.LENGTH_SHORT).show();
                    vh1.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
                FavouriteList myFavouriteList = new FavouriteList();
                myFavouriteList.postDetailsArrayList = favouriteList;
                PrefUtils.setFavourites(myFavouriteList, context);
            }
        });


        // Before opening comments the server is asked about the current user's status; any
        // exception while reading the stored user sends the user to LoginOptionsActivity on a
        // cleared task.
        vh1.llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("view 1", "comment");
                try {
                    doPostNetworkOperationUserStatus(view, PrefUtils.getUser(context).user_id, postDetails.post_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(context, LoginOptionsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // CLEAR_TASK takes effect only together with NEW_TASK: combined they finish
                    // every activity in the task, so back cannot return to the feed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
        });
        vh1.txtComment.setText(postDetails.comments);

        // A tap on the author opens MyProfileFragment in fragment_frame when the post belongs to
        // the stored user, or OthersProfileActivity otherwise.
        vh1.llUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(context).user_id)) {
                        MyProfileFragment fragment = MyProfileFragment.newInstance();
                        // If this cast or the stored-user lookup throws, the catch opens
                        // OthersProfileActivity even for the user's own post.
                        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        fragmentTransaction.replace(R.id.fragment_frame, fragment);
                        // Added to the back stack so back returns to the feed instead of leaving
                        // the activity.
                        fragmentTransaction.addToBackStack("editprofile");
                        fragmentTransaction.commit();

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

        // The list repeats some values but still covers exactly 14 through 20; for those the
        // download icon is hidden and gets no new listener.
        if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14")
                || postDetails.api_type.equalsIgnoreCase("15") || postDetails.api_type.equalsIgnoreCase("16")
                || postDetails.api_type.equalsIgnoreCase("17") || postDetails.api_type.equalsIgnoreCase("18")
                || postDetails.api_type.equalsIgnoreCase("19") || postDetails.api_type.equalsIgnoreCase("15")
                || postDetails.api_type.equalsIgnoreCase("16") || postDetails.api_type.equalsIgnoreCase("17")
                || postDetails.api_type.equalsIgnoreCase("18") || postDetails.api_type.equalsIgnoreCase("19")) {
            vh1.imgDownload.setVisibility(View.GONE);
        } else {
            vh1.imgDownload.setVisibility(View.VISIBLE);
            vh1.imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Spaces in the URL are encoded as %20 for the request while the filename
                    // keeps them; for ".../my clip.mp4" and post 42 the local file is "42_my
                    // clip.mp4" in the app's video folder under Downloads, the same name
                    // DownloadData writes.
                    Uri uri2 = Uri.parse(postDetails.video_url.replace(" ", "%20"));
                    String filename1 = postDetails.video_url.substring(postDetails.video_url.lastIndexOf("/") + 1, postDetails.video_url.length());
                    String filePath1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    final String TEMP_FILE_NAME_2 = postDetails.post_id + "_" + filename1;
                    File file = new File(filePath1 + "/sawariya_seth/video/" + TEMP_FILE_NAME_2);
                    // An existing file stops a second download and only shows a toast.
                    if (file.exists()) {
                        Toast.makeText(context, "File Already downloaded and saved in your download folder.", Toast.LENGTH_SHORT).show();
                    } else {
                        // checkPermission returns false after opening the settings screen, so a
                        // user who grants access must tap download again.
                        if (checkPermission()) {
                            // Stored as plain_downloaded, so completion only toasts and does not
                            // start a share.
                            plain_downloaded = DownloadData(uri2, postDetails.post_id, filename1, "video");
                        }
                    }
                }
            });
        }
    }

    /**
     * Prepares a share of the post's video file: it records the target path, share type and text,
     * then shares at once if the file is already in Downloads, or enqueues it and leaves the share
     * to downloadReceiver.
     */
    private void callShareLogicVideo(PostDetails postDetails, int shareType) {
        Uri uri21 = Uri.parse(postDetails.video_url.replace(" ", "%20"));
        // filename is everything after the last '/'; a URL with no '/' gives lastIndexOf -1 and so
        // the whole string.
        String filename2 = postDetails.video_url.substring(postDetails.video_url.lastIndexOf("/") + 1, postDetails.video_url.length());
        String filePath2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        final String TEMP_FILE_NAME_3 = postDetails.post_id + "_" + filename2;
        // Pending state is set before the existence check so both the immediate and the delayed
        // path read the same values.
        selected_postid = postDetails.post_id;
        selectedShareType = shareType;
        selectedFilePath = filePath2 + "/sawariya_seth/video/" + TEMP_FILE_NAME_3;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
        File file1 = new File(selectedFilePath);
        if (file1.exists()) {
            callShareIntent();
        } else {
            if (checkPermission()) {
                // Stored as file_downloaded so the receiver recognises this job and calls
                // callShareIntent on completion; when permission is missing nothing is enqueued,
                // but selected_postid stays set.
                file_downloaded = DownloadData(uri21, postDetails.post_id, filename2, "video");
            }
        }
    }

    /**
     * Same flow as callShareLogicVideo for audio_url, using the audio folder and type "audio".
     */
    private void callShareLogicAudio(PostDetails postDetails, int shareType) {
        Uri uri21 = Uri.parse(postDetails.audio_url.replace(" ", "%20"));
        String filename2 = postDetails.audio_url.substring(postDetails.audio_url.lastIndexOf("/") + 1, postDetails.audio_url.length());
        String filePath2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        final String TEMP_FILE_NAME_3 = postDetails.post_id + "_" + filename2;
        selected_postid = postDetails.post_id;
        selectedShareType = shareType;
        selectedFilePath = filePath2 + "/sawariya_seth/audio/" + TEMP_FILE_NAME_3;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
        File file1 = new File(selectedFilePath);
        if (file1.exists()) {
            callShareIntent();
        } else {
            if (checkPermission()) {
                file_downloaded = DownloadData(uri21, postDetails.post_id, filename2, "audio");
            }
        }
    }

    /**
     * Same flow for image_large under the image folder; image rows use it when the URL passes the
     * picture check.
     */
    private void callShareLogicImage(PostDetails postDetails, int shareType) {
        Uri uri21 = Uri.parse(postDetails.image_large.replace(" ", "%20"));
        String filename2 = postDetails.image_large.substring(postDetails.image_large.lastIndexOf("/") + 1, postDetails.image_large.length());
        String filePath2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        final String TEMP_FILE_NAME_3 = postDetails.post_id + "_" + filename2;
        selected_postid = postDetails.post_id;
        selectedShareType = shareType;
        selectedFilePath = filePath2 + "/sawariya_seth/image/" + TEMP_FILE_NAME_3;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
        File fileImage = new File(selectedFilePath);
        if (fileImage.exists()) {
            callShareIntent();
        } else {
            if (checkPermission()) {
                file_downloaded = DownloadData(uri21, postDetails.post_id, filename2, "image");
            }
        }
    }

    /**
     * Needs both external storage permissions; otherwise it opens this app's details page in
     * system settings rather than showing a runtime permission dialog, and returns false.
     */
    public boolean checkPermission() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
        return false;
    }

    /**
     * Same flow for the gif URL under the gif folder; every GIF share target uses it, FACEBOOK
     * included.
     */
    private void callShareLogicGIF(PostDetails postDetails, int shareType) {
        Uri uri21 = Uri.parse(postDetails.gif.replace(" ", "%20"));
        String filename2 = postDetails.gif.substring(postDetails.gif.lastIndexOf("/") + 1, postDetails.gif.length());
        String filePath2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        final String TEMP_FILE_NAME_3 = postDetails.post_id + "_" + filename2;
        selected_postid = postDetails.post_id;
        selectedShareType = shareType;
        selectedFilePath = filePath2 + "/sawariya_seth/gif/" + TEMP_FILE_NAME_3;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
        File file1 = new File(selectedFilePath);
        if (file1.exists()) {
            callShareIntent();
        } else {
            if (checkPermission()) {
                file_downloaded = DownloadData(uri21, postDetails.post_id, filename2, "gif");
            }
        }
    }

    /**
     * Shares the file at selectedFilePath with the pending text through a chooser titled "Share
     * Using", narrowed to one app when a package is pinned.
     */
    private void callShareIntent() {
        // Cleared first so the receiver, which shares only when selected_postid is non-empty, does
        // not share this file again.
        selected_postid = "";
        // relaxed VM policy so a file:// uri can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // An empty VmPolicy replaces any stricter policy for the whole process, not only for this
        // intent.
        StrictMode.setVmPolicy(builder.build());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(selectedFilePath)));
        if (selectedShareType == WHATSAPP) {
            share.setPackage("com.whatsapp");
        } else if (selectedShareType == FACEBOOK) {
            share.setPackage("com.facebook.katana");
        }
        share.putExtra(Intent.EXTRA_TEXT, selectedPostContent);
        try {
            // With a package set, the chooser offers only that app; the catch turns a failed start
            // into a toast.
            context.startActivity(Intent.createChooser(share, "Share Using"));
        } catch (Exception e) {
            Toast.makeText(context, "App not installed." + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Binds an IMAGE row; these rows also carry text-only posts, told apart by whether image_large
     * contains jpg, jpeg or png, which decides visibility, title size and how each share works.
     */
    private void configureViewHolder2(final ViewHolder2 vh2, int position) {
        final PostDetails postDetails = (PostDetails) postTypeList.get(position);
        vh2.txtTitle.setText(postDetails.title);

        vh2.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
        postDetails.isFavourite = false;
        for (int i = 0; i < favouriteList.size(); i++) {
            if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                vh2.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                postDetails.isFavourite = true;
            }
        }
        vh2.imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postDetails.isFavourite) {
                    for (int i = 0; i < favouriteList.size(); i++) {
                        if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                            favouriteList.remove(favouriteList.get(i));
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
                FavouriteList myFavouriteList = new FavouriteList();
                myFavouriteList.postDetailsArrayList = favouriteList;
                PrefUtils.setFavourites(myFavouriteList, context);
            }
        });
        // Avatar request from postDetails.image, inside a try so a bad or null URL leaves the
        // avatar unchanged.
        try {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();

                        }
                    })
                    .setOldController(vh2.imgUser.getController())
                    .build();
            vh2.imgUser.setController(controller);
        } catch (Exception runtime) {
            runtime.printStackTrace();
        }
        try {
            ImageRequest request1 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request1)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            // Aspect ratio from the decoded picture, e.g. 800 by 1200 gives 0.67,
                            // so a view 360 px wide becomes 540 px tall.
                            vh2.imgItem.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            vh2.imgItem.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();

                        }
                    })
                    .setOldController(vh2.imgItem.getController())
                    .build();
            vh2.imgItem.setController(controller1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        CircleProgressBarDrawable drawable = new CircleProgressBarDrawable();
        drawable.setColor(context.getResources().getColor(R.color.colorPrimary));
        drawable.setBarWidth(10);
        vh2.imgItem.getHierarchy().setProgressBarImage(drawable);

        // The test is a substring match on the whole URL; a URL that fails it hides the picture
        // and the download icon and sets the title to 22 sp.
        if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
            vh2.imgItem.setVisibility(View.VISIBLE);
            vh2.imgDownload.setVisibility(View.VISIBLE);
            // titleTextSize holds the layout's size in pixels from holder creation, so restoring
            // it in px undoes the 22 sp set for a text-only post on a recycled holder.
            vh2.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh2.titleTextSize);
        } else {
            vh2.imgItem.setVisibility(View.GONE);
            vh2.imgDownload.setVisibility(View.GONE);
            // The one-argument overload takes scaled pixels, so text-only posts show their title
            // at 22 sp.
            vh2.txtTitle.setTextSize(22);
        }
        // An empty username shows the mobile field; an exception here, such as from a null
        // username, is printed and leaves the previous name.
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
        vh2.txtDescription.setText(postDetails.description);
        vh2.txtLike.setText(postDetails.likes);
        vh2.txtShare.setText(postDetails.shares);
        vh2.txtComment.setText(postDetails.comments);

        if (postDetails.image_large.length() == 0) {
            vh2.imgItem.setVisibility(View.GONE);
        }
        // Both branches are needed because a recycled holder may have hidden these views for an
        // earlier post.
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

        // For pictures the share goes through callShareLogicImage with WHATSAPP; for text-only
        // posts a text/plain intent is pinned to that app and wrapped in a chooser.
        vh2.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
                    int likeCount = Integer.parseInt(postDetails.shares);
                    likeCount = likeCount + 1;
                    postDetails.shares = "" + likeCount;
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh2.txtShare.setText("" + postDetails.shares);

                    callShareLogicImage(postDetails, WHATSAPP);
                } else {
                    int likeCount = Integer.parseInt(postDetails.shares);
                    likeCount = likeCount + 1;
                    postDetails.shares = "" + likeCount;
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh2.txtShare.setText("" + postDetails.shares);
                    // Shared text is title, description and the app's share string separated by
                    // blank lines.
                    String shareLinkText = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);

                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.setPackage("com.whatsapp");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareLinkText);
                    try {
                        context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
                    } catch (Exception e) {
                        Toast.makeText(context, "App not installed." + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        Log.e("error", e.getMessage());
                    }
                }
            }
        });

        vh2.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int likeCount = Integer.parseInt(postDetails.likes);
                likeCount = likeCount + 1;
                postDetails.likes = "" + likeCount;
                doPostNetworkOperationLike(postDetails.post_id);
                vh2.txtLike.setText("" + postDetails.likes);
            }
        });

        // Picture and title both open VideoGIFImageActivity in image mode with the post's text and
        // large image.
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

        vh2.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PopupMenu popup = new PopupMenu(context, vh2.imgReportAbuse);
                if (isFromMyProfile) {
                    popup.getMenuInflater().inflate(R.menu.menu_more_profile, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                if (isFromMyProfile) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Delete this post?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    doPostNetworkOperationDeletePost(postDetails.post_id, position);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Delete Post");
                                    alert.show();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Report Abuse");
                                    alert.show();
                                }
                                return true;
                            // Picture posts share the downloaded file through the chooser;
                            // text-only posts share their text through the chooser.
                            case R.id.share:
                                if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
                                    int likeCount = Integer.parseInt(postDetails.shares);
                                    likeCount = likeCount + 1;
                                    postDetails.shares = "" + likeCount;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh2.txtShare.setText("" + postDetails.shares);
                                    callShareLogicImage(postDetails, OTHER_SHARE);
                                } else {
                                    int likeCount = Integer.parseInt(postDetails.shares);
                                    likeCount = likeCount + 1;
                                    postDetails.shares = "" + likeCount;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh2.txtShare.setText("" + postDetails.shares);
                                    String shareLinkText = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
                                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareLinkText);
                                    try {
                                        context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
                                    } catch (Exception e) {
                                        Toast.makeText(context, "App not installed." + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                        Log.e("error", e.getMessage());
                                        Log.e("error", e.getMessage());
                                    }
                                }
                                return true;
                            // Text-only posts are refused for FACEBOOK before counting, so here
                            // the count rises only when a file share starts.
                            case R.id.facebook:
                                if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
                                    int likeCount = Integer.parseInt(postDetails.shares);
                                    likeCount = likeCount + 1;
                                    postDetails.shares = "" + likeCount;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh2.txtShare.setText("" + postDetails.shares);
                                    callShareLogicImage(postDetails, FACEBOOK);
                                } else {
                                    Toast.makeText(context, "Format not supported by Facebook", Toast.LENGTH_SHORT).show();
                                }
                                return true;
                            // Both branches count the share; picture posts go through the download
                            // flow, while text-only posts send text straight to the app with no
                            // chooser.
                            case R.id.whatsapp:
                                if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
                                    int likeCount = Integer.parseInt(postDetails.shares);
                                    likeCount = likeCount + 1;
                                    postDetails.shares = "" + likeCount;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh2.txtShare.setText("" + postDetails.shares);
                                    callShareLogicImage(postDetails, WHATSAPP);
                                } else {
                                    int likeCount = Integer.parseInt(postDetails.shares);
                                    likeCount = likeCount + 1;
                                    postDetails.shares = "" + likeCount;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    vh2.txtShare.setText("" + postDetails.shares);
                                    String shareLinkText = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
                                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareLinkText);
                                    sharingIntent.setPackage("com.whatsapp");
                                    try {
                                        context.startActivity(sharingIntent);
                                    } catch (Exception e) {
                                        Toast.makeText(context, "App not installed." + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                        Log.e("error", e.getMessage());
                                    }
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


        vh2.llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("view 2", "comment");
                try {
                    doPostNetworkOperationUserStatus(view, PrefUtils.getUser(context).user_id, postDetails.post_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(context, LoginOptionsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
        });

        vh2.llUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(context).user_id)) {
                        MyProfileFragment fragment = MyProfileFragment.newInstance();
                        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        fragmentTransaction.replace(R.id.fragment_frame, fragment);
                        fragmentTransaction.addToBackStack("editprofile");
                        fragmentTransaction.commit();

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
        // Same download path as video rows, under the image folder, with the job id kept as
        // plain_downloaded.
        vh2.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri2 = Uri.parse(postDetails.image_large.replace(" ", "%20"));
                String filename1 = postDetails.image_large.substring(postDetails.image_large.lastIndexOf("/") + 1, postDetails.image_large.length());
                String filePath1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                final String TEMP_FILE_NAME_2 = postDetails.post_id + "_" + filename1;
                File file = new File(filePath1 + "/sawariya_seth/image/" + TEMP_FILE_NAME_2);
                if (file.exists()) {
                    Toast.makeText(context, "File Already downloaded and saved in your download folder.", Toast.LENGTH_SHORT).show();
                } else {
                    if (checkPermission()) {
                        plain_downloaded = DownloadData(uri2, postDetails.post_id, filename1, "image");
                    }
                }
            }
        });
    }

    /**
     * Binds a GIF row: avatar, text, animated image, and the same set of listeners as a video row,
     * with shares and downloads going through the gif folder.
     */
    private void configureViewHolder3(final ViewHolder3 vh3, int position) {
        // Not declared final but never reassigned, so the listeners below can still capture it.
        PostDetails postDetails = (PostDetails) postTypeList.get(position);
        // Avatar failures here are swallowed without a log, leaving the previous avatar.
        try {
            final ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();

                        }
                    })
                    .setOldController(vh3.imgUser.getController())
                    .build();
            vh3.imgUser.setController(controller);

        } catch (RuntimeException e) {
        }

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
        // The GIF request is built outside any try, so a null gif string throws out of binding.
        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(postDetails.gif))
                .setProgressiveRenderingEnabled(true)
                .build();
        // setAutoPlayAnimations starts the animation as soon as the image is set, without waiting
        // for a tap.
        AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo == null) {
                            return;
                        }
                        vh3.imgItemGifImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        QualityInfo qualityInfo = imageInfo.getQualityInfo();
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        if (imageInfo == null) {
                            return;
                        }
                        vh3.imgItemGifImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        QualityInfo qualityInfo = imageInfo.getQualityInfo();
                    }
                })
                .setOldController(vh3.imgItemGifImg.getController())
                .build();
        vh3.imgItemGifImg.setController(controller1);
        CircleProgressBarDrawable drawable = new CircleProgressBarDrawable();
        drawable.setColor(context.getResources().getColor(R.color.colorPrimary));
        drawable.setBarWidth(10);
        vh3.imgItemGifImg.getHierarchy().setProgressBarImage(drawable);

        // The share button counts the share and shares the GIF file pinned via WHATSAPP,
        // downloading it first if needed.
        vh3.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int likeCount = Integer.parseInt(postDetails.shares);
                likeCount = likeCount + 1;
                postDetails.shares = "" + likeCount;
                doPostNetworkOperationShare(postDetails.post_id);
                vh3.txtShare.setText("" + postDetails.shares);
                callShareLogicGIF(postDetails, WHATSAPP);
            }
        });

        vh3.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int likeCount = Integer.parseInt(postDetails.likes);
                likeCount = likeCount + 1;
                postDetails.likes = "" + likeCount;
                doPostNetworkOperationLike(postDetails.post_id);
                vh3.txtLike.setText("" + postDetails.likes);
            }
        });

        // Tapping the GIF opens VideoGIFImageActivity in gif mode with the gif URL instead of
        // image_large.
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

        vh3.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PopupMenu popup = new PopupMenu(context, vh3.imgReportAbuse);
                if (isFromMyProfile) {
                    popup.getMenuInflater().inflate(R.menu.menu_more_profile, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                if (isFromMyProfile) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Delete this post?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    doPostNetworkOperationDeletePost(postDetails.post_id, position);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Delete Post");
                                    alert.show();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Report Abuse");
                                    alert.show();
                                }
                                return true;
                            case R.id.share:
                                int likeCount = Integer.parseInt(postDetails.shares);
                                likeCount = likeCount + 1;
                                postDetails.shares = "" + likeCount;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh3.txtShare.setText("" + postDetails.shares);
                                callShareLogicGIF(postDetails, OTHER_SHARE);
                                return true;
                            // GIFs use the file flow for FACEBOOK too, while video and image rows
                            // refuse some posts for that target.
                            case R.id.facebook:
                                int likeCount1 = Integer.parseInt(postDetails.shares);
                                likeCount1 = likeCount1 + 1;
                                postDetails.shares = "" + likeCount1;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh3.txtShare.setText("" + postDetails.shares);
                                callShareLogicGIF(postDetails, FACEBOOK);
                                return true;
                            case R.id.whatsapp:
                                int likeCount2 = Integer.parseInt(postDetails.shares);
                                likeCount2 = likeCount2 + 1;
                                postDetails.shares = "" + likeCount2;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh3.txtShare.setText("" + postDetails.shares);
                                callShareLogicGIF(postDetails, WHATSAPP);
                                return true;
                            default:
                                return false;
                        }
                    }
                });

                popup.show();
            }
        });

        // Same recycled-holder reset and integer post id scan as the other rows.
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
            public void onClick(View view) {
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
                FavouriteList myFavouriteList = new FavouriteList();
                myFavouriteList.postDetailsArrayList = favouriteList;
                PrefUtils.setFavourites(myFavouriteList, context);
            }
        });

        vh3.llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("view 3", "comment");
                try {
                    doPostNetworkOperationUserStatus(view, PrefUtils.getUser(context).user_id, postDetails.post_id);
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
            public void onClick(View view) {
                try {
                    if (postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(context).user_id)) {
                        MyProfileFragment fragment = MyProfileFragment.newInstance();
                        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        fragmentTransaction.replace(R.id.fragment_frame, fragment);
                        fragmentTransaction.addToBackStack("editprofile");
                        fragmentTransaction.commit();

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
        // GIF downloads go to the gif folder; the job id is kept as plain_downloaded, so no share
        // follows.
        vh3.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri2 = Uri.parse(postDetails.gif.replace(" ", "%20"));
                String filename1 = postDetails.gif.substring(postDetails.gif.lastIndexOf("/") + 1, postDetails.gif.length());
                String filePath1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                final String TEMP_FILE_NAME_2 = postDetails.post_id + "_" + filename1;
                File file = new File(filePath1 + "/sawariya_seth/gif/" + TEMP_FILE_NAME_2);
                if (file.exists()) {
                    Toast.makeText(context, "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                } else {
                    if (checkPermission()) {
                        plain_downloaded = DownloadData(uri2, postDetails.post_id, filename1, "gif");
                    }
                }
            }
        });
    }

    /**
     * Asks USER_STATUS about the given user and opens CommentsActivity for post_id unless the
     * reply's user_status is "0", in which case a blocked message is shown. Offline taps only
     * toast; errors are logged and nothing opens.
     */
    private void doPostNetworkOperationUserStatus(final View view, String user_id, final String post_id) {
        if (isNetworkConnected()) {
            final JSONObject registrationObject = new JSONObject();
            try {
                // The id is joined to "" before sending, so a null id goes out as the text "null".
                registrationObject.put("user_id", "" + user_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            new PostServiceCall(AppConstants.USER_STATUS, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    Gson gson = new GsonBuilder().create();
                    // The reply is parsed with Gson into StatusModel, and only user_status is read
                    // here.
                    StatusModel statusModel = gson.fromJson(response, StatusModel.class);
                    if (statusModel.user_status.equalsIgnoreCase("0")) {
                        Toast.makeText(context, "You are Blocked by the Admin.. Please contact Admin.", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, CommentsActivity.class);
                        intent.putExtra("post_id", "" + post_id);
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
     * Binds a MESSAGE row: avatar, author, counts and the message; shares here are text only, with
     * no file download.
     */
    private void configureViewHolder4(final ViewHolder4 vh4, int position) {
        final PostDetails postDetails = (PostDetails) postTypeList.get(position);
        vh4.txtShare.setText("" + postDetails.shares);

        try {
            ImageRequest request1 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request1)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();

                        }
                    })
                    .setOldController(vh4.imgUser.getController())
                    .build();
            vh4.imgUser.setController(controller1);
        } catch (RuntimeException e) {

        }
        if (postDetails.username.length() > 0) {
            vh4.txtUserName.setText(postDetails.username);
        } else {
            vh4.txtUserName.setText(postDetails.mobile);
        }
        vh4.txtComment.setText(postDetails.comments);
        vh4.txtLike.setText(postDetails.likes);
        vh4.txtShare.setText(postDetails.shares);
        vh4.txtTime.setText(postDetails.created_at);
        // The message text comes from title, not description.
        vh4.txtMessage.setText(postDetails.title);


        // Same like behaviour as the other rows: one more like locally and on the server per tap.
        vh4.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int likeCount = Integer.parseInt(postDetails.likes);
                likeCount = likeCount + 1;
                postDetails.likes = "" + likeCount;
                doPostNetworkOperationLike(postDetails.post_id);
                vh4.txtLike.setText("" + postDetails.likes);
            }
        });

        // Shares title, description and the app's share string as text through the chooser with no
        // target package.
        vh4.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int likeCount = Integer.parseInt(postDetails.shares);
                likeCount = likeCount + 1;
                postDetails.shares = "" + likeCount;
                doPostNetworkOperationShare(postDetails.post_id);
                vh4.txtShare.setText("" + postDetails.shares);
                String shareLinkText = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareLinkText);
                try {
                    context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
                } catch (Exception e) {
                    Toast.makeText(context, "App not installed." + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    Log.e("error", e.getMessage());
                }
            }
        });

        // Favourite state reset and scan as in the other rows, before the row and icon listeners
        // are set.
        vh4.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
        postDetails.isFavourite = false;
        for (int i = 0; i < favouriteList.size(); i++) {
            if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                vh4.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                postDetails.isFavourite = true;
            }
        }

        // Tapping elsewhere in the row opens VideoGIFImageActivity in image mode with image_large.
        vh4.itemView.setOnClickListener(new View.OnClickListener() {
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
        vh4.imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postDetails.isFavourite) {
                    for (int i = 0; i < favouriteList.size(); i++) {
                        if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                            favouriteList.remove(favouriteList.get(i));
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
                FavouriteList myFavouriteList = new FavouriteList();
                myFavouriteList.postDetailsArrayList = favouriteList;
                PrefUtils.setFavourites(myFavouriteList, context);
            }
        });

        vh4.llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    doPostNetworkOperationUserStatus(view, PrefUtils.getUser(context).user_id, postDetails.post_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(context, LoginOptionsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
        });

        vh4.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PopupMenu popup = new PopupMenu(context, vh4.imgReportAbuse);
                if (isFromMyProfile) {
                    popup.getMenuInflater().inflate(R.menu.menu_more_profile, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                if (isFromMyProfile) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Delete this post?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    doPostNetworkOperationDeletePost(postDetails.post_id, position);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Delete Post");
                                    alert.show();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Report Abuse");
                                    alert.show();
                                }
                                return true;
                            case R.id.share:
                                int likeCount = Integer.parseInt(postDetails.shares);
                                likeCount = likeCount + 1;
                                postDetails.shares = "" + likeCount;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh4.txtShare.setText("" + postDetails.shares);
                                String shareLinkText = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareLinkText);
                                try {
                                    context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
                                } catch (Exception e) {
                                    Toast.makeText(context, "App not installed." + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                    Log.e("error", e.getMessage());
                                }
                                return true;
                            // FACEBOOK gets a text/plain intent pinned to that package with no
                            // chooser; the toast covers the app being missing.
                            case R.id.facebook:
                                int likeCount1 = Integer.parseInt(postDetails.shares);
                                likeCount1 = likeCount1 + 1;
                                postDetails.shares = "" + likeCount1;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh4.txtShare.setText("" + postDetails.shares);
                                String shareLinkText1 = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
                                Intent sharingIntent1 = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent1.setType("text/plain");
                                sharingIntent1.putExtra(android.content.Intent.EXTRA_TEXT, shareLinkText1);
                                sharingIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                sharingIntent1.setPackage("com.facebook.katana");
                                try {
                                    context.startActivity(sharingIntent1);
                                } catch (Exception e) {
                                    Toast.makeText(context, "App not installed." + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                    Log.e("error", e.getMessage());
                                }
                                return true;
                            // Text-only share pinned via WHATSAPP, started directly without a
                            // chooser.
                            case R.id.whatsapp:
                                int likeCount2 = Integer.parseInt(postDetails.shares);
                                likeCount2 = likeCount2 + 1;
                                postDetails.shares = "" + likeCount2;
                                doPostNetworkOperationShare(postDetails.post_id);
                                vh4.txtShare.setText("" + postDetails.shares);
                                String shareLinkText2 = postDetails.title + "\n\n" + postDetails.description + "\n\n" + context.getString(R.string.main_shareapp);
                                Intent sharingIntent2 = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent2.setType("text/plain");
                                sharingIntent2.putExtra(android.content.Intent.EXTRA_TEXT, shareLinkText2);
                                sharingIntent2.setPackage("com.whatsapp");
                                try {
                                    context.startActivity(sharingIntent2);
                                } catch (Exception e) {
                                    Toast.makeText(context, "App not installed." + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                    Log.e("error", e.getMessage());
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
                    if (postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(context).user_id)) {
                        MyProfileFragment fragment = MyProfileFragment.newInstance();
                        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        fragmentTransaction.replace(R.id.fragment_frame, fragment);
                        fragmentTransaction.addToBackStack("editprofile");
                        fragmentTransaction.commit();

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
     * Binds a FEEDS row: the image loads from feed_url, a tap on the row opens that URL, and the
     * menu icon goes straight to the delete or report dialog without a popup.
     */
    private void configureViewHolder5(ViewHolder5 holder, int position) {
        final PostDetails postDetails = (PostDetails) postTypeList.get(position);
        holder.txtFeedTitle.setText(postDetails.title);
        holder.txtFeedDate.setText(postDetails.created_at);
        // The same feed_url serves as image source and as the link opened on tap; this request has
        // no try, so a null URL throws out of binding.
        ImageRequest request1 = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(postDetails.feed_url))
                .setProgressiveRenderingEnabled(true)
                .build();
        AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request1)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo == null) {
                            return;
                        }
                        QualityInfo qualityInfo = imageInfo.getQualityInfo();
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        if (imageInfo == null) {
                            return;
                        }
                        QualityInfo qualityInfo = imageInfo.getQualityInfo();

                    }
                })
                .setOldController(holder.imgFeed.getController())
                .build();
        holder.imgFeed.setController(controller1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW hands the URL to whichever installed app handles it, such as a
                // browser.
                Intent feedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(postDetails.feed_url));
                context.startActivity(feedIntent);
            }
        });
        holder.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No popup here: the icon opens delete on the profile screen or report abuse
                // elsewhere directly.
                if (isFromMyProfile) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you really want to Delete this post?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    doPostNetworkOperationDeletePost(postDetails.post_id, position);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setTitle("Delete Post");
                    alert.show();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setTitle("Report Abuse");
                    alert.show();
                }
            }
        });
    }

    /**
     * Binds an AUDIO row: avatar, title, author and time, plus play, menu, download and profile
     * listeners; audio rows show no like, share or comment counts.
     */
    private void configureViewHolder6(ViewHolder6 vh6, int position) {
        final PostDetails postDetails = (PostDetails) postTypeList.get(position);

        vh6.txtAudioTitle.setText(postDetails.title);

        try {
            final ImageRequest request1 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller2 = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request1)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();

                        }
                    })
                    .setOldController(vh6.imgUser.getController())
                    .build();
            vh6.imgUser.setController(controller2);
        } catch (Exception e) {
        }

        if (postDetails.username.length() > 0) {
            vh6.txtUserName.setText(postDetails.username);
        } else {
            vh6.txtUserName.setText(postDetails.mobile);
        }
        vh6.txtTime.setText(postDetails.created_at);

        // Audio plays in PlayVideoActivity, passed as the "video" extra with spaces encoded as
        // %20.
        vh6.imgPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlayVideoActivity.class);
                intent.putExtra("video", postDetails.audio_url.replace(" ", "%20"));
                context.startActivity(intent);
            }
        });

        vh6.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PopupMenu popup = new PopupMenu(context, vh6.imgReportAbuse);
                if (isFromMyProfile) {
                    popup.getMenuInflater().inflate(R.menu.menu_more_profile, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                if (isFromMyProfile) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Delete this post?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    doPostNetworkOperationDeletePost(postDetails.post_id, position);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Delete Post");
                                    alert.show();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Do you really want to Report this Post as Abuse ?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    doPostNetworkOperationReportAbuse(postDetails.post_id);
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Report Abuse");
                                    alert.show();
                                }
                                return true;
                            // Audio shares go through the download flow without raising a share
                            // count, unlike the other row types.
                            case R.id.share:
                                callShareLogicAudio(postDetails, OTHER_SHARE);
                                return true;
                            // FACEBOOK is refused for every audio post.
                            case R.id.facebook:
                                Toast.makeText(context, "Format not supported by Facebook", Toast.LENGTH_SHORT).show();
                                return true;
                            case R.id.whatsapp:
                                callShareLogicAudio(postDetails, WHATSAPP);
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
        // Audio download into the audio folder, with the job id kept as plain_downloaded.
        vh6.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri2 = Uri.parse(postDetails.audio_url.replace(" ", "%20"));
                String filename1 = postDetails.audio_url.substring(postDetails.audio_url.lastIndexOf("/") + 1, postDetails.audio_url.length());
                String filePath1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                final String TEMP_FILE_NAME_2 = postDetails.post_id + "_" + filename1;
                File file = new File(filePath1 + "/sawariya_seth/audio/" + TEMP_FILE_NAME_2);
                if (file.exists()) {
                    Toast.makeText(context, "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                } else {
                    if (checkPermission()) {
                        plain_downloaded = DownloadData(uri2, postDetails.post_id, filename1, "audio");
                    }
                }
            }
        });

        // Same author routing as the other rows: own posts open MyProfileFragment, others open
        // OthersProfileActivity.
        vh6.llUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(context).user_id)) {
                        MyProfileFragment fragment = MyProfileFragment.newInstance();
                        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        fragmentTransaction.replace(R.id.fragment_frame, fragment);
                        fragmentTransaction.addToBackStack("editprofile");
                        fragmentTransaction.commit();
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
     * Holder for GIF rows, bound by configureViewHolder3; imgItemGifImg shows the animated image.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        TextView txtTitle;
        SimpleDraweeView imgUser;
        LinearLayout llLike;
        LinearLayout llShare;
        LinearLayout llUserProfile;
        GifView gifView;
        SimpleDraweeView imgItemGifImg;
        TextView txtUserName;
        TextView txtTime;
        ImageView imgMenu;
        ImageView imgLike;
        ImageView imgFavourite;
        ImageView imgShare;
        TextView txtShare;
        TextView txtShareCount;
        TextView txtLike;
        LinearLayout llFollow;
        LinearLayout llComments;
        LinearLayout llFavourite;
        TextView txtComment;
        ImageView imgReportAbuse;
        ImageView imgDownload;

        public ViewHolder3(View itemView) {
            super(itemView);
            this.imgReportAbuse = (ImageView) itemView.findViewById(R.id.imgReportAbuse);
            this.imgDownload = itemView.findViewById(R.id.imgDownload);
            this.imgItemGifImg = itemView.findViewById(R.id.imgItemGifImg);
            this.imgUser = itemView.findViewById(R.id.imgUser);
            this.llLike = itemView.findViewById(R.id.llLike);
            this.llShare = itemView.findViewById(R.id.llShare);
            this.llUserProfile = itemView.findViewById(R.id.llUserProfile);
            this.txtUserName = itemView.findViewById(R.id.txtUserName);
            this.txtTime = itemView.findViewById(R.id.txtTime);
            this.txtTitle = itemView.findViewById(R.id.txtTitle);
            this.txtLike = itemView.findViewById(R.id.txtLike);
            this.txtComment = itemView.findViewById(R.id.txtComment);
            this.txtShareCount = itemView.findViewById(R.id.txtShareCount);
            this.txtShare = itemView.findViewById(R.id.txtShare);
            this.imgMenu = itemView.findViewById(R.id.imgMenu);
            this.imgLike = itemView.findViewById(R.id.imgLike);
            this.imgFavourite = itemView.findViewById(R.id.imgFavourite);
            this.imgShare = itemView.findViewById(R.id.imgShare);
            this.llFollow = itemView.findViewById(R.id.llFollow);
            this.llComments = itemView.findViewById(R.id.llComments);
            this.llFavourite = itemView.findViewById(R.id.llFavourite);
            this.llShare = itemView.findViewById(R.id.llShare);

        }

    }


    /**
     * Holder for IMAGE rows, bound by configureViewHolder2.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        SimpleDraweeView imgUser;
        ImageView imgReportAbuse;
        LinearLayout llUserProfile;
        LinearLayout llLike;
        LinearLayout llShare;
        SimpleDraweeView imgItem;
        TextView txtLike;
        TextView txtComment;
        ImageView imgShare;
        TextView txtShareText;
        TextView txtShare;
        ImageView imgFavourite;
        ImageView imgDownload;
        LinearLayout llFavourite;
        LinearLayout llComments;
        TextView txtUserName;
        TextView txtTime;
        TextView txtTitle;
        TextView txtDescription;
        float titleTextSize;


        public ViewHolder2(View itemView) {
            super(itemView);
            this.imgItem = itemView.findViewById(R.id.imgItem);
            this.imgUser = itemView.findViewById(R.id.imgUser);
            this.imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            this.llUserProfile = itemView.findViewById(R.id.llUserProfile);
            this.llLike = itemView.findViewById(R.id.llLike);
            this.llShare = itemView.findViewById(R.id.llShare);
            this.txtLike = itemView.findViewById(R.id.txtLike);
            this.txtComment = itemView.findViewById(R.id.txtComment);
            this.imgShare = itemView.findViewById(R.id.imgShare);
            this.txtShareText = itemView.findViewById(R.id.txtShareText);
            this.txtShare = itemView.findViewById(R.id.txtShare);
            this.imgFavourite = itemView.findViewById(R.id.imgFavourite);
            this.imgDownload = itemView.findViewById(R.id.imgDownload);
            this.llFavourite = itemView.findViewById(R.id.llFavourite);
            this.llComments = itemView.findViewById(R.id.llComments);
            this.txtUserName = itemView.findViewById(R.id.txtUserName);
            this.txtTime = itemView.findViewById(R.id.txtTime);
            this.txtTitle = itemView.findViewById(R.id.txtTitle);
            this.txtDescription = itemView.findViewById(R.id.txtDescription);
            // Records the layout's title size in pixels once, before any binding changes it, so
            // text-only posts can set 22 sp and picture posts can restore the original.
            this.titleTextSize = this.txtTitle.getTextSize();
        }

    }


    /**
     * Holder for VIDEO rows, bound by configureViewHolder1; imgItemVideoImg is the thumbnail that
     * taps and image shares use.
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
        ImageView imgReportAbuse;
        ImageView imgDownload;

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
     * Saves the bitmap into MediaStore images under the title "Title" and returns a content URI
     * for it; insertImage returns null on failure, and Uri.parse(null) then throws to the caller's
     * catch.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Sends a report-abuse notification with a fixed to_user_id of "1" and contact_id set to the
     * reported post id; the reply is only logged.
     */
    private void doPostNetworkOperationNotification(String contact_id) {
        if (isNetworkConnected()) {
            final JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("to_user_id", "1");
                registrationObject.put("contact_id", contact_id);
                Log.e("request", "" + registrationObject.toString());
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
     * Posts the post id to DELETE_POST; a trimmed response of "1" removes the entry at position
     * and redraws the list, and the server message is shown either way.
     */
    private void doPostNetworkOperationDeletePost(String post_id, final int position) {
        if (isNetworkConnected()) {
            final JSONObject registrationObject = new JSONObject();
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
                    Gson gson = new GsonBuilder().create();
                    StatusModel statusModel = gson.fromJson(response, StatusModel.class);
                    if (statusModel.response.trim().equalsIgnoreCase("1")) {
                        Toast.makeText(context, statusModel.message, Toast.LENGTH_SHORT).show();
                        // notifyDataSetChanged rather than an item removal, so every visible row
                        // rebinds and its listeners capture the shifted positions.
                        postTypeList.remove(position);
                        notifyDataSetChanged();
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
     * Posts the post id to REPORT_ABUSE and, once any reply is parsed, sends the notification for
     * the same id before showing the server's message.
     */
    private void doPostNetworkOperationReportAbuse(final String id) {
        if (isNetworkConnected()) {
            final JSONObject registrationObject = new JSONObject();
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
                    Gson gson = new GsonBuilder().create();
                    StatusModel statusModel = gson.fromJson(response, StatusModel.class);
                    doPostNetworkOperationNotification(id);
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
     * Fire-and-forget like: only the reply's message is logged, so the count already raised by the
     * caller stays even if the server rejects it.
     */
    private void doPostNetworkOperationLike(String post_id) {
        if (isNetworkConnected()) {
            final JSONObject registrationObject = new JSONObject();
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
                public void error(String message) {
                    Log.e(" response error...", "" + message);
                }
            }.call();
        } else {
            Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same fire-and-forget pattern for shares, posting to SHARE_POST.
     */
    private void doPostNetworkOperationShare(String post_id) {
        if (isNetworkConnected()) {
            final JSONObject registrationObject = new JSONObject();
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
                public void error(String message) {
                    Log.e(" response error...", "" + message);
                }
            }.call();
        } else {
            Toast.makeText(context, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only checks that an active network exists, not that it is connected; every server call in
     * this adapter uses it.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Enqueues the file in DownloadManager and returns its id; the target is Downloads, then the
     * app's folder, then type, then post_id and filename joined by "_", so type "audio", post "42"
     * and "song.mp3" give audio/42_song.mp3, the path the callers check with exists().
     */
    private long DownloadData(Uri uri, String post_id, String filename, String type) {
        Toast toast = Toast.makeText(context, "File Downloading...", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 25, 400);
        toast.show();
        // The system DownloadManager runs the job apart from this adapter and reports completion
        // by broadcast to downloadReceiver.
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadReference;
        DownloadManager.Request request;
        request = new DownloadManager.Request(uri);
        request.setTitle(filename);
        request.setDescription(context.getString(R.string.app_name));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sawariya_seth/" + type + "/" + post_id + "_" + filename);
        downloadReference = downloadManager.enqueue(request);
        return downloadReference;
    }

    /**
     * Requests the next page when paging is allowed and appends it to postTypeList with the null
     * footer moved to the end; once the last page is reached, it removes the footer instead.
     */
    public void loadMoreItems() {
        // Three conditions gate a request: no request in flight, the last page not yet reached,
        // and postListTotal not -2.
        if (isServiceCalled == false && lastProductId != postListTotal) {
            if (lastProductId != postListTotal) {
                if (postListTotal != -2) {
                    isServiceCalled = true;
                    // The page counter moves before the request; the error callback moves it back
                    // so the same page is asked for next time.
                    lastProductId = lastProductId + 1;
                    try {
                        registrationObject = new JSONObject();
                        // The page goes as a string, so the first request sends "0".
                        registrationObject.put("page", "" + lastProductId);
                        registrationObject.put("folder_id", "");
                        // User ids are optional: if reading the stored user throws, the request
                        // goes out without them.
                        try {
                            registrationObject.put("user_id", PrefUtils.getUser(context).user_id);
                            registrationObject.put("myid", PrefUtils.getUser(context).user_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e("latest_request", "" + registrationObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new PostServiceCall(apiUrl, registrationObject) {
                        @Override
                        public void response(String response) {
                            Log.e("response", "" + response);
                            Gson gson = new GsonBuilder().create();
                            postList = gson.fromJson(response, PostList.class);
                            // Removes the last entry, the footer, before appending, then adds the
                            // null back after the new posts so the footer stays last.
                            postTypeList.remove(postTypeList.size() - 1);
                            postTypeList.addAll(postList.postDetailsArrayList);
                            postTypeList.add(null);
                            // Advances by 10 whatever the page size, so an interstitial is tried
                            // after every third loaded page.
                            atPosition = atPosition + 10;
                            if (atPosition % 30 == 0) {
                                Log.e("atPosition", "" + atPosition);
                                callInterstialAd();
                            }
                            try {
                                notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Cleared last, after the list update, so the next call can request
                            // the following page.
                            isServiceCalled = false;
                        }

                        @Override
                        public void error(String message) {
                            Log.e(" response error...", "" + message);
                            // Rolls the counter back so a retry asks for the page that failed.
                            lastProductId = lastProductId - 1;
                            isServiceCalled = false;
                        }
                    }.call();
                    // Returning here skips the end-of-list check below while a request is in
                    // flight.
                    return;
                }
            }
        }
        // On the last page the trailing footer goes, hiding the spinner; with postListTotal 3 this
        // happens on a later call after page 3 has loaded.
        if (isServiceCalled == false && lastProductId == postListTotal) {
            // Only a null last entry is removed, so calling this again after the footer is gone
            // leaves the posts alone.
            if (postListTotal >= 0 && !postTypeList.isEmpty() && postTypeList.get(postTypeList.size() - 1) == null) {
                try {
                    postTypeList.remove(postTypeList.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("yes", "error");
                }
            }
            try {
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the view as it is now into a new ARGB_8888 bitmap of its size; a view not yet laid out
     * has width or height 0, and createBitmap then throws IllegalArgumentException.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }
}
