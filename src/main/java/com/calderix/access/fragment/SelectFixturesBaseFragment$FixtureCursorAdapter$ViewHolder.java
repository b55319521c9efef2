/*
 * Holds the views of one fixture row plus two per-row flags: bindView sets isPast and isAwayVenue,
 * and the list click handler reads isAwayVenue and the away team name from it.
 */
package com.calderix.access.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

class SelectFixturesBaseFragment$FixtureCursorAdapter$ViewHolder
{

	TextView homeTeamName;
	TextView awayTeamName;
	TextView dateText;
	TextView timeText;
	ImageView homeImage;
	ImageView awayImage;
	View vsView;
	TextView scoreText;
	public boolean isPast;
	RelativeLayout content;
	boolean isAwayVenue;
	final SelectFixturesBaseFragment$FixtureCursorAdapter outerAdapter;

	public SelectFixturesBaseFragment$FixtureCursorAdapter$ViewHolder(SelectFixturesBaseFragment$FixtureCursorAdapter fixturecursoradapter, View view)
	{
		outerAdapter = fixturecursoradapter;
		// Binding in the constructor means the views are ready as soon as bindView creates the
		// holder.
		ButterKnife.bind(this, view);
	}
}
