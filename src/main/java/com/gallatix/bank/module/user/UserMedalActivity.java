/*
 * Shows a medal picture chosen by a grade code passed in the intent extras under this class's
 * simple name.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.utils.common.StringUtil;

public class UserMedalActivity extends BaseActivity {
	ImageView medalImage;
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.module_user_medal_title);
	}
	
	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_medal_view);
		medalImage = (ImageView) findViewById(R.id.user_medal_img);
		showMedal();
	}
	
	private void showMedal() {
		Intent intent = getIntent();
		if (intent == null || intent.getExtras()==null) {
			return;
		}
		// Codes 1, 2 and 3 each pick a drawable. A missing intent, no extras, an empty code or any
		// other value leaves the image the layout defines.
		String gradeType = intent.getExtras().getString(UserMedalActivity.class.getSimpleName());
		if (StringUtil.isNotEmpty(gradeType)) {
			if (gradeType.equals("1")) {
				medalImage.setImageResource(R.drawable.xunzhangxiu);
			}else if (gradeType.equals("2")) {
				medalImage.setImageResource(R.drawable.level);
			}else if (gradeType.equals("3")) {
				medalImage.setImageResource(R.drawable.expr);
			}
		}
	}
	
	
	/**
	 * No events are registered; the screen only displays the image.
	 */
	@Override
	protected void registerEvents() {
	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	

}
