/*
 * Receives the tapped view itself, so one listener can serve several drop-down fields.
 */
package com.gallatix.bank.widget.view;

public interface DownChoceClickListener {

	void onDownChoceClick(DownChoceView view);
}
