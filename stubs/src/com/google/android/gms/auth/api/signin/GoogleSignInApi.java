// Stand-in for Google sign-in's GoogleSignInApi (play-services-auth, stood in): signs in through SignInStandInActivity.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    public GoogleSignInApi() {
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInStandInActivity.class);
    }

    /** Reads the account the sign-in screen returned; no data means the sign-in was cancelled. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String account = data == null ? null : data.getStringExtra(SignInStandInActivity.ACCOUNT_PROPERTY);
        if (account == null) {
            return new GoogleSignInResult(null);
        }
        String[] f = account.split("\\|", -1);
        Uri photo = f.length > 3 && !f[3].isEmpty() ? Uri.parse(f[3]) : null;
        return new GoogleSignInResult(new GoogleSignInAccount(f[0], f.length > 1 ? f[1] : null, f.length > 2 ? f[2] : null, photo));
    }

    /** The stand-in keeps no session between sign-ins, so there is nothing to sign out of. */
    public void signOut(GoogleApiClient client) {
    }
}
