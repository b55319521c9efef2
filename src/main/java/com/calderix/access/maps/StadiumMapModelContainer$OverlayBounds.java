/*
 * Gson model that pairs the two corner points bounding the map overlay, north-east and south-west;
 * either one may be null.
 */
package com.calderix.access.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StadiumMapModelContainer$OverlayBounds
{
    @SerializedName("neBound")
    @Expose
    public StadiumMapModelContainer$NeBound neBound;

    @SerializedName("swBound")
    @Expose
    public StadiumMapModelContainer$SwBound swBound;
}
