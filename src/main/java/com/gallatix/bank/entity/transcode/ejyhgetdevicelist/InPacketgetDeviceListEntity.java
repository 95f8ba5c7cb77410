/*
 * Binds InPacketEntity to InPacketgetDeviceListBody, the device list body.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdevicelist;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketgetDeviceListEntity extends InPacketEntity<InPacketgetDeviceListBody> {
}
