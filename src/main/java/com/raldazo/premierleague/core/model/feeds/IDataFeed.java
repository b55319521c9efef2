/*
 * Common contract for parsed feeds that write their contents within a given database transaction.
 */
package com.raldazo.premierleague.core.model.feeds;

import com.raldazo.kirin.dependencies.db.Transaction;

public interface IDataFeed {
    public void persist(Transaction txn);
}
