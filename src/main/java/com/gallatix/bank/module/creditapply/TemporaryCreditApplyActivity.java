/*
 * Lets the user choose an amount with a SeekBar, up to a maximum passed in by the launching
 * intent, and submits that amount as a temporary limit request. installViews reads the LIMIT_TYPE
 * and LIMIT_AMOUNT extras and shows the maximum in maxmoney. Each SeekBar change recomputes
 * resultTv from that text and the progress. Submit refuses a "0.00" result, and otherwise posts
 * resultTv's text with the login ID and limit type. The activity finishes once the response parses
 * with a body.
 */
package com.gallatix.bank.module.creditapply;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhtemplimitapplysub.InPackettempLimitApplySubBody;
import com.gallatix.bank.entity.transcode.ejyhtemplimitapplysub.InPackettempLimitApplySubEntity;
import com.gallatix.bank.entity.transcode.ejyhtemplimitapplysub.OutPackettempLimitApplySubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.math.BigDecimal;

/**
 * 二度额度提交
 */
public class TemporaryCreditApplyActivity extends BaseActivity{
	
	/**
	 * Starts as "" and is overwritten from the LIMIT_TYPE extra in installViews; it becomes null
	 * if that extra is absent.
	 */
	private String limitTypeStr = "";
	private String limitAmountStr;
	private SeekBar progresss;
	private TextView money;
	TextView maxmoney;
	private Button submit;
	TextView resultTv;
	InPackettempLimitApplySubBody mBody;

	
	@Override
	protected void registerEvents() {

	}



	@Override
	protected void installViews() {
		setContentView(R.layout.erdu_submit_view);
		// getExtras() returns null when the intent has no extras, so launching this screen without
		// any throws a NullPointerException here.
		limitTypeStr =(String) getIntent().getExtras().get("LIMIT_TYPE");
		limitAmountStr = (String) getIntent().getExtras().get("LIMIT_AMOUNT");
		progresss = (SeekBar) findViewById(R.id.progresss);
		money = (TextView) findViewById(R.id.money);
		maxmoney = (TextView)findViewById(R.id.maxmoney);
		// maxmoney's text is the only place the maximum is kept; onProgressChanged parses it back
		// with Double.valueOf and new BigDecimal, so LIMIT_AMOUNT must be a plain numeric string.
		maxmoney.setText(limitAmountStr);
		resultTv = (TextView)findViewById(R.id.result);
		submit = (Button)findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check compares text, not numbers: only the exact string "0.00" produced by
				// getString2pointByDouble is refused. Before the SeekBar first moves, resultTv
				// still holds its layout text.
				if ("0.00".equals(resultTv.getText().toString())) {
					CommonUtils.showToast("额度不能小于0");
				}else {
					requestSubmit();
				}
			}
		});

		
		progresss.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The result is derived from the maximum and the current progress through
				// MoneyUtil.toGetAftTaxMoney, passed through a Double, then formatted to two
				// decimals.
				String max = maxmoney.getText().toString();
				Double max2 = Double.valueOf(max);
				BigDecimal bd1 = new BigDecimal(max2.doubleValue());
				BigDecimal bigd = new BigDecimal(String.valueOf(progress));
				Double shownAmount = Double.parseDouble(MoneyUtil.toGetAftTaxMoney(new BigDecimal(max), bigd).toString());
				resultTv.setText(MoneyUtil.getString2pointByDouble(shownAmount));
			}
		});
	}
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("临时额度申请");
	}
	
	final void requestSubmit() {
		final OutPackettempLimitApplySubEntity entity = new OutPackettempLimitApplySubEntity();
		entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
		entity.setLimitType(limitTypeStr);
		// The amount sent is the trimmed text on screen run through MoneyUtil.toRequest, so the
		// request carries exactly the figure the user last saw.
		entity.setLimitAmount(MoneyUtil.toRequest(resultTv.getText().toString().trim()).toString());
		Requestsecurity security = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(), security,entity);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response"+response);
				// The reply is decoded using the outgoing entity's function name. The screen
				// closes only when praseResult accepts the reply and it has a body.
				InPackettempLimitApplySubEntity en = (InPackettempLimitApplySubEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
				if (praseResult(en)){
					mBody = en.getResponsebody();
					if(mBody!=null){
						CommonUtils.showToast(mBody.getResultMsg());
						TemporaryCreditApplyActivity.this.finish();
					}
				}
			}
		});
	}
	
	
	
}
