/*
 * Holds version and upgradeDesc strings behind getters; nothing in the class assigns them, so both
 * stay null unless filled by other means.
 */
package com.gallatix.bank.entity.transcode.ejyhapkupgrade;

import java.io.Serializable;

public class InPacketapkUpgradeBody implements Serializable {
	private String version;
	private String upgradeDesc;

	public String getVersion() {
		return version;
	}

	public String getUpgradeDesc() {
		return upgradeDesc;
	}
}
