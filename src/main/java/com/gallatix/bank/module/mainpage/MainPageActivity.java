/*
 * BaseActivity host for two tab fragments that live in one container. installViews adds both
 * fragments and hides the wallet tab, registerEvents wires the two bottom buttons, and onClick
 * swaps which fragment is shown. When a user is logged in, each resume sends the
 * refresh-login-info request, with refreshTabs handed to SessionRefreshCallback as its follow-up.
 */
package com.gallatix.bank.module.mainpage;

import android.view.View;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;

/**
 * Main page of app module 1: the Me tab (function grid) and the wallet tab, switched by the two
 * bottom buttons. Each resume refreshes the user from the server and redraws both tabs.
 */
public class MainPageActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Both fragments are created with the activity and kept for its whole lifetime; showing and
	 * hiding them never recreates them.
	 */
	final MainMeFragment meFragment = new MainMeFragment();
	final MainWalletFragment walletFragment = new MainWalletFragment();
	private View walletButton;

	/** Whether the logged-in user has a card reader bound. */
	public static boolean hasBoundDevice() {
		// The constant-first equals returns false when the flag is null.
		return "1".equals(AppSession.getInstance().getUser().getIfBindDevice());
	}

	/** The wallet tab's button; the unpaid badge sits on it. */
	public View getBadgeAnchor() {
		return walletButton;
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.mainpage_1);
		// Found here, because registerEvents and onClick compare against this reference.
		walletButton = findViewById(R.id.mainpage_1_wallet);
		// Both fragments are added in one transaction and the wallet one is hidden, so the Me tab
		// shows first.
		getFragmentManager().beginTransaction().add(R.id.mainpage_1_body, meFragment)
				.add(R.id.mainpage_1_body, walletFragment).hide(walletFragment).commit();
	}

	@Override
	protected void initTitleBar() {
		// Sets the title straight from the string resource and does not call super.initTitleBar.
		mTitleBar.setTitleText(R.string.home);
	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.mainpage_1_me).setOnClickListener(this);
		walletButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With no login ID nothing is sent, so the tabs keep their current content.
		if (AppSession.getInstance().getUser().getLoginID() != null) {
			OutPacketrefreshLoginInfoEntity out = new OutPacketrefreshLoginInfoEntity();
			out.setLoginID(AppSession.getInstance().getUser().getLoginID());
			// The security head is empty, and the request uses the same module and code 1 as the
			// other user requests.
			startDoHttp(1, Contant.MODULE_USER, PostRequest.getPostString(out.getFunctionName(), new Requestsecurity(), out),
					new SessionRefreshCallback(this, out, this::refreshTabs));
		}
	}

	/** Both tabs are redrawn from the refreshed user. */
	void refreshTabs() {
		meFragment.refresh();
		walletFragment.refresh();
	}

	@Override
	public void onClick(View v) {
		// The check compares by identity, so any clicked view other than walletButton selects the
		// Me tab.
		boolean wallet = v == walletButton;
		getFragmentManager().beginTransaction().hide(wallet ? meFragment : walletFragment)
				.show(wallet ? walletFragment : meFragment).commit();
		mTitleBar.setTitleText(wallet ? "钱包" : getString(R.string.home));
	}
}
