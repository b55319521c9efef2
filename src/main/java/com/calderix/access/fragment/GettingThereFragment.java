/*
 * Shows how to travel to a stadium. onCreateView inflates the layout and binds the view fields
 * through GettingThereFragment$$ViewBinder. onActivityCreated loads the fallback text and reads
 * the stadium and fixture ids from the arguments, then passes them to the module's
 * openGettingThere. showDirections, the GettingThereNative method, reads the first row of a cursor
 * from AndroidDbDropbox and fills those views: a lead line, one accordion section per transport
 * type, parking and drop-off text. It uses the bound views and noInfoText, so it relies on both
 * lifecycle methods having run first.
 */
package com.calderix.access.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.raldazo.kirin.android.db.AndroidDbDropbox;
import com.raldazo.premierleague.core.modules.GettingThereModule;
import com.raldazo.premierleague.core.modules.natives.GettingThereNative;
import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.google.common.base.Strings;
import com.calderix.access.R;
import com.calderix.access.Utils.CustomHtml;
import com.calderix.access.Utils.Utils;
import com.calderix.access.view.ExpandableItem;

public class GettingThereFragment extends
        PremierLeagueFragment<GettingThereModule, GettingThereNative> implements
        GettingThereNative {

    /**
     * Package-private rather than private because the generated binder assigns these view fields
     * directly; they stay null until onCreateView binds them.
     */
    ScrollView scrollView ;

    LinearLayout accordion ;
    View gettingThereEmptyView ;

    /**
     * Taken from the "stadium_id" argument, then replaced by the row's "id" column once
     * showDirections reads a row.
     */
    private String stadiumId ;
    private String fixtureId ;

    TypefaceTextView carParkInfo ;
    TypefaceTextView recommendedTravel ;
    TypefaceTextView drop_off_info ;

    /**
     * Fallback shown for parking and drop-off when their column is null or empty.
     */
    String noInfoText ;

    private static final String TAG = GettingThereFragment.class.getSimpleName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        noInfoText = getResources().getString(R.string.no_info_tada) ;
        stadiumId = getArguments().getString("stadium_id");
        fixtureId = getArguments().getString("fixture_id") ;

        //Get travel DB info
        getModule().openGettingThere(stadiumId, fixtureId );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.getting_there, null);
        // Fills the view fields through the generated ViewBinder; showDirections depends on this
        // having happened.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void showDirections(String dropboxPath) {

        // Only the first row is read; if the cursor is empty, no view is changed and the cursor is
        // still closed below.
        Cursor c = AndroidDbDropbox.getInstance().getCursor(dropboxPath);
        if (c.moveToFirst()) {
            stadiumId = c.getString(c.getColumnIndex("id"));

            //get directions from DB
            String travelLead = c.getString(c.getColumnIndex("access_travelLeadText"));

            // Trimming means a whitespace-only lead such as "  " hides the view instead of showing
            // blank text.
            if (travelLead != null && travelLead.trim().length() > 0) {
                recommendedTravel.setText(travelLead);
            } else {
                recommendedTravel.setVisibility(View.GONE);
            }

            String carInfo = c.getString(c.getColumnIndex("byCarTransport"));
            String trainInfo = c.getString(c.getColumnIndex("byTrainTransport"));
            String busInfo = c.getString(c.getColumnIndex("byBusTransport"));
            String taxiInfo = c.getString(c.getColumnIndex("byTaxiTransport"));
            String coachInfo = c.getString(c.getColumnIndex("byCoachTransport"));
            String tramInfo = c.getString(c.getColumnIndex("byTramTransport"));
            String tubeInfo = c.getString(c.getColumnIndex("byTubeTransport"));

            //Add a section for each transport type that has info.
            if(!(Strings.isNullOrEmpty(carInfo))) {
                ExpandableItem carInfoItem = new ExpandableItem(getActivity(),
                        "Car", carInfo, scrollView);
                accordion.addView(carInfoItem);
            }

            if(!(Strings.isNullOrEmpty(trainInfo))) {
                ExpandableItem trainInfoItem = new ExpandableItem(
                        getActivity(), "Train", trainInfo, scrollView);
                accordion.addView(trainInfoItem);
            }

            if(!(Strings.isNullOrEmpty(busInfo))) {
                ExpandableItem busInfoItem = new ExpandableItem(
                        getActivity(), "Bus", busInfo, scrollView);
                accordion.addView(busInfoItem);
            }
            if(!(Strings.isNullOrEmpty(taxiInfo))) {
                ExpandableItem taxiInfoItem = new ExpandableItem(
                        getActivity(), "Taxi", taxiInfo, scrollView);
                accordion.addView(taxiInfoItem);
            }
            if(!(Strings.isNullOrEmpty(coachInfo))) {
                ExpandableItem coachInfoItem = new ExpandableItem(
                        getActivity(), "Coach", coachInfo, scrollView);
                accordion.addView(coachInfoItem);
            }
            if(!(Strings.isNullOrEmpty(tramInfo))) {
                ExpandableItem tramInfoItem = new ExpandableItem(
                        getActivity(), "Tram", tramInfo, scrollView);
                accordion.addView(tramInfoItem);
            }
            if(!(Strings.isNullOrEmpty(tubeInfo))) {
                ExpandableItem tubeInfoItem = new ExpandableItem(
                        getActivity(), "Tube", tubeInfo, scrollView);
                accordion.addView(tubeInfoItem);
            }

            //deal with the fact that no sections have info
            if  (accordion.getChildCount() == 0) {
                gettingThereEmptyView.setVisibility(View.VISIBLE);
            } else {
                gettingThereEmptyView.setVisibility(View.GONE);
            }

            // The parking value is treated as HTML: it is converted, link styling is applied and
            // interaction is turned off; a null or empty value shows noInfoText instead.
            String parking = c.getString(c.getColumnIndex("DLOparking"));
            if (!Strings.isNullOrEmpty(parking)) {
                carParkInfo.setText(CustomHtml.fromHtml(parking));
                Utils.applyLinkStyles(carParkInfo);
                Utils.disableInteraction(carParkInfo);
            } else {
                carParkInfo.setText(noInfoText);
            }

            // get dropoff info from database
            String dropoff = c.getString(c.getColumnIndex("dropOffPoints"));
            if (!Strings.isNullOrEmpty(dropoff)) {
                drop_off_info.setText(CustomHtml.fromHtml(dropoff));
                Utils.applyLinkStyles(drop_off_info);
                Utils.disableInteraction(drop_off_info);
            } else {
                drop_off_info.setText(noInfoText);
            }

        }
        c.close();
    }
}
