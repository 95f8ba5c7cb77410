/*
 * Resolved by inClass("quickReceiveSub"), it binds InPacketEntity to InPacketquickReceiveSubBody.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceivesub;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketquickReceiveSubEntity extends InPacketEntity<InPacketquickReceiveSubBody> {
}
