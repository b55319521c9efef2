/*
 * Fills the three view fields of a stadium row's holder from required views in the source; unbind
 * clears all three to null.
 */
package com.calderix.access.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectStadiumFragment$StadiumCursorAdapter$ViewHolder$$ViewBinder<T extends SelectStadiumFragment$StadiumCursorAdapter$ViewHolder>
implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, T viewholder, Object source)
	{
		// The third argument names the field in the error raised when the view is absent, so
		// 'clubName' and 'stadiumName' refer to clubNameText and stadiumNameText.
		viewholder.clubNameText = (TextView)((View)finder.findRequiredView(source, 2131558684, "field 'clubName'"));
		viewholder.stadiumNameText = (TextView)((View)finder.findRequiredView(source, 2131558685, "field 'stadiumName'"));
		viewholder.clubImage = (ImageView)((View)finder.findRequiredView(source, 2131558683, "field 'clubImage'"));
	}

	@Override
	public void unbind(T viewholder)
	{
		viewholder.clubNameText = null;
		viewholder.stadiumNameText = null;
		viewholder.clubImage = null;
	}
}
