/*
 * Adapts a list of ResultDetailModel shopping places to RecyclerView rows that share the
 * nearby-place item layout. Each bind writes the name, vicinity, scope and a rating parsed from
 * text. A tap on the row's main layout hands the place's coordinates, converted from strings to
 * doubles, to the hosting NeayByPlaceActivity through SetClickMapAction.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.NeayByPlaceActivity;
import com.selvolio.myapps.model.ResultDetailModel;

import java.util.ArrayList;

public class ShoppingMallAdapter extends RecyclerView.Adapter<ShoppingMallAdapter.MyViewHolder>{
    /**
     * Cast to NeayByPlaceActivity when a row is tapped, so the adapter can only be used from that
     * activity.
     */
    Context context;
    /**
     * Stored as given; the adapter reads this same list object on every bind and count.
     */
    ArrayList<ResultDetailModel> resultDetailModels;

    public ShoppingMallAdapter(Context context, ArrayList<ResultDetailModel> resultDetailModels) {
        this.context = context;
        this.resultDetailModels = resultDetailModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent without attaching lets the row take its layout params from the XML
        // while RecyclerView controls when it is added.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_nearbyplace, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Each field is set on every bind because recycled holders still show the previous place's
        // values.
        holder.txtName.setText(resultDetailModels.get(position).getName());
        holder.txtAddress.setText(resultDetailModels.get(position).getVicinity());
        holder.txtGoogle.setText(resultDetailModels.get(position).getScope());


        // A null rating gives 0 stars. Otherwise the string is parsed, for example "3.5" becomes
        // 3.5f stars.
        if(resultDetailModels.get(position).getRating()!=null)
        {
            try {
                float rating = Float.parseFloat(resultDetailModels.get(position).getRating());
                holder.ratingBar.setRating(rating);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        else
        {
            holder.ratingBar.setRating(0);
        }
        // The click listener is replaced on each bind. It uses the final position captured at bind
        // time to pick the place whose lat and lng strings are parsed.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NeayByPlaceActivity) context).SetClickMapAction(Double.parseDouble(resultDetailModels.get(position).getGeometryDetailModel().getLocationDetailModel().getLat()),Double.parseDouble(resultDetailModels.get(position).getGeometryDetailModel().getLocationDetailModel().getLng()));
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list gives an empty RecyclerView.
        return resultDetailModels.size();
    }


    /**
     * Caches the row's views from item_list_nearbyplace so findViewById runs once per inflated row
     * rather than on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtAddress, txtGoogle;
        ImageView imgSample;
        RatingBar ratingBar;
        LinearLayout llMain;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.txtName);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            txtGoogle = itemView.findViewById(R.id.txtGoogle);
            imgSample = itemView.findViewById(R.id.imgSample);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            llMain = itemView.findViewById(R.id.llMain);
        }
    }
}
