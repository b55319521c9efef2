/*
 * Fixed set of clubs, each tagged with a featured flag and a drawable badge, plus a Default entry
 * used whenever a name cannot be matched. fromName rewrites a display name into constant-name form
 * before looking it up, so callers always get a usable badge.
 */
package com.calderix.access.model;

import com.calderix.access.R;

public enum Club {
    AFCBournemouth(false, R.drawable.bournemouth),
    Arsenal(true, R.drawable.arsenal),
    BrightonAndHoveAlbion(false, R.drawable.brighton),
    Burnley(false, R.drawable.burnley),
    Chelsea(true, R.drawable.chelsea),
    CrystalPalace(true, R.drawable.crystal_palace),
    Everton(false, R.drawable.everton),
    HuddersfieldTown(false, R.drawable.huddersfield),
    LeicesterCity(false, R.drawable.leicester),
    Liverpool(false, R.drawable.liverpool),
    ManchesterCity(false, R.drawable.man_city),
    ManchesterUnited(false, R.drawable.man_utd),
    NewcastleUnited(false, R.drawable.newcastle),
    Southampton(false, R.drawable.southampton),
    StokeCity(false, R.drawable.stoke),
    SwanseaCity(false, R.drawable.swansea),
    TottenhamHotspur(true, R.drawable.tottenham),
    Watford(false, R.drawable.watford),
    WestBromwichAlbion(false, R.drawable.west_brom),
    WestHamUnited(true, R.drawable.west_ham),

    Default(true, R.drawable.pl_default_badge);

    /**
     * True for Arsenal, Chelsea, CrystalPalace, TottenhamHotspur, WestHamUnited and Default, and
     * false for every other constant.
     */
    public final boolean featured;
    public final int iconResId;

    Club(boolean isFeatured, int iconResId) {
        this.featured = isFeatured;
        this.iconResId = iconResId;
    }

    /**
     * Lookup is exact and case-sensitive after the rewrite below, so 'A & B C' must match a
     * constant spelled 'AAndBC'. A null name (NullPointerException) or a name with no match
     * (IllegalArgumentException) is caught here and gives Default.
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
