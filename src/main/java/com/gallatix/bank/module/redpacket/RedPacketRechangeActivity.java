/*
 * Runs the red-packet recharge screen. Each resume posts an unsigned init request, answered
 * through RechargeInitCallback. The amount field and the recharge button each get a listener
 * holding this activity. checkAmount rejects a blank amount, and submitRecharge sends a signed
 * recharge request whose reply goes to RechargeSubCallback.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargeinit.OutPacketbonusRechargeInitEntity;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargesub.OutPacketbonusRechargeSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.utils.cipher.CipherResult;
import com.gallatix.bank.utils.cipher.CipherUtil;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

public class RedPacketRechangeActivity extends BaseActivity{
	private Button rechargeButton;
	TextView amountInput;
	TextView tipsView;
	TextView acctAmountView;
	ScrollView rootScroll;
	String availableText = "可用余额：";
	@Override
	protected void installViews() {
		setContentView(R.layout.redpacket_rechange_activity);
	}

	@Override
	protected void registerEvents() {
		amountInput = (TextView) this.findViewById(R.id.account);
		rootScroll = (ScrollView) this.findViewById(R.id.root);
		amountInput.setOnClickListener(new AccountClickListener(this));
		tipsView = (TextView) this.findViewById(R.id.tips);
		// The tips view starts blank, and the balance view shows only the availableText label.
		tipsView.setText("");
		acctAmountView = (TextView) this.findViewById(R.id.acctAmount);
		acctAmountView.setText(availableText);
		rechargeButton = (Button) this.findViewById(R.id.btn_rechange);
		rechargeButton.setOnClickListener(new RechargeClickListener(this));
	}
	
	/**
	 * An empty or spaces-only entry shows a toast and returns false. Any other text returns true,
	 * with no format or range check here.
	 */
	protected boolean checkAmount() {
		boolean flag = false;
		String amount = amountInput.getText().toString().trim();

		if (ValueUtil.isStrEmpty(amount)) {
			CommonUtils.showToast("请输入充值金额");
		} else {
			flag = true;
		}
		return flag;
		
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		mTitleBar.setTitleText("红包充值");
		mTitleBar.setRightButton("充值记录", new RechargeRecordClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		requestRechargeInit();
	}
	
	/**
	 * 充值
	 */
	final void submitRecharge() {
		// submitRecharge does not call checkAmount, so validating the amount is left to whoever
		// calls it.
		showProgress(null);
		OutPacketbonusRechargeSubEntity entity = new OutPacketbonusRechargeSubEntity();
		// 获取AppSession的用户信息
		String loginID = AppSession.getInstance().getUserInfo().getLoginID();

		// loginID+amount
		String signText = loginID + MoneyUtil.toRequest(amountInput.getText().toString()).toString();

		// Signed with the key from CipherUtil.getSignKey. The CipherResult goes into
		// Requestsecurity, unlike the init request, which is built without one.
		CipherResult datasigncode = CipherUtil.getInstance().sign(signText, CipherUtil.getSignKey());

		entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());//登录ID
		// The amount must be converted exactly as in signText, so the signature covers the same
		// login ID and amount that are sent.
		entity.setAmount(MoneyUtil.toRequest(amountInput.getText().toString()).toString());//充值金额

		Requestsecurity requestsecurity = new Requestsecurity(datasigncode);
		String postString = PostRequest.getPostString(entity.getFunctionName(),
				requestsecurity, entity);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new RechargeSubCallback(this, entity));
		
	}
	
	/**
	 * 充值初始化
	 */
	private void requestRechargeInit() {
		
		showProgress(null);
		// Carries only the login ID and is sent on every resume, so the screen's data is requested
		// again each time it returns.
		OutPacketbonusRechargeInitEntity entity = new OutPacketbonusRechargeInitEntity();
		entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(),
				requestsecurity, entity);

		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new RechargeInitCallback(this, entity));

	}
	
}
