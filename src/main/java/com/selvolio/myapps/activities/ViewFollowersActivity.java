/*
 * Lists the followers of the user whose id arrives in the "user_id" intent extra. On first layout
 * and on every pull-to-refresh, it posts that id to AppConstants.FETCH_FOLLOWERS through
 * PostServiceCall. It then parses the JSON reply with Gson into FollowResponceModel and installs a
 * new MyCustomAdapter over its followDetails list. Each row shows a name and a Fresco-loaded
 * avatar, and a tap opens OthersProfileActivity. The swipe spinner is shared state: each request
 * turns it on, and both callbacks turn it off.
 */
package com.selvolio.myapps.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.FollowDetail;
import com.selvolio.myapps.model.FollowResponceModel;
import com.selvolio.myapps.custom.AppConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewFollowersActivity extends AppCompatActivity {
    private ListView lvProfiles;
    private MyCustomAdapter myCustomAdapter;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Replaced on each successful response; the current adapter holds this same list reference.
     */
    private ArrayList<FollowDetail> followDetails;
    FollowResponceModel followResponceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_followers);
        setToolbar();

        lvProfiles = findViewById(R.id.lvProfiles);

        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);

        // The posted Runnable runs only after the layout is attached. The spinner is cleared
        // first, and doPostNetworkOperation turns it on again if a network exists.
        swipe_refresh_layout.post(new Runnable() {

            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();
            }
        });
        // The same colour is given three times, so the spinner animates in one colour throughout.
        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);


        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still defers the work to a later pass of the main message loop;
                // then the spinner is forced on and a fresh request is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refresh_layout.setRefreshing(true);
                        doPostNetworkOperation();
                    }
                }, 0);
            }
        });
    }

    /**
     * Any active network counts here, even one that is not yet connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * With a network, the spinner stays on until the response or error callback clears it. Without
     * one, a toast is shown and the spinner is cleared.
     */
    private void doPostNetworkOperation() {
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            JSONObject registrationObject = new JSONObject();
            try {
                // Concatenating with "" turns a missing extra into the literal string "null"
                // rather than a JSON null.
                registrationObject.put("user_id", "" + getIntent().getStringExtra("user_id"));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);
            // The anonymous subclass supplies the success and failure callbacks, and call() sends
            // the request.
            new PostServiceCall(AppConstants.FETCH_FOLLOWERS, registrationObject) {
                @Override
                public void response(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);
                    Gson gson = new GsonBuilder().create();
                    // Gson maps JSON fields onto FollowResponceModel by name; followDetails is
                    // then taken from the parsed model.
                    followResponceModel = gson.fromJson(response, FollowResponceModel.class);
                    followDetails = followResponceModel.followDetails;
                    try {
                        // A new adapter is built for every response, so rows always reflect the
                        // latest list.
                        myCustomAdapter = new MyCustomAdapter(followDetails, ViewFollowersActivity.this);
                        lvProfiles.setAdapter(myCustomAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + response);
                }
            }.call();
        } else {

            // Without a network, nothing is sent: the spinner is cleared and only a toast is
            // shown.
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner (non-static) class, so it can call the activity's getSystemService and
     * startActivity directly.
     */
    public class MyCustomAdapter extends BaseAdapter {
        ArrayList<FollowDetail> arraylist;
        public Context context;

        private MyCustomAdapter(ArrayList<FollowDetail> pic_urls, Context context) {
            this.arraylist = pic_urls;
            this.context = context;
        }

        @Override
        public int getCount() {
            return arraylist.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself as an Integer, not the FollowDetail at that position.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A row is inflated only when there is no view to recycle. Its ViewHolder is stored in
            // the view's tag so recycled rows skip the findViewById lookups.
            if (view == null) {

                viewHolder = new ViewHolder();
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = layoutInflater.inflate(R.layout.profile_list_item, viewGroup, false);
                viewHolder.imgUserProfile = (SimpleDraweeView) view.findViewById(R.id.imgUserProfile);
                viewHolder.txtUserName = (TextView) view.findViewById(R.id.txtUserName);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            try {
                // A blank or whitespace-only username falls back to the mobile number, so "  "
                // trims to length 0 and shows the mobile. If reading the name throws, the
                // exception is logged and the text is left as it was.
                if(arraylist.get(position).username.trim().length()==0) {
                    viewHolder.txtUserName.setText(arraylist.get(position).mobile);
                }else {
                    viewHolder.txtUserName.setText(arraylist.get(position).username);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The avatar request is rebuilt on every bind. Passing the row's previous controller
            // lets a recycled row reuse it.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(arraylist.get(position).image)).setProgressiveRenderingEnabled(true).build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = builder.setImageRequest(imageRequest);
            AbstractDraweeController controller = pipelineDraweeControllerBuilder.
                    setControllerListener(new BaseControllerListener<ImageInfo>() {

                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();

                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                    }).setOldController(viewHolder.imgUserProfile.getController()).build();
            viewHolder.imgUserProfile.setController(controller);

            // The listener is reassigned on every bind, so the captured position always matches
            // the row's current item.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(ViewFollowersActivity.this, OthersProfileActivity.class);
                    intent.putExtra("user_id", arraylist.get(position).user1_id);
                    // "user_id" carries the follower's user1_id, and "my_id" carries the signed-in
                    // user stored by PrefUtils.
                    intent.putExtra("my_id", PrefUtils.getUser(ViewFollowersActivity.this).user_id);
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

    /**
     * The toolbar has a fixed title, and its back arrow simply finishes the activity.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Followers List");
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
