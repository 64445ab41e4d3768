/*
 * Shows places near the device in fourteen horizontal rows, one per category such as hospitals,
 * banks or gyms, and fills each row from its own Places nearby-search request. onCreate either
 * reuses the static gps position from an earlier fix and calls load() at once, or runs a
 * location-settings check. Once that check passes, it starts fused location updates whose callback
 * sets the coordinates and calls load(). load() issues the fourteen requests through
 * GetServiceCall and binds each RecyclerView, and every response handler parses the JSON with Gson
 * and installs a fresh adapter on its row. An options-menu dialog lets the user pick a radius in
 * kilometres; Apply turns it into metres, raises it to at least 5000 and reissues all fourteen
 * requests, with myLat, myLang, radius and appliedRadius as the state these paths share.
 */
package com.selvolio.myapps.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.selvolio.myapps.PlacessAdapter.BankAdapter;
import com.selvolio.myapps.PlacessAdapter.BookStoreAdapter;
import com.selvolio.myapps.PlacessAdapter.CarRepairAdapter;
import com.selvolio.myapps.PlacessAdapter.DoctorAdapter;
import com.selvolio.myapps.PlacessAdapter.GasStationsAdapter;
import com.selvolio.myapps.PlacessAdapter.GymAdapter;
import com.selvolio.myapps.PlacessAdapter.HospitalAdapter;
import com.selvolio.myapps.PlacessAdapter.LibraryAdapter;
import com.selvolio.myapps.PlacessAdapter.MovieThearterAdapter;
import com.selvolio.myapps.PlacessAdapter.PharmaciesAdapter;
import com.selvolio.myapps.PlacessAdapter.PoliceStationsAdapter;
import com.selvolio.myapps.PlacessAdapter.RestaurantAdapter;
import com.selvolio.myapps.PlacessAdapter.SchoolAdapter;
import com.selvolio.myapps.PlacessAdapter.ShoppingMallAdapter;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.GetServiceCall;
import com.selvolio.myapps.model.ResultDetailListModel;
import com.selvolio.myapps.model.ResultDetailModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * The activity registers itself as the GoogleApiClient connection and failure listener in
 * EnableGPSAutoMatically. Those callback bodies are empty, so what happens next depends on the
 * location-settings result callback, not on these methods.
 */
public class NeayByPlaceActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {


    /**
     * This field is static, so one value is shared by every instance of this activity and outlives
     * a single instance within the process. A later onCreate that finds it non-null skips the
     * settings check and queries from it straight away.
     */
    public static LatLng gps;

    /**
     * This high-accuracy request is built in EnableGPSAutoMatically and reused by onActivityResult
     * when the settings dialog returns RESULT_OK, so it is null until that method has run.
     */
    LocationRequest locationRequest;
    /**
     * The fused client is created in onCreate before either position branch. The settings
     * callback, onActivityResult and onDestroy all call into it, so it must exist before any of
     * them can run.
     */
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Holds the newest fix from mLocationCallback; it is read there to build gps and the two
     * coordinate strings.
     */
    Location mLastLocation;
    ProgressDialog progressDialog;

    /**
     * Holds one row per category. They are assigned only inside load(), and each response handler
     * reads its own row when it calls setAdapter.
     */
    private RecyclerView recycleViewHospitals,recyclePharmacies,recycleBank,recycleCarRepair,recycleCarShoppingMall;
    private RecyclerView recycleCarSchool,recycleCarLibrary,recycleCarBookStore,recycleCarRestaurant,recycleCarGasStations;
    private RecyclerView recycleDoctor,recycleCarPoliceStations,recycleCarMovieThearter,recycleCarGym;

