/*
 * Binds InPacketEntity to InPacketlimitAmountInitBody, the paired pay and draw limit body.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamountinit;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketlimitAmountInitEntity extends InPacketEntity<InPacketlimitAmountInitBody> {
}
