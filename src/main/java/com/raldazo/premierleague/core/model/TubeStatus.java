/*
 * Reads one line's status from either of two XML layouts, chosen by kind, and upserts it into
 * TubeStatuses. Kind 0 takes the description from a StatusDetails attribute and takes the name and
 * status from attributes of the Line and Status children. Kind 1 takes all three from the text of
 * nested elements, and any other kind yields empty strings. save inserts the row for the name and
 * kind if it is absent and then updates it, so repeated saves refresh one row.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.xml.parser.Node;
import com.raldazo.kirin.dependencies.xml.parser.NodeList;

public class TubeStatus {
	private final String lineName;
	private final String status;
	private final String statusDescription;
	private int kind;
	

    public TubeStatus(Node ts, int kind) {
    		this.kind = kind;
    		// Because the three fields are final, each branch must assign every one of them
    		// exactly once.
    		switch (kind) {
    		case 0:
                statusDescription = ts.getAttributes().getNamedItem("StatusDetails").getNodeValue();
                NodeList childNodes = ts.getChildNodes();
                String name = "";
                String status = "";
                final int n = childNodes.getLength();
                for (int i = 0; i < n; i++) {
                        Node item = childNodes.item(i);
    				    if (item.getNodeName().equals("Line")) {
    				    	// Names are normalised so "A and B" is stored as "A & B"; when several
    				    	// Line children appear, the last one wins.
    				    	name = item.getAttributes().getNamedItem("Name").getNodeValue().replace(" and ", " & ");
    				    } else if (item.getNodeName().equals("Status")) {
    				    	status = item.getAttributes().getNamedItem("Description").getNodeValue();                            
    				    } 
                }
                lineName = name;
                this.status = status;
                break;
    		case 1:
                NodeList lineNodes = ts.getChildNodes();
                final int lineNodeCount = lineNodes.getLength();
                String message = "";
                String statusText = "";
                String lineNameText = "";
                for (int i = 0; i < lineNodeCount; i++) {
                    Node item = lineNodes.item(i);
				    if (item.getNodeName().equals("Name")) {
				    	// The text is the value of the element's first child node.
				    	lineNameText = item.getChildNodes().item(0).getNodeValue();
				    } else if (item.getNodeName().equals("Status")) {
				    	NodeList statusNodes = item.getChildNodes();
	                    final int statusNodeCount = statusNodes.getLength();
	                    for (int j = 0; j < statusNodeCount; j++) {
	                        Node statusNode = statusNodes.item(j);
	    				    if (statusNode.getNodeName().equals("Text")) {
	    				    	statusText = statusNode.getChildNodes().item(0).getNodeValue();                           
	    				    } else if (statusNode.getNodeName().equals("Message")) {
	    				    	NodeList messageNodes = statusNode.getChildNodes();
	                            final int messageNodeCount = messageNodes.getLength();
	                            for (int k = 0; k < messageNodeCount; k++) {
	                                Node messageNode = messageNodes.item(k);
	            				    if (messageNode.getNodeName().equals("Text")) {
	            				    	message = messageNode.getChildNodes().item(0).getNodeValue();                           
	            				    }
	                            }
	    				    }
	                    }
				    }
                }
                statusDescription = message;
                lineName = lineNameText;
                this.status = statusText;
                break;
    		default:
    			statusDescription = "";
    			lineName = "";
    			this.status = "";
                break;
    		}
    }
    
	public final void save(Transaction t) {
		// kind goes into the isWeekend column; the insert is ignored when the row already exists,
		// and the update that follows sets the status fields in both cases.
		String cmd = "INSERT OR IGNORE INTO TubeStatuses (name, isWeekend) VALUES (?, ?)";
		t.execUpdate(cmd, new String[] { this.lineName, ""+kind });
		cmd = "UPDATE TubeStatuses SET status=?, statusDescription=? WHERE name=? AND isWeekend=?";
		t.execUpdate(cmd, new String[] { this.status, ""+this.statusDescription, this.lineName, ""+kind });
    }
}
