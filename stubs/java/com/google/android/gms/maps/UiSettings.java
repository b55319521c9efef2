package com.google.android.gms.maps;

/** Stand-in for Google Maps (play-services-maps is not served here): keeps the gesture switches it is given. */
public final class UiSettings {
    boolean rotate = true;
    boolean tilt = true;
    boolean scroll = true;
    boolean zoom = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tilt = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scroll;
    }
}
