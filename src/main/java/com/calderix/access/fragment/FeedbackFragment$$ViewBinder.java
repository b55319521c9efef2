/*
 * Connects FeedbackFragment to its layout. bind looks up the four required EditTexts into the
 * fragment's fields and wires the send button to onSendClick through a debounced listener. A
 * missing id makes findRequiredView throw with the given description. unbind nulls the four fields
 * but leaves the listener on the button.
 */
package com.calderix.access.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.commentsText = (EditText) ((View) finder.findRequiredView(source, 2131558595, "field 'commentsText'"));
        target.phone = (EditText) ((View) finder.findRequiredView(source, 2131558597, "field 'phone'"));
        target.email = (EditText) ((View) finder.findRequiredView(source, 2131558598, "field 'email'"));
        target.name = (EditText) ((View) finder.findRequiredView(source, 2131558596, "field 'name'"));
        ((View) finder.findRequiredView(source, 2131558599, "method 'onSendClick'")).setOnClickListener(new FeedbackFragment$$ViewBinder$1(this, target));
    }

    @Override
    public void unbind(T target) {
        // After this, onSendClick would fail on the null fields, so it must not run once the view
        // is unbound.
        target.commentsText = null;
        target.phone = null;
        target.email = null;
        target.name = null;
    }
}
