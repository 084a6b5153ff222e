package com.altedor.dalverix.util;

/** A point in degrees; MapUtils builds it longitude first. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double longitude, double latitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
