package com.selvolio.myapps.activities.dashboard.activities;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.common_activities.GIFViewPagerActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DownloadedGIFActivity extends AppCompatActivity {

    /**
     * Full paths of the kept GIFs. aaSize holds their byte sizes at the same indices.
     */
    List<String> aaRecords;
    List<String> aaFileName;
    /**
     * Byte sizes as float, read by getView by position to print MB.
     */
    List<Float> aaSize;
    List<Bitmap> aaImage;
    /**
     * Scratch values that each getView call rewrites. They carry nothing between rows.
     */
    float sizeInBytes;
    float sizeInMb;
    /**
     * Always two decimals, so 524288 bytes / 1048576 = 0.5 prints as 0.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    GridView lvRecordings;
    /**
     * Kept so that onDestroy can close the dialog if the activity goes away mid-scan.
     */
    private ProgressDialog scanDialog;

    /**
     * True only when an active network exists and is connected or connecting. It decides whether
     * an ad is requested.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_gif);
        setToolbar();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        if (isInternetAvailable()) {

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        } else {
            // With no network the banner is removed from the layout rather than left empty.
            mAdView.setVisibility(View.GONE);
        }
        lvRecordings = (GridView) findViewById(R.id.lvRecordings);
        // Must follow the findViewById above, since onPostExecute sets the adapter on
        // lvRecordings.
        getVideoFiles();
    }

    @Override
    protected void onDestroy() {
        // onPostExecute may have dismissed the dialog already, hence the isShowing check.
        // Dismissing here stops the dialog window from outliving the activity.
        if (scanDialog != null && scanDialog.isShowing()) {
            scanDialog.dismiss();
        }
        scanDialog = null;
        super.onDestroy();
    }

    /**
     * Titles the toolbar and makes its back arrow finish this screen. It is skipped when the
     * layout has no toolbar.
     */
    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Downloaded GIF");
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

    public String getMimeType(Uri uri) {
        String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            mimeType = getContentResolver().getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Scans off the main thread and binds in onPostExecute. The dialog closes once the scan is
     * done or the activity is destroyed.
     */
    private void getVideoFiles() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Laoding...");
        progressDialog.show();
        // Stored in the field so that onDestroy can close the dialog too.
        scanDialog = progressDialog;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread once doInBackground has returned, so the adapter gets
                // the finished lists.
                progressDialog.dismiss();
                RecordingsAdapter recordingsAdapter = new RecordingsAdapter(aaRecords);
                lvRecordings.setAdapter(recordingsAdapter);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // The folder path, reused below to build each entry's full path.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "sawariya_seth" + File.separator + "gif";
                File directory = new File(path);
                // null when the folder is missing or unreadable. The lists then stay empty and the
                // grid has no cells.
                File[] files = directory.listFiles();
                // New lists on every scan, created before the null check so that onPostExecute
                // never gets a null aaRecords.
                aaRecords = new ArrayList<>();
                aaFileName = new ArrayList<>();
                aaSize = new ArrayList<>();
                aaImage = new ArrayList<>();
                if (files == null) {

                } else {
                    for (int i = 0; i < files.length; i++) {
                        Uri myUri = Uri.fromFile(new File(files[i].getPath()));
                        String uriString = getMimeType(myUri);

                        try {
                            // Keeps any type whose subtype is gif, such as image/gif. A null type
                            // throws here, and the catch skips that file.
                            if (uriString.endsWith("/gif")) {

                                // Full path used later for the cell image, the date, the viewer
                                // and sharing.
                                String check = path + File.separator + files[i].getName();
                                String nm = files[i].getName();
                                aaRecords.add(check);

                                aaSize.add((float) files[i].length());
                                aaFileName.add(nm);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Reversed together so that index i still pairs a path with its size. The grid
                    // shows the files in reverse listFiles order.
                    Collections.reverse(aaRecords);
                    Collections.reverse(aaFileName);
                    Collections.reverse(aaSize);
                }

                return null;
            }
        }.execute();

    }


    /**
     * Grid adapter over the path list. Sizes come from the activity's aaSize at the same position.
     */
    public class RecordingsAdapter extends BaseAdapter {

        /**
         * The same list object as the activity's aaRecords, so positions match aaSize.
         */
        List<String> aaRecords;
        LayoutInflater inflater;

        String newDate;
        String hms;

        public RecordingsAdapter(List<String> aaRecords) {
            this.aaRecords = aaRecords;
        }

        @Override
        public int getCount() {
            return aaRecords.size();
        }

        @Override
        public Object getItem(int i) {
            return aaRecords.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses cells through the ViewHolder in the tag and rebinds every field and listener for
         * position i, because a recycled cell still shows an earlier row.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            ViewHolder holder;
            if (view == null) {
                inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.item_downloaded_images, viewGroup, false);
                holder = new ViewHolder();

                holder.imgRecordings = (ImageView) view.findViewById(R.id.imgRecordings);
                holder.imgShareWhatsapp = (ImageView) view.findViewById(R.id.imgShareWhatsapp);
                holder.imgShareFB = (ImageView) view.findViewById(R.id.imgShareFB);
                holder.imgShareOther = (ImageView) view.findViewById(R.id.imgShareOther);
                holder.tvdate = (TextView) view.findViewById(R.id.tvdate);
                holder.tvtime = (TextView) view.findViewById(R.id.tvtime);
                holder.cvRecordings = (CardView) view.findViewById(R.id.cvRecordings);
                view.setTag(holder);
            } else
                holder = (ViewHolder) view.getTag();

            // A bare path parses to a uri with no scheme, which ImageView loads as a file path.
            holder.imgRecordings.setImageURI(Uri.parse((String) aaRecords.get(i)));

            File file1 = new File(aaRecords.get(i));

            // lastModified is 0 for a file that no longer exists, which formats as the epoch start
            // in the local time zone.
            Date lastModDate = new Date(file1.lastModified());
            Format formatter = new SimpleDateFormat("dd-MM-yyyy");
            newDate = formatter.format(lastModDate);

            holder.tvdate.setText(newDate.toString());


            sizeInBytes = (float) aaSize.get(i);
            // Divides by 1024 × 1024, so 2097152 bytes shows as 2.00 MB.
            sizeInMb = sizeInBytes / 1048576;
            holder.tvtime.setText(df.format(sizeInMb) + " MB");

            // Captures position i at bind time. Rebinding the cell for another row sets a new
            // listener.
            holder.cvRecordings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DownloadedGIFActivity.this, GIFViewPagerActivity.class);
                    intent.putExtra("url", aaRecords.get(i));
                    // The cast holds because the list is the ArrayList built in doInBackground.
                    // The viewer gets every path plus the tapped index so that it can page between
                    // them.
                    intent.putExtra("records", (Serializable) aaRecords);
                    intent.putExtra("position", i);
                    startActivity(intent);
                }
            });

            // The same promotional text is sent with the file by all three share icons.
            String shareBody = getResources().getString(R.string.main_shareapp);
            // Final so that the three listeners below can capture it.
            final File f = new File(aaRecords.get(i));
            holder.imgShareWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("*/*");
                    // relaxed VM policy so a file:// uri can be shared
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    // The policy is process-wide and stays in effect after this click.
                    StrictMode.setVmPolicy(builder.build());
                    Uri screenshotUri = Uri.fromFile(f);
                    share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    // Limits the chooser to the com.whatsapp package.
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, "Share GIF"));
                }
            });

            holder.imgShareFB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("*/*");
                    // relaxed VM policy so a file:// uri can be shared
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    Uri screenshotUri = Uri.fromFile(f);
                    share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    // Limits the chooser to the com.facebook.katana package.
                    share.setPackage("com.facebook.katana");
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, "Share GIF"));
                }
            });

            holder.imgShareOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("*/*");
                    // relaxed VM policy so a file:// uri can be shared
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    Uri screenshotUri = Uri.fromFile(f);
                    share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, "Share GIF"));
                }
            });

            return view;
        }

        /**
         * Caches the view lookups so that recycled cells skip findViewById.
         */
        public class ViewHolder {
            ImageView imgRecordings, imgShareWhatsapp, imgShareFB, imgShareOther;
            TextView tvdate, tvtime;
            CardView cvRecordings;
        }
    }
}
