/*
 * Declares a generic activity type that pairs a PremierLeagueModule with its PremierLeagueNative,
 * extends KirinFragmentActivity with both, and implements the native interface itself without
 * adding members.
 */
package com.calderix.access.activity;

import com.raldazo.kirin.android.app.KirinFragmentActivity;
import com.raldazo.premierleague.core.modules.PremierLeagueModule;
import com.raldazo.premierleague.core.modules.natives.PremierLeagueNative;

public class PremierLeagueActivity<Module extends PremierLeagueModule<Native>, Native extends PremierLeagueNative>
		extends
		KirinFragmentActivity<Module, Native>
		implements
		PremierLeagueNative {

}
