/*
 * Holds the club badge, club name and stadium name views of one stadium row; the constructor binds
 * them from the row view at once.
 */
package com.calderix.access.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class SelectStadiumFragment$StadiumCursorAdapter$ViewHolder
{

	TextView clubNameText;

	TextView stadiumNameText;

	ImageView clubImage;
	final SelectStadiumFragment$StadiumCursorAdapter outerAdapter;

	public SelectStadiumFragment$StadiumCursorAdapter$ViewHolder(

	SelectStadiumFragment$StadiumCursorAdapter adapter, View view)
	{
		outerAdapter = adapter;
		ButterKnife.bind(this, view);
	}
}
