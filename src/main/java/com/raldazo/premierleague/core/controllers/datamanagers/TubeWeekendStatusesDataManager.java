/*
 * Requests a weekend line-status XML syndication feed from a fixed URL and builds a TubeStatuses
 * feed from it. requestData hands a GET request to the first callback. The handler parses the raw
 * body and reports the result or a failure through the second callback.
 */
package com.raldazo.premierleague.core.controllers.datamanagers;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.HttpVerb;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.NetworkResponse;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.model.feeds.TubeStatuses;
import com.raldazo.premierleague.core.utils.L;

import java.util.Map;

public class TubeWeekendStatusesDataManager extends DataManager
{
    public TubeWeekendStatusesDataManager()
    {
        // Passes 60 and the feed name to DataManager, where the plain status manager passes 1.
        super( 60, "TubeWeekendStatuses" );
    }

    @Override
    protected final void requestData( AsyncCallback1 callback, final AsyncCallback1 errorCallback, Object requestParams )
    {
        // The URL, including its query string, is fixed, and requestParams is ignored.
        callback.onSuccess( new DataManager.HttpRequest(HttpVerb.GET,
                "http://www.tfl.gov.uk/tfl/businessandpartners/syndication/feed.aspx?email=contact@mail.example&feedId=7",
                new NetworkResponse()
                {
                    @Override
                    public void onResponse( int responseCode, String response, Map<String, String> responseHeaders )
                    {
                        TubeStatuses tubeStatuses = null;

                        try
                        {
                            // Unlike the plain status manager, the body is parsed without
                            // stripping characters first. The second argument to TubeStatuses is 1
                            // here and 0 there.
                            tubeStatuses = new TubeStatuses( StaticDependencies.getInstance().getXMLParser().parse( response ), 1 );
                        }
                        catch( Exception e )
                        {
                            // A parse exception is logged and leaves tubeStatuses null, so
                            // onFailure is called.
                            L.logError( null, null, e );
                        }

                        if( tubeStatuses != null )
                        {
                            errorCallback.onSuccess( tubeStatuses );
                        }
                        else
                        {
                            errorCallback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure()
                    {
                        // Network failures take the same path as a failed parse.
                        errorCallback.onFailure();
                    }
                } ) );
    }
}
