/*
 * Shows a two-column grid of sixteen news sources and, when one is tapped, opens a detail screen
 * with that source's title and web address. The data comes from three parallel lists held by the
 * fragment, where entry i of the names, logos and addresses all describe the same source.
 * onCreateView inflates the layout, sets up the grid, its spacing decoration and the adapter, and
 * passes the lists to the adapter. The adapter binds a name and logo for each position. Each view
 * holder's click listener reads its current position and starts NewsDetailActivity with three
 * string extras.
 */
package com.selvolio.myapps.fragments.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.NewsDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The lists are instance fields built when the fragment is constructed, so each fragment instance
 * gets new ArrayList objects, and the adapter reads them directly.
 */
public class GujaratiNewsFragment extends Fragment {

    /**
     * Display names, 16 entries. This list's size sets the adapter's item count, so the logo and
     * address lists must hold at least as many entries in the same order, or binding or tapping a
     * later position throws IndexOutOfBoundsException.
     */
    ArrayList<String> newsNames = new ArrayList<>(Arrays.asList("DivyaBhaskar", "Sandesh News", "Gujarat Samachar", "ABP Asmita", "Mumbai Samachar", "Navgujarat Samay", "Phulchhab", "Jai Hind", "Mid Day", "Nobat News", "Sambhav News", "Sanj Samachar", "Saurashtra Kranti", "Akila News", "Chitralekha", "News18"));

    /**
     * Drawable resource ids matched to newsNames by index; position 3, for instance, binds the
     * fourth name with the fourth drawable.
     */
    ArrayList<Integer> newsLogo = new ArrayList<>(Arrays.asList(R.drawable.divya_bhaskar, R.drawable.sandesh_news, R.drawable.gujarat_samachar, R.drawable.abp_asmita, R.drawable.mumbai_samachar, R.drawable.navgujarat_samay, R.drawable.phulchhab, R.drawable.jai_hind, R.drawable.mid_day, R.drawable.nobat_news, R.drawable.sambhav_news, R.drawable.sanj_samachar, R.drawable.saurashtra_kranti, R.drawable.akila_news, R.drawable.chitralekha, R.drawable.news18_guj));
    /**
     * Web addresses matched to newsNames by index; only the click handler reads them, passing the
     * one at the tapped position as the newsUrl extra.
     */
    ArrayList<String> newsUrl = new ArrayList<>(Arrays.asList("https://m.divyabhaskar.co.in/", "http://sandesh.com/", "http://m.gujaratsamachar.com/" ,"http://abpasmita.abplive.in/" ,"http://m.bombaysamachar.com/" ,"http://navgujaratsamay.indiatimes.com/", "http://phulchhab.janmabhoominewspapers.com/news_home.aspx" ,"http://jaihinddaily.in/","http://www.gujaratimidday.com/" ,"http://www.nobat.com/", "http://sambhaavnews.com/" , "http://sanjsamachar.in/" , "http://saurashtrakranti.com/" , "http://www.akilanews.com/", "http://m.chitralekha.com/" ,"http://gujarati.news18.com/" ));
    private String itemPosition = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is returned unattached so the fragment manager can add it to container itself.
        View view = inflater.inflate(R.layout.fragment_gujarati, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Nothing in this class changes the lists after creation, so adapter contents never alter
        // the RecyclerView's own dimensions.
        recyclerView.setHasFixedSize(true);
        // Two columns fill row by row: positions 0 and 1 share the first row, 2 and 3 the second,
        // and so on up to 14 and 15 in the eighth.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration());
        // The adapter receives the same list objects, not copies, so the fragment and the adapter
        // index identical data.
        recyclerView.setAdapter(new CustomAdapter(getActivity(), newsNames, newsLogo,newsUrl));
        // Writes each list's size at error level under its own tag; with the current data all
        // three report 16, and a mismatch points at the index pairing the adapter relies on.
        Log.e("size_Guj_img", newsLogo.size() + "");
        Log.e("size_Guj_text", newsNames.size() + "");
        Log.e("size_Guj_url", newsUrl.size() + "");
        return view;
    }

    // it is used for giving spacing between each of ItemView...

    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * A 15 dp gap converted to whole pixels for the current screen.
         */
        private int space;

        public SpacesItemDecoration() {
            // applyDimension multiplies by the display density and the cast truncates; at density
            // 2.625, 15 dp gives 39.375, which is stored as 39.
            this.space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        }

