/*
 * Binds InPacketEntity to InPacketcardBalanceBody, whose body is a single balance.
 */
package com.gallatix.bank.entity.transcode.ejyhcardbalance;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketcardBalanceEntity extends InPacketEntity<InPacketcardBalanceBody> {
}
