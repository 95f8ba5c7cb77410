/*
 * Resolved by inClass("quickTransQuery"), it binds InPacketEntity to InPacketquickTransQueryBody.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketquickTransQueryEntity extends InPacketEntity<InPacketquickTransQueryBody> {
}
