/*
 * Keeps one shared, mutable list of function tiles for each icon group, keyed by IconType id.
 */
package com.gallatix.bank.constant;

import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The function tiles per icon group (IconType id), filled from the app-init reply at login.
 */
public class IconList {
	private static final Map<String, List<FunctionList>> map = new HashMap<String, List<FunctionList>>();

	static {
		// Every IconType id gets an empty list up front, so lookups by those ids never return
		// null.
		for (IconType type : IconType.values()) {
			map.put(type.getId(), new ArrayList<FunctionList>());
		}
	}

	public static Map<String, List<FunctionList>> getMap() {
		return map;
	}
}
