// Stand-in for Firebase Auth's FirebaseAuth (firebase-auth, not served): the current user is the account the system property myapps.signin.account names ("id|name|email..."; its id is the uid), none when it is not set.
package com.google.firebase.auth;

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
}
