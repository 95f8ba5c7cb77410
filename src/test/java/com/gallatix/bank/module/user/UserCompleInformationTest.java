/*
 * Drives the profile completion screen under Robolectric against a BankServer, always logged in as
 * 13800000002. Each test opens the screen, types into the four text fields with fill, chooses
 * password questions through the drop-down popups with pick, and clicks submit. Results are read
 * from the latest toast, from whether the activity is finishing, and from the profile the server
 * keeps under user, profiles and the mobile. The server and the login must come before open, and
 * open must return before fill or pick are used.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.widget.view.DownChoceViewNew;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** Job 5: complete the profile (real name, e-mail, two password questions). */
@RunWith(RobolectricTestRunner.class)
public class UserCompleInformationTest {

	@Test
	public void submitSavesProfile() {
		BankServer server = TestSupport.server();
		TestSupport.login("13800000002", "b12345");
		UserCompleInformation screen = open();
		fill(screen, "Han Meimei", "han@example.com", "Tianjin", "Rice");
		// Positions 1 and 3 are different, so the two questions differ; compare the refused case
		// below, where both pickers use position 2.
		pick(screen, R.id.et_module_user_information_problem1, 1);
		pick(screen, R.id.et_module_user_information_problem2, 3);
		screen.findViewById(R.id.bt_module_user_information_sure).performClick();
		// Saving ends by finishing the screen, so the test waits for that before it reads the
		// toast and the server data.
		TestSupport.waitFor(screen::isFinishing);
		assertEquals("your information was saved", ShadowToast.getTextOfLatestToast());
		JsonObject profile = server.data("user").getAsJsonObject("profiles").getAsJsonObject("13800000002");
		assertEquals("han@example.com", profile.get("email").getAsString());
		// The item picked at position 1 is expected to be stored as the first question with
		// questionID "1".
		assertEquals("1", profile.getAsJsonArray("questions").get(0).getAsJsonObject().get("questionID").getAsString());
	}

	@Test
	public void inputChecks() {
		TestSupport.server();
		TestSupport.login("13800000002", "b12345");
		UserCompleInformation screen = open();
		// Every submit here fixes one more field than the one before it, so each expected toast
		// names the next rule that fails, in the order the screen checks them.
		submitExpecting(screen, R.string.alert_comple_information_realname_empty);
		// "12" is not empty but is still refused as a real name.
		fill(screen, "12", "", "", "");
		submitExpecting(screen, R.string.alert_comple_information_realname_no_check);
		fill(screen, "Han Meimei", "han@", "", "");
		submitExpecting(screen, R.string.alert_comple_information_email_no_check);
		// The second answer is left blank here, and that gives the question-list alert, not an
		// answer alert.
		fill(screen, "Han Meimei", "han@example.com", "Tianjin", "");
		submitExpecting(screen, R.string.alert_comple_information_question_list_empty);
		fill(screen, "Han Meimei", "han@example.com", "Tianjin", "Rice");
		pick(screen, R.id.et_module_user_information_problem1, 1);
		// Only the first picker has a choice, which is refused with its own alert.
		submitExpecting(screen, R.string.alert_comple_information_question_no_check);
		// None of the failed checks closes the screen.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void sameQuestionTwiceIsRefused() {
		TestSupport.server();
		TestSupport.login("13800000002", "b12345");
		UserCompleInformation screen = open();
		fill(screen, "Han Meimei", "han@example.com", "Tianjin", "Rice");
		pick(screen, R.id.et_module_user_information_problem1, 2);
		// Both pickers use position 2, so the same question is chosen twice.
		pick(screen, R.id.et_module_user_information_problem2, 2);
		screen.findViewById(R.id.bt_module_user_information_sure).performClick();
		// This refusal is awaited with waitFor instead of being read right after the click as in
		// submitExpecting.
		TestSupport.waitFor(() -> "choose two different questions".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void backAndSkipLeave() {
		TestSupport.server();
		TestSupport.login("13800000002", "b12345");
		UserCompleInformation back = open();
		// The left title button closes the screen.
		back.findViewById(R.id.title_bar_left).performClick();
		assertTrue(back.isFinishing());
		// A second screen is built because the first one is already finishing.
		UserCompleInformation skip = open();
		skip.findViewById(R.id.title_bar_right).performClick();
		assertTrue(skip.isFinishing());
	}

	@Test
	public void noUserGoesToLogin() {
		// With the session cleared there is no user, and the screen starts the login instead of
		// loading questions.
		AppSession.getInstance().clear();
		UserCompleInformation screen = Robolectric.buildActivity(UserCompleInformation.class).setup().get();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
		// The mask tests only the CLEAR_TOP bit, so other flags on the intent do not matter.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	/** Opens the screen and waits until the questions are loaded into the pickers. */
	private static UserCompleInformation open() {
		UserCompleInformation screen = Robolectric.buildActivity(UserCompleInformation.class).setup().visible().get();
		// questionSpecList is read straight from the activity, so the test relies on this field
		// being reachable from the same package.
		TestSupport.waitFor(() -> screen.questionSpecList != null);
		return screen;
	}

	private static void pick(UserCompleInformation screen, int picker, int position) {
		// The click on the picker opens its list as a popup window.
		screen.findViewById(picker).performClick();
		// The newest popup of the application is taken, so an earlier picker's popup is never
		// reused.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView();
		// The item view is null and the position is also passed as the row id.
		list.performItemClick(null, position, position);
		// getLastIndex confirms that the picker recorded the clicked position.
		assertEquals(position, ((DownChoceViewNew) screen.findViewById(picker)).getLastIndex());
	}

	/**
	 * All four fields are set on every call, so an empty string clears what an earlier call typed.
	 */
	private static void fill(UserCompleInformation screen, String name, String email, String answer1, String answer2) {
		((EditText) screen.findViewById(R.id.et_module_user_information_realname)).setText(name);
		((EditText) screen.findViewById(R.id.et_module_user_information_email)).setText(email);
		((EditText) screen.findViewById(R.id.et_module_user_information_answer1)).setText(answer1);
		((EditText) screen.findViewById(R.id.et_module_user_information_answer2)).setText(answer2);
	}

	private static void submitExpecting(UserCompleInformation screen, int message) {
		screen.findViewById(R.id.bt_module_user_information_sure).performClick();
		// The toast is read right after the click without waiting, so this helper only suits
		// checks that show their alert during the click.
		assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
	}
}
