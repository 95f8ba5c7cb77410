/*
 * Binds InPacketEntity to InPacketapplyLimitAmountBody as the typed body of this packet.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamount;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketapplyLimitAmountEntity extends InPacketEntity<InPacketapplyLimitAmountBody> {
}
