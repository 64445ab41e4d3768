package com.selvolio.myapps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.app.MyApplication;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.LoginDetailsModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The rows of the post lists (feeds, search, favourites, dashboard lists) as the user sees them. */
public final class PostRows {

    private PostRows() {
    }

    /** The Home tab's popular feed, once its first page is shown. */
    public static RecyclerView feed(MainActivity main) throws Exception {
        RecyclerView feed = main.findViewById(R.id.flPopular).findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> PostRows.count(feed) > 0);
        return feed;
    }

    /** The text a row shows as its post's title (message rows show it as the message). */
    public static String title(View row) {
        for (int id : new int[]{R.id.txtTitle, R.id.txtMessage, R.id.txtAudioTitle, R.id.txtFeedTitle}) {
            View view = row.findViewById(id);
            if (view != null) {
                return ((TextView) view).getText().toString();
            }
        }
        return null;
    }

    /**
     * One row's view, after laying the list out narrow and tall enough to hold every row (again
     * while a layout's scroll callback changed the list: the feeds' paging runs from it).
     */
    public static View at(RecyclerView list, int position) {
        for (int i = 0; i < 3 && (i == 0 || list.hasPendingAdapterUpdates()); i++) {
            list.requestLayout();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 100000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row's title, in order; null for the loading row (view type 10). */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            titles.add(list.getAdapter().getItemViewType(i) == 10 ? null : title(at(list, i)));
        }
        return titles;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) at(list, position).findViewById(id)).getText().toString();
    }

    public static void click(RecyclerView list, int position, int id) {
        at(list, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void scrollToTheEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a member the backend knows in, as the LOGIN answer does (PrefUtils.setUser). */
    public static void signIn(String userId, String username, String mobile) {
        LoginDetailsModel user = new LoginDetailsModel();
        user.user_id = userId;
        user.username = username;
        user.mobile = mobile;
        PrefUtils.setUser(user, RuntimeEnvironment.getApplication());
    }

    /** Records "endpoint.php body" of each request the app sends from now on, and "finished endpoint.php" once answered. */
    public static List<String> requests() throws Exception {
        Backend.start();
        final List<String> sent = new ArrayList<>();
        MyApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            String name = request.getUrl().substring(request.getUrl().lastIndexOf('/') + 1);
            try {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    sent.add(name + " " + new String(request.getBody(), "UTF-8"));
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    sent.add("finished " + name);
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return sent;
    }

    /** Taps the item of the popup menu shown last (a row's "more" menu). */
    public static void choose(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = find(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                items.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers the dialog shown last with its button ("Yes" is the positive one). */
    public static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
