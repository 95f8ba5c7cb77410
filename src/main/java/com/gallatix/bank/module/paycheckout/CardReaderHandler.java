/*
 * Reader events arrive as Messages on the main looper, so all the work here touches the activity's
 * views and fields on the UI thread. The handler shares state with the rest of the flow through
 * the activity: psamCode, transCode, cardNumber, deviceNotReady and the found-device lists, which
 * item click listeners later index by position. Subclasses change only which list adapter receives
 * found devices.
 */
package com.gallatix.bank.module.paycheckout;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dynamicode.p27.lib.bluetooth4.DcBleDevice;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.mpos.device.AudioCardReader;

import java.util.ArrayList;

/**
 * What every reader's Handler does with its reader's events: the PSAM code is checked against the
 * user's readers, the card read is kept, found Bluetooth devices are listed in the search popup, and
 * once the reader has its key the card goes to the balance query or the payment.
 */
abstract class CardReaderHandler extends Handler {
	final MposPayActivity activity;

	CardReaderHandler(MposPayActivity activity) {
		// Binding to the main looper means messages posted from reader threads are handled on the
		// UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	/** The search popup's list of this reader type. */
	BluetoothDeviceListAdapter deviceAdapter() {
		// This is the default list for classic Bluetooth readers; P27Handler and ZftBlueHandler
		// override it.
		return activity.bluetoothAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case AudioCardReader.MSG_PSAM:
				activity.psamCode = (String) msg.obj;
				// The PSAM code is stored before checkDeviceAndConnect runs, so that call sees the
				// new value.
				activity.checkDeviceAndConnect();
				break;
			case AudioCardReader.MSG_CARD:
				activity.transCode = (String) msg.obj;
				// cardNumber is static, so it outlives this activity instance; CardBalanceCallback
				// reads it.
				MposPayActivity.cardNumber = activity.extractF062(activity.transCode);
				break;
			case AudioCardReader.MSG_ERROR:
				activity.dismissDialog();
				// A reader error sets deviceNotReady, the same as a search popup dismissed without
				// a connection.
				activity.deviceNotReady = true;
				activity.showSwipeErrorDialog();
				break;
			case AudioCardReader.MSG_FOUND:
				BluetoothDeviceListAdapter adapter = deviceAdapter();
				if (msg.obj instanceof DcBleDevice) {
					DcBleDevice device = (DcBleDevice) msg.obj;
					// An empty adapter marks the first result of a new search, so the device list
					// is restarted. List index and adapter row stay aligned, because each found
					// device is added to both in the same step.
					if (adapter.getCount() == 0) activity.bleDevices = new ArrayList<DcBleDevice>();
					activity.bleDevices.add(device);
					adapter.addItem(device.getDeviceName() + "\n" + device.getAddress());
				} else {
					BluetoothDevice device = (BluetoothDevice) msg.obj;
					if (adapter.getCount() == 0) activity.bluetoothDevices = new ArrayList<BluetoothDevice>();
					activity.bluetoothDevices.add(device);
					adapter.addItem(device.getName() + "\n" + device.getAddress());
				}
				break;
			case AudioCardReader.MSG_SEARCH_DONE:
				activity.dismissDialog();
				// Only an empty result gets the toast; otherwise the found rows stay for the user
				// to pick from.
				if (deviceAdapter().getCount() < 1) {
					CommonUtils.showToast("搜索不到有效蓝牙设备，请确认设备已开启。");
				}
				break;
			case AudioCardReader.MSG_POS_KEY:
				startTransaction(activity);
				break;
		}
	}

	/**
	 * The reader has its key: the card read goes to the balance query (pay type 1) or to the
	 * payment. Without a card read (its error is already shown) nothing more happens.
	 */
	static void startTransaction(MposPayActivity activity) {
		activity.dismissDialog();
		if (activity.transCode == null) {
			return;
		}
		if (activity.payType == 1) {
			activity.requestCardBalance(activity.transCode);
		} else {
			// Every pay type other than 1, including 0, 2 and 3, goes to the payment thread with
			// the stored signature.
			activity.startPaymentThread(activity.transCode, MposPayActivity.getPaySign());
		}
	}
}
