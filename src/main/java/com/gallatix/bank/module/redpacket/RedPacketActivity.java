/*
 * Lets the user claim a red packet by entering its password. registerEvents wires three buttons to
 * their own listeners, each holding this activity. grabBonus posts the login ID with the trimmed
 * password and passes the reply to GrabResponseCallback.
 */
package com.gallatix.bank.module.redpacket;

import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgrabbonussub.InPacketgrabBonusSubBody;
import com.gallatix.bank.entity.transcode.ejyhgrabbonussub.OutPacketgrabBonusSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;

/**
 * 类名称：抢红包界面
 */
public class RedPacketActivity extends BaseActivity{
	/* 抢红包 */
	EditText pwdInput;
	InPacketgrabBonusSubBody grabBody;
	private Button grabButton, rechargeButton, groupSendButton;

	@Override
	protected void installViews() {
		setContentView(R.layout.redpacket_activity);
		// Looked up right after setContentView, so the field exists before its listener or
		// grabBonus use it.
		pwdInput = (EditText)this.findViewById(R.id.bonusPwd);
		pwdInput.setOnClickListener(new BonusPwdClickListener(this));
	}

	@Override
	protected void registerEvents() {
		grabButton = (Button)this.findViewById(R.id.btn_grab);
		grabButton.setOnClickListener(new GrabClickListener(this));
		rechargeButton = (Button)this.findViewById(R.id.btn_rechange);
		rechargeButton.setOnClickListener(new RechangeClickListener(this));
		groupSendButton = (Button)this.findViewById(R.id.btn_groupsend);
		groupSendButton.setOnClickListener(new GroupSendClickListener(this));
	}
	
	/**
	 * 抢红包
	 */
	protected void grabBonus() {
		OutPacketgrabBonusSubEntity entity = new OutPacketgrabBonusSubEntity();
		entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
		// Surrounding spaces are dropped, so "  abc " is sent as "abc", and a blank field is sent
		// as an empty password.
		entity.setBonusPwd(pwdInput.getText().toString().trim());
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);

		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new GrabResponseCallback(this, entity));
	}

}
