/*
 * Exercises MposPayActivity, the card-reader payment screen, end to end: paying a bill, querying a
 * balance, registering readers, reporting reader errors, and switching between audio and Bluetooth
 * reader types. The reader's behaviour is set through the system properties mpos.card, mpos.chip,
 * mpos.psam and mpos.started, which a test sets before opening the screen and clearCard removes
 * afterwards; the server's mpos data holds cards with balances, payments, keys and each user's
 * readers. Reader work finishes asynchronously, so tests poll with TestSupport.waitFor for a
 * started intent, toast, dialog or flag instead of asserting at once. A successful swipe ends in a
 * request for the payer's signature, and sign feeds that result back so the payment can complete.
 */
package com.gallatix.bank.module.paycheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.gallatix.jni.gallatixJni;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.entity.transcode.ejyhappinit.InPacketappInitBody;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.balance.BalanceQueryActivity;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.module.paycheckout.model.PayPageInfo;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** Card payment with an MPOS reader (issue 10), against the stand-in server and reader stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MposPayActivityTest {
	private BankServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		// Every test runs as the first user; the intents the login left on the application are
		// dropped so later reads start clean.
		TestSupport.login("13800000001", "a12345");
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	@After
	public void clearCard() {
		// waitFor polls until the clock passes end, so 500 ms go by before the reader properties
		// are removed and they stay set for any reader work still running when the test returns.
		long end = System.currentTimeMillis() + 500;
		TestSupport.waitFor(() -> System.currentTimeMillis() > end);
		for (String p : new String[] { "mpos.card", "mpos.chip", "mpos.psam", "mpos.started" }) {
			System.clearProperty(p);
		}
	}

	/** A shown alert dialog with this message, or null. */
	private static AlertDialog shown(String message) {
		// Searches every dialog shown so far, not only the latest one; String.valueOf turns a null
		// message into "null" instead of throwing.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	private MposPayActivity open(int payType) {
		// payType 0 is used where a card payment is expected and 1 where a balance reply is
		// expected.
		Intent intent = new Intent().putExtra("MposPayActivity", new PayPageInfo("刷卡", payType));
		return Robolectric.buildActivity(MposPayActivity.class, intent).setup().get();
	}

	private StoreGetMoneyActivity getMoney;
	private CheckOutDispalyActivity cashier;

	/** Receive money: the amount, the cashier's bill for it, then "pay by card" on that bill. */
	private MposPayActivity openBill(String amount) {
		getMoney = Robolectric.buildActivity(StoreGetMoneyActivity.class).setup().get();
		// The amount form is the first child of the content frame: the amount field at index 0,
		// the submit button at 1, and later the result text at 2.
		LinearLayout form = (LinearLayout) ((ViewGroup) getMoney.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText(amount);
		form.getChildAt(1).performClick();
		Intent bill = shadowOf(getMoney).getNextStartedActivityForResult().intent;
		cashier = Robolectric.buildActivity(CheckOutDispalyActivity.class, bill).setup().get();
		TextView amountText = cashier.findViewById(R.id.checkout_amount);
		// The cashier page fills in the amount asynchronously, so pay is pressed only once the
		// amount is shown.
		TestSupport.waitFor(() -> amountText.getText().length() > 0);
		cashier.findViewById(R.id.checkout_pay).performClick();
		Intent pay = shadowOf(cashier).getNextStartedActivityForResult().intent;
		// getMoney and cashier stay in fields so a test can pass results back up the chain.
		return Robolectric.buildActivity(MposPayActivity.class, pay).setup().get();
	}

	/** Waits until the card pay asks for the payer's signature. */
	private ShadowActivity.IntentForResult waitForSign(MposPayActivity pay) {
		ShadowActivity.IntentForResult[] sign = new ShadowActivity.IntentForResult[1];
		// The one-element array lets the lambda keep the intent it polled; results started for
		// other screens are consumed and skipped until one targets PaySignActivity, which must use
		// request code 1299.
		TestSupport.waitFor(() -> (sign[0] = shadowOf(pay).getNextStartedActivityForResult()) != null
				&& PaySignActivity.class.getName().equals(sign[0].intent.getComponent().getClassName()));
		assertEquals(1299, sign[0].requestCode);
		return sign[0];
	}

	private void sign(MposPayActivity pay, ShadowActivity.IntentForResult sign) {
		// Returns RESULT_OK with a signature string under the key the screen reads.
		shadowOf(pay).receiveResult(sign.intent, Activity.RESULT_OK, new Intent().putExtra("get pay sign intent key", "c2lnbg=="));
	}

	private long balance(String card) {
		// The balance is stored as a string and parsed as a whole number of hundredths.
		return Long.parseLong(server.data("mpos").getAsJsonObject("cards").getAsJsonObject(card).get("balance").getAsString());
	}

	@Test
	public void paysBillWithAudioReaderAndReturnsResult() {
		// mpos.chip makes the reader report a chip card, which the server records as cardMedia
		// "2"; posKey is cleared so the key the screen fetches can be seen afterwards.
		System.setProperty("mpos.chip", "true");
		gallatixJni.posKey = null;
		MposPayActivity pay = openBill("12.50");
		assertEquals("12.50元", ((TextView) pay.findViewById(R.id.paybycard_billamount)).getText().toString());
		assertEquals("收款方：Corner Store", ((TextView) pay.findViewById(R.id.paybycard_payer)).getText().toString());
		// AISHUA5 is the default reader in the user's reader list.
		assertEquals("AISHUA5", ((TextView) pay.findViewById(R.id.current_device)).getText().toString());

		sign(pay, waitForSign(pay));
		TestSupport.waitFor(pay::isFinishing);
		ShadowActivity shadow = shadowOf(pay);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertTrue(shadow.getResultIntent().getStringExtra("MposPayActivity").startsWith("支付成功"));
		assertEquals("AISHUA5", shadow.getResultIntent().getStringExtra("deviceModel"));
		// The result carries the reader's model, type "1" and PSAM code back to the cashier.
		assertEquals("1", shadow.getResultIntent().getStringExtra("deviceType"));
		assertEquals("PSAM0001", shadow.getResultIntent().getStringExtra("devicePasam"));
		// 12.50 is charged as 1250 hundredths, so card 6222020000000001 goes from 1250000 to
		// 1248750.
		assertEquals(1250000 - 1250, balance("6222020000000001"));
		JsonObject payment = server.data("mpos").getAsJsonArray("payments").get(0).getAsJsonObject();
		assertEquals("2", payment.get("cardMedia").getAsString());
		assertEquals(server.data("mpos").getAsJsonObject("keys").get("13800000001").getAsString(), gallatixJni.posKey);

		// Results are fed back by hand: the pay result to the cashier, which must finish, then the
		// cashier's result to the get-money page, whose third form child must then show the
		// success text.
		shadowOf(cashier).receiveResult(new Intent(cashier, MposPayActivity.class), Activity.RESULT_OK, shadow.getResultIntent());
		assertTrue(cashier.isFinishing());
		shadowOf(getMoney).receiveResult(new Intent(getMoney, CheckOutDispalyActivity.class), Activity.RESULT_OK,
				shadowOf(cashier).getResultIntent());
		LinearLayout form = (LinearLayout) ((ViewGroup) getMoney.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) form.getChildAt(2)).getText().toString().startsWith("支付成功"));
	}

	@Test
	public void declinedPaymentShowsServerDescription() {
		// This card holds 500 hundredths, less than the 1250 the bill needs, so the server's
		// refusal appears as a toast, the screen stays open and the balance is unchanged.
		System.setProperty("mpos.card", "6222020000000002");
		MposPayActivity pay = openBill("12.50");
		sign(pay, waitForSign(pay));
		TestSupport.waitFor(() -> "余额不足，交易被拒绝".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!pay.isFinishing());
		assertEquals(500, balance("6222020000000002"));
	}

	/** The balance query takes the user's default reader from the reader list. */
	@Test
	public void balanceQueryShowsCardBalance() {
		JsonArray readers = server.data("mpos").getAsJsonObject("devices").getAsJsonArray("13800000001");
		// readers.set returns the replaced first reader and add appends it, so the first slot now
		// holds a reader whose defaultFlag is "0"; the screen must still show AISHUA5, picking the
		// default by flag rather than by position.
		readers.add(readers.set(0, new Gson().fromJson("{\"psamCode\":\"PSAM0002\",\"deviceModel\":\"XDL\",\"defaultFlag\":\"0\"}", JsonObject.class)));
		BalanceQueryActivity query = Robolectric.buildActivity(BalanceQueryActivity.class).setup().get();
		// BalanceQueryActivity starts the pay screen, and its intent is replayed to build that
		// screen.
		MposPayActivity pay = Robolectric.buildActivity(MposPayActivity.class, shadowOf(query).getNextStartedActivity()).setup().get();
		// 1250000 hundredths show as 12500.00, and the swipe title is hidden in query mode.
		TestSupport.waitFor(() -> shown("卡号 6222020000000001 余额：12500.00元") != null);
		assertEquals("AISHUA5", ((TextView) pay.findViewById(R.id.current_device)).getText().toString());
		assertEquals(android.view.View.GONE, pay.findViewById(R.id.shuaka_title).getVisibility());
	}

	@Test
	public void unknownBalanceCardShowsError() {
		// A card the server does not know ends in an error toast.
		System.setProperty("mpos.card", "6222029999999999");
		open(1);
		TestSupport.waitFor(() -> "卡片不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void unknownReaderIsRegisteredThenUsed() {
		// An unknown PSAM is registered for the user, appended as the second reader, before the
		// signature request arrives.
		System.setProperty("mpos.psam", "PSAM0777");
		MposPayActivity pay = open(0);
		waitForSign(pay);
		assertEquals("PSAM0777", server.data("mpos").getAsJsonObject("devices").getAsJsonArray("13800000001")
				.get(1).getAsJsonObject().get("psamCode").getAsString());
	}

	@Test
	public void emptyPsamShowsError() {
		// An empty PSAM sets deviceNotReady and shows the no-reader dialog.
		System.setProperty("mpos.psam", "");
		MposPayActivity pay = open(0);
		TestSupport.waitFor(() -> pay.deviceNotReady);
		assertNotNull(shown(pay.getString(R.string.module_store_realnamme_pay_by_card_err_unfind_diver)));
	}

	@Test
	public void readerOfAnotherUserIsRefused() {
		// PSAM0003 is bound to another user in the server data, so the server refuses it.
		System.setProperty("mpos.psam", "PSAM0003");
		open(0);
		TestSupport.waitFor(() -> "该设备已被其他用户绑定".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void readerThatDoesNotStartShowsPrompt() {
		// A reader that fails to start sets deviceNotReady and shows the operation prompt toast.
		System.setProperty("mpos.started", "false");
		MposPayActivity pay = open(0);
		TestSupport.waitFor(() -> pay.deviceNotReady);
		assertEquals(pay.getString(R.string.module_store_realnamme_pay_by_card_operation_prompt), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedSwipeShowsErrorDialog() {
		// An empty card number ends in the swipe-error dialog.
		System.setProperty("mpos.card", "");
		MposPayActivity pay = open(0);
		TestSupport.waitFor(() -> pay.deviceNotReady);
		assertNotNull(shown(pay.getString(R.string.string_maybe_swing_card_error_tip)));
	}

	/** Opens the reader-type dialog and picks a type of the current list. */
	private AlertDialog pickType(MposPayActivity pay, boolean voice, int position) {
		// change_devices opens the type dialog; voice_switch flips its list to the audio types
		// before the item is clicked, and the click passes only a position with a null view.
		pay.findViewById(R.id.change_devices).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (voice) {
			dialog.findViewById(R.id.voice_switch).performClick();
		}
		ListView list = dialog.findViewById(R.id.alertview_list);
		list.performItemClick(null, position, position);
		return dialog;
	}

	@Test
	public void bluetoothReaderConnectsByItself() {
		// Position 0 of the default list is a Bluetooth reader that connects without a search and
		// then swipes again, leaving one device in the adapter and M18-BT connected.
		MposPayActivity pay = open(0);
		waitForSign(pay);
		pickType(pay, false, 0);
		assertEquals("BLUETOOTH1", ((TextView) pay.findViewById(R.id.current_device)).getText().toString());
		waitForSign(pay);
		assertEquals(1, pay.bluetoothAdapter.getCount());
		assertEquals("M18-BT", pay.connectedDeviceName);
	}

	/** Once a Bluetooth reader is picked, leaving and coming back starts no audio reader again. */
	@Test
	public void returningAfterBluetoothPickLeavesAudioReaderReleased() {
		// A controller is kept so the test can drive pause, stop, restart, start and resume; after
		// a Bluetooth pick the audio reader must stay stopped through that cycle.
		ActivityController<MposPayActivity> screen = Robolectric.buildActivity(MposPayActivity.class,
				new Intent().putExtra("MposPayActivity", new PayPageInfo("刷卡", 0))).setup();
		MposPayActivity pay = screen.get();
		waitForSign(pay);
		pickType(pay, false, 0);
		waitForSign(pay);
		screen.pause().stop().restart().start().resume();
		assertFalse(pay.audioDevice.isStarted());
	}

	@Test
	public void bluetoothReaderPickedFromSearch() {
		MposPayActivity pay = open(0);
		waitForSign(pay);
		// Position 1 searches for readers: the popup lists each found device as name and address
		// on two lines, and clicking one connects it as deviceType 4.
		pickType(pay, false, 1);
		Dialog popup = ShadowDialog.getLatestDialog();
		ListView found = popup.findViewById(R.id.bluetooth_list);
		TestSupport.waitFor(() -> found.getAdapter().getCount() == 1);
		assertEquals("BBPOSBLUE\n00:11:22:33:44:55", found.getAdapter().getItem(0));
		found.performItemClick(null, 0, 0);
		waitForSign(pay);
		assertEquals(4, pay.deviceType);
		assertEquals("BBPOSBLUE", pay.connectedDeviceName);
	}

	@Test
	public void voiceListSwitchesReaderType() {
		MposPayActivity pay = open(0);
		waitForSign(pay);
		// Position 2 of the audio list is XDL, which connects as deviceType 6.
		pickType(pay, true, 2);
		assertEquals("XDL", ((TextView) pay.findViewById(R.id.current_device)).getText().toString());
		waitForSign(pay);
		assertEquals(6, pay.deviceType);
	}

	@Test
	public void blackListedReaderAsksFirst() {
		MposPayActivity pay = open(0);
		waitForSign(pay);
		// Putting XDL on the app-init blacklist must raise DeviceIncompatibleDialog before the
		// audio reader starts; only the positive button lets the swipe go on. The finally block
		// resets app-init so later tests see no blacklist.
		AppSession.setAppInit(new Gson().fromJson("{\"blackList\":[{\"diviceModel\":\"XDL\"}]}", InPacketappInitBody.class));
		try {
			pickType(pay, true, 2);
			TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof DeviceIncompatibleDialog);
			AlertDialog warn = ShadowAlertDialog.getLatestAlertDialog();
			// Written this way so a failure reports "started".
			assertNull(pay.audioDevice.isStarted() ? "started" : null);
			warn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			waitForSign(pay);
		} finally {
			AppSession.setAppInit(new InPacketappInitBody());
		}
	}

	@Test
	public void reconnectRunsReaderAgain() {
		MposPayActivity pay = open(0);
		waitForSign(pay);
		// connect_device runs the reader again, ending in another signature request.
		pay.findViewById(R.id.connect_device).performClick();
		waitForSign(pay);
	}

	@Test
	public void cardListAndHelpLinkOpen() {
		MposPayActivity pay = open(0);
		waitForSign(pay);
		// The card-list dialog appears asynchronously, so the test polls for an alert with that
		// title and then expects at least one card.
		pay.findViewById(R.id.change_devices_cardlist).performClick();
		AlertDialog[] cards = new AlertDialog[1];
		TestSupport.waitFor(() -> (cards[0] = ShadowAlertDialog.getLatestAlertDialog()) != null
				&& "我的银行卡".equals(String.valueOf(shadowOf(cards[0]).getTitle())));
		assertTrue(cards[0].getListView().getCount() > 0);

		// The trouble link opens the common web view with a url extra.
		pay.findViewById(R.id.trouble_link).performClick();
		Intent help = shadowOf(pay).getNextStartedActivity();
		assertEquals(CommonWebViewActivity.class.getName(), help.getComponent().getClassName());
		assertNotNull(help.getStringExtra("url"));
	}
}
