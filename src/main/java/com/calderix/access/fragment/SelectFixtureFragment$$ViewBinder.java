/*
 * Binds the pager and tab strip of a SelectFixtureFragment by numeric id and clears both again on
 * unbind. SelectFixtureFragment.onCreateView calls ButterKnife.bind, which fills these fields
 * before onActivityCreated uses them.
 */
package com.calderix.access.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

public class SelectFixtureFragment$$ViewBinder<T extends SelectFixtureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = ((View) finder.findRequiredView(source, 2131558613, "field 'fixturePager'"));
    target.fixturePager = (ViewPager) view;
    view = ((View) finder.findRequiredView(source, 2131558612, "field 'tabLayout'"));
    target.tabLayout = (TabLayout) view;
  }

  @Override public void unbind(T target) {
    target.fixturePager = null;
    target.tabLayout = null;
  }
}
