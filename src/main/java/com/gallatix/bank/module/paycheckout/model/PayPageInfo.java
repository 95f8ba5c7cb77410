/*
 * An immutable value passed as a Serializable Intent extra, so both fields reach the card-pay
 * screen. Any int is accepted as the pay type.
 */
package com.gallatix.bank.module.paycheckout.model;

import java.io.Serializable;

/**
 * What the card-pay screen is opened for: its title and the pay type (0, 1 balance query, 2 pay
 * a bill from the cashier, 3).
 */
public class PayPageInfo implements Serializable {
	private final String title;
	private final int payType;

	public PayPageInfo(String title, int payType) {
		this.title = title;
		this.payType = payType;
	}

	public String getTitle() {
		return title;
	}

	public int getPayType() {
		return payType;
	}
}
