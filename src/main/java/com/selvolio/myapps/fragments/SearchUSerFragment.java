/*
 * Searches users through a POST service and shows them in a paged list, where each row has an
 * avatar and a name, and a tap opens that user's profile screen; the fragment also shows a banner
 * ad and an interstitial ad. onCreateView binds the views and calls startauthentication, which
 * either sends the user to login or runs an empty-keyword search. Submitting in the search view,
 * or pulling to refresh, calls doPostNetworkOperation again, which resets paging and puts a new
 * adapter on the list. The adapter's getView requests later pages as the end of the list is bound.
 * Both requests share the que, registrationObject, lastProductId, isServiceCalled and
 * searchUserListModel fields, so a page request relies on a first-page search having run.
 */
package com.selvolio.myapps.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.LoginOptionsActivity;
import com.selvolio.myapps.activities.OthersProfileActivity;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.SearchUserDetailModel;
import com.selvolio.myapps.model.SearchUserListModel;
import com.selvolio.myapps.custom.AppConstants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the shared search state that doPostNetworkOperation sets up and MyCustomAdapter.getView
 * later reads and changes for paging.
 */
public class SearchUSerFragment extends Fragment {
    private FirebaseDatabase mFirebaseDatabase;
    private FirebaseAuth mAuth;
    private MyCustomAdapter myCustomAdapter;
    private static DatabaseReference myRef;
    private ArrayList<SearchUserDetailModel> filterresult;
    SearchUserListModel searchUserListModel;
    SharedPreferences settings2;
    private SwipeRefreshLayout swipe_refresh_layout;
    final String PREFS_NAME2 = "MyPrefsFile2";
    private ArrayList<SearchUserDetailModel> searchUserDetailModels;
    private ListView lvProfiles;
    /**
     * Request body. doPostNetworkOperation creates it, and page requests overwrite its "page"
     * field, so a page request resends the keyword of the last search.
     */
    JSONObject registrationObject;
    /**
     * Keyword of the last search. Swipe refresh and page requests send it again.
     */
    String que="";
    String query="";
    View footerView;
    /**
     * Set just before a page request and cleared in both of its callbacks, so at most one page
     * request is in flight at a time.
     */
    private boolean isServiceCalled=false;
    /**
     * Page index sent as "page". A new search resets it to -1, each page request adds one, and
     * paging stops once it equals the response's total.
     */
    int lastProductId=-1;
    public static int cx;
    public static int cy;
    String id;
    public String userid;
    public String temporary;

    /**
     * An empty stored user_id, or any exception while reading the stored user, opens
     * LoginOptionsActivity and finishes the host activity. Otherwise the first page is loaded with
     * an empty keyword.
     */
    public void startauthentication() {


        try {

            if (PrefUtils.getUser(getActivity()).user_id.length() == 0) {
                startActivity(new Intent(getActivity(), LoginOptionsActivity.class));
                getActivity().finish();
            } else {
                doPostNetworkOperation("");
            }
        } catch (Exception e) {
            startActivity(new Intent(getActivity(), LoginOptionsActivity.class));
            getActivity().finish();

        }

    }

    /**
     * Stricter than isNetworkConnected: the active network must also be connected or connecting,
     * not just present.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * The interstitial is shown from onAdLoaded, so it appears as soon as it loads and never
     * appears if loading fails. Offline, no request is made.
     */
    private void callInterstialAd() {
        if(isInternetAvailable()){
            final InterstitialAd mInterstitialAd = new InterstitialAd(getActivity());
// set the ad unit ID
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen_ad));

            AdRequest adRequest = new AdRequest.Builder().build();
            // Load ads into Interstitial Ads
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
     * Creates the fragment with no arguments; all state is built in onCreateView.
     */
    public static SearchUSerFragment newInstance() {
        SearchUSerFragment fragment = new SearchUSerFragment();
        return fragment;
    }

    public SearchUSerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The list and the refresh layout are bound before startauthentication because
        // doPostNetworkOperation uses both of them at once.
        View rootView = inflater.inflate(R.layout.fragment_search_u, container, false);
        setHasOptionsMenu(true);
        lvProfiles = (ListView) rootView.findViewById(R.id.lvProfiles);
        // The empty view is looked up in the host activity's layout, not in this fragment's root
        // view.
        lvProfiles.setEmptyView(getActivity().findViewById(R.id.llEmpty));

