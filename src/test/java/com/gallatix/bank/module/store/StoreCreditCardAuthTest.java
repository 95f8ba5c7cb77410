/*
 * Tests credit-card authorisation. The other-holder screen validates its form, uploads five photos
 * and then refuses or accepts. Its card-reader step registers a reader and pays through the
 * cashier. The self screen leads to the quick-pay opening screen, which checks an SMS code and
 * then a pay password. openOther starts a fresh server, logs in and opens the other-holder screen
 * for a given card. Reader tests set the mpos.psam system property before opening, and the @After
 * method clears it. Each stage of the payment chain is built from the intent the previous stage
 * started, and results are handed back in reverse order.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.utils.mpos.device.AudioCardReader;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class StoreCreditCardAuthTest {
	BankServer server;

	/**
	 * Clears the queued started activities so that the first intent read later comes from this
	 * screen.
	 */
	StoreCreditCardAuthOtherActivity openOther(String mobile, String password, String seq, String type) {
		server = TestSupport.server();
		TestSupport.login(mobile, password);
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		ShadowToast.reset();
		Intent intent = new Intent().putExtra("orgNo", "0104").putExtra("cardSeq", seq).putExtra("cardNumber", "4563511234567890")
				.putExtra("cardName", "李四").putExtra("cardType", type);
		return Robolectric.buildActivity(StoreCreditCardAuthOtherActivity.class, intent).setup().visible().get();
	}

	/**
	 * Reads the user's card as stored on the server, to check its isShortcut state after a flow.
	 */
	JsonObject card(String mobile, String seq) {
		return StoreFunctionsView.card(server, mobile, seq);
	}

	/** Shoots a photo for the slot through the camera stand-in: the picture lands where the app asked. */
	static void shoot(StoreCreditCardAuthOtherActivity a, ImageView slot) throws Exception {
		slot.performClick();
		Intent camera = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes a 160 by 100 PNG to the path in EXTRA_OUTPUT and then returns RESULT_OK. The
		// screen therefore finds a real image at the path it chose.
		ImageIO.write(new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB), "png", new File(out.getPath()));
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
	}

	/**
	 * Every call presses upload, so the toast that follows names the next field still failing.
	 */
	static void fill(StoreCreditCardAuthOtherActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
		a.uploadButton.performClick();
	}

	@Test
	public void formIsCheckedInOrder() throws Exception {
		// Validation follows a fixed order: phone empty, phone format, ID number, expiry, CVV2,
		// front photo, back photo. Each step only appears once the one before it passes.
		StoreCreditCardAuthOtherActivity a = openOther("13800000001", "a12345", "1004", "02");
		a.uploadButton.performClick();
		assertEquals("预留手机号不能为空", ShadowToast.getTextOfLatestToast());
		fill(a, R.id.notice, "123");
		assertEquals("请输入正确的预留手机号", ShadowToast.getTextOfLatestToast());
		fill(a, R.id.notice, "13911112222");
		assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
		fill(a, R.id.notice0, "110101199001011234");
		assertEquals("卡有效期不能为空", ShadowToast.getTextOfLatestToast());
		fill(a, R.id.notice1, "1228");
		assertEquals("CVV2不能为空", ShadowToast.getTextOfLatestToast());
		fill(a, R.id.notice2, "123");
		assertEquals("身份证正面照不能为空", ShadowToast.getTextOfLatestToast());
		shoot(a, a.photoSlot1);
		a.uploadButton.performClick();
		assertEquals("身份证背面照不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photosAreUploadedThenTheCardIsUnderReview() throws Exception {
		final StoreCreditCardAuthOtherActivity a = openOther("13800000001", "a12345", "1004", "02");
		assertEquals("中国银行", ((android.widget.TextView) a.findViewById(R.id.bank_card_adapter_item_bank_name)).getText().toString());
		// Each of the five slots shows a bitmap once its photo returns. Submitting sends all five
		// to the server, and the card's isShortcut becomes "01" while it awaits review.
		for (ImageView slot : new ImageView[] { a.photoSlot1, a.photoSlot2, a.photoSlot3, a.photoSlot4, a.photoSlot5 }) {
			shoot(a, slot);
			assertTrue(slot.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
		}
		((EditText) a.findViewById(R.id.notice)).setText("13911112222");
		((EditText) a.findViewById(R.id.notice0)).setText("110101199001011234");
		((EditText) a.findViewById(R.id.notice1)).setText("1228");
		((EditText) a.findViewById(R.id.notice2)).setText("123");
		a.uploadButton.performClick();
		TestSupport.waitFor(a::isFinishing);
		assertEquals("认证信息已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		assertEquals(5, server.uploads.size());
		assertEquals("01", card("13800000001", "1004").get("isShortcut").getAsString());
	}

	@Test
	public void serverRefusesWhenOtherCardsAreNotOpen() {
		// User 13800000004's card 3002 is refused by the server. The screen stays open, and the
		// upload button becomes clickable again for another try.
		final StoreCreditCardAuthOtherActivity a = openOther("13800000004", "d12345", "3002", "05");
		((EditText) a.findViewById(R.id.notice)).setText("13911112222");
		((EditText) a.findViewById(R.id.notice0)).setText("110101199001011234");
		((EditText) a.findViewById(R.id.notice1)).setText("1228");
		((EditText) a.findViewById(R.id.notice2)).setText("123");
		a.uploadButton.performClick();
		TestSupport.waitFor(() -> "暂不支持认证他人卡".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertTrue(a.uploadButton.isClickable());
	}

	@Test
	public void helpPopupsOpenAndClose() {
		StoreCreditCardAuthOtherActivity a = openOther("13800000001", "a12345", "1004", "02");
		a.findViewById(R.id.img_other_validate).performClick();
		assertTrue(a.popupWindow.isShowing());
		// The help popup dims the window to 0.4, and dismissing it restores 1.
		assertEquals(0.4f, a.getWindow().getAttributes().alpha, 0.001f);
		a.popupWindow.dismiss();
		assertEquals(1f, a.getWindow().getAttributes().alpha, 0.001f);
		a.findViewById(R.id.img_other_cvv2).performClick();
		assertTrue(a.popupWindow.isShowing());
		a.popupWindow.dismiss();
	}

	@After
	public void clearReader() {
		// Waits 300 ms of wall-clock time through waitFor, then clears the PSAM property so the
		// next test does not see it.
		long end = System.currentTimeMillis() + 300;
		TestSupport.waitFor(() -> System.currentTimeMillis() > end);
		System.clearProperty("mpos.psam");
	}

	/** Step 2: an unknown reader is registered, the card pays 0.01 yuan through the cashier, the result shows. */
	@Test
	public void cardReaderStepRegistersTheReaderAndVerifiesTheCard() {
		// The property makes the reader report this PSAM code. The code is not yet registered, so
		// the step registers it as the user's second device.
		System.setProperty("mpos.psam", "PSAM0777");
		StoreCreditCardAuthOtherActivity a = openOther("13800000001", "a12345", "1004", "02");
		Button right = (Button) a.findViewById(R.id.title_bar_right);
		// Entering step two turns the right button into "返回". The wait is for the cashier started
		// for result with request code 1909.
		right.performClick();
		assertEquals("返回", right.getText().toString());
		ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
		assertEquals(1909, next[0].requestCode);
		assertEquals("PSAM0777", server.data("mpos").getAsJsonObject("devices").getAsJsonArray("13800000001")
				.get(1).getAsJsonObject().get("psamCode").getAsString());
		Intent bill = next[0].intent;
		CheckOutDispalyActivity cashier = Robolectric.buildActivity(CheckOutDispalyActivity.class, bill).setup().get();
		TestSupport.waitFor(() -> ((TextView) cashier.findViewById(R.id.checkout_amount)).length() > 0);
		cashier.findViewById(R.id.checkout_pay).performClick();
		MposPayActivity pay = Robolectric.buildActivity(MposPayActivity.class,
				shadowOf(cashier).getNextStartedActivityForResult().intent).setup().get();
		TestSupport.waitFor(() -> (next[0] = shadowOf(pay).getNextStartedActivityForResult()) != null);
		// The signing screen's result carries a sign under the key the pay screen reads. The pay
		// screen then finishes with its own result.
		shadowOf(pay).receiveResult(next[0].intent, Activity.RESULT_OK, new Intent().putExtra("get pay sign intent key", "c2lnbg=="));
		TestSupport.waitFor(pay::isFinishing);
		// Robolectric matches the pending request by an equal intent, so a fresh intent naming
		// MposPayActivity is enough for the cashier to receive the pay result.
		shadowOf(cashier).receiveResult(new Intent(cashier, MposPayActivity.class), Activity.RESULT_OK, shadowOf(pay).getResultIntent());
		shadowOf(a).receiveResult(bill, Activity.RESULT_OK, shadowOf(cashier).getResultIntent());
		assertEquals("刷卡验证成功", ShadowToast.getTextOfLatestToast());
		assertEquals("刷卡验证", right.getText().toString());
		// On success the toast appears, the button goes back to "刷卡验证", and bank_number starts
		// with the payment outcome.
		assertTrue(((TextView) a.findViewById(R.id.bank_number)).getText().toString().startsWith("支付成功"));
	}

	/** Entering step two again closes the reader opened the first time. */
	@Test
	public void stepTwoAgainClosesTheFirstReader() {
		System.setProperty("mpos.psam", "PSAM0003");
		StoreCreditCardAuthOtherActivity a = openOther("13800000001", "a12345", "1004", "02");
		Button right = (Button) a.findViewById(R.id.title_bar_right);
		right.performClick();
		AudioCardReader first = a.cardReader;
		// Clicking leaves step two, and the next click enters it again. Re-entering must replace
		// the reader and leave the first one stopped.
		right.performClick();
		right.performClick();
		assertNotSame(first, a.cardReader);
		assertFalse(first.isStarted());
	}

	@Test
	public void readerOfAnotherUserIsNotUsed() {
		// PSAM0003 is bound to another user, so the step stops at a toast and nothing is started
		// for result.
		System.setProperty("mpos.psam", "PSAM0003");
		StoreCreditCardAuthOtherActivity a = openOther("13800000001", "a12345", "1004", "02");
		a.findViewById(R.id.title_bar_right).performClick();
		TestSupport.waitFor(() -> "该设备已被其他用户绑定".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(a).getNextStartedActivityForResult());
	}

	@Test
	public void ownCardOpensQuickPayWithTheSmsCodeAndPayPassword() {
		server = TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		Intent self = new Intent().putExtra("orgNo", "0102").putExtra("cardSeq", "1006").putExtra("cardNumber", "6222001234567890")
				.putExtra("cardName", "张三").putExtra("cardType", "02");
		StoreCreditCardAuthSelfActivity s = Robolectric.buildActivity(StoreCreditCardAuthSelfActivity.class, self).setup().get();
		// An empty phone is refused with the format message. A valid one starts the opening
		// screen, which is built from that intent.
		s.findViewById(R.id.btn_store_auth_next).performClick();
		assertEquals("请输入正确的预留手机号", ShadowToast.getTextOfLatestToast());
		s.mobileEdit.setText("13800000001");
		s.findViewById(R.id.btn_store_auth_next).performClick();
		Intent next = shadowOf(s).getNextStartedActivity();
		final StoreCreditCardAuthOpenActivity a = Robolectric.buildActivity(StoreCreditCardAuthOpenActivity.class, next)
				.setup().get();
		// Opening is refused until a code has been sent.
		a.findViewById(R.id.btn_store_auth_open).performClick();
		assertEquals(a.getString(R.string.store_auth_open_send_first), ShadowToast.getTextOfLatestToast());

		a.sendCodeButton.performClick();
		// Sending starts the countdown at 60 seconds and disables the button. The real code is
		// read from the server's store for that mobile.
		TestSupport.waitFor(() -> "60秒".equals(a.sendCodeButton.getText().toString()));
		assertFalse(a.sendCodeButton.isClickable());
		assertEquals(a.getString(R.string.module_user_regiter_alert), ShadowToast.getTextOfLatestToast());
		String code = server.data("user").getAsJsonObject("verifyCodes").get("13800000001").getAsString();

		// A wrong code is refused first, then a right code with a wrong pay password. Only both
		// together open quick pay and set isShortcut to "02".
		submit(a, "000000", "112233");
		TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		submit(a, code, "999999");
		TestSupport.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		submit(a, code, "112233");
		TestSupport.waitFor(a::isFinishing);
		assertEquals("快捷支付开通成功", ShadowToast.getTextOfLatestToast());
		assertEquals("02", card("13800000001", "1006").get("isShortcut").getAsString());
	}

	/** Enters the code, then the pay password on the keyboard popup. */
	static void submit(StoreCreditCardAuthOpenActivity a, String code, String password) {
		// Each submit raises a new password keyboard dialog, so the latest dialog is the one to
		// fill.
		a.codeEdit.setText(code);
		a.findViewById(R.id.btn_store_auth_open).performClick();
		Dialog keyboard = ShadowDialog.getLatestDialog();
		((EditText) keyboard.findViewById(R.id.base_pass_input)).setText(password);
		keyboard.findViewById(R.id.base_pass_ok).performClick();
	}

	@Test
	public void countdownEnablesTheButtonAgain() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		StoreCreditCardAuthOpenActivity a = Robolectric.buildActivity(StoreCreditCardAuthOpenActivity.class).setup().get();
		// Message 0 carries the seconds left in obj, and message 1 ends the countdown. Idling the
		// main looper runs each message before it is checked.
		a.countdownHandler.obtainMessage(0, 5).sendToTarget();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("5秒", a.sendCodeButton.getText().toString());
		a.countdownHandler.obtainMessage(1).sendToTarget();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(a.sendCodeButton.isClickable());
		assertEquals(a.getString(R.string.module_user_regiter_send_note_twice), a.sendCodeButton.getText().toString());
	}
}
