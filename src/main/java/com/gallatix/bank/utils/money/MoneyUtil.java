/*
 * Converts fen strings from the server to yuan text, and yuan input back to fen, all in
 * BigDecimal.
 */
package com.gallatix.bank.utils.money;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Server amounts are fen (cents) strings; screens show and take yuan.
 */
public class MoneyUtil {

	private static final BigDecimal HUNDRED = new BigDecimal(100);

	/**
	 * Fen to yuan with two decimals: "12345" gives "123.45"; null or "" gives "0.00".
	 */
	public static String showMoneyWithPoint(String fen) {
		if (fen == null || fen.trim().length() == 0) {
			return "0.00";
		}
		// Non-numeric text throws NumberFormatException; "12345.6" becomes 123.46 because of
		// HALF_UP.
		return new BigDecimal(fen.trim()).divide(HUNDRED, 2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * Fen to yuan without trailing zeros: "5000000" gives "50000", "12340" gives "123.4".
	 */
	public static String cutPointAndEnd(String fen) {
		BigDecimal yuan = new BigDecimal(showMoneyWithPoint(fen)).stripTrailingZeros();
		// The signum test gives "0" for any zero amount, such as "" or "000".
		return yuan.signum() == 0 ? "0" : yuan.toPlainString();
	}

	/**
	 * Yuan text to fen: "123.45" gives 12345; fractions of a fen are rounded.
	 */
	public static BigDecimal toRequest(String yuan) {
		// Example: "0.005" becomes 0.500, which rounds up to 1; a null argument fails on trim.
		return new BigDecimal(yuan.trim()).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP);
	}

	/**
	 * percent of amount, two decimals: (1000, 35) gives 350.00.
	 */
	public static BigDecimal toGetAftTaxMoney(BigDecimal amount, BigDecimal percent) {
		// DOWN truncates: (10.01, 35) gives 350.35 / 100 = 3.5035, returned as 3.50.
		return amount.multiply(percent).divide(HUNDRED, 2, RoundingMode.DOWN);
	}

	public static String getString2pointByDouble(Double d) {
		// valueOf goes through Double.toString, so 2.675 rounds to 2.68 as written rather than by
		// its binary value.
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
