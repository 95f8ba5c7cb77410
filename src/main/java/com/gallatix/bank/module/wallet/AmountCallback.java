/*
 * Contract through which AmountInputDialog hands back the confirmed amount.
 */
package com.gallatix.bank.module.wallet;

/**
 * Receives the amount entered in AmountInputDialog.
 */
public interface AmountCallback {
	String onAmountInput(String amount);
}
