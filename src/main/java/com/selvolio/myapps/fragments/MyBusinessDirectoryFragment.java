/*
 * Shows the signed-in user's own business directory entry and lets them add or edit it.
 * doPostNetworkOperation posts the stored user id, blocks the screen with a progress dialog, and
 * its response callback fills the image and text views from the first returned entry. It runs when
 * the view is created and again on every resume. The shared list field feeds both the display and
 * the floating button. The button chooses between an "add" and an "edit" launch of the editor by
 * whether the name view is empty, which the response sets.
 */
package com.selvolio.myapps.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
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
import com.selvolio.myapps.activities.dashboard.activities.AddBusinessDirectoryActivity;
import com.selvolio.myapps.custom.CircleProgressBarDrawable;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.BusinessDirectoryDetailModel;
import com.selvolio.myapps.model.BusinessDirectoryResponce;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBusinessDirectoryFragment extends Fragment {

    FloatingActionButton fab;
    ProgressDialog progressDialog;

    /**
     * Mirrors only the latest response: each response clears and refills it, and only index 0 is
     * ever shown or passed on to other screens.
     */
    ArrayList<BusinessDirectoryDetailModel> businessDirectoryDetailModels = new ArrayList<>();
    SimpleDraweeView imgCompany;
    TextView tvName, tvAboutCompany, tvProfession, tvAddress, tvArea, tvCity, tvState, tvPincode, tvMobile, tvEmail, tvWebsite;

    @Override
    public void onDestroy() {
        // The dialog is null until a request has started with a network present, and it may
        // already be dismissed by a callback, so both checks are needed before dismissing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_business_directory, container, false);
        fab = view.findViewById(R.id.fab);
        imgCompany = (SimpleDraweeView) view.findViewById(R.id.imgCompany);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvAboutCompany = (TextView) view.findViewById(R.id.tvAboutCompany);
        tvProfession = (TextView) view.findViewById(R.id.tvProfession);
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        tvArea = (TextView) view.findViewById(R.id.tvArea);
        tvCity = (TextView) view.findViewById(R.id.tvCity);
        tvState = (TextView) view.findViewById(R.id.tvState);
        tvPincode = (TextView) view.findViewById(R.id.tvPincode);
        tvMobile = (TextView) view.findViewById(R.id.tvMobile);
        tvEmail = (TextView) view.findViewById(R.id.tvEmail);
        tvWebsite = (TextView) view.findViewById(R.id.tvWebsite);

        doPostNetworkOperation();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name means no entry is known, for example after a response with no
                // entries cleared it, so the editor opens in "add" mode. Otherwise every field of
                // the first entry goes to the editor as an extra, keyed by the names the editor
                // reads.
                if (tvName.getText().toString().length() == 0) {
                    Intent intent = new Intent(getActivity(), AddBusinessDirectoryActivity.class);
                    intent.putExtra("type", "add");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), AddBusinessDirectoryActivity.class);
                    intent.putExtra("type", "edit");
                    intent.putExtra("id", businessDirectoryDetailModels.get(0).id);
                    intent.putExtra("name", businessDirectoryDetailModels.get(0).company_name);
                    intent.putExtra("about_company", businessDirectoryDetailModels.get(0).about_company);
                    intent.putExtra("profession", businessDirectoryDetailModels.get(0).profession);
                    intent.putExtra("address", businessDirectoryDetailModels.get(0).address);
                    intent.putExtra("area", businessDirectoryDetailModels.get(0).area);
                    intent.putExtra("city", businessDirectoryDetailModels.get(0).city);
                    intent.putExtra("state", businessDirectoryDetailModels.get(0).state);
                    intent.putExtra("pincode", businessDirectoryDetailModels.get(0).pincode);
                    intent.putExtra("email", businessDirectoryDetailModels.get(0).email);
                    intent.putExtra("website", businessDirectoryDetailModels.get(0).website);
                    intent.putExtra("image", businessDirectoryDetailModels.get(0).image);
                    intent.putExtra("show_mobile", businessDirectoryDetailModels.get(0).show_mobile);
                    intent.putExtra("mobile", businessDirectoryDetailModels.get(0).mobile);
                    startActivity(intent);
                }

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here means that returning from the editor or the full-screen image shows the
        // server's current entry, not the values loaded earlier.
        doPostNetworkOperation();
    }


    /**
     * Counts any active network as connected without checking whether it is actually connected; it
     * returns false only when the system reports no active network at all.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    private void doPostNetworkOperation() {

        if (isNetworkConnected()) {
            JSONObject postObject = new JSONObject();
            // A fresh non-cancelable dialog is created per request, so the user cannot interact
            // until response or error dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Submitting.....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                // If building the body fails, the exception is only logged and the request still
                // goes out with whatever the object holds.
                postObject.put("user_id", PrefUtils.getUser(getActivity()).user_id);
                Log.e("request", postObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The anonymous subclass supplies the two callbacks; response gets the raw body string
            // and error gets the failure text.
            PostServiceCall call = new PostServiceCall(AppConstants.FETCH_MY_BUSINESS_DIRECTORY, postObject) {
                @Override
                public void response(String result) {
                    progressDialog.dismiss();
                    Log.e("response", "" + result);
                    // Gson maps the JSON body onto the response model, whose list field supplies
                    // the entries copied below.
                    BusinessDirectoryResponce businessDirectoryModelResponse = new GsonBuilder().create().fromJson(result, BusinessDirectoryResponce.class);
                    businessDirectoryDetailModels.clear();
                    businessDirectoryDetailModels.addAll(businessDirectoryModelResponse.businessDirectoryDetailModels);
                    // No entry: empty the name so the button opens the "add" screen, and drop
                    // the image click that reads the first entry
                    if (businessDirectoryDetailModels.isEmpty()) {
                        tvName.setText("");
                        imgCompany.setOnClickListener(null);
                        return;
                    }

                    // Progressive rendering lets partial scans of a progressive JPEG appear before
                    // the full image arrives; the URL is the first entry's image field.
                    ImageRequest request = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(businessDirectoryDetailModels.get(0).image))
                            .setProgressiveRenderingEnabled(true)
                            .build();

                    // Passing the old controller lets Fresco reuse it when the view is refreshed
                    // on each resume instead of building one from scratch.
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setControllerListener(new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet
                                        (String id, ImageInfo imageInfo, Animatable anim) {
                                    if (imageInfo == null) {
                                        return;
                                    }
                                    // Sizes the view to the decoded image: an 800x400 image gives
                                    // 2.0, so the view's height becomes half its width.
                                    imgCompany.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                                    QualityInfo qualityInfo = imageInfo.getQualityInfo();


                                }

                                @Override
                                public void onIntermediateImageSet
                                        (String id, ImageInfo imageInfo) {
                                    if (imageInfo == null) {
                                        return;
                                    }
                                    // Applying the same ratio on intermediate images sizes the
                                    // view from the first progressive scan rather than waiting for
                                    // the final one.
                                    imgCompany.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                                    QualityInfo qualityInfo = imageInfo.getQualityInfo();

                                }
                            })
                            .setOldController(imgCompany.getController())
                            .build();
                    imgCompany.setController(controller);
                    // Shows a circular progress bar in the primary color, 10 wide, while the image
                    // loads.
                    CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
                    circleProgressBarDrawable.setColor(getResources().getColor(R.color.colorPrimary));
                    circleProgressBarDrawable.setBarWidth(10);
                    imgCompany.getHierarchy().setProgressBarImage(circleProgressBarDrawable);

                    // These texts also drive the floating button: a non-empty company name
                    // switches it to edit mode.
                    tvName.setText(businessDirectoryDetailModels.get(0).company_name);
                    tvAboutCompany.setText(businessDirectoryDetailModels.get(0).about_company);
                    tvProfession.setText(businessDirectoryDetailModels.get(0).profession);
                    tvAddress.setText(businessDirectoryDetailModels.get(0).address);
                    tvArea.setText(businessDirectoryDetailModels.get(0).area);
                    tvCity.setText(businessDirectoryDetailModels.get(0).city);
                    tvState.setText(businessDirectoryDetailModels.get(0).state);
                    tvPincode.setText(businessDirectoryDetailModels.get(0).pincode);
                    tvMobile.setText(businessDirectoryDetailModels.get(0).mobile);
                    tvEmail.setText(businessDirectoryDetailModels.get(0).email);
                    tvWebsite.setText(businessDirectoryDetailModels.get(0).website);

                    // The click handler reads the list at click time, so it opens whatever image
                    // the latest response stored at index 0.
                    imgCompany.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), FullScreenImageDetailActivity.class);
                            intent.putExtra("url", businessDirectoryDetailModels.get(0).image);
                            startActivity(intent);
                        }
                    });
                    Log.e("area", businessDirectoryDetailModels.get(0).area);
                    Log.e("city", businessDirectoryDetailModels.get(0).city);
                    Log.e("state", businessDirectoryDetailModels.get(0).state);
                    Log.e("pincode", businessDirectoryDetailModels.get(0).pincode);
                    Log.e("email", businessDirectoryDetailModels.get(0).email);
                    Log.e("website", businessDirectoryDetailModels.get(0).website);
                    Log.e("mobile", businessDirectoryDetailModels.get(0).mobile);

                }

                @Override
                public void error(String result) {
                    // On failure only the dialog is closed; the views and list keep the values
                    // from the previous successful response.
                    progressDialog.dismiss();
                    Log.e(" response error...", "" + result);

                }


            };
            call.call();


        } else {
            // No dialog is created on this path, so onDestroy's null check also covers a fragment
            // that never had a network.
            Toast.makeText(getActivity(), "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();

        }
    }

}
