/*
 * Static logging shortcuts that forward to the log delegate of the StaticDependencies instance
 * captured once at class load; logException tags each entry as "Kirin" / "Exception".
 */
package com.raldazo.premierleague.core.utils;

import com.raldazo.kirin.dependencies.StaticDependencies;

public class L {
    static StaticDependencies sds = StaticDependencies.getInstance();

    public static void log(String message) {
        sds.getLogDelegate().log(message);
    }

    public static void logError(String tag, String message, Throwable t) {
        sds.getLogDelegate().log(tag, message, t);
    }
    
    public static void logException(Throwable e) {
        sds.getLogDelegate().log("Kirin", "Exception", e);
    }
}
