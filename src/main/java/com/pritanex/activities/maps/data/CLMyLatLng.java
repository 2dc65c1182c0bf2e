/*
 * Serializable holder for a latitude/longitude pair, an address and an integer locationWhere, read
 * and written only through plain getters and setters.
 */
package com.pritanex.activities.maps.data;

import java.io.Serializable;

public class CLMyLatLng implements Serializable {
	/**
	 * Coordinates start at 0.0 and the address at an empty string, so an instance that was never
	 * set reads as coordinates 0,0.
	 */
	private double latitude = 0.0;	
	private double longitude = 0.0;
	private String address ="";
	private int locationWhere = 0;	
    
	public String getAddress() {
        return address;
    }
	
    public double getLatitude() {
        return latitude;
    }

    public int getLocationWhere() {
        return locationWhere;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationWhere(int locationWhere) {
        this.locationWhere = locationWhere;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
