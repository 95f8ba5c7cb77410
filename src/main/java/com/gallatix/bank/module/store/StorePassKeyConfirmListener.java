/*
 * Stores the password entered on the keyboard in the activity's payPassword, then calls
 * submitAuthOpen; the password is stored first so the submit can read it.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.base.PasswordConfirmListener;

class StorePassKeyConfirmListener implements PasswordConfirmListener {
    final StoreCreditCardAuthOpenClickListener outer;

    StorePassKeyConfirmListener(StoreCreditCardAuthOpenClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void okClick(String passKey) {
        outer.activity.payPassword = passKey;
        outer.activity.submitAuthOpen();
    }
}
