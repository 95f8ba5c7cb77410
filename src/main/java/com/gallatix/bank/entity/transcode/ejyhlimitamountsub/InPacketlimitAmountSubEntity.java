/*
 * Binds InPacketEntity to InPacketlimitAmountSubBody, whose body is one resultMsg.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamountsub;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketlimitAmountSubEntity extends InPacketEntity<InPacketlimitAmountSubBody> {
}
