/*
 * onCreate reads the post id and the stored user, attaches the inner CommentsAdapter to the shared
 * comments list, and starts the first FETCH_COMMENTS. Each server answer arrives in a
 * PostServiceCall callback. A fetch replaces the list's contents. An add clears the box, then
 * fires the owner notification and a refetch. A delete removes one object from the list. The
 * comments list is the only state the adapter and the calls share, so each change to it is
 * followed by notifyDataSetChanged. The user field is read once, at creation, and stays null for a
 * guest.
 */
package com.selvolio.myapps.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.selvolio.myapps.model.StatusModel;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comments of the post in the "post_id" extra (FETCH_COMMENTS). The signed-in user adds one
 * (ADD_COMMENT, then SEND_COMMENT_NOTIFICATION tells the post's owner; an empty comment is refused)
 * and deletes their own (DELETE_COMMENTS): only their own rows show the delete icon. A guest (the
 * dashboard lists open this screen without a sign-in) reads them and is sent to sign in to add one.
 */
public class CommentsActivity extends AppCompatActivity {

    private ListView lvComments;
    private EditText etComment;
    private ImageView imgSend;
    private String postId;
    /**
     * Assigned only in onCreate. A guest who signs in from LoginOptionsActivity is therefore still
     * treated as a guest here until this screen is created again.
     */
    private LoginDetailsModel user;
    /**
     * Rows are held as the raw server objects, in server order. The adapter indexes this list by
     * position, and delete removes the exact object a row was bound to.
     */
    private ArrayList<JSONObject> comments = new ArrayList<JSONObject>();
    private CommentsAdapter commentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        setToolbar();

        postId = getIntent().getStringExtra("post_id");
        user = PrefUtils.getUser(this);

        lvComments = (ListView) findViewById(R.id.lvComments);
        etComment = (EditText) findViewById(R.id.etComment);
        imgSend = (ImageView) findViewById(R.id.imgSend);

        // The adapter is attached before the first fetch, so the fetch callback's notify reaches a
        // bound list.
        commentsAdapter = new CommentsAdapter();
        lvComments.setAdapter(commentsAdapter);

        imgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a comment of only spaces count as empty.
                String comment = etComment.getText().toString().trim();
                // Emptiness is checked before the guest check, so a guest who typed nothing gets
                // the toast rather than the sign-in screen.
                if (comment.length() == 0) {
                    Toast.makeText(CommentsActivity.this, "Please enter comment", Toast.LENGTH_SHORT).show();
                } else if (user == null) {
                    // The typed text stays in the box while the guest signs in.
                    startActivity(new Intent(CommentsActivity.this, LoginOptionsActivity.class));
                } else {
                    doPostNetworkOperationAddComment(comment);
                }
            }
        });

        // The only fetch on entry: returning to this screen from another does not reload the list.
        doPostNetworkOperationFetchComments();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // This only checks that an active network exists, not that the server is reachable.
        return cm.getActiveNetworkInfo() != null;
    }

    private void doPostNetworkOperationFetchComments() {
        if (isNetworkConnected()) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + postId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new PostServiceCall(AppConstants.FETCH_COMMENTS, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response", "" + response);
                    try {
                        // The body is expected to hold a "result" array. If the body lacks it, a
                        // JSONException is thrown and caught before the clear, so the rows already
                        // shown stay.
                        JSONArray result = new JSONObject(response).getJSONArray("result");
                        // Clearing first makes a refetch replace the list rather than append to
                        // it. With 3 rows shown and 4 returned, the list ends with 4 rows, not 7.
                        comments.clear();
                        for (int i = 0; i < result.length(); i++) {
                            comments.add(result.getJSONObject(i));
                        }
                        commentsAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String response) {
                    // Failures are only logged; the list and the UI stay as they were.
                    Log.e(" response error...", "" + response);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    private void doPostNetworkOperationAddComment(String comment) {
        if (isNetworkConnected()) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("post_id", "" + postId);
                // user is set here, because the send button reaches this method only for a
                // signed-in user.
                registrationObject.put("user_id", "" + user.user_id);
                registrationObject.put("comment", comment);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new PostServiceCall(AppConstants.ADD_COMMENT, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response", "" + response);
                    StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                    // Success is a response of "1" after trimming, in any case. Anything else
                    // toasts the server's message and keeps the typed text for another try.
                    if (statusModel.response.trim().equalsIgnoreCase("1")) {
                        etComment.setText("");
                        // The notification and the refetch go out together, with no order between
                        // them.
                        doPostNetworkOperationNotification();
                        doPostNetworkOperationFetchComments();
                    } else {
                        Toast.makeText(CommentsActivity.this, statusModel.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(String response) {
                    Log.e(" response error...", "" + response);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells the post's owner about the new comment; the answer is only logged.
     */
    private void doPostNetworkOperationNotification() {
        // There is no connectivity check here. The only caller is the add-comment success path,
        // which checked before sending.
        JSONObject registrationObject = new JSONObject();
        try {
            registrationObject.put("post_id", "" + postId);
            registrationObject.put("from_user_id", "" + user.user_id);
            registrationObject.put("username", "" + user.username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new PostServiceCall(AppConstants.SEND_COMMENT_NOTIFICATION, registrationObject) {
            @Override
            public void response(String response) {
                Log.e("response", "" + response);
            }

            @Override
            public void error(String response) {
                Log.e(" response error...", "" + response);
            }
        }.call();
    }

    private void doPostNetworkOperationDeleteComment(final JSONObject comment) {
        if (isNetworkConnected()) {
            JSONObject registrationObject = new JSONObject();
            try {
                // optString gives "" when the row has no comment_id.
                registrationObject.put("comment_id", comment.optString("comment_id"));
                registrationObject.put("user_id", "" + user.user_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new PostServiceCall(AppConstants.DELETE_COMMENTS, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response", "" + response);
                    StatusModel statusModel = new GsonBuilder().create().fromJson(response, StatusModel.class);
                    // The server's message is shown for success and failure alike.
                    Toast.makeText(CommentsActivity.this, statusModel.message, Toast.LENGTH_SHORT).show();
                    if (statusModel.response.trim().equalsIgnoreCase("1")) {
                        // Removing the bound object locally updates the list without another
                        // FETCH_COMMENTS.
                        comments.remove(comment);
                        commentsAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void error(String response) {
                    Log.e(" response error...", "" + response);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    private class CommentsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // A null view means nothing is being recycled, so a fresh row is inflated and its
            // holder attached as the tag.
            if (view == null) {
                view = LayoutInflater.from(CommentsActivity.this).inflate(R.layout.comment_list_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imgUser = (SimpleDraweeView) view.findViewById(R.id.imgUser);
                viewHolder.txtUserName = (TextView) view.findViewById(R.id.txtUserName);
                viewHolder.txtComment = (TextView) view.findViewById(R.id.txtComment);
                viewHolder.txtTime = (TextView) view.findViewById(R.id.txtTime);
                viewHolder.imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final JSONObject comment = comments.get(position);
            // A blank username shows the mobile number instead, as the profile lists do.
            String username = comment.optString("username");
            viewHolder.txtUserName.setText(username.trim().length() == 0 ? comment.optString("mobile") : username);
            viewHolder.txtComment.setText(comment.optString("comment"));
            viewHolder.txtTime.setText(comment.optString("created_at"));
            String image = comment.optString("image");
            // An empty image yields a null URI. This clears a recycled row's previous photo
            // instead of leaving another user's picture in place.
            viewHolder.imgUser.setImageURI(image.length() == 0 ? null : Uri.parse(image));
            // Only the stored user's own comments, matched by user_id, get a delete icon. A guest
            // never does.
            if (user != null && comment.optString("user_id").equals(user.user_id)) {
                viewHolder.imgDelete.setVisibility(View.VISIBLE);
                viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this row's comment object, which is the same
                        // object the delete success path removes from the list.
                        doPostNetworkOperationDeleteComment(comment);
                    }
                });
            } else {
                viewHolder.imgDelete.setVisibility(View.GONE);
                // Clearing the listener drops the closure over an earlier row's comment that a
                // recycled view may still hold.
                viewHolder.imgDelete.setOnClickListener(null);
            }
            return view;
        }
    }

    static class ViewHolder {
        SimpleDraweeView imgUser;
        TextView txtUserName, txtComment, txtTime;
        ImageView imgDelete;
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // setTitle is called before setSupportActionBar, so the action bar picks up this
            // title.
            toolbar.setTitle("Comments");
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
