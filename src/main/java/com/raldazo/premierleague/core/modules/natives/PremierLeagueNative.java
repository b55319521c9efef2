/*
 * Shared base for this app's native contracts, adding no methods to IKirinNativeObject.
 */
package com.raldazo.premierleague.core.modules.natives;

import com.raldazo.kirin.IKirinNativeObject;

public interface PremierLeagueNative extends IKirinNativeObject {

}
