/*
 * Presents nearby restaurant results in a RecyclerView, inflating each row from
 * item_list_nearbyplace. MyViewHolder finds the row's views once, and onBindViewHolder sets name,
 * vicinity, scope and rating from the model at the bound position. Binding also attaches a
 * container tap listener. That listener converts the place's coordinate strings to doubles and
 * passes them to NeayByPlaceActivity. The context and list from the constructor are the only
 * state, and the list drives both binding and the item count.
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

public class RestaurantAdapter extends RecyclerView.Adapter<RestaurantAdapter.MyViewHolder> {
    /**
     * Assigned directly from the constructor argument, so the adapter and the caller work on the
     * same list.
     */
    ArrayList<ResultDetailModel> resultDetailModels;

    /**
     * The tap handler casts this to NeayByPlaceActivity, so a different context type throws
     * ClassCastException on the first tap.
     */
    Context context;


    public RestaurantAdapter(Context context, ArrayList<ResultDetailModel> resultDetailModels) {

        this.context = context;
        this.resultDetailModels = resultDetailModels;

    }


    @Override
    public RestaurantAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given so the row's layout params apply, with attachToRoot false since
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_nearbyplace, parent, false);

        return new RestaurantAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RestaurantAdapter.MyViewHolder holder, int position) {


        holder.txtName.setText(resultDetailModels.get(position).getName());
        holder.txtAddress.setText(resultDetailModels.get(position).getVicinity());
        holder.txtGoogle.setText(resultDetailModels.get(position).getScope());

        // A null rating resets the bar to 0. A value like "4.2" sets it to 4.2f. A parse failure
        // prints the exception and leaves whatever rating the bar already showed.
        if (resultDetailModels.get(position).getRating() != null) {

            try {
                holder.ratingBar.setRating(Float.parseFloat(resultDetailModels.get(position).getRating()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            holder.ratingBar.setRating(0);
        }

        // When the container is tapped, the latitude and longitude strings are parsed and sent to
        // SetClickMapAction in that order; each must hold a valid number.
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
        // The live size of the shared list, which is zero when it is empty.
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
