/*
 * Resolved by inClass("userBankCardList"), it binds InPacketEntity to
 * InPacketuserBankCardListBody.
 */
package com.gallatix.bank.entity.transcode.ejyhuserbankcardlist;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketuserBankCardListEntity extends InPacketEntity<InPacketuserBankCardListBody> {
}
