/*
 * An AppCompat edit text that loads a custom font from the "fonts/" asset folder, named by the
 * TypefaceView font attribute, and turns on subpixel text rendering when a font is set.
 */
package com.raldazo.shared.android.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.calderix.shared.R;

public class TypefaceEditText extends AppCompatEditText {
    /**
     * Instances built in code have no XML attributes, so they keep the default typeface.
     */
    public TypefaceEditText(Context context) {
        super(context);
    }

    public TypefaceEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray textViewAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TypefaceView, 0, 0);
        String fontName = textViewAttributes.getString(R.styleable.TypefaceView_font);
        // The attribute array is recycled right after the font name is read, because only that
        // string is needed.
        textViewAttributes.recycle();

        if (!TextUtils.isEmpty(fontName)) {
            // The Typeface is built straight from the asset for each view, bypassing
            // TypefaceHelper's cache.
            Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
            setTypeface(face);
            setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
}
