/*
 * Gives every screen a shared skeleton. onCreate registers the screen in a static list and as
 * BankApp's current activity, builds the title bar, and then lets the subclass lay out and wire
 * itself; setContentView is overridden so each layout sits under that bar. Server calls go through
 * Volley with JSON bodies and a single attempt, and replies flow to a listener or a
 * BaseJsonHttpResponseHandler, with praseResult checking the response head. Photo picking spans
 * several calls: setImageShow1 records the clicked slot in index, ShowPickDialog starts the
 * picker, and onActivityResult feeds setPicToView, which files the result under that index.
 */
package com.gallatix.bank.base;

import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.entity.transcode.response.InPacketEntity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.mainpage.MainPageCallback;
import com.gallatix.bank.module.user.UserGetPassWordByEmail;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.utils.cipher.CipherUtil;
import com.gallatix.bank.widget.view.FormLineItemView;
import com.gallatix.bank.widget.view.TitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Base of every screen. onCreate builds the title bar, then calls installViews (which calls
 * setContentView; the layout is placed under the title bar), initTitleBar and registerEvents.
 * It also offers the server calls (startDoHttp, getInPacketEntity, praseResult), progress, tips,
 * toasts, the password input and photo picking.
 */
public abstract class BaseActivity extends Activity {
	/** Request code of ShowPickDialog; onActivityResult hands its result to setPicToView. */
	private static final int PICK_PHOTO = 4;
	/**
	 * Shared by every screen for reading replies.
	 */
	private static final Gson GSON = new Gson();
	/** Live screens, closed together by exitApp. */
	private static final List<BaseActivity> ACTIVITIES = new ArrayList<BaseActivity>();

	/**
	 * Set to this in onCreate, for code that wants a Context field.
	 */
	public Context mContext;
	protected TitleBar mTitleBar;
	/**
	 * Created on the first showProgress call and reused after that; tipDialog is rebuilt for each
	 * tip.
	 */
	private Dialog progressDialog;
	private Dialog tipDialog;

	/**
	 * Holds the latest picture read by setPicToView, whichever slot it went to.
	 */
	protected Bitmap photo;
	protected int mPhotoType;
	protected boolean isNeedLock = true;
	/** Photo file (or picked Uri) by slot view id. */
	protected Map<Integer, String> paths = new HashMap<Integer, String>();
	/** View id of the photo slot being filled. */
	protected int index;
	/** Photo slots set by setImageShow1. */
	protected List<View> images = new ArrayList<View>();
	/** Photos by slot view id. */
	protected Map<Integer, Bitmap> photos = new HashMap<Integer, Bitmap>();

	/**
	 * Must call setContentView. It runs after mTitleBar exists, which the setContentView override
	 * needs.
	 */
	protected abstract void installViews();

	protected void initTitleBar() {
	}

	protected abstract void registerEvents();

