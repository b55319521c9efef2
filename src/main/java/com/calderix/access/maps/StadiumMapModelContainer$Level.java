/*
 * Gson model of one map level, holding a display label and a name, each of which may be null.
 */
package com.calderix.access.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StadiumMapModelContainer$Level
{
    @SerializedName("label")
    @Expose
    public String label;

    @SerializedName("name")
    @Expose
    public String name;
}
