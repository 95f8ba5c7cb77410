/*
 * After a login, builds the main page and takes the More fragment's view from BankApp. For rows 3,
 * 4 and 5 it clicks the row, builds the screen from the intent the page started, and checks its
 * picture and title.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.mainpage_module2.AbsContentActivityModuleTwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the More tab's level, medal and experience rows open their screens with their picture. */
@RunWith(RobolectricTestRunner.class)
public class UserPicturesTest {

	@Test
	public void eachRowShowsItsPicture() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		Activity page = Robolectric.buildActivity(AbsContentActivityModuleTwo.class,
				new Intent().putExtra("flag", "profit")).setup().get();
		// Rows are picked by child index of this view, so the indexes follow the order of the More
		// layout.
		ViewGroup rows = (ViewGroup) BankApp.getInstance().getFragment("MainPageActivity_Two_More").getView();
		check(page, rows, 3, UserLevelActivity.class, R.drawable.level, R.string.module_user_level_title);
		check(page, rows, 4, UserMedalActivity.class, R.drawable.xunzhangxiu, R.string.module_user_medal_title);
		check(page, rows, 5, UserExprActivity.class, R.drawable.expr, R.string.module_user_expr_title);
	}

	private static void check(Activity page, ViewGroup rows, int row, Class<? extends Activity> type, int picture,
			int title) {
		rows.getChildAt(row).performClick();
		// The intent the page started for that type, so the screen opens with whatever the row put
		// in it.
		Activity screen = Robolectric.buildActivity(type, TestSupport.started(page, type)).setup().get();
		// All three screens show their picture in the same view, user_medal_img.
		ImageView image = (ImageView) screen.findViewById(R.id.user_medal_img);
		// Compares the resource the drawable was made from, not its pixels.
		assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(screen.getString(title), ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());
	}
}
