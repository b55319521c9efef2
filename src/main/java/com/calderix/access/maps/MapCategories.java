/*
 * Builds and tracks the filter checklist in MapsActivity's mapFiltersLayout. Each category with at
 * least one shown subcategory gets a row, followed by an indented row for each shown subcategory.
 * Parallel maps keyed by name hold each row, icon, label and checked state, kept separately for
 * categories and subcategories. Toggling a category sets all of its subcategories to match, while
 * toggling a subcategory recomputes every category from its subcategories. After each change, the
 * new state is announced when accessibility is enabled and the activity is asked to refresh its
 * markers; isChecked answers per-subcategory queries.
 */
package com.calderix.access.maps;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapCategories {
    /**
     * True for each subcategory whose show flag is false; those get no row, and isChecked always
     * reports them as checked.
     */
    private Map<String, Boolean> subcategoryDefaults = new HashMap<>();

    /**
     * Checked state per name; the click listener reads these to decide which way to flip.
     */
    Map<String, Boolean> categoryStates = new HashMap<>();
    Map<String, Boolean> subcategoryStates = new HashMap<>();

    private Map<String, ImageView> categoryIcons = new HashMap<>();
    private Map<String, ImageView> subcategoryIcons = new HashMap<>();
    private Map<String, LinearLayout> categoryRows = new HashMap<>();
    private Map<String, LinearLayout> subcategoryRows = new HashMap<>();
    /**
     * Maps a category name to its shown subcategory names. Its key set is exactly the categories
     * that got a row, and selectAll, deselectAll and the subcategory recompute all walk it.
     */
    private Map<String, List<String>> subcategoryKeys = new HashMap<>();
    private Map<String, String> categoryLabels = new HashMap<>();
    private Map<String, String> subcategoryLabels = new HashMap<>();
    private MapsActivity mapsActivity;
    private String baseUrl;

    protected MapCategories(MapsActivity mapsActivity, String baseUrl) {
        this.mapsActivity = mapsActivity;
        this.baseUrl = baseUrl;
    }

    /**
     * Picks the four maps for the given type, stores the state, swaps the icon and sets the row's
     * description, e.g. a category labelled Food that is checked gives Category Food, selected.
     * The key must already have an icon and a row, or the lookups return null and the call fails.
     */
    private void updateItemView(String key, boolean checked, MapCategories.CatType catType) {
        Map<String, Boolean> states = catType == MapCategories.CatType.Category ? this.categoryStates : this.subcategoryStates;
        Map<String, ImageView> icons = catType == MapCategories.CatType.Category ? this.categoryIcons : this.subcategoryIcons;
        Map<String, LinearLayout> rows = catType == MapCategories.CatType.Category ? this.categoryRows : this.subcategoryRows;
        Map<String, String> labels = catType == MapCategories.CatType.Category ? this.categoryLabels : this.subcategoryLabels;

        int resourceFlag = checked ? R.drawable.maps_checked : R.drawable.maps_unchecked;

        states.put(key, checked);
        icons.get(key).setImageResource(resourceFlag);

        String desc = catType.name() + " " + labels.get(key) + ", " + (checked ? "selected" : "unselected");
        rows.get(key).setContentDescription(desc);
    }

    final void setItemChecked(String key, boolean checked, MapCategories.CatType type) {
        if (type == MapCategories.CatType.Category) {
            this.updateItemView(key, checked, MapCategories.CatType.Category);
            // key must be a category that got a row; each of its shown subcategories takes the
            // same state.
            Iterator<String> subcategoryIterator = this.subcategoryKeys.get(key).iterator();

            while (subcategoryIterator.hasNext()) {
                String subcategory = subcategoryIterator.next();
                this.updateItemView(subcategory, checked, MapCategories.CatType.Subcategory);
            }
        } else {
            this.updateItemView(key, checked, MapCategories.CatType.Subcategory);
            Iterator<String> categoryIterator = this.subcategoryKeys.keySet().iterator();

            // Every category is recomputed, not only the one holding the toggled subcategory.
            while (categoryIterator.hasNext()) {
                String category = categoryIterator.next();
                List<String> subcategories = this.subcategoryKeys.get(category);
                if (subcategories.size() != 0) {
                    // a category is only checked when all of its subcategories share the same state
                    boolean allSubcategoriesChecked = this.subcategoryStates.get(subcategories.get(0));
                    // With states true, true, false, the last one differs, so the category ends
                    // unchecked. With false, false there is no break, but categoryChecked ends
                    // false, so the category is unchecked, matching them. A single subcategory
                    // skips the loop and leaves categoryChecked true, so the category copies its
                    // state.
                    boolean categoryChecked = true;

                    for (int i = 1; i < subcategories.size(); ++i) {
                        categoryChecked = this.subcategoryStates.get(subcategories.get(i));
                        if (categoryChecked != allSubcategoriesChecked) {
                            categoryChecked = false;
                            break;
                        }
                    }

                    if (categoryChecked) {
                        this.updateItemView(category, allSubcategoriesChecked, MapCategories.CatType.Category);
                    } else {
                        this.updateItemView(category, false, MapCategories.CatType.Category);
                    }
                }
            }
        }

        // The announcement uses the label of the item that was toggled, not of categories changed
        // as a side effect.
        Map<String, String> labels = type == MapCategories.CatType.Category ? this.categoryLabels : this.subcategoryLabels;
        String desc = type.name() + " " + labels.get(key) + ", " + (checked ? "selected" : "unselected");
        AccessibilityManager accessibilityManager = (AccessibilityManager) this.mapsActivity.getApplicationContext().getSystemService("accessibility");
        // An event carrying desc is built and sent only when accessibility is enabled.
        if (accessibilityManager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(16384);
            event.setPackageName(this.mapsActivity.getPackageName());
            event.setClassName(this.mapsActivity.getClass().getName());
            event.getText().add(desc);
            event.setEnabled(true);
            accessibilityManager.sendAccessibilityEvent(event);
        }

        // Runs after every change, so selectAll and deselectAll refresh once per category.
        this.mapsActivity.refreshMarkerVisibility();
    }

    /**
     * Category labels use the activity's filterTypeface and subcategory labels use its
     * headingTypeface, both at 19 sp.
     */
    private TypefaceTextView createLabel(String label, boolean isCategory) {
        TypefaceTextView result = new TypefaceTextView(this.mapsActivity);
        result.setText(label);
        result.setTypeface(isCategory ? this.mapsActivity.filterTypeface : this.mapsActivity.headingTypeface);
        result.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        result.setTextColor(ContextCompat.getColor(this.mapsActivity, R.color.map_item_white_text));
        result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return result;
    }

    /**
     * A horizontal, vertically centred row with 12 sp side padding and 4 sp top and bottom
     * padding, converted by spToPx.
     */
    private LinearLayout createRow() {
        LinearLayout result = new LinearLayout(this.mapsActivity);
        result.setPadding(this.mapsActivity.spToPx(12), this.mapsActivity.spToPx(4), this.mapsActivity.spToPx(12), this.mapsActivity.spToPx(4));
        result.setOrientation(LinearLayout.HORIZONTAL);
        result.setGravity(Gravity.CENTER_VERTICAL);
        return result;
    }

    /**
     * Every icon starts unchecked with an 8 sp gap to its right; updateItemView sets the real
     * image afterwards.
     */
    private ImageView createIcon() {
        ImageView icon = new ImageView(this.mapsActivity);
        icon.setImageResource(R.drawable.maps_unchecked);
        icon.setPadding(0, 0, this.mapsActivity.spToPx(8), 0);
        return icon;
    }

    /**
     * Makes two passes over the categories: the first records the hidden-subcategory defaults and
     * the second builds rows. A category with null subcats or no shown subcats gets no row and no
     * subcategoryKeys entry. Every row built starts checked.
     */
    protected final void populate(StadiumMapModelContainer$StadiumMapModel stadiumModel, String defaultCategory) {
        Iterator subcatIterator;

        for (StadiumMapModelContainer$Category category : stadiumModel.category) {
            if (category.subcats != null) {
                subcatIterator = category.subcats.iterator();

                while (subcatIterator.hasNext()) {
                    StadiumMapModelContainer$Subcat subcat = (StadiumMapModelContainer$Subcat) subcatIterator.next();
                    this.subcategoryDefaults.put(subcat.name, !subcat.show);
                }
            }
        }

        boolean hasVisibleSubcats;
        LinearLayout categoryRow;
        for (StadiumMapModelContainer$Category category : stadiumModel.category) {
            hasVisibleSubcats = false;
            if (category.subcats != null) {
                subcatIterator = category.subcats.iterator();

                while (subcatIterator.hasNext()) {
                    StadiumMapModelContainer$Subcat subcat = (StadiumMapModelContainer$Subcat) subcatIterator.next();
                    if (subcat.show) {
                        hasVisibleSubcats = true;
                        break;
                    }
                }
            }

            if (hasVisibleSubcats) {
                this.subcategoryKeys.put(category.name, new ArrayList());
                categoryRow = this.createRow();
                this.categoryRows.put(category.name, categoryRow);
                categoryRow.setOnClickListener(new MapCategories.CheckboxOnClickListener(category.name, MapCategories.CatType.Category));
                ImageView icon = this.createIcon();
                this.categoryIcons.put(category.name, icon);
                categoryRow.addView(icon);
                categoryRow.addView(this.createLabel(category.label, true));
                this.categoryLabels.put(category.name, category.label);
                this.mapsActivity.mapFiltersLayout.addView(categoryRow);
                this.updateItemView(category.name, true, MapCategories.CatType.Category);
                if (category.subcats != null) {
                    Iterator<StadiumMapModelContainer$Subcat> visibleSubcatIterator = category.subcats.iterator();

                    while (visibleSubcatIterator.hasNext()) {
                        StadiumMapModelContainer$Subcat subcat = visibleSubcatIterator.next();
                        if (subcat.show) {
                            this.subcategoryKeys.get(category.name).add(subcat.name);
                            categoryRow = this.createRow();
                            this.subcategoryRows.put(subcat.name, categoryRow);
                            categoryRow.setOnClickListener(new MapCategories.CheckboxOnClickListener(subcat.name, MapCategories.CatType.Subcategory));
                            ImageView fakeCheckbox = this.createIcon();
                            // INVISIBLE still takes layout space, so this spacer keeps a
                            // checkbox's width and indents the subcategory checkbox under the
                            // category's.
                            fakeCheckbox.setVisibility(View.INVISIBLE);
                            categoryRow.addView(fakeCheckbox);
                            ImageView checkbox = this.createIcon();
                            categoryRow.addView(checkbox);
                            this.subcategoryIcons.put(subcat.name, checkbox);
                            int size = this.mapsActivity.getResources().getDimensionPixelSize(R.dimen.map_category_icon_size);
                            ImageView catIcon = new ImageView(this.mapsActivity);
                            catIcon.setPadding(0, 0, this.mapsActivity.spToPx(8), 0);
                            // The subcategory icon is fetched from baseUrl + /imgs/cats/ + name +
                            // .png and resized to a square of the map_category_icon_size
                            // dimension.
                            Picasso.with(this.mapsActivity)
                                    .load(baseUrl + "/imgs/cats/" + subcat.name + ".png")
                                    .resize(size, size)
                                    .into(catIcon);

                            categoryRow.addView(catIcon);
                            categoryRow.addView(this.createLabel(subcat.label, false));
                            this.subcategoryLabels.put(subcat.name, subcat.label);
                            this.mapsActivity.mapFiltersLayout.addView(categoryRow);
                            this.updateItemView(subcat.name, true, MapCategories.CatType.Subcategory);
                        }
                    }
                }
            }
        }

        // A default category is applied only if it got a row: everything is unchecked, then that
        // category and its subcategories are checked. Otherwise all rows stay checked.
        if (defaultCategory != null && this.subcategoryKeys.containsKey(defaultCategory)) {
            this.deselectAll();
            this.setItemChecked(defaultCategory, true, MapCategories.CatType.Category);
        }
    }

    /**
     * A hidden subcategory returns true from its default without reading the state map. A shown
     * one has default false, so its state decides. A name in neither map yields null, which fails
     * when unboxed.
     */
    protected final boolean isChecked(String subcategory) {
        return this.subcategoryDefaults.get(subcategory)
                || this.subcategoryStates.get(subcategory);
    }

    /**
     * Goes through setItemChecked for each category, so each one fires an announcement and a
     * marker refresh.
     */
    protected final void selectAll() {
        Iterator<String> categoryIterator = this.subcategoryKeys.keySet().iterator();

        while (categoryIterator.hasNext()) {
            String category = categoryIterator.next();
            this.setItemChecked(category, true, MapCategories.CatType.Category);
        }

    }

    protected final void deselectAll() {
        Iterator<String> categoryIterator = this.subcategoryKeys.keySet().iterator();

        while (categoryIterator.hasNext()) {
            String category = categoryIterator.next();
            this.setItemChecked(category, false, MapCategories.CatType.Category);
        }

    }

    /**
     * One listener per row; a click flips the stored state for its key and type.
     */
    class CheckboxOnClickListener implements View.OnClickListener {
        private String key;
        private MapCategories.CatType catType;

        public CheckboxOnClickListener(String key, MapCategories.CatType catType) {
            this.key = key;
            this.catType = catType;
        }

        @Override
        public void onClick(View view) {
            MapCategories.this.setItemChecked(this.key, !(this.catType == MapCategories.CatType.Category ? MapCategories.this.categoryStates : MapCategories.this.subcategoryStates).get(this.key), this.catType);
        }
    }

    /**
     * name() supplies the Category or Subcategory word at the start of each description.
     */
    static enum CatType {
        Category,
        Subcategory;
    }
}
