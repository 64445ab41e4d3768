/*
 * Shows one folder's audio items in a paged list and plays them one at a time with a single
 * MediaPlayer. The first page is fetched once the refresh layout has been posted, and again on
 * every pull-to-refresh; each successful fetch builds a fresh CustomAdapter. Binding a row two or
 * three from the end asks for the next page, which the adapter appends to its own list. The
 * adapter and playSong/stopSong share songIndex and mediaplayer, so the row whose position equals
 * songIndex shows the pause icon while the player plays. The player is released in onStop and
 * rebuilt in onStart.
 */
package com.selvolio.myapps.activities;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.model.AudioDetailListModel;
import com.selvolio.myapps.model.AudioDetailModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.like.LikeButton;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDetailPageActivity extends AppCompatActivity {
    RecyclerView recyclerViewNews;
    CustomAdapter customAdapter;
    /**
     * Request body for the latest fetch. It holds the page counter as a string and the folder_id
     * extra, and is rebuilt before each request.
     */
    JSONObject registrationObject;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * True while a next-page request is in flight, so later binds near the end don't send a
     * duplicate request.
     */
    private boolean isServiceCalled = false;
    /**
     * Page counter sent as "page". Each full fetch resets it to -1 and each next-page request
     * raises it by one, so the first extra request sends "0".
     */
    int lastProductId = -1;
    View footerView;
    /**
     * Last parsed response. Its total bounds paging, and its list holds only the page just
     * received.
     */
    AudioDetailListModel audioDetailListModel;
    private ArrayList<AudioDetailModel> audioDetailModels;
    /**
     * Adapter position of the row last started. Each bind compares it with its own position to
     * pick the play or pause icon.
     */
    private int songIndex;
    private MediaPlayer mediaplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail_page);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        recyclerViewNews =findViewById(R.id.recyclerViewNews);
        recyclerViewNews.setHasFixedSize(true);
        recyclerViewNews.setItemAnimator( new DefaultItemAnimator());
        GridLayoutManager mLayoutManager = new GridLayoutManager(AudioDetailPageActivity.this, 1);
        recyclerViewNews.setLayoutManager(mLayoutManager);
        recyclerViewNews.setItemAnimator(new DefaultItemAnimator());
        recyclerViewNews.addItemDecoration(new DividerItemDecoration(AudioDetailPageActivity.this,DividerItemDecoration.VERTICAL));
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Posting defers the first load until the layout is attached. The spinner is then switched
        // on inside doPostNetworkOperation, and only when a network is present.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(false);
                doPostNetworkOperation();

            }
        });

        swipe_refresh_layout.setColorSchemeResources(R.color.blue, R.color.blue,R.color.blue);
        swipe_refresh_layout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still hands the reload to the message queue, so it runs after
                // onRefresh returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        swipe_refresh_layout.setRefreshing(true);
                        doPostNetworkOperation();
                    }
                }, 0);

            }
        });
        // Created here, so the first onStart finds it non-null and keeps this instance.
        mediaplayer = new MediaPlayer();
        setToolbar();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Audio Page");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * Returns true whenever the system reports an active network, whatever its type.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Reloads the list from the start. It resets the page counter and posts page -1 with the
     * folder id from the launching intent. On success it replaces the adapter with one over the
     * new list, which also drops any pages appended earlier. With no network it only stops the
     * spinner and shows a toast.
     */
    private void doPostNetworkOperation() {
        lastProductId = -1;
        if(isNetworkConnected()){
            swipe_refresh_layout.setRefreshing(true);
            registrationObject= new JSONObject();
            try {
                registrationObject.put("page",""+ lastProductId);
                registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url=AppConstants.FETCH_AUDIOS;
            Log.e("url main",url);
            Log.e("page id",""+ lastProductId);
            new PostServiceCall(url,registrationObject) {
                public void response(String response){
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e("response",""+response);
                    Gson gson =new GsonBuilder().create();
                    audioDetailListModel =gson.fromJson(response, AudioDetailListModel.class);
                    audioDetailModels = audioDetailListModel.audioDetailModelArrayList;
                    // Clearing the flag lets the new adapter request the next page.
                    isServiceCalled = false;
                    // A new adapter instance lets next-page responses still pending for the old
                    // adapter recognise that they are stale.
                    customAdapter = new CustomAdapter(AudioDetailPageActivity.this,audioDetailModels);
                    recyclerViewNews.setAdapter(customAdapter);
                    Log.e("size",""+audioDetailModels.size());
                }
                // On failure the current adapter and list stay as they were.
                public void error(String response){
                    swipe_refresh_layout.setRefreshing(false);
                    Log.e(" response error...",""+response);
                }
            }.call();
        }
        else{
            swipe_refresh_layout.setRefreshing(false);
            Toast.makeText(AudioDetailPageActivity.this, "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Binds the rows, toggles playback from each row's button and triggers next-page loads.
     * audioList is the list passed in, and later pages are added to it.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {
        Context context;
        ArrayList<AudioDetailModel> audioList;

        public CustomAdapter(Context context, ArrayList<AudioDetailModel> audioList) {
            this.context = context;
            this.audioList = audioList;
        }

        /**
         * Only the play button is looked up here; the other fields stay null.
         */
        public class  MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtNewsTitle;
            ImageView imgNews;
            TextView txtDescription;
            TextView txtNewsDate;
            LinearLayout lllLike;
            TextView txtLike;
            LikeButton llLike;
            ImageButton imgPlayButton;
            public MyViewHolder(View itemView) {
                super(itemView);
                imgPlayButton = itemView.findViewById(R.id.imgPlayButton);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.audio_detailpage_list_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(rootView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // The icon is chosen on every bind because a recycled holder keeps the previous row's
            // background.
            if( songIndex == position && mediaplayer.isPlaying()){
                holder.imgPlayButton.setBackground(getResources().getDrawable(R.drawable.pause));
            }else {
                holder.imgPlayButton.setBackground(getResources().getDrawable(R.drawable.play_button));
            }

            // Handles three cases. Tapping the playing row stops it. Tapping another row while
            // something plays stops the old song and starts this one on a new player. With nothing
            // playing, the player is reset and this row starts. position is the one captured at
            // bind time.
            holder.imgPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (mediaplayer.isPlaying()) {
                            if (songIndex == position) {
                                stopSong();
                                holder.imgPlayButton.setBackground(getResources().getDrawable(R.drawable.play_button));
                                Toast.makeText(AudioDetailPageActivity.this, ""+ (mediaplayer.isPlaying()), Toast.LENGTH_SHORT).show();
                            } else {
                                stopSong();
                                mediaplayer = new MediaPlayer();
                                songIndex = position;

                                Toast.makeText(AudioDetailPageActivity.this, ""+ (mediaplayer.isPlaying()), Toast.LENGTH_SHORT).show();
                                playSong(holder, audioList.get(position).audio_url);
                                holder.imgPlayButton.setBackground(getResources().getDrawable(R.drawable.pause));
                            }

                        } else {
                            // setDataSource needs an idle player. reset gives one from any state,
                            // also after a song has played to its end.
                            mediaplayer.reset();
                            songIndex = position;
                            playSong(holder, audioList.get(position).audio_url);
                            holder.imgPlayButton.setBackground(getResources().getDrawable(R.drawable.pause));
                            Toast.makeText(AudioDetailPageActivity.this, ""+ (mediaplayer.isPlaying()), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Resources.NotFoundException | IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            });

            // Load the next page when the list is scrolled near its end
            if(!isServiceCalled && lastProductId!=audioDetailListModel.total && (position==audioList.size()-2 || position ==audioList.size()-3 )){
                isServiceCalled=true;
                // The counter is advanced before the call, and the error callback steps it back.
                lastProductId++;
                try {
                    registrationObject = new JSONObject();
                    registrationObject.put("page",""+ lastProductId);
                    registrationObject.put("folder_id", getIntent().getStringExtra("folder_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String url=AppConstants.FETCH_AUDIOS;
                Log.e("url main iii",url);
                Log.e("page id iii",""+ lastProductId);
                new PostServiceCall(url,registrationObject) {
                    public void response(String response){
                        Log.e("response",""+response);
                        // A pull-to-refresh may have replaced this adapter while the request was
                        // out. Its late page is then dropped instead of being appended to a list
                        // no longer shown.
                        if (customAdapter != CustomAdapter.this) {
                            return;
                        }
                         Gson gson =new GsonBuilder().create();
                        audioDetailListModel =gson.fromJson(response, AudioDetailListModel.class);
                        audioDetailModels = audioDetailListModel.audioDetailModelArrayList;
                        // audioList accumulates every page, while audioDetailModels now points
                        // only at the page just received.
                        audioList.addAll(audioDetailListModel.audioDetailModelArrayList);
                        notifyDataSetChanged();
                        isServiceCalled=false;
                    }
                    public void error(String response){
                        Log.e(" response error...",""+response);
                        // Only the current adapter rolls back, so the same page is asked for again
                        // on a later bind near the end.
                        if (customAdapter == CustomAdapter.this) {
                            lastProductId=lastProductId-1;
                            isServiceCalled=false;
                        }
                    }
                }.call();
            }
            // The footer is hidden for an empty list and shown while more pages remain; any
            // exception here is only logged and binding carries on.
            try{
                if(audioList.size() == 0){
                    footerView.setVisibility(View.GONE);
                }
                if(lastProductId!=audioDetailListModel.total) {
                    if(audioList.size()==0){
                        footerView.setVisibility(View.GONE);
                    }
                    else {
                        footerView.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        @Override
        public int getItemCount() {
            return audioList.size();
        }
    }

    /**
     * prepareAsync() returns at once, and playback starts when the stream is ready. Failures are
     * only logged, and the caller still shows the pause icon.
     */
    private void playSong(final CustomAdapter.MyViewHolder holder, String url){
        try {
            // The player must be idle here, since setDataSource fails in any other state. Callers
            // either reset it or pass a newly created one.
            mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaplayer.setDataSource(url);
            mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starting in the prepared callback is what begins playback; the holder
                    // argument is not used.
                    mp.start();
                }
            });
            mediaplayer.prepareAsync();
        } catch (IllegalArgumentException | IOException | IllegalStateException | SecurityException e) {
            e.printStackTrace();
        }
    }


    /**
     * stop followed by reset leaves the player idle and ready for a new data source.
     */
    private void stopSong(){
       mediaplayer.stop();
       mediaplayer.reset();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The player is released in onStop, so recreate it when the activity comes back
        if (mediaplayer == null) {
            mediaplayer = new MediaPlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing frees the player while the activity is off screen. The field is nulled so that
        // onStart knows it must rebuild the player.
        mediaplayer.release();
        mediaplayer= null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Plays the closing transition when the activity is paused.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
