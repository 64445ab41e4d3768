/*
 * Member 2 opens the comments of feed row 1 and works through them: the two existing comments are
 * listed, a blank comment is refused, an own comment is added and then deleted. PostRows.requests
 * is called first so that its listener records every request the app sends, as "endpoint body"
 * strings. The test checks those strings for the push request sent for a new comment. The private
 * helpers lay the ListView out tall enough to build its rows, then read each row's user name and
 * text.
 */
package com.selvolio.myapps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Backend;
import com.selvolio.myapps.PostRows;
import com.selvolio.myapps.R;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The comments of a post, opened from the Home feed by member 2. */
@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    @Test
    public void listsAddsAndDeletesOwnCommentsAndRefusesAnEmptyOne() throws Exception {
        // The listener must be attached before the app starts, or the early requests would not be
        // recorded.
        List<String> requests = PostRows.requests();
        PostRows.signIn("2", "Sita Sharma", "+919800000002");
        MainActivity main = App.start();
        RecyclerView feed = PostRows.feed(main);
        // member 3's video "Janmashtami bhajan sandhya"
        PostRows.click(feed, 1, R.id.llComments);
        Backend.idleUntil(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        CommentsActivity comments = App.follow(main);
        // The comments screen must get the post id of the tapped feed row.
        assertEquals("1201", comments.getIntent().getStringExtra("post_id"));
        ListView list = comments.findViewById(R.id.lvComments);
        Backend.idleUntil(() -> list.getCount() == 2);
        assertEquals("Ramesh Patel: Jai Shri Krishna", shown(list, 0));
        assertEquals("+919800000003: Thank you all", shown(list, 1));
        // Row 0 is another member's comment, so its delete icon is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.imgDelete).getVisibility());

        EditText text = comments.findViewById(R.id.etComment);
        // Whitespace-only input counts as empty and is refused with a toast.
        text.setText("   ");
        comments.findViewById(R.id.imgSend).performClick();
        assertEquals("Please enter comment", ShadowToast.getTextOfLatestToast());

        text.setText("Radhe Radhe");
        comments.findViewById(R.id.imgSend).performClick();
        // The new comment is appended as row 2. The list and the cleared input are read once the
        // backend has answered.
        Backend.idleUntil(() -> list.getCount() == 3);
        assertEquals("Sita Sharma: Radhe Radhe", shown(list, 2));
        assertEquals("", text.getText().toString());
        // The push request body must match this JSON exactly, key order included, because the
        // recorded string is compared as a whole.
        assertTrue(requests.contains("send_comment_post_push.php {\"post_id\":\"1201\",\"from_user_id\":\"2\",\"username\":\"Sita Sharma\"}"));

        // The member's own comment shows a delete icon. Tapping it removes the row after the
        // backend answers.
        row(list, 2).findViewById(R.id.imgDelete).performClick();
        Backend.idleUntil(() -> list.getCount() == 2);
        assertEquals("Comment deleted", ShadowToast.getTextOfLatestToast());
    }

    private static View row(ListView list, int position) {
        // The list is measured and laid out again on each call, 480 by 5000 pixels, so its child
        // views match the current adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        // getChildAt counts visible children. With the list this tall and unscrolled, the child
        // index matches the adapter position.
        return list.getChildAt(position);
    }

    private static String shown(ListView list, int position) {
        View row = row(list, position);
        // The row is read as "user: comment". For example, row 0 gives "Ramesh Patel: Jai Shri
        // Krishna".
        return ((TextView) row.findViewById(R.id.txtUserName)).getText() + ": " + ((TextView) row.findViewById(R.id.txtComment)).getText();
    }
}
