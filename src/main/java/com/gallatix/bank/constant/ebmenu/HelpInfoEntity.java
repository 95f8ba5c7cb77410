/*
 * Immutable holder of one help text, created only within this package.
 */
package com.gallatix.bank.constant.ebmenu;

/**
 * A screen's help text.
 */
public class HelpInfoEntity {
	private final String info;

	HelpInfoEntity(String info) {
		this.info = info;
	}

	public String getInfo() {
		return info;
	}
}
