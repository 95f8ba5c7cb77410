/*
 * Flips the wallet header between a revealed and a masked view on each click, toggling the
 * fragment's balanceShown flag and writing new text into its three switchers.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.View;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.global.session.AppSession;

class BalanceToggleListener implements View.OnClickListener {
    private final  MainPageActivity_Two_Wallet wallet;

    BalanceToggleListener(MainPageActivity_Two_Wallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onClick(View v) {
        // Values are read from the session login body on every click, so a reveal shows the
        // current login ID, total amount and balance. Masking restores the mobile number and puts
        // the hide string in both amount switchers.
        if (!wallet.balanceShown) {
            wallet.balanceShown = true;
            wallet.leftTextSwitcher.setText(AppSession.getInstance().getLoginBody().getLoginID());
            wallet.rightTextSwitcher.setText(AppSession.getInstance().getLoginBody().getAcctTotalAmount());
            wallet.rightTextSwitcher2.setText(AppSession.getInstance().getLoginBody().getAccBalance());
        } else {
            wallet.balanceShown = false;
            wallet.leftTextSwitcher.setText(AppSession.getInstance().getLoginBody().getMobile());
            wallet.rightTextSwitcher.setText(wallet.getResources().getString(R.string.module_page_wallet_balance_hide));
            wallet.rightTextSwitcher2.setText(wallet.getResources().getString(R.string.module_page_wallet_balance_hide));
        }
    }
}
