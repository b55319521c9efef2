package com.calderix.access.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Sets the four input fields and the send button handler. Unbinding clears the fields but leaves
 * the send listener on its view.
 */
public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.commentsText = (EditText) Finder.a((View) finder.a(source, 2131558595, "field 'commentsText'"));
        target.phone = (EditText) Finder.a((View) finder.a(source, 2131558597, "field 'phone'"));
        target.email = (EditText) Finder.a((View) finder.a(source, 2131558598, "field 'email'"));
        target.name = (EditText) Finder.a((View) finder.a(source, 2131558596, "field 'name'"));
        ((View) finder.a(source, 2131558599, "method 'onSendClick'")).setOnClickListener(new FeedbackFragment$$ViewBinder$1(this, target));
    }

    @Override
    public void unbind(T target) {
        target.commentsText = null;
        target.phone = null;
        target.email = null;
        target.name = null;
    }
}
