/*
 * Loads the About Us text from a server and shows it in a single TextView. onCreate inflates the
 * layout, sets up the toolbar, looks up the view and then starts the request. A blocking progress
 * dialog stays up until PostServiceCall reports back through its response or error override. If
 * the activity is destroyed first, onDestroy takes the dialog down.
 */
package com.selvolio.myapps;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.model.AboutUsResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class AboutUsActivity extends AppCompatActivity {
    TextView tv;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since setToolbar and the findViewById call below both look
        // their views up in it.
        setContentView(R.layout.activity_about_us);
        setToolbar();
    // Assigned before the request starts, because the response callback writes the fetched text
    // into tv.
    tv=(TextView)findViewById(R.id.tv);

        doPostNetworkOperationView();

    }
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true whenever the system reports an active network; it does not check that the
        // server itself can be reached.
        return cm.getActiveNetworkInfo() != null;
    }
    private void doPostNetworkOperationView() {
        if (isNetworkConnected()) {
            progressDialog = new ProgressDialog(AboutUsActivity.this);
            progressDialog.setMessage("submitting.....");
            // The dialog cannot be cancelled, so the screen stays blocked until one of the two
            // callbacks dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            String service_url = AppConstants.VIEW_ABOUTUS;

            // The request body is an empty JSON object with no fields.
            JSONObject registrationObject = new JSONObject();
            Log.e("registrationObject", "" + registrationObject);

            PostServiceCall call = new PostServiceCall(service_url, registrationObject) {
                @Override
                public void response(String response) {
                    progressDialog.dismiss();
                    Log.e("response like", "" + response);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    // The whole response string is mapped onto AboutUsResponse, and its text is
                    // shown exactly as received.
                    AboutUsResponse aboutUsResponse = gson.fromJson(response, AboutUsResponse.class);
                    tv.setText(aboutUsResponse.getText());
                }

                @Override
                public void error(String message) {
                    progressDialog.dismiss();
                    Log.e(" response error...", "" + message);
                    Toast.makeText(AboutUsActivity.this, "Unable to load About Us", Toast.LENGTH_SHORT).show();
                }
            };
            call.call();
        } else {
            Toast.makeText(AboutUsActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity
        // window it is attached to.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // If the layout has no toolbar, no title or back action is set up and the rest of onCreate
        // still runs.
        if (toolbar != null) {
            toolbar.setTitle("About Us");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            // The back arrow only finishes this activity, returning to whatever screen started it.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
        }
    }

}
