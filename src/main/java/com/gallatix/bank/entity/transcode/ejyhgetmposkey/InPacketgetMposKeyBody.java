/*
 * Holds one posKey string, read through a getter only.
 */
package com.gallatix.bank.entity.transcode.ejyhgetmposkey;

import java.io.Serializable;

public class InPacketgetMposKeyBody implements Serializable {
	private String posKey;

	public String getPosKey() {
		return posKey;
	}
}
