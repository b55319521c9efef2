/*
 * Root Gson model of the stadium map JSON, returned by StadiumMapModelContainer.parse. It groups
 * the starting zoom and center, the overlay corners, and the lists of levels, categories and pins;
 * the list of categories is read from the singular key "category". Any key absent from the JSON
 * leaves its field null, including initialZoom.
 */
package com.calderix.access.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StadiumMapModelContainer$StadiumMapModel
{
    @SerializedName("initialZoom")
    @Expose
    public Integer initialZoom;

    @SerializedName("center")
    @Expose
    public StadiumMapModelContainer$Center center;

    @SerializedName("overlayBounds")
    @Expose
    public StadiumMapModelContainer$OverlayBounds overlayBounds;

    @SerializedName("levels")
    @Expose
    public List<StadiumMapModelContainer$Level> levels;

    @SerializedName("category")
    @Expose
    public List<StadiumMapModelContainer$Category> category;

    @SerializedName("pins")
    @Expose
    public List<StadiumMapModelContainer$Pin> pins;
}
