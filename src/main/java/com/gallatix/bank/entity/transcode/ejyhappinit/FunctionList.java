/*
 * Keeps identifiers and display text as strings, isEnabled and isDeviceCheck as int flags, and an
 * isDefault boolean that has only a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;

/**
 * One function tile of the app-init reply.
 */
public class FunctionList implements Serializable {
	private String fid;
	private String displayName;
	private String openMode;
	private String webviewUrl;
	/**
	 * Both int fields read 0 when never assigned.
	 */
	private int isEnabled;
	private int isDeviceCheck;
	/**
	 * Starts false, and within this class only setDefault changes it.
	 */
	private boolean isDefault;

	public String getFid() {
		return fid;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getOpenMode() {
		return openMode;
	}

	public String getWebviewUrl() {
		return webviewUrl;
	}

	public int getIsEnabled() {
		return isEnabled;
	}

	public int getIsDeviceCheck() {
		return isDeviceCheck;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
}
