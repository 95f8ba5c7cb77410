/*
 * Carries the three login cipher values; data is stored as the superclass's cipher text, so
 * getData and getCipherText return the same string.
 */
package com.gallatix.bank.utils.security;

/**
 * Login cipher result: the RSA-encrypted password, the RSA-encrypted loginId + random (also the
 * cipher text) and the random itself.
 */
public class CipherResult extends com.gallatix.bank.utils.cipher.CipherResult {

	private final String password;
	private final String random;

	/**
	 * Package-private, so only code in this package can build one.
	 */
	CipherResult(String password, String data, String random) {
		super(data);
		this.password = password;
		this.random = random;
	}

	public String getPassword() {
		return password;
	}

	public String getData() {
		return getCipherText();
	}

	public String getRandom() {
		return random;
	}
}
