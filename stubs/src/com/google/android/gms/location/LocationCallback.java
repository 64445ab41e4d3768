// Stand-in for Play services' LocationCallback (play-services-location, stood in).
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
