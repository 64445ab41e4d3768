/*
 * Shows the signed-in user's own profile screen: a header with photo, name and follower counts,
 * and below it a paged list of that user's posts fetched from the server. onResume looks up the
 * views and calls startauthentication. That method either sends a user with no stored id to the
 * login options screen or starts doPostNetworkOperation, whose reply fills userList for the header
 * and postTypeList for the list and resets paging. The inner adapter picks a row layout from each
 * post's post_type and, when a row near the end is bound, fetches the next page into the same
 * postTypeList, using lastProductId and isServiceCalled as shared state. Row buttons call the
 * small doPostNetworkOperation* helpers, PrefUtils for stored favourites, or DownloadManager
 * through DownloadData, and the options menu offers a confirmed logout from every sign-in
 * provider.
 */
package com.selvolio.myapps.fragments;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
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
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.login.LoginManager;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.CommentsActivity;
import com.selvolio.myapps.activities.EditProfileActivity;
import com.selvolio.myapps.activities.LoginOptionsActivity;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.OthersProfileActivity;
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.activities.VideoGIFImageActivity;
import com.selvolio.myapps.activities.ViewFollowersActivity;
import com.selvolio.myapps.activities.ViewFollowingsActivity;
import com.selvolio.myapps.activities.common_activities.ExoPlayerWithContentActivity;
import com.selvolio.myapps.activities.common_activities.FullScreenImageDetailActivity;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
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
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.GsonBuilder;
import com.like.LikeButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in package-private fields that the inner adapter and view holders read
 * directly, so postTypeList, postList, lastProductId, registrationObject and favouriteList act as
 * one shared model for the header, the list and paging rather than being passed around as
 * arguments.
 */
public class MyProfileFragment extends Fragment {
    public String temporary;
    public String userid;
    View view;
    SimpleDraweeView imgProfileImage;
    LinearLayout llbtn;
    LinearLayout llFollowings, llFollowers;
    TextView tvFollowers, tvFollowings, tvNameMobile, tvll;
    SwipeRefreshLayout swipe_refresh_layout;
    RecyclerView recyclerView;

    /**
     * Each profile reply adds its followingsDetails entries to this list.
     */
    ArrayList<FollowingsDetails> followingsDetails = new ArrayList<>();
    /**
     * Header data for the profile. It is cleared and refilled on every full load, and index 0
     * supplies the photo, the counts and the name; the photo tap in onResume reads it at tap time.
     */
    ArrayList<LoginDetailsModel> userList = new ArrayList<>();
    GoogleApiClient mGoogleApiClient;
    /**
     * True while a next-page request started from onBindViewHolder is in flight. While it is set,
     * further binds near the end of the list do not send another page request. Both the success
     * and the error callback reset it, so paging can continue after a failure.
     */
    private boolean isServiceCalled = false;
    /**
     * Index of the last page requested. doPostNetworkOperation resets it to -1 and sends that as
     * the first page. Each load-more raises it by one before sending and lowers it again on error.
     * Paging stops once it equals postList.total, e.g. with total 3 the pages "0", "1", "2" and
     * "3" are fetched after the first load.
     */
    int lastProductId = -1;
    /**
     * Request body built by doPostNetworkOperation and then reused by the adapter's load-more
     * request, which overwrites its keys in place. The delete, like, share, notification and
     * status helpers build their own local objects instead.
     */
    JSONObject registrationObject;
    /**
     * Scratch slot that getItemViewType writes for the row it is classifying. Because it is a
     * field and not a local, a cast that throws there leaves the previous row's post in place for
     * the type checks that follow.
     */
    PostDetails postDetails;
    /**
     * Rows for the list: the posts of the latest full load, then one trailing null when there is
     * at least one post and total is not negative, then any posts that load-more appends.
     */
    ArrayList<Object> postTypeList;
    /**
     * Most recent parsed server page. Each load-more reply replaces it, so postList.total always
     * comes from the latest page received.
     */
    PostList postList;
    private boolean isTablet;
    private static DatabaseReference mUserDatabase,myRef;
    private FirebaseAuth mAuth;
    private int MODE_PRIVATE;
    private FirebaseDatabase mFirebaseDatabase;

    SharedPreferences settings2;
    final String PREFS_NAME2 = "MyPrefsFile2";

    String image_url = "";
    String image_postid_url = "";
    String video_url = "";
    String video_postid_url = "";

    /**
     * Favourite posts loaded through PrefUtils in onResume, or an empty list if loading throws.
     * Each row bind reads it to mark the favourite icon, and each toggle changes it and writes the
     * whole list back.
     */
    private ArrayList<PostDetails> favouriteList;
    /**
     * Fetched from the activity again on every DownloadData call.
     */
    private DownloadManager downloadManager;

    /**
     * Empty public constructor, which the fragment manager needs when it re-creates the fragment;
     * newInstance also uses it.
     */
    public MyProfileFragment() {
    }

