/*
 * Queries the amount and fee for one temporary limit increase, then submits it after the user
 * enters a password. installViews reads the limitType and limitName extras and calls initData.
 * initData posts the query and, on success, stores the reply in body and fills the labels. The
 * submit button runs check and then opens the password keyboard. okClick runs check again and
 * calls submitrequest, which encrypts the request fields with the password, adds the location when
 * there is one, posts, and finishes once a result message arrives. The amount is the one the
 * server returned; the user does not choose it here.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.base.PasswordConfirmListener;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamount.InPacketapplyLimitAmountBody;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamount.InPacketapplyLimitAmountEntity;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamount.OutPacketapplyLimitAmountEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitamountsub.InPacketlimitAmountSubBody;
import com.gallatix.bank.entity.transcode.ejyhlimitamountsub.InPacketlimitAmountSubEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitamountsub.OutPacketlimitAmountSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.cipher.CipherResult;
import com.gallatix.bank.utils.cipher.CipherUtil;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.money.MoneyUtil;

public class TemporaryCreditApply_newActivity extends BaseActivity implements
		View.OnClickListener, PasswordConfirmListener {

	/**
	 * Null until the initData response succeeds. check, submitrequest and the cipher input all
	 * read it, so submitting is refused until then.
	 */
	InPacketapplyLimitAmountBody body;
	TextView tv_temporary_now;
	TextView tv_temporary_allow_apply;
	TextView tv_temporary_enddate;
	TextView tv_temporary_apply;
	TextView tv_temporary_tips;
	TextView tv_temporary_wallet_amount;
	TextView tv_temporary_fee;
	Button btn_temporary_submit;
	private String limitType;
    private String limitName;
	
	@Override
	protected void installViews() {
		setContentView(R.layout.erdu_submit_view_new);
		Intent intent=getIntent();
        // When the extras are absent, limitType and limitName stay null and are sent and shown as
        // null.
        if(intent!=null){
        	limitType =intent.getStringExtra("limitType");
        	limitName = intent.getStringExtra("limitName");
        }
		tv_temporary_now = (TextView) findViewById(R.id.tv_temporary_now);
		tv_temporary_allow_apply = (TextView) findViewById(R.id.tv_temporary_allow_apply);
		tv_temporary_enddate = (TextView) findViewById(R.id.tv_temporary_enddate);
		tv_temporary_apply = (TextView) findViewById(R.id.tv_temporary_apply);
		tv_temporary_tips = (TextView) findViewById(R.id.tv_temporary_tips);
		tv_temporary_wallet_amount = (TextView) findViewById(R.id.tv_temporary_wallet_amount);
		tv_temporary_fee = (TextView) findViewById(R.id.tv_temporary_fee);
		btn_temporary_submit = (Button) findViewById(R.id.btn_temporary_submit);

		// The query starts as soon as the views are bound, and the labels are filled later, when
		// the response arrives.
		initData();
	}

	private void initData() {
		final OutPacketapplyLimitAmountEntity entity=new OutPacketapplyLimitAmountEntity();
		entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
		entity.setLimitType(limitType);
		Requestsecurity security=new Requestsecurity();
		String postString=PostRequest.getPostString(entity.getFunctionName(), security, entity);
		showProgress(null);
		startDoHttp(Request.Method.POST,Contant.MODULE_USER,postString, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				InPacketapplyLimitAmountEntity en = (InPacketapplyLimitAmountEntity) getInPacketEntity(entity.getFunctionName(), response);
				if (praseResult(en)){
					body=en.getResponsebody();
					if(body!=null){
						tv_temporary_now.setText(MoneyUtil.showMoneyWithPoint(body.getLimitAmount())+"元");
						// The allowed amount and the applied amount both show getApplyLimitAmount,
						// the same value submitrequest later sends.
						tv_temporary_allow_apply.setText(MoneyUtil.showMoneyWithPoint(body.getApplyLimitAmount())+"元"); 
						tv_temporary_enddate.setText(body.getEndDate());
						tv_temporary_apply.setText(MoneyUtil.showMoneyWithPoint(body.getApplyLimitAmount())+"元");
						tv_temporary_tips.setText("友情提示：临时提额收取"+MoneyUtil.showMoneyWithPoint(body.getFeeValue())+"元手续费");
						// Balance and fee are shown raw, unlike the MoneyUtil-formatted amounts
						// above. check parses these same raw strings as integers.
						tv_temporary_wallet_amount.setText(body.getBalance());
						tv_temporary_fee.setText(body.getFeeValue());
					}
				}
			}
		});
	}

	@Override
	protected void registerEvents() {
		btn_temporary_submit.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// The title comes from the limitName extra and is null if the launching intent did not
		// carry it.
		mTitleBar.setTitleText(limitName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_temporary_submit:
			if (check()) {
				// This activity is passed as the PasswordConfirmListener, so the entered password
				// comes back through okClick.
				showPassKeyBorad(this);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Balance and fee are compared with Integer.parseInt, so both must be whole-number strings.
	 * "500" against "300" passes, while "1.00" throws NumberFormatException. body is filled only
	 * by the initData response; until that arrives submit is refused.
	 */
	private boolean check() {
		boolean flag = true;
		if (body == null) {
			return false;
		}
		if (Integer.parseInt(body.getBalance()) >= Integer.parseInt(body
				.getFeeValue())) {
		} else {
			flag = false;
			showDialogTip("可用余额不足！");
		}
		return flag;
	}

	@Override
	public void okClick(String mPass) {
		// check runs again at confirm time, so submitrequest never sees a null body or a balance
		// below the fee.
		if (check()) {
			submitrequest(mPass);
		}
	}

	private void submitrequest(String mPass) {
		showProgress(null);
		// The cipher input joins the login ID, apply amount, fee and limit type with no
		// separators. For example, "U1", "5000", "20" and "A" give "U1500020A". The same fields go
		// into the entity below in plain form.
		CipherResult cipherResult = CipherUtil.getInstance().encrypt(AppSession.getInstance().getUserInfo().getLoginID()+ body.getApplyLimitAmount() + body.getFeeValue()+limitType, mPass);
		final OutPacketlimitAmountSubEntity entity=new OutPacketlimitAmountSubEntity();
		entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
		entity.setApplyLimitAmount(body.getApplyLimitAmount());
		entity.setLimitType(limitType);
		entity.setFeeValue(body.getFeeValue());
		// Only the cipher text of the password is sent; the same cipherResult also builds the
		// Requestsecurity header below.
		entity.setPassword(cipherResult.getCipherText());
		// Location fields are filled only when BankApp has a location, otherwise they are left
		// unset. The coordinate is written as latitude then longitude joined by ':', so 31.2 and
		// 121.5 become "31.2:121.5".
		if(null!=BankApp.getInstance().getLocation()){
			entity.setCoord(BankApp.getInstance().getLocation().getLatitude()+":"+BankApp.getInstance().getLocation().getLongitude());
			entity.setCity(BankApp.getInstance().getLocation().getCity());
			entity.setZone(BankApp.getInstance().getLocation().getDistrict());
			entity.setProvince(BankApp.getInstance().getLocation().getProvince());
			entity.setLocateSource(BankApp.getInstance().getLocation().getSDKName());
			entity.setAddress(BankApp.getInstance().getLocation().getAddress());
		}
		//拼装requsetHead
		Requestsecurity security =new Requestsecurity(cipherResult);
        String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
	
	@Override
	public void onResponse(String response) {
		dismissDialog();
		// The screen closes only when praseResult accepts the reply and it carries a body, whose
		// result message is shown as a toast first.
		InPacketlimitAmountSubEntity en = (InPacketlimitAmountSubEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
		if (praseResult(en)){
			InPacketlimitAmountSubBody body2 = en.getResponsebody();
			if(body2 != null){
				CommonUtils.showToast(body2.getResultMsg());
				finish();
			}
		}
	}
});
		
	}
}
