/*
 * Shows a two-column grid of English-language news outlets, each tile with a name and a logo, and
 * opens NewsDetailActivity with the tapped outlet's title and address. Three parallel lists held
 * by the fragment give each outlet's name, logo drawable and site address by shared index.
 * onCreateView builds the RecyclerView and attaches a GridLayoutManager, a spacing decoration and
 * the inner adapter, which reads the same lists. Each tile's holder sets a click listener that
 * turns the adapter position into extras for the detail screen, so the three lists must stay
 * aligned and equally long.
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

public class EnglishNewsFragment extends Fragment {
    /**
     * Outlet display names; index i here matches index i in newsLogo and newsUrl. This list's size
     * sets the adapter's item count, so the other two lists must hold at least as many entries.
     */
    ArrayList<String> newsNames = new ArrayList<String>(Arrays.asList("Times of India", "The Telegraph", "The Hindu", "Indian Express",
            "Hindustan times", "Economic Times", "DNA", "Business Standard",
            "Zee News","Google News", "News Crab", "NBC News", "India Today"));

    /**
     * Drawable resource IDs for each outlet's logo, in the same order as newsNames;
     * onBindViewHolder reads this list by adapter position.
     */
    ArrayList<Integer> newsLogo = new ArrayList<Integer>(Arrays.asList(R.drawable.times_of_india, R.drawable.the_telegraph, R.drawable.the_hindu,
            R.drawable.indian_express,R.drawable.hindustan_times,R.drawable.economi_times, R.drawable.dna, R.drawable.business_standard,
            R.drawable.zee_news, R.drawable.google_news,  R.drawable.news_crab, R.drawable.nbcuniversal_news_group_logo,R.drawable.img_inditoday));



    /**
     * Site addresses in newsNames order; the click handler passes the entry at the tapped position
     * to the detail screen as the newsUrl extra.
     */
    ArrayList<String> newsUrl = new ArrayList<String>(Arrays.asList("http://timesofindia.indiatimes.com/", "https://www.telegraphindia.com/", "http://www.thehindu.com/", "http://indianexpress.com/",
            "http://www.hindustantimes.com/","http://economictimes.indiatimes.com/","http://www.dnaindia.com/","http://www.business-standard.com/",
            "http://zeenews.india.com/" ,"https://news.google.co.in/", "https://www.newscrab.com/", "http://www.nbcnews.com/" ,"http://indiatoday.intoday.in/"));

    /**
     * Empty public constructor, needed because the framework recreates fragments reflectively with
     * no arguments.
     */
    public EnglishNewsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View viewEnglish = inflater.inflate(R.layout.fragment_english, container, false);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);

        RecyclerView gridview = (RecyclerView) viewEnglish.findViewById(R.id.recyclerView);
        // Tells RecyclerView that item changes won't alter its own size, so it can skip
        // re-measuring; the list contents here are fixed when the fragment is created.
        gridview.setHasFixedSize(true);
        // Two spans per row, so positions 0 and 1 share the first row, 2 and 3 the second, and the
        // 13 outlets fill six full rows plus one tile.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        gridview.setLayoutManager(layoutManager);
        gridview.addItemDecoration(new SpacesItemDecoration());
        // The adapter receives the fragment's own list references and stores them as given, so
        // both hold the same lists.
        gridview.setAdapter(new CustomAdapter(getActivity(), newsNames, newsLogo, newsUrl));
        // Logs the logo count at error level under the tag size_Eng_img on each view creation.
        Log.e("size_Eng_img", ""+newsLogo.size());
        return viewEnglish;
    }




    /**
     * Binds the parallel outlet lists to grid tiles and launches the detail screen on tap; as a
     * non-static inner class it can call the fragment's getActivity and startActivity.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

        /**
         * These fields shadow the fragment's lists of the same names, so inside the adapter and
         * its holder the names resolve to these fields.
         */
        ArrayList<String> newsNames;
        ArrayList<Integer> newsLogo;
        ArrayList<String> newsUrl;
        Context context;

        public CustomAdapter(Context context, ArrayList<String> NNames, ArrayList<Integer> NLogo, ArrayList<String> NUrl) {
            this.context = context;
            this.newsNames = NNames;
            this.newsLogo = NLogo;
            this.newsUrl = NUrl;
        }

        /**
         * Holds one tile's views, looked up once per inflation, and wires the tile's click
         * handling in the constructor so it isn't redone on each bind.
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
                // The listener reads the holder's position at click time rather than capturing it,
                // so a recycled holder opens whichever outlet it currently shows.
                llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each branch matches one position from 0 to 12 as text and does the same
                        // work. For the third tile, position 2 becomes "2", and the extras carry
                        // ItemPosition "2" with newsNames.get(2) and newsUrl.get(2). A position
                        // outside 0 to 12, including -1 when the holder has no adapter position,
                        // matches no branch, and nothing launches.
                        if (Integer.toString(getPosition()).equalsIgnoreCase("0")) {
                            // getActivity() here is the enclosing fragment's, so the fragment must
                            // be attached when the tap arrives.
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            // Integer.parseInt(Integer.toString(...)) round-trips to the same int,
                            // so the lookup index is simply the current position.
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        } else if (Integer.toString(getPosition()).equalsIgnoreCase("1")) {
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        } else if (Integer.toString(getPosition()).equalsIgnoreCase("2")) {
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        } else if (Integer.toString(getPosition()).equalsIgnoreCase("3")) {
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        } else if (Integer.toString(getPosition()).equalsIgnoreCase("4")) {
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        } else if (Integer.toString(getPosition()).equalsIgnoreCase("5")) {
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        } else if (Integer.toString(getPosition()).equalsIgnoreCase("6")) {
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        } else if (Integer.toString(getPosition()).equalsIgnoreCase("7")) {
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        }else if (Integer.toString(getPosition()).equalsIgnoreCase("8")) {
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        }else if (Integer.toString(getPosition()).equalsIgnoreCase("9")) {
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        }else if (Integer.toString(getPosition()).equalsIgnoreCase("10")) {
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        }else if (Integer.toString(getPosition()).equalsIgnoreCase("11")) {
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        }else if (Integer.toString(getPosition()).equalsIgnoreCase("12")) {
                            Intent toy = new Intent(getActivity(), NewsDetailActivity.class);
                            toy.putExtra("ItemPosition", Integer.toString(getPosition()));
                            toy.putExtra("newsTitle", newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            toy.putExtra("newsUrl", newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(toy);
                        }
                    }
                });
            }
        }

        @Override
        public CustomAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates item_news_box with the parent supplying layout params but without
            // attaching, since RecyclerView attaches the view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_box, parent, false);
            MyViewHolder vh = new MyViewHolder(v); // pass the view to View Holder
            return vh;
        }

        @Override
        public void onBindViewHolder(CustomAdapter.MyViewHolder holder, int position) {
            // Name and logo come from the same index. RecyclerView only binds positions below
            // getItemCount, which is newsNames.size(), so newsLogo must be at least that long.
            holder.name.setText(newsNames.get(position));
            holder.image.setImageResource(newsLogo.get(position));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // The item count comes from the names list alone, so the logo and URL lists must match
            // it in length.
            return newsNames.size();
        }
    }

    /**
     * Adds a small top offset to the first three tiles and clears vertical offsets on the last
     * one; other tiles keep RecyclerView's default zero offsets.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration() {
            // Converts 15 dp to pixels for this display, for example 45 at density 3.0. It calls
            // getResources, so the fragment must be attached when this decoration is built.
            this.space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The 5 is raw pixels, not dp. With two columns, positions 0 and 1 form the first row
            // and 2 starts the second, so all three get 5 px above them.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 5;
                outRect.bottom = 0;
            }
            if (parent.getChildAdapterPosition(view) == 1) {
                outRect.top = 5;
                outRect.bottom = 0;
            }
            if (parent.getChildAdapterPosition(view) == 2) {
                outRect.top = 5;
                outRect.bottom = 0;
            }
            // This check runs last, so it overrides the earlier ones when the last item is also
            // among positions 0 to 2. With 13 items it matches position 12, the lone tile in the
            // seventh row.
            if (parent.getChildAdapterPosition(view) == state.getItemCount()-1) {
                outRect.bottom = 0;
                outRect.top = 0;
            }
        }
    }
}
