/*
 * Connects MapsActivity to its layout for ButterKnife. bind looks up each required view by id,
 * casts it and stores it in the activity's package-visible fields. It also attaches debouncing
 * click listeners to five controls (close callout, open filters, apply filters, select all,
 * clear), and each listener forwards to an activity method. unbind clears the same seven view
 * fields but leaves those listeners attached. The string passed with each lookup names the field
 * or method and appears in the error raised when a required view is missing.
 */
package com.calderix.access.maps;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderix.access.R;

public class MapsActivity$$ViewBinder<T extends MapsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Layout ids and field names differ; for example, drawer_layout fills drawerLayout. Each
        // cast must match the actual view type for that id.
        target.drawerLayout = (DrawerLayout) ((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"));
        target.mapLevelsLayout = (LinearLayout) ((View) finder.findRequiredView(source, R.id.map_levels_layout, "field 'mapLevelsLL'"));
        target.leftDrawer = (View) finder.findRequiredView(source, R.id.left_drawer, "field 'leftDrawer'");
        target.mapFiltersLayout = (LinearLayout) ((View) finder.findRequiredView(source, R.id.map_filters_layout, "field 'mapFiltersLL'"));
        target.mapCallout = (View) finder.findRequiredView(source, R.id.map_callout, "field 'mapCallout'");
        target.mapCalloutTitle = (TextView) ((View) finder.findRequiredView(source, R.id.map_callout_title, "field 'mapCalloutTitle'"));
        target.mapCalloutDesc = (TextView) ((View) finder.findRequiredView(source, R.id.map_callout_desc, "field 'mapCalloutDesc'"));
        ((View) finder.findRequiredView(source, R.id.map_callout_close, "method 'closeCallout'")).setOnClickListener(new CloseCalloutClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.map_filter, "method 'filters'")).setOnClickListener(new FiltersClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.map_filters_apply, "method 'applyFilters'")).setOnClickListener(new ApplyFiltersClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.map_filters_all, "method 'selectAll'")).setOnClickListener(new SelectAllClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.map_filters_clear, "method 'unselectAll'")).setOnClickListener(new UnselectAllClickListener(this, target));
    }

    /**
     * The fields are nulled so the target holds no view references after unbinding; listeners
     * attached in bind are not removed.
     */
    @Override
    public void unbind(T target) {
        target.drawerLayout = null;
        target.mapLevelsLayout = null;
        target.leftDrawer = null;
        target.mapFiltersLayout = null;
        target.mapCallout = null;
        target.mapCalloutTitle = null;
        target.mapCalloutDesc = null;
    }
}
