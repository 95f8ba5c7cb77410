/*
 * Wraps one reader type's model and device code, plus a public key, in a fixed XML string: XDL
 * with key "K" gives
 * <root><model>XDL</model><deviceType>6</deviceType><publicKey>K</publicKey></root>.
 */
package com.gallatix.bank.utils.mpos;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;

/**
 * The key request XML for the server: the reader's model, type and public key.
 */
public class MposKeyXmlBuilder {
	private final MposReaderType type;

	public MposKeyXmlBuilder(MposReaderType type) {
		this.type = type;
	}

	public String build(String publicKey) {
		return "<root><model>" + type.getModel() + "</model><deviceType>" + type.getDeviceType()
				+ "</deviceType><publicKey>" + publicKey + "</publicKey></root>";
	}
}
