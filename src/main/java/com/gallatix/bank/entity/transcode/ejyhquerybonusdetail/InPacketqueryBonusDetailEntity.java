/*
 * Resolved by inClass("queryBonusDetail"), it binds InPacketEntity to
 * InPacketqueryBonusDetailBody.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonusdetail;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketqueryBonusDetailEntity extends InPacketEntity<InPacketqueryBonusDetailBody> {
}
