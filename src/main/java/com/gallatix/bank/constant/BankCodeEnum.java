/*
 * Maps a bank's organisation code to a display name and an icon resource, with a fallback entry
 * for codes it does not know.
 */
package com.gallatix.bank.constant;

import com.gallatix.app.oem0080.R;

/**
 * Banks by organisation code, with their names and icons.
 */
public enum BankCodeEnum {
	ICBC("0102", "工商银行", R.drawable.bank_icbc),
	ABC("0103", "农业银行", R.drawable.bank_abc),
	BOC("0104", "中国银行", R.drawable.bank_boc),
	CCB("0105", "建设银行", R.drawable.bank_ccb),
	CMB("0308", "招商银行", R.drawable.bank_cmb),
	OTHER("", "其他银行", R.drawable.bank_default);

	private final String code;
	private final String bankName;
	private final int imgId;

	BankCodeEnum(String code, String bankName, int imgId) {
		this.code = code;
		this.bankName = bankName;
		this.imgId = imgId;
	}

	/** An unknown code gives OTHER. */
	public static BankCodeEnum getBankInfoByCode(String orgNo) {
		for (BankCodeEnum bank : values()) {
			// Exact string match: 0308 gives CMB, while null, an unknown code or an empty code all
			// end at OTHER.
			if (bank.code.equals(orgNo)) {
				return bank;
			}
		}
		return OTHER;
	}

	public String getBankName() {
		return bankName;
	}

	public int getImgId() {
		return imgId;
	}
}
