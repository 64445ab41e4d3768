/*
 * Shows a paged list of GIF posts fetched from a server, with pull-to-refresh, scroll-driven
 * paging, ad rows and sharing of a post's GIF file. doPostNetworkOperation loads the first page
 * and builds a new ComplexRecyclerViewAdapter over postTypeList. The scroll listener then calls
 * loadMoreItems, which appends later pages while a trailing null element shows as the loading row.
 * Paging state lives in postList, lastProductId and isServiceCalled. A share tap stores the file
 * path, target and text in fields and then either shares at once or enqueues a download. The
 * download-complete receiver, registered by the adapter, reads those fields to start the share.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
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
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.common_activities.FullScreenGIFActivity;
import com.selvolio.myapps.custom.CircleProgressBarDrawable;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.fragments.RecyclerViewScrollListener;
import com.selvolio.myapps.model.PostDetails;
import com.selvolio.myapps.model.PostList;
import com.selvolio.myapps.model.ResponseDetailModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GIFActivity extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1072772517";
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;
    private RecyclerView recyclerView;
    /**
     * Keeps one page request in flight at a time: loadMoreItems sets it before sending and clears
     * it on either the response or the error.
     */
    private boolean isServiceCalled = false;
    /**
     * Most recently parsed page response; its total is compared with lastProductId to decide
     * whether more pages exist, and a total of -2 stops paging.
     */
    PostList postList;
    /**
     * Set by callShareLogicGIF and read later by callShareIntent, which may run only after the
     * download broadcast arrives.
     */
    String selectedFilePath;
    private String selectedPostContent,apiUrl;
    /**
     * Holds one of WHATSAPP, FACEBOOK or OTHER_SHARE for the pending share.
     */
    private int selectedShareType;
    Animation animBlink;
    private SwipeRefreshLayout swipe_refresh_layout;

    public static final int ITEMS_PER_AD = 6;
    /**
     * Page index sent as "page"; -1 means the first request, it is raised by one before each
     * load-more request and lowered again on error.
     */
    int lastProductId = -1;
    /**
     * Request body, rebuilt for each page request.
     */
    JSONObject registrationObject;
    /**
     * Backing list shared with the adapter: PostDetails items, plus a trailing null that renders
     * as the loading row while more pages may follow.
     */
    ArrayList<Object> postTypeList;
    private DownloadManager downloadManager;
    private boolean isTablet;

    /**
     * Share targets passed from the row buttons to callShareLogicGIF and tested in
     * callShareIntent.
     */
    private final int WHATSAPP = 1;
    private final int FACEBOOK = 2;
    private final int OTHER_SHARE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);
        setToolbar();
        isTablet =getResources().getBoolean(R.bool.isTablet);
        // Load the animation from the XML file.
        animBlink = AnimationUtils.loadAnimation(this, R.anim.blinking_animation);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        swipe_refresh_layout=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        // Queued on the layout's message queue, so the first load runs after onCreate returns;
        // doPostNetworkOperation turns the spinner on again if a network is present.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();
            }
        });
        swipe_refresh_layout.setColorSchemeResources(R.color.blue,R.color.blue,R.color.blue );
        // Set up a refresh listener which triggers new data loading.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still defers the reload to a later main-thread message. A
                // pull-to-refresh reloads from page -1 and replaces the whole list.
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
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("GIF");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
    /**
     * Tests only that an active network exists, not that the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Starts paging over: the page index is reset to -1, and on success a fresh list and a fresh
     * adapter replace whatever was shown.
     */
    private void doPostNetworkOperation() {
        lastProductId=-1;
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            try {
                // The first request always sends page "-1", together with the api_type and
                // folder_id extras from the launching intent.
                registrationObject.put("page", ""+lastProductId);
                registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.e("magazine request object", "" + registrationObject);
            String apiUrl = AppConstants.FETCH_LATEST_POSTS;
            new PostServiceCall(apiUrl, registrationObject) {
                @Override
                public void response(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);
                    Gson gson = new GsonBuilder().create();
                    // Replaces postList, so the total that loadMoreItems checks comes from this
                    // response.
                    postList = gson.fromJson(response, PostList.class);
                    postTypeList=new ArrayList<>();
                    postTypeList.addAll(postList.postDetailsArrayList);


                    // The null loading row is added only when items came back and total is not
                    // negative. With an empty page or a negative total, the list has no loading
                    // row.
                    if(postTypeList.size()>0  &&  postList.total>=0){
                        postTypeList.add(null);
                    }
                    // A new adapter is built on every load, and its constructor registers
                    // downloadReceiver.
                    final ComplexRecyclerViewAdapter mAdapter = new ComplexRecyclerViewAdapter(postTypeList);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(GIFActivity.this);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);

                    // Drops the listener from an earlier load, which was bound to the earlier
                    // adapter, so scrolling triggers only the current adapter.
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

                // On failure only the spinner stops; the list already shown stays in place.
                @Override
                public void error(String error) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + error);

                }
            }.call();
        }
        else {
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * items is the same list object as postTypeList, so loadMoreItems changes postTypeList and
     * then calls notifyDataSetChanged to redraw.
     */
    public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Object> items;

        /**
         * Type codes returned by getItemViewType. onCreateViewHolder builds views only for GIF, AD
         * and LOADING_PROGRESS; every other code, including -1, gets the ad layout.
         */
        private final int IMAGE = 1, VIDEO = 2, GIF = 3, AD = 4,MESSAGE = 5, FEEDS = 6, AUDIO = 7, LOADING_PROGRESS = 10;

        public ComplexRecyclerViewAdapter(List<Object> items) {
            this.items = items;
            // Registers for DownloadManager completion broadcasts so a finished download can start
            // the share; onDestroy unregisters it.
            try
            {
                IntentFilter filter=new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                registerReceiver(downloadReceiver,filter);


            }catch ( Exception ee )
            {
                ee.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Casts the item into the activity-level postDetails field, then maps post_type to a view
         * type. For example, null gives LOADING_PROGRESS and "3" gives GIF. An unknown post_type
         * returns -1.
         */
        @Override
        public int getItemViewType(int position) {
            try {
                // If the cast throws, the exception is caught and postDetails keeps the value from
                // the previous call.
                postDetails = (PostDetails) items.get(position);
            }catch (Exception ee){
                ee.printStackTrace();
            }

            if (postDetails == null)
                return LOADING_PROGRESS;
            else if (postDetails.post_type.equalsIgnoreCase("1"))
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
            else
                return -1;
        }

        /**
         * Holder for the trailing null row, which only shows a progress bar.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {

            public ProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v1;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case AD:
                    v1 = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(v1);
                    break;
                case GIF:
                    v1 = inflater.inflate(R.layout.gif_list_item, parent, false);
                    viewHolder = new ViewHolder3(v1);
                    break;
                case LOADING_PROGRESS:
                    v1 = inflater.inflate(R.layout.item_loading, parent, false);
                    viewHolder = new LoadingViewHolder(v1);
                    break;
                default:
                    v1 = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(v1);
                    break;
            }

            return viewHolder;
        }
        /**
         * Three cases. If no request is in flight, lastProductId differs from total and total is
         * not -2, the next page is requested. If no request is in flight and lastProductId equals
         * total, the loading row is removed. Otherwise nothing happens. Trace with total 2: pages
         * 0, 1 and 2 are requested, then the next call finds lastProductId == 2 and drops the row.
         */
        public  void loadMoreItems()
        {
            apiUrl=AppConstants.FETCH_LATEST_POSTS;

            if(  !isServiceCalled &&  (lastProductId!=postList.total) &&(postList.total !=-2)){
                isServiceCalled=true;
                lastProductId=lastProductId+1;
                try {
                    registrationObject = new JSONObject();
                    registrationObject.put("page", ""+lastProductId);
                    registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
                    // Unlike the first request, page requests also send the youtube_api_type
                    // extra.
                    registrationObject.put("youtube_api_type", getIntent().getStringExtra("youtube_api_type"));
                    registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
                    Log.e("latest_request", "" + registrationObject.toString());
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                new PostServiceCall(apiUrl,registrationObject) {
                    @Override
                    public void response(String response) {
                        Log.e("response", "" + response);
                        Gson gson = new GsonBuilder().create();
                        postList = gson.fromJson(response,PostList.class);
                        // The loading row is removed before the new items are appended and added
                        // again afterwards, so it stays the last element.
                        postTypeList.remove(postTypeList.size() - 1);
                        postTypeList.addAll(postList.postDetailsArrayList);
                        postTypeList.add(null);
                        try{
                            notifyDataSetChanged();
                        }catch (Exception ee){
                            ee.printStackTrace();
                        }

                        // Cleared only after the list is redrawn, so the next scroll event can ask
                        // for the following page.
                        isServiceCalled=false;
                    }
                    @Override
                    public void error(String error) {
                        Log.e(" response error...", "" + error);
                        // Rolls back the page index, so the next scroll event requests the same
                        // page again.
                        lastProductId=lastProductId-1;
                        isServiceCalled=false;
                    }
                }.call();

            }
            else if(!isServiceCalled && (lastProductId==postList.total) ){
                try{
                    // Removes the last element only when it is null, so repeated end-of-list calls
                    // never drop a real post; an empty list throws here, and the catch below
                    // handles that.
                    if(postList.total>=0 && postTypeList.get(postTypeList.size() - 1) == null){
                        postTypeList.remove(postTypeList.size() - 1);
                    }
                }catch (Exception ee)
                {
                    ee.printStackTrace();
                    Log.e("yes","error");
                }
                try{
                    notifyDataSetChanged();
                }catch (Exception ee){
                    ee.printStackTrace();
                }
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Switches on the holder's stored type, which matches the case onCreateViewHolder used
            // to build it.
            switch (holder.getItemViewType()) {
                case GIF:
                    ViewHolder3 vh3 = (ViewHolder3) holder;
                    configureViewHolder3(vh3, position);

                    break;
                case AD:
                    NativeExpressAdViewHolder adViewHolder = (NativeExpressAdViewHolder) holder;
                    AdRequest request = new AdRequest.Builder()
                            .build();
                    // A new ad request is made on every bind, including when a recycled row is
                    // bound again.
                    adViewHolder.nativeExpressAdView.loadAd(request);
                    Log.e("ad view","yes");

                    break;
                case LOADING_PROGRESS:
                    ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
                    break;
                default:
                    // Non-GIF, non-loading types were inflated with the ad layout, so this cast
                    // matches what onCreateViewHolder built.
                    NativeExpressAdViewHolder adViewHolder2 = (NativeExpressAdViewHolder) holder;
                    AdRequest request2 = new AdRequest.Builder()
                            .build();
                    adViewHolder2.nativeExpressAdView.loadAd(request2);

            }

        }
        /**
         * Reads the post from postTypeList by position and binds the GIF through Fresco. It also
         * sets a tap handler that opens the full-screen view and wires the three share buttons.
         */
        private void configureViewHolder3(final ViewHolder3 vh3, int position) {
            final PostDetails postDetails=(PostDetails)postTypeList.get(position);

            // Progressive rendering lets partial frames show while the file is still downloading.
            ImageRequest imageRequest =
                    ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(postDetails.gif))
                            .setProgressiveRenderingEnabled(true)
                            .build();

            // Animations start on their own once loaded. Passing the view's current controller
            // lets Fresco reuse it when the row is recycled.
            AbstractDraweeController draweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setAutoPlayAnimations(true)
                            .setControllerListener(new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(
                                        String id,
                                        final ImageInfo imageInfo,
                                        Animatable animatable) {
                                    // ImageInfo contains information about the final image size.
                                    if (imageInfo != null) {
                                        // Sizes the view to the image's proportions; for example,
                                        // 480 by 270 pixels gives an aspect ratio of about 1.78.
                                        vh3.imgGIF.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                                        imageInfo.getQualityInfo();
                                    }

                                }

                                @Override
                                public void onIntermediateImageSet(
                                        String id,
                                        ImageInfo imageInfo) {
                                    // ImageInfo contains information about the image size.
                                    if (imageInfo != null) {
                                        // Intermediate images set the same ratio, so the row does
                                        // not change height once the final image arrives.
                                        vh3.imgGIF.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                                        imageInfo.getQualityInfo();
                                    }

                                }
                            })
                            .setOldController(vh3.imgGIF.getController())
                            .build();
            vh3.imgGIF.setController(draweeController);

            // A circular bar, 10 pixels wide in the primary color, replaces the default progress
            // image while the GIF loads.
            CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
            circleProgressBarDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            circleProgressBarDrawable.setBarWidth(10);
            vh3.imgGIF.getHierarchy().setProgressBarImage(circleProgressBarDrawable);
            vh3.imgGIF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full-screen screen receives only the GIF URL, as the "url" extra.
                    Intent intent = new Intent(GIFActivity.this, FullScreenGIFActivity.class);
                    intent.putExtra("url", postDetails.gif);
                    startActivity(intent);
                }
            });
            String shareCopy=getResources().getString(R.string.main_shareapp);
            // Each share button passes the bound post and its own target constant;
            // callShareLogicGIF does the rest.
            vh3.imgShareWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callShareLogicGIF(postDetails,WHATSAPP);
                }
            });

            vh3.imgShareFB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callShareLogicGIF(postDetails,FACEBOOK);
                }
            });
            vh3.imgShareOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callShareLogicGIF(postDetails,OTHER_SHARE);
                }
            });
            Log.e("gif",""+postDetails.gif);
        }


    }

    /**
     * Wraps the AdView with id adViewValue that onBindViewHolder loads ads into.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        private AdView nativeExpressAdView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);
        }
    }

    /**
     * Views of one GIF row: the animated image and the report and share icons.
     */
    public  class  ViewHolder3 extends RecyclerView.ViewHolder {
        SimpleDraweeView imgGIF;
        ImageView imgReportAbuse,imgShareWhatsapp,imgShareFB,imgShareOther;
        GifView gifView;
        public ViewHolder3(View itemView) {
            super(itemView);
            imgGIF=(SimpleDraweeView)itemView.findViewById(R.id.imgGIF);
            imgReportAbuse=(ImageView)itemView.findViewById(R.id.imgReportAbuse);
            imgShareWhatsapp=(ImageView)itemView.findViewById(R.id.imgShareWhatsapp);
            imgShareFB=(ImageView)itemView.findViewById(R.id.imgShareFB);
            imgShareOther=(ImageView)itemView.findViewById(R.id.imgShareOther);

        }
    }
    /**
     * Overwritten by getItemViewType on every call; callShareLogicGIF uses its own parameter of
     * the same name instead.
     */
    PostDetails postDetails;
    /**
     * Set when a share starts and reset to "" by the receiver after it shares, so only one share
     * runs per download.
     */
    private String selected_postid;
    /**
     * Download id returned by DownloadManager.enqueue, which the receiver compares against the id
     * in each broadcast.
     */
    private long file_downloaded;


    /**
     * Works out the local file for a post and stores the share details in fields before any
     * download, because callShareIntent reads them later. Example: gif ending "/media/a b.gif"
     * with post_id "42" gives a download URI ending "a%20b.gif", fileName "a b.gif" and file
     * Pictures/sawariya_seth/42_a b.gif.
     */
    private void callShareLogicGIF(final PostDetails postDetails, int shareType) {
        // Only spaces are escaped; fileName below is taken from the unescaped string.
        Uri uri=Uri.parse(postDetails.gif.replace(" ","%20") );
        String fileName=postDetails.gif.substring(postDetails.gif.lastIndexOf("/") + 1,postDetails.gif.length());
        String root= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        String finalFileName=postDetails.post_id+"_"+fileName;
        selected_postid=postDetails.post_id;
        selectedShareType=shareType;
        selectedFilePath=root+"/sawariya_seth/"+finalFileName;
        // Share text is title, a blank line, description, a blank line, then the main_shareapp
        // string.
        selectedPostContent=postDetails.title+"\n\n"+postDetails.description+"\n\n"+ getResources().getString(R.string.main_shareapp);
        // The path checked here must match the one DownloadData writes: the Pictures folder,
        // then sawariya_seth, then post_id_fileName. If the file is already there, sharing happens
        // at once with no download.
        if (new File(root+"/sawariya_seth/"+finalFileName).exists()) {
            callShareIntent();
        }
        else if(checkPermission()){
            file_downloaded =DownloadData(uri,postDetails.post_id,fileName);
        }
    }
    /**
     * Both write and read storage permissions must already be granted. No runtime request dialog
     * is shown; the app-details settings screen opens instead and false is returned.
     */
    public boolean checkPermission(){
            int result1 =  ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int result2 =  ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if(  result1== PackageManager.PERMISSION_GRANTED&& result2 == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            else {
                Intent intent =new  Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package",getPackageName(),null));
                startActivity(intent);
                return false;
            }

    }
    /**
     * DownloadManager sends ACTION_DOWNLOAD_COMPLETE for each finished download, so the id check
     * keeps this receiver to the download this screen enqueued last.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //check if the broadcast message is for our enqueued download
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (referenceId == file_downloaded) {
                Toast toast = Toast.makeText(context, "File Download Complete", Toast.LENGTH_LONG);
                // Shows the toast near the top of the screen, offset 25 pixels across and 400
                // down.
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
                // The share runs only while a post id is pending; clearing it afterwards stops a
                // repeated broadcast from sharing twice.
                if (selected_postid.length() > 0)
                    callShareIntent();
                selected_postid="";


            }
        }
    };

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and that is caught here.
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Sends the stored file and text through ACTION_SEND. WhatsApp and Facebook shares are limited
     * to that app's package, while OTHER_SHARE leaves any app free to handle it. A chooser is
     * always shown.
     */
    private void callShareIntent() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        // selectedFilePath is always set in callShareLogicGIF before either the direct path or the
        // download broadcast reaches here.
        // relaxed VM policy so a file:// uri can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The builder has no detections set, so the policy built here replaces the process-wide VM
        // policy with an empty one.
        StrictMode.setVmPolicy(builder.build());
        share.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(selectedFilePath)));
        if (selectedShareType == WHATSAPP) {
            share.setPackage("com.whatsapp");
        }
        else if (selectedShareType == FACEBOOK) {
            share.setPackage("com.facebook.katana");
        }
        // The text goes with the file, so the receiving app gets both the GIF and the post's
        // title, description and app message.
        share.putExtra(android.content.Intent.EXTRA_TEXT,selectedPostContent);
        startActivity(Intent.createChooser(share, "Share Using"));
    }

    /**
     * Shows a toast and queues the file with DownloadManager, naming it post_id_fileName under the
     * sawariya_seth folder. It returns the id that downloadReceiver matches when the download
     * finishes.
     */
    private long DownloadData(Uri uri,String postId,String fileName) {
        Toast toast = Toast.makeText(this, "File Downloading...", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 25, 400);
        toast.show();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The title is the file name and the description is the app name.
        request.setTitle(fileName);
        request.setDescription(getResources().getString(R.string.app_name));
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root, "sawariya_seth");
        Log.e("file name",postId+"_"+fileName);
        // mkdir creates only the last path level. The Pictures folder must already exist.
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        // The directory "sawariya_seth" under the Pictures folder is the same folder that
        // callShareLogicGIF checks for an existing file.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "sawariya_seth/"+postId+"_"+fileName);
        // enqueue returns at once; the file arrives later, and the completion broadcast goes to
        // downloadReceiver.
        return downloadManager.enqueue(request);

    }
    /**
     * Sends the post id to the like endpoint and logs the message field of the parsed response;
     * the screen is not updated.
     */
    private void doPostNetworkOperationLike(String postid) {
        if (isNetworkConnected()) {
            final String apiUrlLike =AppConstants.LIKE_POST;
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + postid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            PostServiceCall myService = new PostServiceCall(apiUrlLike, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    Gson gson = new GsonBuilder().create();
                    ResponseDetailModel responseModel = gson.fromJson(response, ResponseDetailModel.class);
                    Log.e("message_like", "" + responseModel.message);
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            };
            myService.call();
        } else {
            Toast.makeText(GIFActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same flow as the like call, sent to the share-count endpoint.
     */
    private void doPostNetworkOperationShare(String postid) {
        if (isNetworkConnected()) {
            final String apiUrlLike =AppConstants.SHARE_POST;
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + postid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            PostServiceCall myService = new PostServiceCall(apiUrlLike, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response whatsapp", "" + response);
                    Gson gson = new GsonBuilder().create();
                    ResponseDetailModel responseModel = gson.fromJson(response, ResponseDetailModel.class);
                    Log.e("message_share", "" + responseModel.message);
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            };
            myService.call();
        } else {
            Toast.makeText(GIFActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a URI for the bitmap after saving it to the media store.
     */
    public Uri getImageUri(Bitmap image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // MediaStore insertImage saves the bitmap to the media store under the title "Title" and
        // returns the new entry's URI as a string, which is then parsed.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), image, "Title", null);
        return Uri.parse(path);
    }

}
