/*
 * Serializable pairing of an icon drawable id with a device-list entry; Java serialization of this
 * object also needs the DeviceListEntity it holds to be serializable, or writing it throws
 * NotSerializableException.
 */
package com.gallatix.bank.widget.entity;

import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;

import java.io.Serializable;

/**
 * A card reader of the user's: its icon (drawable id) and its device-list entry.
 */
public class MyDeviceEntity implements Serializable {

	private int icon;
	private DeviceListEntity mDeviceList;

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public DeviceListEntity getmDeviceList() {
		return mDeviceList;
	}

	public void setmDeviceList(DeviceListEntity mDeviceList) {
		this.mDeviceList = mDeviceList;
	}
}
