/*
 * Shows one stadium's address and a set of navigation rows. newInstance stores the stadium id,
 * stadium name and club name as arguments, and onActivityCreated copies them into fields. On every
 * onStart the fragment sets the header and asks its module to load the stadium. The module then
 * calls showStadiumDetails, which reads a database row, renders the address and stores the
 * coordinates. The click handlers use those fields, so the contacts and map actions see the stored
 * values only after a load has finished.
 */
package com.calderix.access.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.raldazo.kirin.android.db.AndroidDbDropbox;
import com.raldazo.premierleague.core.modules.StadiumDetailsModule;
import com.raldazo.premierleague.core.modules.natives.StadiumDetailsNative;
import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.R;
import com.calderix.access.Utils.Utils;
import com.calderix.access.activity.ContactsActivity;
import com.calderix.access.activity.GettingThereActivity;
import com.calderix.access.activity.RootActivity;
import com.calderix.access.activity.WhereToActivity;
import com.calderix.access.maps.MapAndGuideActivity;

public class StadiumDashboardFragment extends
		PremierLeagueFragment<StadiumDetailsModule, StadiumDetailsNative> implements
		StadiumDetailsNative {
	/**
	 * Used as the log tag when showStadiumDetails lists the cursor's column names.
	 */
	public static final String TAG = StadiumDashboardFragment.class
			.getSimpleName();
	/**
	 * These three fields are assigned by the view binder and are null outside the onCreateView to
	 * onDestroyView window.
	 */
	TypefaceTextView stadiumAddress;

	LinearLayout ticketsLayout;

	View ticketsLine;
	private String stadiumId;
	private String stadiumName;

	private String clubName;

	/**
	 * This is HTML-formatted text set by showStadiumDetails and passed on to the contacts screen.
	 * It stays null until the first load completes.
	 */
	private String addressText;

	/**
	 * latitude and longitude stay 0.0 until showStadiumDetails reads lat and lng from the cursor.
	 */
	private double latitude;

	private double longitude;

	/**
	 * The three values go through the arguments Bundle rather than constructor fields, so the
	 * system can restore them when it recreates the fragment.
	 */
	public static StadiumDashboardFragment newInstance(String stadiumId,
													   String stadiumName, String clubName) {
		Bundle args = new Bundle();
		args.putString("stadium_id", stadiumId);
		args.putString("stadium_name", stadiumName);
		args.putString("club_name", clubName);
		StadiumDashboardFragment fragment = new StadiumDashboardFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The arguments are read here, after onCreateView, so the bound ticket views already exist
		// and can be hidden. The fragment must be built with newInstance, or getArguments()
		// returns null.
		Bundle arguments = getArguments();
		stadiumId = arguments.getString("stadium_id");
		stadiumName = arguments.getString("stadium_name");
		clubName = arguments.getString("club_name");
		ticketsLayout.setVisibility(View.GONE);
		ticketsLine.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_stadium_dashboard,
				container, false);
		ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onStart() {
		super.onStart();
		// This runs after onActivityCreated, so the club and stadium names are set before they are
		// passed to the header.
		RootActivity.from(this).setLayoutMode(-1);
		((RootActivity) getActivity())
				.applyHeaders("", clubName, stadiumName, false, true);
		// The stadium is reloaded on each start, so showStadiumDetails can run many times and
		// overwrites the address and coordinates each time.
		getModule().loadStadium(stadiumId);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	final void onContactsClick() {
		// If a tap comes before the first load, addressText is null and the coordinates are 0.0.
		startActivity(ContactsActivity.createIntent(getActivity(), stadiumId, stadiumName,
				addressText, null, clubName, latitude, longitude));
	}

	final void onWhereToButtonClicked() {
		startActivity(WhereToActivity.createIntent(getActivity(), stadiumId, stadiumName,
				clubName));
	}

	final void onGettingThereButtonClicked() {
		startActivity(GettingThereActivity.createIntent(getActivity(), stadiumId,
				clubName));

	}

	final void onMapGuideClick() {
		MapAndGuideActivity.start(getActivity(), stadiumId, stadiumName,
				clubName);
	}

	final void onStadiumAddressClick() {
		Utils.openMapLocation(getActivity(), stadiumName, latitude, longitude);
	}

	@Override
	public final void showStadiumDetails(String stadiumId) {
		// The cursor is looked up by stadium id. The loop only writes each column name to the
		// debug log.
		Cursor cursor = AndroidDbDropbox.getInstance().getCursor(stadiumId);
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			Log.d(TAG, cursor.getColumnName(i));
		}
		// Only the first row is read. The columns name, line1, line2, line3, lat and lng must be
		// present.
		cursor.moveToFirst();

		String name = cursor.getString(cursor.getColumnIndex("name"));
		String line1 = cursor.getString(cursor.getColumnIndex("line1"));
		String line2 = cursor.getString(cursor.getColumnIndex("line2"));
		String line3 = cursor.getString(cursor.getColumnIndex("line3"));
		latitude = cursor.getDouble(cursor.getColumnIndex("lat"));
		longitude = cursor.getDouble(cursor.getColumnIndex("lng"));

		// For example, with name "Park", line1 "1 Road, Town", a null line2 and line3 "AB1" the
		// builder holds "<b>Park</b><br>1 Road<br>Town<br>AB1<br>". Trimming the last four
		// characters leaves the text ending in "AB1".
		StringBuilder addressBuilder = new StringBuilder();
		addressBuilder.append("<b>" + name + "</b><br>");
		appendAddressLines(addressBuilder, line1);
		appendAddressLines(addressBuilder, line2);
		appendAddressLines(addressBuilder, line3);
		// drop the trailing "<br>"
		addressText = addressBuilder.toString().substring(0,
				addressBuilder.toString().length() - 4);
		// Html.fromHtml turns the bold tag and the breaks into styled text before the link styling
		// is applied.
		stadiumAddress.setText(Html.fromHtml(addressText));
		Utils.applyLinkStyles(stadiumAddress);
		// The cursor is closed only after every column has been read. An exception earlier in the
		// method skips this close.
		cursor.close();
	}

	/**
	 * Adds nothing for a missing, blank or whitespace-only line. Each comma-separated
	 * part is trimmed and ends with "<br>". An empty part still adds a line: "A,,B" gives
	 * "A<br><br>B<br>".
	 */
	private static void appendAddressLines(StringBuilder addressBuilder,
			String line) {
		if (line != null && !line.trim().equals("")) {
			// String.split drops trailing empty parts, so "A,B," adds only two lines, while
			// leading or inner empty parts remain.
			String[] array = line.split(",");
			for (String arrayItem : array) {
				addressBuilder.append(arrayItem.trim() + "<br>");
			}
		}
	}
}
