/*
 * Toggles the wallet header between showing and masking account figures, flipping the fragment's
 * isBalanceVisible flag on each click. When shown, it displays the login ID, total amount and
 * balance; when hidden, it displays the mobile number and a masking string in both amount fields.
 */
package com.gallatix.bank.module.mainpage;

import android.view.View;
import android.view.View.OnClickListener;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.global.session.AppSession;

class WalletBalanceToggleListener implements OnClickListener {
	final MainWalletFragment walletFragment;

	WalletBalanceToggleListener(MainWalletFragment mainWalletFragment) {
		this.walletFragment = mainWalletFragment;
	}

	@Override
	public void onClick(View view)
	  {
	    // Values are read from AppSession on every click, so the display follows the current
	    // session user.
	    if (!walletFragment.isBalanceVisible)
	    {
	    	walletFragment.isBalanceVisible = true;
	    	walletFragment.leftText.setText(AppSession.getInstance().getUserInfo().getLoginID());
	    	walletFragment.rightText.setText(AppSession.getInstance().getUserInfo().getAcctTotalAmount());
	    	walletFragment.rightText2.setText(AppSession.getInstance().getUserInfo().getAccBalance());
	      return;
	    }
	    walletFragment.isBalanceVisible = false;
	    walletFragment.leftText.setText(AppSession.getInstance().getUserInfo().getMobile());
	    walletFragment.rightText.setText(walletFragment.getResources().getString(R.string.module_page_wallet_balance_hide));
	    walletFragment.rightText2.setText(walletFragment.getResources().getString(R.string.module_page_wallet_balance_hide));
	  }
}
