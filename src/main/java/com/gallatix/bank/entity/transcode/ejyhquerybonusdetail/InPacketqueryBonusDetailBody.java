/*
 * Summary of one bonus from the queryBonusDetail reply, plus detailList with one row per receiver.
 * Every figure is a String. haveReceiveAmount, notReceiveAmount and bonusAmount are separate reply
 * keys, and nothing here checks that they agree.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonusdetail;

import java.io.Serializable;
import java.util.List;

public class InPacketqueryBonusDetailBody implements Serializable {
	private String senderName;
	private String haveReceiveAmount;
	private String notReceiveCount;
	private String notReceiveAmount;
	private String sendTime;
	private String remark;
	private String bonusTypeDesc;
	private String bonusCount;
	private String bonusAmount;
	private String validTime;
	/**
	 * Null if the reply omits detailList, rather than an empty list.
	 */
	private List<BonusDetailListBean> detailList;

	public String getSenderName() {
		return senderName;
	}

	public String getHaveReceiveAmount() {
		return haveReceiveAmount;
	}

	public String getNotReceiveCount() {
		return notReceiveCount;
	}

	public String getNotReceiveAmount() {
		return notReceiveAmount;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getRemark() {
		return remark;
	}

	public String getBonusTypeDesc() {
		return bonusTypeDesc;
	}

	public String getBonusCount() {
		return bonusCount;
	}

	public String getBonusAmount() {
		return bonusAmount;
	}

	public String getValidTime() {
		return validTime;
	}

	public List<BonusDetailListBean> getDetailList() {
		return detailList;
	}
}
