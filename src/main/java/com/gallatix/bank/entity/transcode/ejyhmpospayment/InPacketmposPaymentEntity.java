/*
 * The class inClass("mposPayment") resolves to, binding InPacketEntity to InPacketmposPaymentBody.
 */
package com.gallatix.bank.entity.transcode.ejyhmpospayment;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketmposPaymentEntity extends InPacketEntity<InPacketmposPaymentBody> {
}
