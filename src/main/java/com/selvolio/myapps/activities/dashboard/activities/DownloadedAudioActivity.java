/*
 * Builds a grid of the audio files found in the sawariya_seth/audio folder under the public
 * Downloads directory. getVideoFiles shows a progress dialog and scans the folder on an AsyncTask.
 * The scan fills four parallel lists (path, name, size, cover art) that share one index per kept
 * file, and onPostExecute then hands the path list to RecordingsAdapter. The adapter reads the
 * activity's size and art lists by the same position, so those lists must stay aligned with the
 * path list. Tapping a card opens PlayVideoActivity with the path, and two share icons send the
 * file through ACTION_SEND, one aimed at the com.whatsapp package.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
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
import com.selvolio.myapps.activities.PlayVideoActivity;
import com.selvolio.myapps.custom.FileUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Lists the audio files of a fixed folder under the public Downloads folder as a grid. Each cell shows cover
 * art, modification date and size, with play and share actions.
 */
public class DownloadedAudioActivity extends AppCompatActivity {

    /**
     * Full paths of the kept files. Index i here matches index i in aaFileName, aaSize and
     * aaImage.
     */
    List<String> aaRecords;
    List<String> aaFileName;
    /**
     * File lengths in bytes, stored as float and read by getView to print the size in MB.
     */
    List<Float> aaSize;
    /**
     * Embedded cover art per kept file. An entry is null when the file has no picture or the
     * retriever fails on it.
     */
    List<Bitmap> aaImage;
    /**
     * Scratch values that each getView call rewrites. They carry nothing from one row to the next.
     */
    float sizeInBytes;
    float sizeInMb;
    /**
     * Always prints two decimals, so 1572864 bytes / 1048576 = 1.5 prints as 1.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    GridView lvRecordings;
    /**
     * Set per file during the scan to the result of FileUtil.from. Only its path name is read, in
     * the .mpeg test.
     */
    File path;
    /**
     * Kept so that onDestroy can dismiss the dialog if the scan is still running when the activity
     * goes away.
     */
    private ProgressDialog scanDialog;

