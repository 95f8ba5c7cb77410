/*
 * Swaps the dialog's list between the two reader-type adapters whenever the radio choice changes.
 * Each swap also installs a fresh item listener bound to the matching type list from
 * MposDeviceRegistry, so a tap always resolves against the list on screen. The dialog is passed on
 * so that a pick can dismiss it.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.widget.adapter.DeviceTypeAdapter;

/**
 * Bluetooth / audio-jack switch of the reader-type dialog: shows the list of that kind and picks
 * from it.
 */
class DeviceSwitchChangeListener implements RadioGroup.OnCheckedChangeListener {
	final MposPayActivity activity;
	final RadioButton bluetoothButton;
	final RadioButton voiceButton;
	final ListView listView;
	final DeviceTypeAdapter secondaryAdapter;
	final AlertDialog dialog;
	final DeviceTypeAdapter primaryAdapter;

	DeviceSwitchChangeListener(MposPayActivity activity, RadioButton bluetoothButton, RadioButton voiceButton,
			ListView listView, DeviceTypeAdapter secondaryAdapter, AlertDialog dialog, DeviceTypeAdapter primaryAdapter) {
		this.activity = activity;
		this.bluetoothButton = bluetoothButton;
		this.voiceButton = voiceButton;
		this.listView = listView;
		this.secondaryAdapter = secondaryAdapter;
		this.dialog = dialog;
		this.primaryAdapter = primaryAdapter;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The audio-jack button pairs the secondary adapter with secondaryTypes, and the Bluetooth
		// button pairs the primary adapter with primaryTypes. Any other checked id, including -1
		// when the group is cleared, changes nothing.
		if (checkedId == voiceButton.getId()) {
			listView.setAdapter(secondaryAdapter);
			listView.setOnItemClickListener(new DeviceSelectItemClickListener(activity, MposDeviceRegistry.secondaryTypes, dialog));
		} else if (checkedId == bluetoothButton.getId()) {
			listView.setAdapter(primaryAdapter);
			listView.setOnItemClickListener(new DeviceSelectItemClickListener(activity, MposDeviceRegistry.primaryTypes, dialog));
		}
	}
}
