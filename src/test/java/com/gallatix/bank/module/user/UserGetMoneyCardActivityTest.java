/*
 * Checks the money-receiving card of logged-in user 13800000001. The card shows a QR bitmap as the
 * background of show_ewm, the mobile and the store name, and it writes an image named after the
 * mobile plus "ewm.jpg" into the image cache. The right title button then shares that file through
 * a chooser.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.utils.storage.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 6: the money-receiving card with the user's QR code, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class UserGetMoneyCardActivityTest {

	@Test
	public void showsQrCodeAndSharesCard() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		UserGetMoneyCardActivity card = Robolectric.buildActivity(UserGetMoneyCardActivity.class).setup().visible().get();
		// The QR code is drawn as a bitmap and set as the view's background, not as an image
		// source.
		assertTrue(card.findViewById(R.id.show_ewm).getBackground() instanceof BitmapDrawable);
		assertEquals("13800000001", ((TextView) card.findViewById(R.id.page_grade_user_mobile_value)).getText().toString());
		assertEquals("Corner Store", ((TextView) card.findViewById(R.id.page_grade_user_name_value)).getText().toString());
		File file = new File(StorageUtil.getImageCachePath(), "13800000001ewm.jpg");
		// The image file appears some time after the screen opens, so the test waits for it before
		// sharing, because the share points at that file.
		TestSupport.waitFor(file::exists);

		card.findViewById(R.id.title_bar_right).performClick();
		// The share starts a chooser that wraps the real ACTION_SEND intent in EXTRA_INTENT.
		Intent chooser = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The stream is a file Uri of the cached image, and the text is the website URL from
		// appConfig.
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(appConfig.getInstance().getWebsiteUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
