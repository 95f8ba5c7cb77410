/*
 * Groups the reader types into fixed lists for choosing and maps a numeric device type back to its
 * enum constant.
 */
package com.gallatix.bank.utils.mpos;

import java.util.Arrays;
import java.util.List;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;

/**
 * The reader types offered: Bluetooth ones first (primary), audio-jack ones (secondary), all of
 * them, and the one used when none is chosen.
 */
public class MposDeviceRegistry {
	/**
	 * Arrays.asList gives fixed-size lists, so add and remove throw UnsupportedOperationException.
	 */
	public static final List<MposReaderType> primaryTypes = Arrays.asList(MposReaderType.BlueTooth_1,
			MposReaderType.BBposBlue, MposReaderType.ZFTBlue, MposReaderType.BBposBlueHead, MposReaderType.BBposBlue11,
			MposReaderType.P27);
	public static final List<MposReaderType> secondaryTypes = Arrays.asList(MposReaderType.Aishua_5,
			MposReaderType.BBpos, MposReaderType.XDL);
	public static final List<MposReaderType> readerTypes = Arrays.asList(MposReaderType.values());
	/**
	 * Not final, so any caller can change it for the rest of the process.
	 */
	public static int defaultType = 1;

	/** The type with this device type code, or null. */
	public static MposReaderType getReaderType(int deviceType) {
		// Linear scan in enum order that compares the code as text: 4 matches BBposBlue's "4",
		// while 0 or 10 match nothing and give null.
		for (MposReaderType type : readerTypes) {
			if (type.getDeviceType().equals(String.valueOf(deviceType))) {
				return type;
			}
		}
		return null;
	}
}
