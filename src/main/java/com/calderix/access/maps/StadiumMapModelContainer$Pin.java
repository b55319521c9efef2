/*
 * Gson model of one map pin with its title, description and position; subCat and level are plain
 * strings, so nothing here checks them against the category or level lists.
 */
package com.calderix.access.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StadiumMapModelContainer$Pin
{
    @SerializedName("subCat")
    @Expose
    public String subCat;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("level")
    @Expose
    public String level;

    @SerializedName("position")
    @Expose
    public StadiumMapModelContainer$Position position;
}
