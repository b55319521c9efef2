/*
 * Runs the start-up version check and decides how the kick-off screen is shown. On a first run it
 * records database version 5, loads the clubs and shows the kick-off screen whether or not the
 * load works. On an upgrade from a stored database version below 5, it drops all tables with a
 * bundled script and reloads the clubs. Only then does it record version 5 and hide the screen.
 * Newer stored versions and unchanged app versions just hide the screen. After hiding, the native
 * side gets the saved club's kick-off time when the settings allow starting from fixtures.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.controllers.KirinVersionController;
import com.raldazo.kirin.dependencies.AsyncCallback;
import com.raldazo.kirin.dependencies.db.Database;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.controllers.DatabaseController;
import com.raldazo.premierleague.core.controllers.SettingsController;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController;
import com.raldazo.premierleague.core.data.Resources;
import com.raldazo.premierleague.core.modules.natives.KickOffNative;
import com.raldazo.premierleague.core.utils.L;
import com.google.common.base.Strings;
import com.google.gwt.core.client.GWT;

public class KickOffModule extends PremierLeagueModule<KickOffNative>
{
    private DataController dataController;

    public KickOffModule()
    {
        super(GWT.<KickOffNative> create(KickOffNative.class));

        dataController = DataController.getInstance();
    }

    public final void checkVersion()
    {
        L.log("Version: " + AppStateController.getInstance().getVersion());
        KirinVersionController kirinVersionController = new KirinVersionController();
        kirinVersionController.checkVersion(AppStateController.getInstance().getVersion(), new KirinVersionController.KirinVersionDelegate()
        {
            public void onUpgrade()
            {
                L.log("UPGRADED");

                String versionCode = SettingsController.getInstance().getDbVersion();
                // A missing version counts as 0 and is rebuilt; a stored "4" gives 4 and is
                // rebuilt, while a stored "5" gives 5 and skips it. A non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                int ver = Strings.isNullOrEmpty(versionCode) ? 0 : Integer.parseInt(versionCode);

                if (ver < 5)
                {
                    SettingsController.getInstance().setStartFromFixtures(false);

                    DatabaseController.getInstance().execute(new Database.TxRunner()
                    {
                        @Override
                        public void run(Transaction transaction)
                        {
                            // The drop script text comes from the bundled resources and is the
                            // only update run in this transaction.
                            transaction.execUpdate(Resources.instance.getDropAll().getText());
                        }

                        @Override
                        public void onError()
                        {
                        }

                        @Override
                        public void onSuccess()
                        {
                            // Runs only after the drop transaction succeeds; onError is empty, so
                            // a failed drop leaves the kick-off screen showing.
                            DataController.getInstance().loadClubs(new AsyncCallback()
                            {
                                @Override
                                public void onSuccess()
                                {
                                    L.log("Tables dropped and rebuilt");
                                    // The version is recorded only after the clubs load, so a
                                    // failed load keeps the older version stored.
                                    SettingsController.getInstance().setDbVersion("5");
                                    SettingsController sc = SettingsController.getInstance();
                                    KickOffModule.this.getNativeObject().hideKickOff();
                                    if (sc.canStartFromFixtures())
                                    {
                                        KickOffModule.this.getNativeObject().setKickOffTime(sc.getClub());
                                    }
                                }

                                @Override
                                public void onFailure()
                                {
                                    // The team list offers a retry of the clubs.
                                    KickOffModule.this.getNativeObject().hideKickOff();
                                }
                            });
                        }
                    });
                }
                else
                {
                    SettingsController sc = SettingsController.getInstance();
                    KickOffModule.this.getNativeObject().hideKickOff();
                    if (sc.canStartFromFixtures())
                    {
                        KickOffModule.this.getNativeObject().setKickOffTime(sc.getClub());
                    }
                }
            }

            public void onSameVersion()
            {
                SettingsController sc = SettingsController.getInstance();
                KickOffModule.this.getNativeObject().hideKickOff();
                if (sc.canStartFromFixtures())
                {
                    KickOffModule.this.getNativeObject().setKickOffTime(sc.getClub());
                }
            }

            public void onFirstRun()
            {
                // Stored before the clubs load, so a later upgrade check reads 5 and skips the
                // rebuild even if this load fails.
                SettingsController.getInstance().setDbVersion("5");
                DataController.getInstance().loadClubs(new AsyncCallback()
                {
                    @Override
                    public void onSuccess()
                    {
                        KickOffModule.this.getNativeObject().showKickOff();
                    }

                    @Override
                    public void onFailure()
                    {
                        // Shown on failure as well as success, so the user can still pick a club
                        // from the kick-off screen.
                        KickOffModule.this.getNativeObject().showKickOff();
                    }
                });
            }
        });
    }
}
