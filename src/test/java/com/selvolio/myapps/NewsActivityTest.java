/*
 * Opens the news screen through dashboard tile 5 and exercises each page of its view pager. tab()
 * selects a page, idles so its fragment builds its view, and reaches the list inside through the
 * adapter's item for that position; tapSource taps a row and takes the intent it started. Tabs 1
 * to 3 hold source grids that open NewsDetailActivity, tab 4 lists local sources from the backend,
 * and tab 0 is a feed whose posts are liked, shared, opened and paged in on scrolling.
 */
package com.selvolio.myapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.NewsDetailActivity;
import com.selvolio.myapps.activities.VideoGIFImageActivity;
import com.selvolio.myapps.activities.common_activities.YoutubeVideoViewActivity;
import com.selvolio.myapps.activities.dashboard.activities.NewsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private NewsActivity activity;
    private ViewPager viewPager;

    @Before
    public void startFromTheNewsTile() throws Exception {
        MainActivity main = Dashboard.open();
        // Only the started intent matters here; it is left in place for App.follow.
        Dashboard.tap(main, 5);
        activity = App.follow(main);
        viewPager = activity.findViewById(R.id.viewPager);
    }

    /** Shows the tab and returns the given list of its fragment. */
    private RecyclerView tab(int position, int listId) {
        viewPager.setCurrentItem(position);
        shadowOf(activity.getMainLooper()).idle();
        PagerAdapter adapter = viewPager.getAdapter();
        // The fragment's view exists only after the idle above, so the list is looked up after it.
        return ((Fragment) adapter.instantiateItem(viewPager, position)).getView().findViewById(listId);
    }

    private Intent tapSource(RecyclerView grid, int position) {
        PostRows.at(grid, position).findViewById(R.id.llMain).performClick();
        // Taking the intent, not peeking, lets each tap in a test see only its own.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sourceGridsOpenTheSourceInNewsDetail() {
        assertEquals("English", viewPager.getAdapter().getPageTitle(1));
        // Tab 1 is the English grid; its row 2 is The Hindu.
        Intent english = tapSource(tab(1, R.id.recyclerView), 2);
        assertEquals(NewsDetailActivity.class.getName(), english.getComponent().getClassName());
        assertEquals("The Hindu", english.getStringExtra("newsTitle"));
        // The row's position travels as a string extra, not an int.
        assertEquals("2", english.getStringExtra("ItemPosition"));
        assertEquals("http://www.amarujala.com/", tapSource(tab(2, R.id.recyclerView), 1).getStringExtra("newsUrl"));
        assertEquals("Sandesh News", tapSource(tab(3, R.id.recyclerView), 1).getStringExtra("newsTitle"));

        // Built from the tapped row's intent, so the toolbar title and the loaded url both come
        // from its extras.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, english).setup().get();
        assertEquals("The Hindu", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("http://www.thehindu.com/", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void localSourcesComeFromTheServer() throws Exception {
        RecyclerView local = tab(4, R.id.recyclerViewNEWS);
        // The grid is empty until the backend replies with its three sources.
        Backend.idleUntil(() -> PostRows.count(local) == 3);
        // The grid shows the server's list last to first.
        View first = PostRows.at(local, 0);
        assertEquals("Mandaphia Darpan", text(first, R.id.name));
        Intent intent = tapSource(local, 0);
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://news.example/mandaphia", intent.getStringExtra("newsUrl"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedLikesSharesAndOpensItsPosts() throws Exception {
        // Sharing an image downloads it first, so the storage permissions are granted before the
        // feed is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView feed = tab(0, R.id.recyclerView);
        // The first page is expected to hold at least 10 posts; paging later brings the total to
        // 13.
        Backend.idleUntil(() -> PostRows.count(feed) >= 10);
        View message = PostRows.at(feed, 2);
        assertEquals("Darshan timings", text(message, R.id.txtMessage));
        assertEquals("1", text(message, R.id.txtDarshanShare));

        View image = PostRows.at(feed, 1);
        image.findViewById(R.id.llLike).performClick();
        // Read right after the click with no idle, so the count is updated on the row at once.
        assertEquals("1", text(image, R.id.txtLike));
        Downloads.refuseFileUris();
        image.findViewById(R.id.llShare).performClick();
        assertEquals("1", text(image, R.id.txtShare));
        // The share enqueued the image's download; completing it lets the app start the send
        // intent with that file.
        File downloaded = Downloads.complete();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(downloaded), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Tapping the row itself, not a button, opens the viewer with the post's title.
        image.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoGIFImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Flower decoration", open.getStringExtra("title"));
        // The newest post is the YouTube one (youtube_api_type 18).
        PostRows.at(feed, 0).performClick();
        assertEquals(YoutubeVideoViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Scrolled to the end, the next page (asked for the same two api_types) brings the rest.
        Backend.idleUntil(() -> {
            // Scrolling is repeated on each poll, and the wait ends only when row 12 exists and is
            // bound with a title.
            PostRows.scrollToTheEnd(feed);
            return PostRows.count(feed) == 13 && PostRows.title(PostRows.at(feed, 12)) != null;
        });
        assertEquals("Gaushala seva this week", PostRows.title(PostRows.at(feed, 12)));
    }
}
