package com.calderix.access.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

/**
 * Each field is assigned from the view with the listed id, and a view of another type makes the
 * cast throw ClassCastException.
 */
public class ContactsSectionLayout$$ViewBinder<T extends ContactsSectionLayout> implements ButterKnife$ViewBinder<T> {
  @Override public void bind(final ButterKnife$Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, 2131558640, "field 'tvTitle'");
    target.tvTitle = (TextView) ButterKnife$Finder.a(view);
    view = (View) finder.a(source, 2131558641, "field 'tvContactInfo'");
    target.tvContactDetails = (TextView) ButterKnife$Finder.a(view);
    view = (View) finder.a(source, 2131558642, "field 'tvBoldText'");
    target.tvBoldText = (TextView) ButterKnife$Finder.a(view);
    view = (View) finder.a(source, 2131558643, "field 'tvRichText'");
    target.tvRichText = (TextView) ButterKnife$Finder.a(view);
    view = (View) finder.a(source, 2131558644, "field 'contactsLL'");
    target.contactsLL = (LinearLayout) ButterKnife$Finder.a(view);
  }

  /**
   * Clears every reference so the layout keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContactDetails = null;
    target.tvBoldText = null;
    target.tvRichText = null;
    target.contactsLL = null;
  }
}
