/*
 * Shows nearby police station results as RecyclerView rows built from the common
 * item_list_nearbyplace layout. onCreateViewHolder inflates each row, and MyViewHolder caches its
 * views. onBindViewHolder fills in name, vicinity, scope and rating from the model at a position.
 * It then hooks the row container so a tap sends that place's coordinates to NeayByPlaceActivity.
 * The adapter's state is just the context and list it was constructed with, and the list is read
 * on each bind and count.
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

public class PoliceStationsAdapter extends RecyclerView.Adapter<PoliceStationsAdapter.MyViewHolder> {
    /**
     * Shares the caller's list instance, so the adapter reflects changes the caller makes to it.
     */
    ArrayList<ResultDetailModel> resultDetailModels;

    /**
     * Used as a NeayByPlaceActivity when a row is tapped; the adapter must be created from that
     * activity, or the cast throws.
     */
    Context context;


    public PoliceStationsAdapter(Context context, ArrayList<ResultDetailModel> resultDetailModels) {

        this.context = context;
        this.resultDetailModels = resultDetailModels;

    }


    @Override
    public PoliceStationsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent while not attaching gives correct layout params and lets RecyclerView
        // handle adding the row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_nearbyplace, parent, false);

        return new PoliceStationsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PoliceStationsAdapter.MyViewHolder holder, int position) {


        holder.txtName.setText(resultDetailModels.get(position).getName());
        holder.txtAddress.setText(resultDetailModels.get(position).getVicinity());
        holder.txtGoogle.setText(resultDetailModels.get(position).getScope());

        // The bar shows 0 when the rating is null. A string like "3.9" shows 3.9f. A string that
        // cannot be parsed is printed and the bar keeps its existing value.
        if (resultDetailModels.get(position).getRating() != null) {

            try {
                holder.ratingBar.setRating(Float.parseFloat(resultDetailModels.get(position).getRating()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            holder.ratingBar.setRating(0);
        }

        // Each tap parses the latitude and longitude strings into doubles and calls
        // SetClickMapAction with them; unparsable coordinates throw NumberFormatException.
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
        // Counts the list as it is now, so an empty list produces no rows.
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
