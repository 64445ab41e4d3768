/*
 * Shows a home grid of 18 tiles, each pairing an icon with an English caption and a second
 * caption, and opens a different screen for each tile. Three parallel lists built in the
 * constructor are handed to an inner RecyclerView adapter. The adapter binds entry i of each list
 * to tile i and routes taps by that same index. The nearby-facilities tile needs both location
 * permissions; when they are missing it requests them and finishes in the permission callback. The
 * fragment also adds an options menu whose notification icon shows a badge driven by the shared
 * count field, and whose favourites item opens its own screen.
 */
package com.selvolio.myapps.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.NeayByPlaceActivity;
import com.selvolio.myapps.activities.NotificationsActivity;
import com.selvolio.myapps.activities.common_activities.FavouriteActivity;
import com.selvolio.myapps.activities.dashboard.activities.AdvertisementActivity;
import com.selvolio.myapps.activities.dashboard.activities.CommonDashboadActivity;
import com.selvolio.myapps.activities.dashboard.activities.ContactUsActivity;
import com.selvolio.myapps.activities.dashboard.activities.DailyDarshanActivity;
import com.selvolio.myapps.activities.dashboard.activities.DownloadsActivity;
import com.selvolio.myapps.activities.dashboard.activities.FeedsActivity;
import com.selvolio.myapps.activities.dashboard.activities.NewsActivity;
import com.selvolio.myapps.activities.dashboard.activities.TemplesActivity;
import com.selvolio.myapps.activities.dashboard.activities.ViewBusinessDirectoryActivity;
import com.selvolio.myapps.activities.dashboard.folder_screens.AartiFolderActivity;
import com.selvolio.myapps.activities.dashboard.folder_screens.AudioFolderActivity;
import com.selvolio.myapps.activities.dashboard.folder_screens.GIFFolderActivity;
import com.selvolio.myapps.activities.dashboard.folder_screens.ImageFolderActivity;
import com.selvolio.myapps.activities.dashboard.folder_screens.MagazinesFolderActivity;
import com.selvolio.myapps.activities.dashboard.folder_screens.MessagesFolderActivity;
import com.selvolio.myapps.activities.dashboard.folder_screens.OtherinfoFolderActivity;
import com.selvolio.myapps.activities.dashboard.folder_screens.VideoFolderActivity;
import com.selvolio.myapps.custom.PrefUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The fragment is created through the no-argument constructor, which fills all three tile lists
 * before any view exists.
 */
public class DashboardFragment extends Fragment {

    /**
     * Drawable resource ids, one per tile; the id at index i must belong to the titles at index i
     * in both caption lists.
     */
    ArrayList<Integer> titleLogo;
    ArrayList<String> titleGujrati;
    /**
     * English captions; this list's size alone sets the adapter's item count, so the other two
     * lists must hold at least as many entries (18 here) or binding throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> titleEnglish = new ArrayList<>(Arrays.asList(
            "Daily Darshan",
            "Aarti Chalisa",
            "Other Info",
            "Festival",
            "Images",
            "News",
            "Messages",
            "Videos",
            "Audios",
            "GIF",
            "Magazines",
            "Facilities Near by",
            "Feeds",
            "Contact Us",
            "Way To Temple",
            "Downloads",
            "Advertisement",
            "Business Directory"));
    /**
     * Badge value. It is written by updateHotCount and raised by taps on the badge, then read on
     * the UI thread when the badge is redrawn.
     */
    int count;
    /**
     * Badge view from the notification menu item's action view; it stays null until
     * onCreateOptionsMenu has run, so updateHotCount must not be called before then.
     */
    TextView txtViewCount;

