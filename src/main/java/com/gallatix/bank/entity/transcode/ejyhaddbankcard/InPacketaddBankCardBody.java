/*
 * Body type of InPacketaddBankCardEntity, holding cardSeq behind a getter.
 */
package com.gallatix.bank.entity.transcode.ejyhaddbankcard;

import java.io.Serializable;

public class InPacketaddBankCardBody implements Serializable {
	private String cardSeq;

	public String getCardSeq() {
		return cardSeq;
	}
}
