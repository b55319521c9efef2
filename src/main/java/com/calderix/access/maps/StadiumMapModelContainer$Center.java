/*
 * Gson model of the map center point; a coordinate missing from the JSON stays null.
 */
package com.calderix.access.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StadiumMapModelContainer$Center
{
    @SerializedName("lat")
    @Expose
    public Double lat;

    @SerializedName("lng")
    @Expose
    public Double lng;
}
