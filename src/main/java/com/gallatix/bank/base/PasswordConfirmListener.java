/*
 * Callback that receives the text typed into the pay-password popup.
 */
package com.gallatix.bank.base;

/**
 * Receives the pay password entered in BaseActivity.showPassKeyBorad.
 */
public interface PasswordConfirmListener {
	void okClick(String passKey);
}
