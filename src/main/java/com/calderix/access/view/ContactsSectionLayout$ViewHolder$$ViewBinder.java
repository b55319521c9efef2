/*
 * Fills a contact row holder's icon, qualifier and data views by resource id, and nulls them again
 * on unbind.
 */
package com.calderix.access.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.raldazo.shared.android.typeface.TypefaceTextView;

public class ContactsSectionLayout$ViewHolder$$ViewBinder<T extends ContactsSectionLayout$ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes ButterKnife throw; the quoted name appears only in that error and differs
   * from the holder field it fills.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558650, "field 'ivIcon'");
    target.iconView = (ImageView) (view);
    view = (View) finder.findRequiredView(source, 2131558651, "field 'tvQualifier'");
    target.qualifierView = (TypefaceTextView) (view);
    view = (View) finder.findRequiredView(source, 2131558652, "field 'tvContactData'");
    target.dataView = (TypefaceTextView) (view);
  }

  @Override public void unbind(T target) {
    target.iconView = null;
    target.qualifierView = null;
    target.dataView = null;
  }
}
