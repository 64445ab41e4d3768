/*
 * Collects business-directory fields from a form and posts them to the server as JSON. onCreate
 * picks add or edit mode from the "type" extra and prefills the form in edit mode. The submit
 * button checks for a company name and then calls doPostNetworkOperation. That method builds the
 * request from the user stored in PrefUtils plus the trimmed field values. It shows a blocking
 * progress dialog and sends the request through PostServiceCall to the add or update endpoint. The
 * reply is parsed into a StatusModel: its message is shown, and a response of "1" closes the
 * screen.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.GsonBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.StatusModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's business entry form. "type" "add" posts a new entry; "edit" opens with the
 * entry's fields (extras from MyBusinessDirectoryFragment) and posts the update for its "id".
 */
public class AddBusinessDirectoryActivity extends AppCompatActivity {

    EditText etCompanyName, etAboutCompany, etProfession, etAddress, etArea, etCity, etState, etPincode, etEmail, etWebsite;
    CheckBox cbShowMobile;
    /**
     * Fixed in onCreate from the type extra. It decides the toolbar title, whether the form is
     * prefilled, whether id is sent and which endpoint is called.
     */
    boolean isEdit;
    /**
     * Created on each submit. onDestroy dismisses it if it is still showing, so a finished
     * activity does not leave a dialog attached to its window.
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
        setContentView(R.layout.activity_add_business_directory);
        // Calling equalsIgnoreCase on the literal tolerates a missing extra. Null or any other
        // value means add mode, while "Edit" in any case means edit mode.
        isEdit = "edit".equalsIgnoreCase(getIntent().getStringExtra("type"));
        // Called after isEdit is set, because the toolbar title depends on it.
        setToolbar();

        etCompanyName = (EditText) findViewById(R.id.etCompanyName);
        etAboutCompany = (EditText) findViewById(R.id.etAboutCompany);
        etProfession = (EditText) findViewById(R.id.etProfession);
        etAddress = (EditText) findViewById(R.id.etAddress);
        etArea = (EditText) findViewById(R.id.etArea);
        etCity = (EditText) findViewById(R.id.etCity);
        etState = (EditText) findViewById(R.id.etState);
        etPincode = (EditText) findViewById(R.id.etPincode);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etWebsite = (EditText) findViewById(R.id.etWebsite);
        cbShowMobile = (CheckBox) findViewById(R.id.cbShowMobile);

        if (isEdit) {
            etCompanyName.setText(getIntent().getStringExtra("name"));
            etAboutCompany.setText(getIntent().getStringExtra("about_company"));
            etProfession.setText(getIntent().getStringExtra("profession"));
            etAddress.setText(getIntent().getStringExtra("address"));
            etArea.setText(getIntent().getStringExtra("area"));
            etCity.setText(getIntent().getStringExtra("city"));
            etState.setText(getIntent().getStringExtra("state"));
            etPincode.setText(getIntent().getStringExtra("pincode"));
            etEmail.setText(getIntent().getStringExtra("email"));
            etWebsite.setText(getIntent().getStringExtra("website"));
            // The box is checked only for the string "1"; any other value, including null, leaves
            // it unchecked. The same encoding is sent back on submit.
            cbShowMobile.setChecked("1".equals(getIntent().getStringExtra("show_mobile")));
        }

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Company name is the only required field. Because of the trim, input made only of
                // spaces counts as empty.
                if (etCompanyName.getText().toString().trim().length() == 0) {
                    Toast.makeText(AddBusinessDirectoryActivity.this, "Please Enter Company Name", Toast.LENGTH_SHORT).show();
                } else {
                    doPostNetworkOperation();
                }
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(isEdit ? "Edit Business" : "Add Business");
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

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected; the check does not test whether the internet is
        // actually reachable.
        return cm.getActiveNetworkInfo() != null;
    }

    private void doPostNetworkOperation() {
        if (isNetworkConnected()) {
            // The dialog cannot be cancelled, so the user waits until response or error dismisses
            // it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Submitting.....");
            progressDialog.setCancelable(false);
            progressDialog.show();

            JSONObject postObject = new JSONObject();
            try {
                if (isEdit) {
                    // Only edit requests carry the entry id, which comes from the intent extra.
                    postObject.put("id", getIntent().getStringExtra("id"));
                }
                // user_id and mobile come from the stored signed-in user; PrefUtils.getUser is
                // read once for each field.
                postObject.put("user_id", PrefUtils.getUser(this).user_id);
                postObject.put("mobile", PrefUtils.getUser(this).mobile);
                postObject.put("company_name", etCompanyName.getText().toString().trim());
                postObject.put("about_company", etAboutCompany.getText().toString().trim());
                postObject.put("profession", etProfession.getText().toString().trim());
                postObject.put("address", etAddress.getText().toString().trim());
                postObject.put("area", etArea.getText().toString().trim());
                postObject.put("city", etCity.getText().toString().trim());
                postObject.put("state", etState.getText().toString().trim());
                postObject.put("pincode", etPincode.getText().toString().trim());
                postObject.put("email", etEmail.getText().toString().trim());
                postObject.put("website", etWebsite.getText().toString().trim());
                // Sent as "1" or "0", the same encoding that edit mode reads back.
                postObject.put("show_mobile", cbShowMobile.isChecked() ? "1" : "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("request", postObject.toString());

            // The endpoint follows the mode: UPDATE_BUSINESS_DIRECTORY when editing,
            // ADD_BUSINESS_DIRECTORY otherwise. call() sends the request, and later response or
            // error is invoked.
            new PostServiceCall(isEdit ? AppConstants.UPDATE_BUSINESS_DIRECTORY : AppConstants.ADD_BUSINESS_DIRECTORY, postObject) {
                @Override
                public void response(String response) {
                    progressDialog.dismiss();
                    Log.e("response", "" + response);
                    StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                    Toast.makeText(AddBusinessDirectoryActivity.this, statusModel.message, Toast.LENGTH_SHORT).show();
                    // Only a response of "1" closes the form; it is trimmed first, so " 1 " also
                    // counts. Any other value shows the server message and keeps the entries for
                    // another try.
                    if (statusModel.response.trim().equalsIgnoreCase("1")) {
                        finish();
                    }
                }

                @Override
                public void error(String error) {
                    // On a transport error the dialog is dismissed, the form stays open, and the
                    // error is only logged.
                    progressDialog.dismiss();
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            // Offline, no request is made; only a toast is shown.
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }
}
