// Stand-in for the Facebook SDK's FacebookException (facebook-login, stood in).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
