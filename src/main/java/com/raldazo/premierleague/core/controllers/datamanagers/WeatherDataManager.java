/*
 * Builds a three-hourly weather request for one location and date from a WeatherParams, sends it
 * as a GET through the first callback, and reports the parsed Weather, or a failure, through the
 * second. The forecast time and key from the same params are passed into the Weather built from
 * the JSON response.
 */
package com.raldazo.premierleague.core.controllers.datamanagers;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.HttpVerb;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.NetworkResponse;
import com.raldazo.kirin.dependencies.json.JSONDelegate;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController.WeatherParams;
import com.raldazo.premierleague.core.model.feeds.Weather;
import com.raldazo.premierleague.core.utils.L;

import java.util.Map;

public class WeatherDataManager extends DataManager
{
    /**
     * Read once, when the class loads, so a weatherUrl set on AppStateController after that point
     * is not used here.
     */
    private static final String baseUrl = AppStateController.getInstance().weatherUrl;
    static final JSONDelegate jsonDelegate = StaticDependencies.getInstance().getJSONDelegate();

    public WeatherDataManager()
    {
        // Passes 0 and the feed name to DataManager, the smallest first argument of the managers
        // here.
        super( 0, "Weather" );
    }

    @Override
    protected final void requestData( AsyncCallback1 callback, final AsyncCallback1 errorCallback, Object requestParams )
    {
        // requestParams must be a WeatherParams; params is final so the response handler below can
        // read forecastTime and forecastKey.
        final WeatherParams params = (WeatherParams) requestParams;

        // The fields are joined without padding or escaping, giving
        // baseUrl/services/3hourly/location/L/date/Y/M/D.
        String url = baseUrl + "/services/3hourly/location/" + params.location + "/date/" + params.year + "/" + params.month + "/"
                + params.day;

        callback.onSuccess( new DataManager.HttpRequest(HttpVerb.GET, url, new NetworkResponse()
        {
            @Override
            protected void onResponse( int responseCode, String response, Map<String, String> responseHeaders )
            {
                JSONObject json = null;

                try
                {
                    json = jsonDelegate.parse( response );
                }
                catch( Exception e )
                {
                    // Only a fixed message is logged, not the exception; json stays null, so
                    // failure is reported.
                    L.log( "Weather JSON Parse Fail" );
                }

                if( json == null )
                {
                    errorCallback.onFailure();
                }
                else
                {
                    // The Weather constructor runs outside the try, so an exception it throws is
                    // not caught here.
                    Weather weather = new Weather( json, params.forecastTime, params.forecastKey );
                    errorCallback.onSuccess( weather );
                }
            }

            @Override
            protected void onFailure()
            {
                errorCallback.onFailure();
            }
        } ) );
    }
}
