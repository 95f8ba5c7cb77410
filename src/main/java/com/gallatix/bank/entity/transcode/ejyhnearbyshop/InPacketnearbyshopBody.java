/*
 * shopList holds plain strings, and it is null, not empty, when the reply lacks the key.
 */
package com.gallatix.bank.entity.transcode.ejyhnearbyshop;

import java.io.Serializable;
import java.util.List;

public class InPacketnearbyshopBody implements Serializable {
	private List<String> shopList;

	public List<String> getShopList() {
		return shopList;
	}
}
