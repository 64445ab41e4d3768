/*
 * Screen where the user enters or shares a YouTube link, sees the video's title and thumbnail, and
 * then posts the link to the app's server. On create, the stored user is checked: with no id it
 * goes to login, otherwise a status request runs, and for a shared plain-text intent it fills the
 * field and starts the same lookup as the fetch button. doPostOperation queries the YouTube videos
 * API. Only a parsed title and thumbnail set isValidUrl and call post(), which arms the post
 * button. The post button and the menu item share the click guard and reuse videoId and likesModel
 * to build the upload request.
 */
package com.selvolio.myapps.activities.add_operations;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.commit451.youtubeextractor.YouTubeExtractionResult;
import com.commit451.youtubeextractor.YouTubeExtractor;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.LoginOptionsActivity;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.custom.GetServiceCall;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.ItemListModel;
import com.selvolio.myapps.model.StatusModel;
import com.selvolio.myapps.custom.AppConstants;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddYoutubeLinkActivity extends AppCompatActivity {

     EditText etYoutubeLink;
     Button btnFetch;
     ImageView imgYouTube, imgBack;
    TextView txtVideoTitle, tvPost;
    private Animation animScaleNormal, animScaleExtraUp, animScaleDown;
    LinearLayout llPost;
    ItemListModel likesModel;
    private FirebaseAuth mAuth;
    private FirebaseDatabase mFirebaseDatabase;
    private static DatabaseReference myRef;
    /**
     * User id read from the "User" preferences key "saveuserid"; Firebase is set up in onCreate
     * only when this is non-empty.
     */
    public String temporary;
    /**
     * Firebase uid of the signed-in user, filled only on the same non-empty "saveuserid" path.
     */
    public String userid;
    /**
     * Video id parsed from the entered or shared link; the YouTube lookup uses it as the query id
     * and the upload sends it as video_url.
     */
    private String videoId;
    public static int cx;
    public static int cy;
    ProgressDialog progressDialog;
    /**
     * Shared by the llPost listener and the post menu item, so a second tap from either place only
     * shows the wait message until a failure sets it back to 0.
     */
    int click = 0;
    /**
     * Gate for posting: false until a lookup response yields both a title and a standard
     * thumbnail, and false again after a failed parse or a network error.
     */
    private boolean isValidUrl = false;
    private final YouTubeExtractor mExtractor = YouTubeExtractor.create();
    /**
     * Assigned in onCreate after the fetch listener is attached; extraction results are only
     * logged and toasted, never used for posting.
     */
    private Callback<YouTubeExtractionResult> mExtractionCallback;
    final String PREFS_NAME2 = "MyPrefsFile2";
    SharedPreferences settings2;
    boolean is_title = false;

    /**
     * Returns true whenever the system reports any active network, even if that network cannot
     * actually reach the server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Asks the server whether the user is allowed to post. A status of "0" only shows the blocked
     * toast. Any other status continues only when the screen was opened through a share intent; a
     * normal launch does nothing more.
     */
    private void doPostNetworkOperationUserStatus(final String user_id) {
        if (isNetworkConnected()) {

            final JSONObject obj = new JSONObject();
            try {
                // String concatenation turns a null id into the text "null" rather than leaving
                // the field out.
                obj.put("user_id", "" + user_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            Log.e("registrationObject", "" + obj);
            PostServiceCall service_call = new PostServiceCall(AppConstants.USER_STATUS, obj) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    Gson gson = new GsonBuilder().create();
                    StatusModel statusModel = gson.fromJson(response, StatusModel.class);
                    if (statusModel.user_status.equalsIgnoreCase("0")) {
                        Toast.makeText(AddYoutubeLinkActivity.this, "You are Blocked by the Admin.. Please contact Admin.", Toast.LENGTH_SHORT).show();
                    }
                    else {

                        Intent intent = getIntent();
                        String action = intent.getAction();
                        String type = intent.getType();

                        // Only text shares are handled, for example a link shared from another app
                        // as text/plain; other types leave the field empty.
                        if (Intent.ACTION_SEND.equals(action) && type != null) {
                            if (type.startsWith("text/plain")) {
                                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                                if (sharedText != null) {
                                    // Update UI to reflect text being shared

                                    etYoutubeLink.setText(sharedText);
                                    videoId = etYoutubeLink.getText().toString();
                                    // keep only the video id after 'v=' or the last '/', up to any further parameter
                                    if (videoId.contains("v=")) {
                                        // Example: "watch?v=abc123&t=10" gives "abc123&t=10" after
                                        // the "v=", and splitting on &, ? or # leaves "abc123".
                                        videoId =
                                                videoId.substring(videoId.indexOf("v=") + 2).split("[&?#]")[0];
                                        Log.e("= string", "" + videoId);
                                    } else if (videoId.contains("/")) {
                                        // Example: ".../xyz789?t=5" gives "xyz789?t=5" after the
                                        // last slash, and the split leaves "xyz789"; text with
                                        // neither marker is used unchanged.
                                        videoId =
                                                videoId.substring(videoId.lastIndexOf("/") + 1).split("[&?#]")[0];
                                        Log.e("/ string", "" + videoId);
                                    }
                                    // Extraction and the metadata lookup run side by side; only
                                    // the lookup's outcome decides whether posting is allowed.
                                    mExtractor.extract(videoId).enqueue(mExtractionCallback);
                                    doPostOperation(videoId);

                                }
                            }
                        }
                    }
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            };

            service_call.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the user to login and closes this screen when the stored user id is empty. Any
     * exception thrown while reading the stored user is handled the same way. Otherwise the status
     * check runs, and through it any shared link is handled.
     */
    public void startauthentication() {
        try {
            if( PrefUtils.getUser(AddYoutubeLinkActivity.this).user_id.length()==0)
            {
                Intent intent = new Intent(AddYoutubeLinkActivity.this, LoginOptionsActivity.class);
                startActivity(intent);
                finish();
            }else{

                doPostNetworkOperationUserStatus(PrefUtils.getUser(AddYoutubeLinkActivity.this).user_id);
            }

        } catch (Exception e) {
            Intent intent = new Intent(AddYoutubeLinkActivity.this, LoginOptionsActivity.class);
            startActivity(intent);
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the window goes away keeps Android from
        // reporting a leaked window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_youtube_link);
        setToolbar();

        // Keeps the display on, and turns it on, while this screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        etYoutubeLink = findViewById(R.id.etYoutubeLink);
        btnFetch = findViewById(R.id.btnFetch);
        imgYouTube = findViewById(R.id.imgYouTube);
        txtVideoTitle = findViewById(R.id.txtVideoTitle);
        imgBack = findViewById(R.id.imgBack);

        llPost = findViewById(R.id.llPost);
        tvPost = findViewById(R.id.tvPost);

        animScaleExtraUp = AnimationUtils.loadAnimation(this, R.anim.button_scale_extra_up_from_zero);
        animScaleNormal = AnimationUtils.loadAnimation(this, R.anim.button_scale_normal);
        animScaleDown = AnimationUtils.loadAnimation(this, R.anim.button_scale_down_to_zero);

        SharedPreferences pref = getSharedPreferences("User", MODE_PRIVATE);
        // Runs before the rest of onCreate; even when it calls finish() and opens login, the
        // remaining setup below still executes.
        startauthentication();
        temporary = pref.getString("saveuserid", "");

        progressDialog = new ProgressDialog(this);



        if (temporary != null) {
            if (!temporary.isEmpty()) {

                mAuth = FirebaseAuth.getInstance();
                mFirebaseDatabase = FirebaseDatabase.getInstance();
                myRef = mFirebaseDatabase.getReference();

                userid = FirebaseAuth.getInstance().getCurrentUser().getUid();

            }
        }

        // The first-run flag is written once and stays false on every later start.
        settings2 = getSharedPreferences(PREFS_NAME2, 0);
        if (settings2.getBoolean("my_first_time2", true)) {
            // record the fact that the app has been started at least once
            settings2.edit().putBoolean("my_first_time2", false).commit();
        }


        btnFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty field is rejected here, while the menu check trims
                // whitespace first, so a field of spaces reaches the parser from this button.
                if (etYoutubeLink.getText().toString().length() == 0) {
                    Toast.makeText(AddYoutubeLinkActivity.this, "Please Enter or Paste Youtube Link", Toast.LENGTH_SHORT).show();
                } else {
                    videoId = etYoutubeLink.getText().toString();
                    // keep only the video id after 'v=' or the last '/', up to any further parameter
                    if (videoId.contains("v=")) {
                        videoId =
                                videoId.substring(videoId.indexOf("v=") + 2).split("[&?#]")[0];
                        Log.e("= string", "" + videoId);
                    } else if (videoId.contains("/")) {
                        videoId =
                                videoId.substring(videoId.lastIndexOf("/") + 1).split("[&?#]")[0];
                        Log.e("/ string", "" + videoId);
                    }
                    // Same id parsing as the shared-text path; for example, "watch?v=abc123&t=10"
                    // queries "abc123".
                    mExtractor.extract(videoId).enqueue(mExtractionCallback);

                    doPostOperation(videoId);
                }
            }
        });

        // Listeners fire only after onCreate returns on the main thread, so this callback is in
        // place before any fetch click enqueues an extraction.
        mExtractionCallback = new Callback<YouTubeExtractionResult>() {
            @Override
            public void onResponse(Call<YouTubeExtractionResult> call, Response<YouTubeExtractionResult> response) {
                // A response with no body is ignored without any message.
                if (response.body() != null) bindVideoResult(response.body());

            }

            @Override
            public void onFailure(Call<YouTubeExtractionResult> call, Throwable t) {
                onError(t);
            }
        };

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddYoutubeLinkActivity.this.finish();
            }
        });


    }



    /**
     * Called after each successful lookup. Every call restarts the highlight animation and
     * replaces the llPost click listener. Until the first success, this code sets no listener on
     * llPost, so tapping it does nothing.
     */
    public void post() {

        animate();
        llPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isValidUrl) {
                    // click goes from 0 to 1 while a post is in progress and is reset when it
                    // fails, so taps during an upload only show the wait message.
                    if (click == 0) {
                        click++;
                        doPostNetworkOperationAddYoutubeLink();
                    } else {
                        Toast.makeText(AddYoutubeLinkActivity.this, "Uploading. Please wait...", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddYoutubeLinkActivity.this, "Please enter valid youtube link", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void animate() {
        // Cancels any scale animation still running from an earlier lookup before the new one
        // starts.
        llPost.clearAnimation();

        llPost.setBackgroundColor(getResources().getColor(R.color.green));
        tvPost.setTextColor(getResources().getColor(R.color.white));
        llPost.startAnimation(animScaleExtraUp);

        //setting Animation Listener
        animScaleExtraUp.setAnimationListener(new postAnimation(this));
    }

    /**
     * Chains a second animation: when the scale-up ends, it starts the normal-scale animation on
     * the activity's post button. The start and repeat callbacks do nothing.
     */
    class postAnimation implements Animation.AnimationListener {
        final AddYoutubeLinkActivity activity;

        postAnimation(AddYoutubeLinkActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onAnimationStart(Animation arg0) {

        }

        @Override
        public void onAnimationRepeat(Animation arg0) {


        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            activity.llPost.startAnimation(animScaleNormal);
        }

    }


    /**
     * Only logs the best URI and toasts the 360p URI; nothing is stored, so posting never depends
     * on this result.
     */
    private void bindVideoResult(YouTubeExtractionResult extractionResult) {

        Log.d("OnSuccess", "Got a result with the best url: " + extractionResult.getBestAvailableQualityVideoUri());
        Toast.makeText(this, "result : " + extractionResult.getSd360VideoUri(), Toast.LENGTH_SHORT).show();
        Log.e("result", "" + extractionResult.getSd360VideoUri());
        Log.e("result240", "" + extractionResult.getSd240VideoUri());

    }

    /**
     * Extraction failures are only printed; they leave isValidUrl and the UI unchanged.
     */
    private void onError(Throwable t) {
        t.printStackTrace();

    }

    /**
     * Shows a non-cancelable dialog and requests the video's snippet and statistics from the
     * YouTube videos API. Each call creates a new dialog and replaces the field, which onDestroy
     * then dismisses. With no network nothing happens: no toast, and isValidUrl keeps its previous
     * value.
     */
    private void doPostOperation(String id) {
        if (isNetworkConnected()) {
            progressDialog = new ProgressDialog(AddYoutubeLinkActivity.this);
            progressDialog.setMessage("loading.....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            JSONObject obj = new JSONObject();

            Log.e("youtube_url", "https://www.googleapis.com/youtube/v3/videos?id=" + id + "&key=YOUR_YOUTUBE_API_KEY&part=snippet,statistics&fields=items(id,snippet,statistics)");

            GetServiceCall serviceCall
                    = new GetServiceCall("https://www.googleapis.com/youtube/v3/videos?id=" + id + "&key=YOUR_YOUTUBE_API_KEY&part=snippet,statistics&fields=items(id,snippet,statistics)", GetServiceCall.TYPE_JSONOBJECT) {
                @Override
                public void response(String response) {

                    progressDialog.dismiss();
                    // Set before parsing so that a good response enables posting. The catch below
                    // sets it back to false when the item list is empty or has no standard
                    // thumbnail. A network error also sets it to false.
                    isValidUrl = true;
                    Gson gson = new GsonBuilder().create();
                    // The parsed model is kept in likesModel because the upload later reads the
                    // standard thumbnail URL from it as image_large.
                    likesModel = gson.fromJson(response, ItemListModel.class);
                    try {
                        // A missing item, snippet, thumbnails or standard entry throws here and
                        // falls into the catch below, so post() is reached only when both the
                        // title and the thumbnail exist.
                        txtVideoTitle.setText(likesModel.itemList.get(0).snippetModel.title);
                        Log.e("title", likesModel.itemList.get(0).snippetModel.title);
                        Log.e("url", likesModel.itemList.get(0).snippetModel.thumbnailsModel.standardModel.url);
                        Glide.with(AddYoutubeLinkActivity.this).load(likesModel.itemList.get(0).snippetModel.thumbnailsModel.standardModel.url)
                                .into(imgYouTube);
                        post();
                    } catch (Exception e) {
                        e.printStackTrace();
                        isValidUrl = false;
                        Toast.makeText(AddYoutubeLinkActivity.this, "Please enter valid youtube link", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(VolleyError error) {
                    progressDialog.dismiss();
                    // On a failed request the dialog closes and posting stays blocked, with no
                    // message to the user.
                    isValidUrl = false;
                    Log.e("login response...", "" + error);
                }
            };

            serviceCall.start();
        }

    }

    /**
     * Sets the fixed title and a back arrow that closes the screen, just as imgBack does. If the
     * layout has no toolbar, nothing is set.
     */
    private void setToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
          mToolbar.setTitle("Religious Post");
            this.setSupportActionBar(mToolbar);

                mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddYoutubeLinkActivity.this.finish();
                    }
                });
        }
    }

    /**
     * Inflates menu_post, whose post item is handled in onOptionsItemSelected; returning true
     * shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.post) {
            // Trimmed check: a field holding only spaces counts as empty here, unlike the fetch
            // button.
            if (etYoutubeLink.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "Please Enter or Paste Youtube Link", Toast.LENGTH_SHORT).show();
            } else if (isValidUrl) {
                // This uses the same in-progress guard as the llPost listener, so the menu item and
                // the button cannot both send the link.
                if (click == 0) {
                    click++;
                    doPostNetworkOperationAddYoutubeLink();
                } else {
                    Toast.makeText(this, "Uploading. Please wait...", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Please enter valid youtube link", Toast.LENGTH_SHORT).show();
            }
            // Returning true marks the post item as handled, so the superclass never sees it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the upload body from the lookup results and sends it to the server. It is reached
     * only after a click has moved click from 0 to 1. Every failure path below sets click back to
     * 0 so that the user can try again.
     */
    private void doPostNetworkOperationAddYoutubeLink() {
        if (isNetworkConnected()) {
            progressDialog = new ProgressDialog(AddYoutubeLinkActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            final JSONObject obj = new JSONObject();

            try {
                // Single quotes are removed from the title; for example, "Don't Stop" is sent as
                // "Dont Stop".
                obj.put("title", txtVideoTitle.getText().toString().trim().replace("'", ""));
                obj.put("user_id", PrefUtils.getUser(AddYoutubeLinkActivity.this).user_id);
                // post_type and api_type are sent as fixed strings with every link upload.
                obj.put("post_type", "2");
                obj.put("api_type", "14");
                obj.put("video_url", videoId);
                // Safe to index here, because isValidUrl is true only after this same path through
                // likesModel was read without an exception.
                obj.put("image_large", likesModel.itemList.get(0).snippetModel.thumbnailsModel.standardModel.url);

                Log.e("requestObject", "" + obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PostServiceCall serviceCall = new PostServiceCall(AppConstants.ADD_YOUTUBE_LINK, obj) {


                @Override
                public void response(String response) {
                    Log.e("folderresponse", response);

                    // The dialog is dismissed before parsing, so a malformed response still leaves
                    // the screen usable.
                    progressDialog.dismiss();

                    Gson gson = new GsonBuilder().create();
                    StatusModel statusModel = gson.fromJson(response, StatusModel.class);
                    // "1" means the link was added. The task is cleared so that Back does not
                    // return to this screen. Any other value shows the server message and allows another try.
                    if (statusModel.response.equalsIgnoreCase("1")) {
                        Toast.makeText(AddYoutubeLinkActivity.this, "" + statusModel.message, Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(AddYoutubeLinkActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }  else {
                        click = 0;
                        Toast.makeText(AddYoutubeLinkActivity.this, "" + statusModel.message, Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void error(String error) {
                    // A transport error only logs and resets the guard; no message is shown to the
                    // user.
                    Log.e("response", error);
                    progressDialog.dismiss();
                    click = 0;
                }
            };

            serviceCall.call();
        } else {
            Toast.makeText(this, "No internet connection available...", Toast.LENGTH_SHORT).show();
            // Resetting the guard here lets the user tap again once a connection is back.
            click = 0;
        }
    }
}
