/*
 * Shows the business directory as two tabs in a ViewPager tied to a TabLayout. onCreate first
 * checks for a stored user. If there is none, it sends the user to LoginOptionsActivity and closes
 * before any layout is set. Otherwise DirectoryPagerAdapter supplies the all-entries fragment at
 * page 0 and the user's own entry at page 1, each with its own tab title.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import android.content.Intent;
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
import com.selvolio.myapps.activities.LoginOptionsActivity;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.fragments.BusinessDirectoryFragment;
import com.selvolio.myapps.fragments.MyBusinessDirectoryFragment;

/**
 * The business directory: every entry in one tab, the signed-in user's own entry in the other.
 */
public class ViewBusinessDirectoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrefUtils.getUser(this) == null) {
            // Both tabs send the signed-in user's id: a guest signs in first.
            startActivity(new Intent(this, LoginOptionsActivity.class));
            finish();
            // The return stops onCreate, so no layout or pager is built for an activity that is
            // already finishing.
            return;
        }
        setContentView(R.layout.activity_view_business_directory);
        setToolbar();

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // FragmentPagerAdapter keeps both fragments in this activity's support manager and reuses
        // them when switching tabs.
        viewPager.setAdapter(new DirectoryPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Business Directory");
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

    private static class DirectoryPagerAdapter extends FragmentPagerAdapter {

        DirectoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only position 0 gives the full directory; every other index, which with two pages is
            // 1, gives the user's own entry.
            if (position == 0) {
                return new BusinessDirectoryFragment();
            }
            return new MyBusinessDirectoryFragment();
        }

        @Override
        public int getCount() {
            // Fixed at two pages. getItem and getPageTitle both branch on position 0, so adding a
            // third page means changing all three methods.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Business Directory" : "My Business";
        }
    }
}
