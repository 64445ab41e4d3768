/*
 * Binds a list of hospital-style place results to RecyclerView rows built from the shared
 * item_list_nearbyplace layout. MyViewHolder caches the row's views when onCreateViewHolder
 * inflates it. onBindViewHolder logs the raw rating, fills the text fields and rating bar for one
 * position, and sets a tap handler. That handler sends the place's parsed latitude and longitude
 * to NeayByPlaceActivity. The constructor's context and list are shared by every bind, and the
 * list size drives the row count.
 */
package com.selvolio.myapps.PlacessAdapter;

import android.content.Context;
import android.util.Log;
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

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.MyViewHolder> {
    /**
     * Kept as the caller's own instance, so changes made to it outside the adapter are what later
     * binds read.
     */
    ArrayList<ResultDetailModel> resultDetailModels;

    /**
     * The click handler casts this to NeayByPlaceActivity, so the adapter has to be created with
     * that activity as its context.
     */
    Context context;


    public HospitalAdapter(Context context, ArrayList<ResultDetailModel> resultDetailModels) {

        this.context = context;
        this.resultDetailModels = resultDetailModels;

    }


    @Override
    public HospitalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params for inflation, but attachToRoot is false because
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_nearbyplace, parent, false);

        return new HospitalAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HospitalAdapter.MyViewHolder holder, final int position) {

        // Writes the rating at error level under the tag "rating"; a missing rating is logged as
        // the text "null" because of the string concatenation.
        Log.e("rating",""+resultDetailModels.get(position).getRating());
        holder.txtName.setText(resultDetailModels.get(position).getName());
        holder.txtAddress.setText(resultDetailModels.get(position).getVicinity());
        holder.txtGoogle.setText(resultDetailModels.get(position).getScope());

        // When there is no rating the bar is reset to 0. A parsable value such as "3.5" becomes
        // 3.5f. A NumberFormatException is printed and leaves the bar unchanged.
        if (resultDetailModels.get(position).getRating() != null) {

            try {
                holder.ratingBar.setRating(Float.parseFloat(resultDetailModels.get(position).getRating()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            holder.ratingBar.setRating(0);
        }

        // The coordinate strings from the geometry and location models are parsed with
        // Double.parseDouble on each tap, so they need to hold valid numbers.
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
        // Returns the current size of the shared list; an empty list yields no rows.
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
