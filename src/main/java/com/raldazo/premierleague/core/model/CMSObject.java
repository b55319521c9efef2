package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.google.common.collect.Lists;

import java.util.List;

abstract public class CMSObject {
	
	boolean deleted;
	private String tableName;
	final int id;
	
	public CMSObject(JSONObject json, String tableName) throws JSONException {
		this.tableName = tableName;
		id = json.getInt("id");
		deleted = json.optBoolean("deleted", false);
	}
	
	/**
	 * Persist the object in the database.
	 * On deletion, delete rows.
	 */
	public void persist(Transaction tx) {
		// A deleted object only removes its own row; subclasses remove their dependent rows.
		if (deleted)
			tx.execUpdate("DELETE FROM " + tableName + " WHERE id=?", new String[] { id + "" });
		
		else {
			// Insert-or-ignore makes sure the row exists so the UPDATE below always matches it,
			// and it leaves an existing row as it is.
			tx.execUpdate("INSERT OR IGNORE INTO " + tableName + " (id) VALUES (?)",
					new String[] { id + "" });
			
			UpdateParams updateParams = getUpdateParams();
			// The id goes last to fill the WHERE placeholder, e.g. values ["a","b"] with id 7 give
			// ["a","b","7"].
			String[] args = new String[updateParams.values.length + 1];
			System.arraycopy(updateParams.values, 0, args, 0, updateParams.values.length);
			args[updateParams.values.length] = id + "";
			
			tx.execUpdate("UPDATE " + tableName + " SET " + updateParams.setClause
					+ " WHERE id=?", args);
		}
	}
	
	/**
	 * Concrete model classes need to be able to generate a clause
	 * for updating the database and a corresponding list of values
	 */
	abstract UpdateParams getUpdateParams(); 
	
	public static String idToString(int id) {
		// -1 marks an absent id and maps to null.
		return id == -1 ? null : String.valueOf(id);
	}

	/**
	 * A container class for update parameters to persist CMSObjects to the database
	 */
	static class UpdateParams {
		
		private static final Object TAG = "UpdateParams";
		/**
		 * Comma-separated "key=?" assignments for use in a SQL UPDATE statement.
		 */
		String setClause;
		
		/**
		 * The values for the placeholders in setClause, in the same order.
		 */
		String[] values;
		
		public UpdateParams(String[] keys, String[] values) {
			this(keys, values, null);
		}
		
		/**
		 * When updateFlags is given it must be at least as long as keys, and only flagged pairs
		 * are kept, e.g. keys {"a","b"} with flags {true,false} give "a=?" and one value. At least
		 * one pair must remain, or removing the trailing comma throws.
		 */
		public UpdateParams(String[] keys, String[] values, boolean[] updateFlags) {
			if (keys.length != values.length)
				throw new RuntimeException("number of keys must be same as values");
			
			List<String> valueList = Lists.newArrayList();
			StringBuilder setClauseBuilder = new StringBuilder();
			for (int i = 0, len = keys.length; i < len; i++) {
				if (updateFlags == null || updateFlags[i]) {
					setClauseBuilder.append(keys[i] + "=?,");
					valueList.add(values[i]);
				}
			}
			this.values = valueList.toArray(new String[0]);
			setClauseBuilder.deleteCharAt(setClauseBuilder.length() - 1);
			this.setClause = setClauseBuilder.toString();
		}
	}
}
