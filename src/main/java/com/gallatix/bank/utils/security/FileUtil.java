/*
 * Hashes a file in 8 KB chunks and formats bytes as lowercase hex; CipherUtil reuses toHex for its
 * random value.
 */
package com.gallatix.bank.utils.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {

	/**
	 * Lowercase hex SHA-256 of the file's bytes.
	 */
	public static String getChecksum(String path) throws IOException {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			// Wrapping the checked exception lets callers handle a single IOException.
			throw new IOException(e);
		}
		InputStream in = new FileInputStream(path);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				digest.update(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return toHex(digest.digest());
	}

	public static String toHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			// %02x formats a negative byte as its unsigned value, so (byte) 0xA0 gives "a0" and
			// every byte yields exactly two characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
