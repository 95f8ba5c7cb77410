/*
 * Binds InPacketEntity to InPacketappInitBody, the icon map and black-list body.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketappInitEntity extends InPacketEntity<InPacketappInitBody> {
}
