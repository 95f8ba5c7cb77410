/*
 * Resolved by inClass("tempLimitApplySub"), it binds InPacketEntity to
 * InPackettempLimitApplySubBody.
 */
package com.gallatix.bank.entity.transcode.ejyhtemplimitapplysub;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPackettempLimitApplySubEntity extends InPacketEntity<InPackettempLimitApplySubBody> {
}
