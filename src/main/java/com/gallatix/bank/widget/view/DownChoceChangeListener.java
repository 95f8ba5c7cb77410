/*
 * Called by DownChoceView after a popup pick has stored and shown the new choice.
 */
package com.gallatix.bank.widget.view;

public interface DownChoceChangeListener {

	void onChoceChanged();
}
