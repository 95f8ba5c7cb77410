/*
 * Plain mutable holder for one card's fields, filled through setters and read through getters.
 * Every code stays a raw string and is never parsed, so callers compare it against the server's
 * code strings, and any field never set reads as null.
 */
package com.gallatix.bank.widget.entity;

import android.graphics.drawable.Drawable;

/**
 * A bank card as the card lists show it (codes as the server sends them: useType "00"/"01"/"02",
 * isShortcut "00"/"01"/"02", isSelfCard "1"/"2").
 */
public class BankCardinfo {

	private String bankName;
	private String cardHolder;
	private String isShortcut;
	private String bankNumber;
	private String useType;
	private String cardSeq;
	private String type;
	private String isSelfCard;
	private String orgNo;
	private String bankCardType;
	/**
	 * Unlike the string fields, this holds an image object ready to draw, so it lives only in
	 * memory alongside the card data.
	 */
	private Drawable drawable;
	private boolean defaultEnchashCard;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public String getIsShortcut() {
		return isShortcut;
	}

	public void setIsShortcut(String isShortcut) {
		this.isShortcut = isShortcut;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public String getUseType() {
		return useType;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsSelfCard() {
		return isSelfCard;
	}

	public void setIsSelfCard(String isSelfCard) {
		this.isSelfCard = isSelfCard;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	public String getBankCardType() {
		return bankCardType;
	}

	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	/**
	 * Only a setter exists for this flag in this class; until it is called it keeps the Java
	 * default of false.
	 */
	public void setDefaultEnchashCard(boolean defaultEnchashCard) {
		this.defaultEnchashCard = defaultEnchashCard;
	}
}
