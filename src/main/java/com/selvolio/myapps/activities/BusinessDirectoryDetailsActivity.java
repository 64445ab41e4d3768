/*
 * Builds a read-only details screen from intent extras alone; nothing is fetched. onCreate sets
 * the layout and calls setToolbar, which titles the bar with the entry's name. It then copies each
 * string extra into its TextView and hands the image extra to the Fresco drawee as a URI. Back
 * closes the screen and returns to the caller.
 */
package com.selvolio.myapps.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.myapps.R;

/**
 * One business directory entry, from the extras BusinessDirectoryFragment puts. The mobile number
 * is shown only when the entry's show_mobile is "1".
 */
public class BusinessDirectoryDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_directory_details);
        // This must come after setContentView, because setToolbar looks the toolbar up in the
        // inflated layout.
        setToolbar();

        SimpleDraweeView imgCompany = (SimpleDraweeView) findViewById(R.id.imgCompany);
        imgCompany.setImageURI(Uri.parse(getIntent().getStringExtra("image")));
        ((TextView) findViewById(R.id.tvName)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tvAboutCompany)).setText(getIntent().getStringExtra("about_company"));
        ((TextView) findViewById(R.id.tvProfession)).setText(getIntent().getStringExtra("profession"));
        ((TextView) findViewById(R.id.tvAddress)).setText(getIntent().getStringExtra("address"));
        ((TextView) findViewById(R.id.tvArea)).setText(getIntent().getStringExtra("area"));
        ((TextView) findViewById(R.id.tvCity)).setText(getIntent().getStringExtra("city"));
        ((TextView) findViewById(R.id.tvState)).setText(getIntent().getStringExtra("state"));
        ((TextView) findViewById(R.id.tvPincode)).setText(getIntent().getStringExtra("pincode"));
        ((TextView) findViewById(R.id.tvEmail)).setText(getIntent().getStringExtra("email"));
        ((TextView) findViewById(R.id.tvWebsite)).setText(getIntent().getStringExtra("website"));
        TextView tvMobile = (TextView) findViewById(R.id.tvMobile);
        // Calling equals on the literal keeps a missing show_mobile extra (null) from throwing.
        // Null, "0" or any value other than exactly "1" hides the row.
        if ("1".equals(getIntent().getStringExtra("show_mobile"))) {
            tvMobile.setText(getIntent().getStringExtra("mobile"));
        } else {
            // GONE rather than INVISIBLE, so the hidden number leaves no empty gap.
            tvMobile.setVisibility(View.GONE);
        }
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // If the layout has no toolbar, the screen gets no title and no back arrow.
        if (toolbar != null) {
            toolbar.setTitle(getIntent().getStringExtra("name"));
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the screen returns to whichever screen started it.
                    finish();
                }
            });
        }
    }
}
