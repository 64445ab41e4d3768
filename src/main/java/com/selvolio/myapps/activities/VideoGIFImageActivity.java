/*
 * Shows one item whose title, date, description and media come from the launching intent's extras.
 * The "type" extra picks the branch: "video" shows the "image_large" picture and opens
 * PlayVideoActivity with the "video_url" link, "image" shows the same picture and opens
 * FullScreenImageDetailActivity, and "gif" autoplays the "gif" URL and opens
 * FullScreenGIFActivity. Two banner ads load only while a network is connected or connecting;
 * otherwise both are hidden. Both the hardware back key and the toolbar arrow open MainActivity
 * before closing when the "from_notification" extra is true.
 */
package com.selvolio.myapps.activities;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.selvolio.myapps.activities.common_activities.FullScreenGIFActivity;
import com.selvolio.myapps.activities.common_activities.FullScreenImageDetailActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class VideoGIFImageActivity extends AppCompatActivity {
    ImageView imgPlayVideo;
    SimpleDraweeView imgPreview;
    TextView tvTitle, tvDate, tvDescription;
    /**
     * Set only in the video branch, with spaces replaced by %20, and read later by that branch's
     * click listener.
     */
    String url;

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null; a network still connecting counts as available.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_gifimage);
        // Must run after setContentView, because setToolbar looks up the toolbar in the inflated
        // layout.
        setToolbar();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdView mAdView1 = (AdView) findViewById(R.id.adView1);
        // Both banners share one AdRequest. When offline they are set to GONE rather than
        // INVISIBLE, so they also give up their layout space.
        if (isInternetAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView1.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
            mAdView1.setVisibility(View.GONE);
        }

        imgPreview = (SimpleDraweeView) findViewById(R.id.imgPreview);
        imgPlayVideo = (ImageView) findViewById(R.id.imgPlayVideo);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvDescription = (TextView) findViewById(R.id.tvDescription);

        tvTitle.setText(getIntent().getStringExtra("title"));
        tvDate.setText(getIntent().getStringExtra("date"));
        tvDescription.setText(getIntent().getStringExtra("description"));

        // Matching ignores case, so "Video" and "VIDEO" also take this branch. A type that matches
        // none of the three branches leaves the preview with no controller and no click listener,
        // and leaves the play icon visible.
        if (getIntent().getStringExtra("type").equalsIgnoreCase("video")) {
            // Only spaces are escaped: "my clip.mp4" becomes "my%20clip.mp4", and every other
            // character is passed through unchanged.
            url = getIntent().getStringExtra("video_url").replace(" ", "%20");
            // With progressive rendering on, a progressive JPEG shows its coarser scans before the
            // full image, and each scan fires onIntermediateImageSet.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(getIntent().getStringExtra("image_large"))).setProgressiveRenderingEnabled(true).build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = builder.setImageRequest(imageRequest);
            // Passing the view's current controller to setOldController lets Fresco reuse that
            // controller instead of allocating a new one.
            AbstractDraweeController controller = pipelineDraweeControllerBuilder.
                    setControllerListener(new BaseControllerListener<ImageInfo>() {

                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            // The float cast comes before the division, so a 1280x720 image gives
                            // 1.777… rather than the integer result 1. The view's height then
                            // follows its width at that ratio.
                            imgPreview.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            imgPreview.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                    }).setOldController(imgPreview.getController()).build();
            // Attaching the controller is what starts the image request.
            imgPreview.setController(controller);

            // The tap listener sits on the preview, not on imgPlayVideo. It passes the escaped
            // url, not the raw extra.
            imgPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VideoGIFImageActivity.this, PlayVideoActivity.class);
                    intent.putExtra("video", url);
                    startActivity(intent);
                }
            });
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("image")) {
            // Images and GIFs hide the play icon; only the video branch keeps it.
            imgPlayVideo.setVisibility(View.GONE);

            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(getIntent().getStringExtra("image_large"))).setProgressiveRenderingEnabled(true).build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = builder.setImageRequest(imageRequest);
            AbstractDraweeController controller = pipelineDraweeControllerBuilder.
                    setControllerListener(new BaseControllerListener<ImageInfo>() {

                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            imgPreview.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            imgPreview.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                    }).setOldController(imgPreview.getController()).build();
            imgPreview.setController(controller);


            imgPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VideoGIFImageActivity.this, FullScreenImageDetailActivity.class);
                    // The full-screen viewer gets the raw "image_large" extra, without any space
                    // escaping.
                    intent.putExtra("url", getIntent().getStringExtra("image_large"));
                    startActivity(intent);
                }
            });

            // This is a case-sensitive substring test on the whole URL. "photo.JPG" fails, while
            // "a.jpg?size=2" and any URL containing "png" in its path pass. GONE also removes the
            // view as a tap target.
            if (getIntent().getStringExtra("image_large").contains("jpg") || getIntent().getStringExtra("image_large").contains("jpeg") || getIntent().getStringExtra("image_large").contains("png")) {
                imgPreview.setVisibility(View.VISIBLE);
            } else {
                imgPreview.setVisibility(View.GONE);
            }
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("gif")) {
            imgPlayVideo.setVisibility(View.GONE);

            // The GIF source comes from the "gif" extra, not from "image_large".
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(getIntent().getStringExtra("gif"))).setProgressiveRenderingEnabled(true).build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            // Autoplay starts the animation as soon as it is decoded, so the listener never has to
            // start the Animatable.
            PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = builder.setAutoPlayAnimations(true).setImageRequest(imageRequest);
            AbstractDraweeController controller = pipelineDraweeControllerBuilder.
                    setControllerListener(new BaseControllerListener<ImageInfo>() {

                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            imgPreview.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            if (imageInfo == null) {
                                return;
                            }
                            imgPreview.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                        }

                    }).setOldController(imgPreview.getController()).build();
            imgPreview.setController(controller);


            imgPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VideoGIFImageActivity.this, FullScreenGIFActivity.class);
                    intent.putExtra("url", getIntent().getStringExtra("gif"));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When launched from a notification, back opens MainActivity and finishes this screen.
        // Otherwise the default back behaviour applies.
        if (getIntent().getBooleanExtra("from_notification", false)) {
            startActivity(new Intent(VideoGIFImageActivity.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The null check lets a layout without a toolbar skip this setup entirely. The title comes
     * from the same "title" extra as tvTitle.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getIntent().getStringExtra("title"));
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Applies the same notification rule as onBackPressed, except that the
                    // non-notification case calls finish directly instead of the default back
                    // handling.
                    if (getIntent().getBooleanExtra("from_notification", false)) {
                        Intent intent = new Intent(VideoGIFImageActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            });
        }
    }
}
