/*
 * Lists one kind of dashboard folder and opens the folder the user taps. Each subclass supplies
 * the endpoint, the fallback title and the Intent for the next screen. onCreate sets up the
 * toolbar and an empty two-column grid, then posts the folder request. The reply replaces the
 * shared folders list and refreshes the grid. Tapping a row passes that row's PostDetails to
 * folderIntent and starts the Intent it returns.
 */
package com.selvolio.myapps.activities.dashboard.folder_screens;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.model.PostDetails;
import com.selvolio.myapps.model.PostList;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The shape every dashboard folder screen shares: it posts its folder endpoint (with the api_type
 * extra the dashboard tile put, when there is one), shows the folders (image and title) in two
 * columns, and a tap opens the folder's list through folderIntent.
 */
public abstract class FolderListActivity extends AppCompatActivity {

    /**
     * The grid of folder rows, kept as a field so the request's reply can tell its adapter that
     * the data changed.
     */
    RecyclerView recyclerViewFolders;
    /**
     * The only data the adapter reads. Only the folder reply fills it, so the grid shows no rows
     * until that reply arrives, and stays empty if the request fails or is never sent.
     */
    ArrayList<PostDetails> folders = new ArrayList<>();

    /** The endpoint that lists this screen's folders. */
    abstract String folderUrl();

    /** The title shown when the tile put no toolbarTitle. */
    abstract String defaultTitle();

    /** The screen that lists the tapped folder's items, with the extras it reads. */
    abstract Intent folderIntent(PostDetails folder);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        String title = getIntent().getStringExtra("toolbarTitle");
        // If the tile put a toolbarTitle, that names the screen; otherwise the subclass's title is
        // used, e.g. "Audio" for AudioFolderActivity.
        toolbar.setTitle(title != null ? title : defaultTitle());
        setSupportActionBar(toolbar);
        // Set after setSupportActionBar; the back arrow only finishes this activity.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerViewFolders = findViewById(R.id.recyclerViewFolders);
        recyclerViewFolders.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter is attached before the request starts because the reply calls
        // getAdapter().notifyDataSetChanged(), which needs an adapter in place.
        recyclerViewFolders.setAdapter(new FolderAdapter());
        doPostNetworkOperationFolders();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that some network is active, not that the backend can be reached.
        return cm.getActiveNetworkInfo() != null;
    }

    private void doPostNetworkOperationFolders() {
        if (isNetworkConnected()) {
            JSONObject registrationObject = new JSONObject();
            try {
                // With no api_type extra the value is null, which org.json treats as removing the
                // key, so the body is sent as an empty object.
                registrationObject.put("api_type", getIntent().getStringExtra("api_type"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new PostServiceCall(folderUrl(), registrationObject) {
                @Override
                public void response(String response) {
                    Log.e("folders", "" + response);
                    // The body is parsed into a PostList, and its postDetailsArrayList replaces
                    // the whole list, so a repeated reply never duplicates folders.
                    PostList postList = new GsonBuilder().create().fromJson(response, PostList.class);
                    folders.clear();
                    folders.addAll(postList.postDetailsArrayList);
                    recyclerViewFolders.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void error(String error) {
                    // A failed request is only logged; the grid keeps what it showed, which is
                    // nothing on a first load.
                    Log.e(" response error...", "" + error);
                }
            }.call();
        } else {
            Toast.makeText(this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }

    class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

        @Override
        public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false));
        }

        @Override
        public void onBindViewHolder(FolderViewHolder holder, int position) {
            final PostDetails folder = folders.get(position);
            holder.txtFolderTitle.setText(folder.title);
            Glide.with(FolderListActivity.this).load(folder.image).into(holder.imgFolder);
            // The listener is set again on every bind because holders are recycled. It captures
            // the final folder, so a tap opens the folder shown in that row now.
            holder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(folderIntent(folder));
                }
            });
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }

        /**
         * Looks up the row's three views once per inflated row instead of on every bind.
         */
        class FolderViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llMain;
            ImageView imgFolder;
            TextView txtFolderTitle;

            FolderViewHolder(View itemView) {
                super(itemView);
                llMain = itemView.findViewById(R.id.llMain);
                imgFolder = itemView.findViewById(R.id.imgFolder);
                txtFolderTitle = itemView.findViewById(R.id.txtFolderTitle);
            }
        }
    }
}
