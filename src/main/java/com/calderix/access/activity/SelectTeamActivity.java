/*
 * Team picker screen: a list of teams read from a database cursor, above a two-page pager that
 * switches between a search menu and a search text field. Requests go out through getModule():
 * loadTeams on start and on retry, and searchTeams from the search fragment. The SelectTeamNative
 * methods implemented here answer by filling the list, toggling the spinner, announcing results
 * for accessibility or showing dialogs. The search fragment registers itself in
 * searchInputFragment on attach, and the pager listener uses it.
 */
package com.calderix.access.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.raldazo.kirin.android.db.AndroidDbDropbox;
import com.raldazo.premierleague.core.modules.SelectTeamModule;
import com.raldazo.premierleague.core.modules.natives.SelectTeamNative;
import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.FlurryHelper;
import com.calderix.access.R;

import java.util.concurrent.TimeUnit;

public class SelectTeamActivity extends PremierLeagueActivity<SelectTeamModule, SelectTeamNative> implements AdapterView.OnItemClickListener,
        SelectTeamNative {

    private static final String TAG = SelectTeamActivity.class.getSimpleName();

    // Bound by SelectTeamActivity$$ViewBinder
    ListView listView;
    TypefaceTextView titleText;
    View loadingView;
    ViewPager viewPager;
    View emptyView;
    Switch pastSwitch;

    public static float fadeRatio = 0.3f;
    private SelectTeamActivity$TeamAdapter teamAdapter;
    /**
     * Static, so the list state saved in onPause outlives this instance and is restored, then
     * cleared, in the next onStart of any SelectTeamActivity.
     */
    private static Parcelable savedListState;
    /**
     * Set and cleared by the search input fragment in its onAttach and onDetach, and null while
     * that fragment is detached.
     */
    SelectTeamActivity$SearchInputFragment searchInputFragment;


    public static Intent createIntent(Context context, boolean showOnboarding){
        return new Intent(context, SelectTeamActivity.class).putExtra("show_onboarding", showOnboarding);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_team);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        // The past switch is only offered in the stage build
        if(!"live".equals("stage")) {
            pastSwitch.setVisibility(View.GONE);
        } else {
            boolean pastEnabled = PastSwitch.getEnabled();
            pastSwitch.setChecked(pastEnabled);

            pastSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    PastSwitch.setEnabled(isChecked);
                }
            });
        }

        // Clicks go to onItemClick; the adapter starts empty and is filled when selectTeam hands
        // it a cursor.
        listView.setOnItemClickListener(this);
        teamAdapter = new SelectTeamActivity$TeamAdapter(this, this);
        listView.setAdapter(teamAdapter);

        viewPager.setAdapter(new SelectTeamActivity$SearchAdapter(this, getSupportFragmentManager()));
        // Starts on the menu page; page 0 is the text field.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override public final void onPageSelected(int position) {}
            @Override public final void onPageScrollStateChanged(int state) {
                // Acts only once a page change, by swipe or by code, has settled.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int currentItem = viewPager.getCurrentItem();
                    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    switch (currentItem) {
                        // Both pages lie within the pager's default offscreen limit of one, so the
                        // input fragment exists and has registered itself in searchInputFragment.
                        case 0:
                            //move focus to edit text
                            searchInputFragment.searchInput.requestFocus();
                            imm.showSoftInput(searchInputFragment.searchInput, InputMethodManager.SHOW_IMPLICIT);
                            titleText.setVisibility(View.GONE);
                            pastSwitch.setVisibility(View.GONE);
                            break;
                        case 1:
                            // Clearing the text runs through the search fragment's debounced
                            // stream, which reloads all teams after 300 ms when the text has fewer
                            // than three characters.
                            searchInputFragment.searchInput.setText("");
                            imm.hideSoftInputFromWindow(searchInputFragment.searchInput.getWindowToken(), 0);
                            titleText.setVisibility(View.VISIBLE);
                            // As in onCreate, the past switch comes back only in the stage build.
                            if ("live".equals("stage")) {
                                pastSwitch.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }

            }
        });
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Saved here and restored in onStart, so returning from a launched screen keeps the list's
        // scroll position.
        savedListState = listView.onSaveInstanceState();
        resumed = false;
    }

    /**
     * True only between onResume and onPause; clearTeams shows its dialog only while this is true.
     */
    private boolean resumed = false;

    @Override
    protected void onResume(){
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the list is requested again each time the user comes back to
        // this screen.
        getModule().loadTeams(true);

        FlurryHelper.startSession(this);
        // Focus plus a focused event point accessibility services at the title first.
        titleText.requestFocus();
        titleText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        if(savedListState != null){
            // Restored after the reload is requested, then cleared so a later start does not
            // reapply an old state.
            listView.onRestoreInstanceState(savedListState);
            savedListState = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryHelper.endSession(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A second announcement of the title is scheduled 7 seconds after resuming, on the main
        // thread.
        Runnable announceTask = new Runnable() {
            public void run() {
                titleText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        };
        titleText.postDelayed(announceTask, TimeUnit.SECONDS.toMillis(7));
    }

    /**
     * Fills the list with the cursor AndroidDbDropbox returns for filter and picks the row to
     * select. Positions are left out of the content descriptions.
     */
    @Override
    public final void selectTeam(String filter, String selectedTeamId){

        listView.setVisibility(View.VISIBLE);
        teamAdapter.setShowPositions(false);

        Cursor teamCursor = AndroidDbDropbox.getInstance().getCursor(filter);
        teamAdapter.updateCursor(teamCursor);
        // An empty cursor leaves the selection alone. selectedTeamId is looked up only when the
        // current selection is the first row; any other selection is applied again.
        if(teamCursor.moveToFirst()){
            int selectedItemPosition = listView.getSelectedItemPosition();
            if(selectedItemPosition == 0){
                int position = 0;

                // Scans the _id column from the first row, and position stays 0 when no row
                // matches. Example: ids a, b, c with selectedTeamId c give position 2.
                if(selectedTeamId != null){
                    int idIndex = teamCursor.getColumnIndex("_id");
                    do{
                        if(selectedTeamId.equals(teamCursor.getString(idIndex))){
                            position = teamCursor.getPosition();
                            break;
                        }
                    }while(teamCursor.moveToNext());
                }
                // The list holds one row per team, so the row's own position is selected.
                listView.setSelection(position);
            } else {
                listView.setSelection(selectedItemPosition);
            }
        }
    }

    /**
     * Shows either the list or the spinner: true hides the list and shows loadingView, and false
     * does the reverse.
     */
    @Override
    public final void setTeamsLoading(boolean isNowLoading){
        listView.setVisibility(isNowLoading ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(isNowLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the list and, while the screen is resumed, offers a retry. Retry shows the list again
     * and reloads teams, and cancelling with back leaves through onBackPressed.
     */
    @Override
    public final void clearTeams(){
        listView.setVisibility(View.GONE);
        if(resumed) {
            Dialog dialog = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.unavailable_offline))
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            listView.setVisibility(View.VISIBLE);
                            getModule().loadTeams(true);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(final DialogInterface dialog) {
                            onBackPressed();
                        }
                    }).show();
            // Touches outside the dialog do not cancel it, so it closes only through back or
            // Retry.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Works like selectTeam, then turns positions on for the content descriptions and announces
     * how many teams the adapter holds.
     */
    @Override
    public final void highlightTeam(String filter, String teamId){
        selectTeam(filter, teamId);
        teamAdapter.setShowPositions(true);
        if (listView != null && listView.getAdapter() != null) {
            String announcement;
            int count = listView.getAdapter().getCount();
            Log.d(TAG, "setTeams: " + count + " teams found");
            // Example: 3 rows announce "3 teams available", 1 row announces "1 team available",
            // and 0 rows announce "No results found".
            if (count > 1) {
                announcement = count + " teams available";
            } else if (count == 1) {
                announcement = count + " team available";
            } else {
                announcement = "No results found";
            }
            listView.announceForAccessibility(announcement);
        }
    }

    /**
     * Replaces this screen with AccessHoldingActivity; finish removes it from the back stack.
     */
    @Override
    public final void reloadTeams() {
        Log.d(TAG, "showHoldingPage: called");
        AccessHoldingActivity.start(this);
        finish();
    }


    /**
     * Hides the spinner and shows a dialog titled with clubName, with trackerId as its message.
     * Update opens the app's store page, and cancelling the dialog finishes this activity.
     */
    @Override
    public final void showTeamDetails(String clubName, String trackerId){
        setTeamsLoading(false);
        AlertDialog alertExit = new AlertDialog.Builder(this)
                .setTitle(clubName)
                .setMessage(trackerId)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        Context context = SelectTeamActivity.this;
                        String packageName = context.getApplicationContext().getPackageName();
                        // The market scheme needs a store app. When no activity handles it, the
                        // ActivityNotFoundException branch opens the store's web page instead.
                        try {
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(storeIntent);
                        } catch (ActivityNotFoundException e) {
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                    + packageName));
                            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(storeIntent);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialog) {
                        finish();
                    }
                }).create();
        alertExit.show();
    }

    /**
     * Maps the clicked position onto a cursor row with position % count and opens RootActivity
     * with that row's _id. Example: with 20 rows, position 3 reads row 3.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Cursor c = teamAdapter.getCursor();
        c.moveToPosition(position % teamAdapter.count);

        startActivity(RootActivity.createIntent(this, c.getString(c.getColumnIndex("_id"))));
    }
}
