/*
 * Menu page of the search pager, with two buttons. One opens RootActivity with no extras. The
 * other moves the pager to the search input page, where the activity's scroll listener focuses the
 * text field and shows the keyboard.
 */
package com.calderix.access.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.calderix.access.R;

public class SelectTeamActivity$SearchMenuFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search_menu, null);
    view.findViewById(R.id.stadiums_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SelectTeamActivity$SearchMenuFragment.this.startActivity(new Intent(SelectTeamActivity$SearchMenuFragment.this.getActivity(), RootActivity.class));
      }
    });
    view.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
      // getActivity() must be a SelectTeamActivity for this cast; its viewPager is the one that
      // holds this page.
      @Override public void onClick(View v) {
        ((SelectTeamActivity) SelectTeamActivity$SearchMenuFragment.this.getActivity()).viewPager.setCurrentItem(0);
      }
    });

    return view;
  }
}
