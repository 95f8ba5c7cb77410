/*
 * Called by RadioCheckTextView only when a tap has just checked a view that was unchecked.
 */
package com.gallatix.bank.widget.view;

public interface OnRadioCheckChangeListener {

	void valueChange(RadioCheckTextView view);
}
