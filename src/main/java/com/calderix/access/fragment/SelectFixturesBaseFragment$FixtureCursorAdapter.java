/*
 * Renders each fixture row from the cursor, reading column indexes, date formats, the selected
 * club and the venue filter from the outer fragment. bindView reuses or creates the row's holder
 * and decides from the parsed match date whether the fixture is past or today. It then shows
 * either the score or a 'vs' marker. Finally it places the selected club and the cursor's club on
 * the home or away side according to venueFilter.
 */
package com.calderix.access.fragment;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;

import com.calderix.access.R;
import com.calderix.access.model.Club;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.Date;

class SelectFixturesBaseFragment$FixtureCursorAdapter extends ResourceCursorAdapter {

	final SelectFixturesBaseFragment outerFragment;

	public SelectFixturesBaseFragment$FixtureCursorAdapter(SelectFixturesBaseFragment selectfixturesbasefragment,
			Context context) {
		// Starts with no cursor; rows appear once showFixtureDate passes one through changeCursor.
		// Flags 0 means no automatic requery and no content observer.
		super(context, R.layout.fixture_list_item, null, 0);
		outerFragment = selectfixturesbasefragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		// Rows are recycled, so the holder is cached in the view's tag and built only the first
		// time a view is bound.
		SelectFixturesBaseFragment$FixtureCursorAdapter$ViewHolder viewHolder = (SelectFixturesBaseFragment$FixtureCursorAdapter$ViewHolder) view
				.getTag();
		if (viewHolder == null) {
			viewHolder = new SelectFixturesBaseFragment$FixtureCursorAdapter$ViewHolder(this, view);
			view.setTag(viewHolder);
		}

		String period = cursor.getString(cursor
				.getColumnIndex("period"));

		// A missing period counts as pre-match, so no score is shown for it even when both scores
		// are set.
		boolean isPreMatch = period == null || "PreMatch".equals(period);

		Date date = null;

		// On a parse failure date stays null, and every later use of date checks for null first,
		// directly or through isPast.
		try {
			date = outerFragment.matchDateFormat.parse(cursor
					.getString(outerFragment.matchDateColumn));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// now is cut back to local midnight, with milliseconds left as they are, so past means
		// before today rather than before this moment. For example, a 09:00 kickoff today seen at
		// 15:30 is not past and is labelled Today.
		Date now = new Date();
		now.setHours(0);
		now.setMinutes(0);
		now.setSeconds(0);
		// tomorrow is 86400000 ms, or 24 hours, after that midnight and closes the Today window.
		Date tomorrow = new Date(now.getTime() + 86400000L);
		int homeScore = cursor.getInt(outerFragment.homeScoreColumn);
		int awayScore = cursor.getInt(outerFragment.awayScoreColumn);
		String name = cursor.getString(outerFragment.nameColumn);
		String shortName = cursor.getString(outerFragment.shortNameColumn);
		Club club = Club.fromName(name);
		// A date that could not be read counts as past, so no kickoff time or day is shown.
		viewHolder.isPast = date == null || date.before(now);
		// The short-circuit also keeps date.before from running on a null date.
		boolean isToday = viewHolder.isPast ? false : date.before(tomorrow);
		String contentDescription = "";
		// Past rows hide the kickoff time and get white score text on grey; upcoming rows show '-
		// HH:mm' and carry day and time in the accessibility description.
		if (viewHolder.isPast) {
			viewHolder.timeText.setVisibility(View.GONE);
			viewHolder.scoreText.setTextColor(Color.WHITE);
			viewHolder.scoreText.setBackgroundColor(0xFF878787);
		} else {
			contentDescription = outerFragment.dayFormat.format(date) + " "
					+ outerFragment.timeFormat.format(date);
			viewHolder.timeText.setVisibility(View.VISIBLE);
			viewHolder.timeText.setText("- " + outerFragment.timeFormat.format(date));
			viewHolder.scoreText.setTextColor(0xFF050528);
			viewHolder.scoreText.setBackgroundColor(Color.WHITE);
		}

		if (isToday) {
			viewHolder.dateText.setText("Today");
		} else {
			viewHolder.dateText.setText(date == null ? "" : outerFragment.dayFormat.format(date));
		}

		// A score is shown only when neither score is -1 and the period is set and is not
		// PreMatch. For example, scores 2 and 1 in such a period show '2 - 1'; otherwise the 'vs'
		// marker is shown.
		if (homeScore != -1 && awayScore != -1 && !isPreMatch) {
			viewHolder.vsView.setVisibility(View.GONE);
			viewHolder.scoreText.setVisibility(View.VISIBLE);
			viewHolder.scoreText.setText(homeScore + " - " + awayScore);
		} else {
			viewHolder.vsView.setVisibility(View.VISIBLE);
			viewHolder.scoreText.setVisibility(View.GONE);
		}

		// venueFilter picks the selected club's side. 0 puts it away with the cursor's club at
		// home, and 1 puts it at home. 2 decides per row from awayClubId. Any other value leaves
		// the row's images, names and isAwayVenue from its previous binding.
		switch (outerFragment.venueFilter) {
		case 0:
			viewHolder.isAwayVenue = false;
			Picasso.with(outerFragment.getActivity()).load(outerFragment.clubBadgeId)
					.into(viewHolder.awayImage);
			Picasso.with(outerFragment.getActivity()).load(club.iconResId)
					.into(viewHolder.homeImage);
			viewHolder.homeTeamName.setText(shortName);
			viewHolder.awayTeamName.setText(outerFragment.clubShortName);
			viewHolder.content.setContentDescription(shortName + " versus "
					+ outerFragment.clubShortName + contentDescription);
			break;
		case 1:
			viewHolder.isAwayVenue = true;
			Picasso.with(outerFragment.getActivity()).load(club.iconResId)
					.into(viewHolder.awayImage);
			Picasso.with(outerFragment.getActivity()).load(outerFragment.clubBadgeId)
					.into(viewHolder.homeImage);
			viewHolder.homeTeamName.setText(outerFragment.clubShortName);
			viewHolder.awayTeamName.setText(shortName);
			viewHolder.content.setContentDescription(outerFragment.clubShortName
					+ " versus " + shortName + contentDescription);
			break;
		case 2:
			int awayId = cursor.getInt(cursor
					.getColumnIndex("awayClubId"));
			// When the selected club's id equals the row's awayClubId, the layout follows case 0,
			// otherwise case 1. For example, clubId 7 with awayClubId 7 puts the cursor club's
			// badge on the home image.
			if (outerFragment.clubId == awayId) {
				viewHolder.isAwayVenue = false;
				Picasso.with(outerFragment.getActivity()).load(outerFragment.clubBadgeId)
						.into(viewHolder.awayImage);
				Picasso.with(outerFragment.getActivity()).load(club.iconResId)
						.into(viewHolder.homeImage);
				viewHolder.homeTeamName.setText(shortName);
				viewHolder.awayTeamName.setText(outerFragment.clubShortName);
				viewHolder.content.setContentDescription(shortName
						+ " versus " + outerFragment.clubShortName + contentDescription);
			} else {
				viewHolder.isAwayVenue = true;
				Picasso.with(outerFragment.getActivity()).load(club.iconResId)
						.into(viewHolder.awayImage);
				Picasso.with(outerFragment.getActivity()).load(outerFragment.clubBadgeId)
						.into(viewHolder.homeImage);
				viewHolder.homeTeamName.setText(outerFragment.clubShortName);
				viewHolder.awayTeamName.setText(shortName);
				viewHolder.content.setContentDescription(outerFragment.clubShortName
						+ " versus " + shortName + contentDescription);
			}
			break;
		default:
			break;
		}
	}

}
