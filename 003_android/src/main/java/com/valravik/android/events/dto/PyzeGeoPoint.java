/*
 * Mutable latitude and longitude pair held as single-precision floats.
 */
package com.valravik.android.events.dto;

public class PyzeGeoPoint {
    public float latitude;
    public float longitude;
}
