/*
 * Immutable holder of one CipherUtil output, which is base64 or hex text depending on the call.
 */
package com.gallatix.bank.utils.cipher;

public class CipherResult {

	private final String cipherText;

	public CipherResult(String cipherText) {
		this.cipherText = cipherText;
	}

	public String getCipherText() {
		return cipherText;
	}
}
