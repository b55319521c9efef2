package com.calderix.access;

import android.app.Application;
import android.content.pm.PackageManager;

import com.flurry.android.FlurryAgent;
import com.raldazo.kirin.android.AndroidDependencies;
import com.raldazo.kirin.android.KirinBridge;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.data.Resources;
import com.raldazo.premierleague.core.modules.AppModule;
import com.raldazo.premierleague.core.modules.natives.AppNative;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the core before any screen: installs the framework's delegates and the GWT bridge, and
 * configures the app state. It is also the native of the AppModule, which reports analytics
 * events through it.
 */
public class AppApplication extends Application implements AppNative {

    /** Set, e.g. to http://127.0.0.1:8089, to point the app at another server. */
    public static final String SERVER_PROPERTY = "access.server";

    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        KirinBridge.install();
        AndroidDependencies.install(this, Resources.instance.getTables().getText());
        KirinBridge.createModule(AppModule.class, this);
        AppModule.configure("ANDROID", "LIVE", versionName(), "ACCESSIBILITY");
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            AppStateController state = AppStateController.getInstance();
            state.mainUrl = server + "/api";
            state.weatherUrl = server + "/forecast";
            state.mapsUrl = server + "/maps";
        }
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public void trackEvent(String category, String[] action, String[] label) {
        Map<String, String> parameters = new HashMap<String, String>();
        for (int i = 0; i < action.length; i++) {
            parameters.put(action[i], label[i]);
        }
        FlurryAgent.logEvent(category, parameters);
    }
}