    /**
     * Holds the latest results per category. Each successful response replaces its list with the
     * parsed one and hands it to a new adapter, so a list stays null until its category's first
     * response arrives.
     */
    private ArrayList<ResultDetailModel> hospitalList=null;
    private ArrayList<ResultDetailModel> pharmaciesList=null;
    private ArrayList<ResultDetailModel> bankList=null;
    private ArrayList<ResultDetailModel> carReparList=null;
    private ArrayList<ResultDetailModel> shoppingMallList=null;
    private ArrayList<ResultDetailModel> schoolList=null;
    private ArrayList<ResultDetailModel> libraryList=null;
    private ArrayList<ResultDetailModel> bookStroreList=null;
    private ArrayList<ResultDetailModel> restaurantList=null;
    private ArrayList<ResultDetailModel> gasStationsList=null;
    private ArrayList<ResultDetailModel> doctorList=null;
    private ArrayList<ResultDetailModel> gymList=null;
    private ArrayList<ResultDetailModel> movieThearterList=null;
    private ArrayList<ResultDetailModel> policestaitionsList=null;

    /**
     * Appended as the key query parameter to every nearby-search URL built below.
     */
    String key = "YOUR_API_KEY";
    /**
     * Printed under the coordinates, after a blank line, in the radius dialog's area text.
     */
    String locationArea = "";
    String locatopn = "";
    /**
     * Coordinates kept as decimal strings. They are written from gps in onCreate or from each fix,
     * and concatenated into the location parameter as lat,lng; they stay empty until one of those
     * runs.
     */
    String myLat="";
    String myLang="";
    /**
     * Radius in metres, kept as a string because it goes straight into the URL. The dialog divides
     * it by 1000 for the slider, so "5000" shows as 5.
     */
    String radius="5000";
    /**
     * Radius last confirmed through Apply. After any Apply it is at least 5000, and load() copies
     * it into radius before each query.
     */
    String appliedRadius="5000";
    /**
     * Category name that load() sets before each request call and passes along for logging; the
     * types value in each URL is written by the request method itself.
     */
    String type="";
    /**
     * Base of the Places nearby-search endpoint. Each request appends /json followed by its query
     * string.
     */
    public static final String API_URL = "https://maps.googleapis.com/maps/api/place/nearbysearch";
    /**
     * Thirteen of the response handlers parse into this shared model, so it holds whichever of
     * them parsed last. The hospital handler parses into a local variable instead.
     */
    ResultDetailListModel resultDetailListModel;


