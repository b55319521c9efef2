/*
 * Native holding-screen contract: show the holding view, or show a holding message.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface HoldingNative extends PremierLeagueNative {
    public void showHolding();

    public void showHoldingMessage(String message);
}
