/*
 * Binds InPacketEntity to InPacketapplyLimitAmountInitBody, whose body holds the limit list.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketapplyLimitAmountInitEntity extends InPacketEntity<InPacketapplyLimitAmountInitBody> {
}
