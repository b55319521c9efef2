/*
 * Gson model of a subcategory inside a category; show is a boxed Boolean, so a missing key gives
 * null rather than false.
 */
package com.calderix.access.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StadiumMapModelContainer$Subcat
{
    @SerializedName("label")
    @Expose
    public String label;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("show")
    @Expose
    public Boolean show;
}
