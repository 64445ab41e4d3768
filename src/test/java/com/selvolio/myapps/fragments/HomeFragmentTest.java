/*
 * Checks the Home tab from the app's start. The popular feed's first page must show its posts in a
 * set order, with the row view types and poster labels expected. The feed then pages until its
 * loading row is gone and 30 posts remain. A keyword search hides the popular feed and lists the
 * matching posts in one page.
 */
package com.selvolio.myapps.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Backend;
import com.selvolio.myapps.PostRows;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The Home tab's popular feed and the post search. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The main activity started before each test.
     */
    private MainActivity main;

    @Before
    public void startTheApp() throws Exception {
        main = App.start();
    }

    @Test
    public void popularFeedShowsTheMostLikedPostsOfEveryKindAndPagesPastTheFirstPage() throws Exception {
        // The first assertion below shows that PostRows.titles gives null for the loading row,
        // which is the eleventh entry on the first page.
        RecyclerView feed = PostRows.feed(main);
        // The first page: ten posts, most liked first, and the loading row.
        assertEquals(Arrays.asList("Janmashtami jhanki at home", "Janmashtami bhajan sandhya",
                "Radhe Radhe! Janmashtami greetings to all", "Temple bell", "Hanuman Chalisa recitation", "Temple lights",
                "Temple trust newsletter", "Rangoli at the gate", "Morning aarti clip", "Jai Shri Krishna", null), PostRows.titles(feed));
        // image, video, message, GIF, audio and feed rows
        assertEquals(Arrays.asList(1, 2, 5, 3, 7, 6), Arrays.asList(type(feed, 0), type(feed, 1), type(feed, 2),
                type(feed, 3), type(feed, 4), type(feed, 6)));
        // Row 0's name field holds a person's name and row 1's holds a phone number, so both forms
        // of poster label are covered.
        assertEquals("Sita Sharma", PostRows.text(feed, 0, R.id.txtUserName));
        assertEquals("+919800000003", PostRows.text(feed, 1, R.id.txtUserName));

        // Scrolling to the end brings the loading row into view. The wait then holds until the
        // list has grown beyond the 11 rows of the first page.
        PostRows.scrollToTheEnd(feed);
        Backend.idleUntil(() -> PostRows.count(feed) > 11);
        // Position 10 held the loading row before, and now it starts the second page.
        assertEquals(Arrays.asList("Diya", "Morning mantra", "Janmashtami prasad"), PostRows.titles(feed).subList(10, 13));
        // Past the last page the loading row goes and every post stays.
        Backend.idleUntil(() -> {
            PostRows.scrollToTheEnd(feed);
            return !PostRows.titles(feed).contains(null);
        });
        // All posts across every page, with no loading row left.
        assertEquals(30, PostRows.titles(feed).size());
    }

    @Test
    public void searchShowsEveryPostMatchingTheKeyword() throws Exception {
        ((EditText) main.findViewById(R.id.etSearch)).setText("janmashtami");
        main.findViewById(R.id.btnSearch).performClick();
        RecyclerView results = main.findViewById(R.id.rvSearchPosts);
        // The results list becomes visible only after the search answer arrives, so the test waits
        // for that.
        Backend.idleUntil(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.flPopular).getVisibility());
        // newest first, one page, so no loading row
        assertEquals(Arrays.asList("Janmashtami prasad", "Radhe Radhe! Janmashtami greetings to all",
                "Janmashtami bhajan sandhya", "Janmashtami jhanki at home"), PostRows.titles(results));
    }

    /**
     * Reads the adapter's view type at a position without binding or scrolling to that row.
     */
    private static int type(RecyclerView list, int position) {
        return list.getAdapter().getItemViewType(position);
    }
}
