/*
 * Shows a scrolling, paged list of advertisements fetched as JSON from a POST endpoint, and lets
 * the user call an advertiser or open a detail screen. onCreate sets up a one-column grid and a
 * pull-to-refresh layout. The first layout pass and every pull both call doPostNetworkOperation,
 * which resets the page counter and replaces the adapter with a fresh one. The inner CustomAdapter
 * binds each row and loads its two images with Fresco. When a row near the end is bound, it
 * requests the next page and appends it to the same list. The activity and the adapter share
 * lastProductId, isServiceCalled, registrationObject and advertisementListModel.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.AdvertisementDetailPageActivity;
import com.selvolio.myapps.custom.CircleProgressBarDrawable;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.AdvertisementDetailModel;
import com.selvolio.myapps.model.AdvertisementListModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementActivity extends AppCompatActivity {

    /**
     * The latest parsed response, replaced by every page that is fetched, so its total always
     * comes from the most recent reply.
     */
    AdvertisementListModel advertisementListModel;
    RecyclerView recyclerViewAds;
    private boolean isTablet;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * True while a next-page request started by the adapter is in flight; it keeps another row
     * bind from starting a second request for the same page.
     */
    private boolean isServiceCalled = false;
    /**
     * The request body, rebuilt before each call; it holds only the "page" key.
     */
    JSONObject registrationObject;
    View footerView;

    CustomAdapter customAdapter;

    /**
     * The rows of the most recent response, reassigned on each reply whether it is a full reload
     * or a later page.
     */
    private ArrayList<AdvertisementDetailModel> advertisementDetailModels;
    /**
     * The page counter sent as "page". Each full reload resets it to -1, it rises by one before
     * each next-page request, and it drops back by one if that request fails.
     */
    int lastProductId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        setToolbar();

        try {
            // If the resource is missing, the exception is caught and isTablet keeps its default
            // of false.
            isTablet = getResources().getBoolean(R.bool.isTablet);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        recyclerViewAds = findViewById(R.id.recyclerViewAds);
        recyclerViewAds.setHasFixedSize(true);
        recyclerViewAds.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager grid = new GridLayoutManager(this, 1);
        recyclerViewAds.setLayoutManager(grid);
        recyclerViewAds.setItemAnimator(new DefaultItemAnimator());

        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);

        // Posting delays the first load until the layout is attached. Refreshing is cleared here,
        // and doPostNetworkOperation turns it back on only when a network is present.
        swipe_refresh_layout.post(new Runnable() {
                                      @Override
                                      public void run() {
                                          swipe_refresh_layout.setRefreshing(false);
                                          doPostNetworkOperation();
                                      }
                                  }
        );
        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue,
                R.color.blue);

        // The zero-delay Handler queues the reload behind the current message instead of running
        // it inside the refresh callback.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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

    private void setToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            toolbar.setTitle("Advertisements");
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

    /**
     * Any active network counts as connected; this does not check that the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Full reload: the counter goes back to -1, so the first request sends page "-1". The reply
     * builds a new adapter, so pages appended to the old one are no longer shown.
     */
    private void doPostNetworkOperation() {
        lastProductId = -1;
        if (!isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        } else {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            try {
                // The string concatenation sends the page as text, for example "-1".
                registrationObject.put("page", "" + lastProductId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = AppConstants.FETCH_ADVERTISEMENTS;
            Log.e("url main", "" + url);
            Log.e("page id", "" + lastProductId);
            // call() sends the body to the URL; the reply text arrives in response or, on failure,
            // in error.
            new PostServiceCall(url, registrationObject) {
                @Override
                public void response(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);
                    Gson gson = new GsonBuilder().create();
                    // Gson maps the JSON onto AdvertisementListModel, whose
                    // advertisementDetailModelArrayList supplies the rows.
                    advertisementListModel = gson.fromJson(response, AdvertisementListModel.class);

                    advertisementDetailModels = advertisementListModel.advertisementDetailModelArrayList;

                    customAdapter = new CustomAdapter(AdvertisementActivity.this, advertisementDetailModels);
                    recyclerViewAds.setAdapter(customAdapter);
                    Log.e("size", "" + advertisementDetailModels.size());

                }

                @Override
                public void error(String response) {

                    // On failure only the spinner is stopped; whatever adapter is already set
                    // stays in place.
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + response);
                }
            }.call();
        }
    }

    /**
     * Keeps the very list passed in, not a copy, and later pages are appended to it in place, so
     * getItemCount grows with each page.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {


        Context context;

        ArrayList<AdvertisementDetailModel> advertisementList;

        public CustomAdapter(Context activity, ArrayList<AdvertisementDetailModel> advertisementList) {
            this.context = activity;
            this.advertisementList = advertisementList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the layout params resolve.
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.custom_advertisement_list_item, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // The four text fields are copied straight from the model at this position.
            holder.txtCompanyName.setText(advertisementList.get(position).ad_name);
            holder.txtMobile.setText(advertisementList.get(position).mobile);
            holder.txtTitle.setText(advertisementList.get(position).short_description);
            holder.txtDescription.setText(advertisementList.get(position).long_description);

            // Progressive rendering lets partial scans show while the logo downloads.
            ImageRequest request1 = ImageRequestBuilder.newBuilderWithSource(Uri
                    .parse(advertisementList.get(position).logo))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // setOldController hands Fresco the recycled row's previous controller, so it can be
            // reused instead of always building a new one.
            PipelineDraweeControllerBuilder controller1 = (PipelineDraweeControllerBuilder)
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request1)
                            .setControllerListener(new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id,
                                                            @Nullable ImageInfo imageInfo,
                                                            @Nullable Animatable anim) {
                                    if (imageInfo == null) {
                                        return;
                                    }
                                    imageInfo.getQualityInfo();
                                }

                                @Override
                                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                    if (imageInfo == null) {
                                        return;
                                    }

                                    imageInfo.getQualityInfo();

                                }
                            })
                            .setOldController(holder.imgCompanyLogo.getController());
            AbstractDraweeController build = controller1.build();
            holder.imgCompanyLogo.setController(build);

            // The large image uses the same pattern, but its listener also resizes the view to the
            // image's own shape.
            ImageRequest request2 = ImageRequestBuilder.newBuilderWithSource(Uri
                    .parse(advertisementList.get(position).large))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            PipelineDraweeControllerBuilder controller2 = (PipelineDraweeControllerBuilder)
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request2)
                            .setControllerListener(new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id,
                                                            @Nullable ImageInfo imageInfo,
                                                            @Nullable Animatable anim) {
                                    if (imageInfo == null) {
                                        return;
                                    }
                                    // The float cast avoids integer division: an 800 by 600 image
                                    // gives a ratio of 1.333 instead of 1.
                                    holder.imgAdvertisement.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                                    imageInfo.getQualityInfo();
                                }

                                @Override
                                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                    if (imageInfo == null) {
                                        return;
                                    }
                                    // Intermediate progressive frames adjust the ratio too, so the
                                    // view takes its shape before the final image arrives.
                                    holder.imgAdvertisement.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                                    imageInfo.getQualityInfo();
                                }
                            })
                            .setOldController(holder.imgAdvertisement.getController());
            AbstractDraweeController build2 = controller2.build();
            holder.imgAdvertisement.setController(build2);

            // A new progress drawable is built on every bind and shown in the large image while it
            // loads; the colour comes from colorPrimary and the bar width is 10.
            CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
            circleProgressBarDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            circleProgressBarDrawable.setBarWidth(10);
            holder.imgAdvertisement.getHierarchy()
                    .setProgressBarImage(circleProgressBarDrawable);


            holder.imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dials the number as shown in the row. ACTION_CALL places the call directly
                    // and needs the CALL_PHONE permission, so it is asked for first.
                    if (ActivityCompat.checkSelfPermission(AdvertisementActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1. This tap ends after asking, so dialing happens only on a
                        // later tap once the permission is granted.
                        ActivityCompat.requestPermissions(AdvertisementActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return;
                    }
                    // The number is read from the bound TextView, which holds this row's mobile
                    // value.
                    String number = holder.txtMobile.getText().toString();
                    Intent i = new Intent(Intent.ACTION_CALL);
                    i.setData(Uri.parse("tel:" + number));
                    startActivity(i);
                }
            });

            // Opening the detail screen stores the whole grown list, inside the latest response
            // model, through PrefUtils. Only the row position goes in the Intent, and it indexes
            // into that stored list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    advertisementListModel.advertisementDetailModelArrayList = advertisementList;
                    PrefUtils.setAdvertisementList(advertisementListModel, AdvertisementActivity.this);
                    Intent intent = new Intent(AdvertisementActivity.this, AdvertisementDetailPageActivity.class);
                    // The position is the value captured when this row was bound.
                    intent.putExtra("position", position);
                    startActivity(intent);

                }
            });
            // Load the next page when the list nears its end
            if (!isServiceCalled && !(lastProductId == advertisementListModel.total)) {
                // With 10 rows, binding position 8 or 7 starts a fetch, and isServiceCalled keeps
                // the second of these from firing again. Paging stops once lastProductId equals
                // the latest response's total.
                if ((position == (advertisementList.size() - 2)) ||
                        (position == (advertisementList.size() - 3))) {
                    isServiceCalled = true;
                    // After a reload the counter goes from -1 to 0, then 1, and so on with each
                    // page.
                    lastProductId++;
                    try {
                        registrationObject = new JSONObject();
                        registrationObject.put("page", "" + lastProductId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String url = AppConstants.FETCH_ADVERTISEMENTS;
                    Log.e("url main iii", "" + url);
                    Log.e("page id iii", "" + lastProductId);

                    new PostServiceCall(url, registrationObject) {
                        @Override
                        public void response(String response) {
                            Log.e("response", "" + response);

                            Gson gson = new GsonBuilder().create();
                            // advertisementListModel is replaced by this page's model, so the next
                            // total check and the detail-screen save both use it.
                            advertisementListModel = gson.fromJson(response, AdvertisementListModel.class);

                            advertisementDetailModels = advertisementListModel.advertisementDetailModelArrayList;

                            // The new rows are appended to the adapter's list in place and every
                            // row is redrawn. isServiceCalled is cleared only afterwards, so binds
                            // during the request cannot start another one.
                            advertisementList.addAll(advertisementListModel.advertisementDetailModelArrayList);
                            notifyDataSetChanged();
                            isServiceCalled = false;
                        }

                        @Override
                        public void error(String response) {
                            Log.e(" response error...", "" + response);
                            // Rolling the counter back makes the next trigger ask for the same
                            // page again instead of skipping it.
                            lastProductId = lastProductId - 1;
                            isServiceCalled = false;
                        }
                    }.call();
                }
            }

        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it includes every page appended since the adapter was
            // created.
            return advertisementList.size();
        }

        /**
         * Looks up each row's views once, when the row is inflated, so binding can reuse them
         * without searching the layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtCompanyName, txtMobile, txtTitle, txtDescription;
            SimpleDraweeView imgCompanyLogo, imgAdvertisement;
            ImageView imgPhone;


            public MyViewHolder(View itemView) {
                super(itemView);

                txtCompanyName = itemView.findViewById(R.id.txtCompanyName);
                txtMobile = itemView.findViewById(R.id.txtMobile);
                txtTitle = itemView.findViewById(R.id.txtTitle);
                txtDescription = itemView.findViewById(R.id.txtDescription);
                imgCompanyLogo = itemView.findViewById(R.id.imgCompanyLogo);
                imgAdvertisement = itemView.findViewById(R.id.imgAdvertisement);
                imgPhone = itemView.findViewById(R.id.imgPhone);


            }
        }


    }


}
