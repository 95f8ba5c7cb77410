/*
 * Each constant carries a fixed code string, which is read through getCode.
 */
package com.gallatix.bank.module.paycheckout.constant;

/**
 * Transaction types sent with payments.
 */
public enum TransTypeEnum {
	PayFast("04");

	private final String code;

	TransTypeEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
