/*
 * Offers three ways to log in: Facebook, Google and a mobile number, the last handed off to
 * MobileVerificationActivity. The Facebook and Google routes each fetch the user's profile and
 * build a JSON body with the account id, the email plus a provider suffix in the mobile field, the
 * notification id regId, the name and the profile image. They post it to AppConstants.LOGIN
 * through PostServiceCall, store the parsed LoginDetailsModel with PrefUtils and open
 * EditProfileActivity in a new task. regId is read from the "ah_firebase" preferences in onCreate
 * and refreshed by a local broadcast receiver that is registered only between onResume and
 * onPause.
 */
package com.selvolio.myapps.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.LoginDetailsModel;
import com.selvolio.myapps.custom.AppConstants;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOptionsActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    LinearLayout llFB, llGoogle, llMobile;

    /**
     * Back finishes this screen and explicitly starts MainActivity, so the user lands there
     * instead of on whatever this screen was opened from.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(LoginOptionsActivity.this, MainActivity.class));
        finish();
    }

    /*Facebook part*/
    //Facebook loginButton
    private LoginButton loginButton;
    /**
     * Created in onCreate and fed every activity result in onActivityResult, which is how the
     * Facebook login outcome reaches mCallBack.
     */
    private CallbackManager callbackManager;
    /**
     * On success it uses the returned access token to request the user's own Graph profile, then
     * posts the login request from the Graph callback. Cancel and error do nothing, so the user
     * simply stays on this screen.
     */
    private FacebookCallback<LoginResult> mCallBack = new FacebookCallback<LoginResult>() {

        @Override
        public void onSuccess(LoginResult loginResult) {

            //Creating a graph request object
            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(final JSONObject data, GraphResponse response) {
                            Log.e("response callback: ", "" + response);

                            // The dialog is created only after the profile arrives, and both the
                            // response and error branches of the PostServiceCall dismiss it.
                            progressDialog = new ProgressDialog(LoginOptionsActivity.this);
                            progressDialog.setMessage("Submitting...");
                            progressDialog.show();

                            //Getting facebook data
                            JSONObject requ = new JSONObject();
                            try {
                                // If "id" or "email" is missing, getString throws and the outer
                                // catch skips name and image, but the request is still posted with
                                // whatever fields were already put.
                                requ.put("firebase_id", data.getString("id").toString());
                                requ.put("mobile", data.getString("email").toString() + "(fb)");
                                requ.put("notification_id", "" + regId);
                                // Name and picture each have their own try, so a missing one drops
                                // only that field and not the whole request.
                                try {
                                    String name = data.getString("name").toString();
                                    requ.put("name", "" + name);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {

                                    // The nested path picture.data.url exists because the fields
                                    // parameter asks for picture.type(large).
                                    String profile_image = data.getJSONObject("picture").getJSONObject("data").getString("url");
                                    requ.put("profile_image", "" + profile_image);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Log.e("Mobilerequest", requ.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Posts requ to the login endpoint; response receives the body as a
                            // string, and error only closes the dialog, leaving the user on this
                            // screen.
                            new PostServiceCall(AppConstants.LOGIN, requ) {
                                @Override
                                public void response(String res) {
                                    Log.e("Mobileresponse", res);
                                    progressDialog.dismiss();

                                    Gson gson = new GsonBuilder().create();
                                    // The JSON reply is mapped onto LoginDetailsModel, stored as
                                    // the current user, and its message field is shown in the
                                    // toast below.
                                    LoginDetailsModel m = gson.fromJson(res, LoginDetailsModel.class);
                                    //saving the data is shared preferences
                                    PrefUtils.setUser(m, LoginOptionsActivity.this);
                                    //redirecting to edit profile activity
                                    Intent goToLogin = new Intent(LoginOptionsActivity.this, EditProfileActivity.class);

                                    goToLogin.putExtra("verification", true);
                                    // NEW_TASK together with CLEAR_TASK empties the current task,
                                    // so Back from EditProfileActivity cannot return to the login
                                    // screens.
                                    goToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    goToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(goToLogin);

                                    Toast.makeText(LoginOptionsActivity.this, "" + m.message, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void error(String res) {
                                    progressDialog.dismiss();
                                }
                            }.call();

                        }
                    });

            Bundle parameters = new Bundle();
            // The Graph request returns only the fields listed here; removing picture would leave
            // profile_image out of the request.
            parameters.putString("fields", "id,name,email,gender, birthday, picture.type(large)");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {
        }
    };
    /**
     * Notification registration id from the "ah_firebase" preferences key "regId"; it stays null
     * until something stores it, and is reread when a "registrationComplete" broadcast arrives.
     */
    String regId;
    /**
     * Shared by the Facebook and Google flows; each login attempt creates a new dialog and
     * overwrites this field before posting.
     */
    private ProgressDialog progressDialog;


    private static final String TAG = LoginOptionsActivity.class.getSimpleName();
    /**
     * Request code used to recognise the Google sign-in result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 7;

    private GoogleApiClient mGoogleApiClient;
    private SignInButton btnSignIn;

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_options);

        //checking shared pref. data is there or not
        try {
            // A stored user with a non-empty user_id skips login and goes to EditProfileActivity.
            // If there is no stored user or no user_id, the resulting exception is caught and the
            // login screen is shown; finish() does not stop onCreate, so the setup below still
            // runs.
            if (PrefUtils.getUser(LoginOptionsActivity.this).user_id.length() > 0) {
                startActivity(new Intent(LoginOptionsActivity.this, EditProfileActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //finding views by ids
        llFB = (LinearLayout) findViewById(R.id.llFB);
        llGoogle = (LinearLayout) findViewById(R.id.llGoogle);
        llMobile = (LinearLayout) findViewById(R.id.llMobile);

        // After registration completes, it subscribes to the "global" topic and rereads regId so
        // later login requests carry the new id.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    //now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0); // 0 - for private mode
                    regId = pref.getString("regId", null);

                }
            }
        };

        // Read once at startup so regId is already set if registration finished before this screen
        // opened.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0); // 0 - for private mode

        regId = pref.getString("regId", null);

        //for google
        btnSignIn = (SignInButton) findViewById(R.id.btn_sign_in);

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends unresolvable failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Tapping the llGoogle row shows btnSignIn as pressed and launches the Google sign-in
        // intent itself; the result comes back through onActivityResult under RC_SIGN_IN.
        llGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    btnSignIn.performClick();
                    btnSignIn.setPressed(true);
                    btnSignIn.invalidate();
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                    btnSignIn.setPressed(false);
                    btnSignIn.invalidate();
                } else {
                    Toast.makeText(LoginOptionsActivity.this, "No internet connection available...please try again later", Toast.LENGTH_SHORT).show();
                }
            }
        });

        /*Facebook part*/

        callbackManager = CallbackManager.Factory.create();
        loginButton = (LoginButton) findViewById(R.id.login_button);

        // Requests only the permissions whose data the Graph callback reads, the public profile
        // and the email.
        loginButton.setReadPermissions("public_profile", "email");

        // Tapping the llFB row clicks the Facebook LoginButton to start its login and attaches
        // mCallBack to callbackManager, which gets the outcome in onActivityResult.
        llFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkConnected()) {
                    loginButton.performClick();
                    loginButton.setPressed(true);
                    loginButton.invalidate();
                    loginButton.registerCallback(callbackManager, mCallBack);
                    loginButton.setPressed(false);
                    loginButton.invalidate();
                } else {
                    Toast.makeText(LoginOptionsActivity.this, "No internet connection available...please try again later", Toast.LENGTH_SHORT).show();
                }
            }
        });


        llMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginOptionsActivity.this, MobileVerificationActivity.class));
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so the receiver only updates regId while
        // this screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Treats any active network as connected; getActiveNetworkInfo returns null only when there is
     * none, so a network without internet access still passes.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //facebook part
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
            Log.e("yes", "here 1");
        }
    }

    /**
     * On success it builds the same login request as the Facebook route from the Google account;
     * on failure it only logs, leaving the user on this screen.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        Log.e("yes", "here 2");
        if (result.isSuccess()) {
            Log.e("yes", "here 3");
            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e(TAG, "display name: " + acct.getDisplayName());

            String personName = acct.getDisplayName();
            String email = acct.getEmail();
            acct.getIdToken();

            Log.e(TAG, "Name: " + personName + ", email: " + email);

            progressDialog = new ProgressDialog(LoginOptionsActivity.this);
            progressDialog.setMessage("Submitting...");
            progressDialog.show();

            JSONObject requ = new JSONObject();
            try {
                requ.put("firebase_id", acct.getId());
                // The email with a "(g+)" suffix goes in the mobile field, just as the Facebook
                // route sends the email with "(fb)".
                requ.put("mobile", email + "(g+)");
                requ.put("notification_id", "" + regId);
                requ.put("name", "" + personName);
                try {
                    // getPhotoUrl returns null for an account without a photo; the exception is
                    // caught, so profile_image is simply left out.
                    requ.put("profile_image", "" + acct.getPhotoUrl().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            new PostServiceCall(AppConstants.LOGIN, requ) {
                @Override
                public void response(String res) {
                    progressDialog.dismiss();
                    Gson gson = new GsonBuilder().create();
                    LoginDetailsModel m = gson.fromJson(res, LoginDetailsModel.class);
                    PrefUtils.setUser(m, LoginOptionsActivity.this);
                    // Signs out of the Google client after the user is stored, so the next Google
                    // sign-in starts without a cached account.
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);

                    Intent goToLogin = new Intent(LoginOptionsActivity.this, EditProfileActivity.class);

                    goToLogin.putExtra("verification", true);
                    goToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    goToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(goToLogin);
                    Toast.makeText(LoginOptionsActivity.this, "" + m.message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void error(String res) {
                    progressDialog.dismiss();
                }
            }.call();

        } else {
            Log.e("yes", "here 4");
        }
    }

    /**
     * Connection failures are only logged, so the Google row stays tappable even when sign-in
     * cannot work.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
        Log.e(TAG, "onConnectionFailed:" + connectionResult);
    }
}
