/*
 * Native map contract: show the map, place a location from latitude and longitude strings, toggle
 * loading.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface StadiumMapNative extends PremierLeagueNative {

    void showMap();

    void showMapLocation(String location, String lat, String lng);

    void setMapLoading(boolean loading);
}
