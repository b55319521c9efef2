/*
 * Static helpers for screens: trimming text, opening URLs and map pins through ACTION_VIEW
 * intents, a retry dialog, spoken accessibility announcements and link styling for TextViews.
 * applyLinkStyles is the main path: PremierLeagueLinkify and a phone-number pattern add URLSpans,
 * then each URLSpan is swapped for a URLSpanNoUnderline and gets a typeface span and a colour span
 * on the same range. disableInteraction is meant for views styled this way: links stay clickable
 * while the view itself takes no clicks.
 */
package com.calderix.access.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.raldazo.shared.android.typeface.TypefaceHelper;
import com.calderix.access.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Content URI of the Android calendar provider's events table.
     */
    public static final Uri eventsUri = Uri.parse("content://com.android.calendar/events");

    /**
     * Trims trailing whitespace.
     * @return trimmed sequence, or an empty string for null
     */
    public static CharSequence trimTrailingWhitespace(final CharSequence source) {
        if (source == null) {
            return "";
        }
        // Example: for "abc  " (length 5) i steps 4, 3, stops at 2 on 'c', and subSequence(0, 3)
        // gives "abc"; all-whitespace input ends with i at -1 and yields an empty sequence.
        int i = source.length();
        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {}
        return source.subSequence(0, i+1);
    }

    public static void openUrl(Context context, String url) {

        if ((!url.startsWith("https://") && !url.startsWith("http://"))){
            url = "http://" + url;
        }

        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        } catch (Exception ex) {
            // Any failure to start the viewer, such as no app handling the URL, is printed and
            // swallowed, so callers get no signal.
            ex.printStackTrace();
        }
    }

    public static void openMapLocation(Context context, String name, double latitude, double longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            if (name == null) name = "";
            // Encoding keeps spaces and parentheses in the label from breaking the query;
            // URLEncoder turns a space into '+'. If the encoding were unsupported the name would
            // stay unencoded.
            name = URLEncoder.encode(name, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            // should not be possible
        }

        // Example: name "Main Stand" at 51.5, -0.12 gives "geo:0,0?q=51.5,-0.12(Main+Stand)", a
        // pin at those coordinates with that label.
        intent.setData(Uri.parse("geo:0,0?q=" + latitude + "," + longitude + "(" + name + ")"));

        // Attempt to start an activity that can handle the Intent
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // Starting only when resolveActivity finds a handler avoids ActivityNotFoundException
            // on devices with no map app; in that case nothing happens.
            context.startActivity(intent);
        }
    }

    /**
     * There is no negative button, so the dialog ends either through Retry, which calls
     * okListener, or by cancelling with back or an outside touch, which calls cancelListener.
     */
    public static void showRetryDialog(final Context context,
                                       final DialogInterface.OnClickListener okListener,
                                       final DialogInterface.OnCancelListener cancelListener) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.no_connection))
                .setPositiveButton("Retry", okListener)
                .setOnCancelListener(cancelListener)
                .setCancelable(true)
                .show();
    }

    public static void sendAccessibilityAnnouncement(Context context, String message) {

        // Get accessibility manager
        final AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Make sure it is enabled
        if (!accessibilityManager.isEnabled()) {

            // sendAccessibilityEvent throws IllegalStateException when accessibility is off, so
            // the method returns quietly instead.
            return;
        }

        AccessibilityEvent event = AccessibilityEvent.obtain();

        event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);

        event.setPackageName(context.getPackageName());

        // The event reports the concrete class of the passed context, usually the calling
        // activity.
        event.setClassName(context.getClass().getName());

        event.getText().add(message);

        event.setEnabled(true);

        accessibilityManager.sendAccessibilityEvent(event);
    }

    public static void styleTextLinks(TextView textView) {
        applyLinkStyles(textView);
    }

    public static void applyLinkStyles(TextView textView) {
        // Add web, e-mail and phone number links
        PremierLeagueLinkify.linkifyTextView(textView);
        // Matches an optional '+' and then at least 11 digits, spaces or hyphens, so "0123 456
        // 7890" (13 characters) is linked and "123-4567" (8) is not.
        Pattern telephonePattern = Pattern.compile("[\\+]?[\\d\\s-]{11,}");
        Linkify.addLinks(textView, telephonePattern, "tel:");

        // The typeface may be null; each span below checks it before use.
        Typeface boldTypeface = TypefaceHelper.getTypeface(textView.getContext(), textView.getContext().getString(R.string.text_font_style_bold_italic));

        // SpannableString copies the spans already on the text, so edits happen on this copy and
        // reach the view only through setText at the end.
        Spannable spanText = new SpannableString(textView.getText());

        // Collects the spans from both linkify passes as well as any URLSpans the text already
        // had.
        URLSpan[] urlSpans = spanText.getSpans(0, spanText.length(), URLSpan.class);

        for (URLSpan span : urlSpans) {

            // Start and end must be read before removeSpan, since a removed span reports -1 for
            // both.
            int start = spanText.getSpanStart(span);
            int end = spanText.getSpanEnd(span);

            // Swap in a span with the underline disabled
            spanText.removeSpan(span);
            URLSpan newSpan = new URLSpanNoUnderline(span.getURL());

            spanText.setSpan(newSpan, start, end, 0);

            // Bold it if we found the bold font
            if (null != boldTypeface) {
                // PremierLeagueTypefaceSpan is abstract, hence the empty anonymous subclass.
                spanText.setSpan(new PremierLeagueTypefaceSpan("bold", boldTypeface) {}, start, end, 0);
            }

            // Apply colour
            spanText.setSpan(new PremierLeagueColorSpan(R.color.link_colour), start, end, 0);
        }

        textView.setText(spanText);
    }

    public static void makeNonInteractive(TextView textView) {
        disableInteraction(textView);
    }

    public static void disableInteraction(TextView textView) {
        // Keep the links clickable
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // The view itself takes no clicks
        textView.setClickable(false);

        // Disable long clicks
        textView.setLongClickable(false);
    }
}
