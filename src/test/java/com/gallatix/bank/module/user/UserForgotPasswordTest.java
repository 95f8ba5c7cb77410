/*
 * Runs both forgot-password paths from the login screen. The forgot link opens a dialog whose
 * negative button leads, for the mobile typed on the login screen, to the security-question
 * screen, and whose positive button leads to the e-mail screen. chooseInDialog drives the login
 * screen and the dialog; openQuestions and openEmail wait for the intent the login screen starts
 * and build the next activity from that intent, so its extras reach the new screen. Success shows
 * as a toast, the activity finishing, and the server's user data, where sentPasswords holds the
 * password sent to each mobile.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.widget.view.FormLineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** Job 4: forgot password, by security questions or by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class UserForgotPasswordTest {

	@Test
	public void questionsResetPassword() {
		BankServer server = TestSupport.server();
		UserGetPassWordByProActivity pro = openQuestions("13800000001");
		// The two questions of 13800000001 are shown as the text of the problem fields.
		assertEquals("Your city of birth?", text(pro, R.id.et_module_user_problem1));
		assertEquals("Your first pet's name?", text(pro, R.id.et_module_user_problem2));
		answer(pro, "Beijing", "lucky");
		TestSupport.waitFor(pro::isFinishing);
		assertEquals("answers confirmed, a new password was sent to your mobile by SMS", ShadowToast.getTextOfLatestToast());
		// The password sent by SMS must equal the password now stored for the user, so the reset
		// has to save the new password as well as send it.
		assertEquals(server.data("user").getAsJsonObject("sentPasswords").get("13800000001").getAsString(),
				server.user("13800000001").get("password").getAsString());
	}

	@Test
	public void wrongAnswersAreRefused() {
		TestSupport.server();
		UserGetPassWordByProActivity pro = openQuestions("13800000001");
		answer(pro, "Shanghai", "Lucky");
		TestSupport.waitFor(() -> "the answers do not match".equals(ShadowToast.getTextOfLatestToast()));
		// A refused answer leaves the screen open for another try.
		assertFalse(pro.isFinishing());
	}

	@Test
	public void userWithoutQuestions() {
		TestSupport.server();
		// 13800000002 has no questions, so the refusal comes on the login screen itself.
		UserLoginActivity login = chooseInDialog("13800000002", AlertDialog.BUTTON_NEGATIVE);
		TestSupport.waitFor(() -> "no password questions set for this user".equals(ShadowToast.getTextOfLatestToast()));
		// No question screen is started for this user.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emailResetsPassword() {
		BankServer server = TestSupport.server();
		UserGetPassWordByEmail mail = openEmail();
		((EditText) mail.findViewById(R.id.et_module_user_getpass_by_email)).setText("user1@example.com");
		mail.findViewById(R.id.bt_module_user_get_pass).performClick();
		TestSupport.waitFor(mail::isFinishing);
		assertEquals("a new password was sent to user1@example.com", ShadowToast.getTextOfLatestToast());
		// Only the presence of a sent password is checked, not its value.
		assertTrue(server.data("user").getAsJsonObject("sentPasswords").has("13800000001"));
	}

	@Test
	public void unknownEmailIsRefused() {
		TestSupport.server();
		UserGetPassWordByEmail mail = openEmail();
		((EditText) mail.findViewById(R.id.et_module_user_getpass_by_email)).setText("nobody@example.com");
		mail.findViewById(R.id.bt_module_user_get_pass).performClick();
		TestSupport.waitFor(() -> "no user with this email".equals(ShadowToast.getTextOfLatestToast()));
		// The e-mail screen stays open after an unknown address.
		assertFalse(mail.isFinishing());
	}

	private static UserLoginActivity chooseInDialog(String mobile, int button) {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((FormLineView) login.findViewById(R.id.et_module_user_username)).getEditTextView().setText(mobile);
		login.findViewById(R.id.text_module_user_forgetpass).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title check makes sure the latest dialog is the forgot-password choice and not some
		// other dialog.
		assertEquals(login.getString(R.string.module_user_login_dialog_title), shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		return login;
	}

	private static UserGetPassWordByProActivity openQuestions(String mobile) {
		UserLoginActivity login = chooseInDialog(mobile, AlertDialog.BUTTON_NEGATIVE);
		// peek leaves the intent in the queue; the get on the next line takes it off.
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(UserGetPassWordByProActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(UserGetPassWordByProActivity.class, next).setup().get();
	}

	private static UserGetPassWordByEmail openEmail() {
		// The e-mail path is started with no mobile typed.
		UserLoginActivity login = chooseInDialog("", AlertDialog.BUTTON_POSITIVE);
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(UserGetPassWordByEmail.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(UserGetPassWordByEmail.class, next).setup().get();
	}

	private static void answer(UserGetPassWordByProActivity pro, String answer1, String answer2) {
		((EditText) pro.findViewById(R.id.et_module_user_answer1)).setText(answer1);
		((EditText) pro.findViewById(R.id.et_module_user_answer2)).setText(answer2);
		pro.findViewById(R.id.bt_module_user_toCheck).performClick();
	}

	private static String text(UserGetPassWordByProActivity pro, int id) {
		// The problem fields are EditText views, so the question text is read as their content.
		return ((EditText) pro.findViewById(id)).getText().toString();
	}
}
