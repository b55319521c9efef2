/*
 * Dialog cancel handler that clears the shared dialogShowing flag and then finishes the hosting
 * activity, so cancelling closes the screen instead of reloading.
 */
package com.calderix.access.fragment;

import android.content.DialogInterface;

class SelectFixturesBaseFragment$2
    implements DialogInterface.OnCancelListener
{

    final SelectFixturesBaseFragment outerFragment;

    SelectFixturesBaseFragment$2( SelectFixturesBaseFragment selectfixturesbasefragment )
    {
        outerFragment = selectfixturesbasefragment;
    }

    @Override
    public void onCancel( DialogInterface dialog )
    {
        SelectFixturesBaseFragment.dialogShowing = false;
        outerFragment.getActivity().finish();
    }
}
