/*
 * onCreate fills the form from the stored user and wires two clicks. Tapping the photo opens a
 * picker; onActivityResult reads the chosen file fully into memory and keeps it as base64 in
 * imageBase64. Save posts the user id, the trimmed name and that text. The server's answer
 * replaces the stored user wholesale, and MainActivity opens in a fresh task. The toolbar arrow
 * goes through onBackPressed, so it follows the same verification rule as the hardware back.
 */
package com.selvolio.myapps.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.LoginDetailsModel;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the signed-in user's name and photo. Save posts UPDATE_PROFILE (the photo, when one was
 * picked, goes as base64 text), stores the updated user the server answers and opens MainActivity.
 * Opened after a sign-in with "verification" true: back then also goes on to MainActivity, since
 * the sign-in cleared the task.
 */
public class EditProfileActivity extends AppCompatActivity {

    /**
     * Serves only to match the picker's answer in onActivityResult; any value unused by other
     * requests here works.
     */
    private static final int PICK_IMAGE = 11;

    private SimpleDraweeView imgProfile;
    private EditText etName;
    private TextView tvMobile;
    private Button btnSave;
    private LoginDetailsModel user;
    /**
     * Stays "" until a picture is read, so a save without a new photo sends an empty image field.
     */
    private String imageBase64 = "";
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setToolbar();

        imgProfile = (SimpleDraweeView) findViewById(R.id.imgProfile);
        etName = (EditText) findViewById(R.id.etName);
        tvMobile = (TextView) findViewById(R.id.tvMobile);
        btnSave = (Button) findViewById(R.id.btnSave);

        user = PrefUtils.getUser(this);
        // Because the form starts from the stored values, saving without edits resends the current
        // name.
        etName.setText(user.username);
        tvMobile.setText(user.mobile);
        // The stored image is loaded only when non-empty; otherwise the view keeps its layout
        // default.
        if (user.image != null && user.image.length() > 0) {
            imgProfile.setImageURI(Uri.parse(user.image));
        }

        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPostNetworkOperationUpdateProfile();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick leaves imageBase64 and the shown photo unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The file is copied in 8 KB chunks. The loop ends when read returns -1 at end of
                // stream.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // NO_WRAP keeps the base64 on one line, without the newline that otherwise follows
                // every 76 characters.
                imageBase64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                // The preview loads from the picked URI, not from the encoded bytes.
                imgProfile.setImageURI(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not read the picture", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void doPostNetworkOperationUpdateProfile() {
        if (isNetworkConnected()) {
            progressDialog = new ProgressDialog(EditProfileActivity.this);
            progressDialog.setMessage("Submitting...");
            // The dialog is dismissed in both the response and error callbacks.
            progressDialog.show();

            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("user_id", "" + user.user_id);
                registrationObject.put("username", etName.getText().toString().trim());
                registrationObject.put("image", imageBase64);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new PostServiceCall(AppConstants.UPDATE_PROFILE, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response", "" + response);
                    progressDialog.dismiss();
                    // Whatever the server returns becomes the stored user, including the message
                    // shown next.
                    LoginDetailsModel m = new GsonBuilder().create().fromJson(response, LoginDetailsModel.class);
                    PrefUtils.setUser(m, EditProfileActivity.this);
                    Toast.makeText(EditProfileActivity.this, "" + m.message, Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(EditProfileActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so
                    // back from MainActivity leaves the app.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void error(String response) {
                    progressDialog.dismiss();
                    Log.e(" response error...", "" + response);
                    Toast.makeText(EditProfileActivity.this, "Could not save the profile", Toast.LENGTH_SHORT).show();
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is set by the sign-in flow, which cleared the task. Without this, back would
        // leave nothing behind this screen. Elsewhere back only closes it.
        if (getIntent().getBooleanExtra("verification", false)) {
            startActivity(new Intent(EditProfileActivity.this, MainActivity.class));
        }
        finish();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Edit Profile");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Routing the arrow through onBackPressed gives it the same verification
                    // handling as the hardware back.
                    onBackPressed();
                }
            });
        }
    }
}
