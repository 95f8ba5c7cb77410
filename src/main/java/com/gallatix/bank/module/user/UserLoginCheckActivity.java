/*
 * Completes a login that needs an SMS verification code. The screen fills in the number from the
 * static loginName set by the login screen, or else the last login id, and shows any message
 * passed in the intent. The code button requests a code and blocks repeat requests until a
 * countdown ends. Submit encrypts the credentials and sends them with the code. On success it
 * either completes login at once or walks through the agreement and pay-sign screens via
 * onActivityResult, where confirmProtocol is sent after the helper completes.
 */
package com.gallatix.bank.module.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.OutPacketcfmProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyverifycode.OutPacketloginByVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.module.user.login.LoginHelper;
import com.gallatix.bank.module.user.login.LoginManager;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.image.ImageUtil;
import com.gallatix.bank.utils.security.CipherResult;
import com.gallatix.bank.utils.security.CipherUtil;
import com.gallatix.bank.utils.validator.ValidatorUtil;

@SuppressLint("HandlerLeak")
public class UserLoginCheckActivity extends BaseActivity implements
		View.OnClickListener {
	EditText usernameEdit;
	EditText passwordEdit;
	EditText verifyCodeEdit;

	Button getVerifyCodeButton;
	Button submitButton;

	LinearLayout contactUsLayout;
	private ImageView logoView;
	private TextView contactTelView;

	/**
	 * Written by the login screen just before its login request, so it can hold a number typed
	 * there even when no id has been saved yet.
	 */
	public static String loginName;
	private String signature;
	LoginHelper loginHelper;

	/**
	 * Each message only closes the current dialog.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
		}
	};

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.module_user_login_check);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_login_check);
		logoView = (ImageView) findViewById(R.id.logo);
		loadLogo(logoView);
		
		usernameEdit = (EditText) findViewById(R.id.et_module_usercheck_username);
		passwordEdit = (EditText) findViewById(R.id.et_module_usercheck_password);
		setPassKeyBoard(passwordEdit, null);
		verifyCodeEdit = (EditText) findViewById(R.id.et_module_usercheck_notecode);

		getVerifyCodeButton = (Button) findViewById(R.id.bt_module_usercheck_node);
		contactUsLayout = (LinearLayout) findViewById(R.id.module_user_logincheck_contact_us);

		submitButton = (Button) findViewById(R.id.bt_module_usercheck_btn);
		contactTelView = (TextView) findViewById(R.id.module_user_logincheck_contact_us_tel);
		contactTelView.setText(appConfig.getInstance().getCustomerServiceHotline());

		fillUsername();
	}
	
	private void loadLogo(ImageView imageView) {
		String imagePath;
		// Shows the logo from a locally stored oemlogo.tpng file, decoded at 450 by 200, when
		// ImageUtil finds a path; otherwise the layout's image stays.
		imagePath = ImageUtil.getFilePath("oemlogo.tpng");
		if (imagePath != null) {
			Bitmap bitmap = ImageUtil.decodeBitmap(imagePath, 450, 200);
			imageView.setImageBitmap(bitmap);
		}
	}

	private void fillUsername() {
		// The login screen passes the server message under this class's simple name, and a
		// non-empty message is shown as a dialog tip.
		if (getIntent() != null && getIntent().getExtras() != null) {
			String msg = getIntent().getExtras()
					.getString(UserLoginCheckActivity.class.getSimpleName());
			if (StringUtil.isNotEmpty(msg)) {
				showDialogTip(msg);
			}
		}
		// Prefers the number carried over in loginName, and falls back to the last saved login id
		// only when loginName is null or empty.
		if (StringUtil.isNotEmpty(loginName)) {
			usernameEdit.setText(loginName);
		} else {
			if (LoginManager.getInstance().getLastLoginId() != null) {
				usernameEdit.setText(LoginManager.getInstance().getLastLoginId());
			}
		}
	}

	@Override
	protected void registerEvents() {
		getVerifyCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		contactUsLayout.setOnClickListener(this);
	}

	/**
	 * Goes false after a code is sent and back to true when the countdown finishes. While it is
	 * false, taps on the code button do nothing.
	 */
	boolean canRequestCode = true;
	private void requestVerifyCode() {
		showProgress(null);
		OutPacketgetVerifyCodeEntity entity = new OutPacketgetVerifyCodeEntity();
		entity.setLoginID(usernameEdit.getText().toString());
		entity.setMobile(usernameEdit.getText().toString());
		entity.setScene("2001");
		Requestsecurity security = new Requestsecurity();
		final String body = PostRequest.getPostString(
				entity.getFunctionName(), security, entity);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
				new BaseJsonHttpResponseHandler<BaseResult>(entity) {

					@Override
					public void onFailure(int statusCode, Throwable error,
							String responseString, BaseResult errorResponse) {
						dismissDialog();
						CommonUtils.showToast(String.valueOf(error));
					}

					@Override
					public void onSuccess(int statusCode, String rawJsonData,
							final BaseResult response) {
						dismissDialog();
						if ("0001".equals(response.getRespCode())) {
							// Blocks further requests, then builds a ButtonEnableCountDownTimer
							// over the code button with the configured interval and a tick of
							// 1000. Its onFinish calls the parent's onFinish, then sets
							// canRequestCode back to true.
							canRequestCode = false;
							new ButtonEnableCountDownTimer(
									getVerifyCodeButton,
									getResources().getColor(R.color.black),
									getResources().getColor(R.color.white),
									appConfig.PASSWORD_MODIFY_ALERT_REQUEST_INTERVAL, 1000) {

								@Override
								public void onFinish() {
									super.onFinish();
									canRequestCode = true;
								}
								
							};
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_module_usercheck_node: {
			// Checks run in order: empty number, then mobile format. A valid number tapped while a
			// countdown runs is ignored with no message.
			if (StringUtil.isEmpty(usernameEdit.getText().toString())) {
				showToast(R.string.module_user_getpassword_alert1);
			} else if (!StringUtil.validateMobile(usernameEdit.getText()
					.toString())) {
				showToast(R.string.module_user_getpassword_alert2);
			} else if (canRequestCode) {
				requestVerifyCode();
			}
		}
			break;
		case R.id.bt_module_usercheck_btn: {
			login();
		}
			break;
		case R.id.module_user_logincheck_contact_us:
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ appConfig.getInstance().getCustomerServiceHotline()));
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void login() {
		if (validateForm()) {
			showProgress(null);
			String loginID = usernameEdit.getText().toString();
			String loginPwd = passwordEdit.getText().toString();
			CipherResult cipher = CipherUtil.getInstance().encrypt(
					loginID,
					loginPwd);
			// A null cipher stops the login here: the progress dialog closes and an encryption
			// error is shown instead of sending the request.
			if (cipher==null) {
				dismissDialog();
				CommonUtils.showToast(getString(R.string.module_user_login_check_encrpyt_error));
				return;
			}
			OutPacketloginByVerifyCodeEntity entity = new OutPacketloginByVerifyCodeEntity();
			entity.setLoginID(loginID);
			// Only the encrypted password is sent in the entity; the cipher's data and random
			// values go in the Requestsecurity block.
			entity.setLoginPwd(cipher.getPassword());
			entity.setVerifyCode(verifyCodeEdit.getText().toString());
			Requestsecurity security = new Requestsecurity();
			security.setData(cipher.getData());
			security.setRandom(cipher.getRandom());

			final String body = PostRequest.getPostString(
					entity.getFunctionName(), security, entity);

			startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
					new BaseJsonHttpResponseHandler<OutPacketloginByVerifyCodeEntity>(
							entity) {
						@Override
						public void onFailure(int statusCode, Throwable error,
								String responseString,
								OutPacketloginByVerifyCodeEntity response) {
							dismissDialog();
							CommonUtils.showToast(String.valueOf(error));
						}

						@Override
						public void onSuccess(int statusCode,
								String rawJsonData,
								OutPacketloginByVerifyCodeEntity loginEntity) {
							dismissDialog();
							if ("0001".equals(loginEntity.getRespCode())) {
								// 登录成功
								loginHelper = new LoginHelper(
										UserLoginCheckActivity.this, loginEntity);
								// An identity of 01 completes the login and closes this screen at
								// once. Any other value opens DDFUserAgreement in its login-check
								// mode and waits for result 1001, which onActivityResult turns
								// into the pay-sign step.
								if ("01".equals(loginEntity.getIdentity())) {
									// 已签订成功处理协议
									loginHelper.complete();
									finish();
								} else {
									// 不显示已签约，直接签约
									Intent mIntent = new Intent(
											UserLoginCheckActivity.this,
											DDFUserAgreement.class).putExtra(
											"user_register", false).putExtra(
											"login_check_activity", true);
									startActivityForResult(mIntent,
											1001);
								}

							} else {
								String msg = loginEntity.getRespDesc();
								CommonUtils.showToast(msg);
							}
						}

						@Override
						protected OutPacketloginByVerifyCodeEntity parseResponse(
								String responseString, boolean isFailure) {
							return (OutPacketloginByVerifyCodeEntity) PostRequest
									.getUserData(responseString);
						}
					});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. 1001 opens PaySignActivity for result 1002. 1002 completes
		// loginHelper first, sends confirmProtocol only when a signature extra came back, and
		// finishes this screen in both cases, so the protocol reply arrives after finish has been
		// called.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1001:
				Intent intent = new Intent(this, PaySignActivity.class);
				startActivityForResult(intent, 1002);
				break;
			case 1002:
				// loginHelper is set in login's success callback, so 1002 relies on that path
				// having run in this activity instance.
				loginHelper.complete();
				if (data != null && data.getExtras() != null) {
					signature = data.getExtras().getString(
							"get pay sign intent key");
					confirmProtocol();
				}
				finish();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 授权管理接口
	public void confirmProtocol() {
		OutPacketcfmProtocolEntity entity = new OutPacketcfmProtocolEntity();
		// Built like the login screen's confirmProtocol, with the protocol number from
		// preferences, the session user's login id and the signature read in onActivityResult. The
		// session must already hold a user.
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
						// A 0001 reply needs no action here, since the screen has already been
						// finished; only other codes show the server description.
						if (!"0001".equals(response.getRespCode())) {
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
	 * 校验表单内容
	 * 
	 * @return 表单是否合法
	 */
	private boolean validateForm() {
		// Trims each field, then checks mobile format, password and verification code in that
		// order. It shows a toast for the first failure only and returns true when all pass.
		boolean result = false;
		if (!ValidatorUtil.isMobile(usernameEdit.getText().toString()
				.trim())) {
			CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
		} else if (StringUtil.isEmpty(passwordEdit.getText().toString()
				.trim())) {
			CommonUtils
					.showToast(getString(R.string.alert_register_password_notnull));
		} else if (StringUtil.isEmpty(verifyCodeEdit.getText().toString()
				.trim())) {
			CommonUtils
					.showToast(getString(R.string.alert_register_notecode_notnull));
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void finish() {
		// Only delegates to the base finish.
		super.finish();
	}

}
