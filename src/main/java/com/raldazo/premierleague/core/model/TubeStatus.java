package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.xml.parser.Node;
import com.raldazo.kirin.dependencies.xml.parser.NodeList;

/**
 * Status of one line. It is stored keyed by name together with `kind`, which is written to the
 * `isWeekend` column.
 */
public class TubeStatus {
	private final String lineName;
	private final String status;
	private final String statusDescription;
	private int kind;
	

    /**
     * Kinds 0 and 1 read two different XML layouts. Any other kind stores empty strings.
     */
    public TubeStatus(Node ts, int kind) {
    		this.kind = kind;
    		switch (kind) {
    		case 0:
                statusDescription = ts.getAttributes().getNamedItem("StatusDetails").getNodeValue();
                NodeList childNodes = ts.getChildNodes();
                String name = "";
                String status = "";
                final int n = childNodes.getLength();
                // A missing child leaves its value as "". A repeated child overwrites the earlier
                // one.
                for (int i = 0; i < n; i++) {
                        Node item = childNodes.item(i);
    				    if (item.getNodeName().equals("Line")) {
    				    	// For example, "A and B" is stored as "A & B".
    				    	name = item.getAttributes().getNamedItem("Name").getNodeValue().replace(" and ", " & ");
    				    } else if (item.getNodeName().equals("Status")) {
    				    	status = item.getAttributes().getNamedItem("Description").getNodeValue();                            
    				    } 
                }
                lineName = name;
                this.status = status;
                break;
    		// The status comes from Status/Text, and the description from Status/Message/Text.
    		case 1:
                NodeList childNodes2 = ts.getChildNodes();
                final int n2 = childNodes2.getLength();
                String message = "";
                String status2 = "";
                String name2 = "";
                for (int i = 0; i < n2; i++) {
                    Node item = childNodes2.item(i);
				    if (item.getNodeName().equals("Name")) {
				    	name2 = item.getChildNodes().item(0).getNodeValue();
				    } else if (item.getNodeName().equals("Status")) {
				    	NodeList childNodes3 = item.getChildNodes();
	                    final int n3 = childNodes3.getLength();
	                    for (int j = 0; j < n3; j++) {
	                        Node item2 = childNodes3.item(j);
	    				    if (item2.getNodeName().equals("Text")) {
	    				    	status2 = item2.getChildNodes().item(0).getNodeValue();                           
	    				    } else if (item2.getNodeName().equals("Message")) {
	    				    	NodeList childNodes4 = item2.getChildNodes();
	                            final int n4 = childNodes4.getLength();
	                            for (int k = 0; k < n4; k++) {
	                                Node item3 = childNodes4.item(k);
	            				    if (item3.getNodeName().equals("Text")) {
	            				    	message = item3.getChildNodes().item(0).getNodeValue();                           
	            				    }
	                            }
	    				    }
	                    }
				    }
                }
                statusDescription = message;
                lineName = name2;
                this.status = status2;
                break;
    		default:
    			statusDescription = "";
    			lineName = "";
    			this.status = "";
                break;
    		}
    }
    
	public final void save(Transaction t) {
		// Insert-if-absent first, so the following UPDATE always finds a row. This works whether
		// or not the line was stored before. Reversing the two steps would skip new lines.
		String cmd = "INSERT OR IGNORE INTO TubeStatuses (name, isWeekend) VALUES (?, ?)";
		t.execUpdate(cmd, new String[] { this.lineName, ""+kind });
		cmd = "UPDATE TubeStatuses SET status=?, statusDescription=? WHERE name=? AND isWeekend=?";
		t.execUpdate(cmd, new String[] { this.status, ""+this.statusDescription, this.lineName, ""+kind });
    }
}
