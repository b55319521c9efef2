/*
 * Kinds of contact row; each kind picks the row's icon, and its name prefixes the row's spoken
 * description.
 */
package com.calderix.access.view;

public enum ContactsSectionLayout$Contact$ContactType
{
    PHONE,
    WEB,
    EMAIL;
}
