// Stand-in for AdMob's AdRequest (play-services-ads, not served): a request with no options.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
