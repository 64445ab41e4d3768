/*
 * Lists the accounts followed by the user in the "user_id" extra. The first fetch is deferred
 * until after layout, and each swipe queues another. doPostNetworkOperation sends that id to
 * FETCH_FOLLOWINGS and parses the reply with Gson. It then sets a fresh adapter over the returned
 * list. Every path through it turns the refresh spinner off again. Rows reuse their views through
 * a ViewHolder, and a tap opens OthersProfileActivity for that row's user2_id along with the
 * signed-in user's own id.
 */
package com.selvolio.myapps.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.FollowDetail;
import com.selvolio.myapps.model.FollowResponceModel;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the users that the user in the "user_id" extra follows (FETCH_FOLLOWINGS), fetched when
 * the screen opens and on each swipe-to-refresh. A tap opens that user's profile.
 */
public class ViewFollowingsActivity extends AppCompatActivity {
    private ListView lvProfiles;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Replaced wholesale by each successful fetch and handed to a new adapter; null until the
     * first reply arrives.
     */
    private ArrayList<FollowDetail> followDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_followings);
        setToolbar();

        lvProfiles = (ListView) findViewById(R.id.lvProfiles);
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        // Posting to the view's queue runs the first fetch after the layout is attached, so the
        // setRefreshing(true) inside it can show the spinner.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                doPostNetworkOperation();
            }
        });
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still queues the fetch on the main thread, to run after the refresh
                // callback has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doPostNetworkOperation();
                    }
                }, 0);
            }
        });
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever the system reports an active network; it does not test whether the server
        // can be reached.
        return cm.getActiveNetworkInfo() != null;
    }

    private void doPostNetworkOperation() {
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            JSONObject registrationObject = new JSONObject();
            try {
                // The "" prefix turns a missing extra into the text "null" instead of a JSON null.
                registrationObject.put("user_id", "" + getIntent().getStringExtra("user_id"));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            new PostServiceCall(AppConstants.FETCH_FOLLOWINGS, registrationObject) {
                @Override
                public void response(String response) {
                    // The spinner is stopped before parsing, so a reply that fails to parse still
                    // leaves it off.
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);
                    FollowResponceModel followResponceModel = new GsonBuilder().create().fromJson(response, FollowResponceModel.class);
                    followDetails = followResponceModel.followDetails;
                    // A new adapter per fetch makes the list show exactly the latest reply, with
                    // no merging into older rows.
                    lvProfiles.setAdapter(new MyCustomAdapter(followDetails));
                }

                @Override
                public void error(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + response);
                }
            }.call();
        } else {
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    public class MyCustomAdapter extends BaseAdapter {
        ArrayList<FollowDetail> arraylist;

        private MyCustomAdapter(ArrayList<FollowDetail> arraylist) {
            this.arraylist = arraylist;
        }

        @Override
        public int getCount() {
            return arraylist.size();
        }

        @Override
        public Object getItem(int i) {
            return arraylist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, since the rows have no stable id of their own.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // The layout is inflated only for a new row; a recycled row gets its cached views back
            // from the tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(ViewFollowingsActivity.this).inflate(R.layout.followings_list_item, viewGroup, false);
                viewHolder.imgUserProfile = (SimpleDraweeView) view.findViewById(R.id.imgUserProfile);
                viewHolder.txtUserName = (TextView) view.findViewById(R.id.txtUserName);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final FollowDetail followDetail = arraylist.get(position);
            // A blank username shows the mobile number instead, as in the followers list.
            if (followDetail.username == null || followDetail.username.trim().length() == 0) {
                viewHolder.txtUserName.setText(followDetail.mobile);
            } else {
                viewHolder.txtUserName.setText(followDetail.username);
            }
            if (followDetail.image != null && followDetail.image.length() > 0) {
                viewHolder.imgUserProfile.setImageURI(Uri.parse(followDetail.image));
            } else {
                // Clearing the image stops a recycled row from keeping the previous user's
                // picture.
                viewHolder.imgUserProfile.setImageURI((Uri) null);
            }
            // The listener is bound on every call because recycled rows change user; the captured
            // followDetail is always the row being shown.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(ViewFollowingsActivity.this, OthersProfileActivity.class);
                    intent.putExtra("user_id", followDetail.user2_id);
                    // The signed-in user's id comes from PrefUtils, not from the "user_id" extra,
                    // which may belong to someone else.
                    intent.putExtra("my_id", PrefUtils.getUser(ViewFollowingsActivity.this).user_id);
                    startActivity(intent);
                }
            });
            return view;
        }

        public class ViewHolder {
            SimpleDraweeView imgUserProfile;
            TextView txtUserName;
        }
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A layout without the toolbar id still works; it simply has no title or back arrow.
        if (toolbar != null) {
            toolbar.setTitle("Followings List");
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
