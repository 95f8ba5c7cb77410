/*
 * Takes an oemCode through a setter and exposes a noticeList of NoticeIntroduction entries under
 * the function name getNoticeList.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticelist;

import com.gallatix.bank.base.BaseActivity.BaseResult;
import java.io.Serializable;
import java.util.List;

public class OutPacketgetNoticeListOrdersEntity extends BaseResult implements Serializable {
	private String oemCode;
	/**
	 * There is no initializer and no setter here, so getNoticeList returns null unless the list is
	 * filled from outside.
	 */
	private List<NoticeIntroduction> noticeList;

	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}

	public List<NoticeIntroduction> getNoticeList() {
		return noticeList;
	}

	public String getFunctionName() {
		return "getNoticeList";
	}
}
