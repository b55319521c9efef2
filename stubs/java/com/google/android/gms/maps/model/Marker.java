package com.google.android.gms.maps.model;

/** Stand-in for Google Maps (play-services-maps is not served here): a marker the app added, with its current state. */
public final class Marker {
    private final String id;
    private final String title;
    private BitmapDescriptor icon;
    private boolean visible;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.title = options.title;
        this.icon = options.icon;
        this.visible = options.visible;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
