/*
 * Displays nearby movie theater results as RecyclerView rows inflated from item_list_nearbyplace.
 * onCreateViewHolder builds a row, and MyViewHolder finds the text views, rating bar and container
 * inside it. onBindViewHolder copies the model's name, vicinity, scope and rating into those views
 * for a given position. It also registers a tap on the container that sends the place's
 * coordinates to NeayByPlaceActivity. The constructor's context and list are the adapter's only
 * state, and the list is consulted on each bind and count.
 */
package com.selvolio.myapps.PlacessAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.NeayByPlaceActivity;
import com.selvolio.myapps.model.ResultDetailModel;

import java.util.ArrayList;

public class MovieThearterAdapter extends RecyclerView.Adapter<MovieThearterAdapter.MyViewHolder> {
    /**
     * Holds the caller's list directly, so edits to that list change what the adapter reports and
     * binds.
     */
    ArrayList<ResultDetailModel> resultDetailModels;

    /**
     * Needs to be a NeayByPlaceActivity, because the row click handler casts it to call
     * SetClickMapAction.
     */
    Context context;


    public MovieThearterAdapter(Context context, ArrayList<ResultDetailModel> resultDetailModels) {

        this.context = context;
        this.resultDetailModels = resultDetailModels;

    }


    @Override
    public MovieThearterAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here; parent is passed only so the layout's params resolve
        // against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_nearbyplace, parent, false);

        return new MovieThearterAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MovieThearterAdapter.MyViewHolder holder, int position) {


        holder.txtName.setText(resultDetailModels.get(position).getName());
        holder.txtAddress.setText(resultDetailModels.get(position).getVicinity());
        holder.txtGoogle.setText(resultDetailModels.get(position).getScope());

        // Null ratings clear the bar to 0. A string such as "2.5" becomes 2.5f. A malformed string
        // is caught and printed, leaving the bar at its prior rating.
        if (resultDetailModels.get(position).getRating() != null) {

            try {
                holder.ratingBar.setRating(Float.parseFloat(resultDetailModels.get(position).getRating()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            holder.ratingBar.setRating(0);
        }

        // The handler parses latitude then longitude from their strings when tapped and passes
        // both to the activity; invalid coordinate text throws at tap time.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((NeayByPlaceActivity) context).SetClickMapAction(Double.parseDouble(resultDetailModels.get(position).getGeometryDetailModel().getLocationDetailModel().getLat()), Double.parseDouble(resultDetailModels.get(position).getGeometryDetailModel().getLocationDetailModel().getLng()));
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }


    @Override
    public int getItemCount() {
        // Reflects the list's size on each call, with zero meaning an empty list.
        return resultDetailModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtName, txtAddress, txtGoogle;
        ImageView imgSample;
        RatingBar ratingBar;
        LinearLayout llMain;


        public MyViewHolder(View view) {
            super(view);

            txtName = (TextView) view.findViewById(R.id.txtName);
            txtAddress = (TextView) view.findViewById(R.id.txtAddress);
            txtGoogle = (TextView) view.findViewById(R.id.txtGoogle);
            imgSample = (ImageView) view.findViewById(R.id.imgSample);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            llMain = (LinearLayout) view.findViewById(R.id.llMain);


        }
    }
}
