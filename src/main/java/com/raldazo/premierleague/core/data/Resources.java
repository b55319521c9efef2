/*
 * Bundles three SQL text files into the client build and exposes them through one shared instance
 * that GWT creates by deferred binding.
 */
package com.raldazo.premierleague.core.data;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

public interface Resources extends ClientBundle {

    Resources instance = GWT.create(Resources.class);

    @Source("Tables.sql")
    TextResource getTables();

    @Source("DropAll.sql")
    TextResource getDropAll();
    
    @Source("AccessPlacesContactsQuery.sql")
    TextResource getAccessPlacesContactsQuery();

}
