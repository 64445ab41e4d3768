/*
 * Opens the contact screen from dashboard tile 13 and checks its submit button. With an empty
 * message, submit shows a toast and the screen stays open. With a message, submit sends two
 * backend requests, shows a thank-you toast and finishes. A listener on the app's request queue
 * records each finished request as its short path plus its JSON body, so both payloads can be
 * checked in order.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.selvolio.myapps.App;
import com.selvolio.myapps.Backend;
import com.selvolio.myapps.Dashboard;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.app.MyApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void anEmptyMessageIsRefusedAndAMessageIsSentAndNotified() throws Exception {
        MainActivity main = Dashboard.open();
        List<String> sent = new ArrayList<>();
        // Fires when a request finishes. The regex drops everything up to "/backend/", or up to a
        // host's port and slash, so only the script path is left before the body. Exceptions are
        // rethrown as AssertionError because the listener cannot throw checked ones.
        MyApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                try {
                    sent.add(request.getUrl().replaceAll(".*/backend/|.*:\\d+/", "") + " " + new JSONObject(new String(request.getBody())));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        Dashboard.tap(main, 13);
        Activity contact = App.follow(main);
        ((EditText) contact.findViewById(R.id.etName)).setText("Asha Patel");
        ((EditText) contact.findViewById(R.id.etMobile)).setText("9876543210");

        // Name and mobile are filled but the message is empty, so submit is refused with a toast
        // before any request goes out.
        contact.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());
        assertFalse(contact.isFinishing());

        ((EditText) contact.findViewById(R.id.etMessage)).setText("Please add the evening aarti timings");
        contact.findViewById(R.id.btnSubmit).performClick();
        // Waits for two finished requests: the stored message first, then the admin notification
        // that depends on it.
        Backend.idleUntil(() -> sent.size() == 2);
        assertEquals("Thank you for contacting us", ShadowToast.getTextOfLatestToast());
        assertTrue(contact.isFinishing());
        // The body holds exactly the three fields typed into the form.
        assertEquals("contact_us.php {\"name\":\"Asha Patel\",\"mobile\":\"9876543210\",\"message\":\"Please add the evening aarti timings\"}", sent.get(0));
        // The admin is told of the stored message by the id the backend gave it.
        assertTrue(sent.get(1), sent.get(1).matches("firebase/send_contact_us_notification.php \\{\"to_user_id\":\"1\",\"contact_id\":\"\\d+\"}"));
    }
}
