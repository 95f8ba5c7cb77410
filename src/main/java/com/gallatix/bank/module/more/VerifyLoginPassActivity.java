/*
 * Password check screen. The click reads the field and rejects an empty value with a toast.
 * Otherwise it builds the verifyLoginPass request from the session user's login ID and the
 * password encrypted with that ID, then sends it through startDoHttp with a progress dialog. The
 * reply listener closes the dialog. Only an accepted reply finishes the screen, first following
 * ProfitApplyPageActivity.pageRoute when the action matches and a route is set.
 */
package com.gallatix.bank.module.more;

import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhverifyloginpass.InPacketverifyLoginPassEntity;
import com.gallatix.bank.entity.transcode.ejyhverifyloginpass.OutPacketverifyLoginPassEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.profit.ProfitApplyPageActivity;
import com.gallatix.bank.utils.security.CipherUtil;

/**
 * The user's login password is checked with the server (function verifyLoginPass) before the
 * profit back office opens: on success the route set by the profit page (action
 * "WANT_TO_PROFIT_ENTER") is followed.
 */
public class VerifyLoginPassActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Bound in installViews; onClick relies on installViews having run first.
	 */
	private EditText passText;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getString(R.string.profit_verify_title));
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_more_verify_login_pass);
		passText = (EditText) findViewById(R.id.verify_login_pass);
	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.verify_login_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String pass = passText.getText().toString();
		// Only the empty string is refused; a value of spaces is sent as typed.
		if (pass.isEmpty()) {
			showToast(R.string.profit_verify_empty);
			return;
		}
		// Final so the anonymous listener can read its function name when parsing the reply.
		final OutPacketverifyLoginPassEntity e = new OutPacketverifyLoginPassEntity();
		// The same login ID is both sent and passed to encrypt together with the password.
		String loginID = AppSession.getInstance().getUser().getLoginID();
		e.setLoginID(loginID);
		// The request carries getPassword of CipherUtil's result, not the typed text.
		e.setLoginPwd(CipherUtil.getInstance().encrypt(loginID, pass).getPassword());
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, PostRequest.getPostString(e.getFunctionName(), new Requestsecurity(), e),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						// A rejected reply leaves the screen open, so the user can try again.
						if (praseResult((InPacketverifyLoginPassEntity) getInPacketEntity(e.getFunctionName(), response))) {
							// Both conditions must hold. Any other action, or a null route, still
							// finishes without going anywhere.
							if ("WANT_TO_PROFIT_ENTER".equals(getIntent().getAction()) && ProfitApplyPageActivity.pageRoute != null) {
								ProfitApplyPageActivity.pageRoute.go(VerifyLoginPassActivity.this);
							}
							// finish comes after go, so the route starts its screen from this
							// still-live activity.
							finish();
						}
					}
				});
	}
}
