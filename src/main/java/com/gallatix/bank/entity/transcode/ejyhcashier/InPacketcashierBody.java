/*
 * Read-only cashier body holding a payment amount, payee and payer strings, a bill number, a list
 * of DeviceInfo entries and a list of TransRateList entries.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;
import java.util.List;

public class InPacketcashierBody implements Serializable {
	private String payAmount;
	private String payee;
	private String payer;
	private String payeeMarker;
	/**
	 * Neither list has an initializer, so both getters return null rather than an empty list when
	 * nothing was filled.
	 */
	private List<DeviceInfo> deviceInfo;
	private List<TransRateList> transRateList;
	private String billNo;

	public String getPayAmount() {
		return payAmount;
	}

	public String getPayee() {
		return payee;
	}

	public String getPayer() {
		return payer;
	}

	public String getPayeeMarker() {
		return payeeMarker;
	}

	public List<DeviceInfo> getDeviceInfo() {
		return deviceInfo;
	}

	public List<TransRateList> getTransRateList() {
		return transRateList;
	}

	public String getBillNo() {
		return billNo;
	}
}
