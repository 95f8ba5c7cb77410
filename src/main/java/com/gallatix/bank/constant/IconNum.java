/*
 * Names the function ids the code checks, each wrapping the id string it is compared with as a
 * FunctionList fid.
 */
package com.gallatix.bank.constant;

/**
 * Function ids (FunctionList fid) that the code tells apart.
 */
public enum IconNum {
	IconNum1015("1015"),
	IconNum1016("1016"),
	IconNum1017("1017"),
	IconNum1018("1018"),
	IconNum1020("1020"),
	IconNum1021("1021"),
	IconNum1023("1023"),
	IconNum1024("1024"),
	IconNum1038("1038");

	private final String id;

	IconNum(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
