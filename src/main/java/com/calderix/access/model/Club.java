package com.calderix.access.model;

public enum Club {
    AFCBournemouth(false, 2130837598),
    Arsenal(true, 2130837594),
    BrightonAndHoveAlbion(false, 2130837600),
    Burnley(false, 2130837605),
    Chelsea(true, 2130837613),
    CrystalPalace(true, 2130837657),
    Everton(false, 2130837665),
    HuddersfieldTown(false, 2130837669),
    LeicesterCity(false, 2130837680),
    Liverpool(false, 2130837683),
    ManchesterCity(false, 2130837684),
    ManchesterUnited(false, 2130837685),
    NewcastleUnited(false, 2130837693),
    Southampton(false, 2130837719),
    StokeCity(false, 2130837726),
    SwanseaCity(false, 2130837727),
    TottenhamHotspur(true, 2130837738),
    Watford(false, 2130837752),
    WestBromwichAlbion(false, 2130837754),
    WestHamUnited(true, 2130837755),

    /**
     * Returned by fromName for any name that matches no constant, so it must not be removed.
     */
    Default(true, 2130837704);

    public final boolean featured;
    public final int iconResId;

    Club(boolean isFeatured, int iconResId) {
        this.featured = isFeatured;
        this.iconResId = iconResId;
    }

    /**
     * Any failure, including a null name or an unknown club, falls back to Default. For example,
     * "Brighton & Hove Albion" becomes BrightonAndHoveAlbion.
     */
    public static Club fromName(String name) {
        try {
            //remove spaces and replace '&'  with 'And' because this can't appear in enum class names.
            return Club.valueOf(name.replaceAll("\\s", "").replaceAll("&", "And"));
        } catch (Exception e) {
            return Club.Default;
        }
    }
}
