package com.raldazo.kirin.controllers;

import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.StaticDependencies.SettingsDelegate;

/**
 * Compares the running app version with the one stored at the last check, stores the running one
 * and tells the delegate which of the three cases it is.
 */
public class KirinVersionController {

    private static final String VERSION_KEY = "kirin_app_version";

    public final void checkVersion(String appVersion, KirinVersionDelegate delegate) {
        SettingsDelegate settings = StaticDependencies.getInstance().getSettingsDelegate();
        String current = appVersion == null ? "" : appVersion;
        String stored = settings.get(VERSION_KEY);
        settings.set(VERSION_KEY, current);
        if (stored == null) {
            delegate.onFirstRun();
        } else if (!stored.equals(current)) {
            delegate.onUpgrade();
        } else {
            delegate.onSameVersion();
        }
    }

    public interface KirinVersionDelegate {
        /** First run: no version was stored. */
        void onFirstRun();

        /** The stored version differs from the running one. */
        void onUpgrade();

        /** Same version as at the last check. */
        void onSameVersion();
    }
}