    /**
     * True when there is an active network that is connected or connecting. onCreate uses it to
     * decide whether to request an ad.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_audio);
        setToolbar();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        if (isInternetAvailable()) {

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        } else {
            // Without a network no ad is requested, and the banner takes no space.
            mAdView.setVisibility(View.GONE);
        }
        lvRecordings = (GridView) findViewById(R.id.lvRecordings);
        // Must come after the findViewById above, because onPostExecute sets the adapter on
        // lvRecordings.
        getVideoFiles();
    }

    @Override
    protected void onDestroy() {
        // The scan's onPostExecute may already have dismissed the dialog, hence the isShowing
        // check. Dismissing here keeps the dialog window from outliving the activity.
        if (scanDialog != null && scanDialog.isShowing()) {
            scanDialog.dismiss();
        }
        scanDialog = null;
        super.onDestroy();
    }

    /**
     * Titles the toolbar and makes its back arrow close this screen. Nothing is set up when the
     * layout has no toolbar.
     */
    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Downloaded Audio");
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
     * Scans the folder off the main thread, then binds the adapter in onPostExecute on the main
     * thread. The dialog stays up until the scan ends or the activity is destroyed.
     */
    private void getVideoFiles() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Laoding...");
        progressDialog.show();
        // Published to the field so that onDestroy can close the dialog as well.
        scanDialog = progressDialog;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread after doInBackground has returned, so the adapter
                // receives the finished lists.
                progressDialog.dismiss();
                RecordingsAdapter recordingsAdapter = new RecordingsAdapter(aaRecords);
                lvRecordings.setAdapter(recordingsAdapter);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // This local path shadows the File field of the same name. The string is the
                // folder, and it is reused below to build each entry's full path.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "sawariya_seth" + File.separator + "audio";
                File directory = new File(path);
                // listFiles gives null when the folder is missing or unreadable. The lists then
                // stay empty and the grid shows no cells.
                File[] files = directory.listFiles();
                // Fresh lists are made on every scan, before the null check, so onPostExecute
                // always gets a non-null aaRecords.
                aaRecords = new ArrayList<>();
                aaFileName = new ArrayList<>();
                aaSize = new ArrayList<>();
                aaImage = new ArrayList<>();
                if (files == null) {

                } else {
                    for (int i = 0; i < files.length; i++) {
                        Uri myUri = Uri.fromFile(new File(files[i].getPath()));
                        // The type is looked up from the file extension. An unknown or empty
                        // extension gives null; the startsWith call below then throws, and the
                        // outer catch skips the file.
                        String uriString = getMimeType(myUri);
                        Uri fileUri = Uri.fromFile(new File(files[i].getPath()));

                        // Reset for each file so that the previous file's value is not reused in
                        // the .mpeg test.
                        DownloadedAudioActivity.this.path = null;
                        try {
                            // If this throws, the field stays null for this file.
                            DownloadedAudioActivity.this.path = FileUtil.from(DownloadedAudioActivity.this, fileUri);
                            Log.e("path", DownloadedAudioActivity.this.path.getAbsolutePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (uriString.startsWith("audio/") || DownloadedAudioActivity.this.path.getAbsolutePath().endsWith(".mpeg")) {

                                // Full path built from the scanned folder and the file name. The
                                // adapter later uses this same string for the date, playback and
                                // sharing.
                                String check = path + File.separator + files[i].getName();
                                String nm = files[i].getName();
                                // Added before the art lookup. The inner try adds the art on
                                // success and its catch adds null, so aaImage gains an entry in
                                // both cases.
                                aaRecords.add(check);
                                // Embedded cover art, or null when the file has none
                                MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
                                try {
                                    Bitmap bmp = null;
                                    Bitmap songImage = null;
                                    BitmapFactory.Options opt = new BitmapFactory.Options();
                                    // setDataSource throws for files the retriever cannot read. In
                                    // that case a null image entry is added for this file, along
                                    // with its size and name.
                                    metaRetriver.setDataSource(DownloadedAudioActivity.this, Uri.fromFile(new File(check)));
                                    byte[] art = metaRetriver.getEmbeddedPicture();

                                    // decodeByteArray can still return null for bytes it cannot
                                    // decode, and that null is stored as the art.
                                    if (art != null) {
                                        bmp = BitmapFactory.decodeByteArray(art, 0,
                                                art.length, opt);
                                    }
                                    songImage = bmp;
                                    aaImage.add(songImage);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    aaImage.add(null);
                                } finally {
                                    try {
                                        // Released in finally so that the retriever is freed for
                                        // every file, whether or not reading succeeded.
                                        metaRetriver.release();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Stored as float bytes. Lengths above 16777216 lose exact byte
                                // precision, which does not show at two decimal places in MB.
                                aaSize.add((float) files[i].length());
                                aaFileName.add(nm);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // All four lists are reversed together so that index i still refers to the
                    // same file in each. The grid order is the reverse of the listFiles order.
                    Collections.reverse(aaRecords);

                    Collections.reverse(aaImage);
                    Collections.reverse(aaFileName);
                    Collections.reverse(aaSize);
                }

                return null;
            }
        }.execute();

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
     * Grid adapter over the path list. Size and art come from the activity's aaSize and aaImage at
     * the same position.
     */
    public class RecordingsAdapter extends BaseAdapter {

        /**
         * The same list object as the activity's aaRecords, so positions match the other lists.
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
         * Recycles cells through the ViewHolder stored in the tag, then rebinds every field and
         * listener for position i, since a recycled cell still holds the previous row's content.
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

            // Whatever this loads is then replaced by the cover art below, and a null art entry
            // shows no picture.
            holder.imgRecordings.setImageURI(Uri.parse((String) aaRecords.get(i)));

            try {
                holder.imgRecordings.setImageBitmap(aaImage.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }

            File file1 = new File(aaRecords.get(i));

            // lastModified gives 0 when the file no longer exists, which formats as the start of
            // the epoch in the local time zone.
            Date lastModDate = new Date(file1.lastModified());
            Format formatter = new SimpleDateFormat("dd-MM-yyyy");
            newDate = formatter.format(lastModDate);

            holder.tvdate.setText(newDate.toString());


            sizeInBytes = (float) aaSize.get(i);
            // 1048576 is 1024 × 1024, so 3145728 bytes gives 3.00 MB.
            sizeInMb = sizeInBytes / 1048576;
            holder.tvtime.setText(df.format(sizeInMb) + " MB");

            // The listener captures the position at bind time. Rebinding the cell for another row
            // replaces it.
            holder.cvRecordings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri myUri = Uri.fromFile(new File(aaRecords.get(i).toString()));

                    // The player receives the plain path plus is_from_local set to true.
                    Intent intent = new Intent(DownloadedAudioActivity.this, PlayVideoActivity.class);
                    intent.putExtra("file_path", aaRecords.get(i));
                    intent.putExtra("is_from_local", true);
                    startActivity(intent);
                }
            });


            // The same promotional text goes along with the file in both share actions.
            String shareBody = getResources().getString(R.string.main_shareapp);
            // Final so that the click listeners below can capture it.
            final File f = new File(aaRecords.get(i));

            holder.imgShareWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("*/*");
                    // relaxed VM policy so a file:// uri can be shared
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    // The policy applies to the whole process and stays in place after this click.
                    StrictMode.setVmPolicy(builder.build());
                    Uri screenshotUri = Uri.fromFile(f);
                    share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    // Restricted to that package, so the chooser offers only that app.
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, "Share Audio"));
                }
            });

            // This screen offers no Facebook share, so that icon is hidden.
            holder.imgShareFB.setVisibility(View.GONE);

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
                    startActivity(Intent.createChooser(share, "Share Audio"));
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
