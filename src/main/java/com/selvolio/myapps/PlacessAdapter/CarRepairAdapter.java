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

/**
 * Shows nearby-place results in a RecyclerView, one row per result, all rows built from one shared
 * layout. Each bind writes the place's name, vicinity and scope into the row and converts its
 * rating text to stars. Tapping the row's main layout forwards that place's latitude and longitude
 * to the hosting NeayByPlaceActivity. The result list belongs to the caller and is read in place.
 */
public class CarRepairAdapter extends RecyclerView.Adapter<CarRepairAdapter.MyViewHolder> {
    /**
     * Row clicks cast this context to NeayByPlaceActivity, so the adapter only works inside that
     * activity.
     */
    Context context;
      ArrayList<ResultDetailModel> resultDetailModels;

    public CarRepairAdapter(Context context, ArrayList<ResultDetailModel> resultDetailModels) {
        this.context = context;
        this.resultDetailModels = resultDetailModels;
    }

    @NonNull
    @Override
    public CarRepairAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,int position) {
      // The int argument plays no part; every row inflates the same layout, which the parent sizes
      // but does not yet hold.
      View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_nearbyplace,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarRepairAdapter.MyViewHolder holder, final int position) {
        holder.txtName.setText(resultDetailModels.get(position).getName());
        holder.txtAddress.setText(resultDetailModels.get(position).getVicinity());
        holder.txtGoogle.setText(resultDetailModels.get(position).getScope());
        // A missing rating gives zero stars and "4.0" gives four. Text that Float.parseFloat
        // rejects is logged, and no rating is set for that row.
        if (resultDetailModels.get(position).getRating()!=null)
        {
            try {
                holder.ratingBar.setRating(Float.parseFloat(resultDetailModels.get(position).getRating()));
            }catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }else
        {
            holder.ratingBar.setRating(0);
        }

        // Uses the position fixed at bind time to fetch the place, and parses its stored lat and
        // lng text into the two doubles the activity expects.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NeayByPlaceActivity)context).SetClickMapAction(Double.parseDouble(resultDetailModels.get(position).getGeometryDetailModel().getLocationDetailModel().getLat()),Double.parseDouble(resultDetailModels.get(position).getGeometryDetailModel().getLocationDetailModel().getLng()));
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
        // The row count is the live size of the caller's list.
        return resultDetailModels.size();
    }

    /**
     * Looks up the row's child views once at creation, so the views can be reused as rows are
     * recycled.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtName,txtAddress,txtGoogle;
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
            llMain=itemView.findViewById(R.id.llMain);
        }
    }
}
