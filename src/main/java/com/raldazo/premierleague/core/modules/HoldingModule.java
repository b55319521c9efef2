/*
 * Shows the holding page by asking the club data manager to load the club list through a web
 * request. When a token arrives or the network fails, it shows the stored holding HTML message if
 * there is one, or else the default holding view. The loaded flag is reset on each open, so
 * repeated token callbacks show the default view only once per open.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController;
import com.raldazo.premierleague.core.model.feeds.Clubs;
import com.raldazo.premierleague.core.modules.natives.HoldingNative;
import com.google.gwt.core.client.GWT;

public class HoldingModule extends PremierLeagueModule<HoldingNative>
{
    DataController dataController;

    boolean loaded;

    public HoldingModule()
    {
        super(GWT.<HoldingNative>create(HoldingNative.class));
        dataController = DataController.getInstance();
    }

    public final void openHoldingPage()
    {
        AppModule.trackEvent("HoldingPage");
        loaded = false;
        // The token's arrival only triggers the display; the stored holding HTML, when present,
        // takes priority over the default view.
        DataManager.TokenCallback callback = new DataManager.TokenCallback("SELECT id as _id, name FROM Clubs ORDER BY name ASC")
        {
            @Override
            public void onToken(String token)
            {
                if (dataController.hasHoldingHtml())
                {
                    HoldingModule.this.getNativeObject().showHoldingMessage(dataController.getHoldingHtml());
                }
                else if (!loaded)
                {
                    HoldingModule.this.getNativeObject().showHolding();
                    loaded = true;
                }
            }
        };

        DataManager<Clubs, Void>.DataWebRequest dataRequest = dataController.clubDataManager.new DataWebRequest(callback)
        {
            @Override
            public void onUpdate(DataManager.Update update)
            {
                switch (update)
                {
                    // A failed request still shows the page, preferring stored holding HTML; this
                    // path does not set loaded, so a later token can show the default view again.
                    case NETWORK_FAIL:
                        if (dataController.hasHoldingHtml())
                        {
                            HoldingModule.this.getNativeObject().showHoldingMessage(dataController.getHoldingHtml());
                        }
                        else
                        {
                            HoldingModule.this.getNativeObject().showHolding();
                        }

                    default:
                        break;
                }
            }
        };
        dataController.clubDataManager.loadRequest(dataRequest, true);
    }
}
