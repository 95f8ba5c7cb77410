/*
 * Key material lives in static fields, so the singleton and every other instance see the same
 * keys. encrypt and sign take their key as an argument, and setKeys only stores key and signKey
 * for callers to fetch. rsa alone reads stored state, the public key.
 */
package com.gallatix.bank.utils.cipher;

import android.util.Base64;

import com.gallatix.bank.utils.security.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request crypto with the keys the server hands out through getSecurity: AES data encryption,
 * HMAC-SHA256 signing and RSA with the server's public key (see utils.security.CipherUtil).
 */
public class CipherUtil {

	private static final CipherUtil INSTANCE = new CipherUtil();
	private static String key;
	private static String signKey;
	/**
	 * Null until setPublicKey parses a key, and null again after a failed parse.
	 */
	private static PublicKey publicKey;

	protected CipherUtil() {
	}

	public static CipherUtil getInstance() {
		return INSTANCE;
	}

	public static void setKeys(String key, String signKey) {
		CipherUtil.key = key;
		CipherUtil.signKey = signKey;
	}

	public static String getKey() {
		return key;
	}

	public static String getSignKey() {
		return signKey;
	}

	/**
	 * Stores the server's RSA public key, base64 of its X.509 encoding.
	 */
	public void setPublicKey(String base64) {
		try {
			publicKey = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP)));
		} catch (Exception e) {
			// A bad key replaces any earlier good one, so rsa then returns null.
			publicKey = null;
		}
	}

	/**
	 * cipherText = base64 of AES/ECB/PKCS5Padding of data, the AES key being the first 16 bytes
	 * of SHA-256(key).
	 */
	public CipherResult encrypt(String data, String key) {
		try {
			// SHA-256 gives 32 bytes; keeping the first 16 makes an AES-128 key.
			byte[] aesKey = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(bytes(key)), 16);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
			return new CipherResult(Base64.encodeToString(cipher.doFinal(bytes(data)), Base64.NO_WRAP));
		} catch (Exception e) {
			// Failures surface as an unchecked exception, unlike rsa, which returns null.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * cipherText = lowercase hex of HMAC-SHA256(key, data).
	 */
	public CipherResult sign(String data, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(bytes(key), "HmacSHA256"));
			return new CipherResult(FileUtil.toHex(mac.doFinal(bytes(data))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Base64 of RSA/ECB/PKCS1Padding of text with the stored public key; null without a key.
	 */
	protected String rsa(String text) {
		// Without a parsed key the method returns null at once and never touches the cipher.
		if (publicKey == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// PKCS#1 padding limits the input to the key length minus 11 bytes, for example 245
			// bytes with a 2048-bit key; longer text fails and yields null.
			return Base64.encodeToString(cipher.doFinal(bytes(text)), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] bytes(String s) {
		// String.valueOf turns null into the text "null", so null data or keys are processed as
		// those four characters instead of throwing.
		return String.valueOf(s).getBytes(StandardCharsets.UTF_8);
	}
}
