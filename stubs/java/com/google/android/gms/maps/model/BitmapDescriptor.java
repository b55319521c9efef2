package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Google Maps (play-services-maps is not served here): an image for a marker or an overlay. */
public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
