/*
 * Binds each stadium row from the cursor using column indexes kept on the outer fragment. The
 * holder is cached in the row's tag, the club badge is looked up by club name and loaded with
 * Picasso, and both names are set as text.
 */
package com.calderix.access.fragment;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;

import com.calderix.access.R;
import com.calderix.access.model.Club;
import com.squareup.picasso.Picasso;

class SelectStadiumFragment$StadiumCursorAdapter extends ResourceCursorAdapter {

	final SelectStadiumFragment outerFragment;

	public SelectStadiumFragment$StadiumCursorAdapter(
		SelectStadiumFragment selectstadiumfragment,
		Context context)
	{
		// Starts with no cursor; selectStadium supplies one through changeCursor, after setting
		// the column indexes read here.
		super(context, R.layout.item_stadium, null, 0);
		outerFragment = selectstadiumfragment;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		SelectStadiumFragment$StadiumCursorAdapter$ViewHolder viewholder = (SelectStadiumFragment$StadiumCursorAdapter$ViewHolder)view.getTag();
		if(viewholder == null)
		{
			viewholder = new SelectStadiumFragment$StadiumCursorAdapter$ViewHolder(this, view);
			view.setTag(viewholder);
		}
		String clubName = cursor.getString(outerFragment.clubNameColumn);
		Club club = Club.fromName(clubName);
		Picasso.with(context).load(club.iconResId).into(viewholder.clubImage);
		viewholder.clubNameText.setText(clubName);
		viewholder.stadiumNameText.setText(cursor.getString(outerFragment.stadiumNameColumn));
	}
}
