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
 * Lists nearby-place results in a RecyclerView, giving each result a row inflated from
 * item_list_nearbyplace. Binding fills in the name, vicinity and scope, and turns the rating
 * string into a star value. A tap on the row's main layout passes that place's coordinates to the
 * NeayByPlaceActivity that shows the list. The list given to the constructor is kept as is and
 * read on every bind.
 */
public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.MyViewHolder> {
    /**
     * Must be a NeayByPlaceActivity, since row clicks cast it to that type.
     */
    Context context;
     ArrayList<ResultDetailModel> resultDetailModels;

    public DoctorAdapter(Context context, ArrayList<ResultDetailModel> resultDetailModels) {
        this.context = context;
        this.resultDetailModels = resultDetailModels;
    }

    @NonNull
    @Override
    public DoctorAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
       // The int parameter is unused, so each row comes from the same layout; false defers
       // attaching the view to the RecyclerView.
       View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_nearbyplace,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DoctorAdapter.MyViewHolder holder, final int position) {

        holder.txtName.setText(resultDetailModels.get(position).getName());
        holder.txtAddress.setText(resultDetailModels.get(position).getVicinity());
        holder.txtGoogle.setText(resultDetailModels.get(position).getScope());
        // Null means zero stars, while "2.5" shows two and a half. If the text fails to parse, the
        // error is printed and the bar keeps whatever value it already had.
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
        // The tap looks up the item at the bound position and converts its lat and lng strings to
        // doubles, so both must hold plain numbers.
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
        // The count comes from the shared list, so it always matches that list's current size.
        return resultDetailModels.size();
    }

    /**
     * Holds the row's views found once at creation, so binding needs no further lookups.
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
