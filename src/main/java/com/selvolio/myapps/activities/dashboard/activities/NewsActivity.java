/*
 * Hosts five news tabs in a ViewPager linked to a TabLayout. NewsPagerAdapter maps each page index
 * to a new fragment and takes the tab labels from its titles array. The length of that array also
 * sets the page count. setupWithViewPager reads those titles, so the tab row and the pages stay in
 * step.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvolio.myapps.R;
import com.selvolio.myapps.fragments.news.EnglishNewsFragment;
import com.selvolio.myapps.fragments.news.GujaratiNewsFragment;
import com.selvolio.myapps.fragments.news.HindiNewsFragment;
import com.selvolio.myapps.fragments.news.LocalNewsFragment;
import com.selvolio.myapps.fragments.news.NewsFragment;

/**
 * The dashboard's News tile: the news posts feed and the English, Hindi, Gujarati and local source
 * grids as tabs. NewsFragment reads api_type, youtube_api_type and folder_id from this screen's
 * intent.
 */
public class NewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        setToolbar();

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The pages are support fragments held by this activity's manager. FragmentPagerAdapter
        // keeps each fragment it creates there and reuses it when a tab is revisited.
        viewPager.setAdapter(new NewsPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("News");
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
     * Static, so it holds no reference to the activity beyond the FragmentManager it is given.
     */
    private static class NewsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The order here must match the switch in getItem. getCount follows this array, so adding
         * a tab means adding both a title and a case.
         */
        private final String[] titles = {"News", "English", "Hindi", "Gujarati", "Local"};

        NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new NewsFragment();
                case 1:
                    return new EnglishNewsFragment();
                case 2:
                    return new HindiNewsFragment();
                case 3:
                    return new GujaratiNewsFragment();
                default:
                    // Index 4 falls through to the default case; getCount keeps positions within 0
                    // to 4, so it only ever serves the Local tab.
                    return new LocalNewsFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed directly, which is valid for positions 0 to titles.length - 1 as the pager
            // supplies them.
            return titles[position];
        }
    }
}
