/*
 * An AppCompat text view that applies the font named by the TypefaceView font attribute through
 * TypefaceHelper's cache and always turns on subpixel text rendering.
 */
package com.raldazo.shared.android.typeface;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.calderix.shared.R;

public class TypefaceTextView extends AppCompatTextView {
    public TypefaceTextView(Context context) {
        // Constructors chain to the three-argument form, passing null attributes and then the
        // platform textViewStyle as the default style.
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public TypefaceTextView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);

        // Apply typeface from styles
        if (attributeSet != null && !isInEditMode()) {
            // Runs only for views inflated with attributes and outside the layout editor;
            // otherwise the default typeface stays.
            TypefaceHelper.applyStyle(this, context, attributeSet, R.styleable.TypefaceView, R.styleable.TypefaceView_font);
        }

        // Enable subpixel text rendering
        this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
