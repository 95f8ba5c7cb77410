/*
 * Carries loginID, goodsCode and goodsPrice strings, filled through setters, and names its
 * function addGoodsDetails.
 */
package com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketaddGoodsDetailsEntity extends BaseResult implements Serializable {
	private String loginID;
	private String goodsCode;
	/**
	 * goodsPrice is kept as a String, so no numeric parsing or rounding happens here.
	 */
	private String goodsPrice;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	/**
	 * Always returns the same constant, whatever the fields hold.
	 */
	public String getFunctionName() {
		return "addGoodsDetails";
	}
}
