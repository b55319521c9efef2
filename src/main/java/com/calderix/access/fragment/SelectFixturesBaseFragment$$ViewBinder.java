/*
 * Binds the fragment's empty-state text view by looking up the platform's empty id as a required
 * view; unbind sets that field back to null.
 */
package com.calderix.access.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectFixturesBaseFragment$$ViewBinder<T extends SelectFixturesBaseFragment>
implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, T fragment, Object source)
	{
		fragment.emptyView = (TextView)((View)finder.findRequiredView(source, android.R.id.empty, "field 'emptyView'"));
	}

	@Override
	public void unbind(T fragment)
	{
		fragment.emptyView = null;
	}
}
