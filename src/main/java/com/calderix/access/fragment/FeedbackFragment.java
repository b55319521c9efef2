/*
 * Collects name, phone, email and comments, and hands them to the module's submitFeedback when
 * send is tapped. The AccessFeedbackNative callbacks report back. A loading flag toggles a
 * blocking progress dialog. Success toasts thanks and leaves the screen. Errors appear as a toast,
 * or as an alert whose dismissal moves focus to the field that the code selects.
 */
package com.calderix.access.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.raldazo.premierleague.core.modules.AccessFeedbackModule;
import com.raldazo.premierleague.core.modules.natives.AccessFeedbackNative;
import com.calderix.access.R;

public class FeedbackFragment extends PremierLeagueFragment<AccessFeedbackModule, AccessFeedbackNative>
		implements AccessFeedbackNative {
	private static final String TAG = FeedbackFragment.class.getSimpleName();

    // Bound by FeedbackFragment$$ViewBinder
    EditText commentsText;
    EditText phone;
    EditText email;
    EditText name;

	private ProgressDialog progressDialog;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		// With a null root, the layout's own root layout parameters are not resolved against any
		// container.
		final View view = inflater.inflate(R.layout.fragment_feedback, null);
        ButterKnife.bind(this, view);
		return view;
	}

	final void onSendClick() {
		// The fields are read at click time, so blank fields are sent as empty strings with no
		// check here.
		getModule().submitFeedback(name.getText().toString(), phone.getText().toString(), email.getText().toString(),
				commentsText.getText().toString());
	}

	@Override
	public final void setLoading(final boolean isLoading) {
		if (isLoading) {
			// The dialog cannot be cancelled by the user. A second true call replaces the stored
			// dialog, and only the stored one is cancelled on false.
			progressDialog = ProgressDialog.show(getActivity(), "", "Loading...", false, false);
		} else if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	@Override
	public final void dismiss() {
		Toast.makeText(getActivity(), "Thanks for your feedback", Toast.LENGTH_SHORT).show();
		// Acts as a back press, so leaving the screen follows whatever the activity does on back.
		getActivity().onBackPressed();
	}

	@Override
	public final void showMessage(final String message) {
		android.widget.Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void showMessageWithCode(final String message, final int focusTarget) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(message);
		builder.setPositiveButton("OK", null);
		// On dismissal, the listener focuses the name field for 0, the phone field for 1, and the
		// email field for any other value.
		builder.setOnDismissListener(new FeedbackFragment$1(this, focusTarget));
		builder.show();
	}
}
