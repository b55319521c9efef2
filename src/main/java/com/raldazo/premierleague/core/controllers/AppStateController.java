/*
 * Holds app-wide settings in one lazily created shared instance: platform, environment, flavour,
 * version and three service base URLs. configure stores the first four and picks the URLs by
 * environment, so the URLs stay null until configure has run. The getters return whatever
 * configure last stored.
 */
package com.raldazo.premierleague.core.controllers;

public class AppStateController {

    public static enum Platform { ANDROID, IOS }
    public static enum Environment { STAGE, LIVE }
    public static enum Flavour {
        REGULAR("awaydays", "Away Days"),
        ACCESSIBILITY("access", "Get In!");

        public final String tag, label;

        Flavour(String tag, String label) {
            this.tag = tag;
            this.label = label;
        }
    }

    /**
     * Public and mutable; each call to configure overwrites all three for either LIVE or STAGE.
     */
    public String mainUrl, weatherUrl, mapsUrl;

    private static AppStateController instance;
    private Environment environment;
    private Platform platform;
    private Flavour flavour;
    private String version;

    private AppStateController() {

    }
    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static AppStateController getInstance() {
        if (instance == null) {
            instance = new AppStateController();
        }


        return instance;
    }

    public final void configure(Platform platform, Environment environment, Flavour flavour, String version){
        this.platform = platform;
        this.environment = environment;
        this.flavour = flavour;
        // Switching on a null environment throws NullPointerException after platform and
        // environment are already stored.
        switch(environment){
            case LIVE:
                mainUrl = "https://api.production.example";
                weatherUrl = "https://forecast.production.example";
                mapsUrl = "http://maps.example/files";
                break;
            case STAGE:
                mainUrl = "https://api.staging.example";
                weatherUrl = "https://forecast.staging.example";
                mapsUrl = "http://maps.example/staging/files";
                break;
        }

        this.version = version;

    }

    public final Platform getPlatform() { return platform; }

    public final Environment getEnvironment() { return environment; }

    public final Flavour getFlavour() { return flavour; }

    public final String getVersion() { return version; }

}
