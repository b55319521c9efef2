/*
 * Static accessors for the log, settings and network delegates. Unlike L, each call asks
 * StaticDependencies.getInstance() again instead of holding a reference, so the result follows
 * whatever that method returns at call time.
 */
package com.raldazo.premierleague.core.utils;

import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.StaticDependencies.LogDelegate;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate;
import com.raldazo.kirin.dependencies.StaticDependencies.SettingsDelegate;

public class SDs {
    public static LogDelegate getLogDelegate() {
        return StaticDependencies.getInstance().getLogDelegate();
    }

    public static SettingsDelegate getSettingsDelegate() {
        return StaticDependencies.getInstance().getSettingsDelegate();
    }

    public static NetworkDelegate getNetworkDelegate() {
        return StaticDependencies.getInstance().getNetworkDelegate();
    }
}
