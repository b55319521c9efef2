/*
 * Common base for the app's modules, passing the native implementation each subclass creates up to
 * KirinModule.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.KirinModule;
import com.raldazo.premierleague.core.modules.natives.PremierLeagueNative;

public abstract class PremierLeagueModule<Native extends PremierLeagueNative> extends KirinModule<Native>
{
    public PremierLeagueModule(Native nativePlatform)
    {
        super(nativePlatform);
    }
}
