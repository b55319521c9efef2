/*
 * Gson model of the overlay's north-east corner; boxed Doubles stay null when the JSON omits them.
 */
package com.calderix.access.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StadiumMapModelContainer$NeBound
{
    @SerializedName("lat")
    @Expose
    public Double lat;

    @SerializedName("lng")
    @Expose
    public Double lng;
}
