/*
 * Keeps the app's user settings in fields loaded once from the SettingsDelegate when the single
 * shared instance is created. Changes are written back through the same delegate under string
 * keys. Setting a club also turns on starting from fixtures, and when the club changes it resets
 * DataController's clubDataManager.
 */
package com.raldazo.premierleague.core.controllers;

import com.raldazo.kirin.dependencies.StaticDependencies.SettingsDelegate;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController;
import com.raldazo.premierleague.core.utils.SDs;

public class SettingsController {
	private SettingsDelegate settings= SDs.getSettingsDelegate();
	private static SettingsController instance;
	private String club;
	private boolean startFromFixtures;
    private boolean isFirstLoad;
    private long timeOffset;
    private String holdingHtml;
	private String fbName;
	private String fbPic;
    private String dbVersion;

	private SettingsController() {
		club = settings.get("club");

		// Missing keys give defaults: start_from_fixtures false, isFirstLoad true, time_offset 0.
		// Boolean.valueOf yields true only for "true" in any case.
		String sffVal = settings.get("start_from_fixtures");
		if (sffVal == null) {
			startFromFixtures = false;
		} else {
			startFromFixtures = Boolean.valueOf(sffVal);
		}
		sffVal = settings.get("isFirstLoad");
		if (sffVal != null) {
			isFirstLoad = Boolean.valueOf(sffVal);
		} else {
			isFirstLoad = true;
		}
        sffVal = settings.get("time_offset");
        if (sffVal==null)
            timeOffset = 0;
        else
            timeOffset = Long.valueOf(sffVal);

        fbName = settings.get("fb_name");
        fbPic = settings.get("fb_pic");
        dbVersion = settings.get("db_version");
	}

	public static SettingsController getInstance() {
		if (instance == null) {
			instance = new SettingsController();
		}
		return instance;
	}

	public void setStartFromFixtures(boolean startFromFixtures) {
		this.startFromFixtures = startFromFixtures;
		settings.set("start_from_fixtures", String.valueOf(startFromFixtures));
	}

	public boolean canStartFromFixtures() {
		// Both are needed: with the flag set but the club cleared by clearClub, this returns
		// false.
		return startFromFixtures && club!=null;
	}

	public void setClub(String club) {
		setStartFromFixtures(true); // if theres a club then startFromFixtures is implicitly true
		// club must not be null, or equals throws. The flag is set even when the club is
		// unchanged, while the save and the reset run only when it changes.
		if (!club.equals(this.club)) {
			this.club = club;
			settings.set("club", club);
			DataController dc = DataController.getInstance();
			dc.clubDataManager.reset();
		}
	}

	public String getClub() {
		return club;
	}

	public void clearClub() {
		// Clears only the field; the stored "club" setting stays.
		club = null;
	}


	public boolean isUpgradeRequired() {
		String val = settings.get("upgrade_required");
		try {
			// parseBoolean gives true only for "true" in any case, and false for null or anything
			// else.
			return Boolean.parseBoolean(val);
		} catch (Exception ex) {
			return false;
		}
	}

	public void setUpgradeRequired(boolean upgradeRequired) {
		settings.set("upgrade_required", String.valueOf(upgradeRequired));
	}

	public void setHoldingHtml(String holdingHtml) {
		this.holdingHtml = holdingHtml;
		settings.set("holding_html", this.holdingHtml);
	}
	public String getHoldingHtml() {
		// Reads from settings rather than the field, so it returns the stored value.
		return settings.get("holding_html");
	}


	public void setTimeOffset(long timeOffset) {
		this.timeOffset = timeOffset;
		settings.set("time_offset", String.valueOf(this.timeOffset));
	}

	public long getTimeOffset() {
		return timeOffset;
	}

    public String getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(String dbVersion) {
        // Writes only the setting; getDbVersion keeps returning the value read in the constructor.
        settings.set("db_version",dbVersion);
    }
}
