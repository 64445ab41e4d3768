// Stand-in for Google's sign-in screen (play-services-auth, stood in): signs in the one account the system property myapps.signin.account names ("id|name|email" or "id|name|email|photo URL"), cancels when it is not set.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInStandInActivity extends Activity {

    public static final String ACCOUNT_PROPERTY = "myapps.signin.account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty(ACCOUNT_PROPERTY);
        if (account == null || account.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ACCOUNT_PROPERTY, account));
        }
        finish();
    }
}
