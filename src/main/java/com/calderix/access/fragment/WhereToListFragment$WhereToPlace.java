/*
 * Holds one place row: title, lead text and a contact list that starts empty, ready for appending.
 */
package com.calderix.access.fragment;

import com.calderix.access.view.ContactsSectionLayout$Contact;

import java.util.ArrayList;
import java.util.List;

class WhereToListFragment$WhereToPlace {
    String title;
    String leadText;
    List<ContactsSectionLayout$Contact> contacts = new ArrayList<>();
}
