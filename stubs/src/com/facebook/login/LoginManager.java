// Stand-in for the Facebook SDK's LoginManager (facebook-login, stood in).
package com.facebook.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in keeps no session between logins, so there is nothing to log out of. */
    public void logOut() {
    }
}
