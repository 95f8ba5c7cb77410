/*
 * Ties each reader constant to the model name sent to the server, a device code kept as text, and
 * an icon resource.
 */
package com.gallatix.bank.utils.mpos.reader;

import com.gallatix.app.oem0080.R;

/**
 * The card-reader models the app supports: the model name the server knows, the device type code
 * (the activity's deviceType numbers 1..9) and the icon.
 */
public enum MposReaderType {
	Aishua_5("AISHUA5", "1", R.drawable.icon_aishua_5),
	BlueTooth_1("BLUETOOTH1", "2", R.drawable.icon_bluetooth_1),
	BBpos("BBPOS", "3", R.drawable.icon_bbpos),
	BBposBlue("BBPOSBLUE", "4", R.drawable.icon_bbposblue),
	ZFTBlue("ZFTBLUE", "5", R.drawable.icon_zftblue),
	XDL("XDL", "6", R.drawable.icon_xdl),
	BBposBlueHead("BBPOSBLUEHEAD", "7", R.drawable.icon_bbposbluehead),
	BBposBlue11("BBPOSBLUE11", "8", R.drawable.icon_bbposblue11),
	/**
	 * P27 reuses the BBposBlueHead icon.
	 */
	P27("P27", "9", R.drawable.icon_bbposbluehead);

	private final String model;
	/**
	 * MposDeviceRegistry.getReaderType compares it as text and MposKeyXmlBuilder writes it into
	 * the key XML, so changing a code changes both the lookup and the request.
	 */
	private final String deviceType;
	private final int icon;

	MposReaderType(String model, String deviceType, int icon) {
		this.model = model;
		this.deviceType = deviceType;
		this.icon = icon;
	}

	public String getModel() {
		return model;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public int getIcon() {
		return icon;
	}
}
