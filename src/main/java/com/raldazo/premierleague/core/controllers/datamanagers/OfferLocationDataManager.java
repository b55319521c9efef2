/*
 * Fetches offer locations for a five-segment path. requestData takes OfferLocationParams, joins
 * its five segments into the offerlocations service URL with the app flavour tag, and returns the
 * built GET request through callback. On a response, the body is parsed into OfferLocations. Only
 * a successful parse updates the shared loaded and params fields before the feed goes to
 * dataCallback. Parse errors and network failures both end in dataCallback.onFailure.
 */
package com.raldazo.premierleague.core.controllers.datamanagers;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.HttpVerb;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.NetworkResponse;
import com.raldazo.kirin.dependencies.json.JSONDelegate;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController.OfferLocationParams;
import com.raldazo.premierleague.core.model.feeds.OfferLocations;
import com.raldazo.premierleague.core.utils.L;

import java.util.Map;

public class OfferLocationDataManager extends DataManager {

	static final JSONDelegate jsonDelegate = StaticDependencies.getInstance().getJSONDelegate();
	
	/**
	 * Params of the last request whose response parsed; it starts as a new OfferLocationParams
	 * created in the constructor.
	 */
	public OfferLocationParams params;
	
	public boolean loaded;
	
	public OfferLocationDataManager() {
		super(3600, "OfferLocation");
		params = new OfferLocationParams();
	}

	@Override
	protected final void requestData(final AsyncCallback1 callback,
			final AsyncCallback1 dataCallback, Object param) {
		final OfferLocationParams requestParams = (OfferLocationParams)param;

    	// Example: segments a, b, c, d and e give a URL ending in /offerlocations/a/b/c/d/e?app=
    	// followed by the flavour tag, with each segment inserted as given.
    	String url = AppStateController.getInstance().mainUrl + "/services/"
    			+ DataController.getServicePath() + "/offerlocations/" + requestParams.firstSegment + "/"
    			+ requestParams.secondSegment + "/" + requestParams.thirdSegment + "/"
    			+ requestParams.fourthSegment + "/" + requestParams.fifthSegment + "?app=" + AppStateController.getInstance().getFlavour().tag;

    	HttpRequest request = new HttpRequest(HttpVerb.GET,
    			url,
                new NetworkResponse() {

                    @Override
                    public void onResponse(int statusCode, String body, Map<String, String> headers) {
                    	OfferLocations dataFeed = null;

						try {
	                        dataFeed = new OfferLocations(jsonDelegate.parse(body));
							// These assignments sit inside the try after construction, so a failed
							// parse leaves loaded and params as the previous successful response
							// set them.
							loaded = dataFeed.loaded;
							params = requestParams;
						} catch (Exception e) {
							L.logException(e);
						}
                        
                        if (dataFeed != null) {
                        	dataCallback.onSuccess(dataFeed);
                        } else {
                        	dataCallback.onFailure();
                        }

                    }

					@Override
					public void onFailure() {
						dataCallback.onFailure();
					}});

        callback.onSuccess(request);
		
	}
}
