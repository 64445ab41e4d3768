/*
 * Shows a fixed set of news outlets as a two-column grid, built from three parallel in-memory
 * lists of names, logo drawables and URLs. onCreateView sets up the RecyclerView with a grid
 * layout, a spacing decoration and a CustomAdapter that reads those same lists by position.
 * Binding fills each cell's text and logo. A tap on a cell's llMain view is handled in the view
 * holder, which reads the tapped position at click time and opens NewsDetailActivity with that
 * outlet's position, title and URL as extras.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.NewsDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class HindiNewsFragment extends Fragment {

    /**
     * Entry i of newsNames, newsLogo and newsUrl describes one outlet, and the adapter reads all
     * three with the same position. Keep them in the same order and at the same length (14 each
     * here), or binding or tapping throws IndexOutOfBoundsException for the shorter list.
     */
    ArrayList<String> newsNames = new ArrayList<>(Arrays.asList("Dainik Jagran", "Amar Ujala", "Navbharat Times","Hindustan",
            "Aaj Tak", "ABP Live","NDTV India","News 18","Zee News","IBN7","TheLallanTop","Sumanasa News","Live Hindustan"
    ,"Prabhat Khabar"));

    /**
     * Drawable resource ids, in the same order as newsNames; the adapter passes each one directly
     * to ImageView.setImageResource.
     */
    ArrayList<Integer> newsLogo = new ArrayList<>(Arrays.asList(R.drawable.dainik_jagran, R.drawable.ama_ujala,
            R.drawable.navbharat_times,R.drawable.hindustan,R.drawable.aaj_tak,R.drawable.abp_live,R.drawable.ndtv_india,
            R.drawable.news18,R.drawable.zee_news,R.drawable.ibn7,R.drawable.lallantop_log,R.drawable.sumanasalogo,
            R.drawable.hindustan,R.drawable.prabhat_khabar));

    /**
     * Passed unchanged as the "newsUrl" extra when the cell at the matching index is tapped.
     */
    ArrayList<String> newsUrl = new ArrayList<>(Arrays.asList("http://www.jagran.com/",
            "http://www.amarujala.com/",
            "http://navbharattimes.indiatimes.com/",
            "http://www.livehindustan.com/",
            "http://aajtak.intoday.in/",
            "http://www.abplive.in/",
            "http://www.ndtv.com/",
            "http://www.news18.com/","http://zeenews.india.com/hindi",
            "https://ibn7.in/",
            "http://www.thelallantop.com/",
            "http://www.sumanasa.com/hindinews",
            "http://www.livehindustan.com/",
            "http://www.prabhatkhabar.com/"));

    public HindiNewsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_hindi, container, false);

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_bottom,R.anim.slide_out_top);


        RecyclerView recyclerView = view
                .findViewById(R.id.recyclerView);
        // Fixed size tells RecyclerView that its own size does not depend on adapter contents, so
        // item changes don't force it to re-measure itself; this list never changes after
        // creation.
        recyclerView.setHasFixedSize(true);

        // Two columns: positions 0 and 1 form the first row, 2 and 3 the second, and so on, so the
        // fourteen outlets fill seven rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration());

        // Create an instance of the CustomAdapter
        CustomAdapter customAdapter = new CustomAdapter(getActivity(),newsNames,newsLogo,newsUrl);
        // The adapter keeps the fragment's three list references as given, not copies, so both
        // read the same data.
        recyclerView.setAdapter(customAdapter);
        Log.e("size_Hi_img",""+newsLogo.size());
        return view;

    }

    /**
     * Adapter over the three parallel lists. Its fields have the same names as the fragment's
     * fields and hide them inside this class, but they hold the same list objects. The item count
     * comes from newsNames alone.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {
        Context context;
        ArrayList<String> newsNames;
        ArrayList<Integer> newsLogo;
        ArrayList<String> newsUrl;

        public CustomAdapter(Context context, ArrayList<String> newsNames, ArrayList<Integer> thumbnailsimages, ArrayList<String> newsUrl) {
            this.context = context;
            this.newsNames = newsNames;
            this.newsLogo = thumbnailsimages;
            this.newsUrl = newsUrl;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // item_news_box must contain views with the ids name, image and llMain, because
            // MyViewHolder looks up all three and sets a listener on llMain right away.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_box, parent, false);
            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // For position p, binding reads only newsNames.get(p) and newsLogo.get(p); the URL is
            // read later, on tap.
            holder.name.setText(newsNames.get(position));
            holder.image.setImageResource(newsLogo.get(position));
            // This listener on the whole cell has an empty body. Navigation comes from the llMain
            // listener set once in MyViewHolder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }


        @Override
        public int getItemCount() {
            // Only newsNames sets the count, so newsLogo and newsUrl must be at least this long.
            return newsNames.size();
        }

        /**
         * Holds the three looked-up child views so binding doesn't search the layout again for
         * each recycled cell.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            ImageView image;
            LinearLayout llMain;


            public MyViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                image = (ImageView) itemView.findViewById(R.id.image);
                llMain = itemView.findViewById(R.id.llMain);

                // Set once per holder. Holders are recycled across positions, so the listener asks
                // getPosition() at click time instead of capturing the position from the first
                // bind.
                llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each branch turns the holder's layout position into a string, compares
                        // it with one index from "0" to "13", and then does the same thing: open
                        // NewsDetailActivity with ItemPosition, newsTitle and newsUrl for that
                        // index. For example, tapping the third cell gives getPosition() 2, which
                        // matches the "2" branch, so the extras are "2", newsNames.get(2) and
                        // newsUrl.get(2). A position outside 0–13 matches no branch and the tap
                        // does nothing, for instance NO_POSITION (-1) during a layout update, or a
                        // fifteenth entry added to the lists.
                        if(Integer.toString(getPosition()).equalsIgnoreCase("0")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            // Parsing the string back gives the same int, so these lookups are
                            // newsNames.get(getPosition()) and newsUrl.get(getPosition()).
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("1")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("2")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("3")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("4")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("5")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("6")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("7")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("8")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("9")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("10")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("11")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("12")){
                            Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
                            intent.putExtra("ItemPosition",Integer.toString(getPosition()));
                            intent.putExtra("newsTitle",newsNames.get(Integer.parseInt(Integer.toString(getPosition()))));
                            intent.putExtra("newsUrl",newsUrl.get(Integer.parseInt(Integer.toString(getPosition()))));
                            startActivity(intent);
                        }else  if(Integer.toString(getPosition()).equalsIgnoreCase("13")) {
                            // The last branch covers index 13, the final entry of the fourteen
                            // outlets.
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

    /**
     * Item decoration that gives the first three adapter positions a 5-pixel top offset and no
     * bottom offset, and clears both offsets for the last position.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Converted from 15 dp to pixels when the decoration is constructed. getResources()
         * requires the fragment to be attached, which holds in onCreateView, where the decoration
         * is created.
         */
        private int space = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        public SpacesItemDecoration() {

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Offsets are raw pixels, not dp. getChildAdapterPosition returns NO_POSITION (-1) for
            // a view no longer in the adapter, so such a view matches none of these checks.
            if(parent.getChildAdapterPosition(view)==0){
                outRect.top=5;
                outRect.bottom=0;
            }
            if(parent.getChildAdapterPosition(view)==1){
                outRect.top=5;
                outRect.bottom=0;
            }
            if(parent.getChildAdapterPosition(view)==2){
                outRect.top=5;
                outRect.bottom=0;
            }
            // This check runs last and overrides the earlier ones. With a three-item list,
            // position 2 first gets top 5, then matches here as the last item and ends with top 0.
            if(parent.getChildAdapterPosition(view)== state.getItemCount()-1){
                outRect.bottom=0;
                outRect.top=0;
            }
        }
    }

}
