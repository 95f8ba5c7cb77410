/*
 * Maps a tapped row back to the reader type at the same position in the list it was built with, so
 * that list must match the adapter shown.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;

import java.util.List;

/**
 * A reader type picked in the reader-type dialog becomes the current one.
 */
class DeviceSelectItemClickListener implements AdapterView.OnItemClickListener {
	final MposPayActivity activity;
	final List<MposReaderType> types;
	final AlertDialog dialog;

	DeviceSelectItemClickListener(MposPayActivity activity, List<MposReaderType> types, AlertDialog dialog) {
		this.activity = activity;
		this.types = types;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		MposReaderType type = types.get(position);
		activity.currentDeviceText.setText(type.getModel());
		activity.deviceImage.setBackground(activity.getDeviceIcon(type.getModel()));
		// deviceType is held as a string; a value that is not a number makes parseInt throw
		// NumberFormatException.
		activity.switchToDeviceType(Integer.parseInt(type.getDeviceType()));
	}
}
