/*
 * Binds a list of nearby-place results to rows of a RecyclerView, with every row using the same
 * layout. Each row shows the place name, vicinity, scope and a star rating. Tapping a row passes
 * that place's latitude and longitude to the hosting NeayByPlaceActivity. The adapter keeps the
 * caller's list by reference rather than copying it, so row count and contents follow that list.
 */
package com.selvolio.myapps.PlacessAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.MyViewHolder> {
      /**
       * This context must be a NeayByPlaceActivity, because each row click casts it to that type.
       */
      Context context;
      ArrayList<ResultDetailModel> resultDetailModels;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public BankAdapter(Context context, ArrayList<ResultDetailModel> resultDetailModels) {
        this.context = context;
        this.resultDetailModels = resultDetailModels;
    }

    @NonNull
    @Override
    public BankAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,final int position) {
      // The int argument is not used, so every row inflates item_list_nearbyplace; passing false
      // lets the parent supply layout params without attaching the view yet.
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_nearbyplace, viewGroup, false);
        return new BankAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankAdapter.MyViewHolder holder, final int position) {

        holder.txtName.setText(resultDetailModels.get(position).getName());
        holder.txtAddress.setText(resultDetailModels.get(position).getVicinity());
        holder.txtGoogle.setText(resultDetailModels.get(position).getScope());
        // A null rating shows zero stars, and a string such as "4.2" becomes 4.2 stars. A string
        // that does not parse is only logged, and the bar is not set for it.
        if (resultDetailModels.get(position).getRating() != null) {
            try {
                holder.ratingBar.setRating(Float.parseFloat(resultDetailModels.get(position).getRating()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            holder.ratingBar.setRating(0);
        }

        // The listener keeps the position given at bind time and parses the stored lat and lng
        // strings as doubles, so both must be numeric text.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NeayByPlaceActivity)context).SetClickMapAction(Double.parseDouble(resultDetailModels.get(position).getGeometryDetailModel().getLocationDetailModel().getLat()),Double.parseDouble(resultDetailModels.get(position).getGeometryDetailModel().getLocationDetailModel().getLng()));
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list each time it is asked for, so it follows whatever
        // is in that list.
        return resultDetailModels.size();
    }

    /**
     * Looks up the row's child views once, so binding does not have to search the view tree again
     * for each item.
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
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;

    }
}
