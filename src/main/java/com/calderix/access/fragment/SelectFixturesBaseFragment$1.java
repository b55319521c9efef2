/*
 * Dialog click handler that clears the shared dialogShowing flag before asking the outer fragment
 * to reload its fixtures, so a later clearFixtures call can show the retry dialog again.
 */
package com.calderix.access.fragment;

import android.content.DialogInterface;

class SelectFixturesBaseFragment$1 implements DialogInterface.OnClickListener
{

    final SelectFixturesBaseFragment outerFragment;

    SelectFixturesBaseFragment$1(SelectFixturesBaseFragment selectfixturesbasefragment)
    {
		outerFragment = selectfixturesbasefragment;
    }

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		SelectFixturesBaseFragment.dialogShowing = false;
		SelectFixturesBaseFragment.reloadFixtures(outerFragment);
	}
}
