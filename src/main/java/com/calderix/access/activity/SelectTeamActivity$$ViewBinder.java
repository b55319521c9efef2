/*
 * Binds SelectTeamActivity's view fields for ButterKnife. bind looks up each view by its resource
 * id in source, casts it to the field's type and stores it on the target, and unbind sets the same
 * six fields back to null. The activity calls ButterKnife.bind(this) right after setContentView,
 * so the views exist when these lookups run.
 */
package com.calderix.access.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.raldazo.shared.android.typeface.TypefaceTextView;

public class SelectTeamActivity$$ViewBinder<T extends SelectTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws when no view has the id and names the quoted field in its message,
    // so a layout that lacks one of these ids fails at bind time.
    target.listView = (ListView) ((View) finder.findRequiredView(source, 2131558547, "field 'listView'"));
    target.titleText = (TypefaceTextView) ((View) finder.findRequiredView(source, 2131558545, "field 'text'"));
    target.loadingView = (View) finder.findRequiredView(source, 2131558549, "field 'pbLoading'");
    target.viewPager = (ViewPager) ((View) finder.findRequiredView(source, 2131558546, "field 'viewPager'"));
    target.emptyView = (View) finder.findRequiredView(source, 2131558548, "field 'emptyView'");
    target.pastSwitch = (Switch) ((View) finder.findRequiredView(source, 2131558550, "field 'mSwitchPastEnabled'"));
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.titleText = null;
    target.loadingView = null;
    target.viewPager = null;
    target.emptyView = null;
    target.pastSwitch = null;
  }
}
