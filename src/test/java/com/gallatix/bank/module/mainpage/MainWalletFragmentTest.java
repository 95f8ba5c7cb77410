/*
 * Runs the module-2 wallet tests against the wallet tab of module 1. It overrides how the wallet
 * is opened and which credit screen is expected, and adds tests for the unpaid-bill badge and the
 * session refresh on resume. The badge is found as a TabBadgeView attached straight to the
 * window's decor view, so its presence shows whether the wallet tab is showing it.
 */
package com.gallatix.bank.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.creditapply.CreditApply_newActivity;
import com.gallatix.bank.module.mainpage_module2.MainPageActivity_Two_WalletTest;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.widget.badge.TabBadgeView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The wallet tab of app module 1 (the mcc999 resources set app_module to 1): the module-2 wallet
 * tests run here too, plus the unpaid badge and the session refresh of this page.
 */
@Config(qualifiers = "mcc999")
public class MainWalletFragmentTest extends MainPageActivity_Two_WalletTest {

	/**
	 * Opens the module-1 page through MainPageActivityTest, which also sets its static controller.
	 * It then clicks the badge anchor and idles the looper so the wallet fragment is shown before
	 * the inherited tests act.
	 */
	@Override
	protected void openWallet(String mobile, String password) {
		page = MainPageActivityTest.open(mobile, password);
		((MainPageActivity) page).getBadgeAnchor().performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * In module 1 the wallet's credit row is expected to open CreditApply_newActivity.
	 */
	@Override
	protected Class<?> creditScreen() {
		return CreditApply_newActivity.class;
	}

	/**
	 * Scans only the direct children of the decor view. null means no badge is attached there.
	 */
	TabBadgeView badge() {
		ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
		for (int i = 0; i < decor.getChildCount(); i++) {
			if (decor.getChildAt(i) instanceof TabBadgeView) {
				return (TabBadgeView) decor.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void unpaidBadgeIsCappedAndFollowsTheTab() {
		// An unpaid count of 150 is expected to show as "99", the cap of the badge text.
		server.user("13800000001").addProperty("threeMouthNotPayNum", "150");
		openWallet("13800000001", "a12345");
		assertEquals("99", badge().getText().toString());
		page.findViewById(R.id.mainpage_1_me).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Leaving the wallet tab removes the badge from the decor view, and returning attaches it
		// again with the same capped text.
		assertNull(badge());
		((MainPageActivity) page).getBadgeAnchor().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("99", badge().getText().toString());
	}

	@Test
	public void noBadgeWithoutUnpaidBills() {
		openWallet("13800000002", "b12345");
		assertNull(badge());
	}

	@Test
	public void sessionRefreshRedrawsTheTab() {
		openWallet("13800000001", "a12345");
		server.user("13800000001").addProperty("threeMouthNotPayNum", "8");
		// Pauses and resumes through the controller set by MainPageActivityTest.open; the resume's
		// session refresh redraws the tab. Afterwards the balance is expected to be hidden, and
		// the bill row to show the new count 8 followed by string_bi.
		MainPageActivityTest.controller.pause().resume();
		assertEquals(page.getString(R.string.module_page_wallet_balance_hide), shown(R.id.head_blue_right_text));
		TestSupport.waitFor(() -> ("8" + page.getString(R.string.string_bi)).equals(rowValue(R.id.module_page_wallet_bill)));
	}

	/** Module 1 has no module-2 page to close: the login screen opens. */
	@Override
	@Test
	public void anyRowWhileLoggedOutOpensLogin() {
		// Clearing the session after opening makes the tap act as logged out.
		openWallet("13800000001", "a12345");
		AppSession.getInstance().clear();
		assertEquals(UserLoginActivity.class.getName(), tap(R.id.module_page_wallet_bill));
	}
}
