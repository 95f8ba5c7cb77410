/*
 * Binds InPacketEntity to InPacketgetMposKeyBody, whose body is one posKey.
 */
package com.gallatix.bank.entity.transcode.ejyhgetmposkey;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketgetMposKeyEntity extends InPacketEntity<InPacketgetMposKeyBody> {
}
