/*
 * Opens the image-page screen for folder 5 against the Backend server and waits for its grid to
 * fill with the folder's 14 images. It then checks that tapping the last cell opens that image
 * full screen with its URL and index.
 */
package com.selvolio.myapps.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.Backend;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.common_activities.FullScreenImageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagesDetailPageActivityTest {

    @Test
    public void showsTheMagazinesPagesInThreeColumnsAndOpensOneFullScreen() throws Exception {
        // Starts the server the screen loads its pages from.
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesDetailPageActivity.class)
                .putExtra("folder_id", "5");
        Activity activity = Robolectric.buildActivity(ImagesDetailPageActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewNews);
        // The first page (10 images) binds its last cells, which asks for page 0: the folder's other 4.
        Backend.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 14);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // The last cell, index 13, must be scrolled to and laid out first;
        // findViewHolderForAdapterPosition returns no holder for a position that is not bound.
        grid.scrollToPosition(13);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(13).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenImageDetailActivity.class.getName(), open.getComponent().getClassName());
        // The full-screen intent carries the tapped image's URL and its adapter position, 13.
        assertEquals(Backend.url("media/page_med.png"), open.getStringExtra("url"));
        assertEquals(13, open.getIntExtra("position", -1));
    }
}
