/*
 * Follows an unsigned user, 13800000004, from login through the agreement and the pay signature to
 * the main page. The login starts the agreement for result with request code 1001, and on
 * RESULT_OK starts the signing with request code 1002. Only after the signature reply does the
 * login save the new LOGIN_ID, set the menu config, clear the earlier user's menu key and start
 * the main page. Each activity is built on its own, so results are handed back to the login with
 * receiveResult.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.module.mainpage_module2.AbsContentActivityModuleTwo;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.utils.common.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** Job 2: after login an unsigned user goes through the agreement and the pay signature. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginAgreementTest {

	@Test
	public void unsignedUserSignsThenMainPageOpens() {
		BankServer server = TestSupport.server();
		// Another user's LOGIN_ID and menu key are saved first, to show that they are replaced and
		// cleared only when the signing ends.
		PreferenceManager.save("LOGIN_ID", "13800000001");
		PreferenceManager.save("13800000001ddf_menu", "1038");
		UserLoginActivity login = TestSupport.login("13800000004", "d12345");
		ShadowActivity screen = shadowOf(login);
		ShadowActivity.IntentForResult agreement = nextForResult(screen);
		assertEquals(DDFUserAgreement.class.getName(), agreement.intent.getComponent().getClassName());
		assertEquals(1001, agreement.requestCode);
		DDFUserAgreement ddf = Robolectric.buildActivity(DDFUserAgreement.class, agreement.intent).setup().get();
		ddf.findViewById(R.id.ddf_agreement_agree).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(ddf).getResultCode());
		// receiveResult uses the request intent to find the matching request code, here 1001.
		screen.receiveResult(agreement.intent, Activity.RESULT_OK, null);

		ShadowActivity.IntentForResult sign = screen.getNextStartedActivityForResult();
		assertEquals(PaySignActivity.class.getName(), sign.intent.getComponent().getClassName());
		assertEquals(1002, sign.requestCode);
		PaySignActivity pay = Robolectric.buildActivity(PaySignActivity.class, sign.intent).setup().visible().get();
		// The drawing view is the first child of the pad container.
		View pad = ((ViewGroup) pay.findViewById(R.id.pay_sign_pad)).getChildAt(0);
		// A down, a move and an up stroke leave a signature that is not empty, so ok is accepted.
		touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
		touch(pad, MotionEvent.ACTION_MOVE, 60, 40);
		touch(pad, MotionEvent.ACTION_UP, 90, 70);
		pay.findViewById(R.id.pay_sign_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		Intent signed = shadowOf(pay).getResultIntent();
		// The signature travels back as a string extra under this key.
		assertNotNull(signed.getStringExtra("get pay sign intent key"));
		screen.receiveResult(sign.intent, Activity.RESULT_OK, signed);
		// the login is finished by the signing's reply, not before it
		assertFalse(login.isFinishing());
		assertNull(TestSupport.started(login, AbsContentActivityModuleTwo.class));
		// The earlier user's LOGIN_ID is still saved until the reply is handled.
		assertEquals("13800000001", PreferenceManager.getValueByKey("LOGIN_ID"));
		TestSupport.waitFor(login::isFinishing);

		assertEquals("13800000004", PreferenceManager.getValueByKey("LOGIN_ID"));
		assertEquals("true", PreferenceManager.getValueByKey(Contant.MENU_CONFIG));
		// The earlier user's menu key is read back as an empty string.
		assertEquals("", PreferenceManager.getValueByKey("13800000001ddf_menu"));
		assertEquals(AbsContentActivityModuleTwo.class.getName(),
				screen.getNextStartedActivity().getComponent().getClassName());
		assertNull(TestSupport.started(login, AbsContentActivityModuleTwo.class));
		assertTrue(server.user("13800000004").get("signed").getAsBoolean());
		// The server stores the exact string from the signing extra as the user's signature.
		assertEquals(signed.getStringExtra("get pay sign intent key"),
				server.user("13800000004").get("signature").getAsString());
	}

	@Test
	public void emptySignatureIsRefused() {
		// The activity is built without an intent and nothing is drawn on the pad.
		PaySignActivity pay = Robolectric.buildActivity(PaySignActivity.class).setup().visible().get();
		pay.findViewById(R.id.pay_sign_ok).performClick();
		assertEquals(pay.getString(R.string.module_pay_sign_empty), ShadowToast.getTextOfLatestToast());
		// A refused empty signature leaves the result at the default RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
	}

	@Test
	public void declinedAgreementStopsLogin() {
		TestSupport.server();
		UserLoginActivity login = TestSupport.login("13800000004", "d12345");
		ShadowActivity.IntentForResult agreement = nextForResult(shadowOf(login));
		// The agreement start is also queued as a plain started activity; taking it off here makes
		// the null check below look only at starts made after the refusal.
		shadowOf(login).getNextStartedActivity();
		shadowOf(login).receiveResult(agreement.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	private static ShadowActivity.IntentForResult nextForResult(ShadowActivity screen) {
		// peek leaves the request in the queue so the get below can return it.
		TestSupport.waitFor(() -> screen.peekNextStartedActivityForResult() != null);
		return screen.getNextStartedActivityForResult();
	}

	private static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and the meta state is 0.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}
}
