/*
 * Shows one fixture's dashboard. onStart passes the fixture id and home flag from the arguments to
 * the module. showTitle then reads that fixture's row from the AndroidDbDropbox cursor into the
 * fields, builds an HTML address, and sets RootActivity's headers and kickoff status. The address
 * reaches the screen only through updateView, which both onCreateView and showTitle call, so
 * whichever runs second fills the text. The click handlers start other screens with the cached
 * fields, which stay null or 0 until a row has been read.
 */
package com.calderix.access.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.raldazo.kirin.android.db.AndroidDbDropbox;
import com.raldazo.premierleague.core.modules.DashboardModule;
import com.raldazo.premierleague.core.modules.natives.DashboardNative;
import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.R;
import com.calderix.access.Utils.Utils;
import com.calderix.access.activity.AboutActivity;
import com.calderix.access.activity.ContactsActivity;
import com.calderix.access.activity.FeedbackActivity;
import com.calderix.access.activity.GettingThereActivity;
import com.calderix.access.activity.RootActivity;
import com.calderix.access.activity.TermsActivity;
import com.calderix.access.activity.TicketsActivity;
import com.calderix.access.activity.WhereToActivity;
import com.calderix.access.maps.MapAndGuideActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DashboardFragment extends PremierLeagueFragment<DashboardModule, DashboardNative>
		implements DashboardNative {

	public static final String TAG = DashboardFragment.class.getSimpleName();

	// Bound by DashboardFragment$$ViewBinder
	TypefaceTextView stadiumAddress;


	/**
	 * Null until showTitle reads a row; updateView treats null or empty as data not ready.
	 */
	private Spanned addressHtml;
	private String stadiumId;
	private String stadiumName;
	private String homeName;
	/**
	 * Both stay 0.0 until a row is read, and the map and contacts handlers pass them as they are.
	 */
	private double latitude, longitude;
	private String homeShortName;
	private String awayShortName;
	private String awayName;
	private String fixtureId;
	/**
	 * Holds the address lines without the stadium name, still joined by <br>, for example A<br>B.
	 * It is handed to the contacts screen.
	 */
	private String plainAddress;
	private boolean isHome;
	private String clubName;


	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final View ret = inflater.inflate(R.layout.fragment_dashboard, container, false);
		// Fills stadiumAddress and wires the click listeners, so it must come before
		// applyLinkStyles, which uses that field.
		ButterKnife.bind(this, ret);

		Utils.applyLinkStyles(stadiumAddress);

		// Reapplies an address read earlier when the view is created after showTitle has already
		// run.
		updateView();

		return ret;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls stadiumAddress, so a later showTitle skips the text update through updateView's
		// view check.
		ButterKnife.unbind(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Expects the arguments set by newInstance; without them getArguments() is null and this
		// line throws.
		isHome = getArguments().getBoolean("isHome");
		clubName = getArguments().getString("club_name");
		// Runs on every start, so returning to the fragment initialises the module again with the
		// same fixture.
		getModule().initModule(getArguments().getString("fixture_id"), isHome);
	}

	@Override
	public final void showTitle(final String fixtureId) {

		final AndroidDbDropbox dropbox = AndroidDbDropbox.getInstance();
		// Only the first row is used. With no row, the fields keep their previous values and
		// nothing on screen changes.
		final Cursor c = dropbox.getCursor(fixtureId);
		if (c.moveToFirst()) {
			this.fixtureId = c.getString(c.getColumnIndex("fixtureId"));
			this.stadiumId = c.getString(c.getColumnIndex("stadiumId"));
			this.stadiumName = c.getString(c.getColumnIndex("stadiumName"));
			final String addressLine1 = c.getString(c.getColumnIndex("addressLine1"));
			final String addressLine2 = c.getString(c.getColumnIndex("addressLine2"));
			final String addressLine3 = c.getString(c.getColumnIndex("addressLine3"));
			this.homeName = c.getString(c.getColumnIndex("homeName"));
			this.awayName = c.getString(c.getColumnIndex("awayName"));
			this.homeShortName = c.getString(c.getColumnIndex("homeShortName"));
			this.awayShortName = c.getString(c.getColumnIndex("awayShortName"));
			this.latitude = c.getDouble(c.getColumnIndex("latitude"));
			this.longitude = c.getDouble(c.getColumnIndex("longitude"));

			Date date = null;
			try {
				// The pattern requires a numeric zone offset after the minutes, such as +0100;
				// text without one throws and leaves date null.
				date = fixtureDateParser.parse(c.getString(c.getColumnIndex("fixtureDate")));
			} catch (final ParseException e) {
				e.printStackTrace();
			}
			// Formatting uses the device's default time zone, whatever zone the parsed string
			// carried. A date that could not be read shows as blank.
			final String dateTime = date == null ? "" : dateTimeFormat.format(date);
			final String atDateTime = date == null ? "" : atDateTimeFormat.format(date);

			final StringBuilder addressBuilder = new StringBuilder();
			addressBuilder.append(stadiumName + "<br>");
			appendLines(addressBuilder, addressLine1);
			appendLines(addressBuilder, addressLine2);
			appendLines(addressBuilder, addressLine3);

			final StringBuilder plainAddressBuilder = new StringBuilder();
			appendLines(plainAddressBuilder, addressLine1);
			appendLines(plainAddressBuilder, addressLine2);
			appendLines(plainAddressBuilder, addressLine3);

			// Find the last carriage return and remove it
			String address = addressBuilder.toString();
			if (address.endsWith("<br>")) {
				// Four is the length of <br>, so S<br>A<br>B<br> becomes S<br>A<br>B, and with all
				// lines blank it becomes just S.
				address = address.substring(0, address.length() - 4);
			}
			// Remove the last carriage return from the plain address as well
			String stringwithAdditionalNewlines = plainAddressBuilder.toString();
			// With all three lines blank this string is empty and stays empty.
			if (stringwithAdditionalNewlines.endsWith("<br>")) {
				stringwithAdditionalNewlines = stringwithAdditionalNewlines
						.substring(0, stringwithAdditionalNewlines.length() - 4);
			}
			plainAddress = stringwithAdditionalNewlines;

			// Html.fromHtml turns each <br> into a line break in the Spanned that stadiumAddress
			// displays.
			addressHtml = Html.fromHtml(address);

			updateView();

			// When RootActivity.from returns null, the headers and status are skipped, but the
			// address has already been updated above.
			final RootActivity activity = RootActivity.from(this);
			if (activity != null) {
				// Home fixtures pair the home short name with the club_name argument; away
				// fixtures pair it with the away short name.
				if (isHome) {
					String title = homeShortName + " " + "vs" + " " + clubName;
					activity.useVersusLayout();
					activity.setHeadersAnimated("\n" + homeShortName, "", clubName, false);
				} else {
					String title = homeShortName + " vs " + awayName;
					activity.useVersusLayout();
					activity.setHeadersAnimated("\n" + homeShortName, "", awayShortName, false);
				}
				// Both strings are blank when the fixture date could not be parsed.
				activity.showStatus(dateTime + "\n", atDateTime);
			}
		}
		// Placed after the if, so the cursor is closed whether or not a row was found.
		c.close();
	}

	private void updateView() {
		// Before onCreateView or after onDestroyView the field is null, and the call only logs.
		if (this.stadiumAddress == null) {
			Log.d(TAG, "publish: Called but view not ready");
			return;
		}
		if (this.addressHtml == null || this.addressHtml.length() == 0) {
			Log.d(TAG, "publish: Called but data not ready");
			return;
		}

		this.stadiumAddress.setText(addressHtml);

	}

	/**
	 * Each comma-separated part becomes one trimmed line ending in "<br>", so " Main St, Town "
	 * gives "Main St<br>Town<br>". A missing or blank value adds nothing.
	 */
	private static void appendLines(final StringBuilder builder, String lines) {
		if (lines == null || lines.trim().equals("")) {
			return;
		}
		// Empty parts between commas stay, so A,,B gives A<br><br>B<br>. Split drops trailing
		// empties, so A, gives A<br>.
		final String[] split = lines.split(",");

		for (final String line : split) {
			builder.append(line.trim() + "<br>");
		}
	}

	// Listeners

	final void onContactsClick() {
		// Before showTitle has read a row, these arguments are null and the coordinates are 0.0.
		startActivity(ContactsActivity.createIntent(getActivity(), stadiumId, stadiumName, plainAddress, fixtureId, homeName,
                latitude, longitude));
	}

	final void onWhereToButtonClicked() {
		startActivity(WhereToActivity.createIntent(getActivity(), stadiumId, stadiumName, homeName));
	}

	final void onGettingThereButtonClicked() {
		startActivity(GettingThereActivity.createIntent(getActivity(), stadiumId, homeName));
	}

	final void onMapGuideClicked() {
		MapAndGuideActivity.start(getActivity(), stadiumId, stadiumName, homeName);
	}

	/**
	 * The view binder binds this handler to three views, one of which is the address text itself.
	 */
	final void onStadiumAddressClick() {
		Utils.openMapLocation(getActivity(), stadiumName, latitude, longitude);

	}

	final void onTicketsClick() {
		startActivity(TicketsActivity.createIntent(getActivity(), fixtureId, homeName, stadiumId));
	}

	final void onFeedbackClick() {
		FeedbackActivity.start(getActivity());
	}

	final void onAboutClick() {
		startActivity(new Intent(getActivity(), AboutActivity.class));
	}

	final void onTcsClick() {
		startActivity(new Intent(getActivity(), TermsActivity.class));
	}

	/**
	 * The keys written here must match those read in onStart: fixture_id, isHome and club_name.
	 */
	public static DashboardFragment newInstance(String fixtureId, boolean isHome, String clubName) {
		DashboardFragment fragment = new DashboardFragment();
		Bundle args = new Bundle();
		args.putString("fixture_id", fixtureId);
		args.putBoolean("isHome", isHome);
		args.putString("club_name", clubName);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * SimpleDateFormat(String) takes the device's default locale, so the MMM month abbreviations
	 * follow the device language.
	 */
	private static final SimpleDateFormat fixtureDateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ");
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("d MMM yyyy - HH:mm");
	private static final SimpleDateFormat atDateTimeFormat = new SimpleDateFormat("d MMM yyyy 'at' HH:mm");
}
