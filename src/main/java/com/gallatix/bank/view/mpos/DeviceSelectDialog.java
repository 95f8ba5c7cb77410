/*
 * Shows the model name for a stored device type code in a plain text dialog and refreshes it
 * whenever the dialog is shown or starts connecting.
 */
package com.gallatix.bank.view.mpos;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.reader.MposReaderType;

/**
 * Shows the current card reader and whether it is connecting.
 */
public class DeviceSelectDialog extends Dialog {
	private final TextView text;
	/**
	 * Stays 0 until setDeviceType is called; no reader has code 0, so refresh then shows empty
	 * text.
	 */
	private int deviceType;

	public DeviceSelectDialog(Context context) {
		super(context);
		text = new TextView(context);
		text.setPadding(32, 32, 32, 32);
		setContentView(text);
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void refresh() {
		MposReaderType type = MposDeviceRegistry.getReaderType(deviceType);
		text.setText(type == null ? "" : type.getModel());
	}

	public void startConnecting() {
		// Refreshing first resets the text, so repeated calls add the connecting suffix only once.
		refresh();
		text.append(" 连接中...");
	}

	public void showSelector() {
		refresh();
		show();
	}

	public void hideSelector() {
		dismiss();
	}
}
