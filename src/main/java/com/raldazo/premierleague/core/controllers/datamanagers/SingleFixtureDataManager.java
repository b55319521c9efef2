/*
 * Fetches the details of one fixture, using the timestamp stored for it in the local database so
 * the server can tell what the app already holds. requestData runs a transaction that reads the
 * stored fixtureTimestamp, builds the service URL from it and hands a GET request to the first
 * callback. The response handler parses JSON into a SingleFixture and reports it, or any failure,
 * through the second callback. saveFeed later stores the fixture's lastUpdate back into the same
 * column, and the next request sends that value as ts.
 */
package com.raldazo.premierleague.core.controllers.datamanagers;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.HttpVerb;
import com.raldazo.kirin.dependencies.db.Database.TxRunner;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.db.Transaction.RowSet;
import com.raldazo.kirin.dependencies.db.Transaction.TxRowsCB;
import com.raldazo.kirin.dependencies.json.JSONDelegate;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.DatabaseController;
import com.raldazo.premierleague.core.model.feeds.IDataFeed;
import com.raldazo.premierleague.core.model.feeds.SingleFixture;
import com.raldazo.premierleague.core.utils.L;

import java.util.Map;

public class SingleFixtureDataManager extends DataManager
{
    /**
     * Shared by every instance; the lookup runs through its execute, which hands a Transaction to
     * the TxRunner below.
     */
    private static final DatabaseController databaseController2 = DatabaseController.getInstance();
    static final JSONDelegate jsonDelegate = StaticDependencies.getInstance().getJSONDelegate();

    public SingleFixtureDataManager()
    {
        // 60 * 60 = 3600 is passed to DataManager along with the feed name; the other managers
        // here pass 1, 60 and 0.
        super( 60 * 60, "SingleFixture" );
    }

    @Override
    protected final void requestData( AsyncCallback1 callback, final AsyncCallback1 errorCallback, Object requestParams )
    {
        // requestParams must be the fixture id as a String; any other type fails this cast.
        final String fixtureId = (String) requestParams;

        databaseController2.execute( new TxRunner()
        {
            @Override
            public void run( Transaction tx )
            {
                // Takes only the first column of the first row; the id is bound as a parameter
                // rather than joined into the SQL.
                tx.execQueryWithRowsCB( "SELECT fixtureTimestamp FROM Fixtures WHERE id=?",
                        new String[] { fixtureId }, new TxRowsCB()
                        {
                            @Override
                            public void onSuccess( RowSet set )
                            {
                                // 1 is used when no timestamp is stored for the fixture
                                int timestamp = 1;
                                if( !set.rows.isEmpty() )
                                {
                                    // The stored value is read as text and must parse as an int,
                                    // or Integer.valueOf throws inside this callback.
                                    timestamp = Integer.valueOf( set.rows.get( 0 ).values.get( 0 ) );
                                }

                                // True only when a row was found and its timestamp is not the
                                // default 1. For example, no row gives ts=1 and updated false,
                                // while a stored 1500 gives ts=1500 and updated true.
                                final boolean updated = ( timestamp != 1 );

                                // The URL is built from the app's mainUrl, the DataController
                                // service path, the fixture id, the timestamp and the flavour tag,
                                // in the form mainUrl/services/path/fixtures/id?ts=1500&app=tag.
                                String url = AppStateController.getInstance().mainUrl + "/services/" + DataController.getServicePath()
                                        + "/fixtures/" + fixtureId + "?ts=" + timestamp + "&app="
                                        + AppStateController.getInstance().getFlavour().tag;

                                // The first callback only receives the request object; the outcome
                                // of the request goes to errorCallback.
                                callback.onSuccess( new DataManager.HttpRequest(HttpVerb.GET, url,
                                        new StaticDependencies.NetworkDelegate.NetworkResponse()
                                        {

                                            @Override
                                            public void onResponse( int responseCode, String response, Map<String, String> responseHeaders )
                                            {
                                                JSONObject json = null;
                                                SingleFixture fixture = null;

                                                try
                                                {
                                                    json = jsonDelegate.parse( response );
                                                    // Any exception from parsing or from the
                                                    // SingleFixture constructor is logged and leaves
                                                    // fixture null, which turns into onFailure below.
                                                    fixture = new SingleFixture( json, updated, fixtureId );
                                                }
                                                catch( Exception e )
                                                {
                                                    L.logError( null, null, e );
                                                }

                                                if( fixture != null )
                                                {
                                                    errorCallback.onSuccess( fixture );
                                                }
                                                else
                                                {
                                                    errorCallback.onFailure();
                                                }
                                            }

                                            @Override
                                            public void onFailure()
                                            {
                                                errorCallback.onFailure();
                                            }
                                        } ) );
                            }
                        } );
            }

            // The transaction's outcome is ignored here; if the query never reaches onSuccess,
            // neither callback passed to requestData is called.
            @Override
            public void onError()
            {
            }

            @Override
            public void onSuccess()
            {
            }
        } );
    }

    @Override
    protected final void saveFeed( IDataFeed feed, Transaction tx )
    {
        SingleFixture fixture = (SingleFixture) feed;

        // A lastUpdate of zero or less leaves the stored timestamp unchanged. Both values are
        // bound as strings.
        if( fixture.lastUpdate > 0 )
        {
            tx.execUpdate(
                    "UPDATE Fixtures SET fixtureTimestamp=? WHERE id=?",
                    new String[] { String.valueOf( fixture.lastUpdate ), fixture.id } );
        }
    }
}
