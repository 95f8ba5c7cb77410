/*
 * Wraps the DeviceListEntity list; it has no initializer, so getDeviceList returns null until the
 * list is filled.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdevicelist;

import java.io.Serializable;
import java.util.List;

public class InPacketgetDeviceListBody implements Serializable {
	private List<DeviceListEntity> deviceList;

	public List<DeviceListEntity> getDeviceList() {
		return deviceList;
	}
}
