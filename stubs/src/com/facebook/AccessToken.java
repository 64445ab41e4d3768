// Stand-in for the Facebook SDK's AccessToken (facebook-login, stood in): the signed-in account ("id|name|email" or "id|name|email|photo URL").
package com.facebook;

public final class AccessToken {

    private final String account;

    public AccessToken(String account) {
        this.account = account;
    }

    /** The account fields: id, name, email, photo URL (the last two may be empty). */
    String[] fields() {
        String[] f = account.split("\\|", -1);
        String[] all = new String[4];
        for (int i = 0; i < all.length; i++) {
            all[i] = i < f.length ? f[i] : "";
        }
        return all;
    }
}
