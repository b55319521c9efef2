/*
 * Native kick-off contract to show or hide the display and set its time text.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface KickOffNative extends PremierLeagueNative {
    public void showKickOff();

    public void setKickOffTime(String text);

    public void hideKickOff();
}