	/**
	 * The title bar must be built before installViews, because that method's setContentView call
	 * adds mTitleBar to the layout and would fail on null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Set again in onResume, so it follows the screen in front after the user returns from
		// another screen.
		BankApp.getInstance().currentActivity = this;
		// Removed in onDestroy, so the list holds only screens that are not yet destroyed.
		ACTIVITIES.add(this);
		mTitleBar = new TitleBar(this);
		installViews();
		initTitleBar();
		registerEvents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		BankApp.getInstance().currentActivity = this;
	}

	@Override
	protected void onDestroy() {
		// Dialogs still showing when the activity is destroyed would leak their windows.
		dismissDialog();
		dismissTipDialog();
		ACTIVITIES.remove(this);
		super.onDestroy();
	}

	/** Shows the layout below the title bar. */
	@Override
	public void setContentView(int layoutResID) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// A view can have only one parent, so a second setContentView call would otherwise throw
		// when it adds the bar again.
		if (mTitleBar.getParent() != null) {
			((ViewGroup) mTitleBar.getParent()).removeView(mTitleBar);
		}
		root.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Inflated against root only to resolve layout attributes; the height of 0 with weight 1
		// then gives the layout all the space under the bar.
		View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		super.setContentView(root);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored.
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
			setPicToView(data);
		}
	}

	// ---------------------------------------------------------------- server calls

	/** POSTs body to url; a network error dismisses the progress and goes to praseVolleyError. */
	public void startDoHttp(int method, String url, String body, Response.Listener<String> listener) {
		// Default error path: it clears the progress and shows the generic network toast through
		// praseVolleyError, and success handling is left to listener.
		startDoHttp(method, url, body, listener, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				praseVolleyError(error);
			}
		});
	}

	public void startDoHttp(int method, String url, final String body, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// body must be non-null, because getBody encodes it as UTF-8 bytes for every method.
		StringRequest request = new StringRequest(method, url, listener, errorListener) {
			@Override
			public byte[] getBody() throws AuthFailureError {
				return body.getBytes(StandardCharsets.UTF_8);
			}

			@Override
			public String getBodyContentType() {
				return "application/json; charset=utf-8";
			}
		};
		// A request is never sent twice.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
		// The timeout is 30000 ms with a backoff multiplier of 1, and Volley delivers the listener
		// callbacks on the main thread.
		BankApp.getInstance().getRequestQueue().add(request);
	}

	public <T> void startDoHttp(int method, String url, String body, final BaseJsonHttpResponseHandler<T> handler) {
		// Unlike the first overload, this one does not dismiss the progress dialog; the handler's
		// callbacks must do that if it is needed.
		startDoHttp(method, url, body, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				handler.handleSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.handleError(error);
			}
		});
	}

	/** The reply as the function's InPacket...Entity, or null when it cannot be read. */
	public Object getInPacketEntity(String functionName, String json) {
		try {
			// PostRequest.inClass maps the function name to its reply class. Any exception, from
			// bad JSON or from that lookup, becomes null, which praseResult then reports as the
			// network error.
			return GSON.fromJson(json, PostRequest.inClass(functionName));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * True when the reply's respCode is "0001"; otherwise shows respDesc (or the network message)
	 * and, on "0090" (session expired) in a MainPageCallback screen, calls its reLogin.
	 */
	public boolean praseResult(InPacketEntity<?> in) {
		// A missing reply or head counts as a network failure.
		if (in == null || in.getResponsehead() == null) {
			showToast(R.string.http_error_msg);
			return false;
		}
		if ("0001".equals(in.getResponsehead().getRespCode())) {
			return true;
		}
		// An empty description falls back to the generic message, so a failed code always shows a
		// toast.
		String desc = in.getResponsehead().getRespDesc();
		if (desc == null || desc.length() == 0) {
			showToast(R.string.http_error_msg);
		} else {
			showToast(desc);
		}
		// "0090": the session has expired; the main page logs in again.
		if ("0090".equals(in.getResponsehead().getRespCode()) && this instanceof MainPageCallback) {
			((MainPageCallback) this).reLogin();
		}
		// Every code other than the one above returns false, including a code that also triggered
		// reLogin.
		return false;
	}

	/**
	 * Ignores the error's detail and shows the generic message; subclasses may override it.
	 */
	public void praseVolleyError(VolleyError error) {
		showToast(R.string.http_error_msg);
	}

	/**
	 * Fetches the security parameters (function getSecurity), stores the keys for the two
	 * CipherUtils, then sends handler an empty message. v is disabled while the request runs.
	 */
	protected void requestGetSecurity(final Handler handler, final View v) {
		// The progress stays up on success; only the failure paths below dismiss it.
		showProgress(null);
		v.setEnabled(false);
		String body = PostRequest.getPostString("getSecurity", new Requestsecurity(), new JsonObject());
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, body, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Re-enabled on every reply before any parsing, so a bad reply never leaves v
				// disabled.
				v.setEnabled(true);
				JsonObject root;
				try {
					// Unparseable text and a non-object top level both throw RuntimeExceptions,
					// and both are handled the same way.
					root = JsonParser.parseString(response).getAsJsonObject();
				} catch (RuntimeException e) {
					dismissDialog();
					showToast(R.string.http_error_msg);
					return;
				}
				// Only the head is mapped to BaseResult; the body is read field by field below.
				BaseResult head = GSON.fromJson(root.get("responsehead"), BaseResult.class);
				if (head == null || !"0001".equals(head.getRespCode())) {
					dismissDialog();
					showToast(head == null || head.getRespDesc() == null ? getString(R.string.http_error_msg)
							: head.getRespDesc());
					return;
				}
				JsonObject keys = root.getAsJsonObject("responsebody");
				// The keys are stored before the message is sent, so the handler's follow-up work
				// sees them.
				com.gallatix.bank.utils.security.CipherUtil.getInstance()
						.setPublicKey(keys.get("publicKey").getAsString());
				CipherUtil.setKeys(keys.get("key").getAsString(), keys.get("signKey").getAsString());
				// The message has what 0 and carries no data; the keys reach other code only
				// through the CipherUtil state.
				handler.sendEmptyMessage(0);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				v.setEnabled(true);
				dismissDialog();
				praseVolleyError(error);
			}
		});
	}

	// ---------------------------------------------------------------- dialogs and toasts

	public void showProgress(String msg) {
		// Showing a dialog on a finishing activity can fail with a bad window token.
		if (isFinishing()) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new Dialog(this);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(R.layout.base_progress_dialog);
		}
		// The text is reset on each call, so a null msg restores the default loading text after a
		// custom one.
		TextView text = (TextView) progressDialog.findViewById(R.id.base_progress_msg);
		text.setText(msg == null ? getString(R.string.base_progress_loading) : msg);
		progressDialog.show();
	}

	/**
	 * Does nothing when no progress dialog was created or it is already hidden, so it can be
	 * called any number of times.
	 */
	public void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void dismissTipDialog() {
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
	}

	public void showDialogTip(String msg) {
		showDialogTip(getString(R.string.base_tip_title), msg);
	}

	public void showDialogTip(String title, String msg) {
		if (isFinishing()) {
			return;
		}
		// At most one tip shows at a time; a new tip replaces the old one.
		dismissTipDialog();
		// A null listener means OK only closes the dialog.
		tipDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
				.setPositiveButton(R.string.base_ok, null).show();
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	// ---------------------------------------------------------------- keyboards

	/** Makes edit a password field; observer (may be null) hears when its keyboard goes away. */
	protected void setPassKeyBoard(EditText edit, final KeyboardObserver observer) {
		// Masks the typed text; the system keyboard is still used.
		edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		if (observer != null) {
			edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Losing focus is reported as the keyboard hidden (true), and gaining focus as
					// shown (false).
					observer.notifyOnKeyboardHiden(!hasFocus);
				}
			});
		}
	}

	/** Pay-password popup: an input and OK, which hands the text to listener.okClick. */
	public void showPassKeyBorad(final PasswordConfirmListener listener) {
		// A fresh dialog on each call and not kept in a field, so onDestroy does not dismiss it.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.base_pass_keyboard);
		final EditText input = (EditText) dialog.findViewById(R.id.base_pass_input);
		dialog.findViewById(R.id.base_pass_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before dismiss, while the input still has its window
				// token.
				hideKeyBoardNew(input);
				dialog.dismiss();
				// listener gets the raw text, which may be empty; nothing is checked here.
				listener.okClick(input.getText().toString());
			}
		});
		dialog.show();
	}

	public void hideKeyBoardNew(EditText edit) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}

	// ---------------------------------------------------------------- misc

	/** The top activity of this screen's parent chain. */
	public Context getRootParent() {
		// Example: a screen embedded in a host activity returns that host, and a standalone screen
		// returns itself.
		Activity root = this;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		return root;
	}

	/** Hides the line holding these rows when none of its rows is shown, and shows it otherwise. */
	public void megerFragmentMenuLine(List<FormLineItemView> line) {
		// There is nothing to do for an empty list or for rows that are not yet inside a
		// ViewGroup.
		if (line.isEmpty() || !(line.get(0).getParent() instanceof ViewGroup)) {
			return;
		}
		// All rows are taken to share the first row's parent.
		ViewGroup parent = (ViewGroup) line.get(0).getParent();
		boolean anyShown = false;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// Any child outside the list counts as shown, whatever its visibility. Rows A (GONE)
			// and B (GONE) plus a divider keep the parent visible, while A and B alone hide it.
			anyShown |= !line.contains(child) || child.getVisibility() == View.VISIBLE;
		}
		parent.setVisibility(anyShown ? View.VISIBLE : View.GONE);
	}

	/** Finishes every open screen (without calling their finish() overrides); the process stays. */
	protected void exitApp() {
		// Iterates over a copy because the else branch removes entries from ACTIVITIES during the
		// loop.
		for (BaseActivity activity : new ArrayList<BaseActivity>(ACTIVITIES)) {
			// Only screens of this Application are finished.
			if (activity.getApplication() == getApplication()) {
				activity.finishScreen();
			} else {
				// left by an earlier Application in this process (as in tests)
				ACTIVITIES.remove(activity);
			}
		}
	}

	private void finishScreen() {
		super.finish();
	}

	// ---------------------------------------------------------------- photos

	/** Each slot, when clicked, becomes the current index and opens the picker. */
	protected void setImageShow1(List<View> slots) {
		// The given list itself is kept; it is not copied.
		images = slots;
		for (View slot : slots) {
			slot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Slots are told apart by view id, so two slots with the same id share one
					// entry in paths and photos.
					index = v.getId();
					ShowPickDialog();
				}
			});
		}
	}

	/** Opens the image picker (result in setPicToView). */
	public void ShowPickDialog() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_PHOTO);
	}

	/** Reads the picked or shot picture into photo (and photos/paths under the current index). */
	protected void setPicToView(Intent picdata) {
		// A successful result may still carry no Intent.
		if (picdata == null) {
			return;
		}
		Bitmap bitmap = null;
		// A Bitmap in the data extra is used as it is, and no path is stored for it.
		if (picdata.getExtras() != null && picdata.getExtras().get("data") instanceof Bitmap) {
			bitmap = (Bitmap) picdata.getExtras().get("data");
		} else if (picdata.getData() != null) {
			// try-with-resources closes the stream; a read or decode failure leaves bitmap null.
			try (InputStream in = getContentResolver().openInputStream(picdata.getData())) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The Uri text is stored even when decoding failed.
			paths.put(index, picdata.getData().toString());
		}
		// If nothing was decoded, photo and photos keep their previous values.
		if (bitmap != null) {
			photo = bitmap;
			photos.put(index, bitmap);
		}
	}

	// ---------------------------------------------------------------- nested types

	/** respCode and respDesc of a reply; the base of every Out entity. */
	public static class BaseResult implements Serializable {
		private String respCode;
		private String respDesc;

		public String getRespCode() {
			return respCode;
		}

		public void setRespCode(String respCode) {
			this.respCode = respCode;
		}

		public String getRespDesc() {
			return respDesc;
		}

		public void setRespDesc(String respDesc) {
			this.respDesc = respDesc;
		}
	}

	/**
	 * Reply handler for startDoHttp: parseResponse turns the text into T; onSuccess gets every
	 * readable reply (whatever its respCode), onFailure network errors and unreadable replies.
	 */
	public abstract static class BaseJsonHttpResponseHandler<T> {
		/**
		 * Kept for subclasses; the handling here never reads it.
		 */
		protected final Object requestEntity;

		public BaseJsonHttpResponseHandler(Object requestEntity) {
			this.requestEntity = requestEntity;
		}

		public abstract void onSuccess(int statusCode, String rawJsonData, T response);

		public abstract void onFailure(int statusCode, Throwable error, String responseString, T errorResponse);

		protected abstract T parseResponse(String responseString, boolean isFailure) throws Throwable;

		/**
		 * The status is always reported as 200, because the String listener gets no code.
		 */
		final void handleSuccess(String response) {
			T parsed;
			try {
				parsed = parseResponse(response, false);
			} catch (Throwable e) {
				// A parse failure goes to onFailure with the raw text and a null object.
				onFailure(200, e, response, null);
				return;
			}
			// Called outside the try, so an exception thrown by onSuccess is not turned into
			// onFailure.
			onSuccess(200, response, parsed);
		}

		final void handleError(VolleyError error) {
			// 0 when Volley got no HTTP response at all, for example after a timeout or with no
			// connection.
			int status = error.networkResponse == null ? 0 : error.networkResponse.statusCode;
			// The error body, if there is one, is decoded as UTF-8 and passed to parseResponse
			// with isFailure true.
			String text = error.networkResponse == null || error.networkResponse.data == null ? null
					: new String(error.networkResponse.data, StandardCharsets.UTF_8);
			T parsed = null;
			if (text != null) {
				try {
					parsed = parseResponse(text, true);
				} catch (Throwable e) {
					parsed = null;
				}
			}
			onFailure(status, error, text, parsed);
		}
	}

	public interface KeyboardObserver {
		void notifyOnKeyboardHiden(boolean hiden);
	}

	/** Disables the button and counts down on it; started by the constructor. */
	public static class ButtonEnableCountDownTimer extends CountDownTimer {
		private final Button button;
		private final CharSequence text;
		private final int doneColor;

		public ButtonEnableCountDownTimer(Button button, int countingColor, int doneColor, long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.button = button;
			// Captured before the countdown overwrites it, so onFinish can restore it.
			this.text = button.getText();
			this.doneColor = doneColor;
			button.setEnabled(false);
			button.setTextColor(countingColor);
			// Constructing the timer starts it, so callers need not call start.
			start();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds by integer division: 59400 ms left shows 59s.
			button.setText(millisUntilFinished / 1000 + "s");
		}

		@Override
		public void onFinish() {
			button.setText(text);
			button.setTextColor(doneColor);
			button.setEnabled(true);
		}
	}

	/**
	 * The forgot-password choice of UserLoginActivity: the left button asks the server for the
	 * user's password questions (then opens the question page), the right opens the e-mail page.
	 */
	public static class ErrorDialog extends AlertDialog {
		/**
		 * context must be a UserLoginActivity, because the left button casts it.
		 */
		public ErrorDialog(final Context context, String title, String msg, String leftText, String rightText) {
			super(context);
			setTitle(title);
			// A null or empty msg leaves the dialog with only a title.
			if (msg != null && msg.length() > 0) {
				setMessage(msg);
			}
			setButton(BUTTON_NEGATIVE, leftText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					((UserLoginActivity) context).checkExitQuestion();
				}
			});
			setButton(BUTTON_POSITIVE, rightText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					context.startActivity(new Intent(context, UserGetPassWordByEmail.class));
				}
			});
		}
	}
}
