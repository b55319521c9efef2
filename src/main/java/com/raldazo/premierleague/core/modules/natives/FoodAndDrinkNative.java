/*
 * Native contract showing a venue's offers as JSON alongside the venue name.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface FoodAndDrinkNative extends PremierLeagueNative {
    public void showVenue(String offerJson, String venueName);
}
