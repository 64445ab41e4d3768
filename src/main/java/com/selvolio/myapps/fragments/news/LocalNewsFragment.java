/*
 * Loads a list of news sources from a server and shows it as a two-column grid, with
 * swipe-to-refresh. doPostNetworkOperation checks connectivity, posts an empty JSON object to the
 * news endpoint, parses the reply with Gson, refills the shared dashboardNewsModels list, reverses
 * it and installs a new adapter over it. A fetch starts from the swipe layout's first posted run,
 * from every onResume and from each swipe, and the spinner is turned off in both the response and
 * error callbacks. Tapping a cell opens NewsDetailActivity with that entry's position, name and
 * URL.
 */
package com.selvolio.myapps.fragments.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.NewsDetailActivity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.model.DashboardNewsModel;
import com.selvolio.myapps.model.DashboardNewsResponse;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class LocalNewsFragment extends Fragment {

    public static final int ITEMS_PER_AD = 6;
    /**
     * Latest parsed server reply; replaced on each successful response.
     */
    DashboardNewsResponse dashboardNewsResponse;
    /**
     * One list object reused for every fetch: cleared and refilled in place, then handed by
     * reference to each new CustomAdapter.
     */
    ArrayList<DashboardNewsModel> dashboardNewsModels = new ArrayList<>();
    private RecyclerView recyclerViewNEWS;
    private SwipeRefreshLayout swipe_refresh_layout;
    private boolean isTablet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_news, container, false);


        isTablet = getResources().getBoolean(R.bool.isTablet);


        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        // Runs on the main thread after the current message is handled. It stops the spinner, then
        // starts a fetch, which turns the spinner back on if a network is available.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();
            }
        });
        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still defers the refresh until after onRefresh returns. The
                // no-argument Handler binds to the calling thread's looper, which is the main
                // thread here.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        swipe_refresh_layout.setRefreshing(true);
                        doPostNetworkOperation();
                    }
                }, 0);
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one after onCreateView, so returning to this
        // screen always fetches again.
        doPostNetworkOperation();
        super.onResume();
    }

    private void doPostNetworkOperation() {
        if (isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(true);

            JSONObject json = new JSONObject();
            new PostServiceCall(AppConstants.FETCH_NEWS, json) {
                @Override
                public void response(String response) {

                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response", "" + response);

                    // The body must be JSON matching DashboardNewsResponse with a non-null
                    // dashboardNewsModels list, because addAll reads that list directly.
                    dashboardNewsResponse = new GsonBuilder().create().fromJson(response, DashboardNewsResponse.class);
                    dashboardNewsModels.clear();
                    dashboardNewsModels.addAll(dashboardNewsResponse.dashboardNewsModels);


                    // Looked up through the activity rather than this fragment's view. The
                    // RecyclerView must therefore be in the activity's view hierarchy, with the
                    // fragment still attached, when the response arrives.
                    recyclerViewNEWS = getActivity().findViewById(R.id.recyclerViewNEWS);
                    recyclerViewNEWS.setHasFixedSize(true);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                    recyclerViewNEWS.setLayoutManager(gridLayoutManager);

                    // Reversed after filling, so a server order of A, B, C is shown as C, B, A.
                    // Positions sent on tap count in this reversed order.
                    Collections.reverse(dashboardNewsModels);
                    // A new layout manager and adapter are installed on every response, so each
                    // refresh rebuilds the grid from the top.
                    CustomAdapter adapter = new CustomAdapter(getActivity(), dashboardNewsModels);
                    recyclerViewNEWS.setAdapter(adapter);

                    Log.e("size", "" + dashboardNewsModels.size());


                }

                @Override
                public void error(String error) {
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(getActivity(), "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true whenever the system reports an active network, without checking whether it is
     * actually connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }


    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {
        Context context;
        private ArrayList<DashboardNewsModel> folderlist;

        public CustomAdapter(Context context, ArrayList<DashboardNewsModel> folderlist) {
            this.context = context;
            this.folderlist = folderlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_box, parent, false);
            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.name.setText(folderlist.get(position).name);
            // Glide loads the entry's image address asynchronously into the cell and ties the
            // request to the activity's lifecycle.
            Glide.with(getActivity())
                    .load(folderlist.get(position).image)
                    .into(holder.image);

            // The bound position is captured here. ItemPosition is sent as its decimal string, for
            // example "0" for the first cell.
            holder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("ItemPosition", "" + position);
                    intent.putExtra("newsTitle", folderlist.get(position).name);
                    intent.putExtra("newsUrl", folderlist.get(position).url);
                    startActivity(intent);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Follows the shared list's current size, which changes whenever a response clears and
            // refills it.
            return folderlist.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            ImageView image;
            LinearLayout llMain;

            public MyViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                image = itemView.findViewById(R.id.image);
                llMain = itemView.findViewById(R.id.llMain);

            }
        }


    }

    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        public SpacesItemDecoration() {

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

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
            if(parent.getChildAdapterPosition(view)== state.getItemCount()-1){
                outRect.bottom=0;
                outRect.top=0;
            }
        }
    }
}
