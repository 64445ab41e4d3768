/*
 * Starts GIFActivity directly with api_type "12" and folder_id "3", as a folder screen would, and
 * waits for the backend page to bind the first row. Tapping the GIF opens FullScreenGIFActivity
 * with its media URL. Tapping share-other downloads the GIF into a public Pictures subfolder, then
 * starts a chooser whose wrapped send intent names no package and carries the file Uri.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.Backend;
import com.selvolio.myapps.Downloads;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.common_activities.FullScreenGIFActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GIFActivityTest {

    @Test
    public void opensAGifFullScreenAndSharesItAfterDownloadingIt() throws Exception {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GIFActivity.class)
                .putExtra("api_type", "12").putExtra("folder_id", "3");
        Activity activity = Robolectric.buildActivity(GIFActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is null until the response arrives, and holder 0 is null until the row is
        // laid out, so both are checked.
        Backend.idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        // The first page gives 11 items.
        assertEquals(11, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.imgGIF).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenGIFActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Backend.url("media/bell.gif"), open.getStringExtra("url"));

        Downloads.refuseFileUris();
        row.findViewById(R.id.imgShareOther).performClick();
        File file = Downloads.complete();
        // The download goes to the sawariya_seth subfolder of public Pictures, named by a number,
        // an underscore and the media file's name.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sawariya_seth/312_bell.gif"), file);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share-other sets no package, so the chooser may offer any app that accepts the send.
        assertNull(share.getPackage());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
