package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UI settings (see GoogleMap): it keeps the two flags it is given.
 */
public class UiSettings {
    private boolean mapToolbarEnabled = true;
    private boolean zoomControlsEnabled;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
