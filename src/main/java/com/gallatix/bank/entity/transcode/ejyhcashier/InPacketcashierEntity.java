/*
 * Binds InPacketEntity to InPacketcashierBody, the payment, device and fee body.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketcashierEntity extends InPacketEntity<InPacketcashierBody> {
}
