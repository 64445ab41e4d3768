/*
 * Drives the folder screens reached from dashboard tiles. For each row of a table, the first test
 * taps a tile and checks that the folder screen lists two given folders. It then waits for the
 * first row's image, taps that row, and compares the started screen and its extras with the table.
 * The second test opens a messages folder and scrolls its list: a first page of ten plus a loading
 * row, then a second, final page. Each test starts from the dashboard that the setup method opens
 * into main.
 */
package com.selvolio.myapps.activities.dashboard.folder_screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Backend;
import com.selvolio.myapps.Dashboard;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderScreensTest {

    /**
     * The main activity with the dashboard tab showing, opened afresh before each test.
     */
    private MainActivity main;

    @Before
    public void openTheDashboardTab() throws Exception {
        main = Dashboard.open();
    }

    @Test
    public void eachFolderScreenListsItsFoldersAndOpensTheFirstWithApiTypeAndFolderId() throws Exception {
        // tile, its two folders, the screen the first folder opens and the extras it puts
        String[][] screens = {
                {"1", "Shiv Aarti", "Hanuman Chalisa", "CommonDashboadActivity", "api_type=4 folder_id=1 toolbarTitle=Aarti youtube_api_type=16"},
                {"2", "Temple Timings", "Festival Calendar", "CommonDashboadActivity", "api_type=8 folder_id=3 toolbarTitle=Other Information youtube_api_type=15"},
                {"4", "Krishna", "Ganesh", "ImageActivity", "api_type=13 folder_id=1"},
                {"6", "Good Morning", "Festival Wishes", "MessagesActivity", "api_type=7 folder_id=7"},
                {"7", "Bhajan Videos", "Kirtan Videos", "VideoActivity", "api_type=10 folder_id=2 youtube_api_type=20"},
                {"8", "Mantras", "Bhajans", "AudioActivity", "api_type=11 folder_id=4"},
                {"9", "Blessings", "Diwali", "GIFActivity", "api_type=12 folder_id=3"},
                {"10", "Patrika January", "Patrika February", "ImagesDetailPageActivity", "folder_id=5"},
        };
        for (String[] screen : screens) {
            // The table keeps tile positions as strings, so each is parsed back to the int
            // position that tap expects.
            Dashboard.tap(main, Integer.parseInt(screen[0]));
            Activity folders = App.follow(main);
            Dashboard.shows(folders, screen[1]);
            Dashboard.shows(folders, screen[2]);
            RecyclerView list = folders.findViewById(R.id.recyclerViewFolders);
            ImageView image = Dashboard.row(list, 0).findViewById(R.id.imgFolder);
            // The folder image loads asynchronously, so the test idles until the first row's
            // ImageView has a drawable before it taps that row.
            Backend.idleUntil(() -> image.getDrawable() != null);

            Dashboard.row(list, 0).findViewById(R.id.llMain).performClick();
            Intent folder = shadowOf(folders).getNextStartedActivity();
            // The greedy pattern removes everything up to the last dot, so "a.b.AudioActivity"
            // compares as "AudioActivity".
            assertEquals(screen[3], folder.getComponent().getClassName().replaceAll(".*\\.", ""));
            // The extras compare as a single string, so a missing, extra or changed key fails
            // here. Row "10", for example, expects folder_id alone.
            assertEquals(screen[4], Dashboard.extras(folder));
        }
    }

    @Test
    public void aFolderOfMoreThanOnePagePagesOn() throws Exception {
        // Tile 6 is the messages tile whose folder list starts with Good Morning, as the first
        // test's table shows.
        Dashboard.tap(main, 6);
        Activity folders = App.follow(main);
        Dashboard.shows(folders, "Good Morning");
        Dashboard.row(folders.findViewById(R.id.recyclerViewFolders), 0).findViewById(R.id.llMain).performClick();
        Activity messages = App.follow(folders);
        // Message 12 appears on the first page while message 1 is checked only after paging, so
        // the list runs from the highest number down.
        Dashboard.shows(messages, "Good morning message 12: Jai Shri Krishna");
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // The first page: ten messages and the loading row.
        assertEquals(11, list.getAdapter().getItemCount());
        // Position 10 is the loading row. Scrolling to it and idling the main looper lets the list
        // react before the wait below.
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        // 13 is the ten first-page messages, plus the two on the second page, plus the loading row
        // again.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 13);
        // The loading row now sits at position 12, so scrolling there reaches the end of the list
        // once more.
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        // The second page was the last: the loading row goes and the folder's twelve messages stay.
        assertEquals(12, list.getAdapter().getItemCount());
        Dashboard.shows(messages, "Good morning message 1: Jai Shri Krishna");
    }
}
