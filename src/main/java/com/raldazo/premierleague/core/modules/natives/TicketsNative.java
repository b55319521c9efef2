/*
 * Native tickets view that TicketsModule fills: access text, contact title and content, three
 * parallel contact arrays, and a read-more URL.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface TicketsNative extends PremierLeagueNative {
    void showAccessText(String accessText);
    void setTicketsContact(String title, String content);
    void showContacts(String[] types, String[] data, String[] qualifier);
    void showReadMore(String url);
}
