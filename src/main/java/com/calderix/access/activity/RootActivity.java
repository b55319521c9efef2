/*
 * Hosts step fragments in a single container under a custom title bar, and picks the first step
 * from the launching intent's club_id and fixture_id extras. onCreate binds the views before
 * building the TitleBarHolder, which needs titleBar to be set. navigateTo swaps out whatever the
 * container holds, and onBackPressed maps the current fragment type to an earlier step, depending
 * on whether a club id is set. Fragments call applyHeaders or showStatus to fill the header views.
 * The layoutMode and longDelay fields shape the headers and the accessibility focus delay used in
 * onPostResume.
 */
package com.calderix.access.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.raldazo.shared.android.typeface.TypefaceSpan;
import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.FlurryHelper;
import com.calderix.access.R;
import com.calderix.access.fragment.DashboardFragment;
import com.calderix.access.fragment.SelectFixtureFragment;
import com.calderix.access.fragment.SelectStadiumFragment;
import com.calderix.access.fragment.StadiumDashboardFragment;

import java.util.concurrent.TimeUnit;

public class RootActivity extends AppCompatActivity {

	TypefaceTextView header1;

	TypefaceTextView header2;

	TypefaceTextView header3;

	TypefaceTextView header4;

	View titleBar;

	LinearLayout textLayout;

	ImageView vsImage;

	View loadingView;

	/**
	 * Set only by the CHANGE_STEP case of replaceScreen, to the last non-null itemId passed with
	 * it.
	 */
	String message;
	/**
	 * Reused by the FIXTURE_STEP case while its club id still equals clubId, ignoring case;
	 * otherwise a new one replaces it.
	 */
	private SelectFixtureFragment fixtureFragment;
	/**
	 * Written by each applyHeaders call; onPostResume waits 6 seconds instead of 1 when it is
	 * true.
	 */
	private boolean longDelay;
	private String clubId;

	/**
	 * Step codes for navigateTo; CHANGE_STEP only records a message and adds no fragment.
	 */
	public static final int STADIUM_STEP = 2;
	public static final int CHANGE_STEP = 1;
	public static final int FIXTURE_STEP = 0;

	/**
	 * Values for layoutMode; any value other than MODE_VERSUS gets the default header styling in
	 * applyHeaders.
	 */
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_VERSUS = 1;

	int layoutMode;

	private TitleBarHolder titleBarHolder;

