/*
 * Fills a RecyclerView with nearby-place results, one row per ResultDetailModel, all using the
 * item_list_nearbyplace layout. onCreateViewHolder inflates a row, and MyViewHolder looks up its
 * child views once. onBindViewHolder then writes the name, vicinity, scope and rating for a
 * position. It also wires a tap on the row body to the hosting activity's map action, passing that
 * place's coordinates. The context and list given to the constructor are the only state, and the
 * list is read on every bind and count.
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

public class GymAdapter extends RecyclerView.Adapter<GymAdapter.MyViewHolder> {
    /**
     * Stored by reference rather than copied, so item counts and bound rows follow whatever the
     * caller's list holds at the time.
     */
    ArrayList<ResultDetailModel> resultDetailModels;

    /**
     * Must be a NeayByPlaceActivity, because row taps cast it to that type; any other context
     * makes the first tap throw ClassCastException.
     */
    Context context;


    public GymAdapter(Context context, ArrayList<ResultDetailModel> resultDetailModels) {

        this.context = context;
        this.resultDetailModels = resultDetailModels;

    }


    @Override
    public GymAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_nearbyplace, parent, false);

        return new GymAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GymAdapter.MyViewHolder holder, int position) {


        holder.txtName.setText(resultDetailModels.get(position).getName());
        holder.txtAddress.setText(resultDetailModels.get(position).getVicinity());
        holder.txtGoogle.setText(resultDetailModels.get(position).getScope());

        // A null rating shows an empty bar. Text such as "4.3" fills it to 4.3f. Text that fails
        // to parse is printed, and the bar keeps the rating it already had.
        if (resultDetailModels.get(position).getRating() != null) {

            try {
                holder.ratingBar.setRating(Float.parseFloat(resultDetailModels.get(position).getRating()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            holder.ratingBar.setRating(0);
        }

        // Tapping the llMain container parses the place's latitude and longitude strings to
        // doubles and hands them to the activity; coordinate text that is not numeric throws at
        // this point.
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
        // Zero for an empty list, in which case no rows are created or bound.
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
