/*
 * Resolved by inClass("setBankCardUse"). There is no body class, so the type argument is Object.
 */
package com.gallatix.bank.entity.transcode.ejyhsetbankcarduse;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketsetBankCardUseEntity extends InPacketEntity<Object> {
}