	TypefaceSpan typefaceSpan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_root);
		ButterKnife.bind(this);

		// Must come after ButterKnife.bind, since titleBar is null until then.
		titleBarHolder = new TitleBarHolder(titleBar);

		typefaceSpan = new TypefaceSpan(this, getString(R.string.font_bold));
		
		String fixtureId = null;

		Bundle extras = getIntent().getExtras();
		if(extras != null){
			clubId = extras.getString("club_id");
			fixtureId = extras.getString("fixture_id");
		}

		// Only on a fresh start; after recreation the fragment manager restores the container's
		// fragment, and adding another would put a second one there.
		if (savedInstanceState == null) {
			if(clubId != null){
				fixtureFragment = SelectFixtureFragment.newInstance(clubId);
				getSupportFragmentManager().beginTransaction().replace(R.id.container, fixtureFragment).commit();
				// The replace above commits asynchronously, so fixtureFragment is handed over as
				// the old fragment rather than looked up from the container, which does not hold
				// it yet.
				if(fixtureId != null){
					replaceScreen(STADIUM_STEP, fixtureId, fixtureFragment);
				}
			}else{
				// With no club id the stadium step comes first; the container is still empty, so
				// navigateTo only adds.
				navigateTo(STADIUM_STEP, null);
			}
		}
	}

	@Override
	protected void onStart(){
		super.onStart();
		FlurryHelper.startSession(this);
	}

	@Override
	protected void onStop(){
		super.onStop();
		FlurryHelper.endSession(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_root, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The fixtures item is consumed without doing anything.
		case R.id.action_fixtures:
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public final void navigateTo(int position, String itemId) {
		// Whatever the container shows now becomes the fragment that replaceScreen removes.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		replaceScreen(position, itemId, fragment);
	}

	/**
	 * Builds the fragment for the step and swaps it in. CHANGE_STEP, unknown steps and
	 * FIXTURE_STEP without a club id build none, and then the container is left as it is.
	 */
	private void replaceScreen(int position, String itemId, Fragment oldFragment) {
		FragmentManager f = getSupportFragmentManager();
		Fragment fragment = null;
		
		switch (position) {
		case STADIUM_STEP:
			fragment = new SelectStadiumFragment();
			break;
			
		case FIXTURE_STEP:
			if(clubId == null){
				// Without a club there is no fixture step to show, so the activity closes instead.
				finish();
			}else{
			if(fixtureFragment == null 
					|| !(fixtureFragment.getClubId().equalsIgnoreCase(clubId))){
					fixtureFragment = SelectFixtureFragment.newInstance(clubId);
				}
				fragment = fixtureFragment;
			}
			break;
			
		case CHANGE_STEP:
			if(itemId != null){
				message = itemId;
			}
			break;

		default:
			break;
		}
		
		// Remove then add in one transaction, so only the given old fragment is taken out of the
		// container.
		if (fragment != null && oldFragment != null) {
			f.beginTransaction().remove(oldFragment).add(R.id.container, fragment).commit();
		} else if (fragment != null) {
			f.beginTransaction().add(R.id.container, fragment).commit();
		}
	}

	/**
	 * The layout mode setters take effect only on the next applyHeaders call, which reads
	 * layoutMode.
	 */
	public final void setLayoutMode(int mode) {
		layoutMode = mode;
	}

	public final void useVersusLayout() {
		layoutMode = MODE_VERSUS;
	}

	public final void useDefaultLayout() {
		layoutMode = MODE_DEFAULT;
	}

	/**
	 * Uses the "club_id" key that onCreate reads, so a non-null club id opens on the fixture step.
	 */
	public static Intent createIntent(Context context, String clubId) {
		
		return new Intent(context, RootActivity.class)
			.putExtra("club_id", clubId);
	}
	
	@Override
	public void onBackPressed() {
		
		// A fragment type that none of the checks below match, or an empty container, makes back
		// do nothing.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		
		// With a club, DashboardFragment and SelectStadiumFragment return to FIXTURE_STEP,
		// StadiumDashboardFragment goes to STADIUM_STEP, and only SelectFixtureFragment gets the
		// default back handling.
		if(clubId != null){
			if(fragment instanceof SelectFixtureFragment){
				super.onBackPressed();
			}else if(fragment instanceof DashboardFragment){
				navigateTo(FIXTURE_STEP, null);
			}else if(fragment instanceof SelectStadiumFragment){
				navigateTo(FIXTURE_STEP, null);
			}else if(fragment instanceof StadiumDashboardFragment){
				navigateTo(STADIUM_STEP, null);
			}
		}else{
			// Without a club, SelectStadiumFragment is the first screen, so back there also gets
			// the default handling.
			if(fragment instanceof SelectFixtureFragment){
				super.onBackPressed();
			}else if(fragment instanceof DashboardFragment){
				navigateTo(STADIUM_STEP, null);
			}else if(fragment instanceof SelectStadiumFragment){
				super.onBackPressed();
			}else if(fragment instanceof StadiumDashboardFragment){
				navigateTo(STADIUM_STEP, null);
			}
		}
	}

	/**
	 * Yields null rather than throwing when the fragment is detached or hosted by another
	 * activity.
	 */
	public static RootActivity from(Fragment fragment) {
		return fragment.getActivity() instanceof RootActivity
				? (RootActivity) fragment.getActivity()
				: null;
	}

	/**
	 * Sets longDelay to true with the single-line height, then raises header1 to 32 after
	 * applyHeaders has set it to 30.
	 */
	public final void setHeaders(String header1, String header2, String header3) {
		applyHeaders(header1, header2, header3, true, false);
		this.header1.setTextSize(32);
	}

	public final void setHeadersAnimated(String header1, String header2, String header3, boolean longDelay) {
		applyHeaders(header1, header2, header3, longDelay, false);
	}

	/**
	 * header1 and header3 must not be null, because they are compared with equals below. Sets the
	 * title bar height from hasSubHeader, styles the headers by layoutMode, writes the texts and
	 * hides empty ones. header4 is hidden each time until showStatus shows it.
	 */
	public final void applyHeaders(String header1, String header2, String header3, boolean longDelay,
                                   boolean hasSubHeader) {
		if (hasSubHeader) {
			float height = getResources().getDimensionPixelSize(R.dimen.header_two_line_height);
			titleBarHolder.layout.setMinimumHeight((int) height);
		} else {
			float height = getResources().getDimensionPixelSize(R.dimen.header_single_line_height);
			titleBarHolder.layout.setMinimumHeight((int) height);
		}

		if (layoutMode == MODE_VERSUS) {
			// vs
			this.header1.setTextSize(30);
			this.header2.setTextSize(22);
			this.header2.setVisibility(View.GONE);
			vsImage.setVisibility(View.VISIBLE);
            vsImage.setContentDescription("versus");

			this.header3.setTextSize(30);
			this.header3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_loc_vs), null, null);
			// header2 is hidden in this mode, so the description names only the outer headers;
			// e.g. "Home" and "Away" give "Home  versus  Away".
			textLayout.setContentDescription((header1 + "  versus  " + header3));
		} else {
			// default
			this.header1.setTextSize(30);
			this.header2.setTextSize(22);
			this.header2.setVisibility(View.VISIBLE);
			vsImage.setVisibility(View.GONE);

			this.header3.setTextSize(30);
			// Clears the versus drawable that an earlier versus-mode call may have set on header3.
			this.header3.setCompoundDrawables(null, null, null, null);
			textLayout.setContentDescription((header1 + " " + header2 + " " + header3));
		}

		this.header1.setText(header1);
		this.header2.setText(header2);

		this.header3.setText(header3);

		// An empty string hides header1 or header3; header2 is not checked and stays visible in
		// default mode even when empty.
		if (header1.equals("")) {
			this.header1.setVisibility(View.GONE);
		} else {
			this.header1.setVisibility(View.VISIBLE);
		}

		if (header3.equals("")) {
			this.header3.setVisibility(View.GONE);
		} else {
			this.header3.setVisibility(View.VISIBLE);
		}

		header4.setVisibility(View.GONE);

		// Kept for onPostResume, which reads it on the next resume.
		this.longDelay = longDelay;
	}

	/**
	 * Each resume posts a new task that sends a focus accessibility event from the header text
	 * layout after 1 second, or after 6 seconds when longDelay is set.
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
		Runnable task = new Runnable() {
			@Override
			public void run() {
				textLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			}
		};

		// Posted to the main thread, where the view may be touched.
		if (longDelay) {
			textLayout.postDelayed(task, TimeUnit.SECONDS.toMillis(6));
		} else {
			textLayout.postDelayed(task, TimeUnit.SECONDS.toMillis(1));
		}
	}

	/**
	 * Shows header4 with the status and rewrites the description in the versus form, built from
	 * the header texts currently shown and followed by teamNames.
	 */
	public final void showStatus(String status, String teamNames) {
		header4.setVisibility(View.VISIBLE);
		header4.setText(status);
		textLayout.setContentDescription((header1.getText() + "  versus  "
				+ header3.getText() + ". "
				+ teamNames));
	}

	/**
	 * The loading view is hidden with GONE, so it takes no layout space while not loading.
	 */
	public final void setLoading(boolean loading) {
		loadingView.setVisibility(loading
				? View.VISIBLE
				: View.GONE);
	}

	/**
	 * Wraps the titleBar view so that its layout field is looked up inside that view rather than
	 * across the whole activity.
	 */
	public static class TitleBarHolder {

		View layout;

		public TitleBarHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
