/*
 * Shows a static about screen whose four link buttons get their click listeners from ButterKnife
 * while the view is created.
 */
package com.calderix.access.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import com.calderix.access.R;

public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, null);
        // Must follow inflation, so the binder can find the buttons inside view.
        ButterKnife.bind(this, view);
        return view;
    }
}
