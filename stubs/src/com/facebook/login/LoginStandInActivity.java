// Stand-in for Facebook's login screen (facebook-login, stood in): logs in the one account the system property myapps.signin.account names ("id|name|email" or "id|name|email|photo URL"), cancels when it is not set.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LoginStandInActivity extends Activity {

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
