/*
 * Looks up one offer code. requestData takes the code as a String param, builds a GET request to
 * the offercode service with the app flavour tag, and hands the request back through callback. The
 * response handler parses the body into an OfferCode and passes it to dataCallback. It reports a
 * failure instead when parsing throws or the network fails. No result is kept in fields between
 * calls.
 */
package com.raldazo.premierleague.core.controllers.datamanagers;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.HttpVerb;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.NetworkResponse;
import com.raldazo.kirin.dependencies.json.JSONDelegate;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.model.feeds.OfferCode;
import com.raldazo.premierleague.core.utils.L;

import java.util.Map;

public class OfferCodeDataManager extends DataManager {
	
	static final JSONDelegate jsonDelegate = StaticDependencies.getInstance().getJSONDelegate();
	
	public OfferCodeDataManager() {
		super(0, "OfferCode");
	}

	@Override
	protected final void requestData(final AsyncCallback1 callback, final AsyncCallback1 dataCallback, Object param) {
		// The code is appended to the path as given; for example, code ABC gives a URL ending in
		// /offercode/ABC?app= followed by the flavour tag.
		String offerCode = (String)param;
		String url = AppStateController.getInstance().mainUrl + "/services/" + DataController.getServicePath() + "/offercode/"+offerCode;
		String paramsUrl = url + "?app=" + AppStateController.getInstance().getFlavour().tag;

		HttpRequest request = new HttpRequest(HttpVerb.GET, 
				paramsUrl,
				new NetworkResponse() {

					@Override
					protected void onResponse(int responseCode, String data,
							Map<String, String> headers) {

                        OfferCode offerCode = null;
						// Any exception from parsing or from the OfferCode constructor is logged
						// and turns into a failure, so each response yields exactly one
						// dataCallback call.
						try {
	                        offerCode = new OfferCode(jsonDelegate.parse(data));
						} catch (Exception e) {
							L.logError(null, null, e);
						}
						if (offerCode != null) {
							dataCallback.onSuccess(offerCode);
						} else {
							dataCallback.onFailure();
                        }
					}

					@Override
					protected void onFailure() {
						dataCallback.onFailure();
					}
			
				});
		
		// The built request goes back through callback; the result arrives later through
		// dataCallback.
		callback.onSuccess(request);
	}
}
