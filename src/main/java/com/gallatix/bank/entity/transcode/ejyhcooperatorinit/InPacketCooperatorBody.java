/*
 * Holds statisList as a list of string-to-string maps, so no type fixes the keys of each entry.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class InPacketCooperatorBody implements Serializable {
	private List<Map<String, String>> statisList;

	public List<Map<String, String>> getStatisList() {
		return statisList;
	}
}
