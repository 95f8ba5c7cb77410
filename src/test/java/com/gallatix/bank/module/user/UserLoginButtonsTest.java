/*
 * Tests the login screen's secondary actions against a server started before each test: register,
 * which goes through the agreement first unless the saved protocol_isNewFlow value is "02"; the
 * service button on both the login and the SMS check screens, which dials the configured hotline;
 * and the back key, which closes the login and the other open activities.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.utils.common.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: register, call service and back on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginButtonsTest {

	@Before
	public void startServer() {
		TestSupport.server();
	}

	@Test
	public void registerShowsAgreementFirst() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		login.findViewById(R.id.bt_module_user_toregister).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(DDFUserAgreement.class.getName(), next.getComponent().getClassName());
		// The user_register extra tells the agreement screen that agreeing goes on to
		// registration.
		assertTrue(next.getBooleanExtra("user_register", false));
		DDFUserAgreement agreement = Robolectric.buildActivity(DDFUserAgreement.class, next).setup().get();
		agreement.findViewById(R.id.ddf_agreement_agree).performClick();
		assertEquals(UserRegisterActivity.class.getName(),
				shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newFlowRegistersDirectly() {
		// With protocol_isNewFlow set to "02", register skips the agreement.
		PreferenceManager.save("protocol_isNewFlow", "02");
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		login.findViewById(R.id.bt_module_user_toregister).performClick();
		assertEquals(UserRegisterActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void callServiceDialsHotline() {
		// Both screens must dial this tel: Uri built from the configured hotline.
		String tel = "tel:" + appConfig.getInstance().getCustomerServiceHotline();
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		login.findViewById(R.id.module_user_login_contact_us).performClick();
		Intent call = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(tel, call.getDataString());
		// The SMS check screen is built without an intent, only to test its service button.
		UserLoginCheckActivity check = Robolectric.buildActivity(UserLoginCheckActivity.class).setup().get();
		check.findViewById(R.id.module_user_logincheck_contact_us).performClick();
		assertEquals(tel, shadowOf(check).getNextStartedActivity().getDataString());
	}

	@Test
	public void backExitsTheApp() {
		AppSession.getInstance().clear();
		// A register screen is opened first, so the test can show that back on the login screen
		// finishes other activities as well.
		UserRegisterActivity other = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		// onKeyDown is called directly with a back key-down event rather than going through
		// dispatch.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		assertTrue(other.isFinishing());
	}
}
