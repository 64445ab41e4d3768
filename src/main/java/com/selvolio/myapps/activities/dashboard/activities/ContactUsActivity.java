/*
 * Sends a contact message and then triggers an admin notification. The submit button requires a
 * non-empty message. doPostNetworkOperationContactUs then posts name, mobile and message behind a
 * blocking progress dialog. When the response is "1", it shows the server message, starts the
 * follow-up notification call with the returned last_contact_id, and finishes. The notification
 * call runs on its own, and its results are only logged.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.GsonBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.model.StatusModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contact Us (dashboard tile 13): sends name, mobile and message to CONTACT_US, then pushes the new
 * contact (last_contact_id) to the admin through SEND_CONTACT_US_NOTIFICATION, as the report-abuse
 * screens do with theirs.
 */
public class ContactUsActivity extends AppCompatActivity {

    EditText etName, etMobile, etMessage;
    Button btnSubmit;
    /**
     * Set when a submission starts. onDestroy dismisses it if it is still showing when the
     * activity ends.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Contact Us");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etName = findViewById(R.id.etName);
        etMobile = findViewById(R.id.etMobile);
        etMessage = findViewById(R.id.etMessage);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the message is required; empty name and mobile fields are sent as empty
                // strings.
                if (etMessage.getText().toString().trim().length() == 0) {
                    Toast.makeText(ContactUsActivity.this, "Please Enter Message", Toast.LENGTH_SHORT).show();
                } else {
                    doPostNetworkOperationContactUs();
                }
            }
        });
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void doPostNetworkOperationContactUs() {
        if (isNetworkConnected()) {
            // A dialog that cannot be cancelled blocks the form until response or error dismisses
            // it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("submitting.....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("name", etName.getText().toString().trim());
                registrationObject.put("mobile", etMobile.getText().toString().trim());
                registrationObject.put("message", etMessage.getText().toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new PostServiceCall(AppConstants.CONTACT_US, registrationObject) {
                @Override
                public void response(String response) {
                    progressDialog.dismiss();
                    Log.e("response contact", "" + response);
                    StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                    Toast.makeText(ContactUsActivity.this, statusModel.message, Toast.LENGTH_SHORT).show();
                    // Compared without trimming, so only an exact "1" counts as success. Any other
                    // value leaves the form open with the server message shown.
                    if (statusModel.response.equalsIgnoreCase("1")) {
                        // The notification request starts before finish(). Its callbacks touch no
                        // views, so they do not depend on the screen still being open.
                        doPostNetworkOperationNotification(statusModel.last_contact_id);
                        finish();
                    }
                }

                @Override
                public void error(String error) {
                    // On error the dialog is dismissed and the error is only logged; the form
                    // keeps its text.
                    progressDialog.dismiss();
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /** The admin (to_user_id "1", as the other admin pushes) is told of the new contact. */
    private void doPostNetworkOperationNotification(String contact_id) {
        JSONObject registrationObject = new JSONObject();
        try {
            registrationObject.put("to_user_id", "1");
            // If contact_id is null, org.json's put drops the key, so the request goes out without
            // it.
            registrationObject.put("contact_id", contact_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both outcomes are only logged, and nothing is shown to the user.
        new PostServiceCall(AppConstants.SEND_CONTACT_US_NOTIFICATION, registrationObject) {
            @Override
            public void response(String response) {
                Log.e("response", "" + response);
            }

            @Override
            public void error(String error) {
                Log.e(" response error...", "" + error);
            }
        }.call();
    }
}
