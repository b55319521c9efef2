/*
 * Turns a tube status XML document into TubeStatus records, and persist saves them and stamps the
 * feed's refresh time. kind selects both the element that is parsed, LineStatus for 0 and Line for
 * 1, and the FeedTimestamps row name that is written.
 */
package com.raldazo.premierleague.core.model.feeds;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.xml.parser.Document;
import com.raldazo.kirin.dependencies.xml.parser.NodeList;
import com.raldazo.premierleague.core.model.TubeStatus;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

public class TubeStatuses implements IDataFeed {

	List<TubeStatus> statuses = Lists.newArrayList();

	private int kind;
	private int timestamp;
	
	public TubeStatuses(Document doc, int kind) {
		this.kind = kind;
		// Records seconds since the epoch at parse time, not at persist time.
		timestamp = (int) (new Date().getTime() / 1000);
		switch (kind) {
		case 0: // current line statuses
			NodeList weeknodes = doc.getElementsByTagName("LineStatus");
			int len1 = weeknodes.getLength();
			for (int i=0; i<len1; i++) {
				TubeStatus status = new TubeStatus(weeknodes.item(i), kind);
				statuses.add(status);
			}
			break;
		case 1: // weekend line statuses
			NodeList weekendnodes = doc.getElementsByTagName("Line");
			int len2 = weekendnodes.getLength();
			for (int i=0; i<len2; i++) {
				TubeStatus status = new TubeStatus(weekendnodes.item(i), kind);
				statuses.add(status);
			}
			break;
		}
	}

	@Override
	public void persist(Transaction txn) {
		for (TubeStatus status : statuses) {
			status.save(txn);
		}
		
		String feedName = null;
		switch (kind) {
		case 0:
			feedName = "TubeStatuses";
			break;
		case 1:
			feedName = "TubeWeekendStatuses";
			break;
		}

		// The insert-if-missing followed by an update works as an upsert: on the first run the row
		// is created before its time is set, and on later runs the time is overwritten.
		txn.execUpdate("INSERT OR IGNORE INTO FeedTimestamps (name) VALUES (?)", new String[] { feedName });
		txn.execUpdate("UPDATE FeedTimestamps SET time=? WHERE name=?", new String[] { "" + timestamp, feedName });
	}

	
}
