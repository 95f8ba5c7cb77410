/*
 * Shows an unopened red packet image. Tapping it opens a centred popup with an open button and a
 * close button, and dims the window behind it. The popup is rebuilt on each tap. Its listeners
 * receive this activity, and OpenRedPacketClickListener also receives the tapped view.
 */
package com.gallatix.bank.module.redpacket;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;

public class RedPacketOpen_newActivity extends BaseActivity implements View.OnClickListener{
	
	ImageView openImage;
	View popupView ;
	PopupWindow popupWindow;
	@Override
	protected void installViews() {
		setContentView(R.layout.redpacket_open_activity);
		openImage = (ImageView) findViewById(R.id.img_open_redpacket_1);
	}

	@Override
	protected void registerEvents() {
		openImage.setOnClickListener(this);
	}
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("拆红包");
		mTitleBar.getmActionBar().setBackgroundColor(getResources().getColor(R.color.lightred));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_open_redpacket_1:
			// 显示打开红包信息
			showOpenPopup(v);
			break;

		default:
			break;
		}
		
	}

	private void showOpenPopup(View v) {
		popupView = LayoutInflater.from(this).inflate(
				R.layout.redpacket_open_popupwindow, null);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.menushow);
		popupView.setAnimation(animation);
		
		// A fixed size of 540 by 810 pixels, independent of the screen.
		popupWindow = new PopupWindow(v, 540,810);
		popupWindow.setContentView(popupView);
		popupWindow.setFocusable(true);
		// The background drawable, together with outside-touchable, lets a touch outside the popup
		// dismiss it. Focusable lets the popup take key input such as back.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// xoffset, yoffset 表示x轴和y轴的偏移量，正表示向右向下偏移，负表示向左或向上偏移
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		// 背景窗口设为半透明
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		// 设置popup window消失监听，透明恢复正常
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		// 获取选项控件
		ImageView openImage = (ImageView) popupView
				.findViewById(R.id.img_open_redpacket_2);
		ImageView closeImage = (ImageView) popupView.findViewById(R.id.img_openredpacket_dismiss);
		openImage.setOnClickListener(new OpenRedPacketClickListener(this, v));
		closeImage.setOnClickListener(new PopupCloseClickListener(this));
	}
	
}
