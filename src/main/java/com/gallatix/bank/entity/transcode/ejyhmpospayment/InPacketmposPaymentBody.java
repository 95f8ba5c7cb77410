/*
 * Gson sets orderNo from the reply key of that name, and leaves it null when the key is missing.
 */
package com.gallatix.bank.entity.transcode.ejyhmpospayment;

import java.io.Serializable;

public class InPacketmposPaymentBody implements Serializable {
	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}
}
