package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' marker (see com.google.android.gms.maps.GoogleMap): a position and an
 * icon.
 */
public final class Marker {
    private LatLng position;
    private BitmapDescriptor icon;

    public Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
