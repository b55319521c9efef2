package com.calderix.access.fragment;

import android.content.DialogInterface;
import android.view.View;

/**
 * Moves focus to one input field when the alert closes. The fragment's fields must still be set at
 * that time, or target is null.
 */
class FeedbackFragment$1 implements DialogInterface.OnDismissListener {
    final FeedbackFragment fragment;
    final int focusTarget;

    FeedbackFragment$1(FeedbackFragment fragment, int focusTarget) {
        this.fragment = fragment;
        this.focusTarget = focusTarget;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 0 selects the name field, 1 the phone field, anything else the email field
        View target;
        if (this.focusTarget == 0) {
            target = this.fragment.name;
        } else if (this.focusTarget == 1) {
            target = this.fragment.phone;
        } else {
            target = this.fragment.email;
        }
        // Move input and accessibility focus to the selected field
        target.requestFocus();
        target.sendAccessibilityEvent(32768);
        target.sendAccessibilityEvent(8);
    }
}
