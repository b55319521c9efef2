/*
 * Immutable value for one contact row: its type, the shown text, and an optional qualifier that is
 * hidden when empty.
 */
package com.calderix.access.view;

public class ContactsSectionLayout$Contact
{
    public final ContactsSectionLayout$Contact$ContactType type;
    public final String text;
    public final String qualifier;
    
    public ContactsSectionLayout$Contact(final ContactsSectionLayout$Contact$ContactType type, final String text, final String qualifier) {
        this.type = type;
        this.text = text;
        this.qualifier = qualifier;
    }
}
