/*
 * Native contract that selects a stadium by its id.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface SelectStadiumNative extends PremierLeagueNative {
    void selectStadium(String stadiumId);
}
