// Stand-in for Firebase Authentication's phone number verification (firebase-auth is not served here).
package com.google.firebase.auth;

import android.app.Activity;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * "Sends" a verification code to a phone number; FirebaseAuth.signInWithCredential signs that
 * number in with it. The code sent is the value of the system property myapps.phone.code when it
 * is set; otherwise a random six-digit code, which is then stored in that property, so a run or a
 * test reads the code there as a user reads the SMS. Only the code sent for a verification signs in.
 */
public class PhoneAuthProvider {

    public static final String CODE_PROPERTY = "myapps.phone.code";

    private static PhoneAuthProvider instance;

    /** verification id -> {phone number, code sent} */
    private final Map<String, String[]> sent = new HashMap<String, String[]>();

    public static synchronized PhoneAuthProvider getInstance() {
        if (instance == null) {
            instance = new PhoneAuthProvider();
        }
        return instance;
    }

    /**
     * Sends the code and reports its verification id to callbacks.onCodeSent on the activity's
     * thread. The timeout is not used: a sent code stays valid, and no code is read automatically.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        String code = System.getProperty(CODE_PROPERTY);
        if (code == null) {
            code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
            System.setProperty(CODE_PROPERTY, code);
        }
        final String verificationId = UUID.randomUUID().toString();
        synchronized (sent) {
            sent.put(verificationId, new String[]{phoneNumber, code});
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The phone number the credential verifies, null when its code is not the one sent for it. */
    String verifiedNumber(PhoneAuthCredential credential) {
        String[] entry;
        synchronized (sent) {
            entry = sent.get(credential.verificationId);
        }
        if (entry == null || credential.smsCode == null || !entry[1].equals(credential.smsCode.trim())) {
            return null;
        }
        return entry[0];
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
