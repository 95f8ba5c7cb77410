/*
 * Binds InPacketEntity to InPacketbonusRechargeSubBody as the typed body of this packet.
 */
package com.gallatix.bank.entity.transcode.ejyhbonusrechargesub;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketbonusRechargeSubEntity extends InPacketEntity<InPacketbonusRechargeSubBody> {
}
