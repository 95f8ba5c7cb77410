/*
 * Holds the security part of a request head; the no-argument form leaves both values empty, while
 * the CipherResult form fills only data with its cipher text.
 */
package com.gallatix.bank.entity.transcode.request;

import com.gallatix.bank.utils.cipher.CipherResult;

/**
 * The security part of a request head: cipher data and random.
 */
public class Requestsecurity {
	private String data;
	private String random;

	public Requestsecurity() {
	}

	/**
	 * random stays unset here and must come through setRandom.
	 */
	public Requestsecurity(CipherResult result) {
		this.data = result.getCipherText();
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	String getData() {
		return data;
	}

	String getRandom() {
		return random;
	}
}
