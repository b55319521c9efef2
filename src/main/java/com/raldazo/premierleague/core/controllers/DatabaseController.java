/*
 * Single shared entry point for database work: each call to execute opens the app database and
 * hands the TxRunner to it as one transaction. Open failures come back through the same runner.
 */
package com.raldazo.premierleague.core.controllers;

import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.db.Database;
import com.raldazo.kirin.dependencies.db.Database.TxRunner;
import com.raldazo.kirin.dependencies.db.DatabaseDelegate.DatabaseOpenedCallback;
import com.google.common.collect.Lists;

import java.util.List;

public class DatabaseController {

	static DatabaseController instance;

	List<TxRunner> runners;
	StaticDependencies.LogDelegate logDelegate = StaticDependencies.getInstance().getLogDelegate();
	
	private DatabaseController (){
		runners = Lists.newArrayList();
		
		
	}
	/**
	 * The first call creates the instance and every later call returns that same object.
	 */
	public static DatabaseController getInstance(){
		if(instance == null){
			instance = new DatabaseController();
		}
		
		return instance;
	}
	
	/**
	 * Opens Wembley.db on every call. If opening fails, runner.onError() is called, so callers see it
	 * like a failed transaction.
	 */
	public final void execute(final TxRunner runner){
	
		StaticDependencies.getInstance().getDatabaseDelegate().open("Wembley.db", new DatabaseOpenedCallback() {
			
			public void onSuccess(Database database) {
				database.transaction(runner);
				
			}

			public void onFailure() {
				runner.onError();
				
			}
		});
	}
}
