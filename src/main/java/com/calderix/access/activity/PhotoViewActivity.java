/*
 * Shows one drawable, named by the integer resource id in the launching intent's "res" extra, in
 * an image view that a PhotoViewAttacher makes zoomable. onCreate binds the view first, because
 * the attacher wraps it. It then sets the image and posts a task that zooms in once the view has
 * been laid out.
 */
package com.calderix.access.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calderix.access.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends Activity {

	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_view);
		ButterKnife.bind(this);

		final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
		attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);

		Bundle b = getIntent().getExtras();

		final int id = b.getInt("res");

		Drawable drawable = getResources().getDrawable(id);
		imageView.setImageDrawable(drawable);

		// Zoom in around the centre once the view has been laid out
		imageView.post(new Runnable() {
            @Override
            public void run() {
                ImageView view = attacher.getImageView();
                if(view != null){
                    // Halving right and bottom with integer division gives the focal point; e.g. a
                    // view ending at 1080 by 1920 zooms to 1.75 around 540, 960 without animation.
                    int r = view.getRight();
                    int b = view.getBottom();
                    attacher.setScale(1.75f, r/2, b/2, false);
                }
            }
        });
	}
}
