/*
 * Checks AboutUsActivity's three outcomes against the backend replacement. The stored text arrives
 * and fills the view. An unreachable server ends in an error toast. With no network, the screen
 * toasts during setup and leaves the view empty.
 */
package com.selvolio.myapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.selvolio.myapps.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void showsTheStoredAboutUsText() throws Exception {
        TextView tv = Robolectric.setupActivity(AboutUsActivity.class).findViewById(R.id.tv);
        // Volley answers on the main looper, so the test idles it until the text is set.
        Backend.idleUntil(() -> tv.getText().length() > 0);
        assertEquals("A devotional community app: daily darshan, aarti, festivals, news and the posts of its members.",
                tv.getText().toString());
    }

    @Test
    public void anUnreachableServerIsReported() throws Exception {
        // This runs after Backend.start in the @Before method, so it overrides the running
        // server's address. Port 1 on loopback refuses the connection, which makes the request
        // fail instead of answering.
        System.setProperty(MyApplication.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        Robolectric.setupActivity(AboutUsActivity.class);
        Backend.idleUntil(() -> "Unable to load About Us".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineTakesTheToastPath() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network sends the activity down its offline branch during setup, which is why
        // the asserts below need no idling.
        shadowOf(cm).setActiveNetworkInfo(null);
        TextView tv = Robolectric.setupActivity(AboutUsActivity.class).findViewById(R.id.tv);
        assertEquals("Internet Connection  not Avaiable", ShadowToast.getTextOfLatestToast());
        assertEquals("", tv.getText().toString());
    }
}
