package com.calderix.access.Utils;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Treat clicks as URLSpan, but draw the text without an underline.
 */
@SuppressLint("ParcelCreator")
class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }
    
    @Override 
    public void updateDrawState(TextPaint ds) {
        // The superclass sets link colour and underline first; the underline is then turned off
        // and the colour kept.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

}
