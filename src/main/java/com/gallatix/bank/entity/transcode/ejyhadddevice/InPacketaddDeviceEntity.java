/*
 * Reply entity for adding a device, with its body left untyped as Object.
 */
package com.gallatix.bank.entity.transcode.ejyhadddevice;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketaddDeviceEntity extends InPacketEntity<Object> {
}
