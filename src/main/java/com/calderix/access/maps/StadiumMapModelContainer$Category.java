/*
 * Gson model of one map category: a label, a name and its nested subcategory list, which stays
 * null when the JSON omits subcats.
 */
package com.calderix.access.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StadiumMapModelContainer$Category
{
    @SerializedName("label")
    @Expose
    public String label;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("subcats")
    @Expose
    public List<StadiumMapModelContainer$Subcat> subcats;
}
