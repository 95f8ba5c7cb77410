/*
 * Binds InPacketEntity to Object, so no typed body fields exist here.
 */
package com.gallatix.bank.entity.transcode.ejyhauthcreditcard;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketauthCreditCardEntity extends InPacketEntity<Object> {
}
