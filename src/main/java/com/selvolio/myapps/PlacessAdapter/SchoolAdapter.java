/*
 * Turns a list of ResultDetailModel places into RecyclerView rows that show the name, vicinity,
 * scope text and a star rating. A tap on a row's main layout sends that place's latitude and
 * longitude, parsed from strings to doubles, to SetClickMapAction on the hosting
 * NeayByPlaceActivity.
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

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.MyViewHolder>{

    /**
     * Must be a NeayByPlaceActivity: the row click handler casts it to that class, so any other
     * Context throws ClassCastException on the first tap.
     */
    Context context;
    /**
     * Kept by reference, not copied, so binds and the item count always read the caller's current
     * list.
     */
    ArrayList<ResultDetailModel> resultDetailModels;

    public SchoolAdapter(Context context, ArrayList<ResultDetailModel> resultDetailModels) {
        this.context = context;
        this.resultDetailModels = resultDetailModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params from the XML are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_nearbyplace, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Rows are recycled, so every bind sets every text field; a field left unset would keep
        // the text of an earlier place.
        holder.txtName.setText(resultDetailModels.get(position).getName());
        holder.txtAddress.setText(resultDetailModels.get(position).getVicinity());
        holder.txtGoogle.setText(resultDetailModels.get(position).getScope());

        // The rating arrives as a String. A null rating resets the bar to 0 stars, and "4.3"
        // parses to 4.3f.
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


        // A new listener is attached on each bind and captures this bind's position, so a tap
        // reads the place that was bound into this row.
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
        // The row count is the list size, so an empty list shows no rows.
        return resultDetailModels.size();
    }


    /**
     * Looks up the child views once when the row is inflated, so later binds only set their
     * values.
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
