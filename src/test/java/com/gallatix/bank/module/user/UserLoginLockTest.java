/*
 * A lock password saved for the stored login ID makes the login screen hand over to UserSetLock
 * while it is set up. The extra "login page not show lockpage" keeps it on the login screen
 * instead.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.module.user.login.LoginManager;
import com.gallatix.bank.utils.common.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: a stored lock password sends the login screen to the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginLockTest {

	@Before
	public void storeLockPassword() {
		TestSupport.server();
		PreferenceManager.save("LOGIN_ID", "13800000001");
		// The key is the login ID followed by LOCK_PASSWORD_KEY, so it has to match the LOGIN_ID
		// saved above.
		PreferenceManager.save("13800000001" + LoginManager.LOCK_PASSWORD_KEY, "1478");
	}

	@Test
	public void lockPasswordOpensLockScreen() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		// Read with no wait, so the hand-over happens during setup without a server reply.
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(UserSetLock.class.getName(), next.getComponent().getClassName());
		assertEquals(LockState.HAVE_PASS_LOGIN, next.getSerializableExtra("state"));
		// The login screen closes itself once it has started the lock screen.
		assertTrue(login.isFinishing());
		UserSetLock lock = Robolectric.buildActivity(UserSetLock.class, next).setup().get();
		assertEquals(lock.getString(R.string.module_user_set_lock_title),
				((TextView) lock.findViewById(R.id.title_bar_title)).getText().toString());
	}

	@Test
	public void extraKeepsLoginScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class)
				.putExtra("login page not show lockpage", true);
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
		// With the extra, nothing is started even though the lock password is stored.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}
}
