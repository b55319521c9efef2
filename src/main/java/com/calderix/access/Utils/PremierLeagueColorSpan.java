package com.calderix.access.Utils;

import android.annotation.SuppressLint;
import android.text.style.ForegroundColorSpan;

import com.calderix.access.AppApplication;

/**
 * Foreground colour span built from a colour resource id.
 */
@SuppressLint("ParcelCreator")
public class PremierLeagueColorSpan extends ForegroundColorSpan {
    
    /**
     * The colour is resolved once, here, through the application instance, so that instance must
     * already exist.
     */
    public PremierLeagueColorSpan(int resId) {
    	super(AppApplication.getInstance().getResources().getColor(resId));    
    }
}
