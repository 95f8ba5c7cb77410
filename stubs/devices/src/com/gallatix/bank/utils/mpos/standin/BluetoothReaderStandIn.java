package com.gallatix.bank.utils.mpos.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.gallatix.bank.utils.mpos.device.AudioCardReader;
import com.gallatix.bank.utils.mpos.device.BluetoothCardReader;
import com.gallatix.bank.utils.mpos.device.BluetoothDeviceConfig;
import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.itron.android.bluetooth.DeviceInfo;
import com.itron.android.bluetooth.DeviceSearchListener;

/**
 * Stand-in for the vendor Bluetooth card-reader SDKs (itron, BBPOS, ZFT, P27), which cannot be
 * had. A search finds one reader at ADDRESS, named BluetoothDeviceConfig.getDeviceName() by the itron
 * search and its reader model by the others; a connect reports the PSAM code and the card of the
 * run's settings (see AudioReaderStandIn).
 */
public class BluetoothReaderStandIn implements BluetoothCardReader {
	public static final String ADDRESS = "00:11:22:33:44:55";
	protected final Handler handler;
	private final MposReaderType type;

	public BluetoothReaderStandIn(Handler handler, MposReaderType type) {
		this.handler = handler;
		this.type = type;
	}

	/** The device a search finds, as the vendor SDK hands it over, named after the reader model. */
	protected Object foundDevice() {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
		try {
			// A device's name is what the Bluetooth stack learnt in the search. These stand-ins run on
			// Robolectric, whose stack is the device's shadow: it is told the name here.
			Object stack = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class)
					.invoke(null, device);
			stack.getClass().getMethod("setName", String.class).invoke(stack, type.getModel());
		} catch (ReflectiveOperationException e) {
			// no such stack: the device keeps the name it has
		}
		return device;
	}

	@Override
	public void init() {
	}

	@Override
	public void searchDevices(final DeviceSearchListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				DeviceInfo info = new DeviceInfo();
				info.name = BluetoothDeviceConfig.getDeviceName();
				info.identifier = ADDRESS;
				listener.discoverOneDevice(info);
				listener.discoverComplete();
			}
		});
	}

	@Override
	public void searchDevices() {
		handler.obtainMessage(AudioCardReader.MSG_FOUND, foundDevice()).sendToTarget();
		handler.obtainMessage(AudioCardReader.MSG_SEARCH_DONE).sendToTarget();
	}

	@Override
	public void connect(String address) {
		if (ADDRESS.equals(address)) {
			AudioReaderStandIn.reportCard(handler);
		}
	}

	@Override
	public void release() {
	}

	@Override
	public MposReaderType getReaderType() {
		return type;
	}

	@Override
	public String getPublicKey() {
		return "PK-" + type.getModel() + "-" + System.getProperty("mpos.psam", "PSAM0001");
	}

	@Override
	public String getPosKey() {
		return "POSKEY-" + type.getModel();
	}
}
