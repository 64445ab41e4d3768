/*
 * Shows one advertisement from the list saved through PrefUtils, picked by the "position" intent
 * extra. It fills the text fields, loads the banner and logo with Fresco, and wires the call,
 * mail, website and store buttons to outside apps. Any failure while loading the list leaves it
 * empty, and the try blocks around indexed reads then leave the views at their layout defaults and
 * hide both store icons. The collapsing toolbar shows the ad name only while fully collapsed. Both
 * the toolbar's up button and back open MainActivity when the page was started with
 * from_notification set.
 */
package com.selvolio.myapps.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.palette.graphics.Palette;

import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.AdvertisementDetailModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

public class AdvertisementDetailPageActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView  txtCompanyShortDescription, txtCompLongDescription, txtPersonName,txtPersonMobile,txtPersonEmail,txtCompanyWeb,
            txtCompAddress,txtPersonMobile2;
    /**
     * Loaded once in onCreate, and replaced by an empty list if reading the saved list throws.
     */
    private ArrayList<AdvertisementDetailModel> advertisementDetailModels;
    private boolean isTablet;
    /**
     * Index into advertisementDetailModels. It is read once in onCreate and used by every field,
     * store link and the collapsed title.
     */
    private int selectedPosition;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Holds an attribute resource ID, not a resolved colour value.
     */
    int mutedColor = R.attr.colorPrimary;
    private LinearLayout llCall,llMail, llWebUrl;

    SimpleDraweeView imgCompanyLogo, imgAdvertisement;
    FloatingActionButton fabCall;

    ImageView google_store, apple_store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_detail_page);


        try {
            // Stays false if the bool resource cannot be found.
            isTablet = getResources().getBoolean(R.bool.isTablet);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Defaults to 0, the first advertisement, when the extra is absent.
        selectedPosition = getIntent().getIntExtra("position",0);
        Log.e("selected item position",""+selectedPosition);

        try {
            // Any exception, such as nothing having been saved yet, falls back to an empty list so
            // the field is never null afterwards.
            advertisementDetailModels = PrefUtils.getAdvertisementList(this).advertisementDetailModelArrayList;

        } catch (Exception e) {
            e.printStackTrace();
            advertisementDetailModels = new ArrayList<>();
        }

        llCall = findViewById(R.id.llCall);
        llMail = findViewById(R.id.llMail);
        llWebUrl = findViewById(R.id.llWebUrl);
        imgCompanyLogo = findViewById(R.id.imgCompanyLogo);
        imgAdvertisement = findViewById(R.id.imgAdvertisement);
        fabCall = findViewById(R.id.fabCall);
        txtCompLongDescription  = findViewById(R.id.txtCompLongDescription);
        txtCompanyShortDescription = findViewById(R.id.txtCompanyShortDescription);
        txtPersonName = findViewById(R.id.txtPersonName);
        txtPersonMobile = findViewById(R.id.txtPersonMobile);
        txtPersonEmail = findViewById(R.id.txtPersonEmail);
        txtCompanyWeb = findViewById(R.id.txtCompanyWeb);
        txtCompAddress = findViewById(R.id.txtCompAddress);
        txtPersonMobile2 = findViewById(R.id.txtPersonMobile2);
        google_store  = findViewById(R.id.google_store);
        apple_store  = findViewById(R.id.apple_store);

        try {
            // All binds sit in one try, so an out-of-range position stops at the first get and
            // leaves every view as the layout defines it.
            txtCompanyShortDescription.setText(advertisementDetailModels.get(selectedPosition).short_description);
            txtCompLongDescription.setText(advertisementDetailModels.get(selectedPosition).long_description);
            txtPersonName.setText(advertisementDetailModels.get(selectedPosition).contact_person);
            txtPersonMobile.setText(advertisementDetailModels.get(selectedPosition).mobile);
            txtPersonEmail.setText(advertisementDetailModels.get(selectedPosition).email);
            txtCompanyWeb.setText(advertisementDetailModels.get(selectedPosition).website);
            txtCompAddress.setText(advertisementDetailModels.get(selectedPosition).address);
            // Builds the promo line from the same mobile field shown above.
            txtPersonMobile2.setText("if you want to Ads of your company contact to "+advertisementDetailModels.get(selectedPosition).mobile);

            // With progressive rendering on, Fresco can show lower-quality scans of a progressive
            // JPEG first, and each scan fires onIntermediateImageSet.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(advertisementDetailModels.get(selectedPosition).large))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo != null) {
                                QualityInfo qualityInfo = imageInfo.getQualityInfo();
                                // Sizes the view to the image. For example, a 1200x600 image gives
                                // a ratio of 2.0, so the view's height becomes half its width.
                                imgAdvertisement.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if (imageInfo != null) {
                                QualityInfo qualityInfo = imageInfo.getQualityInfo();
                                imgAdvertisement.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                            }
                        }
                    })
                    .setOldController(imgAdvertisement.getController());

            DraweeController controller = controllerBuilder.build();
            imgAdvertisement.setController(controller);
            final AbstractDraweeController ctrl;

            ImageRequest imageRequest1 = ImageRequestBuilder.newBuilderWithSource(Uri.parse(advertisementDetailModels.get(selectedPosition).logo))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            // The logo has no aspect-ratio listener, so it keeps the size set in the layout.
            ctrl = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest1)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();

                        }
                    })
                    .setOldController(imgCompanyLogo.getController())
                    .build();
            imgCompanyLogo.setController(ctrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        fabCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number comes from the displayed text, so an unfilled field dials "tel:" with
                // nothing after it. ACTION_CALL places the call directly and needs the CALL_PHONE
                // permission, so it is asked for first.
                if (ActivityCompat.checkSelfPermission(AdvertisementDetailPageActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AdvertisementDetailPageActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                String  callNumber = txtPersonMobile.getText().toString();
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+callNumber));
                startActivity(intent);
            }
        });

        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the floating button. Because this tap returns right after asking
                // for the permission, a second tap is needed to place the call once it is granted.
                if (ActivityCompat.checkSelfPermission(AdvertisementDetailPageActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AdvertisementDetailPageActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                String  callNumber = txtPersonMobile.getText().toString();
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+callNumber));
                startActivity(intent);
            }
        });


        llMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address comes from the displayed email text. If no app handles a mailto
                // view, ActivityNotFoundException is caught and the tap does nothing.
                String mail = txtPersonEmail.getText().toString();
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + mail));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });



        try {
            // An empty or whitespace-only link hides the icon. A null field or a bad index throws,
            // and the catch also hides it.
            if(advertisementDetailModels.get(selectedPosition).google_store.trim().equalsIgnoreCase("")){
                google_store.setVisibility(View.GONE);
            }else {
                google_store.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            google_store.setVisibility(View.GONE);
        }


        try {
            if(advertisementDetailModels.get(selectedPosition).app_store.trim().equalsIgnoreCase("")){
                apple_store.setVisibility(View.GONE);
            }else {
                apple_store.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apple_store.setVisibility(View.GONE);
        }

        google_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw field is read again at click time, untrimmed. Only visible icons can be
                // tapped, so this runs only when the link was non-blank during setup.
                String data = advertisementDetailModels.get(selectedPosition).google_store;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data));
                startActivity(intent);
            }
        });

        apple_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = advertisementDetailModels.get(selectedPosition).app_store;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data));
                startActivity(intent);
            }
        });


        llWebUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the displayed website text. When no app can open it, the exception is
                // caught and only logged.
                String url = txtCompanyWeb.getText().toString();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });


         toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar installed on the line above, so the up arrow
        // appears on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When opened from a notification, MainActivity is started before finishing, so
                // leaving this page goes to the main screen instead of closing it. Otherwise the
                // page just finishes.
                if(getIntent().getBooleanExtra("from_notification",false)){
                    Intent intent = new Intent(AdvertisementDetailPageActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
            }
        });

        collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        // Starts with a single-space title so no text shows over the expanded header. The offset
        // listener below changes it.
        collapsingToolbarLayout.setTitle(" ");

        collapsingToolbarLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));



        AppBarLayout appBarLayout = (AppBarLayout)findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Tracks whether the ad name is showing, so the title is reset only once when the bar
            // leaves the collapsed state.
            boolean isShow = false;
            // -1 marks "not yet measured". The range is read on the first callback, after the
            // layout has run.
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if(scrollRange == -1){
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // show the ad name only while the toolbar is fully collapsed
                if(scrollRange + verticalOffset == 0){
                    // Guards the index because the list may be empty after a load failure. For
                    // example, with a range of 400 the offset is -400 when collapsed, which sums
                    // to 0 and reaches this check.
                    if (selectedPosition >= 0 && selectedPosition < advertisementDetailModels.size()) {
                        collapsingToolbarLayout.setTitle(advertisementDetailModels.get(selectedPosition).ad_name);
                    }
                    isShow = true;
                }else if(isShow){
                    collapsingToolbarLayout.setTitle(" ");
                    isShow = false;
                }
            }
        });

        // Palette.generate builds the palette from the decoded background drawable off the main
        // thread and then calls onGenerated.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background);
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(@Nullable Palette palette) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Matches the toolbar up button: a notification launch goes to MainActivity, and any other
        // launch uses the default back behaviour.
        if(getIntent().getBooleanExtra("from_notification",false)){
            Intent intent = new Intent(AdvertisementDetailPageActivity.this,MainActivity.class);
            startActivity(intent);
            finish();
        }else {
            super.onBackPressed();
        }
    }
}
