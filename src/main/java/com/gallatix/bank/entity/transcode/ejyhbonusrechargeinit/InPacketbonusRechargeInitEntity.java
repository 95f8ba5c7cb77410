/*
 * Binds InPacketEntity to InPacketbonusRechargeInitBody, the acctAmount and bonusBalance body.
 */
package com.gallatix.bank.entity.transcode.ejyhbonusrechargeinit;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketbonusRechargeInitEntity extends InPacketEntity<InPacketbonusRechargeInitBody> {
}
