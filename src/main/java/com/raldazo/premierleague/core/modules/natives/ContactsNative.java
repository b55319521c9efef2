/*
 * Native contacts view contract: lead text, a named contact with its type, and a read-more URL.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface ContactsNative extends PremierLeagueNative {
    public void setLeadText(String leadText);

    public void setContact(String contactName, String type);

    public void setReadMoreUrl(String readMore);
}
