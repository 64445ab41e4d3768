/*
 * Shows the signed-in user's business directory as a refreshable list with banner and interstitial
 * ads. onCreateView inflates the layout, starts the ads when a network is present and finds the
 * views. onResume posts the first fetch and installs the pull-to-refresh listener.
 * doPostNetworkOperation posts the stored user_id, parses the reply with Gson into the shared list
 * and attaches a new CustomAdapter over it. On tap, the adapter opens
 * BusinessDirectoryDetailsActivity with that entry's fields as extras.
 */
package com.selvolio.myapps.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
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
import com.selvolio.myapps.activities.BusinessDirectoryDetailsActivity;
import com.selvolio.myapps.custom.CircleProgressBarDrawable;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.BusinessDirectoryDetailModel;
import com.selvolio.myapps.model.BusinessDirectoryResponce;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessDirectoryFragment extends Fragment {

    RecyclerView rvBusiness;
    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * The adapter and the click handlers read this one list instance. It is cleared and refilled
     * on each successful response, so every fetch replaces the previous contents.
     */
    ArrayList<BusinessDirectoryDetailModel> businessDirectoryDetailModels = new ArrayList<BusinessDirectoryDetailModel>();

    /**
     * Every fetch goes through here. When no active network exists it only stops the spinner and
     * shows a toast, and no request is made.
     */
    private void doPostNetworkOperation() {

        if (isNetworkConnected()) {

            swipe_refresh_layout.setRefreshing(true);

            JSONObject requestObject = new JSONObject();
            try {
                // Needs a stored user, since getUser's result is dereferenced directly. A
                // JSONException is only printed, and the request then goes out without user_id.
                requestObject.put("user_id", PrefUtils.getUser(getActivity()).user_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("requestObject", requestObject.toString());

            // The anonymous subclass supplies both handlers. call() is invoked directly, which
            // queues the request just as start() would.
            new PostServiceCall(AppConstants.FETCH_BUSINESS_DIRECTORY, requestObject) {

                @Override
                public void response(String responseStr) {
                    swipe_refresh_layout.setRefreshing(false);

                    Log.e("response", "" + responseStr);

                    // The layout manager is reset on every response. A GridLayoutManager with span
                    // 1 lays the entries out in a single column.
                    rvBusiness.setHasFixedSize(true);
                    rvBusiness.setItemAnimator(new DefaultItemAnimator());
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
                    rvBusiness.setLayoutManager(manager);

                    Gson gson = new GsonBuilder().create();
                    BusinessDirectoryResponce businessDirectoryResponce = gson.fromJson(responseStr, BusinessDirectoryResponce.class);

                    // Clearing before addAll makes a refresh replace the list rather than append
                    // to it, for example 5 old entries plus 5 new ones gives 5, not 10.
                    businessDirectoryDetailModels.clear();

                    businessDirectoryDetailModels.addAll(businessDirectoryResponce.businessDirectoryDetailModels);

                    // A new adapter is attached each time; it wraps the same list field rather
                    // than a copy.
                    CustomAdapter adapter = new CustomAdapter(getActivity(), businessDirectoryDetailModels);
                    rvBusiness.setAdapter(adapter);

                }

                @Override
                public void error(String responseStr) {
                    // On failure only the spinner stops and the error is logged, so the list keeps
                    // whatever the last successful fetch loaded.
                    swipe_refresh_layout.setRefreshing(false);

                    Log.e(" response error...", "" + responseStr);
                }
            }.call();

        } else {
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(getActivity(), "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts any active network as connected; isInternetAvailable below also requires
     * isConnectedOrConnecting, so the two checks can disagree.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }


    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return (info != null && info.isConnectedOrConnecting());
    }

    public BusinessDirectoryFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a new interstitial on each call and shows it as soon as onAdLoaded fires; when
     * offline nothing is requested.
     */
    private void callInterstialAd() {
        if (isInternetAvailable()) {
            final InterstitialAd mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen_ad));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialAd.show();
                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_business_directory, container, false);

        // The banner loads only when a network is available; otherwise it is hidden so no empty ad
        // space remains.
        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        if (isInternetAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        callInterstialAd();

        // onResume uses these views, which works only because onCreateView has already run by
        // then.
        rvBusiness = (RecyclerView) v.findViewById(R.id.rvBusiness);
        swipe_refresh_layout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // post() defers the first fetch until the layout's queue runs, after the view is attached.
        // The spinner is switched off and doPostNetworkOperation turns it on again if a network is
        // found.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();
            }
        });

        // The colour scheme and listener are set again on every resume, and each call replaces the
        // previous listener.
        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still runs the fetch on a later pass of the main thread's loop,
                // after onRefresh has returned.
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
     * Binds each directory entry to a card and opens its detail screen on tap; folderlist is the
     * fragment's shared list, not a copy.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

        Context context;
        private ArrayList<BusinessDirectoryDetailModel> folderlist;

        public CustomAdapter(Context context, ArrayList<BusinessDirectoryDetailModel> folderlist) {
            this.context = context;
            this.folderlist = folderlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.business_directory_list_item, parent, false);

            MyViewHolder myViewHolder = new MyViewHolder(view);

            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.txtCompanyName.setText(folderlist.get(position).company_name);
            holder.txtProfession.setText(folderlist.get(position).profession);
            // Joins five fields with ", ", giving for example "12 Main St, North, 400001, Pune,
            // MH". A null field appears as the text "null" through Java string concatenation.
            holder.txtAddress.setText(folderlist.get(position).address + ", " +
                    folderlist.get(position).area + ", " +
                    folderlist.get(position).pincode + ", " +
                    folderlist.get(position).city + ", " +
                    folderlist.get(position).state);

            String imageUrl = folderlist.get(position).image;
            // A null image url becomes Uri.EMPTY, so the builder always receives a Uri.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUrl == null ? Uri.EMPTY : Uri.parse(imageUrl))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest);

            // Passing the holder's current controller lets Fresco reuse it when the view is
            // recycled. The listener sets the view's aspect ratio from the decoded size; for
            // example, an 800x400 image gives 2.0.
            AbstractDraweeController draweeController = controller
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {

                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            imageInfo.getQualityInfo();

                            int width = imageInfo.getWidth();
                            int height = imageInfo.getHeight();
                            holder.imgCompany.setAspectRatio((float) width / height);
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            // Intermediate images from progressive rendering resize the view the
                            // same way, so the card shape is set before the final image arrives.
                            if (imageInfo == null) {
                                return;
                            }
                            imageInfo.getQualityInfo();

                            int width = imageInfo.getWidth();
                            int height = imageInfo.getHeight();
                            holder.imgCompany.setAspectRatio((float) width / height);
                        }

                    })
                    .setOldController(holder.imgCompany.getController())
                    .build();
            holder.imgCompany.setController(draweeController);

            // A new circular progress drawable is created on each bind, with a bar width of 10 in
            // the primary colour.
            CircleProgressBarDrawable mCircleProgressBarDrawable = new CircleProgressBarDrawable();
            mCircleProgressBarDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            mCircleProgressBarDrawable.setBarWidth(10);
            holder.imgCompany.getHierarchy().setProgressBarImage(mCircleProgressBarDrawable);


            // The click handler reads businessDirectoryDetailModels at the position captured
            // during this bind, which is the same list the adapter displays.
            holder.cvBusiness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), BusinessDirectoryDetailsActivity.class);
                    // The detail screen receives "type" set to "edit" along with each field of the
                    // entry as a separate string extra.
                    i.putExtra("type", "edit");
                    i.putExtra("id", businessDirectoryDetailModels.get(position).id);
                    i.putExtra("name", businessDirectoryDetailModels.get(position).company_name);
                    i.putExtra("about_company", businessDirectoryDetailModels.get(position).about_company);
                    i.putExtra("profession", businessDirectoryDetailModels.get(position).profession);
                    i.putExtra("address", businessDirectoryDetailModels.get(position).address);
                    i.putExtra("area", businessDirectoryDetailModels.get(position).area);
                    i.putExtra("city", businessDirectoryDetailModels.get(position).city);
                    i.putExtra("state", businessDirectoryDetailModels.get(position).state);
                    i.putExtra("pincode", businessDirectoryDetailModels.get(position).pincode);
                    i.putExtra("email", businessDirectoryDetailModels.get(position).email);
                    i.putExtra("website", businessDirectoryDetailModels.get(position).website);
                    i.putExtra("image", businessDirectoryDetailModels.get(position).image);
                    i.putExtra("show_mobile", businessDirectoryDetailModels.get(position).show_mobile);
                    i.putExtra("mobile", businessDirectoryDetailModels.get(position).mobile);

                    startActivity(i);
                }
            });
        }


        @Override
        public int getItemCount() {
            // The count tracks the shared list, so it changes as soon as that list is cleared or
            // refilled.
            return folderlist.size();
        }


        /**
         * Caches the card's views once per inflated item, so that bind does not repeat the
         * findViewById lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtCompanyName, txtProfession, txtAddress;
            SimpleDraweeView imgCompany;
            CardView cvBusiness;


            public MyViewHolder(View itemView) {
                super(itemView);
                txtCompanyName = (TextView) itemView.findViewById(R.id.txtCompanyName);
                txtProfession = (TextView) itemView.findViewById(R.id.txtProfession);
                txtAddress = (TextView) itemView.findViewById(R.id.txtAddress);
                imgCompany = (SimpleDraweeView) itemView.findViewById(R.id.imgCompany);
                cvBusiness = (CardView) itemView.findViewById(R.id.cvBusiness);
            }
        }


    }
}
