/*
 * Binds InPacketEntity to InPacketCooperatorBody, the statisList body.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketCooperatorEntity extends InPacketEntity<InPacketCooperatorBody> {
}
