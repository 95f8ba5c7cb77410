/*
 * Opens the message centre against the seed notices and checks that the list holds two and shows
 * the first one's title and time.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the message centre lists the server's notices. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageCenterActivityTest {

	@Test
	public void listsNotices() {
		TestSupport.server();
		UserMessageCenterActivity screen = Robolectric.buildActivity(UserMessageCenterActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.lv_user_message);
		// The adapter is only found once the server's notices come back, hence the wait.
		TestSupport.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh row for position 0.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("System upkeep", ((TextView) row.findViewById(R.id.notice_title)).getText().toString());
		assertEquals("2026-12-01", ((TextView) row.findViewById(R.id.notice_time)).getText().toString());
	}
}
