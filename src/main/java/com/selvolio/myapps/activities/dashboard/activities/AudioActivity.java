/*
 * Shows a pull-to-refresh, paged list of posts fetched with PostServiceCall, where each post's
 * post_type picks a card layout (image, video, GIF, message, feed link, audio or ad) and a
 * trailing loading row marks that more pages may follow. doPostNetworkOperation loads the first
 * page and builds a new ComplexRecyclerViewAdapter. Scrolling near the end calls loadMoreItems,
 * which advances the page counter in lastProductId until it equals postListTotal. Cards open
 * viewer, comment and profile screens, and they raise like and share counts locally while telling
 * the server. Audio shares may first download the file through DownloadManager; downloadReceiver
 * then fires the share, using the selection that callShareLogicAudio stored in the selected*
 * fields.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.CommentsActivity;
import com.selvolio.myapps.activities.OthersProfileActivity;
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.VideoGIFImageActivity;
import com.selvolio.myapps.activities.common_activities.ExoPlayerWithContentActivity;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.fragments.MyProfileFragment;
import com.selvolio.myapps.fragments.RecyclerViewScrollListener;
import com.selvolio.myapps.model.PostDetails;
import com.selvolio.myapps.model.PostList;
import com.selvolio.myapps.model.ResponseDetailModel;
import com.selvolio.myapps.custom.AppConstants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.GsonBuilder;
import com.like.LikeButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the list and owns the state its inner adapter shares with it: the backing list, the paging
 * counters and the pending audio-share selection are activity fields, so the adapter and the
 * network callbacks read and write them directly.
 */
