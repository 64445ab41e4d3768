/*
 * Runs the app's main screen: a bottom bar of four tabs that swap fragments into one frame, a
 * navigation drawer of share, rate, invite and about rows, and an add-post button. onCreate counts
 * launches in shared preferences, may open a rate prompt, wires every click listener and shows
 * Home on a first start, then builds the toolbar and the drawer toggle, in that order because the
 * toggle is built from the toolbar. Adding a post first reads the stored user, then asks a remote
 * status endpoint, and only a user whose status is not "0" gets the dialog of seven post types.
 * The fields i and j, shared by the tab handlers and onBackPressed, decide whether back returns to
 * Home, warns, or closes the activity.
 */
package com.selvolio.myapps.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.selvolio.myapps.AboutUsActivity;
import com.selvolio.myapps.ContextMenuAdapter;
import com.selvolio.myapps.ContextMenuItem;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.add_operations.AddAudioPostActivity;
import com.selvolio.myapps.activities.add_operations.AddCameraPostActivity;
import com.selvolio.myapps.activities.add_operations.AddGIFPostActivity;
import com.selvolio.myapps.activities.add_operations.AddPhotosPostActivity;
import com.selvolio.myapps.activities.add_operations.AddTextPostActivity;
import com.selvolio.myapps.activities.add_operations.AddVideoPostActivity;
import com.selvolio.myapps.activities.add_operations.AddYoutubeLinkActivity;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.fragments.DashboardFragment;
import com.selvolio.myapps.fragments.HomeFragment;
import com.selvolio.myapps.fragments.MyProfileFragment;
import com.selvolio.myapps.fragments.SearchUSerFragment;
import com.selvolio.myapps.model.StatusModel;
import com.selvolio.myapps.custom.AppConstants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.GsonBuilder;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Ripple view from the layout; onCreate starts its animation once, and this class never stops
     * it.
     */
    RippleBackground posterDashboardPostJobRippleBG;

    /**
     * Drawer rows and bottom-bar tabs. Each tab row has an icon and a label below, which the tab
     * handlers recolour to mark the selected tab.
     */
    private LinearLayout llSharePatrika, llHome, llWayToTemple, llFiles, llDashboard, llProfile, llContactUs, llInviteMembers, llFavourites, llRateApp, llAboutUs, llAddPost, llAdvertisement;
    private ImageView imgBanner, imgAdvertisement, imgProfile, imgDashboard, imgHome;
    private TextView txtAdvertisement, txtProfile, txtDashboard, txtHome;
    public String temporary;
    public String userid;
    private BottomNavigationView mBottomNavigationView;
    private FirebaseAuth mAuth;
    private FirebaseDatabase mFirebaseDatabase;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    private ImageView new_arrivals_img;
    private TextView new_arrivals_txt;

    private static DatabaseReference mUserDatabase;
    private static DatabaseReference myRef;
    private AlertDialog alertDialog;
    private AlertDialog.Builder alertDialogBuilder;
    private int MODE_PRIVATE;
    ContextMenuAdapter adapter;
    Animation animBlink;
    List<ContextMenuItem> contextMenuItems;
    /**
     * Checkbox inside the rate dialog's layout. Its checked state when a button is pressed decides
     * whether cbCounter is saved.
     */
    CheckBox cb;
    public static int cx, cy;
    /**
     * counter counts up to 15 and is reset, counterNew only grows, and cbCounter becomes 1 after
     * the user ticks the rate dialog's box and presses a button, which stops later prompts.
     */
    int counter, counterNew, cbCounter;
    /**
     * Post-type chooser. It is built each time the status check passes and is dismissed by its
     * list's click handler.
     */
    Dialog customDialog;

    /**
     * onCreate opens sp and its editor. The rate dialog's button handlers write through editor, so
     * the dialog relies on onCreate having set it first.
     */
    SharedPreferences sp, settings2;
    SharedPreferences.Editor editor;
    View child;
    ListView listView;
    LayoutInflater inflater;
    /**
     * Second back-press stage: 0 means the next back press from Home only shows the exit toast, 1
     * means it finishes the activity.
     */
    int j = 0;
    /**
     * Preference file name and the keys for the two launch counters and the opt-out flag. All
     * three are stored as ints.
     */
    String MyPREFERENCES = "MyPrefs";
    String counterPref = "CounterPref";
    String counterNewPref = "CounterNewPref";
    String countercheckboxPref = "CounterCBPref";
    final String PREFS_NAME2 = "MyPrefsFile2";

    /**
     * Builds the rate prompt around a checkbox layout. Its buttons are styled and wired after
     * show(), because getButton only returns them once the dialog exists. Setting a click listener
     * on a button directly replaces the dialog's automatic dismiss, so each handler dismisses the
     * dialog itself.
     */
    private void showAlertDialog() {
        new AlertDialog.Builder(this);
        final View checkboxLayout = this.getLayoutInflater().inflate(R.layout.dialog_layout, null);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Want to rate Example App?");
        dialog.setMessage("Leave a review in play store");
        dialog.setCancelable(true);
        dialog.setPositiveButton("OK", null);
        dialog.setNegativeButton("NO THANKS", null);

        dialog.setView(checkboxLayout);
        cb = (CheckBox) checkboxLayout.findViewById(R.id.cb);
        // Mirrors the box into cbCounter as 1 or 0. Nothing is saved here; saving waits for a
        // button press.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.e("Checkbox", "" + isChecked);
                    cbCounter = 1;
                } else {
                    Log.e("Checkbox", "" + isChecked);
                    cbCounter = 0;

                }
            }
        });

        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        positiveButton.setTextColor(getResources().getColor(R.color.white));
        positiveButton.setBackgroundResource(R.drawable.dialog_bg);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Counter 00", "" + cbCounter);

                // Only a ticked box is saved. It stores 1, so the cbCounter == 0 checks in
                // onCreate no longer open the prompt. An unticked box leaves the stored value as
                // it was.
                if (cb.isChecked()) {
                    editor.putInt(countercheckboxPref, cbCounter);
                    editor.commit();

                }
                // Dismissed before leaving for the store, so the dialog is not still showing when
                // the user comes back.
                alertDialog.dismiss();

                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                // The market: scheme opens the store app. If no activity can handle it,
                // ActivityNotFoundException sends the same package id to the store's web page
                // instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.grey));
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Counter 00", "" + cbCounter);
                // Same opt-out rule as the OK button, but the store is not opened; both paths
                // close the dialog.
                if (cb.isChecked()) {
                    editor.putInt(countercheckboxPref, cbCounter);
                    alertDialog.dismiss();
                    editor.commit();

                } else {
                    alertDialog.dismiss();

                }
            }
        });
    }

    /**
     * Returns true when the system reports an active network entry and false when it reports none.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null;
    }

    /**
     * Back-press stage: 0 means the next back press loads Home, 1 means it moves on to the exit
     * toast. Every tab handler except Home resets it to 0.
     */
    int i= 0;
    /**
     * Counts this launch, may prompt for a rating, binds views and listeners, and shows Home on a
     * first start. It sets up the toolbar and drawer last.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sp = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        editor = sp.edit();

        // Both counters are incremented and committed before any check, so this launch is counted
        // even when the prompt opens. For example, stored values 14 and 40 become 15 and 41, and
        // the first branch below fires.
        counterNew = sp.getInt(counterNewPref, 0);
        counter = sp.getInt(counterPref, 0);
        counter = counter + 1;
        counterNew = counterNew + 1;
        cbCounter = sp.getInt(countercheckboxPref, 0);
        editor.putInt(counterPref, counter);
        editor.putInt(counterNewPref, counterNew);
        editor.commit();


        Log.e("Counter", "" + cbCounter);

        // Ask for a rating on the 3rd launch and every 15th launch, unless the user opted out
        if (counter == 15 && cbCounter == 0) {
            // Storing 0 restarts the cycle: the next launch reads 0 and writes 1, so the prompt
            // comes back 15 launches later. counterNew is never reset, so the else branch fires
            // only at the launch where it reaches 3.
            counter = 0;

            editor.putInt(counterPref, counter);
            editor.commit(); // commit changes
            showAlertDialog();

        } else if (counterNew == 3 && cbCounter == 0) {
            showAlertDialog();
        }
        // The ripple starts as soon as the screen is created, before any user action.
        posterDashboardPostJobRippleBG = (RippleBackground) findViewById(R.id.posterDashboardPostJobRippleBG);

        posterDashboardPostJobRippleBG.startRippleAnimation();

        llHome = (LinearLayout) findViewById(R.id.llHome);
        llDashboard = (LinearLayout) findViewById(R.id.llDashboard);
        llSharePatrika = (LinearLayout) findViewById(R.id.llSharePatrika);
        llInviteMembers = (LinearLayout) findViewById(R.id.llInviteMembers);
        llFavourites = (LinearLayout) findViewById(R.id.llFavourites);
        llContactUs = (LinearLayout) findViewById(R.id.llContactUs);
        llRateApp = (LinearLayout) findViewById(R.id.llRateApp);
        llAddPost = (LinearLayout) findViewById(R.id.llAddPost);

        llAboutUs = (LinearLayout) findViewById(R.id.llAboutUs);

        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });

        // Opens the developer's page on the Play Store web site rather than through the market:
        // scheme.
        llFavourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/developer?id=ExampleDeveloper")));

            }
        });

        llInviteMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        llRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rateApp();

            }
        });
        // With a network, the only action is closing the drawer; without one, a toast is shown.
        // drawerLayout is set by initDrawer at the end of onCreate, which finishes before any
        // click can arrive.
        llContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkConnected()) {
                    drawerLayout.closeDrawers();

                } else {
                    Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        imgBanner = (ImageView) findViewById(R.id.imgBanner);
        imgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        imgProfile = (ImageView) findViewById(R.id.imgProfile);
        imgAdvertisement = (ImageView) findViewById(R.id.imgAdvertisement);
        imgDashboard = (ImageView) findViewById(R.id.imgDashboard);
        imgHome = (ImageView) findViewById(R.id.imgHome);

        txtProfile = (TextView) findViewById(R.id.txtProfile);
        txtAdvertisement = (TextView) findViewById(R.id.txtAdvertisement);
        txtDashboard = (TextView) findViewById(R.id.txtDashboard);
        txtHome = (TextView) findViewById(R.id.txtHome);

        // Saves the bundled banner drawable into the shared image store, then shares its URI
        // together with the app-link text. Any exception in these steps is only printed, so the
        // user sees nothing when a step fails.
        llSharePatrika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    imgBanner.setDrawingCacheEnabled(true);
                    imgBanner.getDrawingCache();
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.patrika), null, null);
                    Uri bmpUri = Uri.parse(path);
                    imgBanner.setDrawingCacheEnabled(false);

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.main_appname_applink));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    shareIntent.setType("image/*");
                    // Lets the receiving app read the image URI it is given.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Starting colours match the Home fragment shown at startup: orange #ff9800 marks the
        // selected tab and grey #606060 marks the others. Each tab handler repeats this pattern
        // for its own tab.
        imgProfile.setColorFilter(Color.parseColor("#606060"));
        imgAdvertisement.setColorFilter(Color.parseColor("#606060"));
        imgDashboard.setColorFilter(Color.parseColor("#606060"));
        imgHome.setColorFilter(Color.parseColor("#ff9800"));

        txtHome.setTextColor(Color.parseColor("#ff9800"));
        txtDashboard.setTextColor(Color.parseColor("#606060"));
        txtAdvertisement.setTextColor(Color.parseColor("#606060"));
        txtProfile.setTextColor(Color.parseColor("#606060"));

        llAdvertisement = (LinearLayout) findViewById(R.id.llAdvertisement);
        llProfile = (LinearLayout) findViewById(R.id.llProfile);


        // Unlike the other tabs, Home leaves i unchanged, so back-press handling continues from
        // the stage it had reached.
        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.setTitle("Home");

                imgProfile.setColorFilter(Color.parseColor("#606060"));
                imgAdvertisement.setColorFilter(Color.parseColor("#606060"));
                imgDashboard.setColorFilter(Color.parseColor("#606060"));
                imgHome.setColorFilter(Color.parseColor("#ff9800"));

                txtHome.setTextColor(Color.parseColor("#ff9800"));
                txtDashboard.setTextColor(Color.parseColor("#606060"));
                txtAdvertisement.setTextColor(Color.parseColor("#606060"));
                txtProfile.setTextColor(Color.parseColor("#606060"));

                // Each tab creates a new fragment and replaces whatever is in fragment_frame, with
                // a fade. Nothing is added to the back stack, so back presses are handled only by
                // onBackPressed.
                HomeFragment fragment = HomeFragment.newInstance();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                transaction.replace(R.id.fragment_frame, fragment);
                transaction.commit();
            }
        });


        llProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving Home resets i, so the next back press returns to Home instead of warning
                // or exiting.
                i=0;
                toolbar.setTitle("My Profile");

                imgProfile.setColorFilter(Color.parseColor("#ff9800"));
                imgAdvertisement.setColorFilter(Color.parseColor("#606060"));
                imgDashboard.setColorFilter(Color.parseColor("#606060"));
                imgHome.setColorFilter(Color.parseColor("#606060"));

                txtHome.setTextColor(Color.parseColor("#606060"));
                txtDashboard.setTextColor(Color.parseColor("#606060"));
                txtAdvertisement.setTextColor(Color.parseColor("#606060"));
                txtProfile.setTextColor(Color.parseColor("#ff9800"));


                MyProfileFragment fragment = MyProfileFragment.newInstance();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                transaction.replace(R.id.fragment_frame, fragment);
                transaction.commit();


            }
        });

        llAdvertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset of i as the profile tab.
                i=0;

                toolbar.setTitle("Search User");


                imgProfile.setColorFilter(Color.parseColor("#606060"));
                imgAdvertisement.setColorFilter(Color.parseColor("#ff9800"));
                imgDashboard.setColorFilter(Color.parseColor("#606060"));
                imgHome.setColorFilter(Color.parseColor("#606060"));

                txtHome.setTextColor(Color.parseColor("#606060"));
                txtDashboard.setTextColor(Color.parseColor("#606060"));
                txtAdvertisement.setTextColor(Color.parseColor("#ff9800"));
                txtProfile.setTextColor(Color.parseColor("#606060"));

                SearchUSerFragment fragment = SearchUSerFragment.newInstance();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                transaction.replace(R.id.fragment_frame, fragment);
                transaction.commit();


            }
        });

        llDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset of i as the other non-Home tabs.
                i=0;

                    toolbar.setTitle("Dashboard");

                    imgProfile.setColorFilter(Color.parseColor("#606060"));
                    imgAdvertisement.setColorFilter(Color.parseColor("#606060"));
                    imgDashboard.setColorFilter(Color.parseColor("#ff9800"));
                    imgHome.setColorFilter(Color.parseColor("#606060"));

                    txtHome.setTextColor(Color.parseColor("#606060"));
                    txtDashboard.setTextColor(Color.parseColor("#ff9800"));
                    txtAdvertisement.setTextColor(Color.parseColor("#606060"));
                    txtProfile.setTextColor(Color.parseColor("#606060"));

                    DashboardFragment fragment = DashboardFragment.newInstance();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                    transaction.replace(R.id.fragment_frame, fragment);
                    transaction.commit();

            }
        });

        // Adding a post goes through the login and status checks in startauthentication instead of
        // opening the chooser directly.
        llAddPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startauthentication(v);


            }
        });
        // After recreation the fragment manager restores the fragment that was showing, so Home is
        // added only when there is no saved state.
        if (savedInstanceState == null) {
            HomeFragment fragment = HomeFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.fragment_frame, fragment);
            transaction.commit();
        }

        // setToolbar must run before initDrawer, because the drawer toggle is built with the
        // toolbar field.
        setToolbar();
        initDrawer();

    }

    // Without a stored user, go to login; otherwise check the user's status before offering post types
    public void startauthentication(View view) {
        // An empty id, or any exception while reading the stored user, sends the user to the login
        // screen and finishes this activity. Only a non-empty id reaches the status call.
        try {
            String userId = PrefUtils.getUser(this).user_id;

            if (userId.length() == 0)
            {
                startActivity(new Intent(this, LoginOptionsActivity.class));
                finish();
            }else {
                doPostNetworkOperationUserStatus(view,PrefUtils.getUser(this).user_id);
            }
        } catch (Exception e) {
            startActivity(new Intent(this, LoginOptionsActivity.class));
            finish();
        }
    }


    /**
     * Posts a JSON body with user_id to the USER_STATUS endpoint. From the reply it either shows a
     * blocked toast or opens the post-type chooser. With no active network it only shows a toast
     * and sends nothing.
     */
    private void doPostNetworkOperationUserStatus(final View view,String userId) {

        if (isNetworkConnected()) {

            JSONObject registrationObject = new JSONObject();
            try {
                // Concatenating with "" stores the id as a JSON string whatever its type.
                registrationObject.put("user_id", "" + userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.e("registrationObject", "" + registrationObject);

            // The anonymous subclass overrides response and error to handle the reply, and call()
            // is invoked on it right away.
            new PostServiceCall(AppConstants.USER_STATUS, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);

                    // The reply is parsed with Gson into StatusModel. A user_status of "0", in any
                    // letter case, blocks posting; any other value opens the chooser.
                    StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);

                    if (statusModel.user_status.equalsIgnoreCase("0")) {
                        Toast.makeText(MainActivity.this, "You are Blocked by the Admin.. Please contact Admin.", Toast.LENGTH_SHORT).show();

                    } else {


                        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

                        child = inflater.inflate(R.layout.listview_context_menu, null);
                        listView = (ListView) child.findViewById(R.id.listView_context_menu);

                        // The list order fixes the positions the click handler checks: 0 Photo, 1
                        // Camera, 2 Text, 3 Audio, 4 GIF, 5 Video, 6 Youtube Link. Reordering here
                        // without changing the handler would open the wrong screen.
                        contextMenuItems = new ArrayList<ContextMenuItem>();
                        contextMenuItems.add(new ContextMenuItem(getResources().getDrawable(R.drawable.photo), "Photo"));
                        contextMenuItems.add(new ContextMenuItem(getResources().getDrawable(R.drawable.camera), "Camera"));
                        contextMenuItems.add(new ContextMenuItem(getResources().getDrawable(R.drawable.text), "Text"));
                        contextMenuItems.add(new ContextMenuItem(getResources().getDrawable(R.drawable.audio2), "Audio"));
                        contextMenuItems.add(new ContextMenuItem(getResources().getDrawable(R.drawable.gif2), "GIF"));
                        contextMenuItems.add(new ContextMenuItem(getResources().getDrawable(R.drawable.video), "Video"));
                        contextMenuItems.add(new ContextMenuItem(getResources().getDrawable(R.drawable.youtube), "Youtube Link"));


                        // The list, its adapter and its views are rebuilt on every passing status
                        // check and stored in fields.
                        adapter = new ContextMenuAdapter(MainActivity.this, contextMenuItems);

                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // customDialog is assigned and shown further down, so it is
                                // already set by the time any item can be clicked.
                                customDialog.dismiss();

                                if (position == 0) {
                                    Intent intent = new Intent(MainActivity.this, AddPhotosPostActivity.class);
                                    startActivity(intent);
                                }
                                if (position == 1) {
                                    Intent intent = new Intent(MainActivity.this, AddCameraPostActivity.class);
                                    startActivity(intent);
                                }
                                if (position == 2) {
                                    Intent intent = new Intent(MainActivity.this, AddTextPostActivity.class);
                                    startActivity(intent);
                                }
                                if (position == 3) {
                                    Intent intent = new Intent(MainActivity.this, AddAudioPostActivity.class);
                                    startActivity(intent);
                                }
                                if (position == 4) {
                                    Intent intent = new Intent(MainActivity.this, AddGIFPostActivity.class);
                                    startActivity(intent);
                                }
                                if (position == 5) {
                                    Intent intent = new Intent(MainActivity.this, AddVideoPostActivity.class);
                                    startActivity(intent);
                                }
                                if (position == 6) {
                                    Intent intent = new Intent(MainActivity.this, AddYoutubeLinkActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });

                        // A new dialog with no title is created each time, holding the inflated
                        // list view.
                        customDialog = new Dialog(MainActivity.this);
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.setContentView(child);
                        customDialog.show();
                    }
                }

                @Override
                public void error(String error) {
                    // Request failures only log and show a toast; the chooser does not open.
                    Log.e(" response error...", "" + error);
                    Toast.makeText(MainActivity.this, "Could not check your status. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }.call();
        } else {
            Toast.makeText(MainActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Inflates menu_add_post as the long-press menu for any view registered for context menus.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);

        MenuInflater menuinflater = getMenuInflater();
        menuinflater.inflate(R.menu.menu_add_post, menu);
    }

    /**
     * Maps each menu id to the same post screens as the chooser dialog. true marks the item as
     * handled; any other id returns false so other handlers can take it.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.photo:
                startActivity(new Intent(this, AddPhotosPostActivity.class));
                return true;

            case R.id.camera:
                startActivity(new Intent(this, AddCameraPostActivity.class));
                return true;
            case R.id.text:
                startActivity(new Intent(this, AddTextPostActivity.class));
                return true;
            case R.id.audio:
                startActivity(new Intent(this, AddAudioPostActivity.class));
                return true;
            case R.id.gif:
                startActivity(new Intent(this, AddGIFPostActivity.class));
                return true;
            case R.id.video:
                startActivity(new Intent(this, AddVideoPostActivity.class));
                return true;
            case R.id.youtube:
                startActivity(new Intent(this, AddYoutubeLinkActivity.class));
                return true;

            default:
                return false;
        }

    }

    /**
     * Sends the share text through a chooser, so the user picks the target app each time.
     */
    private void shareApp() {
        String sharePatra = getString(R.string.main_shareapp);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, sharePatra);
        startActivity(Intent.createChooser(intent, getString(R.string.main_appshare)));

    }

    /**
     * Same fallback as the rate dialog's OK button, from the store app to its web page, but the
     * opt-out flag is not touched.
     */
    private void rateApp() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }



    /**
     * Links the drawer to the toolbar's navigation icon; the open and close strings are the
     * toggle's accessibility descriptions. The overridden callbacks only call super.
     */
    private void initDrawer() {

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close) {
            @Override
            public void onDrawerClosed(View view) {

                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }
        };
        drawerLayout.setDrawerListener(drawerToggle);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and any state restore, so the toolbar icon matches whether the
        // drawer is open. drawerToggle already exists by then because onCreate builds it.
        drawerToggle.syncState();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update its icon for the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Sets the toolbar as the action bar with the title Home. If the layout has no such view,
     * toolbar stays null.
     */
    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Home");
            setSupportActionBar(toolbar);
        }
    }


    /**
     * Super is never called, so the default back behaviour is skipped and finish() below is the
     * only exit. Example from a non-Home tab (i=0): the first back press shows Home and sets i=1,
     * the second shows the toast and sets j=1, and the third closes the activity. j is reset when
     * back returns to Home, so a later return asks for confirmation again.
     */
    @Override
    public void onBackPressed() {
        // Stage one, from any tab: show Home again, move on to stage two, and clear j so the exit
        // toast is needed again.
        if (i == 0) {
            i++;
            j = 0;
            // The title here is the app name, while setToolbar sets "Home".
            toolbar.setTitle(getString(R.string.app_name));

            imgProfile.setColorFilter(Color.parseColor("#606060"));
            imgAdvertisement.setColorFilter(Color.parseColor("#606060"));
            imgDashboard.setColorFilter(Color.parseColor("#606060"));
            imgHome.setColorFilter(Color.parseColor("#ff9800"));

            txtHome.setTextColor(Color.parseColor("#ff9800"));
            txtDashboard.setTextColor(Color.parseColor("#606060"));
            txtAdvertisement.setTextColor(Color.parseColor("#606060"));
            txtProfile.setTextColor(Color.parseColor("#606060"));

            HomeFragment fragment = HomeFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.fragment_frame, fragment);
            transaction.commit();

        } else {
            // The toast has no time limit. j stays 1 until a back press passes through stage one
            // again, so any later back press exits.
            if (j == 0) {
                j++;
                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        }
    }
}
