/*
 * Tests the open popup of RedPacketOpen_newActivity through its popupWindow and popupView fields.
 * Showing the popup sets the window alpha to 0.5. Leaving it by either the dismiss image or the
 * open image puts the alpha back to 1, and the open image also starts RedPacketActivity. No server
 * or login is needed, because nothing here loads data.
 */
package com.gallatix.bank.module.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 7 job 2: the open popup dims the window; open and close act; dismissal undims. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketOpen_newActivityTest {

	@Test
	public void popupOpensDimmedAndCloses() {
		RedPacketOpen_newActivity screen = Robolectric.buildActivity(RedPacketOpen_newActivity.class).setup().get();
		// The first open image is what shows the popup. popupView only has meaning after this
		// click.
		screen.findViewById(R.id.img_open_redpacket_1).performClick();
		assertTrue(screen.popupWindow.isShowing());
		assertEquals(0.5f, screen.getWindow().getAttributes().alpha, 0.001f);
		screen.popupView.findViewById(R.id.img_openredpacket_dismiss).performClick();
		assertFalse(screen.popupWindow.isShowing());
		assertEquals(1f, screen.getWindow().getAttributes().alpha, 0.001f);
	}

	@Test
	public void openGoesToTheGrabScreen() {
		RedPacketOpen_newActivity screen = Robolectric.buildActivity(RedPacketOpen_newActivity.class).setup().get();
		screen.findViewById(R.id.img_open_redpacket_1).performClick();
		// The second open image both closes the popup and starts the grab screen. The alpha check
		// shows the dimming is undone on this path as well as on plain dismissal.
		screen.popupView.findViewById(R.id.img_open_redpacket_2).performClick();
		assertFalse(screen.popupWindow.isShowing());
		assertEquals(1f, screen.getWindow().getAttributes().alpha, 0.001f);
		assertNotNull(TestSupport.started(screen, RedPacketActivity.class));
	}
}
