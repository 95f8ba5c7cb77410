/*
 * Handles the reply that lists the user's registered readers. It stores the whole list on the
 * activity, picks one entry, shows its model and icon, and then hands it to selectDevice.
 */
package com.gallatix.bank.module.paycheckout;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;

import java.util.List;

/**
 * The user's registered readers: the default one (flag "1", else the first) is shown and selected;
 * with none, the default reader type is.
 */
class DeviceListCallback implements Response.Listener {
	final MposPayActivity activity;
	final OutPacketgetDeviceListEntity requestEntity;

	DeviceListCallback(MposPayActivity activity, OutPacketgetDeviceListEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dismissDialog();
		InPacketgetDeviceListEntity in = (InPacketgetDeviceListEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
		if (activity.praseResult(in)) {
			List<DeviceListEntity> list = in.getResponsebody().getDeviceList();
			// The list is stored even when it is null or empty, and it replaces any earlier list.
			activity.deviceList = list;
			DeviceListEntity device = null;
			if (list != null && list.size() > 0) {
				// The first entry is the fallback when no entry carries the default flag. The loop
				// stops at the first flagged entry, so with two flagged readers the earlier one
				// wins.
				device = list.get(0);
				for (DeviceListEntity d : list) {
					if ("1".equals(d.getDefaultFlag())) {
						device = d;
						break;
					}
				}
				activity.currentDeviceText.setText(device.getDeviceModel());
				activity.deviceImage.setBackground(activity.getDeviceIcon(device.getDeviceModel()));
			}
			// selectDevice also receives null here when the list is null or empty.
			activity.selectDevice(device);
		}
	}
}