public class AudioActivity extends AppCompatActivity {
/**
 * The most recently parsed server page; the first-page load and every later page replace it.
 */
PostList postList;
    /**
     * Backing list of the adapter: PostDetails entries followed, while more pages may come, by one
     * null that renders as the loading row. loadMoreItems relies on that null being the last
     * element when it swaps in a new page.
     */
    ArrayList<Object> postTypeList;
    private boolean isTablet;
    private String apiUrl;
    /**
     * Set while a next-page request is in flight, so repeated onLoadMore calls during scrolling
     * send only one request at a time; success and error both clear it.
     */
    private boolean isServiceCalled=false;
    /**
     * Taken from the first page's total and not updated by later pages. Paging stops when
     * lastProductId reaches it, and a value of -2 blocks paging outright.
     */
    private int postListTotal;
    /**
     * Page index of the last request. The first load sends -1, and each loadMoreItems call
     * increments it before sending, so the following pages are 0, 1, 2 and so on.
     */
    int lastProductId=-1;
    /**
     * Scratch slot written by getItemViewType for each position it inspects; it holds whichever
     * item was classified last.
     */
    PostDetails postDetails;
    Animation animBlink;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Request body shared by the first-page load and loadMoreItems; each of them builds a fresh
     * object before sending.
     */
    JSONObject registrationObject;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;
	public static final int ITEMS_PER_AD =6;
	private DownloadManager downloadManager;
	/**
	 * DownloadManager id of the latest audio download; downloadReceiver compares completion
	 * broadcasts against it.
	 */
	private long file_downloaded;
	/**
	 * One of WHATSAPP, FACEBOOK or OTHER_SHARE, saved by callShareLogicAudio so that
	 * callShareIntent can choose the target later, possibly only after a download finishes.
	 */
	private int selectedShareType;
	/**
	 * Share targets: WHATSAPP and FACEBOOK make callShareIntent bind the intent to one fixed app
	 * package, while OTHER_SHARE leaves the choice open.
	 */
	private final int WHATSAPP=1,FACEBOOK=2,OTHER_SHARE=3;
	/**
	 * Absolute path the audio file is downloaded to and shared from; it has to match the path
	 * DownloadData builds.
	 */
	String selectedFilePath;
	/**
	 * Share text and post id of the pending audio share. An empty post id tells downloadReceiver
	 * there is nothing left to share.
	 */
	private String selectedPostContent,selected_postid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        setToolbar();
        isTablet=getResources().getBoolean(R.bool.isTablet);
        animBlink = AnimationUtils.loadAnimation(this,
                R.anim.blinking_animation);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        swipe_refresh_layout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        // Posting defers the first load until the layout is attached, so the refresh spinner that
        // doPostNetworkOperation turns on can actually be shown.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                // Cleared first. doPostNetworkOperation turns it back on only when a network is
                // present; otherwise it leaves the spinner off and shows a toast.
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();
            }
        });

        swipe_refresh_layout.setColorSchemeResources(R.color.blue,R.color.blue,R.color.blue);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Even with a zero delay, the reload runs on a later pass of the main thread's
                // message loop, after this refresh callback has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refresh_layout.setRefreshing(true);
                        doPostNetworkOperation();
                    }
                },0);
            }
        });
    }
    /**
     * Titles the toolbar, makes it the action bar and closes the screen when its back arrow is
     * tapped. All of this is skipped if the layout has no toolbar.
     */
    private void setToolbar() {
        Toolbar toolbarTop = findViewById(R.id.toolbar);
        if (toolbarTop != null) {
            toolbarTop.setTitle("Audio");
            setSupportActionBar(toolbarTop);
            toolbarTop.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbarTop.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * Reports only whether a default network exists. A non-null active network does not prove the
     * server is reachable, so request failures still arrive through PostServiceCall.error.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Loads the first page from scratch. It resets the page counter to -1, posts the intent's
     * api_type and folder_id, and on success rebuilds the list and a new adapter. Without a
     * network it only stops the spinner and shows a toast.
     */
    private void doPostNetworkOperation() {
        lastProductId=-1;
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            try {
                registrationObject.put("page", "" + lastProductId);
                // An extra missing from the launching intent comes back as null, and org.json's
                // put with a null value drops the key instead of storing it.
                registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("magazine request object", "" + registrationObject);
            PostServiceCall call=new PostServiceCall(AppConstants.FETCH_LATEST_POSTS, registrationObject) {
                @Override
                public void response(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response",""+response);
                        // Gson maps the body straight onto PostList: postDetailsArrayList supplies
                        // the rows, and total becomes the paging limit.
                        postList=new GsonBuilder().create().fromJson(response,PostList.class);
                        postListTotal=postList.total;
                         postTypeList=new ArrayList<> ();
                        postTypeList.addAll(postList.postDetailsArrayList);
                        // The trailing null is added only for a non-empty first page with a
                        // non-negative total; without it the list has no loading row. Example: 10
                        // posts with total 3 give 11 items, the last one null.
                        if(postTypeList.size() > 0 && postList.total>=0) {
                            // placeholder item that shows the loading row
                            postTypeList.add(null);

                        }
                        // A new adapter is built on every load, so the previous adapter and its
                        // list are dropped and the list is rebound from its first position.
                        final ComplexRecyclerViewAdapter mAdapter=new ComplexRecyclerViewAdapter(postTypeList);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AudioActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                        // Removes the listener bound to the previous adapter; without this, an old
                        // listener would keep calling loadMoreItems on an adapter no longer shown.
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


                                // Fires when the list nears its end. loadMoreItems itself guards
                                // against overlapping requests and stops at the last page.
                                mAdapter.loadMoreItems();

                            }
                        });
                }

                @Override
                public void error(String response) {
                    // On failure the current list and adapter stay as they were; only the spinner
                    // is cleared.
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...",""+response);
                }

            };
            call.call();
        }
        else
        {
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(this,"Internet Connection  not Avaiable",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Turns the mixed post list into cards. getItemViewType maps each post_type string to a view
     * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the holder
     * to the configureViewHolder method for that type. It reads and writes the activity's paging
     * fields and postTypeList directly.
     */
    public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Each of the below is a type of view in the Recyclerview
        private final int IMAGE = 1;
        private final int VIDEO = 2;
        private final int GIF = 3;
        private final int AD = 4;
        private final int MESSAGE = 5;
        private final int FEEDS = 6;
        private final int AUDIO = 7;
        /**
         * View type of the null placeholder at the end of the list, kept apart from the post_type
         * codes 1 to 7.
         */
        private final int LOADING_PROGRESS = 10;
        /**
         * The items like Image, Video, Gif etc which need to be  displayed in the recyclerview view
         */
        private List<Object> items = new ArrayList<>();

        /**
         * The constructor which sets data which needs to be represented via the recyclerview view
         **/


        public ComplexRecyclerViewAdapter(List<Object> arrayList) {
            // The list is kept by reference, so loadMoreItems' edits to postTypeList show up here
            // once notifyDataSetChanged runs.
            this.items = arrayList;

			IntentFilter filter = null;
			try {
				filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
				// Registers the download-complete receiver when the adapter is built, so audio
				// shares can continue after DownloadManager finishes; onDestroy unregisters it. A
				// failure here is only logged.
				registerReceiver(downloadReceiver, filter);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
        }

        @Override
        public int getItemCount() {
            // Includes the trailing null placeholder, so the loading row takes up one position.
            return items.size();
        }

        /**
         * Depending on the position of the object as in the <code>items</code> we need to differentiate between different views in our recyclerview
         */
        @Override
        public int getItemViewType(int position) {
			try {
				// Items are PostDetails or null, and a null yields LOADING_PROGRESS below. If the
				// cast throws, the exception is logged and the item left in postDetails by an
				// earlier call is classified instead.
				postDetails = (PostDetails) items.get(position);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (postDetails==null)
				return LOADING_PROGRESS;
            // post_type is compared as a string: "1" image, "2" video, "3" GIF, "4" ad, "5"
            // message, "6" feed, "7" audio. The comparison ignores case, but the codes are digits.
            if (postDetails.post_type.equalsIgnoreCase("1"))
                return IMAGE;

            else if (postDetails.post_type.equalsIgnoreCase("2"))
                return VIDEO;
            else if (postDetails.post_type.equalsIgnoreCase("3"))
                return GIF;
            else if (postDetails.post_type.equalsIgnoreCase("4"))
                return AD;
            else if (postDetails.post_type.equalsIgnoreCase("5"))
                return MESSAGE;
            else if (postDetails.post_type.equalsIgnoreCase("6"))
                return FEEDS;
            else if (postDetails.post_type.equalsIgnoreCase("7"))
                return AUDIO;

            // Any other code yields -1, which onCreateViewHolder and onBindViewHolder both treat
            // as an ad slot through their default branches.
            return -1;
        }

        /**
         * Creates the viewholder that matches the given view type
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder class numbers do not follow the view type constants: VIDEO uses
            // ViewHolder1, IMAGE uses ViewHolder2, and ViewHolder3 to ViewHolder6 serve GIF,
            // MESSAGE, FEEDS and AUDIO.
            RecyclerView.ViewHolder vh = null;
            View v = null;
            LayoutInflater inf = LayoutInflater.from(parent.getContext());
            switch (viewType) {

                case IMAGE:
                    v = inf.inflate(R.layout.item_image_dashboard,
                            parent, false);
                    vh = new ViewHolder2(v);
                    break;
                case VIDEO:
                    v = inf.inflate(R.layout.item_video_dashboard,
                            parent, false);
                    vh = new ViewHolder1(v);
                    break;
                case GIF:
                    v = inf.inflate(R.layout.item_gif_dashboard,
                            parent, false);
                    vh = new ViewHolder3(v);
                    break;
                case AD:
                    v = inf.inflate(R.layout.native_express_ad_container,
                            parent, false);
                    vh = new NativeExpressAdViewHolder(v);
                    break;
                case MESSAGE:
                    v = inf.inflate(R.layout.messages_list_item,
                            parent, false);
                    vh = new ViewHolder4(v);
                    break;
                case FEEDS:
                    v = inf.inflate(R.layout.item_list_feeds,
                            parent, false);
                    vh = new ViewHolder5(v);
                    break;
                case AUDIO:
                    v = inf.inflate(R.layout.item_audio_dashboard_list,
                            parent, false);
                    vh = new ViewHolder6(v);
                    break;

                case LOADING_PROGRESS:
                    View view = inf.inflate(R.layout.item_loading,parent,false);
                    vh = new LoadingViewHolder(view);
                    break;
                // Unknown types, including -1 from getItemViewType, get the ad container, so each
                // position still receives a holder.
                default:
                    v = inf.inflate(R.layout.native_express_ad_container,
                            parent, false);
                    vh = new NativeExpressAdViewHolder(v);
                    break;
            }
            return vh;
        }
        /**
         * Requests the next page when none is in flight, the last page has not been reached and
         * the total is not -2. Example with total 2: after the first load lastProductId is -1, so
         * successive calls request pages 0, 1 and 2. The next call finds 2 equal to 2 and removes
         * the loading row instead. Pages arrive strictly one at a time.
         */
        public void loadMoreItems()
        {
            apiUrl=AppConstants.FETCH_LATEST_POSTS;
            if(!isServiceCalled&&lastProductId!=postListTotal&&postListTotal!=-2) {
                isServiceCalled=true;
                // Incremented before the request so that the page sent is the next one; the error
                // callback rolls it back so the same page is retried on the next scroll.
                lastProductId++;
                try {
                    registrationObject = new JSONObject();

                    registrationObject.put("page", "" + lastProductId);
                    registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                    // Unlike the first-page request, later pages also carry youtube_api_type.
                    registrationObject.put("youtube_api_type", getIntent().getStringExtra("youtube_api_type"));
                    registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
					Log.e("latest_request", registrationObject.toString());

                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
                PostServiceCall call=new PostServiceCall(apiUrl,registrationObject) {
                    @Override
                    public void response(String response) {
                        Log.e("response",""+response);
                        postList=new GsonBuilder().create().fromJson(response,PostList.class);
                        // Removes the trailing null placeholder before appending, then adds it
                        // back, so the loading row stays last. An empty page changes nothing
                        // except the row's position, and paging continues until lastProductId
                        // reaches postListTotal.
                        postTypeList.remove(postTypeList.size()-1);
                        postTypeList.addAll(postList.postDetailsArrayList);

                        postTypeList.add(null);

                        try {
                            // The whole list is rebound because a page was appended and the
                            // placeholder moved; a failure is only logged.
                            notifyDataSetChanged();

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }


                        // Cleared last, letting the next onLoadMore start the following page.
                        isServiceCalled=false;

                    }

                    @Override
                    public void error(String response) {
                        Log.e(" response error...",""+response);
						// Rolls the page counter back and frees the guard, so the next onLoadMore
						// retries the same page.
						lastProductId=lastProductId-1;
						isServiceCalled=false;
                    }
                };
                call.call();
            }
            else if(!isServiceCalled&&lastProductId==postListTotal)
            {

				// Last page reached: drop the trailing loading row once. The null check makes
				// repeated calls at the end harmless, and with a negative total no row was added
				// in the first place.
				try {
					if (!(postListTotal < 0) && postTypeList.get(postTypeList.size() - 1) == null) {
						postTypeList.remove(postTypeList.size() - 1);
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
                    Log.e("yes","error");
				}
                try {
                    notifyDataSetChanged();

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }


        }

        /**
         * Binds the item at the given position to the viewholder according to its view type.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Switches on the type the holder was created for, which RecyclerView keeps equal to
            // the type of the item being bound.
            switch (holder.getItemViewType()) {


                case IMAGE:
                    ViewHolder2 vh2 = (ViewHolder2) holder;
                    configureViewHolder2(vh2, position);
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
                    NativeExpressAdViewHolder vh5 = (NativeExpressAdViewHolder) holder;

                    // Each bind issues a fresh ad request, so a recycled ad row loads a new ad
                    // whenever it scrolls back into view.
                    final AdRequest request=new AdRequest.Builder().build();
                    vh5.nativeExpressAdView.loadAd(request);
                    Log.e("ad view", "yes");
                    break;
                case MESSAGE:
                    ViewHolder4 vh4 = (ViewHolder4) holder;
                    configureViewHolder4(vh4, position);
                    break;
                case FEEDS:
                    ViewHolder5 vh6 = (ViewHolder5) holder;
                    configureViewHolder5(vh6, position);
                    break;
                case AUDIO:
                    ViewHolder6 vh7 = (ViewHolder6) holder;
                    configureViewHolder6(vh7, position);
                    break;
                case LOADING_PROGRESS:
                    LoadingViewHolder vh= (LoadingViewHolder)holder;
                    // The loading row carries no data; it only needs its spinner set to
                    // indeterminate.
                    vh.progressBar.setIndeterminate(true);
                    break;

                default:
                    // Same handling as AD, for the -1 type that unknown post_type codes produce.
                    NativeExpressAdViewHolder vh8 = (NativeExpressAdViewHolder) holder;
                    final AdRequest request1=new AdRequest.Builder().build();
                    vh8.nativeExpressAdView.loadAd(request1);
                    break;
            }

        }

        /**
         * Holds the spinner of the item_loading row shown for the null placeholder.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder{
            public ProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar=(ProgressBar)itemView.findViewById(R.id.progressBar1);
            }
        }
        /**
         * Fills a video card: a large preview that sizes itself to its image, the poster's avatar,
         * text and counts, and handlers for playing, sharing, liking, comments and profile. The
         * handlers capture info, the PostDetails at this position, so count changes are written
         * back into the list item and survive rebinding.
         */
        private void configureViewHolder1(final ViewHolder1 vh1, int position) {
            final PostDetails info = (PostDetails) postTypeList.get(position);
            vh1.txtLike.setText(info.likes);
            vh1.txtShare.setText(info.shares);
            // The large preview loads progressively, and its listener resizes the view each time
            // an intermediate or final image arrives.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(info.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            if(imageInfo!=null) {
                                // Aspect ratio is width over height as a float; for example, a
                                // 1280x720 image gives about 1.78, so the view takes the image's
                                // shape.
                                vh1.imgItemVideoImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                                imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if(imageInfo!=null) {
                                vh1.imgItemVideoImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                                imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(vh1.imgItemVideoImg.getController())
                    .build();
            vh1.imgItemVideoImg.setController(controller);
            ImageRequest imageRequestSmaller = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(info.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            DraweeController controllerSmaller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequestSmaller)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            if(imageInfo!=null) {
                                imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if(imageInfo!=null) {
                                imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(vh1.imgUser.getController())
                    .build();
            vh1.imgUser.setController(controllerSmaller);


            // The fallback to the mobile number covers only an empty username; the field is read
            // with length(), so it has to be non-null.
            if (info.username.length() > 0)
                vh1.txtUserName.setText(info.username);
            else
                vh1.txtUserName.setText(info.mobile);
            vh1.txtTime.setText(info.created_at);
            vh1.txtTitle.setText(info.title);
            vh1.txtDescription.setText(info.description);
            vh1.txtLike.setText(info.likes);
            vh1.txtShare.setText(info.shares);

            // Opens the player screen with the post's text, preview image and video_url.
            vh1.imgItemVideoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AudioActivity.this, ExoPlayerWithContentActivity.class);
                    intent.putExtra("type", "video");
                    intent.putExtra("title", info.title);
                    intent.putExtra("date",info.created_at);
                    intent.putExtra("description",info.description);
                    intent.putExtra("image_large",info.image_large);
                    intent.putExtra("video_url", info.video_url);
                    startActivity(intent);
                }
            });
            vh1.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					int count=0;
					// Counts arrive as decimal strings: "12" is parsed, raised to 13 and stored
					// back as "13" before the server call, so the card shows the new count without
					// waiting for a reply. The reply does not correct it.
					count=Integer.parseInt(info.shares);
					count++;
					info.shares=""+count;
					doPostNetworkOperationShare(info.post_id);
					vh1.txtShare.setText(""+info.shares);
                    try{
                        // The preview is captured through the drawing cache, saved to the media
                        // store by getImageUri and attached. Any failure in this block is only
                        // logged, after the count has already been raised.
                        vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                        Bitmap image= vh1.imgItemVideoImg.getDrawingCache();
                        Uri uri=getImageUri(image);
                        // The bitmap has been written out by getImageUri before the cache is
                        // switched off again.
                        vh1.imgItemVideoImg.setDrawingCacheEnabled(false);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        // The shared text is the video URL, title, description and the app's share
                        // line, separated by blank lines.
                        share.putExtra(Intent.EXTRA_TEXT,info.video_url+"\n\n"+info.title + "\n\n" + info.description + "\n\n" + getString(R.string.main_shareapp));
                        share.putExtra(Intent.EXTRA_STREAM,uri);
                        share.setType("image/*");
                        // Lets the receiving app read the media-store URI attached as the stream.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(share);
                    }

                    catch(Exception e)
                    {
                        e.printStackTrace();

                    }



                }
            });
            vh1.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					int count=0;
					// Each tap adds one to the local count and asks doPostNetworkOperationLike to
					// send one like for the post.
					count=Integer.parseInt(info.likes);
					count++;
					info.likes=""+count;
					doPostNetworkOperationLike(info.post_id);
					vh1.txtLike.setText(""+info.likes);

                }
            });
            vh1.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AudioActivity.this, CommentsActivity.class);
                    // The post id is passed as a string extra.
                    intent.putExtra("post_id",info.post_id+"");

                    startActivity(intent);
                }
            });
            vh1.txtComment.setText(info.comments);
            vh1.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the poster's id with the signed-in user from PrefUtils, ignoring
                    // case. A match shows the user's own profile in this screen's fragment_frame
                    // container; any other id opens OthersProfileActivity.
                    if(info.user_id.equalsIgnoreCase(PrefUtils.getUser(AudioActivity.this).user_id))
					{
						MyProfileFragment fragment=MyProfileFragment.newInstance();
						FragmentManager fragmentManager=getSupportFragmentManager();
						FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
						fragmentTransaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
						fragmentTransaction.replace(R.id.fragment_frame,fragment);
						// Added to the back stack under editprofile, so Back removes the fragment
						// and returns to the list.
						fragmentTransaction.addToBackStack("editprofile");
						fragmentTransaction.commit();
					}
					else {
						Intent intent = new Intent(AudioActivity.this, OthersProfileActivity.class);
						intent.putExtra("user_id", info.user_id);
						startActivity(intent);
					}
                }
            });

        }

        /**
         * Fills an image card: avatar, large image, text, counts and handlers for sharing, liking,
         * opening the viewer, comments and profile. Because holders are reused, the visibility and
         * size settings below set both states rather than only one.
         */
        private void configureViewHolder2(final ViewHolder2 vh2, int position) {
            final PostDetails info = (PostDetails) postTypeList.get(position);

            Log.e("image link",""+info.image_large);
			// Each bind resets the favourite state to not favourite, both the icon and the item's
			// isFavourite flag.
			vh2.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
			info.isFavourite=false;

            ImageRequest imageRequestInitial = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(info.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            DraweeController controllerInitial = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequestInitial)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            if(imageInfo!=null) {
                                imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if(imageInfo!=null) {
                                imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(vh2.imgUser.getController())
                    .build();
            vh2.imgUser.setController(controllerInitial);

            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(info.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            if(imageInfo!=null) {
                                vh2.imgItem.setAspectRatio((float)imageInfo.getWidth()/imageInfo.getHeight());
                                imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if(imageInfo!=null) {
                                vh2.imgItem.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                                imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(vh2.imgItem.getController())
                    .build();
            vh2.imgItem.setController(controller);
            // The large image is shown only when its URL contains jpg, jpeg or png. Otherwise the
            // image is hidden and the title is enlarged to 22sp to fill the card. An image row
            // gets the layout's title size back, because holders are reused.
            if(info.image_large.contains("jpg")||info.image_large.contains("jpeg")||info.image_large.contains("png")) {
                vh2.imgItem.setVisibility(View.VISIBLE);
                // getTextSize reported pixels, so the restore has to use COMPLEX_UNIT_PX; the
                // single-argument setTextSize below reads its value as sp.
                vh2.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh2.titleTextSize);
            } else {
                vh2.imgItem.setVisibility(View.GONE);
                vh2.txtTitle.setTextSize(22f);
            }


            if (info.username.length() > 0)
                vh2.txtUserName.setText(info.username);
            else
                vh2.txtUserName.setText(info.mobile);
            vh2.txtTime.setText(info.created_at);
            vh2.txtTitle.setText(info.title);
            vh2.txtDescription.setText(info.description);
            vh2.txtLike.setText(info.likes);
            vh2.txtShare.setText(info.shares);
            vh2.txtComment.setText(info.comments);
            // An empty large-image URL also hides the image. An empty string contains no
            // extension, so this repeats the outcome of the check above.
            if(info.image_large.length()==0)
            {
                vh2.imgItem.setVisibility(View.GONE);
            }
            // An empty title or description collapses its view; the else branches restore the
            // view, since this holder may have hidden it for an earlier post.
            if(info.title.length()==0)
            {
                vh2.txtTitle.setVisibility(View.GONE);
            }
            else
            {
                vh2.txtTitle.setVisibility(View.VISIBLE);
            }
            if(info.description.length()==0)
            {
                vh2.txtDescription.setVisibility(View.GONE);
            }
            else
            {
                vh2.txtDescription.setVisibility(View.VISIBLE);
            }
            vh2.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count=0;
                    count=Integer.parseInt(info.shares);
                    count++;
                    info.shares=""+count;
                    doPostNetworkOperationShare(info.post_id);
                    vh2.txtShare.setText(""+info.shares);
                    try{
                        vh2.imgItem.setDrawingCacheEnabled(true);
                        Bitmap image= vh2.imgItem.getDrawingCache();
                        Uri uri=getImageUri(image);
                        vh2.imgItem.setDrawingCacheEnabled(false);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        // Unlike the video card, the shared text carries no URL: only title,
                        // description and the share line.
                        share.putExtra(Intent.EXTRA_TEXT, info.title + "\n\n" + info.description + "\n\n" + getString(R.string.main_shareapp));
                        share.putExtra(Intent.EXTRA_STREAM,uri);
                        share.setType("image/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(share);
                    }

                    catch(Exception e)
                    {
                        e.printStackTrace();

                    }

                }
            });
            vh2.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int count=0;
                    count=Integer.parseInt(info.likes);
                    count++;
                    info.likes=""+count;
                    doPostNetworkOperationLike(info.post_id);
                    vh2.txtLike.setText(""+info.likes);
                }
            });
            // The image and the title both open the full viewer with the same extras.
            vh2.imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(AudioActivity.this,VideoGIFImageActivity.class);
                    intent.putExtra("type","image");
                    intent.putExtra("title",info.title);
                    intent.putExtra("date",info.created_at);
                    intent.putExtra("description",info.description);
                    intent.putExtra("image_large",info.image_large);
                    startActivity(intent);
                }
            });
            vh2.txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(AudioActivity.this,VideoGIFImageActivity.class);
                    intent.putExtra("type","image");
                    intent.putExtra("title",info.title);
                    intent.putExtra("date",info.created_at);
                    intent.putExtra("description",info.description);
                    intent.putExtra("image_large",info.image_large);
                    startActivity(intent);
                }
            });

            vh2.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AudioActivity.this, CommentsActivity.class);
                    intent.putExtra("post_id",""+info.post_id);
                    startActivity(intent);
                }
            });
            vh2.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same own-profile check as on the video card.
                    if(info.user_id.equalsIgnoreCase(PrefUtils.getUser(AudioActivity.this).user_id))
					{
						MyProfileFragment fragment=MyProfileFragment.newInstance();
						FragmentManager fragmentManager=getSupportFragmentManager();
						FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
						fragmentTransaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
						fragmentTransaction.replace(R.id.fragment_frame,fragment);
						fragmentTransaction.addToBackStack("editprofile");
						fragmentTransaction.commit();
					}
					else {
						Intent intent = new Intent(AudioActivity.this, OthersProfileActivity.class);
						intent.putExtra("user_id", info.user_id);
						startActivity(intent);
					}
                }
            });
        }
        /**
         * Fills a GIF card: avatar, text and counts, then the animated image from info.gif, plus
         * share, like, open and comment handlers. This card binds no username and has no profile
         * handler.
         */
        private void configureViewHolder3(ViewHolder3 vh3, int position) {
            final PostDetails info = (PostDetails) postTypeList.get(position);


            ImageRequest imageRequestInitial = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(info.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            DraweeController controllerInitial = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequestInitial)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            if(imageInfo!=null) {
                                imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if(imageInfo!=null) {
                                imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(vh3.imgUser.getController())
                    .build();
            vh3.imgUser.setController(controllerInitial);
            vh3.txtComment.setText(info.comments);
            vh3.txtTime.setText(info.created_at);
            vh3.txtTitle.setText(info.title);
            vh3.txtLike.setText(info.likes);
            vh3.txtShare.setText(info.shares);

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(info.gif))
                .setProgressiveRenderingEnabled(true)
                .build();

        // Resizes the GIF view to the image's width-to-height ratio once an intermediate or final
        // image is set.
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if(imageInfo!=null) {
                    vh3.imgItemGifImg.setAspectRatio((float)imageInfo.getWidth()/imageInfo.getHeight());
                    imageInfo.getQualityInfo();
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                if(imageInfo!=null) {
                    vh3.imgItemGifImg.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                    imageInfo.getQualityInfo();
                }
            }
        };

        // setAutoPlayAnimations starts the animation as soon as the GIF has loaded, with no tap
        // needed.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setControllerListener(controllerListener)
                .setOldController(vh3.imgItemGifImg.getController())
                .setAutoPlayAnimations(true)
                .build();
            vh3.imgItemGifImg.setController(controller);


            vh3.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

					int count=0;
					count=Integer.parseInt(info.shares);
					count++;
					info.shares=""+count;
					doPostNetworkOperationShare(info.post_id);
                    vh3.txtShare.setText(""+info.shares);
                    // GIF posts are shared as plain text only: the GIF URL, title, description and
                    // share line. EXTRA_SUBJECT is a fixed string.
                    String body =info.gif+"\n\n"+info.title+"\n\n"+info.description+ "\n\n" + getString(R.string.main_shareapp);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");


                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,body);
                    startActivity(Intent.createChooser(sharingIntent,"Share using"));
                }
            });
            vh3.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					int count=0;
					count=Integer.parseInt(info.likes);
					count++;
					info.likes=""+count;
					doPostNetworkOperationLike(info.post_id);
					vh3.txtLike.setText(""+info.likes);

                }
            });
            vh3.imgItemGifImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the viewer in gif mode, passing the GIF URL instead of image_large.
                    Intent intent=new Intent(AudioActivity.this,VideoGIFImageActivity.class);
                    intent.putExtra("type","gif");
                    intent.putExtra("title",info.title);
                    intent.putExtra("date",info.created_at);
                    intent.putExtra("description",info.description);
                    intent.putExtra("gif",info.gif);
                    startActivity(intent);
                }
            });
            Log.e("gif",""+info.gif);
            vh3.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AudioActivity.this, CommentsActivity.class);
                    intent.putExtra("post_id",""+info.post_id);
                    startActivity(intent);
                }
            });
        }
        /**
         * Fills a message card with the avatar, the tagline and the title as the message text. Its
         * only action is sharing, which raises the share count and sends the title with the app's
         * share line as plain text.
         */
        private void configureViewHolder4(ViewHolder4 vh4, int position) {
            final PostDetails info = (PostDetails) postTypeList.get(position);
            vh4.txtShare.setText(""+info.shares);
            ImageRequest imageRequestInitial = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(info.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            DraweeController controllerInitial = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequestInitial)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            if(imageInfo!=null) {
                                imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if(imageInfo!=null) {
                                imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(vh4.imgUser.getController())
                    .build();
            vh4.imgUser.setController(controllerInitial);
            vh4.txtTagLine.setText(info.tagline);
            vh4.txtMessage.setText(info.title);
            vh4.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					int count=0;
					count=Integer.parseInt(info.shares);
					count++;
					info.shares=""+count;
					doPostNetworkOperationShare(info.post_id);
					vh4.txtShare.setText(""+info.shares);
                    // The body is the title and the share line, separated by a blank line.
                    String body =info.title+"\n\n"+ getString(R.string.main_shareapp);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT,body);
                    startActivity(Intent.createChooser(sharingIntent, "Share using"));
                }
            });

        }
        /**
         * Fills a feed card. feed_url serves twice, as the image source and as the link a tap
         * opens through ACTION_VIEW in whatever app handles it.
         */
        private void configureViewHolder5(ViewHolder5 holder, int position) {
            final PostDetails info = (PostDetails) postTypeList.get(position);
            holder.txtFeedTitle.setText(info.title);
            holder.txtFeedDate.setText(info.created_at);
            ImageRequest imageRequestInitial = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(info.feed_url))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            DraweeController controllerInitial = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequestInitial)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            if(imageInfo!=null) {
                                imageInfo.getQualityInfo();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if(imageInfo!=null) {
                                imageInfo.getQualityInfo();
                            }
                        }
                    })
                    .setOldController(holder.imgFeed.getController())
                    .build();
            holder.imgFeed.setController(controllerInitial);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.feed_url));
                    startActivity(intent);
                }
            });
        }
        /**
         * Fills an audio card. The play button hands audio_url to PlayVideoActivity under the
         * video extra, and the two share buttons go through callShareLogicAudio, which may
         * download the file before sharing.
         */
        private void configureViewHolder6(ViewHolder6 holder, int position)
        {
            final PostDetails info = (PostDetails) postTypeList.get(position);
            holder.imgPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(AudioActivity.this,PlayVideoActivity.class);
                    intent.putExtra("video",info.audio_url);
                    startActivity(intent);
                }
            });
            getResources().getString(R.string.main_shareapp);
            holder.imgShareWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WHATSAPP makes the eventual share target one fixed app package; see
                    // callShareIntent.
                    callShareLogicAudio(info,WHATSAPP);
                }
            });
            holder.imgShareOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OTHER_SHARE leaves the share open to any app that accepts the file.
                    callShareLogicAudio(info,OTHER_SHARE);
                }
            });
            holder.txtAudioTitle.setText(info.title);
        }
    }


        /**
         * The viewholder for video posts
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder {
            SimpleDraweeView imgItemVideoImg;
            SimpleDraweeView imgUser;
            LinearLayout llLike,llShare,llUserProfile;
            TextView txtUserName,txtTime,txtTitle;
            ImageView imgMenu,imgLike,imgFavourite,imgShare,imgReportAbuse;
            TextView txtSharetxt,txtDescription,txtLike,txtComment,txtShare;
            LinearLayout llFollow,llComments,llFavourite;
            ImageView imgDownload;
            VideoView videoView;


            /**
             * Resolves the card's views once, when the holder is created, so binding only sets
             * their contents.
             */
            public ViewHolder1(View itemView) {
                super(itemView);
                imgItemVideoImg=(SimpleDraweeView)itemView.findViewById(R.id.imgItemVideoImg);
                imgUser=(SimpleDraweeView)itemView.findViewById(R.id.imgUser);
                llLike=(LinearLayout) itemView.findViewById(R.id.llLike);
                llShare=(LinearLayout) itemView.findViewById(R.id.llShare);
                llUserProfile=(LinearLayout) itemView.findViewById(R.id.llUserProfile);
                txtUserName=(TextView)itemView.findViewById(R.id.txtUserName);
                txtTime=(TextView)itemView.findViewById(R.id.txtTime);
                txtTitle=(TextView)itemView.findViewById(R.id.txtTitle);
                imgMenu=(ImageView)itemView.findViewById(R.id.imgMenu);
                imgLike=(ImageView)itemView.findViewById(R.id.imgLike);
                imgFavourite=(ImageView)itemView.findViewById(R.id.imgFavourite);
                imgShare=(ImageView)itemView.findViewById(R.id.imgShare);
                txtSharetxt=(TextView)itemView.findViewById(R.id.txtSharetxt);
                txtDescription=(TextView)itemView.findViewById(R.id.txtDescription);
                txtLike=(TextView)itemView.findViewById(R.id.txtLike);
                txtComment=(TextView)itemView.findViewById(R.id.txtComment);
                txtShare=(TextView)itemView.findViewById(R.id.txtShare);
                llFollow=(LinearLayout) itemView.findViewById(R.id.llFollow);
                llComments=(LinearLayout) itemView.findViewById(R.id.llComments);
                llFavourite=(LinearLayout) itemView.findViewById(R.id.llFavourite);
                imgReportAbuse=(ImageView)itemView.findViewById(R.id.imgReportAbuse);
                imgDownload=(ImageView)itemView.findViewById(R.id.imgDownload);

            }
        }

        /**
         * Holds the views of an image card, used for IMAGE items.
         */
        public class ViewHolder2 extends RecyclerView.ViewHolder {
            SimpleDraweeView imgItem;
            SimpleDraweeView imgUser;
            ImageView imgReportAbuse;
            LinearLayout  llUserProfile,llLike,llShare;
            TextView txtLike,txtComment;
            ImageView imgShare;
            TextView txtShareText,txtShare;
            ImageView imgFavourite,imgDownload;
            LinearLayout llFavourite,llComments;
            TextView txtUserName,txtTime,txtTitle,txtDescription;
            /**
             * The title size from the layout, in pixels as getTextSize reports it.
             * configureViewHolder2 uses it to undo the 22sp enlargement when the holder is reused
             * for a post with an image.
             */
            float titleTextSize;

            public ViewHolder2(View itemView) {
                super(itemView);
                imgItem=(SimpleDraweeView) itemView.findViewById(R.id.imgItem);
                imgUser=(SimpleDraweeView) itemView.findViewById(R.id.imgUser);
                llLike=(LinearLayout)itemView.findViewById(R.id.llLike);
                llShare=(LinearLayout) itemView.findViewById(R.id.llShare);
                txtLike=(TextView)itemView.findViewById(R.id.txtLike);
                txtComment=(TextView)itemView.findViewById(R.id.txtComment);
                imgShare=(ImageView)itemView.findViewById(R.id.imgShare);
                txtShareText=(TextView)itemView.findViewById(R.id.txtShareText);
                txtShare=(TextView)itemView.findViewById(R.id.txtShare);
                imgFavourite=(ImageView)itemView.findViewById(R.id.imgFavourite);
                imgDownload=(ImageView)itemView.findViewById(R.id.imgDownload);
                llFavourite=(LinearLayout)itemView.findViewById(R.id.llFavourite);
                llComments=(LinearLayout) itemView.findViewById(R.id.llComments);
                txtUserName=(TextView)itemView.findViewById(R.id.txtUserName);
                txtTime=(TextView)itemView.findViewById(R.id.txtTime);
                txtTitle=(TextView)itemView.findViewById(R.id.txtTitle);
                titleTextSize=txtTitle.getTextSize();
                txtDescription=(TextView)itemView.findViewById(R.id.txtDescription);
                llUserProfile=(LinearLayout)itemView.findViewById(R.id.llUserProfile);
                imgReportAbuse=(ImageView)itemView.findViewById(R.id.imgReportAbuse);

            }
        }
        /**
         * Holds the views of a GIF card, where the animated image is the Fresco view
         * imgItemGifImg.
         */
        public class ViewHolder3 extends RecyclerView.ViewHolder {
            SimpleDraweeView imgItemGifImg,imgUser;
            ImageView imgReportAbuse;
            LinearLayout llLike,llShare,llUserProfile;
            TextView txtUserName,txtTime,txtTitle;
            GifView gifView;
            ImageView imgMenu,imgLike,imgFavourite,imgShare;
            TextView  txtComment,txtLike,txtShareCount,txtShare;
            LinearLayout llFollow,llComments,llFavourite;


            public ViewHolder3(View itemView) {
                super(itemView);
                imgReportAbuse=(ImageView)itemView.findViewById(R.id.imgReportAbuse);
                imgItemGifImg=(SimpleDraweeView)itemView.findViewById(R.id.imgItemGifImg);
                imgUser=(SimpleDraweeView)itemView.findViewById(R.id.imgUser);
                llLike=(LinearLayout) itemView.findViewById(R.id.llLike);
                llShare=(LinearLayout) itemView.findViewById(R.id.llShare);
                llUserProfile=(LinearLayout) itemView.findViewById(R.id.llUserProfile);
                txtUserName=(TextView)itemView.findViewById(R.id.txtUserName);
                txtTime=(TextView)itemView.findViewById(R.id.txtTime);
                txtTitle=(TextView)itemView.findViewById(R.id.txtTitle);
                txtLike=(TextView)itemView.findViewById(R.id.txtLike);
                txtComment=(TextView) itemView.findViewById(R.id.txtComment);
                txtShareCount=(TextView) itemView.findViewById(R.id.txtShareCount);
                txtShare=(TextView) itemView.findViewById(R.id.txtShare);
                imgMenu=(ImageView)itemView.findViewById(R.id.imgMenu);
                imgLike=(ImageView)itemView.findViewById(R.id.imgLike);
                imgFavourite=(ImageView)itemView.findViewById(R.id.imgFavourite);
                imgShare=(ImageView)itemView.findViewById(R.id.imgShare);
                llComments=(LinearLayout)itemView.findViewById(R.id.llComments);
                llFavourite=(LinearLayout) itemView.findViewById(R.id.llFavourite);
                llFollow=(LinearLayout) itemView.findViewById(R.id.llFollow);
                llShare=(LinearLayout) itemView.findViewById(R.id.llShare);

            }
            }
        /**
         * Holds the views of a message card, used for MESSAGE items.
         */
        public class ViewHolder4 extends RecyclerView.ViewHolder {
           LinearLayout llShare;
            TextView txtShare;
            ImageView imgShare,imgReportAbuse;
            LinearLayout llUserProfile;
            SimpleDraweeView imgUser;
            TextView txtUserName,txtTagLine,txtMessage;
            LikeButton llLike;

            public ViewHolder4(View itemView) {
                super(itemView);
                llShare=(LinearLayout) itemView.findViewById(R.id.llShare);
                txtShare=(TextView)itemView.findViewById(R.id.txtShare);
                imgShare=(ImageView)itemView.findViewById(R.id.imgShare);
                imgReportAbuse=(ImageView)itemView.findViewById(R.id.imgReportAbuse);
                llUserProfile=(LinearLayout)itemView.findViewById(R.id.llUserProfile);
                imgUser=(SimpleDraweeView)itemView.findViewById(R.id.imgUser);
                txtUserName=(TextView)itemView.findViewById(R.id.txtUserName);
                txtTagLine=(TextView)itemView.findViewById(R.id.txtTagLine);
                txtMessage=(TextView)itemView.findViewById(R.id.txtMessage);

            }
        }
        /**
         * Holds the views of a feed card, used for FEEDS items.
         */
        public class ViewHolder5 extends RecyclerView.ViewHolder {
            TextView txtFeedTitle,txtFeedDate;
            SimpleDraweeView imgFeed;
            ImageView imgReportAbuse;

            public ViewHolder5(View itemView) {
                super(itemView);
                txtFeedTitle=(TextView)itemView.findViewById(R.id.txtFeedTitle);
                txtFeedDate=(TextView) itemView.findViewById(R.id.txtFeedDate);
                imgFeed=(SimpleDraweeView)itemView.findViewById(R.id.imgFeed);
                imgReportAbuse=(ImageView) itemView.findViewById(R.id.imgReportAbuse);

            }
        }
        /**
         * Holds the play button, the two share buttons and the title of an audio card.
         */
        public class ViewHolder6 extends RecyclerView.ViewHolder
        {
            ImageButton imgPlayButton;
            ImageView imgShareWhatsapp,imgShareOther;
            TextView txtAudioTitle;
            public ViewHolder6(View itemView) {
                super(itemView);
                imgPlayButton=(ImageButton)itemView.findViewById(R.id.imgPlayButton);
                imgShareWhatsapp=(ImageView)itemView.findViewById(R.id.imgShareWhatsapp);
                imgShareOther=(ImageView)itemView.findViewById(R.id.imgShareOther);
                txtAudioTitle=(TextView)itemView.findViewById(R.id.txtAudioTitle);
            }
        }
    /**
     * Holds the AdView from the ad container layout, used for AD items and for any unknown
     * post_type.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

		private AdView nativeExpressAdView;

		NativeExpressAdViewHolder(View view) {
			super(view);
			nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);
		}
	}


    /**
     * Prepares an audio share. It stores the selection in activity fields, then shares at once if
     * the file is already in Music/app_media, or starts a download and leaves the share to
     * downloadReceiver. Without storage permission it opens the app's settings screen and shares
     * nothing, so the user has to tap again after granting.
     */
    private void callShareLogicAudio(PostDetails postDetails, int shareType) {

		// Spaces in the URL become %20 only for the download request; the file name below keeps
		// them. Example: a URL ending in /audio/track 1.mp3 is requested as track%201.mp3 and
		// saved, for post 42, as 42_track 1.mp3.
		Uri uri=Uri.parse(postDetails.audio_url.replace(" ","%20"));

		// The file name is everything after the last slash; with no slash, lastIndexOf gives -1
		// and the whole URL is used.
		String fileName=postDetails.audio_url.substring(postDetails.audio_url.lastIndexOf('/')+1,postDetails.audio_url.length());
        String dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString();

           String localFileName=postDetails.post_id+"_"+fileName;
        selected_postid=postDetails.post_id;
           selectedShareType=shareType;
        // Has to match the path DownloadData writes to, Music/app_media/<post_id>_<fileName>;
        // otherwise the existence check below would miss finished downloads.
        selectedFilePath=dest+"/app_media/"+localFileName;
        selectedPostContent=postDetails.title+"\n\n"+postDetails.description+"\n\n"+getResources().getString(R.string.main_shareapp);
        File fileDownloaded= new File(dest+"/app_media/"+localFileName);
        if(fileDownloaded.exists())
            callShareIntent();
        else {
				if (checkPermission()) {
					// Only the id of the latest download is kept, so if a second download starts
					// before the first finishes, the receiver ignores the first one's completion.
					file_downloaded = DownloadData(uri, postDetails.post_id, fileName);

				}
		}

    }
    /**
     * Returns true only when external storage read and write are both granted. Otherwise it sends
     * the user to this app's system settings page instead of showing the runtime permission
     * prompt, and returns false.
     */
    public boolean checkPermission()
    {
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED&&ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }
        else
        {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null)) );
            return false;
        }
    }
    /**
     * Shares the file at selectedFilePath, with selectedPostContent as text, through a chooser.
     * For WHATSAPP and FACEBOOK the intent is bound to one app package, so only that app is
     * offered; OTHER_SHARE leaves every matching app.
     */
    private void callShareIntent() {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("*/*");
            // relaxed VM policy so a file:// uri can be shared
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // The empty policy replaces the VM policy for the whole process, and it stays in place
            // after this call, not only for this share.
            StrictMode.setVmPolicy(builder.build());
            // A file URI of the downloaded path is attached directly rather than a content URI.
            intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(selectedFilePath)));
            if (selectedShareType== WHATSAPP) {
                intent.setPackage("com.whatsapp");
            }
            else if(selectedShareType==FACEBOOK)
                intent.setPackage("com.facebook.katana");
            intent.putExtra(Intent.EXTRA_TEXT, selectedPostContent);
            startActivity(Intent.createChooser(intent,"Share Using"));
    }
    /**
     * Receives the DownloadManager completion broadcasts while registered and acts only on the id
     * stored in file_downloaded.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == file_downloaded) {

                final Toast toast = Toast.makeText(context, "File Download Complete", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
                // Shares only if a selection is pending, then clears the post id, so a repeated
                // broadcast for the same download does not share twice.
                if(selected_postid.length()>0)
                    callShareIntent();
                selected_postid="";


            }
        }
    };

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws if the receiver is not registered, for example when no
            // adapter was ever built because the first load failed; the exception is only logged.
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Enqueues the audio download into Music/app_media, named folder_name + "_" +
     * fileName. It returns the DownloadManager id, which downloadReceiver matches on completion.
     */
    private long DownloadData(Uri uri,String folder_name,String fileName) {

        long downloadReference;

        // A long toast near the top, offset 25 px right and 400 px down, tells the user that the
        // download has started.
        final Toast toast = Toast.makeText(this, "File Downloading...", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 25, 400);
        toast.show();
        // Create request for android download manager
        downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //Setting title of request
        request.setTitle(fileName);

        //Setting description of request
        request.setDescription(getResources().getString(R.string.app_name));
        // dest is used only to create the folder; the request itself names the directory by its
        // public type.
        String dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString();
        File file = new File(dest, "app_media");
        Log.e("file name",folder_name+"_"+fileName);
        // mkdir creates only the app_media folder, not missing parents, and its result is not
        // checked.
        if(!file.exists())
            file.mkdir();

        // This relative path matches the one callShareLogicAudio checks, so once the file exists
        // the next tap shares it directly.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, "app_media/"+folder_name+"_"+fileName);
        //Enqueue download and save into referenceId
        downloadReference = downloadManager.enqueue(request);
        return downloadReference;
    }
    /**
     * Sends one like for the post id to LIKE_POST. The response's message is only logged, so the
     * count the caller has already shown stays as it is. The local registrationObject shadows the
     * field, leaving the paging request body untouched.
     */
    private void doPostNetworkOperationLike(String video_id) {
		if (isNetworkConnected()) {
			JSONObject registrationObject = new JSONObject();
			try {

				registrationObject.put("post_id", "" + video_id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e("registrationObject", "" + registrationObject);
			PostServiceCall call = new PostServiceCall(AppConstants.LIKE_POST, registrationObject) {
				@Override
				public void response(String response) {

					Log.e("response like", "" + response);
					// Parsed only to log the server's message.
					ResponseDetailModel responseDetail = new GsonBuilder().create().fromJson(response, ResponseDetailModel.class);

					Log.e("message_like", "" + responseDetail.message);
				}

				@Override
				public void error(String response) {
					Log.e(" response error...", "" + response);


				}
			};
			call.call();
		} else {
			Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sends one share for the post id to SHARE_POST, the same way the like call works. The
	 * response is only logged, and the local request object leaves the paging field untouched.
	 */
	private void doPostNetworkOperationShare(String video_id) {
		if (isNetworkConnected()) {
			JSONObject registrationObject = new JSONObject();
			try {

				registrationObject.put("post_id", "" + video_id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e("registrationObject", "" + registrationObject);
			PostServiceCall call = new PostServiceCall(AppConstants.SHARE_POST, registrationObject) {
				@Override
				public void response(String response) {

					Log.e("response whatsapp", "" + response);
					ResponseDetailModel responseDetail = new GsonBuilder().create().fromJson(response, ResponseDetailModel.class);

					Log.e("message_share", "" + responseDetail.message);
				}

				@Override
				public void error(String response) {
					Log.e(" response error...", "" + response);


				}
			};
			call.call();
		} else {
			Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
		}
	}
  /**
   * Saves the bitmap as a new media-store image titled Title and returns its content URI, so each
   * share adds another entry to the device's images. If insertImage fails it returns null,
   * Uri.parse then throws, and the share handlers' catch blocks end the share.
   */
  public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
