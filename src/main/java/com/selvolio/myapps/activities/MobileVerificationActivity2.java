/*
 * onCreate shows the number and immediately starts Firebase phone verification with a 60-second
 * timeout, bound to this activity. Two paths meet in signIn. Automatic verification hands it a
 * credential directly; a typed code is paired with the verificationId saved from onCodeSent. After
 * a successful Firebase sign-in, doPostNetworkOperationLogin receives the Firebase uid and posts
 * it with the number and the stored push registration id. It then saves the returned user and
 * restarts the task at EditProfileActivity.
 */
package com.selvolio.myapps.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.LoginDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step of the mobile login: the number in the "mobile" extra gets a code through Firebase
 * phone auth; the code the user types signs the number in, then LOGIN with the number saves the
 * user and EditProfileActivity opens (verification true), as after the other sign-ins. A wrong
 * code is refused with a toast.
 */
public class MobileVerificationActivity2 extends AppCompatActivity {

    private TextView tvMobile;
    private EditText etCode;
    private Button btnVerify;
    private String mobile;
    /**
     * Null until onCodeSent runs; Verify refuses every code while it is null.
     */
    private String verificationId;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verification2);
        setToolbar();

        mobile = getIntent().getStringExtra("mobile");
        tvMobile = (TextView) findViewById(R.id.tvMobile);
        etCode = (EditText) findViewById(R.id.etCode);
        btnVerify = (Button) findViewById(R.id.btnVerify);

        tvMobile.setText(getString(R.string.verification_code_sent_to, mobile));

        // The 60 seconds bound how long Firebase waits to read the SMS code on its own. Passing
        // this activity scopes the callbacks to it.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(mobile, 60, TimeUnit.SECONDS, this,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        // When Firebase verifies the number without typing, this path skips the
                        // code box.
                        signIn(credential);
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        // The failure message is shown as-is, and no new request is started here.
                        Toast.makeText(MobileVerificationActivity2.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                        verificationId = id;
                        Toast.makeText(MobileVerificationActivity2.this, "Code sent to " + mobile, Toast.LENGTH_SHORT).show();
                    }
                });

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString();
                // This covers a tap before the code has been sent, as well as an empty box; either
                // way no credential is built.
                if (verificationId == null || code.isEmpty()) {
                    Toast.makeText(MobileVerificationActivity2.this, "Invalid verification code", Toast.LENGTH_SHORT).show();
                    return;
                }
                signIn(PhoneAuthProvider.getCredential(verificationId, code));
            }
        });
    }

    /** Signs the number in with Firebase; a wrong code is refused with a toast. */
    private void signIn(PhoneAuthCredential credential) {
        // The listener is registered with this activity, so its lifecycle scopes the callback.
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // The Firebase user's uid is what the server receives as firebase_id.
                    doPostNetworkOperationLogin(task.getResult().getUser().getUid());
                } else {
                    // Any sign-in failure, not only a wrong code, shows this same toast.
                    Toast.makeText(MobileVerificationActivity2.this, "Invalid verification code", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void doPostNetworkOperationLogin(String firebaseId) {
        if (isNetworkConnected()) {
            progressDialog = new ProgressDialog(MobileVerificationActivity2.this);
            progressDialog.setMessage("Submitting...");
            progressDialog.show();

            // The push registration id comes from the "ah_firebase" preferences under "regId". If
            // it is absent, getString returns null and the concatenation sends the text "null".
            SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
            JSONObject requ = new JSONObject();
            try {
                requ.put("firebase_id", firebaseId);
                requ.put("mobile", mobile);
                requ.put("notification_id", "" + pref.getString("regId", null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("Mobilerequest", requ.toString());

            new PostServiceCall(AppConstants.LOGIN, requ) {
                @Override
                public void response(String res) {
                    Log.e("Mobileresponse", res);
                    progressDialog.dismiss();
                    Gson gson = new GsonBuilder().create();
                    LoginDetailsModel m = gson.fromJson(res, LoginDetailsModel.class);
                    // The returned user replaces the stored one whatever its contents, before the
                    // next screen reads it.
                    PrefUtils.setUser(m, MobileVerificationActivity2.this);

                    Intent goToLogin = new Intent(MobileVerificationActivity2.this, EditProfileActivity.class);
                    goToLogin.putExtra("verification", true);
                    goToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Clearing the task removes this screen and the ones before it. This is why
                    // EditProfileActivity's back, seeing verification true, opens MainActivity.
                    goToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(goToLogin);

                    Toast.makeText(MobileVerificationActivity2.this, "" + m.message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void error(String res) {
                    // The raw error text from the call is shown to the user.
                    progressDialog.dismiss();
                    Toast.makeText(MobileVerificationActivity2.this, "" + res, Toast.LENGTH_SHORT).show();
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Verify Mobile Number");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