    /**
     * Only inflates the layout, sets the title and turns on the options menu. View lookups and
     * data loading happen in onResume, so they run again every time the screen comes back. The
     * cast requires the host to be an AppCompatActivity with a support action bar, or the title
     * call throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("My Profile");
        // Without this the fragment's onCreateOptionsMenu is never called, so the logout item
        // would not appear.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Chooses between the login screen and loading the profile. A stored user with an empty
     * user_id, or any exception while reading the stored user (for example when none is stored),
     * starts LoginOptionsActivity and finishes the host. Otherwise it wires the pull-to-refresh
     * control and starts the profile fetch.
     */
    public void startauthentication() {
        try {
            LoginDetailsModel user = PrefUtils.getUser(getActivity());
            Log.e("user", user.username);
            // An empty id means no one is signed in. The login screen is started and the host is
            // finished, so Back does not lead back to this profile.
            if (user.user_id.length() == 0) {
                startActivity(new Intent(getActivity(), LoginOptionsActivity.class));
                getActivity().finish();
            } else {
                swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
                // post() queues the runnable on the view's message queue, so it runs after the
                // rest of this method, including the direct fetch call below. It turns the spinner
                // off and fetches again; doPostNetworkOperation turns the spinner back on while
                // its request is out.
                swipe_refresh_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refresh_layout.setRefreshing(false);
                        doPostNetworkOperation();
                    }
                });
                swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
                // A pull gesture posts the reload with zero delay, so it runs on a later turn of
                // the main loop rather than inside the callback. The reload resets paging and
                // builds a new list and adapter, so anything loaded by scrolling is dropped.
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
                // First fetch for this resume. It runs immediately, before the runnable posted
                // above.
                doPostNetworkOperation();
            }
        } catch (Exception e) {
            startActivity(new Intent(getActivity(), LoginOptionsActivity.class));
            getActivity().finish();
        }
    }

    /**
     * Looks up every header and list view, re-reads favourites and re-attaches the click listeners
     * on each resume. Favourites changed on other screens therefore show up in the next bind, and
     * returning from the edit screen reloads the profile through startauthentication.
     */
    @Override
    public void onResume() {
        super.onResume();
        imgProfileImage = (SimpleDraweeView) view.findViewById(R.id.imgProfileImage);
        tvFollowers = (TextView) view.findViewById(R.id.tvFollowers);
        tvFollowings = (TextView) view.findViewById(R.id.tvFollowings);
        tvNameMobile = (TextView) view.findViewById(R.id.tvNameMobile);
        tvll = (TextView) view.findViewById(R.id.tvll);
        llbtn = (LinearLayout) view.findViewById(R.id.llbtn);
        swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        llFollowings = (LinearLayout) view.findViewById(R.id.llFollowings);
        llFollowers = (LinearLayout) view.findViewById(R.id.llFollowers);
        // Read from a boolean resource, which can have a different value per resource qualifier
        // such as screen size.
        isTablet = getResources().getBoolean(R.bool.isTablet);

        // getFavorites can fail when nothing is stored yet. Any exception leaves an empty list, so
        // the row binders always have a list to loop over.
        try {
            favouriteList = PrefUtils.getFavorites(getActivity()).postDetailsArrayList;
        } catch (Exception e) {
            favouriteList = new ArrayList<>();
        }

        getActivity().getSharedPreferences("User", MODE_PRIVATE);

        startauthentication();

        // Both count areas read the stored user id when tapped, not when bound. The followers and
        // followings screens therefore always open for whoever is signed in at that moment.
        llFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ViewFollowersActivity.class);
                intent.putExtra("user_id", PrefUtils.getUser(getActivity()).user_id);
                startActivity(intent);
            }
        });

        llFollowings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ViewFollowingsActivity.class);
                intent.putExtra("user_id", PrefUtils.getUser(getActivity()).user_id);
                startActivity(intent);
            }
        });

        imgProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FullScreenImageDetailActivity.class);
                // Opens only once userList holds at least one entry, meaning a profile load has
                // completed. Before that, the tap does nothing.
                if (userList.isEmpty()) {
                    return;
                }
                intent.putExtra("url", userList.get(0).image);
                startActivity(intent);
            }
        });
    }

    /**
     * Factory used by the rows' own-profile tap to push a fresh copy of this screen onto the back
     * stack.
     */
    public static MyProfileFragment newInstance() {
        return new MyProfileFragment();
    }

    /**
     * Inflates through the host activity's menu inflater rather than the inflater passed in. The
     * result is the same menu, which holds the logout item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_logout, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Handles only the logout item, behind a non-cancelable Yes/No dialog titled "Confirm"; every
     * other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.logout) {

            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());

            builder1.setMessage("Do you really want to Log Out ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                // Signs out of Google, then Facebook, then clears the stored user.
                                // Each step has its own try, so a failure in one does not stop the
                                // ones after it. Finally it restarts MainActivity and finishes the
                                // current host.
                                public void onClick(DialogInterface dialog, int id) {

                                    try {
                                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                                .requestEmail()
                                                .build();

                                        // enableAutoManage ties connecting and disconnecting the
                                        // client to the host activity's lifecycle. The empty
                                        // failure listener means connection errors are silently
                                        // ignored.
                                        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                                                .enableAutoManage(getActivity(), new GoogleApiClient.OnConnectionFailedListener() {
                                                    @Override
                                                    public void onConnectionFailed(ConnectionResult connectionResult) {

                                                    }
                                                })
                                                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                                                .build();

                                        // A client that was just built is normally not connected
                                        // yet, so this branch only clears the default account when
                                        // the connection is already up.
                                        if (mGoogleApiClient.isConnected()) {
                                            mGoogleApiClient.clearDefaultAccountAndReconnect();
                                        }

                                        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        LoginManager.getInstance().logOut();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        // Once the stored user is removed, any later
                                        // startauthentication finds no user and routes to the
                                        // login screen.
                                        PrefUtils.clearCurrentUser(getActivity());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    // NEW_TASK together with CLEAR_TOP brings MainActivity forward
                                    // and removes the activities above it. The finish() below
                                    // closes the current host, so Back cannot return to the
                                    // signed-out profile.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
            AlertDialog dialog2 = builder1.create();
            dialog2.setTitle("Confirm");
            dialog2.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns true whenever the system reports an active network entry, without asking whether
     * that network is connected. A request can still fail after this check and land in its error
     * callback.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }

    /**
     * Loads the first page of the user's posts together with the profile details. It resets
     * lastProductId to -1 before the network check and builds a fresh registrationObject that
     * load-more later reuses. The reply rebuilds userList, postTypeList, the header and a new
     * adapter. When offline it only stops the spinner and shows a toast.
     */
    private void doPostNetworkOperation() {
        lastProductId = -1;
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            try {
                // lastProductId was just reset, so a full load always sends page "-1".
                registrationObject.put("page", "" + lastProductId);
                registrationObject.put("folder_id", "");
                // user_id and myid are both the signed-in user's id, because the posts shown here
                // are the user's own.
                registrationObject.put("user_id",PrefUtils.getUser(getActivity()).user_id);
                registrationObject.put("myid",PrefUtils.getUser(getActivity()).user_id);
                Log.e("request", registrationObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Subclassed inline for each request: call() starts the request, and the result
            // arrives in response or error below.
            new PostServiceCall(AppConstants.FETCH_LATEST_USER_POSTS, registrationObject) {
                @Override
                public void response(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Gson maps the reply onto PostList. An empty body gives null, and malformed
                    // JSON throws from this callback before any view is updated.
                    postList = gsonBuilder.create().fromJson(response, PostList.class);
                    // A new list on every full load, so posts from earlier pages and the old
                    // trailing null are dropped.
                    postTypeList = new ArrayList<>();
                    // When postDetailsArrayList is missing, or postList is null, the exception is
                    // caught and the list stays empty.
                    try {
                        postTypeList.addAll(postList.postDetailsArrayList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Adds a trailing null as an end-of-list slot. For example, 10 posts with
                    // total 3 give 11 rows, the last one null. With no posts nothing is added, so
                    // an empty profile gets an empty list.
                    if (postTypeList.size() > 0 && postList.total >= 0) {
                        postTypeList.add(null);
                    }
                    try {
                        followingsDetails.addAll(postList.followingsDetails);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stops here when nothing could be parsed. The header keeps its old values,
                    // but postTypeList has already been replaced by an empty list at this point.
                    if (postList == null) {
                        return;
                    }
                    // Cleared first so the header and the photo tap only ever see the latest user.
                    // If the reply has no user details, it stays empty.
                    userList.clear();
                    if (postList.userDetailsList != null) {
                        userList.addAll(postList.userDetailsList);
                    }

                    Log.e("size for user", userList.size() + "");


                    // Loads the profile photo through Fresco. Without user details,
                    // userList.get(0) throws, the catch logs it, and the previous photo stays.
                    try {

                        // Progressive rendering lets a progressive JPEG draw coarse passes before
                        // the full image arrives. Autoplay starts an animated image without a tap.
                        ImageRequest request = ImageRequestBuilder
                                .newBuilderWithSource(Uri.parse(userList.get(0).image))
                                .setProgressiveRenderingEnabled(true)
                                .build();
                        PipelineDraweeControllerBuilder builder = Fresco
                                .newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .setAutoPlayAnimations(true);
                        // Both callbacks reshape the view to the image's own proportions, first
                        // for each intermediate image and then for the final one; for example,
                        // 600x400 gives an aspect ratio of 600/400 = 1.5. Passing the old
                        // controller lets Fresco reuse it instead of building a new one.
                        AbstractDraweeController controller = builder.
                                setControllerListener(
                                        new BaseControllerListener<ImageInfo>() {
                                            @Override
                                            public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
                                                if (info != null) {
                                                    imgProfileImage.setAspectRatio((float) info.getWidth() / info.getHeight());
                                                    info.getQualityInfo();
                                                }
                                            }

                                            @Override
                                            public void onIntermediateImageSet(String id, ImageInfo info) {
                                                if (info != null) {
                                                    imgProfileImage.setAspectRatio((float) info.getWidth() / info.getHeight());
                                                    info.getQualityInfo();
                                                }
                                            }
                                        })
                                .setOldController(imgProfileImage.getController())
                                .build();
                        // Setting the controller attaches it to the view, and the photo request
                        // then runs.
                        imgProfileImage.setController(controller);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The counts are updated only when user details arrived; otherwise the values
                    // from the previous load stay on screen.
                    if (!userList.isEmpty()) {
                        Log.e("mobile_number", userList.get(0).username);
                        tvFollowers.setText(userList.get(0).followers);
                        tvFollowings.setText(userList.get(0).followings);
                    }



                    // Falls back to the mobile number when the username is blank after trimming,
                    // so a name of only spaces shows the mobile number. With no user, get(0)
                    // throws and the name keeps its old text.
                    try {
                        if (userList.get(0).username.trim().length() == 0) {
                            tvNameMobile.setText(userList.get(0).mobile);
                        } else {
                            tvNameMobile.setText(userList.get(0).username);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Attached again after every load. Returning from EditProfileActivity resumes
                    // this fragment, and onResume then reloads the profile, so edits show up.
                    llbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), EditProfileActivity.class);
                            startActivity(intent);
                        }
                    });

                    // This is the package-level ComplexRecyclerViewAdapter, a separate class from
                    // the inner class of the same simple name declared below. It receives the
                    // rows, the stored favourites, postList.total, the same endpoint constant and
                    // a true flag. A new one is built on every full load.
                    com.selvolio.myapps.ComplexRecyclerViewAdapter mAdapter = new com.selvolio.myapps.ComplexRecyclerViewAdapter(postTypeList, getActivity(), favouriteList, postList.total, AppConstants.FETCH_LATEST_USER_POSTS, true);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);

                    // Removing earlier listeners first means each full load leaves exactly one
                    // scroll listener, tied to the newest adapter, instead of one per load.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
                        @Override
                        public void onScrollUp() {
                        }

                        @Override
                        public void onScrollDown() {
                        }

                        // Paging for this list goes through the new adapter's loadMoreItems
                        // whenever the scroll listener reports that the end was reached.
                        @Override
                        public void onLoadMore() {
                            mAdapter.loadMoreItems();
                        }
                    });
                }

                // A failed request only stops the spinner and logs. The current list and header
                // stay as they were.
                @Override
                public void error(String error) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            // Offline: the spinner stops and a toast is shown. Only lastProductId was reset before
            // this branch; nothing else changes.
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(getActivity(), "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server to delete one post by id. If the reply's response field, trimmed, equals "1"
     * ignoring case, it shows the message and reloads the whole profile, so the post disappears
     * and paging restarts. Any other value only shows the server's message.
     */
    private void doPostNetworkOperationDeletePost(String postId) {
        if (isNetworkConnected()) {

            JSONObject registrationObject = new JSONObject();

            try {
                // Concatenating with "" turns a null id into the text "null" instead of a JSON
                // null.
                registrationObject.put("post_id", "" + postId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            new PostServiceCall(AppConstants.DELETE_POST, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    final StatusModel statusModel = gsonBuilder.create().fromJson(response, StatusModel.class);
                    // A reply without a response field makes statusModel.response null, and trim()
                    // then throws out of this callback.
                    if (statusModel.response.trim().equalsIgnoreCase("1")) {
                        Toast.makeText(getActivity(), statusModel.message, Toast.LENGTH_SHORT).show();
                        doPostNetworkOperation();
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
     * Sends a report-abuse notification with the given contact id and a fixed to_user_id of 1. The
     * reply is only logged.
     */
    private void doPostNetworkOperationNotification(String contactId) {
        if (isNetworkConnected()) {

            JSONObject registrationObject = new JSONObject();

            try {
                registrationObject.put("to_user_id", "" + 1);
                registrationObject.put("contact_id", contactId);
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
            Toast.makeText(getActivity(), "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells the server about a like. The rows raise the shown count themselves before calling
     * this, and the reply's message is only logged, so a rejection on the server does not lower
     * the count on screen.
     */
    private void doPostNetworkOperationLike(String postId) {
        if (isNetworkConnected()) {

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
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    ResponseDetailModel responseDetailModel = gsonBuilder.create().fromJson(response, ResponseDetailModel.class);
                    Log.e("message_like", "" + responseDetailModel.message);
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
     * Records a share on the server. As with likes, the row has already raised its count locally,
     * and the reply is only logged.
     */
    private void doPostNetworkOperationShare(String postId) {
        if (isNetworkConnected()) {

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
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    ResponseDetailModel responseDetailModel = gsonBuilder.create().fromJson(response, ResponseDetailModel.class);
                    Log.e("message_share", "" + responseDetailModel.message);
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
     * Turns a bitmap into a content Uri that other apps can read, by inserting it into the shared
     * image collection under the title "Title". Each call adds a new gallery entry. insertImage
     * returns null on failure, Uri.parse(null) then throws, and the share handlers' catch blocks
     * absorb that.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Inflates the same delete/share menu the row popups use, for any view registered for a
     * context menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.menu_profile_delete, menu);
    }

    /**
     * Consumes the complain and share ids without doing anything else. Any other id returns false,
     * so the host can still handle it.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.complain) {
            return true;
        } else if (id == R.id.share) {
            return true;
        }


        return false;
    }

    /**
     * Adapter for a mixed feed. getItemViewType maps each post's post_type to one of seven row
     * kinds, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row
     * and, near the end, fetches the next page into postTypeList. getItemCount counts items while
     * the configure methods index postTypeList, so positions line up only when both are the same
     * list.
     */
    public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View-type ids that match post_type strings "1" to "7". When getItemViewType returns -1,
         * the default branches build and bind an ad row.
         */
        private final int IMAGE = 1;
        private final int VIDEO = 2;
        private final int GIF = 3;
        private final int AD = 4;
        private final int MESSAGE = 5;
        private final int FEEDS = 6;
        private final int AUDIO = 7;

        private BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle b = intent.getExtras();

            }
        };
        private List<Object> items;

        /**
         * Keeps the given list by reference, so rows appended to that list are counted on the next
         * getItemCount.
         */
        public ComplexRecyclerViewAdapter(List<Object> list) {
            this.items = list;

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Compares post_type ignoring case against "1" through "7" and returns -1 for anything
         * else. The cast writes the shared postDetails field. If the cast throws, it is logged and
         * the field keeps the previous row's post for the checks below.
         */
        @Override
        public int getItemViewType(int position) {

            try {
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
            }
            return -1;
        }

        /**
         * Each known view type gets its own layout and holder. The unknown type -1 gets the same
         * ad container as AD, so onBindViewHolder's default branch can cast the holder to
         * NativeExpressAdViewHolder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            switch (viewType) {
                case IMAGE:
                    View v2 = inflater.inflate(R.layout.image_home_list_item, parent, false);
                    viewHolder = new ViewHolder2(v2);
                    break;
                case VIDEO:
                    View v1 = inflater.inflate(R.layout.video_home_list_item, parent, false);
                    viewHolder = new ViewHolder1(v1);
                    break;
                case GIF:
                    View v3 = inflater.inflate(R.layout.item_gif_view, parent, false);
                    viewHolder = new ViewHolder3(v3);
                    break;

                case AD:
                    View adView = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(adView);
                    break;


                case MESSAGE:
                    View v4 = inflater.inflate(R.layout.messages_list_item, parent, false);
                    viewHolder = new ViewHolder4(v4);
                    break;
                case FEEDS:
                    View v5 = inflater.inflate(R.layout.item_list_feeds, parent, false);
                    viewHolder = new ViewHolder5(v5);
                    break;
                case AUDIO:
                    View v6 = inflater.inflate(R.layout.audio_detailpage_list_item, parent, false);
                    viewHolder = new ViewHolder6(v6);
                    break;
                default:
                    View adView2 = inflater.inflate(R.layout.native_express_ad_container, parent, false);
                    viewHolder = new NativeExpressAdViewHolder(adView2);
                    break;
            }
            return viewHolder;
        }

        /**
         * Before filling a row it may start the next page. That happens when no page request is in
         * flight, lastProductId has not reached postList.total, and the bound position is two or
         * three from the end. For example, with 11 rows, binding position 9 or 8 raises
         * lastProductId from -1 to 0 and requests page "0".
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (!isServiceCalled) {
                if (lastProductId != postList.total) {
                    // Either position starts the request. isServiceCalled is set at once, so the
                    // other position's bind does nothing while the request is out.
                    if (position == (postTypeList.size() - 2) || position == (postTypeList.size() - 3)) {
                        isServiceCalled = true;
                        lastProductId = lastProductId + 1;


                        try {
                            // Overwrites the keys of the registrationObject built by the last full
                            // load. Only the page value differs from one request to the next.
                            registrationObject.put("page", "" + lastProductId);
                            registrationObject.put("folder_id", "");
                            registrationObject.put("user_id",PrefUtils.getUser(getActivity()).user_id);
                            registrationObject.put("myid",PrefUtils.getUser(getActivity()).user_id);

                            Log.e("request", registrationObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        new PostServiceCall(AppConstants.FETCH_LATEST_USER_POSTS, registrationObject) {
                            @Override
                            public void response(String response) {


                                Log.e("response", "" + response);
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                // The new page replaces postList, so the next stop check compares
                                // lastProductId with the total in this latest reply.
                                postList = gsonBuilder.create().fromJson(response, PostList.class);
                                // The new posts go to the end of postTypeList.
                                // notifyDataSetChanged rebinds every visible row, and only then is
                                // the flag cleared, so a bind during that refresh cannot start
                                // another request.
                                postTypeList.addAll(postList.postDetailsArrayList);
                                notifyDataSetChanged();
                                isServiceCalled = false;
                            }

                            @Override
                            public void error(String error) {

                                Log.e(" response error...", "" + error);
                                // Undoes the increment so the same page is asked for again on a
                                // later bind. For example, a failed page 2 puts lastProductId back
                                // to 1.
                                lastProductId = lastProductId - 1;
                                isServiceCalled = false;
                            }
                        }.call();
                    }
                }
            }
            // Each cast follows the holder's own view type, which onCreateViewHolder chose from
            // the same constants, so every cast matches the holder that was built for that type.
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
                    // A new ad request is sent every time an ad row is bound, including when a
                    // recycled ad holder is reused.
                    AdRequest request = new AdRequest.Builder()
                            .build();
                    vh5.nativeExpressAdView.loadAd(request);
                    Log.e("ad view", "yes");
                    break;
                case MESSAGE:
                    ViewHolder4 vh4 = (ViewHolder4) holder;
                    configureViewHolder4(vh4, position);
                    break;
                case FEEDS:
                    ViewHolder5 vh7 = (ViewHolder5) holder;
                    configureViewHolder5(vh7, position);
                    break;
                case AUDIO:
                    ViewHolder6 vh6 = (ViewHolder6) holder;
                    configureViewHolder6(vh6, position);
                    break;
                default:
                    NativeExpressAdViewHolder vh6_ = (NativeExpressAdViewHolder) holder;
                    AdRequest request_ = new AdRequest.Builder()
                            .build();
                    vh6_.nativeExpressAdView.loadAd(request_);
                    break;
            }
        }

        /**
         * Fills a video row: the thumbnail comes from image_large and takes its own proportions,
         * and the avatar comes from image. It also sets the texts and the handlers for play,
         * download, share, like, the popup, favourites, comments and the author profile. Every
         * listener is attached again on each bind, replacing the one left from the holder's
         * previous post.
         */
        private void configureViewHolder1(final ViewHolder1 holder, int position) {

            // Read from postTypeList by position. Each listener below captures this final local,
            // so taps act on this row's post even after the postDetails field changes.
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            holder.txtLike.setText(postDetails.likes);
            holder.txtShare.setText(postDetails.shares);

            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(request);
            AbstractDraweeController controller = builder.
                    setControllerListener(
                            new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
                                    if (info != null) {
                                        holder.imgItemVideoImg.setAspectRatio((float) info.getWidth() / info.getHeight());
                                        info.getQualityInfo();
                                    }
                                }

                                @Override
                                public void onIntermediateImageSet(String id, ImageInfo info) {
                                    if (info != null) {
                                        holder.imgItemVideoImg.setAspectRatio((float) info.getWidth() / info.getHeight());
                                        info.getQualityInfo();
                                    }
                                }
                            })
                    .setOldController(holder.imgItemVideoImg.getController())
                    .build();
            holder.imgItemVideoImg.setController(controller);

            // The avatar keeps the view's own size; its listener only reads quality info and
            // changes nothing.
            ImageRequest request1 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder builder1 = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(request1);
            AbstractDraweeController controller1 = builder1.
                    setControllerListener(
                            new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
                                    if (info != null) {
                                        info.getQualityInfo();
                                    }
                                }

                                @Override
                                public void onIntermediateImageSet(String id, ImageInfo info) {
                                    if (info != null) {
                                        info.getQualityInfo();
                                    }
                                }
                            })
                    .setOldController(holder.imgUser.getController())
                    .build();
            holder.imgUser.setController(controller1);


            // An empty username (length 0, not trimmed) falls back to the mobile number, so a
            // username made of spaces is shown as it is, unlike the header.
            if (postDetails.username.length() > 0) {
                holder.txtUserName.setText(postDetails.username);
            } else {
                holder.txtUserName.setText(postDetails.mobile);
            }

            holder.txtTime.setText(postDetails.created_at);
            holder.txtTitle.setText(postDetails.title);
            holder.txtDescription.setText(postDetails.description);
            holder.txtLike.setText(postDetails.likes);
            holder.txtShare.setText(postDetails.shares);

            // Tapping the thumbnail opens ExoPlayerWithContentActivity with the type, texts,
            // thumbnail and video_url as string extras.
            holder.imgItemVideoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ExoPlayerWithContentActivity.class);
                    intent.putExtra("type", "video");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("image_large", postDetails.image_large);
                    intent.putExtra("video_url", postDetails.video_url);
                    startActivity(intent);
                }
            });

            // For api_type "14" through "20" the download button is hidden. For any other value it
            // is shown and wired; the listener is only attached in that branch.
            if (postDetails.api_type.equalsIgnoreCase("20") || postDetails.api_type.equalsIgnoreCase("14") || postDetails.api_type.equalsIgnoreCase("15") || postDetails.api_type.equalsIgnoreCase("16") || postDetails.api_type.equalsIgnoreCase("17") || postDetails.api_type.equalsIgnoreCase("18") || postDetails.api_type.equalsIgnoreCase("19")) {
                holder.imgDownload.setVisibility(View.GONE);
            } else {
                holder.imgDownload.setVisibility(View.VISIBLE);
                holder.imgDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Spaces are encoded as %20 only for the download Uri, while the file name
                        // keeps the raw characters. For example, ".../my clip.mp4" is fetched as
                        // my%20clip.mp4 and stored as "<post_id>_my clip.mp4".
                        Uri uri = Uri.parse(postDetails.video_url.replace(" ", "%20"));
                        // The name is everything after the last slash. A URL with no slash gives
                        // lastIndexOf -1, so the whole string becomes the name.
                        String filename = postDetails.video_url.substring(postDetails.video_url.lastIndexOf("/") + 1, postDetails.video_url.length());
                        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                        String fileName = postDetails.post_id + "_" + filename;
                        // This path must match what DownloadData writes, "<post_id>_<name>" in the
                        // same folder under the public Downloads folder. If the two name rules drift, this
                        // existence check no longer sees finished downloads.
                        File file = new File(root + "/sawariya_seth/" + fileName);
                        if (file.exists()) {
                            Toast.makeText(getActivity(), "File Already downloaded and shaved in your download folder.", Toast.LENGTH_SHORT).show();
                        } else {
                            // If either storage permission is missing, checkPermission opens the
                            // app's settings page and returns false. The user must grant access
                            // and then tap again.
                            if (checkPermission()) {
                                // file_downloaded keeps only the newest download id, and
                                // downloadReceiver compares finished downloads against it.
                                file_downloaded = DownloadData(uri, postDetails.post_id, filename);
                            }
                        }
                    }
                });
            }

            // Raises the share count locally and on the server first, then shares a snapshot of
            // the thumbnail with the video link and texts. Each part has its own try, so a
            // non-numeric share count skips the counting but still opens the share sheet.
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int shares = Integer.parseInt(postDetails.shares);
                        shares++;
                        postDetails.shares = "" + shares;
                        doPostNetworkOperationShare(postDetails.post_id);
                        holder.txtShare.setText("" + postDetails.shares);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The drawing cache is turned on only long enough to read the rendered
                        // thumbnail as a bitmap. getImageUri stores that bitmap before the cache
                        // is turned off again.
                        holder.imgItemVideoImg.setDrawingCacheEnabled(true);
                        Bitmap bm = holder.imgItemVideoImg.getDrawingCache();
                        Uri bmpUri = getImageUri(bm);
                        holder.imgItemVideoImg.setDrawingCacheEnabled(false);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp));
                        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        share.setType("image/*");
                        // Lets the receiving app read the content Uri of the stored snapshot.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(share);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Increments without a try, so a non-numeric likes string throws out of the click
            // handler. Every tap counts again; this row has no unlike.
            holder.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int like = Integer.parseInt(postDetails.likes);
                    like++;
                    postDetails.likes = "" + like;
                    doPostNetworkOperationLike(postDetails.post_id);
                    holder.txtLike.setText("" + postDetails.likes);
                }
            });

            // Opens the shared delete/share menu. complain asks for confirmation and then deletes
            // the post; share repeats the share button's count-and-snapshot behaviour.
            holder.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(getActivity(), holder.imgReportAbuse);
                    //Inflating the Popup using xml file
                    popup.getMenuInflater().inflate(R.menu.menu_profile_delete, popup.getMenu());
                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            int id = item.getItemId();

                            if (id == R.id.complain) {
                                AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                                builder2.setMessage("Do you really want to Delete this post?")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        doPostNetworkOperationDeletePost(postDetails.post_id);
                                                    }
                                                })
                                        .setNegativeButton("No",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                });
                                AlertDialog dialog22 = builder2.create();
                                dialog22.setTitle("Delete Post");
                                dialog22.show();
                                return true;
                            } else if (id == R.id.share) {
                                try {
                                    int shares = Integer.parseInt(postDetails.shares);
                                    shares++;
                                    postDetails.shares = "" + shares;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    holder.txtShare.setText("" + postDetails.shares);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    holder.imgItemVideoImg.setDrawingCacheEnabled(true);
                                    Bitmap bm = holder.imgItemVideoImg.getDrawingCache();
                                    Uri bmpUri = getImageUri(bm);
                                    holder.imgItemVideoImg.setDrawingCacheEnabled(false);
                                    Intent share = new Intent();
                                    share.setAction(Intent.ACTION_SEND);
                                    share.putExtra(Intent.EXTRA_TEXT, postDetails.video_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp));
                                    share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                    share.setType("image/*");
                                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(share);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }
                            return false;
                        }
                    });

                    popup.show();//showing popup menu
                }
            });

            // Resets the icon and flag first, because a recycled holder still shows the previous
            // row's state. It then marks the row if any stored favourite has the same id compared
            // as integers, so "012" matches "12". A non-numeric id throws NumberFormatException
            // during the bind.
            holder.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            postDetails.isFavourite = false;
            for (int i = 0; i < favouriteList.size(); i++) {
                if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                    holder.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
            }

            // Removing matches by string equality (TextUtils.equals also accepts nulls), while
            // adding stores the whole post. After either change the full list is saved through
            // PrefUtils, so it survives restarts and is read back in onResume.
            holder.imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (postDetails.isFavourite) {
                        for (int i = 0; i < favouriteList.size(); i++) {
                            if (TextUtils.equals(favouriteList.get(i).post_id, postDetails.post_id)) {
                                favouriteList.remove(favouriteList.get(i));
                            }
                        }
                        holder.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                        postDetails.isFavourite = false;
                        Toast.makeText(getActivity(), "Post removed from favourite!", Toast.LENGTH_SHORT).show();
                    } else {
                        favouriteList.add(postDetails);
                        Toast.makeText(getActivity(), "Post Added to favourite", Toast.LENGTH_SHORT).show();
                        holder.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                        postDetails.isFavourite = true;
                    }
                    FavouriteList favouriteList1 = new FavouriteList();
                    favouriteList1.postDetailsArrayList = favouriteList;
                    PrefUtils.setFavourites(favouriteList1, getActivity());

                    Log.e("favourite list", "" + favouriteList.size());
                    Log.e("favourite list", "" + String.valueOf(favouriteList));

                }
            });

            // Comments open only after the server confirms the signed-in user's status.
            holder.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPostNetworkOperationUserStatus(v, PrefUtils.getUser(getActivity()).user_id, postDetails.post_id);
                }
            });
            holder.txtComment.setText(postDetails.comments);
            // If the author id equals the signed-in id (ignoring case), a new copy of this screen
            // replaces fragment_frame and goes on the back stack. Any other author opens
            // OthersProfileActivity with that author's id.
            holder.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(getActivity()).user_id)){
                        MyProfileFragment myProfileFragment = MyProfileFragment.newInstance();

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        transaction.replace(R.id.fragment_frame, myProfileFragment);
                        transaction.addToBackStack("editprofile");
                        transaction.commit();
                    } else {
                        Intent intent = new Intent(getActivity(), OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        startActivity(intent);
                    }
                }
            });

        }

        /**
         * Fills an image or text post row. Whether the image, the download button and the original
         * title size are shown depends on whether image_large contains jpg, jpeg or png anywhere
         * in its text.
         */
        private void configureViewHolder2(final ViewHolder2 holder, int position) {

            // Final local captured by every listener below, so each tap acts on the post this row
            // was bound with.
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            Log.e("image link", "" + postDetails.image_large);
            holder.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            postDetails.isFavourite = false;
            for (int i = 0; i < favouriteList.size(); i++) {
                if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                    holder.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
            }

            holder.imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (postDetails.isFavourite) {
                        for (int i = 0; i < favouriteList.size(); i++) {
                            if (TextUtils.equals(favouriteList.get(i).post_id, postDetails.post_id)) {
                                favouriteList.remove(favouriteList.get(i));
                            }
                        }
                        holder.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                        postDetails.isFavourite = false;
                        Toast.makeText(getActivity(), "Post removed from favourite!", Toast.LENGTH_SHORT).show();
                    } else {
                        favouriteList.add(postDetails);
                        Toast.makeText(getActivity(), "Post Added to favourite", Toast.LENGTH_SHORT).show();
                        holder.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                        postDetails.isFavourite = true;
                    }
                    FavouriteList favouriteList1 = new FavouriteList();
                    favouriteList1.postDetailsArrayList = favouriteList;
                    PrefUtils.setFavourites(favouriteList1, getActivity());

                    Log.e("favourite list", "" + favouriteList.size());
                    Log.e("favourite list", "" + String.valueOf(favouriteList));

                }
            });

            // The avatar comes from image and keeps the view's own size.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(request);
            AbstractDraweeController controller = builder.
                    setControllerListener(
                            new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
                                    if (info != null) {

                                        info.getQualityInfo();
                                    }
                                }

                                @Override
                                public void onIntermediateImageSet(String id, ImageInfo info) {
                                    if (info != null) {

                                        info.getQualityInfo();
                                    }
                                }
                            })
                    .setOldController(holder.imgUser.getController())
                    .build();
            holder.imgUser.setController(controller);

            // The main picture comes from image_large. Its callbacks set the aspect ratio from the
            // decoded size, e.g. 1080x1350 gives 0.8.
            ImageRequest request1 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image_large))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder builder1 = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(request1);
            AbstractDraweeController controller1 = builder1.
                    setControllerListener(
                            new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
                                    if (info != null) {
                                        holder.imgItem.setAspectRatio((float) info.getWidth() / info.getHeight());
                                        info.getQualityInfo();
                                    }
                                }

                                @Override
                                public void onIntermediateImageSet(String id, ImageInfo info) {
                                    if (info != null) {
                                        holder.imgItem.setAspectRatio((float) info.getWidth() / info.getHeight());
                                        info.getQualityInfo();
                                    }
                                }
                            })
                    .setOldController(holder.imgItem.getController())
                    .build();
            holder.imgItem.setController(controller1);

            // This is a case-sensitive substring test: "a.jpg?x=1" matches, "photo.JPG" does not.
            // Matching rows restore the title size that ViewHolder2 cached in pixels, which undoes
            // the 22 sp a recycled holder may still carry from a text-only post.
            if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
                holder.imgItem.setVisibility(View.VISIBLE);
                holder.imgDownload.setVisibility(View.VISIBLE);
                holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.titleTextSize);
            } else {
                holder.imgItem.setVisibility(View.GONE);
                holder.imgDownload.setVisibility(View.GONE);
                // The one-argument setTextSize uses scaled pixels (sp).
                holder.txtTitle.setTextSize(22);
            }

            if (postDetails.username.length() > 0) {
                holder.txtUserName.setText(postDetails.username);
            } else {
                holder.txtUserName.setText(postDetails.mobile);
            }

            holder.txtTime.setText(postDetails.created_at);
            holder.txtTitle.setText(postDetails.title);
            holder.txtDescription.setText(postDetails.description);
            holder.txtLike.setText(postDetails.likes);
            holder.txtShare.setText(postDetails.shares);

            holder.txtComment.setText(postDetails.comments);

            if (postDetails.image_large.length() == 0) {
                holder.imgItem.setVisibility(View.GONE);
            }

            // Title and description are hidden when empty and shown otherwise. Both branches are
            // needed because a recycled holder keeps the previous row's visibility.
            if (postDetails.title.length() == 0) {
                holder.txtTitle.setVisibility(View.GONE);
            } else {
                holder.txtTitle.setVisibility(View.VISIBLE);
            }

            if (postDetails.description.length() == 0) {
                holder.txtDescription.setVisibility(View.GONE);
            } else {
                holder.txtDescription.setVisibility(View.VISIBLE);
            }

            // Image posts share a snapshot of imgItem with the title and description. Other posts
            // share the title as plain text through a chooser. In both branches the count is
            // parsed outside any try, so a non-numeric shares value throws.
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {
                        int shares = Integer.parseInt(postDetails.shares);
                        shares++;
                        postDetails.shares = "" + shares;
                        doPostNetworkOperationShare(postDetails.post_id);
                        holder.txtShare.setText("" + postDetails.shares);
                        try {
                            holder.imgItem.setDrawingCacheEnabled(true);
                            Bitmap bm = holder.imgItem.getDrawingCache();
                            Uri bmpUri = getImageUri(bm);
                            holder.imgItem.setDrawingCacheEnabled(false);
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp));
                            share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                            share.setType("image/*");
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(share);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        int shares = Integer.parseInt(postDetails.shares);
                        shares++;
                        postDetails.shares = "" + shares;
                        doPostNetworkOperationShare(postDetails.post_id);
                        holder.txtShare.setText("" + postDetails.shares);

                        String shareBody = postDetails.title + "\n\n" + getString(R.string.main_shareapp);
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share using"));
                    }
                }
            });

            // Same local-then-server like as the other rows. The count parse is not guarded, so a
            // non-numeric value throws.
            holder.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int like = Integer.parseInt(postDetails.likes);
                    like++;
                    postDetails.likes = "" + like;
                    doPostNetworkOperationLike(postDetails.post_id);
                    holder.txtLike.setText("" + postDetails.likes);
                }
            });

            // Both the picture and the title open VideoGIFImageActivity in "image" mode with the
            // post's texts and image_large.
            holder.imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), VideoGIFImageActivity.class);
                    intent.putExtra("type", "image");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("image_large", postDetails.image_large);
                    startActivity(intent);
                }
            });

            holder.txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), VideoGIFImageActivity.class);
                    intent.putExtra("type", "image");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("image_large", postDetails.image_large);
                    startActivity(intent);
                }
            });

            // Popup for image rows. Its share item uses the same jpg/jpeg/png test as the share
            // button to choose between a snapshot and plain text.
            holder.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(getActivity(), holder.imgReportAbuse);
                    //Inflating the Popup using xml file
                    popup.getMenuInflater().inflate(R.menu.menu_profile_delete, popup.getMenu());
                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {

                            int id = item.getItemId();

                            if (id == R.id.complain) {
                                AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                                builder2.setMessage("Do you really want to Delete this post?")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        doPostNetworkOperationDeletePost(postDetails.post_id);
                                                    }
                                                })
                                        .setNegativeButton("No",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                });
                                AlertDialog dialog22 = builder2.create();
                                dialog22.setTitle("Delete Post");
                                dialog22.show();
                                return true;
                            } else if (id == R.id.share) {

                                if (postDetails.image_large.contains("jpg") || postDetails.image_large.contains("jpeg") || postDetails.image_large.contains("png")) {

                                    int shares = Integer.parseInt(postDetails.shares);
                                    shares++;
                                    postDetails.shares = "" + shares;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    holder.txtShare.setText("" + postDetails.shares);

                                    try {
                                        holder.imgItem.setDrawingCacheEnabled(true);
                                        Bitmap bm = holder.imgItem.getDrawingCache();
                                        Uri bmpUri = getImageUri(bm);
                                        holder.imgItem.setDrawingCacheEnabled(false);
                                        Intent share = new Intent();
                                        share.setAction(Intent.ACTION_SEND);
                                        share.putExtra(Intent.EXTRA_TEXT, postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp));
                                        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                        share.setType("image/*");
                                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(share);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    int shares = Integer.parseInt(postDetails.shares);
                                    shares++;
                                    postDetails.shares = "" + shares;
                                    doPostNetworkOperationShare(postDetails.post_id);
                                    holder.txtShare.setText("" + postDetails.shares);

                                    String shareBody = postDetails.title + "\n\n" + getString(R.string.main_shareapp);
                                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                    startActivity(Intent.createChooser(sharingIntent, "Share using"));
                                }
                                return true;
                            }
                            return false;
                        }
                    });

                    popup.show();//showing popup menu
                }
            });

            // Like the other rows, comments open only after the user-status check on the server.
            holder.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPostNetworkOperationUserStatus(v, PrefUtils.getUser(getActivity()).user_id, postDetails.post_id);
                }
            });

            // Same own-versus-other author routing as the video rows, using a case-insensitive id
            // comparison.
            holder.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(getActivity()).user_id)){
                        MyProfileFragment myProfileFragment = MyProfileFragment.newInstance();

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        transaction.replace(R.id.fragment_frame, myProfileFragment);
                        transaction.addToBackStack("editprofile");
                        transaction.commit();
                    } else {
                        Intent intent = new Intent(getActivity(), OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        startActivity(intent);
                    }
                }
            });

            // Image downloads skip the existing-file check and pass image_large unchanged. An
            // earlier download of the same name may then be overwritten or kept alongside,
            // depending on the download service.
            holder.imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Uri uri = Uri.parse(postDetails.image_large);
                    String filename = postDetails.image_large.substring(postDetails.image_large.lastIndexOf("/") + 1, postDetails.image_large.length());

                    if (checkPermission()) {
                        file_downloaded = DownloadData(uri, postDetails.post_id, filename);
                    }
                }
            });
        }

        /**
         * Returns true only when both write and read external storage are granted. Otherwise it
         * opens this app's system details page, where the user can grant them, and returns false
         * without requesting permission at runtime.
         */
        public boolean checkPermission() {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                getContext().startActivity(intent);
                return false;
            }
        }

        /**
         * Fills a GIF row. The animation loads from gif with autoplay, and the view takes the
         * animation's proportions.
         */
        private void configureViewHolder3(final ViewHolder3 holder, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);

            // The avatar comes from image and keeps the view's own size.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(request);
            AbstractDraweeController controller = builder.
                    setControllerListener(
                            new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
                                    if (info != null) {
                                        info.getQualityInfo();
                                    }
                                }

                                @Override
                                public void onIntermediateImageSet(String id, ImageInfo info) {
                                    if (info != null) {
                                        info.getQualityInfo();
                                    }
                                }
                            })
                    .setOldController(holder.imgUser.getController())
                    .build();
            holder.imgUser.setController(controller);

            if (postDetails.username.length() > 0) {
                holder.txtUserName.setText(postDetails.username);
            } else {
                holder.txtUserName.setText(postDetails.mobile);
            }

            holder.txtComment.setText(postDetails.comments);
            holder.txtTime.setText(postDetails.created_at);
            holder.txtTitle.setText(postDetails.title);
            holder.txtLike.setText(postDetails.likes);
            holder.txtShare.setText(postDetails.shares);

            // The GIF itself loads from gif. Both callbacks set the aspect ratio, e.g. 480x270
            // gives about 1.78.
            ImageRequest request2 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.gif))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder builder2 = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(request2)
                    .setAutoPlayAnimations(true);
            AbstractDraweeController controller2 = builder2.
                    setControllerListener(
                            new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
                                    if (info != null) {
                                        holder.imgItemGifImg.setAspectRatio((float) info.getWidth() / info.getHeight());
                                        info.getQualityInfo();
                                    }
                                }

                                @Override
                                public void onIntermediateImageSet(String id, ImageInfo info) {
                                    if (info != null) {
                                        holder.imgItemGifImg.setAspectRatio((float) info.getWidth() / info.getHeight());
                                        info.getQualityInfo();
                                    }
                                }


                            })
                    .setOldController(holder.imgItemGifImg.getController())
                    .build();
            holder.imgItemGifImg.setController(controller2);


            // Shares text only, with the gif link first, and puts a fixed subject string in
            // EXTRA_SUBJECT. The count parse is unguarded, so a non-numeric shares value throws
            // before the chooser opens.
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int shares = Integer.parseInt(postDetails.shares);
                    shares++;
                    postDetails.shares = "" + shares;
                    doPostNetworkOperationShare(postDetails.post_id);
                    holder.txtShare.setText("" + postDetails.shares);
                    String shareBody = postDetails.gif + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp);
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share using"));
                }
            });

            holder.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int like = Integer.parseInt(postDetails.likes);
                    like++;
                    postDetails.likes = "" + like;
                    doPostNetworkOperationLike(postDetails.post_id);
                    holder.txtLike.setText("" + postDetails.likes);
                }
            });

            // The file name is the text after the last slash of gif, e.g. ".../a/b.gif" becomes
            // "b.gif", stored as "<post_id>_b.gif".
            holder.imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Uri uri = Uri.parse(postDetails.gif);
                    String filename = postDetails.gif.substring(postDetails.gif.lastIndexOf("/") + 1, postDetails.gif.length());
                    if (checkPermission()) {
                        file_downloaded = DownloadData(uri, postDetails.post_id, filename);
                    }
                }
            });

            // Opens VideoGIFImageActivity in "gif" mode with the gif link and texts.
            holder.imgItemGifImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), VideoGIFImageActivity.class);
                    intent.putExtra("type", "gif");
                    intent.putExtra("title", postDetails.title);
                    intent.putExtra("date", postDetails.created_at);
                    intent.putExtra("description", postDetails.description);
                    intent.putExtra("gif", postDetails.gif);
                    startActivity(intent);
                }
            });

            // complain confirms and then deletes the post. share repeats the text share, including
            // raising the count.
            holder.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(getActivity(), holder.imgReportAbuse);
                    //Inflating the Popup using xml file
                    popup.getMenuInflater().inflate(R.menu.menu_profile_delete, popup.getMenu());
                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            int id = item.getItemId();

                            if (id == R.id.complain) {
                                AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                                builder2.setMessage("Do you really want to Delete this post?")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        doPostNetworkOperationDeletePost(postDetails.post_id);
                                                    }
                                                })
                                        .setNegativeButton("No",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                });
                                AlertDialog dialog22 = builder2.create();
                                dialog22.setTitle("Delete Post");
                                dialog22.show();
                                return true;
                            } else if (id == R.id.share) {

                                int shares = Integer.parseInt(postDetails.shares);
                                shares++;
                                postDetails.shares = "" + shares;
                                doPostNetworkOperationShare(postDetails.post_id);
                                holder.txtShare.setText("" + postDetails.shares);

                                String shareBody = postDetails.gif + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp);
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(sharingIntent, "Share using"));
                                return true;
                            }
                            return false;
                        }
                    });

                    popup.show();//showing popup menu
                }
            });

            // Same reset-then-mark favourite check as the other rows, comparing ids as integers.
            holder.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
            postDetails.isFavourite = false;
            for (int i = 0; i < favouriteList.size(); i++) {
                if (Integer.parseInt(favouriteList.get(i).post_id) == Integer.parseInt(postDetails.post_id)) {
                    holder.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                    postDetails.isFavourite = true;
                }
            }

            // Same favourite toggle: a string-equal removal or an add, followed by saving the
            // whole list through PrefUtils.
            holder.imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (postDetails.isFavourite) {
                        for (int i = 0; i < favouriteList.size(); i++) {
                            if (TextUtils.equals(favouriteList.get(i).post_id, postDetails.post_id)) {
                                favouriteList.remove(favouriteList.get(i));
                            }
                        }
                        holder.imgFavourite.setImageResource(R.drawable.ic_action_favourites);
                        postDetails.isFavourite = false;
                        Toast.makeText(getActivity(), "Post removed from favourite!", Toast.LENGTH_SHORT).show();
                    } else {
                        favouriteList.add(postDetails);
                        Toast.makeText(getActivity(), "Post Added to favourite", Toast.LENGTH_SHORT).show();
                        holder.imgFavourite.setImageResource(R.drawable.ic_action_favourite);
                        postDetails.isFavourite = true;
                    }
                    FavouriteList favouriteList1 = new FavouriteList();
                    favouriteList1.postDetailsArrayList = favouriteList;
                    PrefUtils.setFavourites(favouriteList1, getActivity());

                    Log.e("favourite list", "" + favouriteList.size());
                    Log.e("favourite list", "" + String.valueOf(favouriteList));

                }
            });

            // Opens comments through the server's user-status check.
            holder.llComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPostNetworkOperationUserStatus(v, PrefUtils.getUser(getActivity()).user_id, postDetails.post_id);
                }
            });

            // Own posts reopen this screen as a new fragment on the back stack; other authors open
            // OthersProfileActivity.
            holder.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(getActivity()).user_id)){
                        MyProfileFragment myProfileFragment = MyProfileFragment.newInstance();

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        transaction.replace(R.id.fragment_frame, myProfileFragment);
                        transaction.addToBackStack("editprofile");
                        transaction.commit();
                    } else {
                        Intent intent = new Intent(getActivity(), OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * Asks the server for the user's status before opening comments. A user_status of "0"
         * (ignoring case) shows a blocked toast; any other value opens CommentsActivity for
         * post_id. Offline it only shows a toast.
         */
        private void doPostNetworkOperationUserStatus(View view, String user_id, final String post_id) {
            if (isNetworkConnected()) {

                JSONObject registrationObject = new JSONObject();


                try {
                    // Only user_id is sent; post_id stays local and is handed to the comments
                    // screen.
                    registrationObject.put("user_id", "" + user_id);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("registrationObject", "" + registrationObject);
                new PostServiceCall(AppConstants.USER_STATUS, registrationObject) {
                    @Override
                    public void response(String response) {
                        Log.e("response like", "" + response);

                        GsonBuilder gsonBuilder = new GsonBuilder();
                        StatusModel status = gsonBuilder.create().fromJson(response, StatusModel.class);

                        // A reply without user_status leaves the field null, and equalsIgnoreCase
                        // then throws from this callback.
                        if (status.user_status.equalsIgnoreCase("0")) {
                            Toast.makeText(getActivity(), "You are Blocked by the Admin.. Please contact Admin.", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent i = new Intent(getActivity(), CommentsActivity.class);
                            i.putExtra("post_id", "" + post_id);
                            startActivity(i);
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
         * Fills a text-message row with the avatar, author, tagline, and the title shown as the
         * message. It has share, popup and profile handlers but no like, favourite or comment
         * handling.
         */
        private void configureViewHolder4(final ViewHolder4 holder, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            holder.txtShare.setText("" + postDetails.shares);

            // The avatar comes from image and keeps the view's own size.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(request);
            AbstractDraweeController controller = builder.
                    setControllerListener(
                            new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
                                    if (info != null) {
                                        info.getQualityInfo();
                                    }
                                }

                                @Override
                                public void onIntermediateImageSet(String id, ImageInfo info) {
                                    if (info != null) {
                                        info.getQualityInfo();
                                    }
                                }
                            })
                    .setOldController(holder.imgUser.getController())
                    .build();
            holder.imgUser.setController(controller);

            if (postDetails.username.length() > 0) {
                holder.txtUserName.setText(postDetails.username);
            } else {
                holder.txtUserName.setText(postDetails.mobile);
            }
            holder.txtTagLine.setText(postDetails.tagline);
            holder.txtMessage.setText(postDetails.title);

            // Shares the title and the app's share text as plain text after raising the count. The
            // parse is unguarded, so a non-numeric shares value throws first.
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int shares = Integer.parseInt(postDetails.shares);
                    shares++;
                    postDetails.shares = "" + shares;
                    doPostNetworkOperationShare(postDetails.post_id);
                    holder.txtShare.setText("" + postDetails.shares);

                    String shareBody = postDetails.title + "\n\n" + getString(R.string.main_shareapp);
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share using"));
                }
            });

            // The same popup as the other rows: complain confirms and deletes, share repeats the
            // plain-text share with the count increase.
            holder.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PopupMenu popup = new PopupMenu(getActivity(), holder.imgReportAbuse);
                    //Inflating the Popup using xml file
                    popup.getMenuInflater().inflate(R.menu.menu_profile_delete, popup.getMenu());
                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            int id = item.getItemId();

                            if (id == R.id.complain) {
                                AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                                builder2.setMessage("Do you really want to Delete this post?")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        doPostNetworkOperationDeletePost(postDetails.post_id);
                                                    }
                                                })
                                        .setNegativeButton("No",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                });
                                AlertDialog dialog22 = builder2.create();
                                dialog22.setTitle("Delete Post");
                                dialog22.show();
                                return true;
                            } else if (id == R.id.share) {
                                int shares = Integer.parseInt(postDetails.shares);
                                shares++;
                                postDetails.shares = "" + shares;
                                doPostNetworkOperationShare(postDetails.post_id);
                                holder.txtShare.setText("" + postDetails.shares);

                                String shareBody = postDetails.title + "\n\n" + getString(R.string.main_shareapp);
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(sharingIntent, "Share using"));
                                return true;
                            }
                            return false;
                        }
                    });

                    popup.show();//showing popup menu
                }
            });

            // Own-versus-other author routing, the same as in the other row kinds.
            holder.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(getActivity()).user_id)){
                        MyProfileFragment myProfileFragment = MyProfileFragment.newInstance();

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        transaction.replace(R.id.fragment_frame, myProfileFragment);
                        transaction.addToBackStack("editprofile");
                        transaction.commit();
                    } else {
                        Intent intent = new Intent(getActivity(), OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        startActivity(intent);
                    }
                }
            });

        }

        /**
         * Feed rows show a title, a date and an image loaded from feed_url.
         */
        private void configureViewHolder5(final ViewHolder5 holder, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);

            holder.txtFeedTitle.setText(postDetails.title);
            holder.txtFeedDate.setText(postDetails.created_at);

            // The image source is feed_url itself, the same address the row opens when tapped.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.feed_url))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(request);
            AbstractDraweeController controller = builder.
                    setControllerListener(
                            new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
                                    if (info != null) {

                                        info.getQualityInfo();
                                    }
                                }

                                @Override
                                public void onIntermediateImageSet(String id, ImageInfo info) {
                                    if (info != null) {

                                        info.getQualityInfo();
                                    }
                                }
                            })
                    .setOldController(holder.imgFeed.getController())
                    .build();
            holder.imgFeed.setController(controller);

            // A tap anywhere on the row sends feed_url to whatever app handles ACTION_VIEW for
            // that address.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(postDetails.feed_url));
                    getActivity().startActivity(intent);
                }
            });

            // The report button goes straight to the delete confirmation without a popup, because
            // feed rows have no share option.
            holder.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                    builder2.setMessage("Do you really want to Delete this post?")
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            doPostNetworkOperationDeletePost(postDetails.post_id);
                                        }
                                    })
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog dialog22 = builder2.create();
                    dialog22.setTitle("Delete Post");
                    dialog22.show();
                }
            });
        }

        /**
         * Fills an audio row with the title, avatar, author and time. It also wires a play button,
         * download, the popup and the author profile.
         */
        private void configureViewHolder6(final ViewHolder6 holder, int position) {
            final PostDetails postDetails = (PostDetails) postTypeList.get(position);
            holder.txtAudioTitle.setText(postDetails.title);

            // The avatar comes from image and keeps the view's own size.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(postDetails.image))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(request);
            AbstractDraweeController controller = builder.
                    setControllerListener(
                            new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
                                    if (info != null) {
                                        info.getQualityInfo();
                                    }
                                }

                                @Override
                                public void onIntermediateImageSet(String id, ImageInfo info) {
                                    if (info != null) {
                                        info.getQualityInfo();
                                    }
                                }
                            })
                    .setOldController(holder.imgUser.getController())
                    .build();
            holder.imgUser.setController(controller);

            if (postDetails.username.length() > 0) {
                holder.txtUserName.setText(postDetails.username);
            } else {
                holder.txtUserName.setText(postDetails.mobile);
            }

            holder.txtTime.setText(postDetails.created_at);

            // The file name is the text after the last slash of audio_url, stored as
            // "<post_id>_<name>" in the app's Downloads subfolder.
            holder.imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Uri uri = Uri.parse(postDetails.audio_url);
                    String filename = postDetails.audio_url.substring(postDetails.audio_url.lastIndexOf("/") + 1, postDetails.audio_url.length());

                    if (checkPermission()) {
                        file_downloaded = DownloadData(uri, postDetails.post_id, filename);
                    }
                }
            });

            // Playback passes audio_url to PlayVideoActivity under the "video" key.
            holder.imgPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
                    intent.putExtra("video", postDetails.audio_url);
                    startActivity(intent);

                }
            });

            // Unlike the other row kinds, this popup's share sends the audio link and texts as
            // plain text without changing the share count.
            holder.imgReportAbuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(getActivity(), holder.imgReportAbuse);
                    //Inflating the Popup using xml file
                    popup.getMenuInflater().inflate(R.menu.menu_profile_delete, popup.getMenu());
                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            int id = item.getItemId();

                            if (id == R.id.complain) {
                                AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                                builder2.setMessage("Do you really want to Delete this post?")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        doPostNetworkOperationDeletePost(postDetails.post_id);
                                                    }
                                                })
                                        .setNegativeButton("No",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                });
                                AlertDialog dialog22 = builder2.create();
                                dialog22.setTitle("Delete Post");
                                dialog22.show();
                                return true;
                            } else if (id == R.id.share) {

                                String shareBody = postDetails.audio_url + "\n\n" + postDetails.title + "\n\n" + postDetails.description + "\n\n" + getString(R.string.main_shareapp);
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(sharingIntent, "Share using"));
                                return true;
                            }
                            return false;
                        }
                    });

                    popup.show();//showing popup menu
                }
            });

            // Own posts reopen this screen as a new fragment; other authors open
            // OthersProfileActivity with their id.
            holder.llUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(postDetails.user_id.equalsIgnoreCase(PrefUtils.getUser(getActivity()).user_id)){
                        MyProfileFragment myProfileFragment = MyProfileFragment.newInstance();

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        transaction.replace(R.id.fragment_frame, myProfileFragment);
                        transaction.addToBackStack("editprofile");
                        transaction.commit();
                    } else {
                        Intent intent = new Intent(getActivity(), OthersProfileActivity.class);
                        intent.putExtra("user_id", postDetails.user_id);
                        startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * Holds the views of a video row, looked up once when the holder is created so each bind only
     * sets values and listeners.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {


        SimpleDraweeView imgItemVideoImg;
        SimpleDraweeView imgUser;
        VideoView videoView;
        LinearLayout llLike, llShare, llUserProfile;
        TextView txtUserName, txtTime, txtTitle;
        ImageView imgMenu, imgLike, imgFavourite, imgShare, imgReportAbuse, imgDownload;
        TextView txtSharetxt, txtDescription, txtLike, txtComment, txtShare;
        LinearLayout llFollow, llComments, llFavourite;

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
     * Holds the views of an image or text row. titleTextSize is read in the constructor, before
     * any bind changes the size.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {


        SimpleDraweeView imgItem;
        SimpleDraweeView imgUser;
        ImageView imgReportAbuse;
        LinearLayout llUserProfile, llLike, llShare;
        TextView txtLike, txtComment, txtShareText, txtShare;
        ImageView imgShare, imgFavourite, imgDownload;
        LinearLayout llFavourite, llComments;

        TextView txtUserName, txtTime, txtTitle, txtDescription;
        /**
         * Title size from the layout, in pixels. configureViewHolder2 restores it with
         * COMPLEX_UNIT_PX for posts with a picture.
         */
        float titleTextSize;

        public ViewHolder2(View itemView) {
            super(itemView);

            imgItem = (SimpleDraweeView) itemView.findViewById(R.id.imgItem);
            imgUser = (SimpleDraweeView) itemView.findViewById(R.id.imgUser);
            imgReportAbuse = (ImageView) itemView.findViewById(R.id.imgReportAbuse);
            llUserProfile = (LinearLayout) itemView.findViewById(R.id.llUserProfile);
            llLike = (LinearLayout) itemView.findViewById(R.id.llLike);
            llShare = (LinearLayout) itemView.findViewById(R.id.llShare);
            txtLike = (TextView) itemView.findViewById(R.id.txtLike);
            txtComment = (TextView) itemView.findViewById(R.id.txtComment);
            imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
            txtShareText = (TextView) itemView.findViewById(R.id.txtShareText);
            txtShare = (TextView) itemView.findViewById(R.id.txtShare);
            imgFavourite = (ImageView) itemView.findViewById(R.id.imgFavourite);
            imgDownload = (ImageView) itemView.findViewById(R.id.imgDownload);
            llFavourite = (LinearLayout) itemView.findViewById(R.id.llFavourite);
            llComments = (LinearLayout) itemView.findViewById(R.id.llComments);


            txtUserName = (TextView) itemView.findViewById(R.id.txtUserName);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            titleTextSize = txtTitle.getTextSize();
            txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
        }
    }

    /**
     * Holds the views of a feed row: title, date, image and the report button.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder {
        TextView txtFeedTitle, txtFeedDate;
        SimpleDraweeView imgFeed;
        ImageView imgReportAbuse;

        public ViewHolder5(View itemView) {
            super(itemView);

            txtFeedTitle = (TextView) itemView.findViewById(R.id.txtFeedTitle);
            txtFeedDate = (TextView) itemView.findViewById(R.id.txtFeedDate);
            imgFeed = (SimpleDraweeView) itemView.findViewById(R.id.imgFeed);
            imgReportAbuse = (ImageView) itemView.findViewById(R.id.imgReportAbuse);

        }
    }

    /**
     * Holds the views of a message row. Only the views that configureViewHolder4 uses are looked
     * up here.
     */
    public class ViewHolder4 extends RecyclerView.ViewHolder {
        LikeButton llLike;
        LinearLayout llShare;
        TextView txtShare;
        ImageView imgShare, imgReportAbuse;

        LinearLayout llUserProfile;
        SimpleDraweeView imgUser;
        TextView txtUserName;
        TextView txtTagLine, txtMessage;

        public ViewHolder4(View itemView) {
            super(itemView);

            llShare = (LinearLayout) itemView.findViewById(R.id.llShare);
            txtShare = (TextView) itemView.findViewById(R.id.txtShare);
            imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
            imgReportAbuse = (ImageView) itemView.findViewById(R.id.imgReportAbuse);

            llUserProfile = (LinearLayout) itemView.findViewById(R.id.llUserProfile);
            imgUser = (SimpleDraweeView) itemView.findViewById(R.id.imgUser);
            txtUserName = (TextView) itemView.findViewById(R.id.txtUserName);
            txtTagLine = (TextView) itemView.findViewById(R.id.txtTagLine);
            txtMessage = (TextView) itemView.findViewById(R.id.txtMessage);

        }
    }

    /**
     * Holds the views of a GIF row, including imgItemGifImg for the animation.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        ImageView imgReportAbuse, imgDownload;
        SimpleDraweeView imgItemGifImg;
        SimpleDraweeView imgUser;
        LinearLayout llLike, llShare, llUserProfile;
        TextView txtUserName, txtTime, txtTitle;
        TextView txtLike, txtComment, txtShareCount, txtShare;
        ImageView imgMenu, imgLike, imgFavourite, imgShare;
        LinearLayout llFollow, llComments, llFavourite;
        GifView gifView;

        public ViewHolder3(View itemView) {
            super(itemView);

            imgReportAbuse = (ImageView) itemView.findViewById(R.id.imgReportAbuse);
            imgDownload = (ImageView) itemView.findViewById(R.id.imgDownload);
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
            txtShareCount = (TextView) itemView.findViewById(R.id.txtShareCount);
            txtShare = (TextView) itemView.findViewById(R.id.txtShare);
            imgMenu = (ImageView) itemView.findViewById(R.id.imgMenu);
            imgLike = (ImageView) itemView.findViewById(R.id.imgLike);
            imgFavourite = (ImageView) itemView.findViewById(R.id.imgFavourite);
            imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
            llFollow = (LinearLayout) itemView.findViewById(R.id.llFollow);
            llComments = (LinearLayout) itemView.findViewById(R.id.llComments);
            llFavourite = (LinearLayout) itemView.findViewById(R.id.llFavourite);
            llShare = (LinearLayout) itemView.findViewById(R.id.llShare);
        }
    }

    /**
     * Holds the views of an audio row. The play control is an ImageButton.
     */
    public class ViewHolder6 extends RecyclerView.ViewHolder {
        TextView txtAudioTitle;
        ImageButton imgPlayButton;
        ImageView imgReportAbuse;

        SimpleDraweeView imgUser;
        TextView txtUserName, txtTime;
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

    /**
     * Holds the banner AdView from the ad container layout. Both AD rows and rows of unknown post
     * type use it.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        private AdView nativeExpressAdView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            nativeExpressAdView = (AdView) view.findViewById(R.id.adViewValue);
        }
    }

    /**
     * Enqueues a download into the app's subfolder of the public Downloads folder, named
     * "<post_id>_<pic_name>"; for example, post 42 with "song.mp3" becomes "42_song.mp3". The
     * title is the file name and the description is the app name. The returned id is what
     * DownloadManager later reports in its completion broadcast.
     */
    private long DownloadData(Uri uri, String post_id, String pic_name) {

        long downloadReference;

        // Create request for android download manager
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        //Setting title of request
        request.setTitle(pic_name);

        //Setting description of request
        request.setDescription(getString(R.string.app_name));

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        File myDir = new File(root + "/sawariya_seth");

        // Creates the subfolder if it is missing. mkdir makes only one level, and its result is
        // not checked.
        if (!myDir.exists()) {
            myDir.mkdir();
        }

        // This naming rule has to stay in step with the existing-file check in the video rows.
        String fileName = post_id + "_" + pic_name;
        Log.e("file name", "" + fileName);

        //Set the destination for the download file within the public Downloads directory
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sawariya_seth/" + fileName);
        // enqueue returns at once. The system download service does the transfer in the background
        // and broadcasts ACTION_DOWNLOAD_COMPLETE when it finishes.
        downloadReference = downloadManager.enqueue(request);

        return downloadReference;
    }

    /**
     * Id of the most recently enqueued download. Each new enqueue overwrites it, so an earlier
     * download that finishes later no longer matches.
     */
    private long file_downloaded;

    /**
     * Shows a completion toast near the top of the screen, offset 25 px right and 400 px down,
     * only when the finished download's id equals file_downloaded. A broadcast without the id
     * extra reads as -1.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //check if the broadcast message is for our enqueued download
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (referenceId == file_downloaded) {
                Toast toast = Toast.makeText(context, "Music Download Complete", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }
        }
    };
}
