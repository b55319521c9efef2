/*
 * Requests the current line-status XML feed from a fixed address and turns it into a TubeStatuses
 * feed. requestData hands a GET request to the first callback. The response handler strips the
 * body down to printable ASCII, parses it as XML and passes the result, or a failure, to the
 * second callback.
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

public class TubeStatusesDataManager extends DataManager
{
    public TubeStatusesDataManager()
    {
        // Passes 1 and the feed name to DataManager; the weekend manager passes 60 for the same
        // first argument.
        super( 1, "TubeStatuses" );
    }

    @Override
    protected final void requestData( AsyncCallback1 callback, final AsyncCallback1 errorCallback, Object requestParams )
    {
        // Takes no request parameters; every call asks for the same URL.
        callback.onSuccess( new DataManager.HttpRequest(HttpVerb.GET, "http://cloud.tfl.gov.uk/TrackerNet/LineStatus",
                new NetworkResponse()
                {
                    @Override
                    public void onResponse( int responseCode, String response, Map<String, String> responseHeaders )
                    {
                        TubeStatuses tubeStatuses = null;

                        // clean the response
                        response = response.replaceAll( "[^\\x20-\\x7e]", "" );

                        try
                        {
                            // The second argument is 0 here and 1 in the weekend manager, which
                            // builds the same feed type.
                            tubeStatuses = new TubeStatuses( StaticDependencies.getInstance().getXMLParser().parse( response ), 0 );
                        }
                        catch( Exception e )
                        {
                            // A parse or constructor exception is only logged; tubeStatuses stays
                            // null and onFailure is reported.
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
                        errorCallback.onFailure();
                    }
                } ) );
    }
}
