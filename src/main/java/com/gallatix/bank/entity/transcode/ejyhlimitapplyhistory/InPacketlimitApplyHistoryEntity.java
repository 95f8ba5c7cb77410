/*
 * Binds InPacketEntity to InPacketlimitApplyHistoryBody, whose body is the apply history list.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketlimitApplyHistoryEntity extends InPacketEntity<InPacketlimitApplyHistoryBody> {
}
