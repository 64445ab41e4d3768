/*
 * Lists temples fetched from the server and opens map directions on tap. onCreate attaches
 * TempleAdapter to an empty temples list and then posts the FETCHTEMPLE request with an empty JSON
 * body. On response, Gson parses a TempleListModel, its list replaces the contents of temples, and
 * the adapter is told to redraw. Each row binds name, address and an image loaded by Glide. A tap
 * on a row passes the temple's coordinates to SetClickMapAction, which fires an ACTION_VIEW intent
 * with a maps directions URL.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.model.TempleDetailModel;
import com.selvolio.myapps.model.TempleListModel;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Way To Temple (dashboard tile 14): the temples from FETCHTEMPLE; a tap opens directions to the
 * temple in the maps app, in the form NeayByPlaceActivity uses for places.
 */
public class TemplesActivity extends AppCompatActivity {

    RecyclerView recyclerViewTemples;
    /**
     * The adapter and the network callback share this one list. It is cleared and refilled in
     * place rather than replaced, so the adapter always reads the current contents.
     */
    ArrayList<TempleDetailModel> temples = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temples);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Way To Temple");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerViewTemples = findViewById(R.id.recyclerViewTemples);
        recyclerViewTemples.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data arrives, so the list starts empty and fills when
        // the response comes in.
        recyclerViewTemples.setAdapter(new TempleAdapter());
        doPostNetworkOperationTemples();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void doPostNetworkOperationTemples() {
        if (isNetworkConnected()) {
            // Fetching the temple list needs no parameters, so an empty JSON object is posted.
            new PostServiceCall(AppConstants.FETCHTEMPLE, new JSONObject()) {
                @Override
                public void response(String response) {
                    Log.e("temples", "" + response);
                    TempleListModel templeListModel = new GsonBuilder().create().fromJson(response, TempleListModel.class);
                    // Clearing before addAll means a repeated fetch replaces the rows instead of
                    // appending duplicates.
                    temples.clear();
                    temples.addAll(templeListModel.templeDetailModelArrayList);
                    // notifyDataSetChanged redraws every row, since the whole list was replaced.
                    recyclerViewTemples.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void error(String error) {
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    /** Directions from where the user is (the maps app's own position) to the temple. */
    public void SetClickMapAction(String latitude, String longitude) {
        try {
            // The coordinate strings are joined unchanged. For example, latitude 23.02 and
            // longitude 72.57 give daddr=23.02,72.57.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    class TempleAdapter extends RecyclerView.Adapter<TempleAdapter.TempleViewHolder> {

        @Override
        public TempleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TempleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temple, parent, false));
        }

        @Override
        public void onBindViewHolder(TempleViewHolder holder, int position) {
            // Declared final so the click listener captures this row's temple. The listener is
            // reset on every bind, so a recycled view always points at its current item.
            final TempleDetailModel temple = temples.get(position);
            holder.txtName.setText(temple.name);
            holder.txtAddress.setText(temple.address);
            // Glide cancels any earlier load into the same ImageView, so a recycled row does not
            // show a previous temple's image.
            Glide.with(TemplesActivity.this).load(temple.image).into(holder.imgTemple);
            holder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetClickMapAction(temple.latitude, temple.longitude);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows the latest fetch.
            return temples.size();
        }

        class TempleViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llMain;
            ImageView imgTemple;
            TextView txtName, txtAddress;

            TempleViewHolder(View itemView) {
                super(itemView);
                llMain = itemView.findViewById(R.id.llMain);
                imgTemple = itemView.findViewById(R.id.imgTemple);
                txtName = itemView.findViewById(R.id.txtName);
                txtAddress = itemView.findViewById(R.id.txtAddress);
            }
        }
    }
}
