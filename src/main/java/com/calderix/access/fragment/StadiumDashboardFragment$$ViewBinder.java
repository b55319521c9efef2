/*
 * Connects the stadium dashboard layout to its fragment. bind runs from ButterKnife.bind in the
 * fragment's onCreateView. It fills three view fields and attaches one debounced click listener to
 * each of eight rows. Five rows call fragment methods and three start activities directly. unbind,
 * called from onDestroyView, clears only the fields.
 */
package com.calderix.access.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.R;

public class StadiumDashboardFragment$$ViewBinder<T extends StadiumDashboardFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder,
			T target, Object source) {
		// findRequiredView fails with an exception, with the quoted description in its message, if
		// the layout lacks this id. Every lookup here is required, so the layout must contain all
		// eleven ids.
		target.stadiumAddress = ((TypefaceTextView) ((View) finder.findRequiredView(
				source, R.id.fragment_stadium_dashboard_stadium_address_textview,
				"field 'stadiumAddress'")));
		target.ticketsLayout = ((LinearLayout) ((View) finder.findRequiredView(source,
				R.id.fragment_stadium_dashboard_tickets_holder_layout,
				"field 'ticketsLayout'")));
		// ticketsLine is kept as a plain View because the fragment only toggles its visibility.
		target.ticketsLine = ((View) finder.findRequiredView(source,
				R.id.fragment_stadium_dashboard_tickets_line, "field 'ticketsLine'"));
		// Row views that have listeners but no field are held in locals only. Each listener keeps
		// a reference to the target fragment for as long as the view lives.
		View contactsView = (View) finder.findRequiredView(source,
				R.id.fragment_stadium_dashboard_contacs_layout, "method 'onContactsClick'");
		contactsView.setOnClickListener(new StadiumDashboardFragment$$ViewBinder$1(
				this, target));
		View whereToView = (View) finder.findRequiredView(source,
				R.id.fragment_stadium_dashboard_where_to_layout, "method 'onWhereToButtonClicked'");
		whereToView.setOnClickListener(new StadiumDashboardFragment$$ViewBinder$2(
				this, target));
		View gettingThereView = (View) finder.findRequiredView(source,
				R.id.fragment_stadium_dashboard_getting_there_layout,
				"method 'onGettingThereButtonClicked'");
		gettingThereView.setOnClickListener(new StadiumDashboardFragment$$ViewBinder$3(
				this, target));
		View mapView = (View) finder.findRequiredView(source,
				R.id.fragment_stadium_dashboard_map_layout, "method 'onMapGuideClick'");
		mapView.setOnClickListener(new StadiumDashboardFragment$$ViewBinder$4(
				this, target));
		View addressView = (View) finder.findRequiredView(source,
				R.id.fragment_stadium_dashboard_stadium_address_layout,
				"method 'onStadiumAddressClick'");
		addressView
				.setOnClickListener(new StadiumDashboardFragment$$ViewBinder$5(
						this, target));
		// The description names onFeedbackClick, but listener 6 starts FeedbackActivity itself, so
		// the string is only used in the lookup error message.
		View feedbackView = (View) finder.findRequiredView(source,
				R.id.fragment_stadium_dashboard_feedback_layout, "method 'onFeedbackClick'");
		feedbackView
				.setOnClickListener(new StadiumDashboardFragment$$ViewBinder$6(
						this, target));
		View aboutView = (View) finder.findRequiredView(source,
				R.id.fragment_stadium_dashboard_about_layout, "method 'onAboutClick'");
		aboutView
				.setOnClickListener(new StadiumDashboardFragment$$ViewBinder$7(
						this, target));
		View tcsView = (View) finder.findRequiredView(source,
				R.id.fragment_stadium_dashboard_tcs_layout, "method 'onTcsClick'");
		tcsView
				.setOnClickListener(new StadiumDashboardFragment$$ViewBinder$8(
						this, target));
	}

	/**
	 * Nulling the fields after the view is destroyed drops the fragment's references to old views.
	 * The listeners stay on the discarded views and are not removed here.
	 */
	@Override
	public void unbind(T target) {
		target.stadiumAddress = null;
		target.ticketsLayout = null;
		target.ticketsLine = null;
	}
}
