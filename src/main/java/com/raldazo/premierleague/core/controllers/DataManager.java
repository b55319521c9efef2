/*
 * Base class for feed managers that answer a request from the local database and refresh that data
 * from the network. loadRequest runs the request's queries first, then fetches when the database
 * fails, a refresh is forced or the data is older than maxAgeMinutes. dispatchRequest allows one
 * fetch at a time and queues the rest. The subclass's requestData supplies an HttpRequest to send
 * and later the parsed feed. runTransaction persists that feed before the request's queries run
 * again.
 */
package com.raldazo.premierleague.core.controllers;

import com.raldazo.kirin.dependencies.AsyncCallback;
import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.HttpVerb;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.NetworkResponse;
import com.raldazo.kirin.dependencies.db.Database.TxRunner;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.db.Transaction.RowSet;
import com.raldazo.kirin.dependencies.db.Transaction.TxRowsCB;
import com.raldazo.kirin.dependencies.db.Transaction.TxTokenCB;
import com.raldazo.premierleague.core.model.feeds.IDataFeed;
import com.raldazo.premierleague.core.utils.L;
import com.raldazo.premierleague.core.utils.SDs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data is the feed the subclass produces and persists; a DataWebRequest payload is cast to
 * RequestParamaters before being handed to requestData.
 */
public abstract class DataManager<Data extends IDataFeed, RequestParamaters> {
    /**
     * Epoch milliseconds compared with now minus maxAgeMinutes in loadRequest; at 0 every age
     * check counts as stale.
     */
    long lastUpdated = 0L;
    boolean stale = true;
    /**
     * True while a fetch is in flight; dispatchRequest calls made meanwhile are queued in
     * pendingRequests.
     */
    boolean loading = false;

    private DatabaseController databaseController;
    NetworkDelegate networkDelegate;

    int maxAgeMinutes;
    private final String name;


    DataWebRequest currentRequest;
    /**
     * First in, first out: the head is dispatched when the current fetch ends in success, database
     * failure or network failure.
     */
    List<DataWebRequest> pendingRequests;


    public DataManager(int ageMinutes, String name) {
        databaseController = DatabaseController.getInstance();
        networkDelegate = SDs.getNetworkDelegate();
        pendingRequests = new ArrayList<DataWebRequest>();
        this.maxAgeMinutes = ageMinutes;
        this.name = name;
    }

    /**
     * With lastUpdated at 0, the next loadRequest goes to the network after its database pass.
     */
    public void reset() {
        lastUpdated = 0;
        currentRequest = null;
        stale = true;
    }

    //Default load
    public final void load(final DataWebRequest request) {
        loadRequest(request, false);
    }

    // Serves the request from the database first; goes to the network when the database fails,
    // when a refresh is forced or when the data is older than maxAgeMinutes
    public final void loadRequest(final DataWebRequest request, final boolean refresh) {

        // The wrapper shares the caller's callbacks, so query results reach them directly, while
        // its updates and completion are routed to the original request.
        DataRequest dataRequest = new DataWebRequest(request.payload, request.callbacks) {

            @Override
            boolean isCancelled() {
                return request.cancelled;
            }

            @Override
            public void onUpdate(Update update) {
                // A failed database read turns into a network fetch instead of being reported;
                // other updates go through report, which drops them once the request is cancelled.
                switch (update) {
                    case DATABASE_FAIL:
                        dispatchRequest(request);
                        break;
                    default:
                        request.report(update);
                        break;
                }
            }

            @Override
            public void onComplete() {
                request.onComplete();
                // NOT_LOADING is reported only after the caller's onComplete has run.
                onUpdate(Update.NOT_LOADING);
                Date oldestValidDate = new Date();
                // setMinutes accepts negative values and borrows from the hour: at 10:15 with
                // maxAgeMinutes 30 it becomes 9:45, and data updated before then is refetched.
                oldestValidDate.setMinutes(oldestValidDate.getMinutes() - maxAgeMinutes);
                if (refresh || lastUpdated < oldestValidDate.getTime()) {
                    dispatchRequest(request);
                }

            }
        };
        // The database pass always comes first, so data already stored is delivered before any
        // fetch starts.
        runDatabaseRequest(dataRequest);

    }

