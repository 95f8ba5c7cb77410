/*
 * Resolved by inClass("queryBonus"), it binds InPacketEntity to InPacketqueryBonusBody.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonus;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketqueryBonusEntity extends InPacketEntity<InPacketqueryBonusBody> {
}
