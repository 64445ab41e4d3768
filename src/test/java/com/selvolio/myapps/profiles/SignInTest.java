/*
 * Tests the three sign-in paths from the login options screen. The Facebook and Google buttons
 * start a sign-in screen whose account comes from a system property, and with no property set they
 * cancel. Mobile sign-in needs a number, then the code the app publishes in a second property. On
 * success, each path must send a LOGIN request carrying the FCM token given at start, store the
 * user, and open EditProfileActivity with verification set and the name already filled in.
 */
package com.selvolio.myapps.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.selvolio.myapps.App;
import com.selvolio.myapps.Backend;
import com.selvolio.myapps.PostRows;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.EditProfileActivity;
import com.selvolio.myapps.activities.LoginOptionsActivity;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.activities.MobileVerificationActivity2;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.LoginDetailsModel;
import com.selvolio.myapps.service.MyFirebaseMessagingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The three sign-ins, from the app's start (My Profile tab without a user -> login options). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Request lines recorded by PostRows. The login check looks for one that starts with
     * "login.php " and carries the token in its body.
     */
    private List<String> requests;
    private ActivityController<LoginOptionsActivity> login;

    @After
    public void signOut() {
        // Both properties are cleared, so a test without an account or code does not see one left
        // by an earlier test.
        System.clearProperty("myapps.signin.account");
        System.clearProperty("myapps.phone.code");
        login.pause();      // the login screen is left, so its token receiver goes
    }

    /** The app's start, with the FCM token the host hands the declared service; then My Profile. */
    private Activity loginOptions() throws Exception {
        requests = PostRows.requests();
        // The messaging service gets its token before the app starts, so the token is there when
        // the login request is built.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-7");
        MainActivity main = App.start();
        main.findViewById(R.id.llProfile).performClick();
        // Runs the tasks the click posted, so the login screen's start is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();
        // Builds the login screen from the intent main started, and setup takes it through create,
        // start and resume.
        login = Robolectric.buildActivity(LoginOptionsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return login.get();
    }

    /** Taps a sign-in button and hands the stand-in sign-in screen's answer back to the login screen. */
    private static void signInWith(Activity login, int button) throws Exception {
        login.findViewById(button).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        // Opens the sign-in screen that was started, then passes its result code and data back to
        // the login screen.
        Activity signIn = App.open(started);
        shadowOf(login).receiveResult(started, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    /** Waits for LOGIN's answer: the saved user, and EditProfileActivity opened with verification. */
    private LoginDetailsModel editProfileOpened(Activity from) throws Exception {
        // Login is asynchronous, so the wait ends only once a user has been stored.
        Backend.idleUntil(() -> PrefUtils.getUser(from) != null);
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("login.php ") && r.contains("\"notification_id\":\"fcm-token-7\"")));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        // The default is false, so an intent without the verification extra fails here.
        assertTrue(next.getBooleanExtra("verification", false));
        LoginDetailsModel user = PrefUtils.getUser(from);
        // The editor must open with the stored username already in its name field.
        assertEquals(user.username, ((EditText) App.open(next).findViewById(R.id.etName)).getText().toString());
        return user;
    }

    @Test
    public void facebookSignsInTheAccountThroughLogin() throws Exception {
        Activity login = loginOptions();
        // The account is given as fields separated by "|": id, name, email, and, for Facebook, an
        // image URL.
        System.setProperty("myapps.signin.account", "fb-501|Lata Devi|lata@example.com|" + Backend.url("media/avatar_2.png"));
        signInWith(login, R.id.llFB);
        LoginDetailsModel user = editProfileOpened(login);
        // The stored mobile holds the account's email followed by "(fb)".
        assertEquals("lata@example.com(fb)", user.mobile);
        assertEquals("Lata Devi", user.username);
        assertEquals(Backend.url("media/avatar_2.png"), user.image);
    }

    @Test
    public void googleSignsInTheAccountThroughLogin() throws Exception {
        Activity login = loginOptions();
        System.setProperty("myapps.signin.account", "g-502|Vijay Rao|vijay@example.com");
        signInWith(login, R.id.llGoogle);
        LoginDetailsModel user = editProfileOpened(login);
        // For Google, the stored mobile holds the email followed by "(g+)".
        assertEquals("vijay@example.com(g+)", user.mobile);
        assertEquals("Vijay Rao", user.username);
    }

    @Test
    public void withNoAccountBothSignInsCancelAndSaveNothing() throws Exception {
        Activity login = loginOptions();
        // No account property is set, so each sign-in screen returns without an account.
        signInWith(login, R.id.llFB);
        signInWith(login, R.id.llGoogle);
        ShadowLooper.idleMainLooper();
        assertNull(PrefUtils.getUser(login));
        // Nothing is stored and no further screen opens after the two cancelled sign-ins.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mobileSignInNeedsANumberAndTheSentCode() throws Exception {
        Activity login = loginOptions();
        login.findViewById(R.id.llMobile).performClick();
        Activity number = App.follow(login);
        // Sending with an empty number only shows a toast and starts no screen.
        number.findViewById(R.id.btnSendOTP).performClick();
        assertEquals("Please Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(number).getNextStartedActivity());

        ((EditText) number.findViewById(R.id.etMobile)).setText("9811005555");
        number.findViewById(R.id.btnSendOTP).performClick();
        Activity code = App.follow(number);
        assertTrue(code instanceof MobileVerificationActivity2);
        // Idles so the code-sending step finishes and the code property is set before it is read.
        ShadowLooper.idleMainLooper();
        String sent = System.getProperty("myapps.phone.code");
        EditText etCode = code.findViewById(R.id.etCode);
        // Picks a code that cannot be the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        etCode.setText(sent.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.btnVerify).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Invalid verification code", ShadowToast.getTextOfLatestToast());
        // No user is stored after a wrong code.
        assertNull(PrefUtils.getUser(code));

        etCode.setText(sent);
        code.findViewById(R.id.btnVerify).performClick();
        LoginDetailsModel user = editProfileOpened(code);
        // The stored mobile is the entered number with the +91 prefix added.
        assertEquals("+919811005555", user.mobile);
    }
}
