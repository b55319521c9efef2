/*
 * Native contract that receives directions as one JSON string to display.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface GettingThereNative extends PremierLeagueNative {
    public void showDirections(String directionsJson);
}
