/*
 * Adds no members of its own. It is the list counterpart of PremierLeagueFragment, fixing
 * KirinListFragment's type parameters to PremierLeague types and declaring PremierLeagueNative.
 */
package com.calderix.access.fragment;

import com.raldazo.kirin.android.app.KirinListFragment;
import com.raldazo.premierleague.core.modules.PremierLeagueModule;
import com.raldazo.premierleague.core.modules.natives.PremierLeagueNative;

public class PremierLeagueListFragment<Module extends PremierLeagueModule<Native>, Native extends PremierLeagueNative> extends KirinListFragment<Module, Native> implements
        PremierLeagueNative {

}
