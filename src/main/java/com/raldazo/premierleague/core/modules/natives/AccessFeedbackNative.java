/*
 * Native feedback view contract: messages, messages with a numeric code, loading state, dismissal.
 */
package com.raldazo.premierleague.core.modules.natives;

public interface AccessFeedbackNative extends PremierLeagueNative {
    void showMessage(String message);
    void showMessageWithCode(String message, int code);
    void setLoading(boolean loading);
    void dismiss();
}