        /**
         * RecyclerView calls this for each child during layout and adds outRect's values around
         * that child; children that none of the checks below match get no extra offset from this
         * decoration.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Small top offset for the first three items, none for the last one

            if (parent.getChildAdapterPosition(view) == 0) {
                // These values are raw pixels, not dp, so the gap's physical size changes with
                // screen density.
                outRect.top = 5;
                outRect.bottom = 0;
            }
            // Position 1 sits beside 0 in the first grid row, so both cells of that row get the
            // same 5-pixel top gap.
            if (parent.getChildAdapterPosition(view) == 1) {
                outRect.top = 5;
                outRect.bottom = 0;
            }
            // Position 2 is the left cell of the second row, so only that cell of the row gets the
            // top gap; its neighbour at position 3 gets none.
            if (parent.getChildAdapterPosition(view) == 2) {
                outRect.top = 5;
                outRect.bottom = 0;
            }
            // Checked last so it wins when the final position is also 0, 1 or 2, as in a list of
            // three or fewer; with 16 items it applies only to position 15.
            if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                outRect.bottom = 0;
                outRect.top = 0;
            }
        }
    }

    /**
     * Binds the three parallel lists to grid cells, and takes the item count from newsNames alone.
     * It is a non-static inner class, so its view holders can call the fragment's getActivity and
     * startActivity.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {
        Context context;
        ArrayList<String> newsNames;
        ArrayList<Integer> newsLogo;
        ArrayList<String> newsUrl;

        /**
         * Stores references to the given lists. These fields shadow the fragment's lists of the
         * same name, so the holder's click code below reads the adapter's copies of the
         * references.
         */
        public CustomAdapter(Context context, ArrayList<String> newsNames, ArrayList<Integer> newsLogo,ArrayList<String> newsUrl) {
            this.context = context;
            this.newsNames = newsNames;
            this.newsLogo = newsLogo;
            this.newsUrl = newsUrl;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is inflated from item_news_box. The parent is passed for layout parameters
            // but the view is not attached, because RecyclerView adds it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_box, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Runs again whenever a holder is reused for another position, so the name and logo are
         * set on every bind rather than once in the holder.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.name.setText(newsNames.get(position));
            holder.image.setImageResource(newsLogo.get(position));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clicks are handled by llMain in MyViewHolder
                }
            });
        }

        @Override
        public int getItemCount() {
            // With the current data this is 16, so bound positions range from 0 to 15.
            return newsNames.size();
        }

        /**
         * Keeps the cell's child views found once, so binding does not repeat findViewById
         * lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            ImageView image;
            LinearLayout llMain;

            public MyViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                image = (ImageView) itemView.findViewById(R.id.image);
                llMain = (LinearLayout) itemView.findViewById(R.id.llMain);

                // The listener is attached once per holder, not on every bind. It reads
                // getPosition at tap time, so a recycled holder opens the entry it currently shows
                // rather than the one it was created for.
                llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each branch compares the position's decimal string with one of 0 to 15
                        // and then runs identical steps, so any position in that range opens its
                        // own entry. A position outside it, such as RecyclerView.NO_POSITION (-1),
                        // matches no branch and the tap does nothing.
                        if ((Integer.toString(getPosition()).equalsIgnoreCase(("0")))) {

                            // getActivity supplies the Context for an explicit intent that names
                            // the detail screen.
                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            // The position is sent as a string; tapping the fifth cell sends "4".
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            // Converting to a string and parsing back yields the same int, so this
                            // reads newsNames at the tapped position; position 0 sends the first
                            // name.
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            // The address at the same index is sent, which keeps the title and URL
                            // paired for the detail screen.
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            // Started through the fragment, which passes the request on to its
                            // host activity.
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("1")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("2")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("3")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("4")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("5")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("6")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("7")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("8")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("9")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("10")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("11")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("12")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("13")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("14")))) {

                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        } else if ((Integer.toString(getPosition()).equalsIgnoreCase(("15")))) {

                            // The last branch covers position 15, the final entry of each 16-item
                            // list; an added seventeenth entry would match no branch, so tapping
                            // it would do nothing.
                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("ItemPosition", Integer.toString(getPosition()));
                            intent.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }

                    }
                });
            }
        }
    }
}
