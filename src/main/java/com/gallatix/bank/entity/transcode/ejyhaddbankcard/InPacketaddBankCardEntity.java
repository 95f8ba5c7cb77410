/*
 * InPacketEntity typed with InPacketaddBankCardBody, which gives getInPacketEntity a concrete
 * class to fill.
 */
package com.gallatix.bank.entity.transcode.ejyhaddbankcard;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketaddBankCardEntity extends InPacketEntity<InPacketaddBankCardBody> {
}
