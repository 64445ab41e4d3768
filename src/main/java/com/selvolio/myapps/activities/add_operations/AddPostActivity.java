/*
 * Subclasses supply a title, a post type and a media intent, plus labels when there is media.
 * Whether mediaIntent() returns null decides the layout and the checks in post(). A pick goes out
 * with REQUEST_MEDIA and comes back through onActivityResult, which stores mediaFile. post()
 * validates, shows a progress dialog, and runs uploadFile on a new thread. It then hands the reply
 * to onUploaded on the UI thread. totalSize is written by the upload and read by the progress
 * callback.
 */
package com.selvolio.myapps.activities.add_operations;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.app.MyApplication;
import com.selvolio.myapps.custom.AndroidMultiPartEntity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.FileUtil;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.StatusModel;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The shape the add-post screens of MainActivity's add menu share: the media picked or captured
 * with the platform's intent (none for a text post), a title and a description, uploaded as one
 * multipart POST to ADD_DATA on a background thread; the new post then shows in the feeds and the
 * app goes back to MainActivity.
 */
public abstract class AddPostActivity extends AppCompatActivity {

    /**
     * Matched in onActivityResult; any other request code is left to the superclass alone.
     */
    static final int REQUEST_MEDIA = 100;

    EditText etTitle, etDescription;
    Button btnPick, btnPost;
    ImageView imgPreview;
    TextView txtFileName;
    /**
     * Null until a pick succeeds. A failed later pick throws before the assignment, so the earlier
     * file stays chosen.
     */
    File mediaFile;
    ProgressDialog progressDialog;
    /**
     * Zero until uploadFile measures the entity; the progress math guards against this and against
     * a negative length.
     */
    long totalSize = 0;

    /** The toolbar title. */
    abstract String screenTitle();

    /** One of AppConstants.POST_TYPE_*. */
    abstract String postType();

    /** The picker or camera intent; null for a post without media. */
    abstract Intent mediaIntent();

    /** The pick button's text (screens with media). */
    String pickLabel() {
        // The null defaults serve only the text screen, where the pick button is hidden and the
        // message is never shown.
        return null;
    }

    /** The toast when posting with nothing picked (screens with media). */
    String nothingPickedMessage() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still up from outliving the activity's window,
        // which can happen during an upload.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(screenTitle());
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etTitle = findViewById(R.id.etTitle);
        etDescription = findViewById(R.id.etDescription);
        btnPick = findViewById(R.id.btnPick);
        btnPost = findViewById(R.id.btnPost);
        imgPreview = findViewById(R.id.imgPreview);
        txtFileName = findViewById(R.id.txtFileName);

