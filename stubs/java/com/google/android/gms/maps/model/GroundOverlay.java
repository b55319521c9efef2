package com.google.android.gms.maps.model;

/** Stand-in for Google Maps (play-services-maps is not served here): an image laid on the map between bounds. */
public final class GroundOverlay {
    private final LatLngBounds bounds;
    private boolean visible = true;

    public GroundOverlay(GroundOverlayOptions options) {
        this.bounds = options.bounds;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
