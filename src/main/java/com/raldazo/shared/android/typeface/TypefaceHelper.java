package com.raldazo.shared.android.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

/**
 * Loads typefaces from assets and keeps up to 12 in an LRU cache keyed by the bare font name.
 */
public class TypefaceHelper {
    /** Number of Typefaces to cache. */
    private static final int sTypefaceCacheSize = 12;
    /** TextView Typeface cache. */
    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(sTypefaceCacheSize);
    /**
     * Changing this does not evict typefaces already cached, because the cache key is the name
     * alone, not the path.
     */
    public static String fontDirectory = "fonts/";

    /**
     * Reads the font name at index from the styleable res. A missing or empty name leaves the
     * view's typeface unchanged.
     */
    public static void applyStyle(TextView view, Context context, AttributeSet attributeSet, int[] res, int index) {
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, res);
        String fontName = attrs.getString(index);
        applyTypeface(view, context, fontName);
        attrs.recycle();
    }

    /**
     * Try to apply a Typeface to the TextView.
     *
     * @return (bool) true if Typeface was applied, false otherwise.
     */
    private static boolean applyTypeface(TextView textView, Context context, String fontName) {
        boolean success = false;
        if (!TextUtils.isEmpty(fontName)) {
            // Load failures are logged and swallowed, so the view keeps its default typeface and
            // the method returns false.
            try {
                Typeface typeface = getTypeface(context, fontName);
                textView.setTypeface(typeface);
                success = true;
            } catch (Exception e) {
                Log.e("TypefaceHelper", "Could not get typeface: " + fontName, e);
                success = false;
            }
        }
        return success;
    }

    /**
     * Gets a Typeface from the fonts asset folder, and creates the font in the cache
     * if it is not already there.
     *
     * @param context        Application context.
     * @param typefaceName     Name of the font in the fonts folder.
     *
     * @return The Typeface.
     */
    public static Typeface getTypeface(Context context, String typefaceName) {
        // A cache hit skips asset access, so repeated inflations of the same font share one
        // Typeface.
        Typeface typeface = typefaceCache.get(typefaceName);

        if (typeface == null) {
            // The path is fontDirectory followed by the name, so "fonts/" and "A.ttf" give
            // "fonts/A.ttf". A % inside fontDirectory would be read as a format specifier.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format(fontDirectory + "%s", typefaceName));

            // Cache the Typeface
            typefaceCache.put(typefaceName, typeface);
        }
        return typeface;
    }
}
