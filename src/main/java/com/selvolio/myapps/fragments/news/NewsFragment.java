/*
 * Shows a scrolling feed of posts fetched from the server and lets the user like, share and report
 * them. On the first layout pass, and on each swipe-to-refresh, doPostNetworkOperation sends page
 * -1 with three filters taken from the hosting activity's intent. It then builds a new
 * ComplexRecyclerViewAdapter over postTypeList, a list of PostDetails that the adapter also
 * appends later pages to as binding nears the end. Each post_type string picks one of several row
 * layouts, and the row click listeners open detail activities or fire the like and share calls.
 * Sharing a media file first downloads it with DownloadManager into a folder under Downloads.
 * downloadReceiver then matches the finished download id against file_downloaded and runs
 * callShareIntent with the path, text and share type stored in the selected* fields.
 */
package com.selvolio.myapps.fragments.news;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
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
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.VideoGIFImageActivity;
import com.selvolio.myapps.activities.common_activities.ExoPlayerWithContentActivity;
import com.selvolio.myapps.activities.common_activities.YoutubeVideoViewActivity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.model.PostDetails;
import com.selvolio.myapps.model.PostList;
import com.selvolio.myapps.model.ResponseDetailModel;
import com.selvolio.myapps.model.StatusModel;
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
 * A Fragment with an empty public constructor, as the framework needs to recreate it; all setup
 * happens in onCreateView.
 */
public class NewsFragment extends Fragment {

    /**
     * Absolute path of the file to attach in callShareIntent, set by the callShareLogic* methods
     * before they share or start a download.
     */
    String selectedFilePath;
    private RecyclerView recyclerView;
    private int postListTotal;
    /**
     * Id returned by DownloadManager.enqueue for the pending share download; downloadReceiver
     * reacts only to the completion broadcast that carries this id.
     */
    private long file_downloaded;
    /**
     * The most recently parsed page; its total field is the page number at which onBindViewHolder
     * stops asking for more pages.
     */
    PostList postList;
    /**
     * Post id of the pending share. downloadReceiver shares only while this is non-empty and then
     * clears it to "", so a second completion broadcast with the same id does not share again.
     */
    private String selected_postid;
    private boolean isTablet;

    public static final int ITEMS_PER_AD = 6;
    private DownloadManager downloadManager;
    /**
     * Title, description and the app's share line, joined by blank lines, sent as EXTRA_TEXT with
     * the shared file.
     */
    private String selectedPostContent;
    /**
     * Compared against WHATSAPP and FACEBOOK in callShareIntent to pin the share to one target
     * package; any other value, such as OTHER_SHARE, leaves the chooser open to every app. The
     * callers shown here all pass 1.
     */
    private int selectedShareType;
    private final int WHATSAPP = 1;
    private final int FACEBOOK = 2;
    private final int OTHER_SHARE = 3;
    /**
     * Guards paging so that only one next-page request is in flight; set before the request and
     * cleared in both of its callbacks.
     */
    private boolean isServiceCalled = false;
    private String apiUrl;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Page number sent with the next request. doPostNetworkOperation resets it to -1, and each
     * paging request adds one before sending, so the pages asked for run -1, 0, 1 and so on.
     */
    int lastProductId = -1;
    PostDetails postDetails;
    /**
     * Request body shared by the first load and the paging requests; each request replaces it with
     * a fresh object before sending.
     */
    JSONObject registrationObject;
    /**
     * Backing list held by the adapter and read by the configureViewHolder* methods; a refresh
     * replaces it and paging appends to it in place.
     */
    ArrayList<Object> postTypeList;
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;

