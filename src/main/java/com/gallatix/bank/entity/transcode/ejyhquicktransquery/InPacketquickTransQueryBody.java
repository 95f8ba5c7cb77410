/*
 * Wraps receiveTransHtyList, the rows of the quickTransQuery reply. The list is null when the key
 * is absent.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

import java.io.Serializable;
import java.util.List;

public class InPacketquickTransQueryBody implements Serializable {
	private List<ReceiveTransHty> receiveTransHtyList;

	public List<ReceiveTransHty> getReceiveTransHtyList() {
		return receiveTransHtyList;
	}
}
