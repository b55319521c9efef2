/*
 * Supplies the two pages of the activity's search pager: position 0 is the search input fragment
 * and position 1 is the menu fragment, and each is created fresh when the FragmentManager asks for
 * it.
 */
package com.calderix.access.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class SelectTeamActivity$SearchAdapter extends FragmentPagerAdapter {

  final SelectTeamActivity activity;

  public SelectTeamActivity$SearchAdapter(SelectTeamActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  @Override public final Fragment getItem(int position) {
    switch(position) {
      case 0:
        return new SelectTeamActivity$SearchInputFragment();
      case 1:
        return new SelectTeamActivity$SearchMenuFragment();
      // The pager does not reach this case while getCount returns 2.
      default:
        return null;
    }
  }

  @Override public final int getCount() {
    return 2;
  }
}
