/*
 * A text span that applies a custom Typeface, taken from TypefaceHelper's cache, when text is
 * measured and drawn, and turns on subpixel rendering both times.
 */
package com.raldazo.shared.android.typeface;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan {
    private Typeface typeface;
    private float textScale;

    /**
     * Load the {@link Typeface} and apply to a {@link Spannable}.
     */
    public TypefaceSpan(Context context, String typefaceName) {
        typeface = TypefaceHelper.getTypeface(context, typefaceName);
        // A scale of 1.0 leaves the horizontal glyph width unchanged during measurement.
        textScale = 1.0f;
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        textPaint.setTypeface(typeface);
        textPaint.setTextScaleX(textScale);

        // Enable subpixel text rendering
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Drawing sets only the typeface and subpixel flag; the text scale is applied during
        // measurement.
        textPaint.setTypeface(typeface);

        // Enable subpixel text rendering
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
