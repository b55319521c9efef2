/*
 * Native dashboard contract with a single call to display a title.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface DashboardNative extends PremierLeagueNative {
    public void showTitle(String title);
}
