/*
 * Native fixture-picker contract: select a fixture by id, toggle loading, show a fixture date,
 * clear the list.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface SelectFixtureNative extends PremierLeagueNative {
    void selectFixture(String fixtureId);

    void setFixturesLoading(boolean loading);

    void showFixtureDate(String fixtureDate);

    void clearFixtures();
}
