/*
 * Turns nearby library results into RecyclerView rows using the common item_list_nearbyplace
 * layout. Each row's views are found once in MyViewHolder when onCreateViewHolder inflates it.
 * onBindViewHolder then reads the model at the given position to set name, vicinity, scope and
 * rating. The same bind attaches a tap handler that forwards the place's coordinates to
 * NeayByPlaceActivity's map action. Apart from the views, the adapter keeps only the context and
 * list passed to its constructor.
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

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.MyViewHolder> {
    /**
     * Not copied, so the adapter always sees the caller's list as it currently stands.
     */
    ArrayList<ResultDetailModel> resultDetailModels;

    /**
     * Row taps cast this context to NeayByPlaceActivity; constructing the adapter with a different
     * context type makes a tap throw.
     */
    Context context;


    public LibraryAdapter(Context context, ArrayList<ResultDetailModel> resultDetailModels) {

        this.context = context;
        this.resultDetailModels = resultDetailModels;

    }


    @Override
    public LibraryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the layout's width and height params
        // and leaves adding the view to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_nearbyplace, parent, false);

        return new LibraryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LibraryAdapter.MyViewHolder holder, final int position) {


        holder.txtName.setText(resultDetailModels.get(position).getName());
        holder.txtAddress.setText(resultDetailModels.get(position).getVicinity());
        holder.txtGoogle.setText(resultDetailModels.get(position).getScope());

        // A present rating string like "4.0" is parsed to 4.0f for the bar, while a null one sets
        // 0. If parsing fails, the stack trace is printed and the bar's previous value stays.
        if (resultDetailModels.get(position).getRating() != null) {

            try {
                holder.ratingBar.setRating(Float.parseFloat(resultDetailModels.get(position).getRating()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            holder.ratingBar.setRating(0);
        }

        // On tap, the lat and lng strings are parsed to doubles and passed in that order to
        // SetClickMapAction; a non-numeric string throws NumberFormatException here.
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
        // The row count is the live list size, so an empty list shows nothing.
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