        // mediaIntent() is called again on every pick and every post, so a subclass must keep
        // returning null, or keep returning non-null.
        if (mediaIntent() == null) {
            btnPick.setVisibility(View.GONE);
            imgPreview.setVisibility(View.GONE);
            txtFileName.setVisibility(View.GONE);
            // the feeds show a message post's title as its text
            etTitle.setHint(R.string.add_post_text);
            // The description stays hidden but is still sent, as an empty string.
            etDescription.setVisibility(View.GONE);
        } else {
            btnPick.setText(pickLabel());
            btnPick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh intent is asked for on each click, so a subclass can prepare new
                    // state per attempt.
                    startActivityForResult(mediaIntent(), REQUEST_MEDIA);
                }
            });
        }

        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                post();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one returning no intent, leaves mediaFile as it was.
        if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK && data != null) {
            try {
                mediaFile = mediaFile(data);
                txtFileName.setText(mediaFile.getName());
                // Only types 1 and 3 are previewed; for other types the preview stays empty and
                // the file name alone confirms the pick.
                if (postType().equals(AppConstants.POST_TYPE_1) || postType().equals(AppConstants.POST_TYPE_3)) {
                    Glide.with(this).load(mediaFile).into(imgPreview);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A copy failure reuses the "please select" text as its error toast.
                Toast.makeText(this, nothingPickedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The picked content copied to a file; the camera screen saves its photo instead. */
    File mediaFile(Intent data) throws IOException {
        // data.getData() is the content URI the picker returned; FileUtil.from turns it into a
        // local File for upload.
        return FileUtil.from(this, data.getData());
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    void post() {
        // The checks run in order: missing media, then empty text (text screens only), then
        // network. A media screen with a blank title passes.
        if (mediaIntent() != null && mediaFile == null) {
            Toast.makeText(this, nothingPickedMessage(), Toast.LENGTH_SHORT).show();
        } else if (mediaIntent() == null && etTitle.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Please Enter Text", Toast.LENGTH_SHORT).show();
        } else if (!isNetworkConnected()) {
            Toast.makeText(this, "No internet connection available...", Toast.LENGTH_SHORT).show();
        } else {
            // The bar runs 0–100 because the progress listener reports a percentage; it is not
            // cancelable, so the user can't leave it while the thread is still writing.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Uploading. Please wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The views are read here on the UI thread, before the worker starts, because the
            // thread must not touch them.
            final String userId = PrefUtils.getUser(this).user_id;
            // Apostrophes are removed, as AddYoutubeLinkActivity does with its title.
            final String title = etTitle.getText().toString().trim().replace("'", "");
            // For example, "Ram's day" is sent as "Rams day".
            final String description = etDescription.getText().toString().trim().replace("'", "");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String response;
                    try {
                        // Any IOException, including an HTTP error status, becomes null, which
                        // onUploaded reports as a failed upload.
                        response = uploadFile(userId, title, description);
                    } catch (IOException e) {
                        e.printStackTrace();
                        response = null;
                    }
                    final String result = response;
                    // The dialog and toasts must be touched on the UI thread, so the result is
                    // posted back there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUploaded(result);
                        }
                    });
                }
            }).start();
        }
    }

    /** Sends the post as multipart (user_id, title, description, post_type, api_type, file). */
    private String uploadFile(String userId, String title, String description) throws IOException {
        // transferred runs on the upload thread as bytes are written, so each update is posted to
        // the UI thread.
        AndroidMultiPartEntity entity = new AndroidMultiPartEntity(new AndroidMultiPartEntity.ProgressListener() {
            @Override
            public void transferred(final long num) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, 512 of 2048 bytes gives 25. Math.max keeps the divisor at
                        // least 1 when the length is 0 or unknown.
                        progressDialog.setProgress((int) ((num * 100) / Math.max(totalSize, 1)));
                    }
                });
            }
        });
        ContentType text = ContentType.create("text/plain", Consts.UTF_8);
        entity.addPart("user_id", new StringBody("" + userId, text));
        entity.addPart("title", new StringBody(title, text));
        entity.addPart("description", new StringBody(description, text));
        entity.addPart("post_type", new StringBody(postType(), text));
        // a member's post (the dashboard sections have the other API types)
        entity.addPart("api_type", new StringBody(AppConstants.API_TYPE_1, text));
        // A text post has no file part at all.
        if (mediaFile != null) {
            entity.addPart("file", new FileBody(mediaFile));
        }
        // Measured after every part is added; a negative value means the length is unknown.
        totalSize = entity.getContentLength();

        HttpURLConnection connection = (HttpURLConnection) new URL(MyApplication.rewrite(AppConstants.ADD_DATA)).openConnection();
        try {
            connection.setDoOutput(true);
            // A known length is streamed with a fixed Content-Length; otherwise the body is
            // chunked, where 0 picks the default chunk size.
            if (totalSize >= 0) {
                connection.setFixedLengthStreamingMode(totalSize);
            } else {
                connection.setChunkedStreamingMode(0);
            }
            connection.setRequestMethod("POST");
            // The multipart content type carries the boundary that separates the parts, so it must
            // come from the same entity that writes the body.
            connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
            OutputStream out = connection.getOutputStream();
            entity.writeTo(out);
            out.close();
            // For a status of 400 or above, HttpURLConnection throws an IOException here, so the
            // reply body is read only for successful responses.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop reads until -1 (end of stream), and the collected bytes are decoded as
            // UTF-8 below.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // The connection is released on success and on any exception.
            connection.disconnect();
        }
    }

    private void onUploaded(String response) {
        // The dialog is dismissed before the null check, so a failure does not leave it blocking
        // the screen.
        progressDialog.dismiss();
        Log.e("upload response", "" + response);
        if (response == null) {
            Toast.makeText(this, "Upload failed. Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }
        StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
        // The server's message is shown whatever the outcome; the screen stays open unless
        // response is "1".
        Toast.makeText(this, "" + statusModel.message, Toast.LENGTH_SHORT).show();
        if (statusModel.response.equalsIgnoreCase("1")) {
            Intent intent = new Intent(this, MainActivity.class);
            // Clearing the task rebuilds MainActivity with fresh feeds, and back no longer returns
            // to the add screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