    public DashboardFragment() {
        // This is assigned inside the argument list at index 11. Java evaluates arguments left to
        // right, so it already holds the drawable when it is read again at indexes 14 and 16.
        Integer advertisement;
        // "Way To Temple" reuses the advertisement icon
        ArrayList<Integer> logos = new ArrayList<>(Arrays.asList(R.drawable.daily_darshan_image, R.drawable.daily_darshan, R.drawable.other_info, R.drawable.festivals, R.drawable.image, R.drawable.news, R.drawable.messages, R.drawable.video, R.drawable.audio, R.drawable.gif, R.drawable.magazine, advertisement = R.drawable.advertisement, R.drawable.feeds, R.drawable.contact_us, advertisement, R.drawable.downloads, advertisement, R.drawable.business_directory));
        titleLogo = logos;

        // Second caption for each tile, in the same order as titleEnglish; for example, index 11
        // sits under the "Facilities Near by" tile.
        titleGujrati = new ArrayList<>(Arrays.asList(
                "डेली दर्शन",
                "आरती चालीसा",
                "अधर इनफार्मेशन",
                "फेस्टिवल",
                "इमेजिस",
                "समाचार",
                "संदेश",
                "वीडियो",
                "ऑडियो",
                "GIF",
                "मैगजीन",
                "आस-पास की सुविधाएं",
                "फीड्स",
                "हमसे संपर्क करें",
                "मंदिर जाने का रास्ता",
                "डाउनलोड",
                "विज्ञापन",
                "बिजनेस डायरेक्टरी"));
    }

