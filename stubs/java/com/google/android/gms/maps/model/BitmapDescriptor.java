package com.google.android.gms.maps.model;

/** Stand-in for Google Maps (play-services-maps is not served here): an image for a marker or an overlay. */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
