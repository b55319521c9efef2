package com.google.android.gms.maps;

/** Stand-in for Google Maps (play-services-maps is not served here): gestures do nothing here. */
public final class UiSettings {

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
