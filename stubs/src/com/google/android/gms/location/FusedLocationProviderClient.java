// Stand-in for Play services' FusedLocationProviderClient (play-services-location, stood in): answers with the platform LocationManager's last known location.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private Handler handler;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Delivers the newest last known location of any provider once, on the given looper. With no
     * known location nothing is delivered (the device has no fix yet).
     */
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (newest == null) {
            return;
        }
        final LocationResult result = new LocationResult(Collections.singletonList(newest));
        handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLocationResult(result);
            }
        });
    }

    /** Drops a delivery that has not run yet. */
    public void removeLocationUpdates(LocationCallback callback) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
