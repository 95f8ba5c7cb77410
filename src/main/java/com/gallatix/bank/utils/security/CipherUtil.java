/*
 * Keeps one shared instance and builds a login CipherResult from a fresh random value and two
 * calls to the inherited rsa.
 */
package com.gallatix.bank.utils.security;

import java.security.SecureRandom;

/**
 * utils.cipher.CipherUtil under its login name: encrypt takes the login ID and password.
 */
public class CipherUtil extends com.gallatix.bank.utils.cipher.CipherUtil {

	private static final CipherUtil INSTANCE = new CipherUtil();

	public static CipherUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * random = 16 random hex chars; password = RSA(pwd); data = RSA(loginId + random). Null when
	 * no public key is set.
	 */
	@Override
	public CipherResult encrypt(String loginId, String pwd) {
		byte[] bytes = new byte[8];
		new SecureRandom().nextBytes(bytes);
		// Eight random bytes become 16 lowercase hex characters through FileUtil.toHex.
		String random = FileUtil.toHex(bytes);
		String password = rsa(pwd);
		String data = rsa(loginId + random);
		// If either rsa call returns null, the whole result is null, so callers must check it
		// before use.
		return password == null || data == null ? null : new CipherResult(password, data, random);
	}
}
