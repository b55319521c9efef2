/*
 * Base list screen for a club's fixtures that implements the SelectFixtureNative callbacks.
 * selectFixture stores the chosen club's name, id and badge and sets the activity's headers.
 * showFixtureDate caches column indexes, hands the cursor to the adapter and scrolls to a row.
 * clearFixtures shows a single retry dialog, and setFixturesLoading toggles the activity's loading
 * state. Subclasses set venueFilter and start the module query; the adapter reads the formats,
 * club fields and filter kept here. A tapped row's position survives state saving, and the tap
 * replaces the container with that fixture's dashboard.
 */
package com.calderix.access.fragment;

import com.calderix.access.R;

import android.database.Cursor;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.kirin.android.db.AndroidDbDropbox;
import com.raldazo.premierleague.core.modules.SelectFixtureModule;
import com.raldazo.premierleague.core.modules.natives.SelectFixtureNative;
import com.calderix.access.Utils.Utils;
import com.calderix.access.activity.PastSwitch;
import com.calderix.access.activity.RootActivity;
import com.calderix.access.model.Club;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class SelectFixturesBaseFragment
		extends PremierLeagueListFragment<SelectFixtureModule, SelectFixtureNative>
		implements SelectFixtureNative {
	public static final String TAG = SelectFixturesBaseFragment.class
			.getSimpleName();
	/**
	 * Static, so the flag is shared by every instance and at most one retry dialog is shown at a
	 * time; both dialog listeners reset it.
	 */
	protected static boolean dialogShowing = false;

	private SelectFixturesBaseFragment$FixtureCursorAdapter adapter;

	/**
	 * 0, 1 and 2 map to "Away", "Home" and "All" in reloadFixtures, and the adapter uses the same
	 * value to place the selected club.
	 */
	protected int venueFilter = 0;

	TextView emptyView;

	private String emptyMessage;

	String clubShortName;
	private String clubName;
	int clubId;

	/**
	 * Badge resource id of the selected club; it stays 0 until selectFixture finds the club row.
	 */
	int clubBadgeId = 0;

	/**
	 * The Z pattern expects a numeric offset such as +0100 after the minutes; this format is
	 * shared with the adapter.
	 */
	final SimpleDateFormat matchDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mmZ");

	final SimpleDateFormat dayFormat = new SimpleDateFormat("d MMMM yyyy");
	final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	/**
	 * -1 means no row has been tapped, so showFixtureDate scrolls to the first upcoming fixture
	 * instead of a saved position.
	 */
	private int lastSelectedPosition = -1;

	/**
	 * Column indexes come from the last cursor passed to showFixtureDate and are set before the
	 * adapter receives that cursor.
	 */
	private int idColumn;

	int nameColumn;
	int shortNameColumn;
	int matchDateColumn;
	int homeScoreColumn;
	int awayScoreColumn;

	// Reloads the fixtures using the current venue filter.
	static void reloadFixtures(SelectFixturesBaseFragment fragment) {
		// The mapping matches the subclasses; for example, SelectHomeFixturesFragment sets 1 and
		// queries "Home".
		String filter = fragment.venueFilter == 2 ? "All"
				: fragment.venueFilter == 1 ? "Home" : "Away";
		// The arguments must carry "club_id"; past fixtures are included according to PastSwitch
		// at the time of the call.
		fragment.getModule().selectClub(
				fragment.getArguments().getString("club_id"), filter,
				PastSwitch.getEnabled());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restores the tapped row so a recreated fragment scrolls back to it instead of to the
		// first upcoming fixture.
		if (savedInstanceState != null) {
			lastSelectedPosition = savedInstanceState.getInt(
					"last_selected_position", -1);
		}

		// The adapter only exists from here on, so showFixtureDate relies on onActivityCreated
		// having run.
		adapter = new SelectFixturesBaseFragment$FixtureCursorAdapter(this, getActivity());
		setListAdapter(adapter);
		setHasOptionsMenu(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_fixture_list, container, false);
		// Binds emptyView, so the layout must contain a view with android.R.id.empty.
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		Log.d(TAG, "onSaveInstanceState: called");

		outState.putInt("last_selected_position", lastSelectedPosition);
	}

	@Override
	public final void selectFixture(String fixtureId) {
		// Only the first row is read; an empty cursor leaves the club fields unchanged, and the
		// cursor is closed either way.
		Cursor cursor = AndroidDbDropbox.getInstance().getCursor(fixtureId);
		if (cursor.moveToFirst()) {
			clubShortName = cursor.getString(cursor
					.getColumnIndex("shortName"));
			RootActivity activity = RootActivity.from(this);
			clubName = cursor.getString(cursor
					.getColumnIndex("name"));
			clubId = cursor.getInt(cursor
					.getColumnIndex("_id"));
			Club club = Club.fromName(clubName);
			clubBadgeId = club.iconResId;

			// A null activity only skips the header update; the club fields above are still set.
			if (activity != null) {
				activity.useVersusLayout();
				activity.setLayoutMode(0);
				activity.setHeadersAnimated(clubName, "Fixtures", "", true);
			} else {
				Log.d(TAG, "Activity attached was not of type 'RootActivity'");
			}
		}
		cursor.close();
	}

	@Override
	public final void showFixtureDate(String content) {
		Cursor cursor = AndroidDbDropbox.getInstance().getCursor(content);
		// Indexes are cached before the adapter gets the cursor, because bindView and
		// onListItemClick read them.
		idColumn = cursor
				.getColumnIndex("_id");
		nameColumn = cursor.getColumnIndex("name");
		shortNameColumn = cursor
				.getColumnIndex("shortName");
		matchDateColumn = cursor.getColumnIndex("matchDate");
		homeScoreColumn = cursor.getColumnIndex("homeScore");
		awayScoreColumn = cursor.getColumnIndex("awayScore");

		Date now = new Date();
		int firstUpcoming = 0;

		if (cursor.moveToFirst()) {
			emptyView.setText("");

			// Without a saved position, rows are counted until the first one whose date plus one
			// day is after now. For example, at noon, rows three days ago, yesterday at 10:00 and
			// tomorrow give 2, because yesterday 10:00 plus a day is already past.
			if (lastSelectedPosition == -1) {
				do
					try {
						Date fixtureDate = matchDateFormat.parse(cursor
								.getString(matchDateColumn));

						// Add one day to fixtureDate
						fixtureDate.setDate(fixtureDate.getDate() + 1);

						if (now.before(fixtureDate)) {
							break;
						}

						firstUpcoming++;

					} catch (ParseException e) {
						e.printStackTrace();
						// Counted as past, as the row shows it.
						firstUpcoming++;
					}
				while (cursor.moveToNext());
			} else {
				firstUpcoming = lastSelectedPosition;
			}

			// changeCursor closes any previous cursor, and setSelection then scrolls to the
			// computed row.
			adapter.changeCursor(cursor);
			getListView().setSelection(firstUpcoming);
		} else {
			// An empty result shows the message from setEmptyMessage, and the adapter keeps its
			// previous cursor.
			emptyView.setText(emptyMessage);
		}
	}

	@Override
	public final void clearFixtures() {
		if (!dialogShowing) {
			// There isn't already a dialog showing, so it's ok to create a new
			// one.
			dialogShowing = true;
			// The first listener reloads with the current filter, and the second finishes the
			// activity on cancel.
			Utils.showRetryDialog(getActivity(), new SelectFixturesBaseFragment$1(this),
					new SelectFixturesBaseFragment$2(this));
		}
	}

	@Override
	public final void onListItemClick(ListView l, View v, int position, long id) {

		// Stored before navigating so onSaveInstanceState can keep it if this fragment is
		// recreated.
		lastSelectedPosition = position;

		super.onListItemClick(l, v, position, id);

		Cursor cursor = ((CursorAdapter) getListAdapter()).getCursor();
		cursor.moveToPosition(position);
		String fixtureId = cursor.getString(idColumn);

		// The holder set as the tag in bindView supplies the venue side and away team name passed
		// to the dashboard.
		SelectFixturesBaseFragment$FixtureCursorAdapter$ViewHolder viewHolder = (SelectFixturesBaseFragment$FixtureCursorAdapter$ViewHolder) v
				.getTag();

		((RootActivity) getActivity()).navigateTo(1, fixtureId);

		// Replaces R.id.container with the dashboard without adding the transaction to the back
		// stack.
		getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.container,
						DashboardFragment.newInstance(fixtureId,
								viewHolder.isAwayVenue,viewHolder.awayTeamName.getText().toString())).commit();

	}

	@Override
	public final void setFixturesLoading(boolean loading) {
		// The parent fragment must be a SelectFixtureFragment; the activity is taken from it, and
		// a null activity is skipped.
		RootActivity activity = (RootActivity) ((SelectFixtureFragment) getParentFragment())
				.getActivity();
		if (activity != null) {
			activity.setLoading(loading);
		}
	}

	private static final ColorMatrixColorFilter GREYSCALE_FILTER;
	static {
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(1.0f);
		GREYSCALE_FILTER = new ColorMatrixColorFilter(cm);
	}

	/**
	 * The message is used only when a later showFixtureDate receives no rows.
	 */
	public final void setEmptyMessage(String message) {
		this.emptyMessage = message;
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d(TAG, "onPause: called");
	}

}
