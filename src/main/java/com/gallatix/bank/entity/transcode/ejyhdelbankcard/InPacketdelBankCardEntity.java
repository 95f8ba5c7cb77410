/*
 * Binds InPacketEntity to Object and declares no typed body fields.
 */
package com.gallatix.bank.entity.transcode.ejyhdelbankcard;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketdelBankCardEntity extends InPacketEntity<Object> {
}
