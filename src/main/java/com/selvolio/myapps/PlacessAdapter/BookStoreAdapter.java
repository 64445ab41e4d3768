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
 * Fills RecyclerView rows with nearby-place results, each row built from the single
 * item_list_nearbyplace layout. Binding copies the name, vicinity and scope into text views and
 * turns the rating string into stars. A tap on the row's main layout sends the place's coordinates
 * to the NeayByPlaceActivity that hosts the list. The list passed to the constructor is used
 * directly, not copied.
 */
public class BookStoreAdapter extends RecyclerView.Adapter<BookStoreAdapter.MyViewHolder> {
    /**
     * Row clicks cast this context to NeayByPlaceActivity, so the adapter must be created from
     * that activity.
     */
    Context context;
      ArrayList<ResultDetailModel> resultDetailModels;

    public BookStoreAdapter(Context context, ArrayList<ResultDetailModel> resultDetailModels) {
        this.context = context;
        this.resultDetailModels = resultDetailModels;
    }

    @NonNull
    @Override
    public BookStoreAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,int position) {
      // The int parameter is ignored, so all rows share one layout, inflated against the parent
      // without being attached.
      View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_nearbyplace,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookStoreAdapter.MyViewHolder holder, final int position) {
        holder.txtName.setText(resultDetailModels.get(position).getName());
        holder.txtAddress.setText(resultDetailModels.get(position).getVicinity());
        holder.txtGoogle.setText(resultDetailModels.get(position).getScope());
        // With no rating the bar is cleared to zero; "3.5" parses to 3.5 stars. If the text is not
        // a number, the exception is printed and the bar is left unset.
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

        // The click reads the item at the position captured when the row was bound, then converts
        // its lat and lng strings with Double.parseDouble.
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
        // Reports the current size of the list held by reference, so the count follows that list
        // as it changes.
        return resultDetailModels.size();
    }

    /**
     * Caches the row's views once so that each bind is only a set of field reads.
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
