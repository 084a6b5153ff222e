/*
 * Keeps the phone's latest position and city in static fields shared across the app. start needs a
 * granted location permission, seeds the position from a last known fix and asks every enabled
 * provider for updates. Each fix goes through update, which stores it and asks the Geocoder for
 * its city. The getters only read those fields, so they give empty strings, an empty city or a
 * zero distance until a fix arrives.
 */
package com.altedor.dalverix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * The phone's last known position (strings as sent to the server, empty while unknown) and city.
 * start(Context) begins following the position once location permission is granted.
 */
public class LocationUtil {

    /**
     * Null until the first fix; every getter checks it.
     */
    private static Location sLocation;
    /**
     * Replaced only when the geocoder finds a locality, so it keeps the last city found.
     */
    private static String sCity = "";

    @SuppressLint("MissingPermission")
    public static void start(Context context) {
        // The application context keeps the listener and the geocoder from holding on to an
        // activity.
        Context app = context.getApplicationContext();
        // Either permission is enough; with neither, start returns and the values stay empty.
        if (ContextCompat.checkSelfPermission(app, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(app, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                update(app, location);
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
        };
        for (String provider : manager.getProviders(true)) {
            // Only the first provider with a last known fix seeds the position; later ones are
            // skipped once sLocation is set.
            if (sLocation == null) update(app, manager.getLastKnownLocation(provider));
            // Updates at most every 60000 ms and after 500 m of movement, per provider; each call
            // to start adds another listener.
            manager.requestLocationUpdates(provider, 60000, 500, listener);
        }
    }

    private static void update(Context context, Location location) {
        if (location == null) return;
        sLocation = location;
        try {
            // Geocoding runs synchronously inside update; Locale.CHINA sets the language of the
            // returned names, and one result is asked for.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                sCity = addresses.get(0).getLocality();
            }
        } catch (Exception ignored) {
        }
    }

    public static String getLatitude() {
        return sLocation == null ? "" : String.valueOf(sLocation.getLatitude());
    }

    public static String getLongitude() {
        return sLocation == null ? "" : String.valueOf(sLocation.getLongitude());
    }

    public static String getLastLocationCity() {
        return sCity;
    }

    /** Metres from the phone to the point; 0 while the position is unknown. */
    public static double getDistance(double longitude, double latitude) {
        if (sLocation == null) return 0;
        float[] result = new float[1];
        // distanceBetween takes latitude first while this method takes longitude first; the
        // distance lands in result[0].
        Location.distanceBetween(sLocation.getLatitude(), sLocation.getLongitude(), latitude, longitude, result);
        return result[0];
    }
}
