package com.calderix.access.Utils;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML from the feeds as styled text.
 */
public final class CustomHtml {

    private CustomHtml() {
    }

    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source);
    }
}