    /**
     * Counts a connection that is still being set up as available, unlike isNetworkConnected,
     * which only checks that any active network info exists. This check gates both the banner and
     * the interstitial.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Requests a full-screen ad only when a network is reported. Nothing is requested offline, and
     * a load that never completes simply never reaches show().
     */
    private void callInterstialAd() {
        if (isInternetAvailable()) {
            final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen_ad));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // show() runs the moment loading finishes, so the ad can appear over the place
                    // rows while they are still filling.
                    mInterstitialAd.show();

                }
            });
        }

    }


    /**
     * Sets up the banner, the interstitial and the fused client, then picks how to obtain a
     * position. A known gps leads to an immediate load(); otherwise the settings check runs, and
     * load() waits for the first fix.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neay_by_place);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Offline, the banner is hidden instead of being left as an empty slot.
        if (isInternetAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        callInterstialAd();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(NeayByPlaceActivity.this);
        try {
            // Reuses a position kept from an earlier instance without asking for new fixes. For
            // example, gps at 12.5, 77.25 becomes myLat "12.5" and myLang "77.25", and load() runs
            // at once.
            if (gps != null) {
                myLat = String.valueOf(gps.latitude);
                myLang = String.valueOf(gps.longitude);
                load();
            }else {
                EnableGPSAutoMatically();
            }
        }catch (Exception e){
            EnableGPSAutoMatically();
        }
        // The toolbar is set up after the position branch, so it is configured whichever branch
        // ran and even when load() threw and was caught.
        setToolbar();

    }


    /**
     * Starts all fourteen category queries at the current myLat/myLang with the last applied radius,
     * then binds each row's RecyclerView. The response handlers call setAdapter on those
     * RecyclerView fields, which are assigned further down in this method. That only works if
     * responses arrive after load() has returned.
     */
    public void load() {

        progressDialog = new ProgressDialog(this);
        // Restoring the last applied radius here drops any slider value not applied in the dialog
        // whenever load() runs again, for example on a new location fix.
        radius=appliedRadius;
        // Each request method reads radius and type at the moment it is called. Resetting both
        // before each of the fourteen calls makes every query use appliedRadius and its own
        // category name.
        type="hospital";
        doPostNetworkOperationHospital(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="doctor";
        doPostNetworkOperationDoctor(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="pharmacy";
        doPostNetworkOperationPharmacies(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="bank";
        doPostNetworkOperationBank(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="car_repair";
        doPostNetworkOperationCarRepair(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="shopping_mall";
        doPostNetworkOperationShoppingMall(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="school";
        doPostNetworkOperationSchool(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="library";
        doPostNetworkOperationLibrary(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="book_store";
        doPostNetworkOperationBookStore(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="restaurant";
        doPostNetworkOperationRestaurant(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="gas_station";
        doPostNetworkOperationGasStations(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="gym";
        doPostNetworkOperationGym(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="movie_theater";
        doPostNetworkOperationMovie(myLat,myLang,radius,type);
        radius=appliedRadius;
        type="police";
        // The police request is the last of the fourteen queued. Each one returns on its own
        // schedule, so the rows can fill in any order.
        doPostNetworkOperationPolice(myLat,myLang,radius,type);




        // Each row scrolls horizontally with its own LinearLayoutManager, because a layout manager
        // can be attached to only one RecyclerView. That is why fourteen are created here.
        recycleViewHospitals = (RecyclerView) findViewById(R.id.recycleViewHospitals);
        // setHasFixedSize(true) tells the RecyclerView that changes to its adapter's contents
        // don't change its own size, so swapping results doesn't force the surrounding layout to
        // be measured again.
        recycleViewHospitals.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleViewHospitals.setLayoutManager(MyLayoutManager1);

        // A later call to load() finds these same views and replaces their layout managers with
        // new ones. Any adapter already set stays until the next response swaps it.
        recycleDoctor = (RecyclerView) findViewById(R.id.recycleDoctor);
        recycleDoctor.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleDoctor.setLayoutManager(MyLayoutManager2);

        recyclePharmacies = (RecyclerView) findViewById(R.id.recyclePharmacies);
        recyclePharmacies.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclePharmacies.setLayoutManager(MyLayoutManager3);

        recycleBank = (RecyclerView) findViewById(R.id.recycleBank);
        recycleBank.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager4 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleBank.setLayoutManager(MyLayoutManager4);

        recycleCarRepair = (RecyclerView) findViewById(R.id.recycleCarRepair);
        recycleCarRepair.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager5 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleCarRepair.setLayoutManager(MyLayoutManager5);

        recycleCarShoppingMall = (RecyclerView) findViewById(R.id.recycleCarShoppingMall);
        recycleCarShoppingMall.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager6 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleCarShoppingMall.setLayoutManager(MyLayoutManager6);

        recycleCarSchool = (RecyclerView) findViewById(R.id.recycleCarSchool);
        recycleCarSchool.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager7 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleCarSchool.setLayoutManager(MyLayoutManager7);

        recycleCarLibrary = (RecyclerView) findViewById(R.id.recycleCarLibrary);
        recycleCarLibrary.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager8 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleCarLibrary.setLayoutManager(MyLayoutManager8);

        recycleCarBookStore = (RecyclerView) findViewById(R.id.recycleCarBookStore);
        recycleCarBookStore.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager9 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleCarBookStore.setLayoutManager(MyLayoutManager9);

        recycleCarRestaurant = (RecyclerView) findViewById(R.id.recycleCarRestaurant);
        recycleCarRestaurant.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager10 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleCarRestaurant.setLayoutManager(MyLayoutManager10);

        recycleCarGasStations = (RecyclerView) findViewById(R.id.recycleCarGasStations);
        recycleCarGasStations.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager11 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleCarGasStations.setLayoutManager(MyLayoutManager11);

        recycleCarGym = (RecyclerView) findViewById(R.id.recycleCarGym);
        recycleCarGym.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager12 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleCarGym.setLayoutManager(MyLayoutManager12);

        recycleCarMovieThearter = (RecyclerView) findViewById(R.id.recycleCarMovieThearter);
        recycleCarMovieThearter.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager13 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleCarMovieThearter.setLayoutManager(MyLayoutManager13);

        recycleCarPoliceStations = (RecyclerView) findViewById(R.id.recycleCarPoliceStations);
        recycleCarPoliceStations.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager14 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleCarPoliceStations.setLayoutManager(MyLayoutManager14);

    }

    /**
     * Asks Play services whether the device's location settings satisfy a high-accuracy request,
     * and on success starts fused updates that feed load() through mLocationCallback. If the
     * settings can't be met, no updates are requested.
     */
    public void EnableGPSAutoMatically() {
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(NeayByPlaceActivity.this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        // The settings check below is issued right after connect() without waiting for
        // onConnected, whose body is empty.
        googleApiClient.connect();
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The intervals are in milliseconds: 30 * 1000 asks for a fix about every 30 seconds, and
        // 5 * 1000 lets updates arrive as often as every 5 seconds when fixes are available
        // sooner.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // setAlwaysShow(true) makes the resolution dialog offer only to turn location on, without
        // a choice to refuse permanently.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                // The client was needed only for this one check, so it is released before the
                // result is acted on.
                googleApiClient.disconnect();

                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // Updates are delivered on the looper of the thread running this callback.
                        // Each delivery calls load() again through mLocationCallback.
                        mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.myLooper());
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Shows the system dialog that asks to change the location settings.
                            // The user's answer comes back to onActivityResult with request code
                            // 1000.
                            status.startResolutionForResult(NeayByPlaceActivity.this, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    // In this case, and when the resolution intent can't be sent, no updates are
                    // requested, so load() is not reached from this path.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way
                        // to fix the settings so we won't show the dialog.
                        break;
                }
            }
        });
    }

    /**
     * Empty, because the settings check is sent without waiting for this callback.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }

    /**
     * Empty, so a failed connection produces neither a retry nor a message from this method.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Empty; a suspended connection is neither logged nor retried.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    //location listener
    @Override
    public void onLocationChanged(Location location) {
    }

    /**
     * These framework listener methods do nothing; this class takes its positions from
     * mLocationCallback.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {
    }


    /**
     * Handles the answer to the location-settings dialog started with request code 1000. On
     * RESULT_OK it starts the fused updates with the request built in EnableGPSAutoMatically. Any
     * other result leaves the activity without updates, so load() is not called from this path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Check for the integer request code originally supplied to startResolutionForResult().
            case 1000:
                switch (resultCode) {
                    case RESULT_OK:
                        String location = data.getStringExtra("result");
                        // This is the same request as the SUCCESS branch of the settings callback.
                        // From here the first fix triggers load().
                        mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.myLooper());
                        break;
                }
                break;
        }
    }

    /**
     * Each delivery replaces gps and the coordinate strings and calls load() again. That restarts
     * every category query and resets radius to the last applied value.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Each pass reads getLastLocation() rather than the loop variable, so every entry in a
            // batch applies the newest fix. A batch of two fixes therefore calls load() twice with
            // the same position.
            for (Location location : locationResult.getLocations()) {
                {
                    mLastLocation = locationResult.getLastLocation();
                    // gps is static, so this position also seeds any later instance of the
                    // activity and skips its settings check.
                    gps = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                    // Concatenating a double with "" gives the same decimal text as
                    // String.valueOf, for example "-33.8675". That text goes unchanged into the
                    // location parameter.
                    myLat=""+mLastLocation.getLatitude();
                    myLang=""+mLastLocation.getLongitude();
                    load();
                }
            }
        }
    };

    /**
     * Opens directions from the current coordinates to the given point by sending a view intent
     * for a maps URL, with saddr as the start and daddr as the destination. For example, myLat
     * "12.5", myLang "77.25" and a target of 12.6, 77.3 give saddr=12.5,77.25&daddr=12.6,77.3. If
     * starting the activity throws, the exception message is shown in a short toast instead.
     */
    public void SetClickMapAction(Double latitude, Double longitude) {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + myLat + "," + myLang + "&daddr=" + latitude + "," + longitude));
            startActivity(intent);
        } catch (Exception e) {

            Toast.makeText(NeayByPlaceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Treats any active network as connected, even one that is still connecting. Every request
     * method and the Apply button check this before sending anything.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Sends one nearby-search GET for hospitals around lati,latlang within radius metres and, on
     * success, replaces the hospital row's adapter. The thirteen request methods after it follow
     * the same pattern with their own category, list, adapter and row.
     */
    private void doPostNetworkOperationHospital(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            // For example, lati "12.5", latlang "77.25" and radius "5000" give API_URL +
            // "/json?location=12.5,77.25&radius=5000&types=hospital&key=" followed by key.
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=hospital&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    // Parses into a local model rather than the shared field, so this handler
                    // never overwrites resultDetailListModel.
                    ResultDetailListModel resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    hospitalList = resultDetailListModel.getResultDetailModelArrayList();
                    // A fresh adapter is built for every response, so a repeated query from load()
                    // or Apply replaces the row's contents as a whole instead of adding to them.
                    HospitalAdapter mapPlacesNearBy = new HospitalAdapter(NeayByPlaceActivity.this, hospitalList);
                    recycleViewHospitals.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();

                }

                @Override
                public void error(VolleyError error) {
                    // Failures are only logged. The row keeps whatever adapter it had, or shows
                    // nothing if no response has arrived yet.
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            // The offline toast is raised separately for each category, so a load() with no
            // network queues fourteen toasts. Hospital and doctor use a longer wording than the
            // other twelve.
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable,Please Try again", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Runs the hospital flow for the doctor category and feeds recycleDoctor through
     * DoctorAdapter. Unlike the hospital handler, it parses into the shared resultDetailListModel
     * field.
     */
    private void doPostNetworkOperationDoctor(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=doctor&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    // The shared field is overwritten here, but the row keeps the list taken from
                    // it on the next line. A later response that replaces the field therefore
                    // leaves this row as it is.
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    doctorList = resultDetailListModel.getResultDetailModelArrayList();
                    DoctorAdapter mapPlacesNearBy = new DoctorAdapter(NeayByPlaceActivity.this, doctorList);
                    recycleDoctor.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();

                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable,Please Try again", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Runs the hospital flow for the pharmacy category, storing results in pharmaciesList and
     * showing them in recyclePharmacies through PharmaciesAdapter.
     */
    private void doPostNetworkOperationPharmacies(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=pharmacy&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    pharmaciesList = resultDetailListModel.getResultDetailModelArrayList();
                    PharmaciesAdapter mapPlacesNearBy = new PharmaciesAdapter(NeayByPlaceActivity.this, pharmaciesList);
                    recyclePharmacies.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();
                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Runs the hospital flow for the bank category, storing results in bankList and showing them
     * in recycleBank through BankAdapter.
     */
    private void doPostNetworkOperationBank(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=bank&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    bankList = resultDetailListModel.getResultDetailModelArrayList();
                    BankAdapter mapPlacesNearBy = new BankAdapter(NeayByPlaceActivity.this, bankList);
                    recycleBank.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();
                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Runs the hospital flow for the car_repair category, storing results in carReparList and
     * showing them in recycleCarRepair through CarRepairAdapter.
     */
    private void doPostNetworkOperationCarRepair(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=car_repair&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    carReparList = resultDetailListModel.getResultDetailModelArrayList();
                    CarRepairAdapter mapPlacesNearBy = new CarRepairAdapter(NeayByPlaceActivity.this, carReparList);
                    recycleCarRepair.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();
                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Runs the hospital flow for the shopping_mall category, storing results in shoppingMallList
     * and showing them in recycleCarShoppingMall through ShoppingMallAdapter.
     */
    private void doPostNetworkOperationShoppingMall(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=shopping_mall&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    shoppingMallList = resultDetailListModel.getResultDetailModelArrayList();
                    ShoppingMallAdapter mapPlacesNearBy = new ShoppingMallAdapter(NeayByPlaceActivity.this, shoppingMallList);
                    recycleCarShoppingMall.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();
                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Runs the hospital flow for the school category, storing results in schoolList and showing
     * them in recycleCarSchool through SchoolAdapter.
     */
    private void doPostNetworkOperationSchool(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=school&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    schoolList = resultDetailListModel.getResultDetailModelArrayList();
                    SchoolAdapter mapPlacesNearBy = new SchoolAdapter(NeayByPlaceActivity.this, schoolList);
                    recycleCarSchool.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();
                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Runs the hospital flow for the library category, storing results in libraryList and showing
     * them in recycleCarLibrary through LibraryAdapter.
     */
    private void doPostNetworkOperationLibrary(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=library&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    libraryList = resultDetailListModel.getResultDetailModelArrayList();
                    LibraryAdapter mapPlacesNearBy = new LibraryAdapter(NeayByPlaceActivity.this, libraryList);
                    recycleCarLibrary.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();
                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Runs the hospital flow for the book_store category, storing results in bookStroreList and
     * showing them in recycleCarBookStore through BookStoreAdapter.
     */
    private void doPostNetworkOperationBookStore(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=book_store&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    bookStroreList = resultDetailListModel.getResultDetailModelArrayList();
                    BookStoreAdapter mapPlacesNearBy = new BookStoreAdapter(NeayByPlaceActivity.this, bookStroreList);
                    recycleCarBookStore.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();
                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Runs the hospital flow for the restaurant category, storing results in restaurantList and
     * showing them in recycleCarRestaurant through RestaurantAdapter.
     */
    private void doPostNetworkOperationRestaurant(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=restaurant&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    restaurantList = resultDetailListModel.getResultDetailModelArrayList();
                    RestaurantAdapter mapPlacesNearBy = new RestaurantAdapter(NeayByPlaceActivity.this, restaurantList);
                    recycleCarRestaurant.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();
                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Runs the hospital flow for the gas_station category, storing results in gasStationsList and
     * showing them in recycleCarGasStations through GasStationsAdapter.
     */
    private void doPostNetworkOperationGasStations(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=gas_station&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    gasStationsList = resultDetailListModel.getResultDetailModelArrayList();
                    GasStationsAdapter mapPlacesNearBy = new GasStationsAdapter(NeayByPlaceActivity.this, gasStationsList);
                    recycleCarGasStations.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();
                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Runs the hospital flow for the gym category, storing results in gymList and showing them in
     * recycleCarGym through GymAdapter.
     */
    private void doPostNetworkOperationGym(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=gym&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    gymList = resultDetailListModel.getResultDetailModelArrayList();
                    GymAdapter mapPlacesNearBy = new GymAdapter(NeayByPlaceActivity.this, gymList);
                    recycleCarGym.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();
                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Runs the hospital flow for the movie_theater category, storing results in movieThearterList
     * and showing them in recycleCarMovieThearter through MovieThearterAdapter.
     */
    private void doPostNetworkOperationMovie(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=movie_theater&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    movieThearterList = resultDetailListModel.getResultDetailModelArrayList();
                    MovieThearterAdapter mapPlacesNearBy = new MovieThearterAdapter(NeayByPlaceActivity.this, movieThearterList);
                    recycleCarMovieThearter.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();
                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Runs the hospital flow for the police category, storing results in policestaitionsList and
     * showing them in recycleCarPoliceStations through PoliceStationsAdapter. load() and Apply
     * both send this request last.
     */
    private void doPostNetworkOperationPolice(String lati,String latlang,String radius,String type){
        if (isNetworkConnected()) {
            Log.e("lat",""+lati);
            Log.e("lang",""+latlang);
            Log.e("type",""+type);
            Log.e("radius",""+radius);
            GetServiceCall getServiceCall = new  GetServiceCall(
                    API_URL + "/json?location=" + lati + "," + latlang + "&radius="+radius+"&types=police&key=" + key, GetServiceCall.TYPE_JSONOBJECT){
                @Override
                public void response(String response) {
                    Log.e("response",""+response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.create();
                    resultDetailListModel = mGson.fromJson(response, ResultDetailListModel.class);
                    policestaitionsList = resultDetailListModel.getResultDetailModelArrayList();
                    PoliceStationsAdapter mapPlacesNearBy = new PoliceStationsAdapter(NeayByPlaceActivity.this, policestaitionsList);
                    recycleCarPoliceStations.setAdapter(mapPlacesNearBy);
                    mapPlacesNearBy.notifyDataSetChanged();
                }

                @Override
                public void error(VolleyError error) {
                    Log.e("login response...", "" + error);
                }
            };
            getServiceCall.start();
        }
        else {
            Toast.makeText(NeayByPlaceActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Applies the scale and translate pair as the activity leaves the screen, the mirror of the
     * pair set in onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Stops the fused updates so mLocationCallback no longer calls load() after the activity is
     * gone. It also runs when no updates were ever requested, for example when gps was already set
     * in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }


    /**
     * Installs the layout's toolbar as the action bar, gives it a title and makes its back arrow
     * finish the activity.
     */
    private void setToolbar() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar actionbar = getSupportActionBar();
        // Enable the Up button
        actionbar.setDisplayHomeAsUpEnabled(true);
        //Customize actionbar title and back button///
        if (toolBar != null) {
            ((Toolbar) toolBar).setTitle("Facilities Near by");
            setSupportActionBar(toolBar);
            toolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            // finish() closes this activity, and onDestroy then removes the location updates.
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


        }
    }


    /**
     * Inflates the menu whose help item opens the radius dialog.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_near_by, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The help item opens the radius dialog; every other item goes to the default
            // handling.
            case R.id.action_menu_help:
                DialogForNearByPlacesChange();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Shows a borderless dialog with a single button that dismisses it, and Apply uses it when no
     * network is found. Touching outside the dialog doesn't close it. Any exception while building
     * it is swallowed, so nothing appears in that case.
     */
    private void ShowNodatFoundDialog() {
        try {
            final Dialog dialog = new Dialog(NeayByPlaceActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_nodata_found);
            // The window background is made transparent so only the layout's own shape shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            dialog.setCanceledOnTouchOutside(false);
            TextView txtOk = (TextView) dialog.findViewById(R.id.txtDialogRetryOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {

        }
    }
    /**
     * Opens a non-cancelable dialog showing the current coordinates and a slider in kilometres.
     * Apply reissues all fourteen requests with the chosen radius and records it in appliedRadius,
     * while Close only dismisses. An exception while wiring the views is swallowed after show(),
     * which can leave the dialog partly set up.
     */
    private void DialogForNearByPlacesChange() {
        try {
            AlertDialog.Builder builderSingle = null;
            LayoutInflater LI = null;
            View dialogView = null;

            builderSingle = new AlertDialog.Builder(NeayByPlaceActivity.this);
            LI = getLayoutInflater();
            dialogView = LI.inflate(R.layout.dialog_nearplaces_changes, null);
            builderSingle.setView(dialogView);
            final AlertDialog alertDialog = builderSingle.create();
            // With setCancelable(false), the back key doesn't close the dialog, so Close and Apply
            // are the only ways out.
            alertDialog.setCancelable(false);
            alertDialog.show();

            LinearLayout linearClose = (LinearLayout) dialogView.findViewById(R.id.linearClose);
            final TextView txtAreaName = (TextView) dialogView.findViewById(R.id.txtAreaName);
            TextView txtApply = (TextView) dialogView.findViewById(R.id.txtApply);
            DiscreteSeekBar seekBar = (DiscreteSeekBar) dialogView.findViewById(R.id.seekBar);
            // The slider works in kilometres: radius "5000" gives 5 and "12000" gives 12, and the
            // integer division drops any remainder.
            seekBar.setProgress(Integer.parseInt(radius)/1000);

            // The area text reads, for example, "12.5 , 77.25", then a blank line, then
            // locationArea.
            txtAreaName.setText(myLat+" , "+myLang+"\n\n"+locationArea);


            seekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
                @Override
                public int transform(int value) {
                    // Every value the slider formats is written straight back to radius in metres,
                    // for example 12 becomes "12000". Closing the dialog without Apply keeps that
                    // value, and the next dialog opens at it. load() sets it back to the last
                    // applied radius.
                    radius=""+(value*1000);
                    return value;
                }

            });

            // Close sends no request and leaves appliedRadius as it was.
            linearClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            txtApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed first, so it closes even when the no-data dialog
                    // follows.
                    alertDialog.dismiss();
                    if (isNetworkConnected()) {
                        Log.e("upradius",radius);
                        // Radii below 5000 metres are raised to 5000 before sending, so a slider
                        // at 3 (radius "3000") queries with radius=5000.
                        if (Integer.parseInt(radius)<5000){
                            radius="5000";
                            Log.e("lowradius",radius);
                            doPostNetworkOperationHospital(myLat,myLang,radius,type);
                            doPostNetworkOperationDoctor(myLat,myLang,radius,type);
                            doPostNetworkOperationPharmacies(myLat,myLang,radius,type);
                            doPostNetworkOperationBank(myLat,myLang,radius,type);
                            doPostNetworkOperationCarRepair(myLat,myLang,radius,type);
                            doPostNetworkOperationShoppingMall(myLat,myLang,radius,type);
                            doPostNetworkOperationSchool(myLat,myLang,radius,type);
                            doPostNetworkOperationLibrary(myLat,myLang,radius,type);
                            doPostNetworkOperationBookStore(myLat,myLang,radius,type);
                            doPostNetworkOperationRestaurant(myLat,myLang,radius,type);
                            doPostNetworkOperationGasStations(myLat,myLang,radius,type);
                            doPostNetworkOperationGym(myLat,myLang,radius,type);
                            doPostNetworkOperationMovie(myLat,myLang,radius,type);
                            doPostNetworkOperationPolice(myLat,myLang,radius,type);
                        }else {
                            // From 5000 upward the slider's value is sent unchanged; for example,
                            // 12 gives radius=12000 in every URL. This branch and the one above
                            // send the same fourteen requests.
                            Log.e("highradius",radius);
                            doPostNetworkOperationHospital(myLat,myLang,radius,type);
                            doPostNetworkOperationDoctor(myLat,myLang,radius,type);
                            doPostNetworkOperationPharmacies(myLat,myLang,radius,type);
                            doPostNetworkOperationBank(myLat,myLang,radius,type);
                            doPostNetworkOperationCarRepair(myLat,myLang,radius,type);
                            doPostNetworkOperationShoppingMall(myLat,myLang,radius,type);
                            doPostNetworkOperationSchool(myLat,myLang,radius,type);
                            doPostNetworkOperationLibrary(myLat,myLang,radius,type);
                            doPostNetworkOperationBookStore(myLat,myLang,radius,type);
                            doPostNetworkOperationRestaurant(myLat,myLang,radius,type);
                            doPostNetworkOperationGasStations(myLat,myLang,radius,type);
                            doPostNetworkOperationGym(myLat,myLang,radius,type);
                            doPostNetworkOperationMovie(myLat,myLang,radius,type);
                            doPostNetworkOperationPolice(myLat,myLang,radius,type);
                        }
                        // The radius is recorded only after the requests are sent, and only when
                        // online, so the next load() triggered by a fix keeps using it. Offline,
                        // appliedRadius stays as it was while radius keeps the slider value.
                        appliedRadius=radius;

                    }
                    else {
                        // Offline, no request is sent and the no-data dialog is shown instead.
                        ShowNodatFoundDialog();
                    }
                }
            });
            // The transparent background is set on the window after show(), so it applies to the
            // dialog that is already on screen.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {

        }
    }

}
