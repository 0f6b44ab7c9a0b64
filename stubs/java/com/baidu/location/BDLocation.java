/* Stand-in for Baidu's location SDK (a device that can't be had): fixes come from the setting rental.location. */
package com.baidu.location;

/**
 * One location fix.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres; the setting names an exact point. */
    public float getRadius() {
        return 0f;
    }

    /** Heading in degrees; the setting names none. */
    public float getDirection() {
        return 0f;
    }

    public String getCity() {
        return city;
    }
}
