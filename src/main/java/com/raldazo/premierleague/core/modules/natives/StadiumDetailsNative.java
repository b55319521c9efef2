/*
 * Native contract that shows stadium details for the given team id.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface StadiumDetailsNative extends PremierLeagueNative {
    void showStadiumDetails(String teamId);
}
