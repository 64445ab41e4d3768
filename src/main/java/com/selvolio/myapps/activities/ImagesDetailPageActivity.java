/*
 * Shows a three-column grid of images fetched page by page from FETCH_IMAGES for the folder_id
 * passed in the launching intent, and opens a tapped image in FullScreenImageDetailActivity.
 * doPostNetworkOperation loads the first page with the page counter at -1 and installs a fresh
 * CustomAdapter. onBindViewHolder loads each image through Fresco and requests the next page when
 * a row near the end is bound. The fields lastProductId, isServiceCalled, newsDetailListModel and
 * customAdapter are shared by these paths, and comparing customAdapter with the adapter that
 * issued a page request lets responses from before a refresh be ignored. The activity also sets
 * its own enter and exit transitions.
 */
package com.selvolio.myapps.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.common_activities.FullScreenImageDetailActivity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.model.NewsDetailListModel;
import com.selvolio.myapps.model.NewsDetailModel;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagesDetailPageActivity extends AppCompatActivity {

    private SwipeRefreshLayout swipe_refresh_layout;
    RecyclerView recyclerViewNews;
    CustomAdapter customAdapter;
    JSONObject registrationObject;
    private ArrayList<NewsDetailModel> newsDetailModels;
    NewsDetailListModel newsDetailListModel;
    /**
     * True from the moment a next-page request is sent until its response, or the next first-page
     * response, clears it; while it is set no other page is requested.
     */
    private boolean isServiceCalled = false;
    View footerView;
    /**
     * Page counter sent as "page". It starts at -1 for each first load, is raised before every
     * next-page request and is lowered on a failed one; paging stops once it equals
     * newsDetailListModel.total.
     */
    int lastProductId = -1;
    /**
     * Decides which image size is handed to the full-screen view: large on tablets, med otherwise.
     */
    private boolean isTablet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_detail_page);
        // Applies this activity's enter transition right after its content is set.
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        try {
            // If the isTablet resource cannot be found the exception is only logged and isTablet
            // stays false, so taps pass the med URL.
            isTablet = getResources().getBoolean(R.bool.isTablet);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        recyclerViewNews = findViewById(R.id.recyclerViewNews);
        recyclerViewNews.setHasFixedSize(true);
        recyclerViewNews.setItemAnimator(new DefaultItemAnimator());
        // Three columns per row; the page trigger below counts positions in items, not rows.
        final GridLayoutManager layoutManager = new GridLayoutManager(ImagesDetailPageActivity.this, 3);
        recyclerViewNews.setLayoutManager(layoutManager);
        recyclerViewNews.setItemAnimator(new DefaultItemAnimator());
        recyclerViewNews.addItemDecoration(new ImagesDetailPageActivity.SpacesItemDecoration());
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        // Starts the first load from the refresh layout's message queue, once onCreate has
        // returned and the view is attached.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();
            }
        });
        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The zero delay still defers the reload to a later turn of the main looper, after
                // onRefresh returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refresh_layout.setRefreshing(true);
                        doPostNetworkOperation();
                    }
                }, 0);
            }
        });
        setToolbar();
    }
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Images Details");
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
        return cm.getActiveNetworkInfo() != null;
    }

    private void doPostNetworkOperation() {
        // Resetting the counter first makes every refresh restart paging, with page -1 sent for
        // the first request.
        lastProductId = -1;

        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);
            registrationObject = new JSONObject();
            try {
                registrationObject.put("page", "" + lastProductId);
                registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String url;
            url = AppConstants.FETCH_IMAGES;
            Log.e("url main", AppConstants.FETCH_IMAGES);
            Log.e("page id", "" + lastProductId);
            PostServiceCall postServiceCall = new PostServiceCall(url, registrationObject) {
                @Override
                public void response(String response) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);
                    newsDetailListModel = new GsonBuilder().create().fromJson(response, NewsDetailListModel.class);
                    newsDetailModels = newsDetailListModel.newsDetailModelArrayList;
                    // Clearing the flag here also releases a next-page request that was still
                    // pending when the refresh began, because stale page responses below return
                    // without clearing it.
                    isServiceCalled = false;
                    // The new adapter replaces the previous one, which is what makes that
                    // adapter's pending page callbacks recognise themselves as stale.
                    customAdapter = new ImagesDetailPageActivity.CustomAdapter(ImagesDetailPageActivity.this, newsDetailModels);
                    recyclerViewNews.setAdapter(customAdapter);

                }

                @Override
                public void error(String error) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + error);
                }
            };
            postServiceCall.call();
        } else {
            // Clears the spinner that a pull-to-refresh may have turned on, since no request is
            // sent.
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(ImagesDetailPageActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the given id to LIKES_NEWS and only logs the response or the error; no list state
     * changes.
     */
    private void doPostNetworkOperationLike(String id, final int position) {
        if (isNetworkConnected()) {
            JSONObject registrationObject = new JSONObject();
            try {
                // String concatenation sends a null id as the text "null".
                registrationObject.put("id", "" + id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("registrationObject", "" + registrationObject);

            final String url;
            url = AppConstants.LIKES_NEWS;
            PostServiceCall postServiceCall = new PostServiceCall(url, registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("response like", "" + response);
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            };
            postServiceCall.call();
        } else {
            Toast.makeText(ImagesDetailPageActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adapter over a list that later pages are appended to in place; every bind also decides
     * whether to fetch the next page.
     */
    public class CustomAdapter extends RecyclerView.Adapter<ImagesDetailPageActivity.CustomAdapter.MyViewHolder> {

        Context context;
        ArrayList<NewsDetailModel> newsList;

        public CustomAdapter(Context context, ArrayList<NewsDetailModel> newsList) {
            this.context = context;
            this.newsList = newsList;
        }

        @Override
        public ImagesDetailPageActivity.CustomAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.images_detailpage_list_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomAdapter.MyViewHolder holder, final int position) {

            // Rows always display the large URL, whatever the device; only the tap handler chooses
            // between large and med.
            Uri uri = Uri.parse(newsList.get(position).large);
            // Progressive rendering lets progressive JPEGs show at rising quality while their
            // bytes arrive.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // setOldController lets Fresco reuse the recycled holder's controller instead of
            // attaching a new one on every bind.
            AbstractDraweeController controller = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(
                                String id,
                                @Nullable ImageInfo imageInfo,
                                @Nullable Animatable animatable) {
                            // Both callbacks return early when no image info is delivered and
                            // otherwise only read its quality info, which nothing else uses.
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
                    })
                    .setOldController(holder.imgItem.getController())
                    .build();
            holder.imgItem.setController(controller);

            // The listener captures the position at bind time and sends it along with the URL
            // chosen by isTablet.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ImagesDetailPageActivity.this, FullScreenImageDetailActivity.class);
                    intent.putExtra("position", position);
                    if(isTablet) {
                        intent.putExtra("url", newsList.get(position).large);
                    }else{
                        intent.putExtra("url", newsList.get(position).med);
                    }
                    startActivity(intent);
                }
            });

            // Load the next page when the list is scrolled near its end
            if (!isServiceCalled) {
                // Fires when the third- or second-to-last item is bound. With 12 images, binding
                // position 9 or 10 with the counter at -1 raises it to 0 and requests page "0";
                // this repeats until the counter equals the total of the latest response.
                if ((lastProductId != newsDetailListModel.total) && (position == newsList.size() - 2 || position == newsList.size() - 3)) {
                    // The flag is raised before the request, so binding position 10 right after
                    // position 9 sends no second request.
                    isServiceCalled = true;
                    lastProductId = lastProductId + 1;

                    final String _url;
                    _url = AppConstants.FETCH_IMAGES;
                    try {
                        registrationObject = new JSONObject();
                        registrationObject.put("page", "" + lastProductId);
                        registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("url main iii", AppConstants.FETCH_IMAGES);
                    Log.e("page id iii", "" + lastProductId);
                    PostServiceCall postServiceCall = new PostServiceCall(_url, registrationObject) {
                        @Override
                        public void response(String response) {
                            Log.e("response", "" + response);
                            // A refresh has installed another adapter since this request was sent.
                            // The page is dropped without clearing the flag; the new listing's
                            // first-page response clears it instead.
                            if (customAdapter != CustomAdapter.this) {
                                return;
                            }
                            // Replacing newsDetailListModel means the stop check now uses the
                            // total from this page's response.
                            newsDetailListModel = new GsonBuilder().create().fromJson(response, NewsDetailListModel.class);
                            newsDetailModels = newsDetailListModel.newsDetailModelArrayList;

                            // Appends to the list the adapter displays, then redraws so that the
                            // new images get bound.
                            newsList.addAll(newsDetailListModel.newsDetailModelArrayList);
                            notifyDataSetChanged();
                            isServiceCalled = false;
                        }

                        @Override
                        public void error(String error) {
                            Log.e(" response error...", "" + error);
                            // Only the current adapter rolls back the counter and clears the flag,
                            // so the failed page is retried on a later bind near the end. For a
                            // stale adapter both values belong to the new listing and are left to
                            // it.
                            if (customAdapter == CustomAdapter.this) {
                                lastProductId = lastProductId - 1;
                                isServiceCalled = false;
                            }
                        }
                    };
                    postServiceCall.call();
                }
            }

            // Any exception thrown while toggling the footer is caught and logged, so binding
            // carries on.
            try {
                if (newsList.size() == 0) {
                    footerView.setVisibility(View.GONE);
                }
                if (lastProductId != newsDetailListModel.total) {

                    if (newsList.size() == 0) {
                        footerView.setVisibility(View.GONE);
                    }else{
                        footerView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return newsList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            SimpleDraweeView imgItem;

            public MyViewHolder(View itemView) {
                super(itemView);

                // Looks up the Fresco view once per holder, so binds only swap its controller.
                imgItem = (SimpleDraweeView) itemView.findViewById(R.id.imgItem);
            }
        }
    }

    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Converts 2dp to pixels for the screen density and truncates to int; at density 2.0 this
         * gives 4 px.
         */
        private int space = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2,
                getResources().getDisplayMetrics()
        );
        public SpacesItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // The first item gets zero offsets and the last item gets 2dp of bottom space. With a
            // single item the second check wins and the bottom space remains, while the other
            // items keep RecyclerView's zero offsets.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
                outRect.bottom = 0;
            }

            if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                outRect.bottom = space;
                outRect.top = 0;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies this activity's exit transition when it is paused, mirroring the pair set in
        // onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
