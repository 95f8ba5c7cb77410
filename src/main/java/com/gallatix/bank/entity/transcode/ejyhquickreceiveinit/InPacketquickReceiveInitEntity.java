/*
 * Resolved by inClass("quickReceiveInit"), it binds InPacketEntity to
 * InPacketquickReceiveInitBody.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketquickReceiveInitEntity extends InPacketEntity<InPacketquickReceiveInitBody> {
}
