/*
 * List screen for choosing a stadium. onStart sets the activity's layout mode and headers and asks
 * the module to load stadiums. The selectStadium callback then caches column indexes, hands the
 * cursor to the adapter and restores any scroll state saved on pause. Tapping a row replaces the
 * container with a stadium dashboard built from that row's id, stadium name and club name.
 */
package com.calderix.access.fragment;

import com.calderix.access.R;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.crashlytics.android.Crashlytics;
import com.raldazo.kirin.android.db.AndroidDbDropbox;
import com.raldazo.premierleague.core.modules.SelectStadiumModule;
import com.raldazo.premierleague.core.modules.natives.SelectStadiumNative;
import com.calderix.access.activity.RootActivity;

public class SelectStadiumFragment extends
		PremierLeagueListFragment<SelectStadiumModule, SelectStadiumNative>
		implements SelectStadiumNative {
	public final static String TAG = SelectStadiumFragment.class
			.getSimpleName();

	/**
	 * Static, so scroll state saved in onPause outlives this instance; selectStadium restores it
	 * once and then clears it.
	 */
	private static Parcelable savedListState;

	private SelectStadiumFragment$StadiumCursorAdapter adapter;

	private int idColumn;

	int clubNameColumn;

	int stadiumNameColumn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_select_stadium, container, false);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter exists only from here on, and selectStadium relies on it being set.
		adapter = new SelectStadiumFragment$StadiumCursorAdapter(this, getActivity());
		setListAdapter(adapter);
	}

	@Override
	public void onStart() {
		super.onStart();
		RootActivity.from(this).setLayoutMode(2);
		((RootActivity) getActivity()).setHeaders("Choose a\n stadium", "", "");
		getModule().loadStadiums();
	}

	@Override
	public final void selectStadium(String content) {
		Cursor cursor = AndroidDbDropbox.getInstance().getCursor(content);
		// A null cursor leaves the adapter and column indexes as they were.
		if (cursor != null) {
			// Logs each column name of the incoming cursor.
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				Log.d(TAG, cursor.getColumnName(i));
			}
			idColumn = cursor.getColumnIndex("_id");
			clubNameColumn = cursor.getColumnIndex("clubName");
			stadiumNameColumn = cursor.getColumnIndex("stadiumName");
			this.adapter.changeCursor(cursor);
			// Restoring runs after changeCursor so the list has rows to scroll to. If getListView
			// throws IllegalStateException, the error is logged and the saved state is kept for
			// the next call.
			try {
				if (savedListState != null && getListView() != null) {
					getListView().onRestoreInstanceState(savedListState);
					savedListState = null;
				}
			} catch (IllegalStateException ileException) {
				ileException.printStackTrace();
				Crashlytics.logException(ileException);
			}
		}
	}

	@Override
	public final void onListItemClick(ListView l, View v,
			int position, long id) {
		super.onListItemClick(l, v, position, id);
		Cursor cursor = ((CursorAdapter) getListAdapter()).getCursor();
		cursor.moveToPosition(position);
		// Uses the row the cursor was just moved to; the transaction is not added to the back
		// stack.
		getFragmentManager()
				.beginTransaction()
				.replace(R.id.container,
						(StadiumDashboardFragment.newInstance(cursor
								.getString(idColumn), cursor
								.getString(stadiumNameColumn), cursor
								.getString(clubNameColumn)))).commit();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saved on every pause, overwriting any state not yet restored.
		savedListState = getListView().onSaveInstanceState();
	}

}
