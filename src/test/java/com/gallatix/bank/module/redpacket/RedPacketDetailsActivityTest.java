/*
 * Robolectric tests for the red-packet details screen in both its old and _new variants. Each
 * screen is opened with a bonusId extra after the test server is started and a user logs in. open
 * waits until the amount field fills, because the details arrive after setup returns. assertShown
 * and assertShares hold both variants to the same figures and the same share text. The last test
 * shows that an unknown id produces only the server's description as a toast.
 */
package com.gallatix.bank.module.redpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 7 job 5: details by bonusId on the old and new screens, sharing, an unknown packet. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketDetailsActivityTest {

	/**
	 * Polls until bonusAmount has text, so the assertions below never read a screen whose reply
	 * has not landed yet.
	 */
	private static <T extends Activity> T open(Class<T> type, String bonusId) {
		T screen = Robolectric.buildActivity(type, new Intent().putExtra("bonusId", bonusId)).setup().get();
		TestSupport.waitFor(() -> TestSupport.text(screen, R.id.bonusAmount).length() > 0);
		return screen;
	}

	/**
	 * The figures agree with one another: 100.00 in total, 30.00 received, and 100 − 30 = 70.00
	 * left across 4 of the 5 packets. The list holds the one receipt.
	 */
	private static void assertShown(Activity screen) {
		assertEquals("100.00元", TestSupport.text(screen, R.id.bonusAmount));
		assertEquals("已领取30.00元", TestSupport.text(screen, R.id.haveReceiveAmount));
		assertEquals("剩余4个，共70.00元", TestSupport.text(screen, R.id.notReceiveCount_notReceiveAmount));
		assertEquals("拼手气红包 5个", TestSupport.text(screen, R.id.bonusTypeDesc_bonusCount));
		assertEquals("恭喜发财", TestSupport.text(screen, R.id.remark));
		assertEquals(1, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
	}

	/**
	 * The title-bar button must start a chooser that wraps an ACTION_SEND intent. Its text joins
	 * the shop name, the remark in brackets and the total.
	 */
	private static void assertShares(Activity screen) {
		screen.findViewById(R.id.title_bar_right).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("New Shop的红包【恭喜发财】，共100.00元", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void detailsShowAndShare() {
		TestSupport.server();
		TestSupport.login("13800000004", "d12345");
		RedPacketDetailsActivity screen = open(RedPacketDetailsActivity.class, "B0001");
		assertShown(screen);
		assertShares(screen);
	}

	@Test
	public void newDetailsShowWithTheHeadPlaceholderAndShare() {
		// Gives the user a head URL, yet the check further down still expects the maletwo
		// drawable. The screen therefore shows that drawable even when a URL is set.
		TestSupport.server().user("13800000004").addProperty("userHeadUrl", "upload/head/13800000004");
		TestSupport.login("13800000004", "d12345");
		// Counts dispatchers before the screen opens so that the equality after it has a baseline.
		int before = TestSupport.dispatchers();
		RedPacketDetails_newActivity screen = open(RedPacketDetails_newActivity.class, "B0001");
		// the screen starts no request queue of its own
		assertEquals(before, TestSupport.dispatchers());
		assertShown(screen);
		ImageView head = (ImageView) screen.findViewById(R.id.image_head_portrait_profitback);
		// getCreatedFromResId shows that the image was built from the maletwo resource itself.
		assertEquals(R.drawable.maletwo, shadowOf(head.getDrawable()).getCreatedFromResId());
		assertShares(screen);
	}

	@Test
	public void unknownPacketGetsTheServersDescription() {
		TestSupport.server();
		TestSupport.login("13800000004", "d12345");
		// There is no open() here, because bonusAmount never fills for B9999. The test waits on
		// the toast that carries the server's message instead.
		Robolectric.buildActivity(RedPacketDetailsActivity.class, new Intent().putExtra("bonusId", "B9999")).setup();
		TestSupport.waitFor(() -> "红包不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
