/*
 * Read-only branchFlag and webUrl strings; branchFlag is text, not a boolean.
 */
package com.gallatix.bank.entity.transcode.ejyhisprovider;

import java.io.Serializable;

public class InPacketisProviderBody implements Serializable {
	private String branchFlag;
	private String webUrl;

	public String getBranchFlag() {
		return branchFlag;
	}

	public String getWebUrl() {
		return webUrl;
	}
}
