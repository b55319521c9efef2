/*
 * Compound view for a contacts section. It inflates its own layout into itself, then builds one
 * row per contact inside contactsLL; each row gets an icon chosen by contact type, a spoken
 * description and an optional qualifier. Both contact setters clear old rows first, so repeated
 * calls replace rows rather than append them. The text setters only ever show views and never hide
 * one.
 */
package com.calderix.access.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderix.access.R;
import com.calderix.access.Utils.CustomHtml;
import com.calderix.access.Utils.Utils;

import java.util.List;

public class ContactsSectionLayout extends LinearLayout {
    /**
     * Filled by ButterKnife in the constructor; package-private so that the binder can assign
     * them.
     */
    TextView tvTitle;
    TextView tvContactDetails;
    TextView tvBoldText;
    TextView tvRichText;
    LinearLayout contactsLL;

    private LayoutInflater inflater;

    /**
     * Inflation must come before binding, because the views to bind exist only once the layout is
     * inflated.
     */
    public ContactsSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = inflate(getContext(), R.layout.view_contacts_section, this);
        ButterKnife.bind(this, v);
        inflater = LayoutInflater.from(context);
    }

    /**
     * The row is inflated without a parent, so layout attributes on its root are dropped and
     * contactsLL supplies default layout parameters when the row is added.
     */
    private void addContactRow(ContactsSectionLayout$Contact contact) {
        View view = inflater.inflate(R.layout.item_contact, null);
        contactsLL.addView(view);
        ContactsSectionLayout$ViewHolder viewHolder = new ContactsSectionLayout$ViewHolder(view);

        //set value first and then add links
        viewHolder.dataView.setText(contact.text);
        Utils.applyLinkStyles(viewHolder.dataView);

        // A null contact.type makes the switch below throw NullPointerException.
        int iconId = 0;
        switch (contact.type){
            case PHONE:
                iconId = R.drawable.call;
                break;
            case WEB:
                iconId = R.drawable.web;
                break;
            case EMAIL:
                iconId = R.drawable.email;
        }
        viewHolder.iconView.setImageResource(iconId);

        Utils.disableInteraction(viewHolder.dataView);

        viewHolder.dataView.setFocusableInTouchMode(false);
        // cds is always empty, so the description always starts with the type name; for example,
        // PHONE with the text 0123 gives 'PHONE: 0123'.
        String cds = "".trim();
        String firstItem = (cds.length() == 0) ? contact.type + ": " : "";
        String contentDescription =  firstItem + contact.text;
        viewHolder.dataView.setContentDescription(contentDescription);

        // A null or empty qualifier hides its view with GONE, so the view takes no space in the
        // row.
        if(!TextUtils.isEmpty(contact.qualifier)) {
            viewHolder.qualifierView.setText(contact.qualifier);
            viewHolder.qualifierView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.qualifierView.setVisibility(View.GONE);
        }
    }

    /**
     * The three arrays are read in parallel by index, so the other two must be at least as long as
     * contactTypes. Each type string must exactly match PHONE, WEB or EMAIL, or valueOf throws.
     */
    public final void setContactsFromArrays(String[] contactTypes, String[] contactNumbers, String[] contactPerson) {
        contactsLL.removeAllViews();
        for (int i = 0; i < contactTypes.length; i++) {
            addContactRow(new ContactsSectionLayout$Contact(
                    ContactsSectionLayout$Contact$ContactType.valueOf(contactTypes[i]),
                    contactNumbers[i],
                    contactPerson[i]));
        }
    }

    public final void setContacts(List<ContactsSectionLayout$Contact> contacts) {
        contactsLL.removeAllViews();
        for (ContactsSectionLayout$Contact contact : contacts) {
            addContactRow(contact);
        }
    }

    /**
     * A null or empty title is ignored, which leaves the previous text and visibility in place.
     */
    public final void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public final void setBoldText(String boldText) {
        tvBoldText.setText(boldText);
        tvBoldText.setVisibility(View.VISIBLE);
    }

    /**
     * The parsed HTML has its trailing whitespace trimmed, and applyLinkStyles then runs on the
     * text already set.
     */
    public final void setRichText(String richText) {
        tvRichText.setText(Utils.trimTrailingWhitespace(CustomHtml.fromHtml(richText)));
        Utils.applyLinkStyles(tvRichText);
        tvRichText.setVisibility(View.VISIBLE);
    }

    public final void setContactInfo(String contactInfo) {
        if (!TextUtils.isEmpty(contactInfo)) {
            tvContactDetails.setText(contactInfo);
            tvContactDetails.setVisibility(View.VISIBLE);
        }
    }
}
