/*
 * Holds one contact row's views, which ButterKnife binds from the row view passed to the
 * constructor.
 */
package com.calderix.access.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.raldazo.shared.android.typeface.TypefaceTextView;

class ContactsSectionLayout$ViewHolder
{
    /**
     * Package-private so that the binder in the same package can assign these fields directly.
     */
    ImageView iconView;
    TypefaceTextView qualifierView;
    TypefaceTextView dataView;
    
    public ContactsSectionLayout$ViewHolder(final View view) {
        ButterKnife.bind(this, view);
    }
}