    /**
     * Factory that sets no arguments bundle; all of the fragment's state comes from the
     * constructor.
     */
    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    private CustomAdapter customAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // Enables the toolbar menu so that onCreateOptionsMenu and onOptionsItemSelected are
        // called for this fragment.
        setHasOptionsMenu(true);
        CustomAdapter adapter = new CustomAdapter(getActivity(), titleEnglish, titleLogo, titleGujrati);
        adapter.setClickListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewDashboard);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Three columns, so the 18 tiles fill six rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recyclerView.setAdapter(adapter);
        // Logs the sizes of the three lists so a length mismatch shows up in the log; each size
        // should print 18.
        Log.e("size_img", "" + titleEnglish.size());
        Log.e("size_text", "" + titleLogo.size());
        Log.e("size_url", "" + titleGujrati.size());
        return view;
    }

    /**
     * Binds one tile for each index of the three lists; tap routing lives in the view holder
     * rather than in onBindViewHolder.
     */
    private class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {
        Context context;

        ArrayList<String> titleEnglish;
        ArrayList<Integer> titleLogo;
        ArrayList<String> titleGujrati;


        /**
         * Stores references to the fragment's own lists, not copies, so any change to those lists
         * shows in the grid.
         */
        public CustomAdapter(Context context, ArrayList<String> titleEnglish,
                             ArrayList<Integer> titleLogo, ArrayList<String> titleGujrati) {
            this.context = context;
            this.titleEnglish = titleEnglish;
            this.titleLogo = titleLogo;
            this.titleGujrati = titleGujrati;
        }

        @Override
        public CustomAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates one tile without attaching it to the parent, because RecyclerView attaches
            // it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard, parent, false);
            CustomAdapter.MyViewHolder holder = new CustomAdapter.MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(CustomAdapter.MyViewHolder holder, final int position) {

            holder.TitleEnglish.setText(titleEnglish.get(position));
            holder.TitleGujrati.setText(titleGujrati.get(position));
            // Glide loads the drawable resource id into the tile image and is tied to the hosting
            // activity's lifecycle.
            Glide.with(getActivity()).load(titleLogo.get(position)).into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        public void setClickListener(DashboardFragment dashboardFragment) {

        }

        @Override
        public int getItemCount() {
            // The count comes from the English list only.
            return titleEnglish.size();
        }

        /**
         * Holds one tile's views and installs its click routing once per holder. Holders are
         * recycled, so the target screen is looked up from the current position at click time
         * rather than captured at bind time.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView TitleEnglish, TitleGujrati;
            ImageView image;
            LinearLayout llMain;

            public MyViewHolder(View itemView) {
                super(itemView);

                // Replaces the adapter's context with the tile's own context each time a holder is
                // created.
                context = itemView.getContext();
                TitleEnglish = (TextView) itemView.findViewById(R.id.TitleEnglish);
                TitleGujrati = (TextView) itemView.findViewById(R.id.TitleGujrati);
                image = (ImageView) itemView.findViewById(R.id.image);
                llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
                // Taps are handled on the llMain container, so the tile layout must contain a
                // LinearLayout with that id, or this call throws a NullPointerException.
                llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each branch compares the holder's current position, as a string, with a
                        // tile index. A position matching none of 0 to 17, such as -1 while the
                        // holder is unbound, starts nothing. Where a branch sends ItemPosition, it
                        // sends this same position.
                        if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("0")) {


                            // Daily Darshan sends api_type 2 together with a toolbar title.
                            Intent intent = new Intent(getActivity(), DailyDarshanActivity.class);
                            intent.putExtra("toolbarTitle", "Daily Darshan");
                            intent.putExtra("api_type", "2");
                            intent.putExtra("ItemPosition", Integer.toString(MyViewHolder.this.getPosition()));
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("1")) {

                            Intent intent = new Intent(getActivity(), AartiFolderActivity.class);
                            intent.putExtra("api_type", "4");
                            intent.putExtra("ItemPosition", Integer.toString(MyViewHolder.this.getPosition()));
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("2")) {

                            Intent intent = new Intent(getActivity(), OtherinfoFolderActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(MyViewHolder.this.getPosition()));
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("3")) {

                            // Festival has no screen of its own; it reuses CommonDashboadActivity,
                            // set up through a toolbar title, api_type 5, youtube_api_type 17 and
                            // folder_id 0.
                            Intent intent = new Intent(getActivity(), CommonDashboadActivity.class);
                            intent.putExtra("toolbarTitle", "Festival");
                            intent.putExtra("api_type", "5");
                            intent.putExtra("youtube_api_type", "17");
                            intent.putExtra("folder_id", "0");
                            intent.putExtra("ItemPosition", Integer.toString(MyViewHolder.this.getPosition()));
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("4")) {

                            Intent intent = new Intent(getActivity(), ImageFolderActivity.class);
                            intent.putExtra("toolbarTitle", "Image");
                            intent.putExtra("api_type", "13");
                            intent.putExtra("ItemPosition", Integer.toString(MyViewHolder.this.getPosition()));
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("5")) {

                            // News passes api_type 6 with youtube_api_type 18 and folder_id 0, but
                            // no toolbar title.
                            Intent intent = new Intent(getActivity(), NewsActivity.class);
                            intent.putExtra("api_type", "6");
                            intent.putExtra("folder_id", "0");
                            intent.putExtra("youtube_api_type", "18");
                            intent.putExtra("ItemPosition", Integer.toString(MyViewHolder.this.getPosition()));
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("6")) {

                            Intent intent = new Intent(getActivity(), MessagesFolderActivity.class);
                            intent.putExtra("api_type", "7");
                            intent.putExtra("ItemPosition", Integer.toString(MyViewHolder.this.getPosition()));
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("7")) {

                            Intent intent = new Intent(getActivity(), VideoFolderActivity.class);
                            intent.putExtra("toolbarTitle", "Video");
                            intent.putExtra("api_type", "10");
                            intent.putExtra("ItemPosition", Integer.toString(MyViewHolder.this.getPosition()));
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("8")) {

                            Intent intent = new Intent(getActivity(), AudioFolderActivity.class);
                            intent.putExtra("toolbarTitle", "Audio");
                            intent.putExtra("api_type", "11");
                            intent.putExtra("ItemPosition", Integer.toString(MyViewHolder.this.getPosition()));
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("9")) {

                            Intent intent = new Intent(getActivity(), GIFFolderActivity.class);
                            intent.putExtra("toolbarTitle", "GIF");
                            intent.putExtra("api_type", "12");
                            intent.putExtra("ItemPosition", Integer.toString(MyViewHolder.this.getPosition()));
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("10")) {

                            // Like Other Info, Magazines receives only the position and no
                            // api_type.
                            Intent intent = new Intent(getActivity(), MagazinesFolderActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(MyViewHolder.this.getPosition()));
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("11")) {
                            // Both coarse and fine location must already be granted for the nearby
                            // screen to open directly; if either one is missing, both are
                            // requested.
                            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                    ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                            {
                                openNearbyScreen();
                            }
                            else
                            {
                                // Calls the fragment's own requestPermissions, so the answer
                                // arrives in this fragment's onRequestPermissionsResult with
                                // request code 1.
                                requestPermissions(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION} , 1);
                            }
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("12")) {

                            // Feeds sends a toolbar title, api_type 9 and folder_id 0 along with
                            // the position.
                            Intent intent = new Intent(getActivity(), FeedsActivity.class);
                            intent.putExtra("toolbarTitle", "Feeds");
                            intent.putExtra("api_type", "9");
                            intent.putExtra("folder_id", "0");
                            intent.putExtra("ItemPosition", Integer.toString(MyViewHolder.this.getPosition()));
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("13")) {

                            // The last five tiles start their screens with no extras at all.
                            Intent intent = new Intent(getActivity(), ContactUsActivity.class);
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("14")) {

                            Intent intent = new Intent(getActivity(), TemplesActivity.class);
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("15")) {

                            Intent intent = new Intent(getActivity(), DownloadsActivity.class);
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("16")) {

                            Intent intent = new Intent(getActivity(), AdvertisementActivity.class);
                            startActivity(intent);
                        }
                        else if (Integer.toString(MyViewHolder.this.getPosition()).equalsIgnoreCase("17")) {

                            Intent intent = new Intent(getActivity(), ViewBusinessDirectoryActivity.class);
                            startActivity(intent);
                        }

                    }
                });
            }
        }
    }

    /**
     * Reached both from tile 11 and from the permission callback, which has no holder to read a
     * position from, so the position is fixed at 11 to match that tile.
     */
    public void openNearbyScreen()
    {
        Intent intent = new Intent(getActivity(), NeayByPlaceActivity.class);
        intent.putExtra("ItemPosition", Integer.toString(11));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1, sent by the nearby tile, is handled here; any other code does
        // nothing beyond the superclass call.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Both results must be granted, in the order they were requested: coarse at
                    // index 0 and fine at index 1.
                    openNearbyScreen();
                }
                else
                {
                    // Any other outcome, including the empty arrays of a cancelled request, opens
                    // this app's system settings page so the user can grant location there.
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    getContext().startActivity(i);
                }
                return;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater)
    {
        // Inflates with the activity's MenuInflater rather than the parameter. The notification
        // item must have an action view that contains txtCount, or the lines below throw.
        getActivity().getMenuInflater().inflate(R.menu.menu_fav, paramMenu);
        final MenuItem alertMenuItem = paramMenu.findItem(R.id.actionNotifications);
        View rootView = alertMenuItem.getActionView();
        txtViewCount = (TextView) rootView.findViewById(R.id.txtCount);
        try {
            // Seeds the badge with the number of stored notifications. Any exception while reading
            // them, such as missing stored data, falls back to 0, which hides the badge.
            updateHotCount(PrefUtils.getNotification(getActivity()).notificationResponseArrayList.size());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            updateHotCount(0);
        }


        txtViewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the number itself only raises the count by one, for example from 3 to 4.
                // That tap is consumed here, so it does not open the notifications screen.
                updateHotCount(++count);
            }
        });

        // Taps anywhere else in the action view open the notifications list.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent =new Intent(getActivity(), NotificationsActivity.class);
                startActivity(intent);

            }
        });
        super.onCreateOptionsMenu(paramMenu, paramMenuInflater);
    }


    /**
     * Stores the new count and redraws the badge on the UI thread. A count of 0 hides the badge,
     * and any positive count shows its digits; for example, 5 shows "5".
     */
    public void updateHotCount(final int new_hot_number)
    {
        count = new_hot_number;
        // A negative value is still stored in count but leaves the badge as it was last drawn. A
        // later badge tap then raises the stored value, for example from -1 to 0, which hides the
        // badge.
        if (new_hot_number < 0) return;
        // The runnable reads the field count rather than the parameter, so when several updates
        // are queued, each one draws the latest value.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count == 0)
                {
                    txtViewCount.setVisibility(View.GONE);
                }
                else
                {
                    txtViewCount.setVisibility(View.VISIBLE);
                    txtViewCount.setText(Integer.toString(count));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the favourites item is consumed here by returning true; every other item goes to
        // the superclass.
        if (item.getItemId() == R.id.fav)
        {
            startActivity(new Intent(getActivity(), FavouriteActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
