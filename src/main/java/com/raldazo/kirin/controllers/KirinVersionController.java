package com.raldazo.kirin.controllers;

import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.StaticDependencies.SettingsDelegate;

/**
 * Compares the running app version with the one stored at the last check, stores the running one
 * and tells the delegate which of the three cases it is.
 */
public class KirinVersionController {

    private static final String VERSION_KEY = "kirin_app_version";

    public final void a(String appVersion, KirinVersionDelegate delegate) {
        SettingsDelegate settings = StaticDependencies.getInstance().getSettingsDelegate();
        String current = appVersion == null ? "" : appVersion;
        String stored = settings.a(VERSION_KEY);
        settings.a(VERSION_KEY, current);
        if (stored == null) {
            delegate.a();
        } else if (!stored.equals(current)) {
            delegate.b();
        } else {
            delegate.c();
        }
    }

    public interface KirinVersionDelegate {
        /** First run: no version was stored. */
        void a();

        /** The stored version differs from the running one. */
        void b();

        /** Same version as at the last check. */
        void c();
    }
}
