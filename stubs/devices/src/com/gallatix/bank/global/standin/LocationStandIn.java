package com.gallatix.bank.global.standin;

import com.gallatix.bank.global.Location;

/**
 * Stand-in for the device's location source (a location SDK and the receiver behind it), which
 * cannot be had here: its last known place is always one fixed place, Pudong in Shanghai.
 */
public final class LocationStandIn {

	private LocationStandIn() {
	}

	public static Location lastKnown() {
		return new Location(31.2, 121.5, "上海市", "上海市", "浦东新区", "", "stand-in");
	}
}
