/*
 * Callback that RadioCheckTextSmallView calls after a tap has flipped its checked state.
 */
package com.gallatix.bank.widget.view;

public interface CheckChangeListener {

	void onCheckChanged(RadioCheckTextSmallView view);
}
