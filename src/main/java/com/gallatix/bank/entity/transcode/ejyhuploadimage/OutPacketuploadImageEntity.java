/*
 * Request for uploadImage with loginID and imageType, both sent as set. The class declares no
 * field for image content.
 */
package com.gallatix.bank.entity.transcode.ejyhuploadimage;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketuploadImageEntity extends BaseResult implements Serializable {
	private String loginID;
	private String imageType;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}

	public String getFunctionName() {
		return "uploadImage";
	}
}
