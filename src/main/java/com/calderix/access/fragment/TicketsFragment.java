/*
 * Shows ticket information for a fixture at a stadium. After the activity is created, the fragment
 * reads stadium_id and fixture_id from its arguments and asks TicketsModule to load tickets. The
 * module then pushes results back through the TicketsNative callbacks, which fill the text, show
 * the read-more link and set the contact section. Callbacks arrive after onCreateView has bound
 * the views they write to.
 */
package com.calderix.access.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.raldazo.premierleague.core.modules.TicketsModule;
import com.raldazo.premierleague.core.modules.natives.TicketsNative;
import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.R;
import com.calderix.access.Utils.Utils;
import com.calderix.access.view.ContactsSectionLayout;

public class TicketsFragment extends
		PremierLeagueFragment<TicketsModule, TicketsNative> implements
		TicketsNative {
	private static final String TAG = TicketsFragment.class.getSimpleName();
	TypefaceTextView ticketInfo;
	TypefaceTextView readMore;
	ContactsSectionLayout contactsSectionLayout;

	private String stadiumId;

	private String readMoreUrl;


	/**
	 * This runs after onCreateView, so the bound views exist before the load can trigger any
	 * callback. The arguments Bundle must be present.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		stadiumId = arguments.getString("stadium_id");
		// fixture_id goes straight to the module and is not kept in the fragment.
		getModule().loadTickets(arguments.getString("fixture_id"), stadiumId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent view.
		View root = inflater.inflate(R.layout.fragment_tickets, null);
		ButterKnife.bind(this, root);
		return root;
	}

	/**
	 * The URL is null until showReadMore has run. The read-more view becomes visible only in
	 * showReadMore, so a normal tap always comes after the URL is set.
	 */
	final void ticketsReadMore() {
		Utils.openUrl(getActivity(), readMoreUrl);
	}

	@Override
	public final void showAccessText(String accessText) {
		ticketInfo.setText(accessText);
		ticketInfo.setVisibility(View.VISIBLE);
	}

	@Override
	public final void showReadMore(String url) {
		readMoreUrl = url;
		readMore.setVisibility(View.VISIBLE);
	}

	@Override
	public final void setTicketsContact(String title, String contactInfo) {
		contactsSectionLayout.setTitle(title);
		contactsSectionLayout.setContactInfo(contactInfo);
	}

	@Override
	public final void showContacts(String[] contactDepartments,
			String[] contactNumbers, String[] contactEmails) {
		contactsSectionLayout.setContactsFromArrays(contactDepartments,
				contactNumbers, contactEmails);
	}
}