    public final void dispatchRequest(final DataWebRequest request) {
        // LOADING is reported even when the request is only queued.
        request.report(Update.LOADING);
        if (loading) {
            pendingRequests.add(request);
            return;
        }
        loading = true;

        // The first callback gets the web request to send; the second gets the parsed feed or a
        // network failure.
        requestData(new AsyncCallback1<WebRequest>() {

            public void onSuccess(WebRequest payload) {
                if (payload instanceof HttpRequest) {
                    HttpRequest httpRequest = (HttpRequest) payload;
                    // Only HttpRequest is sent, through the network delegate with its own response
                    // callback; any other WebRequest type throws.
                    networkDelegate.request(httpRequest.verb, httpRequest.url, httpRequest.callback);
                } else {
                    throw new RuntimeException("WEBREQUEST TYPE NOT SUPPORTED");
                }
            }

            public void onFailure() {
            }
        }, new AsyncCallback1<Data>() {

            public void onSuccess(final Data payload) {
                // Cleared before the transaction, so a dispatchRequest made while it runs starts a
                // new fetch instead of queueing.
                loading = false;

                runTransaction(payload, new AsyncCallback() {

                    public void onSuccess() {
                        // Reruns the original request rather than the loadRequest wrapper, so a
                        // database failure here reaches request.onUpdate instead of starting
                        // another fetch.
                        runDatabaseRequest(request);
                        if (pendingRequests.size() > 0) {
                            dispatchRequest(pendingRequests.remove(0));
                        }
                    }

                    public void onFailure() {
                        // Called directly rather than through report, so it reaches the request
                        // even when it is cancelled.
                        request.onUpdate(Update.DATABASE_FAIL);
                        if (pendingRequests.size() > 0) {
                            dispatchRequest(pendingRequests.remove(0));
                        }

                    }

                });
            }

            public void onFailure() {
                loading = false;
                request.report(Update.NETWORK_FAIL);
                if (pendingRequests.size() > 0) {
                    dispatchRequest(pendingRequests.remove(0));
                }
            }
        }, (RequestParamaters) request.payload);
    }


    /**
     * Runs every callback's query in one transaction and holds each result until that transaction
     * succeeds. Then, unless the request is cancelled, it delivers the results in array order and
     * calls onComplete.
     */
    public static void runDatabaseRequest(DataRequest dataRequest) {
        final DataRequest req = dataRequest;

        DatabaseController.getInstance().execute(new TxRunner() {

            public void run(Transaction tx) {
                for (final DataCallback dataCb : req.callbacks) {

                    String query = dataCb.query;
                    String[] params = dataCb.params;
                    // Only TokenCallback and RowSetCallback are queried; any other DataCallback
                    // runs no query here.
                    if (dataCb instanceof TokenCallback) {
                        tx.execQueryWithTokenCB(query, params, new TxTokenCB() {
                            public void onSuccess(String result) {
                                dataCb.setResult(result);
                            }
                        });
                    } else if (dataCb instanceof RowSetCallback) {
                        tx.execQueryWithRowsCB(query, params, new TxRowsCB() {
                            public void onSuccess(RowSet result) {
                                dataCb.setResult(result);
                            }
                        });
                    }
                }
            }


            public void onError() {
                // The loadRequest wrapper turns this into a network fetch.
                req.onUpdate(Update.DATABASE_FAIL);
            }

            public void onSuccess() {
                // When cancelled, the results stay stored in the callbacks and onComplete is not
                // called.
                if (!req.isCancelled()) {
                    for (DataCallback cb : req.callbacks) {
                        cb.deliver();
                    }
                    req.onComplete();
                }

            }

        });

    }


