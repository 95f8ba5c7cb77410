/*
 * Signing screen. SignView, added in code to fill pay_sign_pad, records finger strokes into one
 * Path and draws them in black. The confirm click refuses an empty path. Otherwise it renders the
 * view onto a white bitmap of the view's size, compresses it to PNG and returns it Base64 encoded
 * as the result extra, then finishes.
 */
package com.gallatix.bank.module.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;

import java.io.ByteArrayOutputStream;

/**
 * Signing pad of the pay agreement. The user signs with a finger; confirm returns RESULT_OK with
 * the signature (Base64 PNG) in extra "get pay sign intent key". An empty pad is refused.
 */
public class PaySignActivity extends BaseActivity implements View.OnClickListener {
	private SignView signView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_pay_sign_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_pay_sign);
		// The view is made in code and added with MATCH_PARENT both ways, so its size is that of
		// pay_sign_pad.
		signView = new SignView(this);
		((ViewGroup) findViewById(R.id.pay_sign_pad)).addView(signView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.pay_sign_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (signView.path.isEmpty()) {
			showToast(R.string.module_pay_sign_empty);
			return;
		}
		// Math.max(1, …) keeps createBitmap from getting a zero size, which it refuses, when the
		// view has not been laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, signView.getWidth()), Math.max(1, signView.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The view draws only the black strokes and ARGB_8888 with PNG keeps alpha, so without
		// this fill the background would be transparent.
		canvas.drawColor(Color.WHITE);
		signView.draw(canvas);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		// NO_WRAP keeps the Base64 text on a single line.
		setResult(RESULT_OK, new Intent().putExtra("get pay sign intent key",
				Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)));
		finish();
	}

	/** Draws the finger's strokes. */
	static class SignView extends View {
		/**
		 * Package-visible so onClick can test it for empty; the shown code never resets it, so
		 * strokes add up for the life of the view.
		 */
		final Path path = new Path();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		SignView(Context context) {
			super(context);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			// Stroke width 6 is in pixels, not scaled for density.
			paint.setStrokeWidth(6);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// ACTION_DOWN starts a new stroke with moveTo. Every other action, including UP and
			// CANCEL, extends it with lineTo, so separate strokes stay unjoined.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				path.moveTo(event.getX(), event.getY());
			} else {
				path.lineTo(event.getX(), event.getY());
			}
			invalidate();
			// Returning true claims the gesture, so the view keeps receiving the MOVE and UP
			// events that follow DOWN.
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}
	}
}
