/*
 * Connects the tickets layout to TicketsFragment. bind fills the three view fields and puts a
 * debounced click listener on the read-more view. unbind nulls the fields but leaves the listener
 * on the view.
 */
package com.calderix.access.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.R;
import com.calderix.access.view.ContactsSectionLayout;

public class TicketsFragment$$ViewBinder<T extends TicketsFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder,
			T target, Object source) {
		target.ticketInfo = ((TypefaceTextView) ((View) finder.findRequiredView(
				source, R.id.fragment_tickets_ticket_info_textview,
				"field 'ticketInfo'")));
		// One lookup serves two roles: the same view becomes the readMore field and also receives
		// the listener that calls ticketsReadMore.
		View readMoreView = (View) finder.findRequiredView(source,
				R.id.fragment_tickets_read_more_textview, "field 'readMore' and method 'ticketsReadMore'");
		target.readMore = ((TypefaceTextView) (readMoreView));
		readMoreView.setOnClickListener(new TicketsFragment$$ViewBinder$1(this, target));
		// This lookup fails if the layout lacks the contact section id, just like the two lookups
		// above it.
		target.contactsSectionLayout = ((ContactsSectionLayout) ((View) finder.findRequiredView(source,
				R.id.fragment_tickets_contact_section, "field 'contactsSectionLayout'")));
	}

	@Override
	public void unbind(T target) {
		target.ticketInfo = null;
		target.readMore = null;
		target.contactsSectionLayout = null;
	}
}
