/*
 * Three values read from the providerInit reply body. profitTotal stays a String, so sums or
 * formatting need the caller to parse it.
 */
package com.gallatix.bank.entity.transcode.ejyhproviderinit;

import java.io.Serializable;

public class InPacketproviderInitBody implements Serializable {
	private String providerNo;
	private String providerName;
	private String profitTotal;

	public String getProviderNo() {
		return providerNo;
	}

	public String getProviderName() {
		return providerName;
	}

	public String getProfitTotal() {
		return profitTotal;
	}
}