    public NewsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and looks up the list and the refresh container, which the network
        // callbacks later reach through fields.
        View view = inflater.inflate(R.layout.fragment_balaji, container, false);
        isTablet = getResources().getBoolean(R.bool.isTablet);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);

        // Posting to the view queues the first load until the layout has been attached, so the
        // refresh spinner exists when doPostNetworkOperation switches it on.
        swipe_refresh_layout.post(new Runnable() {
            public void run() {
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();

            }
        }
        );
        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        // A pull-to-refresh reloads from page -1 and swaps in a new adapter, dropping any pages
        // appended by scrolling.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // The no-argument Handler binds to the calling thread's looper, here the main
                // thread, so the zero delay just queues the reload after the current gesture
                // callback returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refresh_layout.setRefreshing(true);
                        doPostNetworkOperation();
                    }
                }, 0);
            }
        });

        try {
            // The receiver is registered on the activity each time the view is created, so
            // completions are heard while the view lives.
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            getActivity().registerReceiver(downloadReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        try {
            // Pairs with the registration in onCreateView; the catch covers the case where
            // registration had failed and the receiver is unknown to the activity.
            getActivity().unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }


    /**
     * True whenever the system reports any active network; it does not test that the network is
     * actually connected or can reach the server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Loads the first page and rebuilds the adapter. When offline it only stops the spinner and
     * shows a toast, leaving the current list on screen.
     */
    private void doPostNetworkOperation() {
        // Resetting the page counter makes the later paging requests start again from page 0 after
        // this load.
        lastProductId = -1;
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            try {
                registrationObject.put("page", "" + lastProductId);
                // The three filters come from the intent of the hosting activity, so the same
                // fragment shows different feeds depending on how that activity was started; a
                // missing extra is sent as null.
                registrationObject.put("api_type", getActivity().getIntent().getStringExtra("api_type"));
                registrationObject.put("youtube_api_type", getActivity().getIntent().getStringExtra("youtube_api_type"));
                registrationObject.put("folder_id", getActivity().getIntent().getStringExtra("folder_id"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("magazine request object", "" + registrationObject);
            // PostServiceCall takes an endpoint and a JSON body and reports back through response
            // or error; call() starts the request.
            new PostServiceCall(AppConstants.FETCH_LATEST_POSTS, registrationObject) {
                @Override
                public void response(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);
                    // Gson maps the response onto PostList; postDetailsArrayList supplies the rows
                    // and total supplies the paging limit.
                    postList = new GsonBuilder().create().fromJson(response, PostList.class);

                    postTypeList = new ArrayList<>();

                    postTypeList.addAll(postList.postDetailsArrayList);

                    // A new adapter, layout manager and animator are installed on every successful
                    // load, so the list restarts at its top after a refresh.
                    ComplexRecyclerViewAdapter complexRecyclerViewAdapter = new ComplexRecyclerViewAdapter(postTypeList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);

                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(complexRecyclerViewAdapter);

                }

                @Override
                public void error(String error) {
                    // On failure only the spinner is stopped; the previous adapter and list stay
                    // as they were.
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            // Offline: the spinner is stopped and a toast is shown without any request.
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(getActivity(), "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports a post by id. Whatever the response value is, the server's message is shown in a
     * toast; failures are only logged.
     */
    private void doPostNetworkOperationReportAbuse(String post_id) {
        if (isNetworkConnected()) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + post_id);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            new PostServiceCall(AppConstants.REPORT_ABUSE, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                    // response is trimmed and compared case-insensitively to "1", but both
                    // branches show the same toast.
                    if (statusModel.response.trim().equalsIgnoreCase("1")) {
                        Toast.makeText(getActivity(), statusModel.message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), statusModel.message, Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            Toast.makeText(getActivity(), "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records a like on the server. The row has already raised its own count before this call, and
     * the result is only logged, so the screen is not corrected if the server rejects it.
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
                    // The reply is parsed only to log its message; the like count shown comes from
                    // the local increment.
                    ResponseDetailModel responseModel = new GsonBuilder().create().fromJson(response, ResponseDetailModel.class);
                    Log.e("message_like", "" + responseModel.message);

                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            Toast.makeText(getActivity(), "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Records a share on the server in the same fire-and-log way as the like call; the row updates
     * its share count locally before calling this.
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
                    ResponseDetailModel responseModel = new GsonBuilder().create().fromJson(response, ResponseDetailModel.class);
                    Log.e("message_share", "" + responseModel.message);

                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            Toast.makeText(getActivity(), "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Stores a bitmap in the shared image collection and returns the Uri string that MediaStore
     * hands back, for attaching to a share intent.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage writes the bitmap itself under the fixed title "Title", adding a new gallery
        // entry on each call; the JPEG bytes written to the stream above are not passed on.
        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Queues a download of uri into Downloads/sawariya_seth/<postId>_<fileName> and returns the
     * DownloadManager id, which callers store in file_downloaded for downloadReceiver to match.
     */
    private long DownloadData(Uri uri, String postId, String fileName) {

        // The toast is shown before the request is queued, at the top of the screen offset by 25
        // and 400 pixels.
        Toast toast = Toast.makeText(getActivity(), "File Downloading...", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 25, 400);
        toast.show();

        long downloadReference;

        // The manager is kept in a field, although only this method uses it.
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setTitle(fileName);
        request.setDescription(getActivity().getString(R.string.app_name));

        // Create the sawariya_seth folder if not already created
        String root = android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        // The folder is made here so the destination path given to the request sits in an existing
        // directory.
        File file = new File(root, "sawariya_seth");
        Log.e("file name", postId + "_" + fileName);
        if (!file.exists()) {
            // mkdir creates only the last directory level; the Downloads folder must already exist.
            file.mkdir();
        }


        // The target name is prefixed with the post id, giving the same path that the
        // callShareLogic* methods check with File.exists before deciding to download.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sawariya_seth/" + postId + "_" + fileName);

        // enqueue returns at once; the transfer runs in the system download service and ends with
        // an ACTION_DOWNLOAD_COMPLETE broadcast.
        downloadReference = downloadManager.enqueue(request);
        return downloadReference;

    }

    /**
     * Receives every download-complete broadcast while registered, including ones for downloads
     * started by other apps, hence the id check below.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // A broadcast without the id extra yields -1, which never matches an id returned by
            // enqueue.
            long references =
                    intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,
                            -1);
            // Only the download this fragment queued last counts; a second share started before
            // the first finishes overwrites file_downloaded, so the first completion is then
            // ignored.
            if (references == file_downloaded) {
                Toast toast = Toast.makeText(c, "File Download Complete", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();

                // The share runs only for a pending share; clearing the id afterwards means a
                // repeat broadcast for the same download shows the toast but does not share again.
                if (selected_postid.length() > 0)
                    callShareIntent();
                selected_postid = "";
            }
        }
    };

    /**
     * Shares a post's video file: if it is already downloaded it is shared at once, otherwise it
     * is downloaded and downloadReceiver shares it when the download completes.
     */
    private void callShareLogicVideo(PostDetails postDetails, int shareType) {


        // Spaces are escaped so the download Uri is valid; other reserved characters are passed
        // through unchanged.
        Uri uri = Uri.parse(postDetails.video_url.replace(" ", "%20"));
        String fileName = postDetails.video_url.substring(
                postDetails.video_url.lastIndexOf("/") + 1,
                postDetails.video_url.length());

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String postIDFileName = postDetails.post_id + "_" + fileName;

        // These fields have to be set before the download starts, because callShareIntent reads
        // them later from the receiver, after this method has returned.
        selected_postid = postDetails.post_id;
        selectedShareType = shareType;
        selectedFilePath = root + "/sawariya_seth/" + postIDFileName;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp);
        File file = new File(root + "/sawariya_seth/" + postIDFileName);

        // An existing local copy is reused, so a post is downloaded at most once unless the file
        // is deleted.
        if (file.exists()) {
            callShareIntent();
        } else {
            // Without both storage permissions the user is sent to the app settings screen and
            // nothing is queued; the share has to be tapped again afterwards.
            if (checkPermission())
                file_downloaded = DownloadData(uri, postDetails.post_id, fileName);
        }
    }

    /**
     * Returns true only when both external storage permissions are granted. Otherwise it opens
     * this app's details screen in system settings and returns false, with no runtime permission
     * dialog.
     */
    public boolean checkPermission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return true;
        else {

            // The package: Uri built from this app's package name selects which app's settings
            // page opens.
            getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", getContext().getPackageName(), null)));

            return false;
        }


    }

    /**
     * Same share flow as callShareLogicVideo, with the file name and download Uri taken from
     * audio_url.
     */
    private void callShareLogicAudio(PostDetails postDetails, int shareType) {


        Uri uri = Uri.parse(postDetails.audio_url.replace(" ", "%20"));
        String fileName = postDetails.audio_url.substring(
                postDetails.audio_url.lastIndexOf("/") + 1,
                postDetails.audio_url.length());

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String postIDFileName = postDetails.post_id + "_" + fileName;

        selected_postid = postDetails.post_id;
        selectedShareType = shareType;
        selectedFilePath = root + "/sawariya_seth/" + postIDFileName;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp);
        File file = new File(root + "/sawariya_seth/" + postIDFileName);

        if (file.exists()) {
            callShareIntent();
        } else {
            if (checkPermission())
                file_downloaded = DownloadData(uri, postDetails.post_id, fileName);
        }
    }


    /**
     * Same share flow as callShareLogicVideo, using image_large, the same Uri the image rows
     * display.
     */
    private void callShareLogicImage(PostDetails postDetails, int shareType) {


        Uri uri = Uri.parse(postDetails.image_large.replace(" ", "%20"));
        String fileName = postDetails.image_large.substring(
                postDetails.image_large.lastIndexOf("/") + 1,
                postDetails.image_large.length());

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String postIDFileName = postDetails.post_id + "_" + fileName;

        selected_postid = postDetails.post_id;
        selectedShareType = shareType;
        selectedFilePath = root + "/sawariya_seth/" + postIDFileName;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp);

        File file = new File(root + "/sawariya_seth/" + postIDFileName);

        if (file.exists()) {
            callShareIntent();
        } else {
            if (checkPermission())
                file_downloaded = DownloadData(uri, postDetails.post_id, fileName);
        }
    }


    /**
     * Same share flow as callShareLogicVideo, with the file taken from the gif field.
     */
    private void callShareLogicGIF(PostDetails postDetails, int shareType) {

        Uri uri = Uri.parse(postDetails.gif.replace(" ", "%20"));

        String fileName = postDetails.gif.substring(postDetails.gif.lastIndexOf("/") + 1, postDetails.gif.length());

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String postIDFileName = postDetails.post_id + "_" + fileName;

        selected_postid = postDetails.post_id;
        selectedShareType = shareType;
        selectedFilePath = root + "/sawariya_seth/" + postIDFileName;
        selectedPostContent = postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp);
        File file = new File(root + "/sawariya_seth/" + postIDFileName);

        if (file.exists()) {
            callShareIntent();
        } else {
            if (checkPermission())
                file_downloaded = DownloadData(uri, postDetails.post_id, fileName);
        }
    }

    /**
     * Sends the file at selectedFilePath plus selectedPostContent through a chooser; runs either
     * directly from a callShareLogic* method or from downloadReceiver once the file exists.
     */
    private void callShareIntent() {

        Intent share = new Intent(Intent.ACTION_SEND);
        // The wildcard type lets the chooser list apps for any media kind, since this method
        // serves video, audio, image and GIF files.
        share.setType("*/*");
        // relaxed VM policy so a file:// uri can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(selectedFilePath)));
        // Share type 1 or 2 restricts the intent to one fixed app package; the chooser then lists
        // only that app, and if it is not installed no target is found.
        if (selectedShareType == WHATSAPP) {
            //Target whatsapp:
            share.setPackage("com.whatsapp");
        } else if (selectedShareType == FACEBOOK) {
            share.setPackage("com.facebook.katana");
        }

        // The text rides along with the file; how it is used depends on the receiving app.
        share.putExtra(android.content.Intent.EXTRA_TEXT, selectedPostContent);
        getActivity().startActivity(Intent.createChooser(share, "Share Using"));
    }

    /**
     * Holds the views of a video row (item_video_dashboard); configureViewHolder1 fills them and
     * wires the like, share and open actions.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {

        LinearLayout llLike, llShare;
        ImageView imgReportAbuse;
        SimpleDraweeView imgItemVideoImg;
        ImageView imgMenu, imgLike, imgFavourite, imgShare;
        TextView txtSharetxt;
        TextView txtUserName, txtTime, txtTitle, txtDescription;
        TextView txtLike, txtComment, txtShare;
        VideoView videoView;
        LinearLayout llFollow, llComments, llFavourite;

        public ViewHolder1(View itemView) {
            super(itemView);

            llLike = itemView.findViewById(R.id.llLike);
            llShare = itemView.findViewById(R.id.llShare);
            imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            imgItemVideoImg = itemView.findViewById(R.id.imgItemVideoImg);
            imgMenu = itemView.findViewById(R.id.imgMenu);
            imgLike = itemView.findViewById(R.id.imgLike);
            imgFavourite = itemView.findViewById(R.id.imgFavourite);
            imgShare = itemView.findViewById(R.id.imgShare);
            txtSharetxt = itemView.findViewById(R.id.txtSharetxt);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtLike = itemView.findViewById(R.id.txtLike);
            txtComment = itemView.findViewById(R.id.txtComment);
            txtShare = itemView.findViewById(R.id.txtShare);
            llFollow = itemView.findViewById(R.id.llFollow);
            llComments = itemView.findViewById(R.id.llComments);
            llFavourite = itemView.findViewById(R.id.llFavourite);
        }
    }

    /**
     * Holds the views of an image row (item_image_dashboard), bound in configureViewHolder2.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        SimpleDraweeView imgItem;
        ImageView imgReportAbuse;
        LinearLayout llLike, llShare;
        TextView txtLike;
        ImageView imgShare;
        TextView txtShareText, txtShare;
        ImageView imgCategory;
        TextView txtUserName, txtTime, txtTitle, txtDescription;

        public ViewHolder2(View itemView) {
            super(itemView);

            imgItem = itemView.findViewById(R.id.imgItem);
            imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            llLike = itemView.findViewById(R.id.llLike);
            llShare = itemView.findViewById(R.id.llShare);
            txtLike = itemView.findViewById(R.id.txtLike);
            imgShare = itemView.findViewById(R.id.imgShare);
            txtShareText = itemView.findViewById(R.id.txtShareText);
            txtShare = itemView.findViewById(R.id.txtShare);
            imgCategory = itemView.findViewById(R.id.imgCategory);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDescription = itemView.findViewById(R.id.txtDescription);
        }
    }

    /**
     * Holds the views of a GIF row (item_gif_dashboard), bound in configureViewHolder3.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        ImageView imgReportAbuse;
        SimpleDraweeView imgItemGifImg;
        LinearLayout llLike, llShare;
        TextView txtUserName, txtTime, txtTitle;
        TextView txtLike, txtComment, txtShareCount, txtShare;

        GifView gifView;
        ImageView imgMenu, imgLike, imgFavourite, imgShare;
        LinearLayout llFollow, llComments, llFavourite;

        public ViewHolder3(View itemView) {
            super(itemView);
            imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            imgItemGifImg = itemView.findViewById(R.id.imgItemGifImg);
            llLike = itemView.findViewById(R.id.llLike);
            llShare = itemView.findViewById(R.id.llShare);
            txtUserName = itemView.findViewById(R.id.txtUserName);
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
     * Wraps the ad banner view; onBindViewHolder sends a new ad request each time such a row is
     * bound, including rows with an unknown post type.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        private AdView nativeExpressAdView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);

        }
    }

    /**
     * Holds the views of a text message row (messages_list_item), bound in configureViewHolder4,
     * which only sets text.
     */
    public class ViewHolder4 extends RecyclerView.ViewHolder {
        LikeButton llLike;
        LinearLayout llShare;
        TextView txtDarshanShare;
        ImageView imgReportAbuse;
        TextView txtShare;
        ImageView imgShare;
        TextView txtUserName, txtTagLine, txtMessage;


        public ViewHolder4(View itemView) {
            super(itemView);
            imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            txtShare = itemView.findViewById(R.id.txtShare);
            txtDarshanShare = itemView.findViewById(R.id.txtDarshanShare);
            imgShare = itemView.findViewById(R.id.imgShare);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtTagLine = itemView.findViewById(R.id.txtTagLine);
            txtMessage = itemView.findViewById(R.id.txtMessage);
        }
    }

    /**
     * Holds a feed row (item_list_feeds) with title, date and an image, bound in
     * configureViewHolder5.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder {
        TextView txtFeedTitle;
        TextView txtFeedDate;
        ImageView imgReportAbuse;
        SimpleDraweeView imgFeed;


        public ViewHolder5(View itemView) {
            super(itemView);
            txtFeedTitle = itemView.findViewById(R.id.txtFeedTitle);
            txtFeedDate = itemView.findViewById(R.id.txtFeedDate);
            imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);
            imgFeed = itemView.findViewById(R.id.imgFeed);
        }
    }

    /**
     * Holds an audio row (item_audio_dashboard) whose play button is wired in
     * configureViewHolder6.
     */
    public class ViewHolder6 extends RecyclerView.ViewHolder {

        TextView txtAudioTitle;
        ImageButton imgPlayButton;
        LinearLayout llAudio;
        ImageView imgReportAbuse;


        public ViewHolder6(View itemView) {
            super(itemView);

            txtAudioTitle = itemView.findViewById(R.id.txtAudioTitle);
            imgPlayButton = itemView.findViewById(R.id.imgPlayButton);
            llAudio = itemView.findViewById(R.id.llAudio);
            imgReportAbuse = itemView.findViewById(R.id.imgReportAbuse);

        }
    }


    /**
     * Adapter over a list of PostDetails that chooses a row layout per post_type, binds it, and
     * while binding near the end of the list fetches and appends the next page.
     */
    public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * View type ids equal the numeric post_type strings "1" to "7"; getItemViewType maps one
         * onto the other and the two switches below dispatch on them.
         */
        private final int IMAGE = 1;
        private final int VIDEO = 2;
        private final int GIF = 3;
        private final int AD = 4;
        private final int MESSAGE = 5;
        private final int FEEDS = 6;
        private final int AUDIO = 7;
        /**
         * The same list object as the fragment's postTypeList, so items appended there by paging
         * are seen here after notifyDataSetChanged.
         */
        private List<Object> items;

        public ComplexRecyclerViewAdapter(List<Object> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Maps post_type to a view type; any value outside "1" to "7" returns -1, which both
         * switches send to the ad layout.
         */
        @Override
        public int getItemViewType(int position) {
            try {
                // The cast result goes into the fragment-level postDetails field, which is then
                // overwritten on every call.
                postDetails = (PostDetails) items.get(position);
            } catch (Exception e) {
                e.printStackTrace();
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
                return -1;
            }
        }

        /**
         * Inflates the layout for a view type and wraps it in the matching holder; -1 or any other
         * id falls through to the ad container.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case IMAGE:

                    View imageLayoutView = inflater.inflate(R.layout.item_image_dashboard, parent, false);
                    holder = new ViewHolder2(imageLayoutView);

                    break;
                case VIDEO:
                    View playLayoutView = inflater.inflate(R.layout.item_video_dashboard, parent, false);
                    holder = new ViewHolder1(playLayoutView);

                    break;
                case GIF:
                    View pauseLayoutView = inflater.inflate(R.layout.item_gif_dashboard, parent, false);
                    holder = new ViewHolder3(pauseLayoutView);

                    break;
                case AD:
                    View adLayoutView = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    holder = new NativeExpressAdViewHolder(adLayoutView);

                    break;
                case MESSAGE:
                    View msgLayoutView = inflater.inflate(R.layout.messages_list_item, parent, false);
                    holder = new ViewHolder4(msgLayoutView);

                    break;
                case FEEDS:
                    View feedLayoutView = inflater.inflate(R.layout.item_list_feeds, parent, false);
                    holder = new ViewHolder5(feedLayoutView);
                    break;

                case AUDIO:
                    View audioLayoutView = inflater.inflate(R.layout.item_audio_dashboard, parent, false);
                    holder = new ViewHolder6(audioLayoutView);
                    break;
                default:
                    View normalView = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    holder = new NativeExpressAdViewHolder(normalView);
            }
            return holder;
        }

        /**
         * Starts the next-page fetch when needed, then dispatches to the configure method for the
         * holder's type.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Load the next page when the list is close to its end
            if (!isServiceCalled) {
                // Paging continues until lastProductId equals the total reported in the last page
                // parsed.
                if (lastProductId != postList.total) {
                    // Fetching starts when binding reaches the second- or third-to-last row. With
                    // 10 items, binding position 7 or 8 starts the request, and the other of the
                    // two is skipped while isServiceCalled is set.
                    if (position == postTypeList.size() - 2 || position == postTypeList.size() - 3) {

                        isServiceCalled = true;
                        // The counter is raised before sending, so page -1 is followed by page 0,
                        // then 1, and so on.
                        lastProductId++;
                        try {
                            registrationObject = new JSONObject();

                            registrationObject.put("page", "" + lastProductId);
                            registrationObject.put("api_type", getActivity().getIntent().getStringExtra("api_type"));
                            registrationObject.put("youtube_api_type", getActivity().getIntent().getStringExtra("youtube_api_type"));

                            registrationObject.put("folder_id", getActivity().getIntent().getStringExtra("folder_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new PostServiceCall(AppConstants.FETCH_LATEST_POSTS, registrationObject) {
                            @Override
                            public void response(String response) {
                                Log.e("response", "" + response);
                                postList = new GsonBuilder().create().fromJson(response, PostList.class);
                                // Rows from the new page are appended to the shared list, and
                                // postList is replaced so the total check uses the latest
                                // response.
                                postTypeList.addAll(postList.postDetailsArrayList);


                                notifyDataSetChanged();
                                // The flag is cleared on both response and error so paging can
                                // resume. On error lastProductId is moved back, so the next
                                // attempt asks for the page that failed.
                                isServiceCalled = false;
                            }

                            @Override
                            public void error(String error) {
                                Log.e(" response error...", "" + error);
                                lastProductId = lastProductId - 1;
                                isServiceCalled = false;
                            }
                        }.call();
                    }
                }
            }
            // getItemViewType of the holder is the type it was created with, so each cast below
            // matches the holder made in onCreateViewHolder.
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

                // An ad request is sent each time the row is bound, so scrolling an ad row back
                // into view loads a fresh ad.
                case AD:
                    NativeExpressAdViewHolder vh4 = (NativeExpressAdViewHolder) holder;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    vh4.nativeExpressAdView.loadAd(adRequest);
                    Log.e("ad view", "yes");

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
                    NativeExpressAdViewHolder vh8 = (NativeExpressAdViewHolder) holder;
                    adRequest = new AdRequest.Builder().build();
                    vh8.nativeExpressAdView.loadAd(adRequest);
                    break;
            }
        }

        /**
         * Binds a video row: thumbnail with its aspect ratio, text fields, and click handlers that
         * play, share or like the post.
         */
        private void configureViewHolder1(final ViewHolder1 vh1, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);

            vh1.txtLike.setText(postDetails.likes);
            vh1.txtShare.setText(postDetails.shares);

            // Progressive rendering lets Fresco show partial JPEG scans, each reported through
            // onIntermediateImageSet.
            ImageRequest imageRequest =
                    ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(postDetails.image_large))
                            .setProgressiveRenderingEnabled(true)
                            .build();

            // Passing the view's old controller lets Fresco reuse it when the row is recycled; the
            // listener resizes the view to the decoded image.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            // The aspect ratio is width over height, so a 1280 by 720 thumbnail
                            // gives about 1.78 and the view's height follows its width.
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

            try {
                vh1.txtUserName.setText(postDetails.username);
            } catch (Exception e) {
                e.printStackTrace();
            }
            vh1.txtTime.setText(postDetails.created_at);
            vh1.txtTitle.setText(postDetails.title);
            vh1.txtDescription.setText(postDetails.description);
            vh1.txtLike.setText(postDetails.likes);
            vh1.txtShare.setText(postDetails.shares);

            // api_type "15" to "19" opens the video-view activity with the video_url string; every
            // other value opens the player activity, which also receives type "video" and the
            // description.
            vh1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postDetails.api_type.equalsIgnoreCase("15")
                            || postDetails.api_type.equalsIgnoreCase("16") ||
                            postDetails.api_type.equalsIgnoreCase("17") ||
                            postDetails.api_type.equalsIgnoreCase("18") ||
                            postDetails.api_type.equalsIgnoreCase("19")) {
                        Intent i = new Intent(getActivity(), YoutubeVideoViewActivity.class);
                        i.putExtra("title", postDetails.title);
                        i.putExtra("date", postDetails.created_at);
                        i.putExtra("image_large", postDetails.image_large);
                        i.putExtra("video_url", postDetails.video_url);

                        startActivity(i);
                    } else {
                        Intent i = new Intent(getActivity(), ExoPlayerWithContentActivity.class);
                        i.putExtra("type", "video");
                        i.putExtra("title", postDetails.title);
                        i.putExtra("date", postDetails.created_at);
                        i.putExtra("description", postDetails.description);
                        i.putExtra("image_large", postDetails.image_large);
                        i.putExtra("video_url", postDetails.video_url);
                        startActivity(i);
                    }
                }
            });
            // The share count is raised locally and reported to the server before the share itself
            // starts.
            vh1.llShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // shares has to be a decimal integer string; parseInt throws
                    // NumberFormatException otherwise, and the click handler then ends there. For
                    // example, "12" becomes "13".
                    int share = Integer.parseInt(postDetails.shares);

                    postDetails.shares = "" + (share + 1);
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh1.txtShare.setText("" + postDetails.shares);

                    // Posts with api_type "15" to "19" share a snapshot of the thumbnail plus text
                    // built from video_url; the rest download and share the video file.
                    if (postDetails.api_type.equalsIgnoreCase("15") ||
                            postDetails.api_type.equalsIgnoreCase("16") ||
                            postDetails.api_type.equalsIgnoreCase("17") ||
                            postDetails.api_type.equalsIgnoreCase("18") ||
                            postDetails.api_type.equalsIgnoreCase("19")) {

                        try {
                            // The drawing cache gives a bitmap of what the view currently shows,
                            // which is saved to the gallery so it can go out as EXTRA_STREAM.
                            vh1.imgItemVideoImg.setDrawingCacheEnabled(true);
                            Bitmap icon = vh1.imgItemVideoImg.getDrawingCache();
                            Uri uri = getImageUri(icon);
                            vh1.imgItemVideoImg.setDrawingCacheEnabled(false);
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            if (postDetails.api_type.equalsIgnoreCase("14"))
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp));
                            else
                                shareIntent.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp));
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setType("image/*");
                            // The read-grant flag lets the receiving app open the media-store Uri.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(shareIntent);
                            } catch (Exception e) {
                                Toast.makeText(getContext(), "App not installed.",
                                        Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Share type 1 pins callShareIntent to the package compared against
                        // WHATSAPP.
                        callShareLogicVideo(postDetails, 1);
                    }
                }
            });

            // Likes are counted locally and sent to the server on every tap, with nothing stopping
            // repeats; likes has to be a decimal integer string for parseInt.
            vh1.llLike.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    int like = Integer.parseInt(postDetails.likes);

                    postDetails.likes = "" + (like + 1);
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh1.txtLike.setText("" + postDetails.likes);
                }
            });
        }

        /**
         * Binds an image row: the image with its aspect ratio, text fields, and hides each of
         * image, title and description when its string is empty.
         */
        private void configureViewHolder2(final ViewHolder2 vh2, int position) {


            final PostDetails postDetails = (PostDetails) postTypeList.get(position);

            ImageRequest imageRequest =
                    ImageRequestBuilder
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
                            vh2.imgItem.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            vh2.imgItem.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    })
                    .setOldController(vh2.imgItem.getController())
                    .build();
            vh2.imgItem.setController(controller);

            try {
                vh2.txtUserName.setText(postDetails.username);
            } catch (Exception e) {
                e.printStackTrace();
            }
            vh2.txtTime.setText(postDetails.created_at);
            vh2.txtTitle.setText(postDetails.title);
            vh2.txtDescription.setText(postDetails.description);
            vh2.txtLike.setText(postDetails.likes);
            vh2.txtShare.setText(postDetails.shares);

            // The image request above is built even for an empty URL; the view is simply hidden in
            // that case.
            if (postDetails.image_large.length() == 0) {
                vh2.imgItem.setVisibility(View.GONE);
            } else {
                vh2.imgItem.setVisibility(View.VISIBLE);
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

            // The share count is raised and reported, then the full-size image is shared as a
            // file, downloading it first if needed.
            vh2.llShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    int share = Integer.parseInt(postDetails.shares);

                    postDetails.shares = "" + (share + 1);
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh2.txtShare.setText("" + postDetails.shares);
                    callShareLogicImage(postDetails, 1);

                }
            });

            vh2.llLike.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    int like = Integer.parseInt(postDetails.likes);

                    postDetails.likes = "" + (like + 1);
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh2.txtLike.setText("" + postDetails.likes);
                }
            });
            // Tapping the row opens the detail activity in its "image" mode with the post's text
            // and image URL.
            vh2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), VideoGIFImageActivity.class);
                    i.putExtra("type", "image");
                    i.putExtra("title", postDetails.title);
                    i.putExtra("date", postDetails.created_at);
                    i.putExtra("description", postDetails.description);
                    i.putExtra("image_large", postDetails.image_large);
                    startActivity(i);
                }
            });
        }

        /**
         * Binds a GIF row: text fields, an auto-playing animated image sized to its aspect ratio,
         * and like, share and open handlers.
         */
        private void configureViewHolder3(final ViewHolder3 vh3, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);

            vh3.txtUserName.setText(postDetails.username);
            vh3.txtTime.setText(postDetails.created_at);
            vh3.txtTitle.setText(postDetails.title);


            ImageRequest imageRequest =
                    ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(postDetails.gif))
                            .setProgressiveRenderingEnabled(true)
                            .build();

            // setAutoPlayAnimations starts the animation as soon as it is decoded, with no
            // separate play control.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                    setImageRequest(imageRequest).setAutoPlayAnimations(true)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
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
            vh3.imgItemGifImg.setController(controller);


            vh3.txtLike.setText(postDetails.likes);
            vh3.txtShare.setText(postDetails.shares);

            vh3.llShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    int share = Integer.parseInt(postDetails.shares);

                    postDetails.shares = "" + (share + 1);
                    doPostNetworkOperationShare(postDetails.post_id);
                    vh3.txtShare.setText("" + postDetails.shares);
                    callShareLogicGIF(postDetails, 1);

                }
            });

            vh3.llLike.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    int like = Integer.parseInt(postDetails.likes);

                    postDetails.likes = "" + (like + 1);
                    doPostNetworkOperationLike(postDetails.post_id);
                    vh3.txtLike.setText("" + postDetails.likes);
                }
            });

            vh3.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), VideoGIFImageActivity.class);
                    i.putExtra("type", "gif");
                    i.putExtra("title", postDetails.title);
                    i.putExtra("date", postDetails.created_at);
                    i.putExtra("description", postDetails.description);
                    i.putExtra("gif", postDetails.gif);
                    startActivity(i);
                }
            });
            Log.e("gif", "" + postDetails.gif);
        }

        /**
         * Binds a text message row; it only sets text, and txtDarshanShare shows the share count.
         */
        private void configureViewHolder4(ViewHolder4 vh4, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);

            vh4.txtUserName.setText(postDetails.username);
            vh4.txtTagLine.setText(postDetails.tagline);
            vh4.txtMessage.setText(postDetails.title);
            vh4.txtDarshanShare.setText(postDetails.shares);

        }

        /**
         * Binds a feed row: title and date, a tap that opens feed_url in whatever app handles
         * ACTION_VIEW, and the image loaded from that same URL.
         */
        private void configureViewHolder5(ViewHolder5 vh5, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);

            vh5.txtFeedTitle.setText(postDetails.title);
            vh5.txtFeedDate.setText(postDetails.created_at);

            vh5.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(postDetails.feed_url));
                    startActivity(intent);
                }
            });
            // The listener here only returns on null and does not change the view's aspect ratio,
            // so the image keeps the size set by the layout.
            ImageRequest imageRequest =
                    ImageRequestBuilder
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
                    .setOldController(vh5.imgFeed.getController())
                    .build();
            vh5.imgFeed.setController(controller);

        }

        /**
         * Binds an audio row; only the play button reacts to taps.
         */
        private void configureViewHolder6(ViewHolder6 vh7, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);

            vh7.txtAudioTitle.setText(postDetails.title);

            vh7.imgPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), PlayVideoActivity.class);
                    // The audio URL is sent under the extra key "video".
                    i.putExtra("video", postDetails.audio_url);
                    startActivity(i);
                }
            });
        }
    }
}
