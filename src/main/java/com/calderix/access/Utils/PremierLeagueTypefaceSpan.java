package com.calderix.access.Utils;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A variant of {@link TypefaceSpan} that draws with the supplied typeface, faking bold and
 * italic where the paint had them and the typeface does not.
 */
@SuppressLint("ParcelCreator")
public abstract class PremierLeagueTypefaceSpan extends TypefaceSpan {
	
	protected Typeface typeface;
	
	public PremierLeagueTypefaceSpan(String family, Typeface tf) {
		super(family);
		
		typeface = tf;
	}
	
	/**
	 * Applied for both drawing and measuring, so measured widths match the drawn text.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		
		applyTypeface(ds, typeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		
		applyTypeface(paint, typeface);
	}
	
	private static void applyTypeface(Paint paint, Typeface tf) {
		
        int oldStyle;


        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // These are the style bits the old typeface had and tf lacks. A null old typeface counts
        // as plain, and tf must not be null. Example: old BOLD_ITALIC and tf BOLD leave ITALIC,
        // faked with a -0.25 skew.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
