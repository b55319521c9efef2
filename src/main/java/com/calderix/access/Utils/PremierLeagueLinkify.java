package com.calderix.access.Utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Linkify variant that adds web URL and e-mail links to a TextView.
 */
public class PremierLeagueLinkify extends Linkify {

  /**
   * Adds web URL and e-mail links to the given {@link TextView}.
   * 
   * @param text
   *          {@link TextView} to apply <code>Linkify</code> transformations.
   * @return True if at least one link is found and applied.
   */
  public static final boolean linkifyTextView(TextView text) {
    // Text that is already Spannable gets spans added in place. Other text is copied, and the copy
    // is set back only when a link was found.
    CharSequence textStr = text.getText();
    if (textStr instanceof Spannable) {
      if (addLinkSpans((Spannable) textStr)) {
        enableLinkMovement(text);
        return true;
      }
    } else {
      Spannable s = SpannableString.valueOf(textStr);
      if (addLinkSpans(s)) {
        enableLinkMovement(text);
        // Spannable is applied only if Linkify was applied.
        text.setText(s);
        return true;
      }
    }
    return false;
  }
  
  /**
   * Scans the text of the provided Spannable and adds spans for any
   * URLs/e-mail addresses it finds.
   * 
   * @return True if at least one link is found and a span added.
   */
  private static boolean addLinkSpans(Spannable text) {
    // Existing URLSpans are read before any new span is added, so only links that were there
    // beforehand are compared against.
    URLSpan[] urlSpans = text.getSpans(0, text.length(), URLSpan.class);
    
    ArrayList<LinkSpec> links = new ArrayList<LinkSpec>();

    gatherMatches(
        links, text, Patterns.WEB_URL, new String[] { "http://", "https://", "rtsp://" },
        sUrlMatchFilter);
    gatherMatches(
        links, text, Patterns.EMAIL_ADDRESS, new String[] { "mailto:" },
        null);

	// Overlaps are settled among new matches only; existing spans are compared afterwards, by
	// exact range.
	removeOverlaps(links);

    // Drop matches that already carry a URLSpan.
    removeExistingSpans(links, urlSpans, text);

    if (links.size() == 0)
      return false;

    for (LinkSpec link : links) {
      
    	String url = link.url;
        int start = link.start;
        int end = link.end;
    	
    	// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
    	text.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return true;
  }
  
  /**
   * Removes links whose range matches an existing URLSpan.
   */
  private static void removeExistingSpans(ArrayList<LinkSpec> links, URLSpan[] existingUrlSpans,
      Spannable text) {
    // A link is dropped only when both its start and end equal an existing span's. An existing
    // span that only partly overlaps leaves it in place.
    Iterator<LinkSpec> linksIterator = links.iterator();
    while (linksIterator.hasNext()) {
      LinkSpec link = linksIterator.next();
      for (URLSpan existingSpan : existingUrlSpans) {
        int existingSpanStart = text.getSpanStart(existingSpan);
        int existingSpanEnd = text.getSpanEnd(existingSpan);
        if (link.start == existingSpanStart && link.end == existingSpanEnd) {
          linksIterator.remove();
          break;
        }
      }
    }
  }
  
  /**
   * Make sure the links in our TextView can be clicked
   */
  private static final void enableLinkMovement(TextView text) {
    MovementMethod m = text.getMovementMethod();
    // Link movement is set only if the view allows clickable links and does not already use
    // LinkMovementMethod.
    if ((m == null || !(m instanceof LinkMovementMethod))
        && text.getLinksClickable()) {
      text.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }
  
  /**
   * Scans the text of the provided Spannable and collects links for any
   * matches found for the provided pattern.
   */
  private static final void gatherMatches(ArrayList<LinkSpec> links,
      Spannable text, Pattern pattern, String[] schemes,
      MatchFilter matchFilter) {
    Matcher m = pattern.matcher(text);

    while (m.find()) {
      int start = m.start();
      int end = m.end();

      if (matchFilter == null || matchFilter.acceptMatch(text, start, end)) {
        LinkSpec spec = new LinkSpec();
        String url = m.group(0);

        boolean matchFound = false;

        for (String scheme : schemes) {
          if (url.regionMatches(true, 0, scheme, 0, scheme.length())) {
            matchFound = true;

            // If the case differs from the expected scheme, use the expected one.
            if (!url.regionMatches(false, 0, scheme, 0, scheme.length())) {
              url = scheme + url.substring(scheme.length());
            }

            break;
          }
        }

        // With no scheme matched, the first listed scheme is prefixed. An empty scheme list leaves
        // the match unchanged.
        if (!matchFound && schemes.length > 0) {
          // If no found scheme, append the default.
          url = schemes[0] + url;
        }

        spec.url = url;
        spec.start = start;
        spec.end = end;

        links.add(spec);
      }
    }
  }
  
  /**
   * Prevents the list of LinkSpecs from containing overlapping segments. A
   * link contained in another is removed; of two partly overlapping links the
   * longer one is kept, and both stay if they are of equal length.
   */
  private static final void removeOverlaps(ArrayList<LinkSpec> links) {
    // Sorts by start ascending and, for equal starts, longest first, so a link comes right before
    // any link it contains. Example: [0,10) sorts before [0,5).
    Comparator<LinkSpec> c = new Comparator<LinkSpec>() {
      public final int compare(LinkSpec a, LinkSpec b) {
        if (a.start < b.start) {
          return -1;
        } else if (a.start > b.start) {
          return 1;
        } else {
          if (a.end < b.end) {
            return 1;
          } else if (a.end > b.end) {
            return -1;
          } else {
            return 0;
          }
        }
      }
    };

    Collections.sort(links, c);

    int len = links.size();
    int i = 0;
    // After a removal the index stays put, so the surviving link is compared with the next one.
    // Example: a=[0,10), b=[5,20); b is longer (15 > 10), so a is removed.
    while (i < len - 1) {
      LinkSpec a = links.get(i);
      LinkSpec b = links.get(i + 1);
      int remove = -1;

      // Only overlapping pairs are considered. Equal-length partial overlaps leave remove at -1,
      // so both links stay.
      if ((a.start <= b.start) && (a.end > b.start)) {
        if (b.end <= a.end) {
          remove = i + 1;
        } else if (a.end - a.start > b.end - b.start) {
          remove = i + 1;
        } else if (a.end - a.start < b.end - b.start) {
          remove = i;
        }

        if (remove != -1) {
          links.remove(remove);
          len--;
          continue;
        }
      }

      i++;
    }
  }
  
  /** A link found in the text: its URL and where it stands. */
  private static final class LinkSpec {
    String url;
    int start;
    int end;
  }
}
