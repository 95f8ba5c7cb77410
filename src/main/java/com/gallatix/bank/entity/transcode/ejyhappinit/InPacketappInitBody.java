/*
 * Holds the body as two collections that both start empty.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-init reply: the function tiles per icon group (IconType id) and the card-reader black
 * list.
 */
public class InPacketappInitBody implements Serializable {
	/**
	 * Initialised to an empty HashMap, so a freshly built body returns an empty map rather than
	 * null; blackList below is initialised the same way.
	 */
	private Map<String, List<FunctionList>> iconList = new HashMap<String, List<FunctionList>>();
	private List<blackList> blackList = new ArrayList<blackList>();

	/**
	 * Returns the stored map itself, not a copy, so changes a caller makes show up in this body.
	 */
	public Map<String, List<FunctionList>> getIconList() {
		return iconList;
	}

	public List<blackList> getBlackList() {
		return blackList;
	}
}
