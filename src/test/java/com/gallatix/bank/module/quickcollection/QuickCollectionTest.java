/*
 * Exercises QuickCollectionActivity: the card, fee and minimum it loads, amount entry through its
 * popup, local and server-side checks on submit, the records screen, the card picker and the links
 * to other screens. open logs in, throws away the screens login started and waits until
 * minTransAmount is set, which marks the arrival of the opening reply. enterAmount types the
 * amount into the popup as a user would, and latestTip reads the tips that appear as dialogs
 * rather than toasts.
 */
package com.gallatix.bank.module.quickcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.module.store.MyStoreHomeActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuickCollectionTest {

	private QuickCollectionActivity open(String mobile, String password) {
		TestSupport.server();
		TestSupport.login(mobile, password);
		// The empty body is deliberate: each call pops one recorded intent, so the loop drains
		// every screen login queued on the application.
		while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		// visible() attaches the screen to a window, which the amount dialog and the card popup
		// need before they can show.
		final QuickCollectionActivity a = Robolectric.buildActivity(QuickCollectionActivity.class).setup().visible().get();
		// Tests read the hint and the card only after this field is set, so the opening reply has
		// been applied.
		TestSupport.waitFor(() -> a.minTransAmount != null);
		return a;
	}

	/** Taps the amount field and enters the amount in the amount popup. */
	private static void enterAmount(QuickCollectionActivity a, String amount) {
		// Tapping the amount field opens a dialog whose whole view is an EditText; the positive
		// button copies its text into the field.
		a.amountEdit.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(amount);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the dialog's button posted, so the field holds the amount when the method
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String latestTip() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void submit(QuickCollectionActivity a) {
		a.findViewById(R.id.btn_quick_get_submit).performClick();
	}

	@Test
	public void showsTheCardTheFeeAndTheMinimum() {
		QuickCollectionActivity a = open("13800000001", "a12345");
		assertEquals("工商银行", ((TextView) a.findViewById(R.id.tv_quick_get_bankname)).getText().toString());
		assertEquals("6222021234567890123", ((TextView) a.findViewById(R.id.tv_quick_get_banknumber)).getText().toString());
		assertEquals("2.00元", ((TextView) a.findViewById(R.id.tv_quick_get_tip_de)).getText().toString());
		assertEquals("10.00元起", a.amountEdit.getHint().toString());
	}

	@Test
	public void withoutACardShowsTheDefaultText() {
		QuickCollectionActivity a = open("13800000002", "b12345");
		assertEquals(View.VISIBLE, a.noBankText.getVisibility());
		assertEquals(View.GONE, a.hasBankLayout.getVisibility());
		a.findViewById(R.id.btn_change_devices_cardlist).performClick();
		TestSupport.waitFor(() -> "没有可用的储蓄卡".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aValidAmountIsReceivedAndShowsInTheRecords() {
		QuickCollectionActivity a = open("13800000001", "a12345");
		enterAmount(a, "50");
		assertEquals("50", a.amountEdit.getText().toString());
		// A 50 amount is above the 10.00 minimum shown in the hint, so the request reaches the
		// server.
		submit(a);
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "秒刷成功".equals(latestTip()));
		// userLimit holds the remaining limit from the server's reply to the collection just made.
		assertEquals("495000", a.userLimit);

		a.findViewById(R.id.title_bar_right).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		final QuickCollectionRecodeActivity records = Robolectric.buildActivity(QuickCollectionRecodeActivity.class, next)
				.setup().visible().get();
		// pageViews maps each tab title to its list; the three tabs are present once the records
		// reply has been handled.
		TestSupport.waitFor(() -> records.pageViews.size() == 3);
		// The all tab holds the three records, the sum of the two on the success tab and the one
		// on the failure tab.
		assertEquals(3, ((ListView) records.pageViews.get("全部")).getAdapter().getCount());
		assertEquals(2, ((ListView) records.pageViews.get("成功")).getAdapter().getCount());
		assertEquals(1, ((ListView) records.pageViews.get("失败")).getAdapter().getCount());
	}

	@Test
	public void badAmountsGetTheirMessages() {
		// Each check below is read right after submit with no wait, so all four are decided on the
		// screen from the opening reply without a request: empty, zero, 5 below the 10 minimum (a
		// dialog naming the 10 to 20000 range), then 30 above this user's remaining limit.
		QuickCollectionActivity a = open("13800000004", "d12345");
		submit(a);
		assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
		enterAmount(a, "0");
		submit(a);
		assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
		enterAmount(a, "5");
		submit(a);
		assertEquals("请输入10~20000之间的金额", latestTip());
		enterAmount(a, "30");
		submit(a);
		assertEquals("剩余额度不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutACardTheServerRefuses() {
		QuickCollectionActivity a = open("13800000002", "b12345");
		enterAmount(a, "50");
		submit(a);
		// Here the amount passes the screen's checks, so the refusal arrives as a toast only after
		// the server replies, hence the wait.
		TestSupport.waitFor(() -> "请选择到账储蓄卡".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void changeCardListsTheSavingsCardsAndAPickIsUsed() {
		final QuickCollectionActivity a = open("13800000001", "a12345");
		a.findViewById(R.id.btn_change_devices_cardlist).performClick();
		// The popup opens only after the savings-card list arrives.
		TestSupport.waitFor(() -> a.popupWindow != null && a.popupWindow.isShowing());
		assertEquals(2, a.bankSelectLayout.getChildCount());
		// Child 1 is the second of the two cards; picking it updates the name, number and cardSeq
		// and closes the popup.
		a.bankSelectLayout.getChildAt(1).performClick();
		assertEquals("建设银行", ((TextView) a.findViewById(R.id.tv_quick_get_bankname)).getText().toString());
		assertEquals("6217001234567890", ((TextView) a.findViewById(R.id.tv_quick_get_banknumber)).getText().toString());
		assertEquals("1002", a.cardSeq);
		assertFalse(a.popupWindow.isShowing());
	}

	@Test
	public void cardRowsOpenTheBankCardScreen() {
		QuickCollectionActivity a = open("13800000001", "a12345");
		a.findViewById(R.id.rl_quick_get).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreBankCardNewActivitySecond.class.getName(), next.getComponent().getClassName());
		// start_page 2 selects the page the bank card screen opens on; 0 is only the fallback if
		// the extra were missing.
		assertEquals(2, next.getIntExtra("start_page", 0));
	}

	@Test
	public void theIntroOpensQuickCollection() {
		TestSupport.server();
		MyStoreHomeActivity home = Robolectric.buildActivity(MyStoreHomeActivity.class).setup().get();
		((ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
		QuickCollectionToOpenActivity a = Robolectric.buildActivity(QuickCollectionToOpenActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		a.findViewById(R.id.btn_quick_toopen).performClick();
		assertEquals(QuickCollectionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
