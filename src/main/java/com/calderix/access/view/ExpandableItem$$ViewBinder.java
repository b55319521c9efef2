/*
 * Copies the views of an inflated ExpandableItem layout into its package-visible fields through
 * ButterKnife's ViewBinder contract. bind looks up each required view by id in source and casts it
 * to the field's type. unbind clears the same eight fields. ExpandableItem's constructor calls
 * ButterKnife.bind, so these fields are set before any later constructor code reads them.
 */
package com.calderix.access.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.raldazo.shared.android.typeface.TypefaceTextView;

public class ExpandableItem$$ViewBinder<T extends ExpandableItem> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given field when the id is absent, so a
    // layout lacking any of these views stops binding instead of leaving a null field.
    view = (View) finder.findRequiredView(source, 2131558565, "field 'itemLayout'");
    target.itemLayout = view;
    view = (View) finder.findRequiredView(source, 2131558567, "field 'parent'");
    target.parent = (TypefaceTextView) (view);
    view = (View) finder.findRequiredView(source, 2131558566, "field 'parentIcon'");
    target.parentIcon = (ImageView) (view);
    view = (View) finder.findRequiredView(source, 2131558570, "field 'childText'");
    target.childText = (TextView) (view);
    view = (View) finder.findRequiredView(source, 2131558569, "field 'expandableContainer'");
    target.expandableContainer = (LinearLayout) (view);
    view = (View) finder.findRequiredView(source, 2131558568, "field 'expandIcon'");
    target.expandIcon = (ImageView) (view);
    view = (View) finder.findRequiredView(source, 2131558571, "field 'dividerGrey'");
    target.dividerGrey = view;
    view = (View) finder.findRequiredView(source, 2131558572, "field 'dividerWhite'");
    target.dividerWhite = view;
  }

  /**
   * After this runs, every bound field of the target is null, so no code may touch those views
   * once unbind has been called.
   */
  @Override public void unbind(T target) {
    target.itemLayout = null;
    target.parent = null;
    target.parentIcon = null;
    target.childText = null;
    target.expandableContainer = null;
    target.expandIcon = null;
    target.dividerGrey = null;
    target.dividerWhite = null;
  }
}
