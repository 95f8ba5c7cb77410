/*
 * Two icon groups, each with the id string used as an IconList key.
 */
package com.gallatix.bank.constant;

/**
 * The icon groups of the app-init function list: the Me page and the DDF page.
 */
public enum IconType {
	IconME("1"),
	IconDDF("2");

	private final String id;

	IconType(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
