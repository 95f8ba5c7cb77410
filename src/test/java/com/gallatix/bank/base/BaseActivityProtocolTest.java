/*
 * Two Robolectric tests of how screens handle error replies. In the first, the user is removed on
 * the server after login, so the next screen must toast the server's own description and leave its
 * field empty. In the second, a stopped server must produce the network error text while login
 * stays usable.
 */
package com.gallatix.bank.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.module.creditapply.CreditApplyActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserLoginCheckActivity;
import com.gallatix.bank.widget.view.FormLineView;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** Issue 2 (base): the error paths of the server protocol, through real screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityProtocolTest {

	@Test
	public void failedReplyShowsTheServersDescription() {
		BankServer server = TestSupport.server();
		TestSupport.login("13800000002", "b12345");
		// The account is closed on the server after the login.
		for (JsonElement u : server.users()) {
			// The matching user is removed from the server's live user list, and break leaves the
			// loop at once so iteration never goes on over the changed list.
			if ("13800000002".equals(u.getAsJsonObject().get("loginID").getAsString())) {
				server.users().remove(u);
				break;
			}
		}
		CreditApplyActivity screen = Robolectric.buildActivity(CreditApplyActivity.class).setup().get();
		// The expected toast is the server's own description text, not a generic message.
		TestSupport.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		// An empty field shows that the failed reply filled nothing on the screen.
		assertEquals("", ((TextView) screen.findViewById(R.id.shoufu)).getText().toString());
	}

	@Test
	public void networkErrorShowsTheNetworkMessage() throws Exception {
		BankServer server = TestSupport.server();
		// With the server stopped, every request fails with a connection error.
		server.stop();
		try {
			UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
			((FormLineView) login.findViewById(R.id.et_module_user_username)).getEditTextView().setText("13800000001");
			((FormLineView) login.findViewById(R.id.et_module_user_password)).getEditTextView().setText("a12345");
			login.findViewById(R.id.bt_module_user_login).performClick();
			TestSupport.waitFor(() -> login.getString(R.string.http_error_msg).equals(ShadowToast.getTextOfLatestToast()));
			// After the failure the login button is enabled, so the user can try again.
			assertTrue(login.findViewById(R.id.bt_module_user_login).isEnabled());
			UserLoginCheckActivity check = Robolectric.buildActivity(UserLoginCheckActivity.class).setup().get();
			((EditText) check.findViewById(R.id.et_module_usercheck_username)).setText("13800000003");
			check.findViewById(R.id.bt_module_usercheck_node).performClick();
			// This screen's toast includes the Volley error's text, so the check matches only the
			// class name NoConnectionError.
			TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("NoConnectionError"));
		} finally {
			// finally restarts the server on the same port so later tests, which share it, can
			// still connect when this one fails.
			server.start(18080);
		}
	}
}
