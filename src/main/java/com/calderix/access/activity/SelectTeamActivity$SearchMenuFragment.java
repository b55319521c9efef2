package com.calderix.access.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Menu page at pager position 1; one button opens RootActivity, another acts on the pager.
 */
public class SelectTeamActivity$SearchMenuFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(2130903095, null);
    view.findViewById(2131558610).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Starts RootActivity without a team id, unlike a row click in SelectTeamActivity, which
        // passes "_id".
        SelectTeamActivity$SearchMenuFragment.this.startActivity(new Intent(SelectTeamActivity$SearchMenuFragment.this.getActivity(), RootActivity.class));
      }
    });
    view.findViewById(2131558609).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ((SelectTeamActivity) SelectTeamActivity$SearchMenuFragment.this.getActivity()).viewPager.setCurrentItem(0);
      }
    });

    return view;
  }
}
