/*
 * Opens a swipeable pager over GIF file paths passed in the intent. onCreate reads the "records"
 * list and attaches GIFPagerAdapter. The pager then jumps to the "position" extra. For each page
 * the adapter inflates an ImageView and has Glide load the file at that index. The ViewPager
 * creates and destroys pages as the user swipes, so views exist only for the pages near the
 * current one.
 */
package com.selvolio.myapps.activities.common_activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.selvolio.myapps.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the downloaded GIF files in "records" (paths), starting at "position".
 */
public class GIFViewPagerActivity extends AppCompatActivity {

    /**
     * Set once in onCreate before the adapter is attached. The adapter reads its size and entries,
     * so it must be filled when the pager first asks for pages.
     */
    ArrayList<String> records;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifview_pager);
        setToolbar();

        records = (ArrayList<String>) getIntent().getSerializableExtra("records");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new GIFPagerAdapter());
        // Applied after setAdapter so the pager already knows the page count. With no "position"
        // extra it stays on page 0. For example, position 3 in a list of 5 opens the fourth GIF.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("GIF");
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

    private class GIFPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing by
            // identity is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added by hand, because PagerAdapter leaves
            // it to the adapter to put the page view into the container.
            ImageView imgGif = (ImageView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_gif_view_pager, container, false);
            // Glide plays the file as an animated GIF.
            Glide.with(GIFViewPagerActivity.this).load(new File(records.get(position))).into(imgGif);
            container.addView(imgGif);
            return imgGif;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Undoes the addView from instantiateItem; the object here is the same ImageView that
            // was returned there.
            container.removeView((View) object);
        }
    }
}
