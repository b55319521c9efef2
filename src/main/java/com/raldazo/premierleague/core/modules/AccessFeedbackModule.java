/*
 * Validates a feedback form and sends it to the server as a GET request, reporting outcomes
 * through the native view. Fields are checked in the order comment, name, phone, email, then email
 * format, and only the first failure is shown. The native loading indicator is switched on just
 * before the request and off in both response paths.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.modules.natives.AccessFeedbackNative;
import com.google.gwt.core.client.GWT;

import java.util.HashMap;
import java.util.Map;

public class AccessFeedbackModule extends PremierLeagueModule<AccessFeedbackNative> {

	public AccessFeedbackModule() {
		super(GWT.<AccessFeedbackNative>create(AccessFeedbackNative.class));
	}

	public void submitFeedback(String name, String phone, String email, String comments) {
		AppModule.trackEvent("FeedbackSubmitted");
		
		// A comment needs at least two characters after trimming, so one-letter input is refused.
		if (comments == null || comments.trim().length() < 2) {
			// The number passed with each message identifies the field: 3 for the comment, 0 for
			// name, 1 for phone and 2 for email.
			getNativeObject().showMessageWithCode("Please complete the comment field.", 3);
			return;
		}

		String trimmedComments = comments.trim();

		if (name == null || name.trim().length() == 0) {
			getNativeObject().showMessageWithCode("Please complete your name.", 0);
			return;
		}

		String trimmedName = name.trim();

		if (phone == null || phone.trim().length() == 0) {
			getNativeObject().showMessageWithCode("Please complete your phone number.", 1);
			return;
		}

		String trimmedPhone = phone.trim();

		if (email == null || email.trim().length() == 0) {
			getNativeObject().showMessageWithCode("Please complete your email address.", 2);
			return;
		}

		String trimmedEmail = email.trim();

		String emailRegex = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}$";
		if (!trimmedEmail.trim().matches(emailRegex)) {
			getNativeObject().showMessageWithCode("Please enter a valid email address.", 2);
			return;
		}

		getNativeObject().setLoading(true);
		
		Map<String,String> params = new HashMap<>();
		params.put("name", trimmedName);
		params.put("phone", trimmedPhone);
		params.put("email", trimmedEmail);
		params.put("comment", trimmedComments);

		// Only the accessibility flavour tags the request with a form name.
		if (AppStateController.getInstance().getFlavour() == AppStateController.Flavour.ACCESSIBILITY) {
			params.put("form", "ACCESS_FEEDBACK");
		}

	    String paramsStr = StaticDependencies.getInstance().getFormatter().encodeParams(params);

    	// The values go into the query string after being encoded by the shared formatter.
    	String feedbackURL = AppStateController.getInstance().mainUrl + "/feedback" + '?' + paramsStr;

	    StaticDependencies.getInstance().getNetworkDelegate().request(StaticDependencies.NetworkDelegate.HttpVerb.GET, feedbackURL, new StaticDependencies.NetworkDelegate.NetworkResponse() {
	        @Override
	        protected void onResponse(int status, String response, Map<String, String> headers) {
	            getNativeObject().setLoading(false);
	            // Only status 200 closes the form; any other status keeps it open and shows an
	            // error.
	            if (status==200) {
					AppModule.trackEvent("FeedbackSubmitted");
	                getNativeObject().dismiss();
	            }
				else
					getNativeObject().showMessage("Sorry, there was a problem with your submission.");
	        }

	            @Override
	            protected void onFailure() {
					getNativeObject().setLoading(false);
					getNativeObject().showMessage("Sorry, there was a problem with your submission.  Please check your internet connection.");
	            }
	    });
	}
}
