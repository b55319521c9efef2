/*
 * Shows a stadium's food and drink places in a list split into in-stadium and nearby tabs. Once
 * the view is bound, onActivityCreated reads the stadium id, attaches a PlaceAdapter and asks the
 * module to load data. showVenue then reads places and their contacts from two database queries,
 * sorts the places into two lists and passes both to the adapter. The tab methods, reached through
 * the binder's click listeners, restyle both tabs, switch the adapter's list and announce the
 * change for accessibility.
 */
package com.calderix.access.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.raldazo.kirin.android.db.AndroidDbDropbox;
import com.raldazo.premierleague.core.modules.FoodAndDrinkModule;
import com.raldazo.premierleague.core.modules.natives.FoodAndDrinkNative;
import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.R;
import com.calderix.access.Utils.Utils;
import com.calderix.access.view.ContactsSectionLayout$Contact;
import com.calderix.access.view.ContactsSectionLayout$Contact$ContactType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhereToListFragment extends PremierLeagueFragment<FoodAndDrinkModule,FoodAndDrinkNative> implements FoodAndDrinkNative {
    private static final String TAG = WhereToListFragment.class.getSimpleName();

    ListView listView;
    TypefaceTextView inStadiumTab;
    TypefaceTextView nearByTab;
    View emptyView;

    private WhereToListFragment$PlaceAdapter adapter;
    private String stadiumId;

    /**
     * Per-tab vertical offsets, both 0 at first; each tab method saves the list's current offset
     * into one of them and applies the other.
     */
    private int nearByScrollY = 0;
    private int inStadiumScrollY = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs an arguments Bundle set before the fragment is attached; the id is passed
        // unchanged to loadFoodAndDrink.
        stadiumId = getArguments().getString("stadium_id");
        adapter = new WhereToListFragment$PlaceAdapter(this, getActivity());
        // The adapter is created here, so showVenue depends on this method having run first.
        listView.setAdapter(adapter);
        // While the adapter has no rows, the list shows emptyView, whose click opens feedback.
        listView.setEmptyView(emptyView);
        getModule().loadFoodAndDrink(stadiumId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_where_to, container, false);
        // Fills listView, the tabs and emptyView, which onActivityCreated uses right after.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public final void showVenue(final String placesQuery, final String contactsQuery) {
        // The cursor must return id, title, leadText and isInStadium columns; rows are read in
        // cursor order and kept in that order in each list.
        Cursor cursor = AndroidDbDropbox.getInstance().getCursor(placesQuery);
        final Map<String, WhereToListFragment$WhereToPlace> placesMap = new HashMap<>();
        final List<WhereToListFragment$WhereToPlace> inStadiumPlaces = new ArrayList<>();
        final List<WhereToListFragment$WhereToPlace> nearByPlaces = new ArrayList<>();

        while (cursor.moveToNext()) {
            WhereToListFragment$WhereToPlace place = new WhereToListFragment$WhereToPlace();
            place.leadText = cursor.getString(cursor.getColumnIndex("leadText"));
            place.title = cursor.getString(cursor.getColumnIndex("title"));
            String id = cursor.getString(cursor.getColumnIndex("id"));
            // Only the exact string "0" puts a place in the nearby list. For example, "1", "2" and
            // a null column value all count as in-stadium.
            boolean isInStadium = !"0".equals(cursor.getString(cursor.getColumnIndex("isInStadium")));
            // The map is keyed by id, so the contacts loop can attach contacts to the same place
            // objects the lists hold; a repeated id keeps only its last place in the map.
            placesMap.put(id, place);
            if(isInStadium)
                inStadiumPlaces.add(place);
            else
                nearByPlaces.add(place);
        }
        cursor.close();

        Cursor contactCursor = AndroidDbDropbox.getInstance().getCursor(contactsQuery);
        while (contactCursor.moveToNext()){
            String placeId = contactCursor.getString(contactCursor.getColumnIndex("placeId"));
            String type = contactCursor.getString(contactCursor.getColumnIndex("type"));
            String data = contactCursor.getString(contactCursor.getColumnIndex("data"));
            String qualifier = contactCursor.getString(contactCursor.getColumnIndex("qualifier"));
            // valueOf needs type to match a ContactType constant name exactly, otherwise it throws
            // IllegalArgumentException.
            ContactsSectionLayout$Contact contact = new ContactsSectionLayout$Contact(ContactsSectionLayout$Contact$ContactType.valueOf(type), data, qualifier);
            placesMap.get(placeId).contacts.add(contact);
        }
        contactCursor.close();

        // setPlaces does not notify by itself, so the next line is what makes the list redraw.
        adapter.setPlaces(inStadiumPlaces, nearByPlaces);
        adapter.notifyDataSetChanged();
    }

    // Swaps the stored scroll offsets before switching the list to the in-stadium places.
	final void showInStadium(){
        // The current offset is saved before the adapter switches lists, because the switch
        // changes what the list shows.
        inStadiumScrollY = listView.getScrollY();
        listView.setScrollY(nearByScrollY);
        inStadiumTab.setBackgroundResource(R.drawable.in_stadium_tab_selected);
        nearByTab.setBackgroundResource(R.drawable.near_by_tab_unselected);
        inStadiumTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.where_to_tab_text_selected));
        nearByTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.where_to_tab_text_unselected));
        adapter.setInStadium(true);
        // Announced after the adapter switch, along with updated content descriptions, so screen
        // readers hear the new tab state.
        Utils.sendAccessibilityAnnouncement(getContext(), getString(R.string.in_stadium_announcement));
        inStadiumTab.setContentDescription(getString(R.string.in_stadium_tab_selected));
        nearByTab.setContentDescription(getString(R.string.near_by_tab_unselected));
    }

	/**
	 * Mirror of showInStadium: swaps the stored offsets the other way, restyles both tabs as
	 * nearby-selected, switches the adapter to the nearby list and announces it.
	 */
	final void showNearBy(){
        nearByScrollY = listView.getScrollY();
        listView.setScrollY(inStadiumScrollY);
        inStadiumTab.setBackgroundResource(R.drawable.in_stadium_tab_unselected);
        nearByTab.setBackgroundResource(R.drawable.near_by_tab_selected);
        inStadiumTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.where_to_tab_text_unselected));
        nearByTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.where_to_tab_text_selected));
        adapter.setInStadium(false);
        Utils.sendAccessibilityAnnouncement(getContext(), getString(R.string.near_by_announcement));
        inStadiumTab.setContentDescription(getString(R.string.in_stadium_tab_unselected));
        nearByTab.setContentDescription(getString(R.string.near_by_tab_selected));
    }
}
