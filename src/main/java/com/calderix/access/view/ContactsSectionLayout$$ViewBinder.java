/*
 * Wires ContactsSectionLayout's five child views to its fields by resource id for ButterKnife, and
 * clears them again on unbind.
 */
package com.calderix.access.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ContactsSectionLayout$$ViewBinder<T extends ContactsSectionLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids makes ButterKnife throw with the
   * quoted name in the message, and a view of the wrong type fails the cast. The quoted names
   * appear only in that message, which is why 'tvContactInfo' can fill tvContactDetails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558640, "field 'tvTitle'");
    target.tvTitle = (TextView) (view);
    view = (View) finder.findRequiredView(source, 2131558641, "field 'tvContactInfo'");
    target.tvContactDetails = (TextView) (view);
    view = (View) finder.findRequiredView(source, 2131558642, "field 'tvBoldText'");
    target.tvBoldText = (TextView) (view);
    view = (View) finder.findRequiredView(source, 2131558643, "field 'tvRichText'");
    target.tvRichText = (TextView) (view);
    view = (View) finder.findRequiredView(source, 2131558644, "field 'contactsLL'");
    target.contactsLL = (LinearLayout) (view);
  }

  /**
   * Nulls every bound field so the target no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContactDetails = null;
    target.tvBoldText = null;
    target.tvRichText = null;
    target.contactsLL = null;
  }
}
