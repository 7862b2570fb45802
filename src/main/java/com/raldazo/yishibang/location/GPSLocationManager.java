/*
 * Keeps one location listener that writes each new position into the shared Contact.latitude and
 * Contact.longitude. Construction seeds those from each enabled provider's last known fix, GPS
 * first and then network, and registers for updates on the main looper. getInstances builds the
 * listener once and builds a new one only when called with a different application context.
 */
package com.raldazo.yishibang.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.renlera.utils.Contact;

/**
 * The device's position, one per application: starts location updates (the last known fix
 * first) and keeps Contact.latitude / Contact.longitude current.
 */
public class GPSLocationManager implements LocationListener {

    private static GPSLocationManager instance;
    private final Context appContext;

    private GPSLocationManager(Context context) {
        appContext = context.getApplicationContext();
        LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Both providers register when enabled, so whichever reports last sets Contact; if
            // both hold a last fix, the network one, applied second, is what Contact starts with.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (lm.isProviderEnabled(provider)) {
                    Location last = lm.getLastKnownLocation(provider);
                    if (last != null) {
                        onLocationChanged(last);
                    }
                    // Updates come at most every 10000 ms and only after 10 m of movement,
                    // delivered on the main looper so the caller's thread needs no looper.
                    lm.requestLocationUpdates(provider, 10000, 10, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // location permission refused: Contact keeps its last position
        }
    }

    public static synchronized GPSLocationManager getInstances(Context context) {
        // Compares the stored application context with the caller's by identity; a different one
        // replaces the instance.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new GPSLocationManager(context);
        }
        return instance;
    }

    @Override
    public void onLocationChanged(Location location) {
        Contact.latitude = location.getLatitude();
        Contact.longitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
