/*
 * Parses each entry of a fixtures response into a Fixture object, and persist writes them all and
 * then prunes older seasons from the Fixtures table. responseData must be present. An entry that
 * fails to parse is logged and skipped.
 */
package com.raldazo.premierleague.core.model.feeds;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.raldazo.premierleague.core.model.Fixture;
import com.raldazo.premierleague.core.utils.L;

import java.util.ArrayList;
import java.util.List;

public class Fixtures implements IDataFeed {
    final List<Fixture> fixtures;
    public final int lastUpdate;
    public final String id;

    public Fixtures(final JSONObject json, final boolean updateAll, final String id) throws JSONException {
        this.id = id;
        fixtures = new ArrayList<Fixture>();
        json.getJSONArray("responseData").forEach(new JSONArray.ForEach() {
            @Override
            public void accept(JSONObject o) {
                try {
                    Fixture fixture = new Fixture(o, updateAll);
                    fixtures.add(fixture);
                } catch (Exception e) {
                    L.logException(e);
                }

            }
        });

        lastUpdate = json.optInt("lastUpdate");
    }

    @Override
    public void persist(Transaction txn) {
        for (Fixture fixture : fixtures)
            fixture.persist(txn);

        // Deletes fixtures dated before June 1 of the year preceding the latest fixture's year. In
        // SQLite, substr(x,0,5) yields the first four characters, so a latest date of
        // 2016-03-05T15:00 gives the cutoff 2015-06-01T00:00+0000, which is compared as text.
        txn.execUpdate("DELETE FROM Fixtures WHERE dateAndTime < (SELECT (substr(dateAndTime,0,5) - 1) || '-06-01T00:00+0000' FROM Fixtures ORDER BY dateAndTime DESC LIMIT 1)");
    }

}
