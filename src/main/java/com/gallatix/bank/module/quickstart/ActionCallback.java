/*
 * Callback run when a quick-start row is tapped; each row has its own.
 */
package com.gallatix.bank.module.quickstart;

public interface ActionCallback {
    public void onAction();
}
