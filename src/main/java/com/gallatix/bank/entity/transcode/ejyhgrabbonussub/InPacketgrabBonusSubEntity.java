/*
 * Binds InPacketEntity to InPacketgrabBonusSubBody, the amount and sender body.
 */
package com.gallatix.bank.entity.transcode.ejyhgrabbonussub;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketgrabBonusSubEntity extends InPacketEntity<InPacketgrabBonusSubBody> {
}
