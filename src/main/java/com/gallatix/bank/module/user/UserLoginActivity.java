/*
 * Drives the phone-number login screen. installViews builds the form, loads the logo through
 * Volley into a small LruCache, fills in the last login id, and may hand off to the lock screen
 * and finish. The login button validates input and passes the handler to requestGetSecurity; a
 * message on that handler runs doLogin, which encrypts the credentials and posts them. The reply
 * builds or updates loginHelper, opens the SMS check screen, or shows the server message. After
 * the agreement and pay-sign screens return through onActivityResult, confirmProtocol and
 * finishLogin save the login id and close the screen.
 */
package com.gallatix.bank.module.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.OutPacketcfmProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhisexitquestion.OutPacketisExitQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.OutPacketloginEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.QuestionSpecDto;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.module.user.login.LoginHelper;
import com.gallatix.bank.module.user.login.LoginManager;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.security.CipherResult;
import com.gallatix.bank.utils.security.CipherUtil;
import com.gallatix.bank.utils.security.FileUtil;
import com.gallatix.bank.utils.validator.ValidatorUtil;
import com.gallatix.bank.widget.view.FormLineView;

import java.io.IOException;
import java.util.List;

@SuppressLint("HandlerLeak")
public class UserLoginActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView forgetPasswordView;
	FormLineView usernameLine;
	FormLineView passwordLine;
	String signature;
	LoginHelper loginHelper;

	private LruCache<String, Bitmap> logoCache = null;

	private ImageView logoView;
	private TextView contactTelView;

	/**
	 * Set in installViews and cleared in onDestroy, so getInstance returns null while no login
	 * screen is alive.
	 */
	private static UserLoginActivity instance;

	public static UserLoginActivity getInstance() {
		return instance;
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setVisibility(View.GONE);
	}

	@Override
	protected void installViews() {
		instance = this;
		setContentView(R.layout.module_user_login);
		usernameLine = (FormLineView) findViewById(R.id.et_module_user_username);
		logoView = (ImageView) findViewById(R.id.logo);
		// loadLogo creates logoCache, so it must run before anything calls putLogoBitmap or
		// getLogoBitmap.
		loadLogo(logoView);
		
		logoView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				return true;
			}
		});
		// 限制input输入长度
		EditTextUtil.controlEditTextInputLength(usernameLine.getEditTextView(),
				11);
		passwordLine = (FormLineView) findViewById(R.id.et_module_user_password);
		forgetPasswordView = (TextView) findViewById(R.id.text_module_user_forgetpass);
		forgetPasswordView.setText(Html.fromHtml("<a href='#'>"
				+ getResources().getString(
						R.string.module_user_login_forgetpassword) + "</a>"));

		// Both the input filter above and setMaxLength cap the username at 11 characters, and the
		// phone input type brings up the numeric pad.
		usernameLine.setmEditTextType(InputType.TYPE_CLASS_PHONE);
		usernameLine.setMaxLength(11);

		setPassKeyBoard(passwordLine.getEditTextView(), new KeyboardObserver() {
			@Override
			public void notifyOnKeyboardHiden(boolean hiden) {
			}
		});

		findViewById(R.id.module_user_login_contact_us).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// ACTION_CALL dials the hotline at once rather than opening the dialer,
						// which on Android requires the CALL_PHONE permission.
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:"
										+ appConfig.getInstance()
												.getCustomerServiceHotline()));
						startActivity(intent);
					}
				});

		contactTelView = (TextView) findViewById(R.id.module_user_login_contact_us_service_Tel);
		contactTelView.setText(appConfig.getInstance().getCustomerServiceHotline());

		fillSavedUsername();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			Object object = bundle
					.get("login page not show lockpage");
			// The lock screen is skipped only when the extras hold a Boolean true under this key.
			// A missing key, a non-Boolean value or false all lead to openLockScreen, as does an
			// intent with no extras at all.
			if (object == null || !(object instanceof Boolean)
					|| !(Boolean) object) {
				// 若密码已经设置，进入密码设置页面
				openLockScreen();
			}
		} else {
			// 若密码已经设置，进入密码设置页面
			openLockScreen();
		}
	}

	private void fillSavedUsername() {
		String username = LoginManager.getInstance().getLastLoginId();
		if (username != null) {
			usernameLine.getEditTextView().setText(username);
		}
	}

	/**
	 * When a lock password is stored for the last login id, the user is sent to UserSetLock in
	 * HAVE_PASS_LOGIN state and this screen finishes, so back does not return here. With no stored
	 * password nothing happens and the login form stays.
	 */
	private void openLockScreen() {
		String username = LoginManager.getInstance().getLastLoginId();
		String pass = LoginManager.getInstance().getLockPassword(username);
		if (pass != null) {
			Intent lockIntent = new Intent(this, UserSetLock.class).putExtra(
					"state", LockState.HAVE_PASS_LOGIN);
			startActivity(lockIntent);
			finish();
		}
	}

	public UserLoginActivity() {

	}

	@Override
	protected void registerEvents() {
		forgetPasswordView.setOnClickListener(this);

		findViewById(R.id.bt_module_user_login).setOnClickListener(this);

		findViewById(R.id.bt_module_user_toregister).setOnClickListener(this);

		usernameLine.getEditTextView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Fires on the key-down of delete while the field is empty or has one character
				// left, that is, as the last character is being erased, and then clears the
				// password as well. Returning false lets the field still process the delete.
				if (keyCode == KeyEvent.KEYCODE_DEL
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					if (TextUtils.isEmpty(usernameLine.getmEditText())
							|| usernameLine.getmEditText().length() == 1) {
						// 用户名删空时清空密码
						passwordLine.getEditTextView().setText("");
					}
				}

				return false;
			}
		});

	}

	/**
	 * Stores only the first bitmap seen for a URL; a later put for the same URL, or a null URL or
	 * bitmap, leaves the cache as it is. Both cache methods lock on the activity, so the
	 * ImageLoader cache adapter built in loadLogo reads and writes them one at a time.
	 */
	public synchronized void putLogoBitmap(String url, Bitmap bitmap) {
		if (logoCache.get(url) == null && url != null && bitmap != null) {
			logoCache.put(url, bitmap);
		}
	}

	public synchronized Bitmap getLogoBitmap(String url) {
		Bitmap bitmap = logoCache.get(url);
		// A null URL always yields null, whatever the cache lookup returned.
		return url == null ? null : bitmap;
	}

	// 获取安全参数后执行登录
	Handler handler = new Handler() {

		// Any message triggers doLogin, regardless of its what or payload; this handler is the one
		// onClick hands to requestGetSecurity.
		@Override
		public void handleMessage(final Message msg) {
			doLogin();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 登录
		case R.id.bt_module_user_login:
			if (validateInput()) {
				requestGetSecurity(handler, v);
			}
			break;
		case R.id.text_module_user_forgetpass:
			Dialog dialog = new ErrorDialog(UserLoginActivity.this, getResources()
					.getString(R.string.module_user_login_dialog_title), "",
					getResources().getString(
							R.string.module_user_login_dialog_getpassbypro),
					getResources().getString(
							R.string.module_user_login_dialog_getpassbyemail));
			dialog.show();
			break;
		// 注册
		case R.id.bt_module_user_toregister:
			// A stored protocol_isNewFlow of "02" goes straight to UserRegisterActivity; any other
			// value first shows DDFUserAgreement with user_register set to true.
			if (PreferenceManager.getValueByKey("protocol_isNewFlow").equals(
					"02")) {
				Intent intent = new Intent(mContext,
						UserRegisterActivity.class);
				startActivity(intent);
			} else {
				Intent mIntent = new Intent(UserLoginActivity.this,
						DDFUserAgreement.class).putExtra("user_register", true);
				UserLoginActivity.this.startActivity(mIntent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 登录操作
	 */
	final void doLogin() {
		dismissDialog();
		showProgress(getString(R.string.module_user_login_loging));
		String loginID = usernameLine.getmEditText();
		String loginPwd = passwordLine.getmEditText();
		// Login id and password are encrypted together. The request carries only
		// cipher.getPassword as the password, while the cipher's data and random values travel in
		// the Requestsecurity block built below.
		CipherResult cipher = CipherUtil.getInstance().encrypt(
				loginID,
				loginPwd);
		OutPacketloginEntity requestEntity = new OutPacketloginEntity();
		requestEntity.setLoginID(loginID);
		requestEntity.setMobile(loginID);
		requestEntity.setLoginPwd(cipher.getPassword());
		requestEntity.setCreateChannel("APP");
		// Location fields are sent only when the app holds a location. coord is latitude and
		// longitude joined by a colon, for example 30.5:114.3.
		if (BankApp.getInstance().getLocation() != null) {
			requestEntity.setCoord(BankApp.getInstance().getLocation().getLatitude() + ":" + BankApp.getInstance().getLocation().getLongitude());
			requestEntity.setCity(BankApp.getInstance().getLocation().getCity());
			requestEntity.setZone(BankApp.getInstance().getLocation().getDistrict());
			requestEntity.setProvince(BankApp.getInstance().getLocation().getProvince());
			requestEntity.setLocateSource(BankApp.getInstance().getLocation().getSDKName());
			requestEntity.setAddress(BankApp.getInstance().getLocation().getAddress());
		}

		Requestsecurity security = new Requestsecurity();
		security.setData(cipher.getData());
		security.setRandom(cipher.getRandom());

		final String body = PostRequest.getPostString(
				requestEntity.getFunctionName(), security, requestEntity);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		// Handed to the SMS check screen through a static field. It is set before the request, so
		// a 0047 reply opens that screen with the same number filled in.
		UserLoginCheckActivity.loginName = loginID;
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
				new BaseJsonHttpResponseHandler<OutPacketloginEntity>(
						requestEntity) {

					@Override
					public void onFailure(int statusCode, Throwable error,
							String responseString,
							OutPacketloginEntity errorResponse) {
						dismissDialog();
						String errorString;
						// The server's description is shown when the error reply was parsed and
						// has one; otherwise a generic HTTP error string is used.
						if (errorResponse == null
								|| errorResponse.getRespDesc() == null) {
							errorString = getString(R.string.http_error_msg);
						} else {
							errorString = errorResponse.getRespDesc();
						}
						CommonUtils.showToast(errorString);
					}

					@Override
					public void onSuccess(int statusCode, String rawJsonData,
							OutPacketloginEntity response) {
						dismissDialog();
						// The code treats 0001 as success. The first success builds a LoginHelper
						// from this activity and the reply; a later success on the same screen
						// only updates that helper, so one helper instance serves the screen.
						if ("0001".equals(response.getRespCode())) {
							// 登录成功
							if (loginHelper == null) {
								loginHelper = new LoginHelper(
										UserLoginActivity.this, response);
							} else {
								loginHelper.update(response);
							}
						} else if ("0047".equals(response.getRespCode())) {
							// 需要短信验证登录
							Intent i = new Intent(UserLoginActivity.this,UserLoginCheckActivity.class);
							// The reply's description is passed under the check screen's simple
							// class name, the key its fillUsername reads to show it as a tip.
							i.putExtra(UserLoginCheckActivity.class.getSimpleName(), response.getRespDesc());
							startActivity(i);
						} else {
							CommonUtils.showToast(response.getRespDesc());
						}
					}

					@Override
					protected OutPacketloginEntity parseResponse(
							String responseString, boolean isFailure) {
						// PostRequest.getUserData parses the raw JSON, and the cast assumes it
						// produced the login entity type.
						return (OutPacketloginEntity) PostRequest
								.getUserData(responseString);
					}
				});
	}

	/**
	 * Completes the helper, then saves the trimmed username under LOGIN_ID. If a different id was
	 * stored before, the saved DDF and Me menu lists are cleared and MENU_CONFIG is set to true
	 * before the new id is saved. For example, stored A with typed B takes that branch, while an
	 * empty store, or stored A with typed A, just saves A. Finally the activity held in mContext
	 * is finished.
	 */
	public void finishLogin(LoginHelper loginHelper) {
		loginHelper.complete();

		String sLoginId = "LOGIN_ID";
		Object[] keys = { sLoginId,
				usernameLine.getmEditText().trim() };
		if (PreferenceManager.getValueByKey(sLoginId) == null || "".equals(PreferenceManager.getValueByKey(sLoginId))) {
			PreferenceManager.save(keys);

		}else if	(usernameLine.getmEditText().trim().equals(PreferenceManager.getValueByKey(sLoginId))) {
			PreferenceManager.save(keys);

		}else {
			// 清除登录的配置数据，下次登录删除后不能再用旧数据
			MeGridMenu.saveDDFListToNative(null);
			MeGridMenu.saveMeListToNative(null);
			Object[] menuKeys = { Contant.MENU_CONFIG, true };
			PreferenceManager.save(menuKeys);
			PreferenceManager.save(keys);
		}
		((UserLoginActivity) mContext).finish();
	}

	// 授权管理接口
	public void confirmProtocol() {
		// The protocol number comes from preferences and the login id from the session user, so
		// AppSession must already hold a user. The signature is the value onActivityResult read
		// back from the pay-sign screen.
		OutPacketcfmProtocolEntity entity = new OutPacketcfmProtocolEntity();
		entity.setpNo(PreferenceManager.getValueByKey("protocol_no"));
		entity.setLoginID(AppSession.getInstance().getUser().getLoginID());
		entity.setSignature(signature);
		Requestsecurity security = new Requestsecurity();
		final String body = PostRequest.getPostString(
				entity.getFunctionName(), security, entity);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
				new BaseJsonHttpResponseHandler<BaseResult>(entity) {
					@Override
					public void onFailure(int statusCode, Throwable error,
							String responseString, BaseResult response) {
						CommonUtils.showToast(String.valueOf(error));
					}

					@Override
					public void onSuccess(int statusCode, String rawJsonData,
							BaseResult response) {
						// Only a 0001 reply moves on to finishLogin; any other code shows the
						// server description and leaves the user on this screen.
						if ("0001".equals(response.getRespCode())) {
							// 签约成功，去登录
							finishLogin(loginHelper);

						} else {
							String msg = response.getRespDesc();
							CommonUtils.showToast(msg);
						}
					}

					@Override
					protected BaseResult parseResponse(String responseString,
							boolean isFailure) {
						return PostRequest.getUserData(responseString);
					}
				});
	}

	/**
	 * 校验输入数据
	 * 
	 * @return 数据是否合法
	 */
	private boolean validateInput() {
		// Checks run in order: empty username, then phone-number format, then empty password. Only
		// the first failure is shown, and true means all three passed.
		boolean result = false;
		if (StringUtil.isEmpty(usernameLine.getmEditText())) {
			showToast(R.string.alert_login_username_notnull);
		} else if (!ValidatorUtil.isMobile(usernameLine.getmEditText())) {
			// 手机号校验
			CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
		} else if (StringUtil.isEmpty(passwordLine.getmEditText())) {
			showToast(R.string.alert_login_password_notnull);
		} else {
			result = true;
		}

		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Either way the key is reported as not handled after exiting or finishing. AppSession
			// decides whether back leaves the whole app or just this screen.
			if (AppSession.getInstance().shouldExitApp()) {
				exitApp();
				return false;
			} else {
				finish();
				return false;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * request whether has Exit Question
	 * 
	 */
	public final void checkExitQuestion() {
		// Asks the server for the questions stored for the typed login id, with a progress
		// indicator shown until the reply arrives.
		OutPacketisExitQuestionEntity requestEntity = new OutPacketisExitQuestionEntity();
		String loginID = usernameLine.getmEditText();
		requestEntity.setLoginID(loginID);
		Requestsecurity security = new Requestsecurity();
		final String body = PostRequest.getPostString(
				requestEntity.getFunctionName(), security, requestEntity);

		LogFactory.d("test", "body" + body);
		showProgress(null);

		startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
				new BaseJsonHttpResponseHandler<OutPacketisExitQuestionEntity>(
						requestEntity) {
					@Override
					protected OutPacketisExitQuestionEntity parseResponse(
							String responseString, boolean isFailure) {
						return (OutPacketisExitQuestionEntity) PostRequest
								.getUserData(responseString);
					}

					@Override
					public void onFailure(int statusCode, Throwable error,
							String responseString,
							OutPacketisExitQuestionEntity errorResponse) {
						dismissDialog();
						String errorString;
						if (errorResponse == null
								|| errorResponse.getRespDesc() == null) {
							errorString = getString(R.string.http_error_msg);
						} else {
							errorString = errorResponse.getRespDesc();
						}
						CommonUtils.showToast(errorString);
					}

					@Override
					public void onSuccess(int statusCode, String rawJsonData,
							OutPacketisExitQuestionEntity response) {
						dismissDialog();
						if ("0001".equals(response.getRespCode())) {
							List<QuestionSpecDto> questions = response.getQuestionList();
							// Reads questions 0 and 1, so the reply must list at least two. The
							// extras named answer1 and answer2 carry each question's ID, not an
							// answer, and the typed number goes along as mobile.
							startActivity(new Intent(UserLoginActivity.this, UserGetPassWordByProActivity.class)
									.putExtra("problem1", questions.get(0).getQuestion())
									.putExtra("answer1", String.valueOf(questions.get(0).getQuestionID()))
									.putExtra("problem2", questions.get(1).getQuestion())
									.putExtra("answer2", String.valueOf(questions.get(1).getQuestionID()))
									.putExtra("mobile", usernameLine.getmEditText()));
						} else {
							CommonUtils.showToast(response.getRespDesc());
						}
					}
				});
	}

	/**
	 * Computes a checksum over this app's installed package file through FileUtil. On an
	 * IOException it logs the trace and returns an empty string.
	 */
	public String getPackageChecksum() {
		String result = "";
		String pkg = getPackageResourcePath();
		try {
			result = FileUtil.getChecksum(pkg);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1001 opens pay signing for result 1002. 1002 confirms the protocol when a signature extra
		// came back (its success reply finishes login), else finishes login at once. Results other
		// than RESULT_OK do nothing here.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1001:
				Intent intent = new Intent(this, PaySignActivity.class);
				startActivityForResult(intent, 1002);
				break;
			case 1002:
				if (data != null && data.getExtras() != null) {
					signature = data.getExtras().getString(
							"get pay sign intent key");
					confirmProtocol();
				} else {
					finishLogin(loginHelper);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance != null) {
			// Clearing the static reference on destroy keeps getInstance from handing out a
			// destroyed activity.
			instance = null;
		}
	}
	private void loadLogo(ImageView imageView) {
		// Without an overridden sizeOf, LruCache counts entries, so the logo cache holds at most 8
		// bitmaps and drops the least recently used beyond that.
		logoCache = new LruCache<String, Bitmap>(8);
		
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(
				imageView, R.drawable.logo, R.drawable.logo);
		RequestQueue mRequestQueue = BankApp.getInstance().getRequestQueue();
		
		// Routes Volley's image cache through getLogoBitmap and putLogoBitmap, so a logo this
		// screen has already fetched is reused without a new request.
		ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				return getLogoBitmap(url);
			}
			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				putLogoBitmap(url, bitmap);
			}
		};
		
		ImageLoader mImageLoader = new ImageLoader(
				mRequestQueue, imageCache);
		mImageLoader.get(PreferenceManager.getValueByKey("oem_logo_url_name"), listener);
	}
}