        swipe_refresh_layout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped first, and doPostNetworkOperation turns it back on while
                // its request runs.
                swipe_refresh_layout.setRefreshing(false);
                // Reruns the first page with the last keyword, which is "" until a search is
                // submitted.
                doPostNetworkOperation(que);
            }
        });
        SharedPreferences shared=getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
      // Reads the stored "saveuserid" from the "User" preferences, or "" if it is absent.
      temporary=(shared.getString("saveuserid", ""));
        startauthentication();
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        // Offline, the banner is hidden rather than left as an empty slot.
        if(isInternetAvailable()){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        else{
            mAdView.setVisibility(View.GONE);
        }

        callInterstialAd();
// Inflate the layout for this fragment
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Inflates through the activity's menu inflater rather than the one passed in.
        getActivity().getMenuInflater().inflate(R.menu.menu_search, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        final SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(item);

        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });

        // Only a submitted query starts a search; typing does not.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(final String query) {
                // Here u can get the value "query" which is entered in the search box.
                swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
                // Replaces the refresh listener set in onCreateView, so later pulls rerun this
                // submitted query and keep the spinner showing until the response arrives.
                swipe_refresh_layout.setOnRefreshListener(
                        new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {

                                // A zero delay posts the refresh work to the queue of the
                                // handler's thread instead of running it inside the refresh
                                // callback.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        swipe_refresh_layout.setRefreshing(true);

                                        doPostNetworkOperation(query.toString().trim());
                                        Log.e("keyword",query);



                                    }
                                }, 0); // Delay in milli seconds

                            }
                        });
                // Runs the search right away; the listener above only covers later pulls.
                doPostNetworkOperation(query.toString().trim());


                // Returning false lets SearchView carry out its default submit action as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Reports text changes as handled without searching.
                return true;
            }
        });

        // Both callbacks return true, so the search action view can always expand and collapse.
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true; // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true; // Return true to expand action view
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Each call is a fresh first-page search: the page index goes back to -1, the body is rebuilt,
     * and this.que keeps the keyword because the parameter hides the field. For example,
     * submitting "ann" sends {"keyword":"ann","page":"-1","userid":<stored id>}.
     */
    private void doPostNetworkOperation(final String que) {
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            // Resetting here keeps page numbers from an earlier search from carrying over into the
            // new one.
            lastProductId=-1;
            registrationObject = new JSONObject();
            try {
                this.que=que;
                registrationObject.put("keyword", que);
                registrationObject.put("page", ""+lastProductId);
                registrationObject.put("userid", ""+PrefUtils.getUser(getActivity()).user_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.e("registrationObject", "" + registrationObject);

            // The response builds a new adapter over the parsed list object itself, so later page
            // results are appended to that same list.
            new PostServiceCall(AppConstants.SEARCH_USER, registrationObject) {
                @Override
                public void response(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);
                    searchUserListModel = new GsonBuilder().create().fromJson(response, SearchUserListModel.class);
                    searchUserDetailModels = searchUserListModel.searchUserDetailModelArrayList;
                    try {
                        // An empty list makes get(0) throw and a missing list throws too. Both go
                        // to the catch, which clears the adapter so the empty view shows.
                        if ((searchUserListModel.searchUserDetailModelArrayList.get(0) != null)) {
                            myCustomAdapter = new MyCustomAdapter(searchUserDetailModels, getActivity());
                            lvProfiles.setAdapter(myCustomAdapter);
                            lvProfiles.setTextFilterEnabled(true);
                            lvProfiles.setEmptyView(getActivity().findViewById(R.id.llEmpty));
                        } else {
                            lvProfiles.setEmptyView(getActivity().findViewById(R.id.llEmpty));
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        lvProfiles.setAdapter(null);
                        lvProfiles.setEmptyView(getActivity().findViewById(R.id.llEmpty));
                    }

                }

                // On error the current list and adapter are left as they are; only the spinner
                // stops.
                @Override
                public void error(String error_res) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + error_res);

                }
            }.call();

        } else {
            // Offline, a toast is shown and no request is made. Any earlier results stay on
            // screen.
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(getActivity(), "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
            lvProfiles.setEmptyView(getActivity().findViewById(R.id.llEmpty));

        }
    }

    /**
     * Binds rows from parkingList, which it shares with searchUserDetailModels after the first
     * response. It also starts next-page requests while rows are bound.
     */
    public class MyCustomAdapter extends BaseAdapter {


        public List<SearchUserDetailModel> parkingList;
        public Context context;
        ArrayList<SearchUserDetailModel> arraylist;

        private MyCustomAdapter(List<SearchUserDetailModel> apps, Context context) {
            this.parkingList = apps;
            this.context = context;
        }

        @Override
        public int getCount() {
            return parkingList.size();
        }

        /**
         * Returns the position itself, not the model; callers must index parkingList.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            LayoutInflater vi;
            // A new row is inflated only when there is no recycled view; otherwise the cached
            // holder is reused.
            if (convertView == null) {
                vi = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.profile_list_item, parent,
                        false);

                holder = new ViewHolder();
                holder.imgUserProfile = (SimpleDraweeView) convertView.findViewById(R.id.imgUserProfile);
                holder.txtUserName = (TextView) convertView.findViewById(R.id.txtUserName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // When the username is blank, the mobile number is shown instead. A null username
                // throws on trim, and the catch leaves the row's old text in place.
                if(parkingList.get(position).getUsername().trim().length() == 0){
                    holder.txtUserName.setText(parkingList.get(position).mobile);
                }else {
                    holder.txtUserName.setText(parkingList.get(position).getUsername());
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                // Image loading is progressive. A null or unparseable image value throws, the
                // catch skips it, and a recycled row can keep its previous picture.
                ImageRequest request1 = ImageRequestBuilder.newBuilderWithSource(Uri.parse(parkingList.get(position).getImage())).setProgressiveRenderingEnabled(true).build();
                // Passing the row's old controller lets Fresco reuse it when the row is recycled.
                AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder().setImageRequest(request1).setControllerListener(new BaseControllerListener<ImageInfo>() {
                    // The listener reads the quality info and ignores it; it does not change how
                    // the image is shown.
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageInfo == null) {
                            return;
                        }
                        imageInfo.getQualityInfo();
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        if (imageInfo == null) {
                            return;
                        }
                        imageInfo.getQualityInfo();
                    }
                }).setOldController(holder.imgUserProfile.getController()).build();
                holder.imgUserProfile.setController(controller1);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Saves the tapped user's model to preferences before opening the profile, then passes
            // both the tapped user's id and the signed-in user's id.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefUtils.setUserProfileDetail(parkingList.get(position),getActivity());
                    Intent intent=new Intent(getActivity(),OthersProfileActivity.class);
                    intent.putExtra("user_id",parkingList.get(position).getUser_id());
                    intent.putExtra("my_id",PrefUtils.getUser(getActivity()).user_id);
                    startActivity(intent);

                }
            });

            // Load the next page when the list is scrolled close to its end
            if (!isServiceCalled && lastProductId != searchUserListModel.total) {
                // Firing on either of the last three row positions gives two chances to trigger.
                // With 20 rows, binding position 18 or 17 starts the request. After a new search
                // the first page request sends page "0", the next sends "1", and so on.
                if (position == parkingList.size() - 2 || position==parkingList.size()-3) {

                    // Set before the call so that the extra getView calls made while the request
                    // runs do not send it again.
                    isServiceCalled = true;
                    // Advanced before sending; the error callback takes it back so the same page
                    // is retried.
                    lastProductId=lastProductId+1;
                    try {
                        // Changes the shared body in place, so the keyword and user id come from
                        // the last search.
                        registrationObject.put("keyword", que);
                        registrationObject.put("page", ""+lastProductId);
                        registrationObject.put("userid", ""+PrefUtils.getUser(getActivity()).user_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.e("registrationObject", "" + registrationObject);

                    // If the body cannot be parsed or has no list, the flag is cleared and
                    // lastProductId stays advanced, so the next trigger asks for the page after
                    // it.
                    new PostServiceCall(AppConstants.SEARCH_USER, registrationObject) {
                        @Override
                        public void response(String response) {
                            swipe_refresh_layout.setRefreshing(false);
                            Log.e("response", "" + response);
                            SearchUserListModel parsed;
                            try {
                                parsed = new GsonBuilder().create().fromJson(response, SearchUserListModel.class);
                            } catch (JsonParseException e) {
                                parsed = null;
                            }
                            if (parsed == null || parsed.searchUserDetailModelArrayList == null) {
                                isServiceCalled=false;
                                return;
                            }
                            // Replacing the model makes the next paging check compare against the
                            // newest total.
                            searchUserListModel = parsed;
                            searchUserDetailModels = searchUserListModel.searchUserDetailModelArrayList;
                            // Appends in place and then notifies, so the list grows without being
                            // reset or losing its scroll position.
                            parkingList.addAll(searchUserListModel.searchUserDetailModelArrayList);
                            MyCustomAdapter.this.notifyDataSetChanged();
                            isServiceCalled=false;
                        }

                        @Override
                        public void error(String error_res) {
                            swipe_refresh_layout.setRefreshing(false);
                            // Rolling back means the next bind near the end asks for the same page
                            // again.
                            lastProductId=lastProductId-1;
                            isServiceCalled=false;
                            Log.e(" response...", "" + error_res);

                        }
                    }.call();
                }

            }
            // When the page index reaches total, the footer view is removed from the list. Any
            // exception here is logged and binding goes on.
            try {
                int product_count = parkingList.size();
                if (lastProductId == searchUserListModel.total) {
                    lvProfiles.removeFooterView(footerView);
                } else {
                    int published_product = parkingList.size();
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Caches a row's two child views in the row's tag so recycled rows skip findViewById.
         */
        public class ViewHolder {

            SimpleDraweeView imgUserProfile;
            TextView txtUserName;
        }
    }

}
