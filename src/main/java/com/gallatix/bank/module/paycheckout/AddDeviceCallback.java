/*
 * Volley listener for the add-device reply, working on MposPayActivity's shared fields. It closes
 * the dialog and parses the reply by the request's function name. On acceptance it records a
 * DeviceListEntity built from psamCode and deviceType's model, appends it to deviceList (created
 * if null) and connects by that type. On rejection it sets deviceNotReady.
 */
package com.gallatix.bank.module.paycheckout;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;

import java.util.ArrayList;

/**
 * The new reader is registered: it joins the user's readers and is connected.
 */
class AddDeviceCallback implements Response.Listener {
	final MposPayActivity activity;
	final OutPacketaddDevicetEntity requestEntity;

	AddDeviceCallback(MposPayActivity activity, OutPacketaddDevicetEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dismissDialog();
		InPacketaddDeviceEntity in = (InPacketaddDeviceEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
		if (activity.praseResult(in)) {
			DeviceListEntity device = new DeviceListEntity();
			device.setPsamCode(activity.psamCode);
			// deviceType must be set before the reply arrives, since the same value picks the
			// model here and the connection below.
			device.setDeviceModel(MposDeviceRegistry.getReaderType(activity.deviceType).getModel());
			// A null list is created here, so the first registered reader still lands in
			// deviceList.
			if (activity.deviceList == null) {
				activity.deviceList = new ArrayList<DeviceListEntity>();
			}
			activity.deviceList.add(device);
			activity.connectDeviceByType(activity.deviceType);
		} else {
			activity.deviceNotReady = true;
		}
	}
}
