/*
 * Tests the newer temporary limit screen. It loads a fee and an applicable amount for the
 * limitType extra, compares the balance with the fee, and asks for the pay password in a dialog
 * before submitting. open builds the screen, loaded waits for the fee text filled in by the server
 * load, and pay types into the latest dialog's password field and confirms. The tests cover
 * success, an unknown limit type, a balance below the fee and a wrong pay password.
 */
package com.gallatix.bank.module.creditapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** Issue 6 job 5: the temporary limit (new screen) with fee, balance and pay password. */
@RunWith(RobolectricTestRunner.class)
public class TemporaryCreditApply_newActivityTest {

	private TemporaryCreditApply_newActivity screen;

	private void open() {
		open("10");
	}

	/**
	 * The limit name is fixed and only the type varies. Type 99 draws the server's unknown-type
	 * reply.
	 */
	private void open(String limitType) {
		Intent intent = new Intent().putExtra("limitType", limitType).putExtra("limitName", "收付额度");
		screen = Robolectric.buildActivity(TemporaryCreditApply_newActivity.class, intent).setup().get();
	}

	/**
	 * The tests submit only after the fee text becomes nonempty, because before that the screen
	 * holds no loaded data (see refusedWithoutLoadedData).
	 */
	private void loaded() {
		TestSupport.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_temporary_fee)).getText().length() > 0);
	}

	private void pay(String password) {
		// Takes whichever dialog was shown last, so it must be called right after the submit click
		// that opens the password keyboard.
		Dialog keyboard = ShadowDialog.getLatestDialog();
		((EditText) keyboard.findViewById(R.id.base_pass_input)).setText(password);
		keyboard.findViewById(R.id.base_pass_ok).performClick();
	}

	@Test
	public void submitsWithThePayPassword() {
		BankServer server = TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		open();
		loaded();
		assertEquals("2000.00元", ((TextView) screen.findViewById(R.id.tv_temporary_apply)).getText().toString());
		screen.findViewById(R.id.btn_temporary_submit).performClick();
		pay("112233");
		TestSupport.waitFor(screen::isFinishing);
		assertEquals("临时提额成功", ShadowToast.getTextOfLatestToast());
		// Checks the server side: after success the first user's accBalance holds the charged
		// value, stored as a string.
		assertEquals("124500", server.user("13800000001").get("accBalance").getAsString());
	}

	@Test
	public void refusedWithoutLoadedData() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		open("99");
		TestSupport.waitFor(() -> "额度类型不存在".equals(ShadowToast.getTextOfLatestToast()));
		screen.findViewById(R.id.btn_temporary_submit).performClick();
		// The latest dialog has no base_pass_input, so no password keyboard was offered without
		// loaded data.
		assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.base_pass_input));
	}

	@Test
	public void refusedWhenTheBalanceIsBelowTheFee() {
		BankServer server = TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		// Set before opening so the screen loads a balance below the fee. The refusal then comes
		// as an alert rather than a toast.
		server.user("13800000001").addProperty("accBalance", "100");
		open();
		loaded();
		screen.findViewById(R.id.btn_temporary_submit).performClick();
		assertEquals("可用余额不足！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void wrongPayPasswordIsRefused() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		open();
		loaded();
		screen.findViewById(R.id.btn_temporary_submit).performClick();
		// With a wrong password, the server's refusal shows as a toast and the screen stays open.
		pay("000000");
		TestSupport.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
	}
}
