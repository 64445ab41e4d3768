// Stand-in for Firebase Auth's FirebaseAuth (firebase-auth, not served): the current user is the account the system property myapps.signin.account names ("id|name|email..."; its id is the uid), none when it is not set; a phone credential signs in the number PhoneAuthProvider sent its code to.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    public static final String ACCOUNT_PROPERTY = "myapps.signin.account";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        String account = System.getProperty(ACCOUNT_PROPERTY);
        if (account == null || account.isEmpty()) {
            return null;
        }
        return new FirebaseUser(account.split("\\|", -1)[0]);
    }

    /** Succeeds with the user "phone:<number>" when the credential's code is the one sent; fails otherwise. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<AuthResult>();
        String number = PhoneAuthProvider.getInstance().verifiedNumber(credential);
        if (number == null) {
            result.setException(new FirebaseException("The verification code is invalid."));
        } else {
            final FirebaseUser user = new FirebaseUser("phone:" + number);
            result.setResult(new AuthResult() {
                @Override
                public FirebaseUser getUser() {
                    return user;
                }
            });
        }
        return result.getTask();
    }
}
