/*
 * Fills each view field of a fixture row's holder by finding a required view by id in the source;
 * unbind clears the same fields so the holder no longer refers to those views.
 */
package com.calderix.access.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectFixturesBaseFragment$FixtureCursorAdapter$ViewHolder$$ViewBinder<T extends SelectFixturesBaseFragment$FixtureCursorAdapter$ViewHolder>
implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, T viewholder, Object source)
	{
		viewholder.homeTeamName = (TextView)((View)finder.findRequiredView(source, 2131558575, "field 'homeTeamName'"));
		viewholder.awayTeamName = (TextView)((View)finder.findRequiredView(source, 2131558579, "field 'awayTeamName'"));
		// The third argument names the field in the error raised when the view is absent, so
		// 'date' and 'time' here refer to dateText and timeText.
		viewholder.dateText = (TextView)((View)finder.findRequiredView(source, 2131558580, "field 'date'"));
		viewholder.timeText = (TextView)((View)finder.findRequiredView(source, 2131558581, "field 'time'"));
		viewholder.homeImage = (ImageView)((View)finder.findRequiredView(source, 2131558574, "field 'homeImage'"));
		viewholder.awayImage = (ImageView)((View)finder.findRequiredView(source, 2131558578, "field 'awayImage'"));
		// vsView is kept as a plain View with no cast, since the adapter only changes its
		// visibility.
		viewholder.vsView = (View)finder.findRequiredView(source, 2131558577, "field 'vs'");
		viewholder.scoreText = (TextView)((View)finder.findRequiredView(source, 2131558576, "field 'score'"));
		viewholder.content = (RelativeLayout)((View)finder.findRequiredView(source, 2131558573, "field 'content'"));
	}

	@Override
	public void unbind(T viewholder)
	{
		// unbind mirrors bind: each of the nine fields set there is cleared here.
		viewholder.homeTeamName = null;
		viewholder.awayTeamName = null;
		viewholder.dateText = null;
		viewholder.timeText = null;
		viewholder.homeImage = null;
		viewholder.awayImage = null;
		viewholder.vsView = null;
		viewholder.scoreText = null;
		viewholder.content = null;
	}
}
