// Stand-in for the Facebook SDK's LoginButton (facebook-login, stood in): a click starts LoginStandInActivity for a result, which the CallbackManager hands to the registered callback.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.facebook.login.LoginStandInActivity;

/**
 * A click starts LoginStandInActivity with REQUEST_CODE rather than the SDK's Facebook login, and
 * its result reaches the callback as onSuccess or onCancel.
 */
public class LoginButton extends Button {

    /** The request code the login screen is started with. */
    public static final int REQUEST_CODE = 64206;

    private String[] readPermissions = new String[0];

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                Activity activity = (Activity) c;
                activity.startActivityForResult(new Intent(activity, LoginStandInActivity.class), REQUEST_CODE);
            }
        });
    }

    /**
     * Stored but never read here, unlike the SDK, which requests these permissions at login.
     */
    public void setReadPermissions(String... permissions) {
        readPermissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.ResultCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String account = data == null ? null : data.getStringExtra(LoginStandInActivity.ACCOUNT_PROPERTY);
                if (resultCode == Activity.RESULT_OK && account != null) {
                    callback.onSuccess(new LoginResult(new AccessToken(account)));
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
