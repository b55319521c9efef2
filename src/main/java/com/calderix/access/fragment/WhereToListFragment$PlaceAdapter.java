/*
 * Feeds one of two place lists to the ListView, chosen by the inStadium flag. getCount, getItem
 * and getView all read the list that the flag selects. Each row is filled from a place's title,
 * lead text and contacts through a holder cached in the row's tag. setPlaces replaces both lists
 * without notifying, so the caller must call notifyDataSetChanged, while setInStadium notifies by
 * itself.
 */
package com.calderix.access.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import com.calderix.access.R;

class WhereToListFragment$PlaceAdapter extends BaseAdapter {
	
    final WhereToListFragment fragment;
    private final Context context;
    private List<WhereToListFragment$WhereToPlace> inStadiumPlaces = new ArrayList<>();
    private List<WhereToListFragment$WhereToPlace> nearByPlaces = new ArrayList<>();
    /**
     * Starts true, so the in-stadium list is shown until a tab click changes it.
     */
    private boolean inStadium = true;

    public WhereToListFragment$PlaceAdapter(WhereToListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        return inStadium ? inStadiumPlaces.size() : nearByPlaces.size();
    }

    @Override
    public Object getItem(int position) {
        return inStadium? inStadiumPlaces.get(position) : nearByPlaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same id refers to a different place after the tab
        // switches.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered; a recycled row already
        // carries its holder, so its view lookup happens once per row view.
        if(null == convertView){
    		convertView = LayoutInflater.from(context).inflate(R.layout.item_place, null);
    	}
    	WhereToListFragment$PlaceAdapter$ViewHolder viewHolder = (WhereToListFragment$PlaceAdapter$ViewHolder) convertView.getTag();
    	if (null == viewHolder) {
    		viewHolder = new WhereToListFragment$PlaceAdapter$ViewHolder(this, convertView);
    		convertView.setTag(viewHolder);
    	}
        // The same flag check as getItem, so the row shown matches the item and count the list
        // reads.
        WhereToListFragment$WhereToPlace place = inStadium? inStadiumPlaces.get(position) : nearByPlaces.get(position);
        viewHolder.layout.setBoldText(place.title);
        viewHolder.layout.setRichText(place.leadText);
        viewHolder.layout.setContacts(place.contacts);
        convertView.setTag(viewHolder);
        return convertView;
    }

    /**
     * Keeps the caller's list references as given; changing those lists later changes what the
     * adapter shows.
     */
    public final void setPlaces(final List<WhereToListFragment$WhereToPlace> inStadiumPlaces, final List<WhereToListFragment$WhereToPlace> nearByPlaces){
        this.inStadiumPlaces = inStadiumPlaces;
        this.nearByPlaces = nearByPlaces;
    }

    /**
     * Notifies at once, so the ListView redraws from the other list without a separate call.
     */
    public final void setInStadium(boolean inStadium){
        this.inStadium = inStadium;
        notifyDataSetChanged();
    }

}
