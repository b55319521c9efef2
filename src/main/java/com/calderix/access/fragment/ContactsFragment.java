/*
 * Shows one stadium's name, address and website plus three contact sections, filled partly from
 * fragment arguments and partly from ContactsNative callbacks. onCreateView inflates and binds the
 * views first, then onActivityCreated reads the arguments, fills name and address, and asks the
 * ContactsModule to load stadium contacts, the website and, with a fixture id, fixture contacts.
 * setLeadText and setContact hand cursor keys to populateContacts, which turns the cursor's rows
 * into a ContactsSectionLayout's title, lead text and contact list; setReadMoreUrl shows the
 * website.
 */
package com.calderix.access.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.raldazo.kirin.android.db.AndroidDbDropbox;
import com.raldazo.premierleague.core.modules.ContactsModule;
import com.raldazo.premierleague.core.modules.natives.ContactsNative;
import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.R;
import com.calderix.access.Utils.Utils;
import com.calderix.access.view.ContactsSectionLayout;
import com.calderix.access.view.ContactsSectionLayout$Contact;
import com.calderix.access.view.ContactsSectionLayout$Contact$ContactType;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends PremierLeagueFragment<ContactsModule, ContactsNative> implements ContactsNative {

    private final static String TAG = ContactsFragment.class.getSimpleName();
    TypefaceTextView stadiumName;
    TypefaceTextView stadiumAddress;
    TypefaceTextView stadiumWeb;
    ContactsSectionLayout stadiumContacts;
    ContactsSectionLayout homeContacts;
    ContactsSectionLayout awayContacts;
    private String stadiumId;
    private double latitude;
    private double longitude;
    private String fixtureId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are already bound here because onCreateView runs before onActivityCreated;
        // getArguments must return a bundle, so the fragment has to be created with arguments.
        stadiumId = getArguments().getString("stadium_id");
        fixtureId = getArguments().getString("fixture_id");

        stadiumName.setText(getArguments().getString("stadium_name"));
        // Html.fromHtml turns the address markup into styled text; the content description is
        // built after setText so it reads the final text.
        stadiumAddress.setText(Html.fromHtml(getArguments().getString("stadium_address")));
        stadiumAddress.setContentDescription("Map link. " + stadiumAddress.getText());
        Utils.applyLinkStyles(stadiumAddress);

        // Bundle.getDouble gives 0.0 for an absent key, so a missing coordinate becomes 0.0 rather
        // than failing.
        latitude = getArguments().getDouble("lat");
        longitude = getArguments().getDouble("lng");

        getModule().loadStadiumContacts(stadiumId);
        getModule().loadStadiumWebsite(stadiumId);
        // Fixture contacts are requested only when a fixture id was passed in the arguments.
        if (fixtureId != null)
            getModule().loadFixtureContacts(fixtureId);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, null);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Runs on address clicks, labelling the map with the name shown in stadiumName and placing it
     * at the coordinates read in onActivityCreated.
     */
    public final void openMap() {
        Utils.openMapLocation(getActivity(), stadiumName.getText().toString(), latitude, longitude);
    }

    @Override
    public final void setContact(String contactId, String fixtureContactId) {
        populateContacts(contactId, homeContacts);
        populateContacts(fixtureContactId, awayContacts);
    }

    @Override
    public final void setLeadText(String contactId) {
        populateContacts(contactId, stadiumContacts);
    }

    @Override
    public final void setReadMoreUrl(String url) {
        // stadiumWeb becomes visible only once a URL arrives; its description is set after the
        // text so it includes the URL.
        stadiumWeb.setText(url);
        stadiumWeb.setVisibility(View.VISIBLE);
        stadiumWeb.setContentDescription("web link. " + stadiumWeb.getText());
    }

    /**
     * Turns every row of the cursor for contactId into one Contact of type, data and qualifier;
     * for example, three rows set title and lead text from row 0 and pass a list of three
     * contacts. An empty cursor leaves the section's visibility and title unchanged but still
     * passes an empty list.
     */
    private static void populateContacts(String contactId, ContactsSectionLayout homeView) {
        Cursor homeContacts = AndroidDbDropbox.getInstance().getCursor(contactId);
        // The first row also carries the section title and lead text
        if (homeContacts.moveToFirst()) {
            String title = homeContacts.getString(homeContacts.getColumnIndex("contact_title"));
            String info = homeContacts.getString(homeContacts.getColumnIndex("contact_leadText"));
            homeView.setVisibility(View.VISIBLE);
            homeView.setTitle(title);
            homeView.setContactInfo(info);
        }

        // moveToFirst left the cursor on row 0, so it is reset to before the first row; otherwise
        // moveToNext would start at row 1 and drop row 0's contact.
        homeContacts.moveToPosition(-1);
        List<ContactsSectionLayout$Contact> contactList = new ArrayList<>();
        while (homeContacts.moveToNext()) {
            String type = homeContacts.getString(homeContacts.getColumnIndex("type"));
            String data = homeContacts.getString(homeContacts.getColumnIndex("data"));
            String qualifier = homeContacts.getString(homeContacts.getColumnIndex("qualifier"));
            // ContactType.valueOf throws IllegalArgumentException when type does not exactly match
            // a constant name.
            ContactsSectionLayout$Contact contact = new ContactsSectionLayout$Contact(ContactsSectionLayout$Contact$ContactType.valueOf(type), data, qualifier);
            contactList.add(contact);
        }
        homeView.setContacts(contactList);
        // Closed here once all rows are read, as the cursor is not kept beyond this call.
        homeContacts.close();
    }

}
