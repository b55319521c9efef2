/*
 * Downloads images in the background and places each one on a map as a ground overlay stretched
 * over one fixed bounds. execute takes image paths, and doInBackground loads them through Picasso
 * into BitmapDescriptors. onPostExecute then runs on the main thread and adds one overlay per
 * descriptor to the map.
 */
package com.calderix.access.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

public class AddGroundOverlay extends AsyncTask<String, Void, ArrayList<BitmapDescriptor>> {

	protected final GoogleMap map;
	protected final LatLngBounds bounds;
	protected final Context context;

	public AddGroundOverlay(Context context, LatLngBounds bounds, GoogleMap map) {
		super();
		this.context = context;
		this.bounds = bounds;
		this.map = map;
	}

	private ArrayList<BitmapDescriptor> loadBitmaps(String... picturePaths) {

		ArrayList<BitmapDescriptor> overlays = new ArrayList<BitmapDescriptor>();
		for (String path : picturePaths) {
			try {
				// get blocks until the image is loaded, which is why it runs from doInBackground.
				// An IOException skips only that path, so the result can be shorter than the input
				// or empty.
				Bitmap bitmap = Picasso.with(context).load(path).get();
				BitmapDescriptor bmd = BitmapDescriptorFactory.fromBitmap(bitmap);
				overlays.add(bmd);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return overlays;
	}

	@Override
	protected void onPostExecute(ArrayList<BitmapDescriptor> overlays) {
		addOverlays(overlays);
	}

	@Override
	protected ArrayList<BitmapDescriptor> doInBackground(String... picturePaths) {
		return loadBitmaps(picturePaths);
	}

	protected void addOverlays(ArrayList<BitmapDescriptor> overlays) {
		for (BitmapDescriptor bmd : overlays) {
			try {
				GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();
				groundOverlayOptions.image(bmd);
				// Every overlay uses the same bounds, so all the images cover the same area of the
				// map.
				groundOverlayOptions.positionFromBounds(this.bounds);
				this.map.addGroundOverlay(groundOverlayOptions);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

}
