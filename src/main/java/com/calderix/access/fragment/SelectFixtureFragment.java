/*
 * Hosts the All, Home and Away fixture lists for one club as three tabs over a ViewPager.
 * newInstance stores the club id in the arguments, and onCreate reads it back. onCreateView binds
 * the views. onActivityCreated then wires the adapter to the pager and the pager to the TabLayout,
 * and restores the last tab. It also styles the tab text and sets accessibility descriptions.
 * Because the instance is retained, the page that onPause records in selectedTab is the one
 * reopened when the activity is recreated.
 */
package com.calderix.access.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderix.access.R;

public class SelectFixtureFragment extends Fragment {

    ViewPager fixturePager;

    TabLayout tabLayout;

    private String clubId;

    private static final String TAG = SelectFixtureFragment.class.getSimpleName();

    private FixtureAdapter fixtureAdapter;

    /**
     * Starts at 0, so a new fragment opens on the All tab; onPause overwrites it with the current
     * page.
     */
    private int selectedTab ;

    public SelectFixtureFragment() {
        super();
    }

    /**
     * The same argument bundle later reaches every page through FixtureAdapter.getItem, which is
     * how the pages get "club_id".
     */
    public static SelectFixtureFragment newInstance(String clubId) {
        SelectFixtureFragment sff = new SelectFixtureFragment();
        Bundle args = new Bundle();
        args.putString("club_id", clubId);
        sff.setArguments(args);
        return sff;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        Bundle args = getArguments();
        // A missing "club_id" becomes an empty string rather than null.
        clubId = args.getString("club_id", "");
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps this fragment object, and with it selectedTab, across activity recreation, so the
        // tab recorded in onPause is restored below.
        setRetainInstance(true);

        Log.d(TAG, "onActivityCreated: called");

        //sets up the pager for the three fixtures pages
        fixtureAdapter = new FixtureAdapter(this,
                getChildFragmentManager());
        fixturePager.setAdapter(fixtureAdapter);

        // Creates one tab per adapter page, titled from getPageTitle; it must follow setAdapter,
        // and the getTabAt(0..2) calls below depend on getCount returning 3.
        tabLayout.setupWithViewPager(fixturePager);

        tabLayout.getTabAt(0).setCustomView(R.layout.tab_fix_layout);
        tabLayout.getTabAt(1).setCustomView(R.layout.tab_fix_layout);
        tabLayout.getTabAt(2).setCustomView(R.layout.tab_fix_layout);

        // E.g. leaving while on Away stores 2 in onPause; on return the pager jumps to page 2 and
        // that tab's custom view is marked selected.
        if (selectedTab >= 0 ) {
            fixturePager.setCurrentItem(selectedTab);

            tabLayout.getTabAt(selectedTab).getCustomView().setSelected(true);
        } else {
            tabLayout.getTabAt(0).getCustomView().setSelected(true);
        }
        // Only onPageSelected rebuilds the tab descriptions. The other two callbacks are empty.
        fixturePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset,
                                             int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                updateTabTitles();
            }

            @Override
            public final void onPageScrollStateChanged(int value) {
            }
        });

        // apply the regular font to the tab titles
        try {
            // If loading the font or walking the tab views throws, the error is printed and the
            // tabs keep their default font.
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/" + getString(R.string.RobotoRegularFont));

            // Takes the TabLayout's first child as the container of tab views and sets the font on
            // each tab's direct TextView children.
            ViewGroup vg = (ViewGroup) tabLayout
                    .getChildAt(0);

            int tabsCount = vg.getChildCount();

            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(tf,
                                Typeface.NORMAL);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called once here because the listener only fires on later page changes, so the first
        // descriptions would otherwise never be set.
        updateTabTitles();
    }


    /**
     * For each tab, sets the content description to the tab title followed by " fixtures, tab selected"
     * at the selected tab position, and " fixtures, tab unselected" everywhere else.
     */
    final void updateTabTitles() {
        int tabCount = tabLayout.getTabCount();
        int selected = tabLayout.getSelectedTabPosition();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // tab.getText() is the title from getPageTitle; e.g. with Home selected, tab 0 reads
            // "All fixtures, tab unselected" and tab 1 "Home fixtures, tab selected".
            tab.setContentDescription(tab.getText() + " fixtures, tab "
                    + ((selected == i) ? "selected" : "unselected"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container is used for layout params only, with attachToRoot false, because the
        // fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_fixtures, container,
                false);
        ButterKnife.bind(this, view);

        return view;
    }

    public final String getClubId() {
        return clubId;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: called");
        // Records the visible page so that onActivityCreated can reopen it after this retained
        // fragment's view is rebuilt.
        selectedTab = fixturePager.getCurrentItem();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: called");
    }

    /*
        C L A S S   F I X T U R E   A D A P T E R
     */

    // A simple pager adapter that represents the three fixture fragments, in
    // sequence.
    class FixtureAdapter extends FragmentPagerAdapter {

        /**
         * Named as getItem's local variable, so getItem reaches this field through this.fragment.
         */
        final SelectFixtureFragment fragment;

        public FixtureAdapter(SelectFixtureFragment fragment, FragmentManager fm) {
            super(fm);
            this.fragment = fragment;
        }

        @Override
        public final int getCount() {
            // Must stay in step with the cases in getPageTitle and getItem and the three getTabAt
            // calls in onActivityCreated.
            return 3;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "All";
                case 1:
                    return "Home";
                case 2:
                    return "Away";
            }
            return null;
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the page's fragment is not already held by
            // the child fragment manager.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new SelectAllFixturesFragment();
                    break;
                case 1:
                    fragment = new SelectHomeFixturesFragment();
                    break;
                case 2:
                    fragment = new SelectAwayFixturesFragment();
                    break;
            }
            // Each page receives the parent's argument bundle, so all three read the same
            // "club_id".
            fragment.setArguments(this.fragment.getArguments());
            return fragment;
        }
    }
}
