package com.gallatix.bank.module.mainpage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.gallatix.bank.widget.badge.TabBadgeView;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "mcc999")
public class ZzAuditMainDebugTest extends MainWalletFragmentTest {
	int count() {
		ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
		int n = 0;
		for (int i = 0; i < decor.getChildCount(); i++) {
			if (decor.getChildAt(i) instanceof TabBadgeView) n++;
		}
		return n;
	}

	@Test
	public void dbg() {
		server.user("13800000001").addProperty("threeMouthNotPayNum", "150");
		page = MainPageActivityTest.open("13800000001", "a12345");
		System.out.println("DBG after open " + count());
		((MainPageActivity) page).getBadgeAnchor().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("DBG after wallet " + count());
		page.findViewById(com.gallatix.app.oem0080.R.id.mainpage_1_me).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("DBG after me " + count());
	}
}
