/*
 * Holding screen driven by HoldingModule through the HoldingNative callbacks it implements. Every
 * onResume asks the module to openHoldingPage; showHoldingMessage renders the given HTML in the
 * web view, and showHolding moves on to team selection and closes this screen.
 */
package com.calderix.access.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.raldazo.premierleague.core.modules.HoldingModule;
import com.raldazo.premierleague.core.modules.natives.HoldingNative;
import com.calderix.access.R;

public class AccessHoldingActivity extends PremierLeagueActivity<HoldingModule, HoldingNative> implements HoldingNative {

    private static final String TAG = AccessHoldingActivity.class.getSimpleName();

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holding);
        // Binding must follow setContentView so R.id.web_view exists to be found.
        ButterKnife.bind(this);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getModule().openHoldingPage();
    }

    public static void start(final Context context) {
        context.startActivity(new Intent(context, AccessHoldingActivity.class));
    }

    @Override
    public final void showHoldingMessage(String html) {
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    @Override
    public final void showHolding() {
        startActivity(SelectTeamActivity.createIntent(this, false));
        // finish removes the holding screen so back does not return to it.
        finish();
    }
}
