package com.raldazo.kirin.dependencies;

import java.util.Date;
import java.util.Map;

/**
 * Date and URL formatting.
 */
public interface Formatter {
    /** Parses text with a SimpleDateFormat pattern; text that does not parse throws. */
    Date parse(String pattern, String text);

    /** URL-encoded "key=value" pairs joined with "&amp;". */
    String encodeParams(Map<String, String> params);

    String format(String pattern, Date date);
}
