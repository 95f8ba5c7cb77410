package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: the level, medal and experience screens show the picture their extra names. */
@RunWith(RobolectricTestRunner.class)
public class UserPicturesTest {

	@Test
	public void eachScreenShowsItsPicture() {
		check(UserMedalActivity.class, "1", R.drawable.xunzhangxiu, R.string.module_user_medal_title);
		check(UserLevelActivity.class, "2", R.drawable.level, R.string.module_user_level_title);
		check(UserExprActivity.class, "3", R.drawable.expr, R.string.module_user_expr_title);
	}

	@Test
	public void unknownCodeKeepsNoPicture() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLevelActivity.class)
				.putExtra("UserLevelActivity", "9");
		Activity screen = Robolectric.buildActivity(UserLevelActivity.class, intent).setup().get();
		assertNull(((ImageView) screen.findViewById(R.id.user_medal_img)).getDrawable());
	}

	private static void check(Class<? extends Activity> type, String code, int picture, int title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(type.getSimpleName(), code);
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		ImageView image = (ImageView) screen.findViewById(R.id.user_medal_img);
		assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(screen.getString(title), ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());
	}
}
