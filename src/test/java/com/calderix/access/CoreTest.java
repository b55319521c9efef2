/*
 * Drives the core's data layer through its asynchronous callbacks and checks the results in the
 * database and settings. It covers clubs loading from the test server in normal, holding and
 * upgrade modes, with the server down and with a non-JSON page. It also covers the map model
 * lookup, the version controller's answers, and transaction callback order and rollback. Each
 * helper records a callback's answer in a local holder and polls with waitFor until one arrives,
 * so assertions only run after the asynchronous work has answered.
 */
package com.calderix.access;

import com.raldazo.kirin.controllers.KirinVersionController;
import com.raldazo.kirin.dependencies.AsyncCallback;
import com.raldazo.kirin.dependencies.db.Database;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.premierleague.core.controllers.DatabaseController;
import com.raldazo.premierleague.core.controllers.MapJsonDataController;
import com.raldazo.premierleague.core.controllers.SettingsController;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The core on the framework: the clubs load, the server's states, versions and transactions. */
public class CoreTest extends TestSupport {

    private static String loadClubs() {
        // A one-element array lets the anonymous callback write the answer; null means no callback
        // has run yet, which is what waitFor polls on.
        final String[] outcome = {null};
        DataController.getInstance().loadClubs(new AsyncCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "loaded";
            }

            @Override
            public void onFailure() {
                outcome[0] = "failed";
            }
        });
        waitFor(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void loadClubsStoresTheServersClubsAndSkipsOneWithoutId() {
        assertEquals("loaded", loadClubs());

        // ORDER BY id makes the comparison independent of insert order; each inner list is one
        // row's id, name and abbreviation as text.
        assertEquals(Arrays.asList(Arrays.asList("1", "Arsenal", "ARS"), Arrays.asList("2", "Chelsea", "CHE"),
                        Arrays.asList("3", "Everton", "EVE"), Arrays.asList("4", "Liverpool", "LIV"),
                        Arrays.asList("5", "Harbour Town", "HBR")),
                query("SELECT id, name, abbreviation FROM Clubs ORDER BY id"));
        // Stadium 11 belongs to club 1, and its access fields are stored flattened into columns
        // with an access_ prefix.
        assertEquals(Arrays.asList("11", "1", "Holloway Park", "51.5549", "Step-free routes run from the station to every entrance."),
                query("SELECT id, clubId, name, lat, access_travelLeadText FROM Stadiums WHERE id=11").get(0));
        // Extra access info is stored as numbered name and value column pairs; this reads the
        // first pair.
        assertEquals(Arrays.asList("Hearing loop", "Loops at every ticket window."),
                query("SELECT access_xInfoN1, access_xInfoV1 FROM Stadiums WHERE id=11").get(0));
        assertEquals(5, query("SELECT id FROM Stadiums").size());
        // The query has no ORDER BY, so the expected order is the order the rows come back in.
        assertEquals(Arrays.asList(Arrays.asList("PHONE", "020 7946 0111"), Arrays.asList("WEB", "http://holloway-park.example/access"),
                        Arrays.asList("EMAIL", "stadium@holloway-park.example")),
                query("SELECT type, data FROM DLOContacts WHERE clubOrStadiumId=11 AND contactType='StadiumContact'"));
        // A normal clubs answer still goes through DataController's saveFeed override, and here it
        // records no holding page text and no upgrade flag.
        assertFalse(DataController.getInstance().hasHoldingHtml());
        assertFalse(SettingsController.getInstance().isUpgradeRequired());
    }

    @Test
    public void holdingAndUpgradeAnswersAreRecordedAndKeptWhenOffline() throws Exception {
        // In holding mode the load still reports success, because loadClubs calls onFailure only
        // for network or database failure updates. isReloadNeeded reads the HOLDING response code
        // of the kept feed, and no club rows are written.
        server.setMode("HOLDING");
        assertEquals("loaded", loadClubs());
        DataController data = DataController.getInstance();
        assertTrue(data.isReloadNeeded());
        assertTrue(data.getHoldingHtml().contains("Back soon"));
        assertTrue(query("SELECT id FROM Clubs").isEmpty());

        server.setMode("UPGRADEREQUIRED");
        assertEquals("loaded", loadClubs());
        // An upgrade answer sets the flag both on the kept feed and in settings, and
        // isReloadNeeded turns false because the response code is no longer HOLDING.
        assertTrue(data.clubDataManager.clubs.isUpgradeRequired());
        assertTrue(SettingsController.getInstance().isUpgradeRequired());
        assertFalse(data.isReloadNeeded());

        // With the server down the load fails, but clubDataManager.clubs still holds the previous
        // answer, so its upgrade flag stays true.
        serverDown();
        assertEquals("failed", loadClubs());
        assertTrue(data.clubDataManager.clubs.isUpgradeRequired());
        serverUp();
    }

    @Test
    public void aClubsAnswerThatDoesNotParseFailsAndSoDoesTheNextOfflineLoad() throws Exception {
        String url = server.url();
        serverDown();
        // Binds a second HTTP server on the port parsed after the last colon of the test server's
        // URL; for a URL ending in :8080 that is port 8080, which is free now that the test server
        // is down.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(url.substring(url.lastIndexOf(':') + 1))), 0);
        // Every path gets a 502 with an HTML page, so the clubs answer cannot be parsed as JSON.
        proxy.createContext("/", exchange -> {
            byte[] page = "<html><body>Bad gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        proxy.start();
        try {
            assertEquals("failed", loadClubs());
        } finally {
            proxy.stop(0);
        }
        // With nothing listening the next load fails too, and the clubs kept from earlier report
        // no upgrade required.
        assertEquals("failed", loadClubs());
        assertFalse(DataController.getInstance().clubDataManager.clubs.isUpgradeRequired());
    }

    private static List<String> mapModel(String stadiumId) {
        // Collects every answer, so the one-element lists in the assertions also show that only
        // one callback arrived before waitFor returned.
        List<String> outcome = new ArrayList<>();
        MapJsonDataController.getInstance().getJson(stadiumId, MapJsonDataController.RequestType.UseNetwork,
                new AsyncCallback.AsyncCallback2<String, String>() {
                    @Override
                    public void onSuccess(String json, String urlPrefix) {
                        outcome.add(urlPrefix);
                    }

                    @Override
                    public void onFailure() {
                        outcome.add("failed");
                    }
                });
        waitFor(() -> !outcome.isEmpty());
        return outcome;
    }

    @Test
    public void theMapModelFailsForAStadiumWithoutClubAndForAMapTheServerLacks() {
        assertEquals("loaded", loadClubs());
        // After the clubs load, both stadium ids end in onFailure, so no URL prefix is recorded.
        assertEquals(Arrays.asList("failed"), mapModel("99"));
        assertEquals(Arrays.asList("failed"), mapModel("13"));
    }

    @Test
    public void versionControllerTellsFirstRunUpgradeAndSameVersion() {
        final List<String> outcomes = new ArrayList<>();
        KirinVersionController.KirinVersionDelegate delegate = new KirinVersionController.KirinVersionDelegate() {
            @Override
            public void onFirstRun() {
                outcomes.add("first");
            }

            @Override
            public void onUpgrade() {
                outcomes.add("upgraded");
            }

            @Override
            public void onSameVersion() {
                outcomes.add("same");
            }
        };
        // Each check uses a new controller, so the version seen must be kept outside the instance:
        // 1.0 first gives a first run, 1.0 again the same version, and 1.1 an upgrade.
        new KirinVersionController().checkVersion("1.0", delegate);
        new KirinVersionController().checkVersion("1.0", delegate);
        new KirinVersionController().checkVersion("1.1", delegate);
        assertEquals(Arrays.asList("first", "same", "upgraded"), outcomes);
    }

    @Test
    public void transactionCallbacksComeInOrderAndAFailureRollsBack() {
        final List<String> events = new ArrayList<>();
        DatabaseController.getInstance().execute(new Database.TxRunner() {
            @Override
            public void run(Transaction tx) {
                // The null argument binds SQL NULL; the JSON callback shows it as JSON null and
                // the final query reads it back as null.
                tx.execUpdate("INSERT INTO FeedTimestamps (name, time) VALUES (?, ?)", new String[] {"one", null});
                tx.execQueryWithJSONCB("SELECT name, time FROM FeedTimestamps", null, rows -> events.add("json " + rows));
                // getString finds the column by name in the row's column array.
                tx.execQueryWithRowsCB("SELECT name FROM FeedTimestamps", rows -> events.add("rows " + rows.rows.get(0).getString("name")));
                // Only the callback's arrival is recorded, not the token's value.
                tx.execQueryWithTokenCB("SELECT name AS _id FROM FeedTimestamps", null, token -> events.add("token"));
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onError() {
                events.add("error");
            }
        });
        // Queued straight after the first without waiting; the expected list shows all of the
        // first transaction's callbacks and its onSuccess come before this one's onError.
        DatabaseController.getInstance().execute(new Database.TxRunner() {
            @Override
            public void run(Transaction tx) {
                tx.execUpdate("INSERT INTO FeedTimestamps (name, time) VALUES ('two', 2)");
                // This statement fails, so the earlier insert of 'two' is rolled back and onError
                // runs instead of onSuccess, as the last assertion checks.
                tx.execUpdate("INSERT INTO NoSuchTable VALUES (1)");
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onError() {
                events.add("error");
            }
        });
        // The five events are the first transaction's three query callbacks and its onSuccess,
        // then the second transaction's onError.
        waitFor(() -> events.size() == 5);
        assertEquals(Arrays.asList("json [{\"name\":\"one\",\"time\":null}]", "rows one", "token", "success", "error"), events);
        assertNull(query("SELECT time FROM FeedTimestamps WHERE name='one'").get(0).get(0));
        assertTrue(query("SELECT name FROM FeedTimestamps WHERE name='two'").isEmpty());
    }
}
