/*
 * Robolectric tests that feed data pushes to whichever messaging service the app's manifest
 * declares, then check what is saved in preferences, what appears in the notification tray, where
 * each notification's tap leads, and how the notifications screen behaves. Before each test a
 * signed-in user is stored, so every push arrives for user "1". push builds the FCM bundle and
 * delivers it on the test thread, tapOf looks up tray entries by title, and
 * openNotificationsFromStart walks from the main screen through the dashboard badge to
 * NotificationsActivity. The main looper is idled after clicks so that posted work finishes before
 * anything is asserted.
 */
package com.selvolio.myapps.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selvolio.myapps.App;
import com.selvolio.myapps.Backend;
import com.selvolio.myapps.PostRows;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.NotificationsActivity;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.LoginDetailsModel;
import com.selvolio.myapps.model.NotificationResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    /**
     * The application context is the one the code under test uses, so preferences and the
     * notification service read here are the same ones the service writes to.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() throws Exception {
        Backend.start();
        LoginDetailsModel user = new LoginDetailsModel();
        user.user_id = "1";
        user.username = "Ramesh Patel";
        user.mobile = "+919800000001";
        PrefUtils.setUser(user, context);
    }

    /**
     * A data push as FCM hands it to the service the manifest declares for MESSAGING_EVENT: the
     * "data" key holds the push's JSON.
     */
    private void push(String clickAction, String title, String image, JSONObject payload) throws Exception {
        // Each push carries the same keys, and the message is the title plus "!", so "Good
        // Morning" gives "Good Morning!". A null image makes JSONObject.put remove the "image" key
        // rather than store a null.
        JSONObject data = new JSONObject().put("title", title).put("click_action", clickAction)
                .put("message", title + "!").put("is_background", false).put("image", image)
                .put("timestamp", "2024-03-01 07:30:00").put("payload", payload);
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/global");
        bundle.putString("data", data.toString());
        // The service is looked up through the MESSAGING_EVENT intent in the app's own package, so
        // the test drives the subclass the manifest declares without naming it.
        ResolveInfo declared = context.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        Class<? extends FirebaseMessagingService> service = Class.forName(declared.serviceInfo.name).asSubclass(FirebaseMessagingService.class);
        // The service is created and onMessageReceived is called directly, so the push is fully
        // handled before push returns.
        Robolectric.buildService(service).create().get().onMessageReceived(new RemoteMessage(bundle));
    }

    /**
     * Arguments alternate key and value and must come in pairs. For example, result("post_id",
     * "101") gives {"result":[{"post_id":"101"}]}.
     */
    private static JSONObject result(String... keysAndValues) throws Exception {
        JSONObject post = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            post.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONObject().put("result", new JSONArray().put(post));
    }

    /** Pushes of six click_actions, in the order the screen lists them. */
    private void pushSix() throws Exception {
        // The order is significant: the screen lists rows in this order, so row 0 is the MAIN push
        // and row 2 is the video push.
        push("MAIN", "Jai Shri Sanwariya Seth", "", new JSONObject());
        push("IMAGE_NOTIFICATION", "Darshan image 1", Backend.url("media/image_b.png"),
                result("post_id", "101", "image_large", Backend.url("media/image_b.png")));
        push("HOME_PAGE_VIDEO", "Aarti video 1", "", result("post_id", "201", "title", "Aarti video 1",
                "created_at", "2024-03-01", "description", "Evening aarti", "video_url", Backend.url("media/clip.mp4"),
                "image_large", Backend.url("media/video_thumb.png")));
        push("MESSAGE", "Good Morning", "", result("post_id", "1500", "folder_id", "7", "api_type", "7"));
        push("FOLLOW", "Sita Sharma started following you", "",
                new JSONObject().put("follow", new JSONObject().put("from_user_id", "2")));
        push("NOTIFICATION", "Fair dates announced", "", result("url", "https://example.org/fair"));
    }

    private ShadowNotificationManager tray() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Intent tap(Notification notification) {
        // The PendingIntent's saved intent is what tapping the notification would launch.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private ActivityController<NotificationsActivity> openNotificationsFromStart() throws Exception {
        MainActivity main = App.start();
        main.findViewById(R.id.llDashboard).performClick();
        // Idling lets work posted by the dashboard click finish before the toolbar badge is read.
        shadowOf(Looper.getMainLooper()).idle();
        View badge = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.actionNotifications).getActionView();
        // The badge must read "6", so pushSix has to run before this method.
        assertEquals("6", ((TextView) badge.findViewById(R.id.txtCount)).getText().toString());
        badge.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the intent the badge actually started, so that intent's extras
        // reach NotificationsActivity.
        return Robolectric.buildActivity(NotificationsActivity.class, next).setup();
    }

    private static void answerYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posts before the caller checks preferences or
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rowColor(RecyclerView list, int position) {
        // The card background is the read marker: these tests expect GRAY for unread rows and
        // WHITE for read ones.
        return ((CardView) PostRows.at(list, position)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void pushesAreSavedShownAndTheirTapsOpenTheirScreens() throws Exception {
        pushSix();
        assertEquals(6, PrefUtils.getNotification(context).notificationResponseArrayList.size());
        assertEquals(6, tray().size());
        // The image push has post_id "101" and is found in the tray under id 101. It must carry a
        // big picture.
        assertNotNull(tray().getNotification(101).extras.get(Notification.EXTRA_PICTURE));

        assertEquals("MainActivity", App.follow(App.open(tapOf("Jai Shri Sanwariya Seth"))).getClass().getSimpleName());
        assertEquals("FullScreenDarshanActivity", App.open(tapOf("Darshan image 1")).getClass().getSimpleName());
        Activity video = App.open(tapOf("Aarti video 1"));
        assertEquals("Aarti video 1", ((TextView) video.findViewById(R.id.tvTitle)).getText().toString());
        Intent message = tapOf("Good Morning");
        assertEquals("7", message.getStringExtra("folder_id"));
        assertEquals("MessagesActivity", App.open(message).getClass().getSimpleName());
        Intent follow = tapOf("Sita Sharma started following you");
        assertEquals("2", follow.getStringExtra("user_id"));
        assertEquals("OthersProfileActivity", App.open(follow).getClass().getSimpleName());
        Intent link = tapOf("Fair dates announced");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/fair", link.getDataString());
    }

    private Intent tapOf(String title) {
        for (Notification notification : tray().getAllNotifications()) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                Intent intent = tap(notification);
                // A tap intent either has no component, like the ACTION_VIEW link, or must be
                // flagged from_notification.
                assertTrue(intent.getComponent() == null || intent.getBooleanExtra("from_notification", false));
                return intent;
            }
        }
        throw new AssertionError("not in the tray: " + title);
    }

    @Test
    public void pushWithoutNumericPostIdGetsItsOwnId() throws Exception {
        push("MAIN", "Jai Shri Sanwariya Seth", "", new JSONObject());
        // The second push's post_id "12a" is not a number, yet both notifications must stay in the
        // tray. Its id therefore must not collide with the first push's.
        push("MAIN", "Darshan timings", "", result("post_id", "12a"));
        assertEquals(2, tray().size());
    }

    @Test
    public void pushWithoutAnImageKeyIsShownAsText() throws Exception {
        // With a null image, the data carries no "image" key at all, and the push must still be
        // shown.
        push("MAIN", "Temple opens at five", null, new JSONObject());
        assertEquals(1, tray().size());
    }

    @Test
    public void dashboardBadgeCountsPushesAndOpensNotifications() throws Exception {
        pushSix();
        assertEquals(6, PostRows.count((RecyclerView) openNotificationsFromStart().get().findViewById(R.id.rvNotification)));
    }

    @Test
    public void notificationsScreenOpensMarksReadAndClears() throws Exception {
        pushSix();
        ActivityController<NotificationsActivity> controller = openNotificationsFromStart();
        NotificationsActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rvNotification);
        // Row 2 is the third push, the video, and it starts unread.
        assertEquals(Color.GRAY, rowColor(list, 2));
        assertEquals("Aarti video 1", ((TextView) PostRows.at(list, 2).findViewById(R.id.tvTitle)).getText().toString());

        PostRows.at(list, 2).performClick();
        Activity video = App.follow(screen);
        assertEquals("Aarti video 1", ((TextView) video.findViewById(R.id.tvTitle)).getText().toString());
        // Opening a row marks that same index read in the saved list.
        assertTrue(PrefUtils.getNotification(context).notificationResponseArrayList.get(2).isRead);
        // Pausing and resuming makes the screen reread the saved list. Row 2 turns white while row
        // 0 stays gray.
        controller.pause().resume();
        assertEquals(Color.WHITE, rowColor(list, 2));
        assertEquals(Color.GRAY, rowColor(list, 0));

        // Mark-all-read asks for confirmation first, so nothing changes until answerYes confirms
        // it.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.mark_all_read));
        answerYes();
        for (NotificationResponse saved : PrefUtils.getNotification(context).notificationResponseArrayList) {
            assertTrue(saved.isRead);
        }
        assertEquals(Color.WHITE, rowColor(list, 0));

        // Clearing also goes through a confirmation dialog, and afterwards the list holds no rows.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.clear_notification));
        answerYes();
        assertEquals("All Notifications Cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PostRows.count(list));
    }
}
