/*
 * Native hook recording an analytics event from a category plus action and label arrays.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface AppNative extends PremierLeagueNative {
    public void trackEvent(String category, String[] action, String[] label);
}
