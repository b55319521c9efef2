package com.raldazo.premierleague.core.modules.natives;

/**
 * Native team-picker contract covering clearing, reloading and loading state, plus selecting,
 * highlighting or showing details of a team by id and name.
 */
public interface SelectTeamNative extends PremierLeagueNative {
    void clearTeams();

    void selectTeam(String teamId, String teamName);

    void setTeamsLoading(boolean loading);

    void highlightTeam(String teamId, String teamName);

    void showTeamDetails(String teamId, String teamName);
    
    void reloadTeams();
}
