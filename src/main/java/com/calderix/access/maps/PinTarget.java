/*
 * Picasso target for one pin marker. When the category icon loads, it replaces the marker's
 * placeholder icon and removes itself from the activity's pinTargets list, which kept it reachable
 * during the load. Failed loads and the prepare callback do nothing, so the marker keeps its
 * placeholder.
 */
package com.calderix.access.maps;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class PinTarget implements Target {
    final MapsActivity activity;
    private Marker marker;
    private boolean hasTitle;

    public PinTarget(MapsActivity mapsActivity, Marker marker, boolean hasTitle) {

        this.activity = mapsActivity;
        this.marker = marker;
        this.hasTitle = hasTitle;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        BitmapDescriptor b = BitmapDescriptorFactory.fromBitmap(bitmap);
        marker.setIcon(b);

        activity.pinTargets.remove(this);
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
