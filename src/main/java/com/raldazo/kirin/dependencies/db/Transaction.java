package com.raldazo.kirin.dependencies.db;

import com.raldazo.kirin.dependencies.json.JSONArray;

import java.util.Arrays;
import java.util.List;

/**
 * Statements and queries of one transaction, run in the order they are given. Arguments bind to
 * the ? placeholders in order; a null argument binds SQL NULL.
 */
public interface Transaction {

    /** Runs the statement text, which may hold several statements separated by ";". */
    void execUpdate(String sql);

    void execUpdate(String sql, String[] args);

    void execQueryWithRowsCB(String sql, TxRowsCB callback);

    void execQueryWithRowsCB(String sql, String[] args, TxRowsCB callback);

    /** Hands on one JSON object per row, keyed by column name. */
    void execQueryWithJSONCB(String sql, String[] args, TxJSONCB callback);

    /** Keeps the result in the dropbox and hands on its token. */
    void execQueryWithTokenCB(String sql, String[] args, TxTokenCB callback);

    interface TxRowsCB {
        void onSuccess(RowSet rowSet);
    }

    interface TxJSONCB {
        void onSuccess(JSONArray rows);
    }

    interface TxTokenCB {
        void onSuccess(String token);
    }

    /** The rows of a query, in result order. */
    class RowSet {
        public final List<Row> rows;

        public RowSet(List<Row> rows) {
            this.rows = rows;
        }

        public static class Row {
            /** The column values in SELECT order as text; null for SQL NULL. */
            public final List<String> values;
            private final String[] columns;

            public Row(String[] columns, List<String> values) {
                this.columns = columns;
                this.values = values;
            }

            /** The value of the named column, or null when there is no such column. */
            public String getString(String column) {
                int index = Arrays.asList(columns).indexOf(column);
                return index < 0 ? null : values.get(index);
            }
        }
    }
}
