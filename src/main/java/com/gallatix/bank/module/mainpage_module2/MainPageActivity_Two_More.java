/*
 * Builds a vertical list of text rows in code, one per ROWS entry, and routes each tap by the
 * row's index tag. SCREENS and PICTURES run parallel to ROWS. The index picks the screen to start
 * and the string passed to it. A null screen sends the tap to the host activity's photo chooser
 * instead.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.module.profit.ProfitActivity;
import com.gallatix.bank.module.user.UserCompleInformation;
import com.gallatix.bank.module.user.UserExprActivity;
import com.gallatix.bank.module.user.UserLevelActivity;
import com.gallatix.bank.module.user.UserMedalActivity;

/**
 * More tab: one row each for the screens that no other part opens (the partner's profit page,
 * the head picture, the profile, level, medal and experience pictures).
 */
public class MainPageActivity_Two_More extends EnestBaseFragment implements View.OnClickListener {
	/**
	 * ROWS, SCREENS and PICTURES must keep the same length and order, since one index reads all
	 * three.
	 */
	private static final String[] ROWS = { "我的收益", "更换头像", "完善资料", "我的等级", "我的勋章", "我的经验" };
	/** The screen each row opens; null for the head picture, which goes through the photo chooser. */
	private static final Class<?>[] SCREENS = { ProfitActivity.class, null, UserCompleInformation.class,
			UserLevelActivity.class, UserMedalActivity.class, UserExprActivity.class };
	/** The picture the level, medal and experience screens show: "1" medal, "2" level, "3" experience. */
	private static final String[] PICTURES = { null, null, null, "2", "1", "3" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout list = new LinearLayout(mActivity);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < ROWS.length; i++) {
			TextView row = new TextView(mActivity);
			row.setText(ROWS[i]);
			// Padding is in raw pixels, so it does not scale with screen density.
			row.setPadding(32, 32, 32, 32);
			// The index tag is how onClick finds this row's entries in the three arrays.
			row.setTag(i);
			row.setOnClickListener(this);
			list.addView(row);
		}
		return list;
	}

	@Override
	public void onClick(View v) {
		// The tag was set as an Integer in onCreateView, so the unboxing cast holds.
		Class<?> screen = SCREENS[(Integer) v.getTag()];
		// Only index 1 is null. The host must be an AbsContentActivityModuleTwo for the cast to
		// the photo chooser to work.
		if (screen == null) {
			((AbsContentActivityModuleTwo) mActivity).showPhotoChooser();
		} else {
			// The extra key is the screen's simple name. The value is null for indexes 0 to 2. For
			// index 3, the level screen, it is "2".
			startActivity(new Intent(mActivity, screen).putExtra(screen.getSimpleName(), PICTURES[(Integer) v.getTag()]));
		}
	}
}