    /**
     * dispatchRequest sends whatever reaches cb and persists whatever reaches dataCallback, while
     * dataCallback.onFailure reports NETWORK_FAIL and frees the queue.
     */
    protected abstract void requestData(AsyncCallback1<WebRequest> cb, AsyncCallback1<Data> dataCallback, RequestParamaters paramaters);

    /**
     * The feed and saveFeed share one transaction. Success calls asyncCallback.onSuccess(), and
     * failure or a database that cannot open calls asyncCallback.onFailure().
     */
    protected final void runTransaction(final Data feed, final AsyncCallback asyncCallback) {
        databaseController.execute(new TxRunner() {

            public void run(Transaction tx) {
                feed.persist(tx);
                saveFeed(feed, tx);
            }

            public void onError() {
                asyncCallback.onFailure();
            }

            public void onSuccess() {
                asyncCallback.onSuccess();
            }

        });
    }

    /**
     * Subclass hook that runs inside the same transaction, after feed.persist(tx); by default it does
     * nothing.
     */
    protected void saveFeed(Data data, Transaction tx){};

    public static enum Update {
        LOADING,
        NOT_LOADING,
        DATABASE_FAIL,
        NETWORK_FAIL,
        DATA_FAIL
    }


    public static class DataRequest {

        /**
         * While set, report drops updates and runDatabaseRequest withholds results and completion.
         */
        boolean cancelled;
        public DataCallback[] callbacks;

        public DataRequest(DataCallback... callbacks) {
            this.cancelled = false;
            this.callbacks = callbacks;
        }

        /**
         * Whether results are dropped; a wrapper answers for the request that it wraps.
         */
        boolean isCancelled() {
            return cancelled;
        }

        /**
         * Drops updates once cancelled; code that must always reach onUpdate calls it directly.
         */
        protected final void report(Update update) {
            if (!cancelled) {
                onUpdate(update);
            }
        }

        public void onUpdate(Update update) {

        }

        public void onComplete() {

        }

    }


    /**
     * Inner class, so each instance needs an enclosing manager, as in manager.new
     * DataWebRequest(...).
     */
    public class DataWebRequest extends DataRequest {
        public Object payload;

        public DataWebRequest(DataCallback... callbacks) {
            super(callbacks);
            // This constructor leaves payload null, so requestData receives null parameters.
            L.log("callbacks === " + callbacks.length);
        }

        public DataWebRequest(Object args, DataCallback... callbacks) {
            super(callbacks);
            this.payload = args;
        }


    }

    public static abstract class DataCallback<T> {

        /**
         * Holds a query result from setResult until deliver passes it to onResult.
         */
        private T result;
        public String query;
        public String[] params;

        public DataCallback() {
        }

        public DataCallback(String query, String... params) {
            this.query = query;
            this.params = params;
        }

        public final void setResult(T result) {
            this.result = result;
        }

        public final void deliver() {
            onResult(this.result);
            // Clearing means a second deliver without a new setResult passes null.
            this.result = null;
        }

        public abstract void onResult(T result);
    }

    /**
     * Passes the query's single string result on through onToken.
     */
    public static abstract class TokenCallback extends DataCallback<String> {

        public TokenCallback() {

        }

        public TokenCallback(String query, String... params) {
            super(query, params);
        }

        public abstract void onToken(String token);

        public void onResult(String result) {
            onToken(result);
        }

    }

    /**
     * Receives the whole RowSet, so subclasses implement onResult themselves.
     */
    public static abstract class RowSetCallback extends DataCallback<RowSet> {
        public RowSetCallback() {

        }

        public RowSetCallback(String query, String... params) {
            super(query, params);
        }

    }


    public abstract class WebRequest {


    }

    /**
     * dispatchRequest passes verb, url and callback unchanged to networkDelegate.request.
     */
    public class HttpRequest extends WebRequest {

        public HttpVerb verb;
        public String url;
        public NetworkResponse callback;

        public HttpRequest(HttpVerb verb, String url, NetworkResponse callback) {
            SDs.getLogDelegate().log("URL :: " + url);
            this.verb = verb;
            this.url = url;
            this.callback = callback;
        }
    }


}
