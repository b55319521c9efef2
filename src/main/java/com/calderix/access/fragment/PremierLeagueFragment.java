/*
 * Adds no members of its own. It fixes KirinFragment's module and native types to the
 * PremierLeague ones and declares PremierLeagueNative for every subclass.
 */
package com.calderix.access.fragment;

import com.raldazo.kirin.android.app.KirinFragment;
import com.raldazo.premierleague.core.modules.PremierLeagueModule;
import com.raldazo.premierleague.core.modules.natives.PremierLeagueNative;

public class PremierLeagueFragment<Module extends PremierLeagueModule<Native>, Native extends PremierLeagueNative> extends KirinFragment<Module, Native> implements
        PremierLeagueNative {

}
