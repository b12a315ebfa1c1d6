package com.valravik.android.collections;

/**
 * Last known device location. Latitude and longitude start at -1, which means "not fetched yet".
 */
public class DeviceLocation {

    private double latitude = -1;
    private double longitude = -1;
    private double altitude;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Valid once a fix has set the coordinates.
     */
    public boolean isValid() {
        return latitude != -1 && longitude != -1;
    }
}
