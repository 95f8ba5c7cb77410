/*
 * The bill lives in two static fields. Each registerEvents clears them and the cashier reply fills
 * them again; other classes in the package read them through the getters. The pay button does
 * nothing until that reply succeeds. A successful card-pay result under request code 1909 is
 * passed straight back through setResult, and this screen then closes.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierBody;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.OutPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.TransRateList;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.paycheckout.model.PayPageInfo;

/**
 * The cashier: the bill of the amount given in extra "payAmount" (yuan) is fetched from the server
 * (function cashier) and shown; "pay by card" opens MposPayActivity on it (pay type 2), whose
 * result is handed back to the screen that opened the cashier.
 */
public class CheckOutDispalyActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static and exposed through the package getters; it stays null until a cashier reply
	 * succeeds.
	 */
	private static InPacketcashierBody cashierBody;
	/**
	 * Holds the first entry of the reply's rate list, or null when the list is missing or empty.
	 */
	private static TransRateList selectedRate;
	private TextView amountText;
	private TextView payeeText;
	private Button payButton;

	static InPacketcashierBody getCashierBody() {
		return cashierBody;
	}

	static TransRateList getSelectedRate() {
		return selectedRate;
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("收银台");
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_checkout_display);
		amountText = (TextView) findViewById(R.id.checkout_amount);
		payeeText = (TextView) findViewById(R.id.checkout_payee);
		payButton = (Button) findViewById(R.id.checkout_pay);
	}

	@Override
	protected void registerEvents() {
		payButton.setOnClickListener(this);
		// Both fields are reset before the request, so a bill from an earlier visit cannot be paid
		// while this one loads.
		cashierBody = null;
		selectedRate = null;
		final OutPacketcashierEntity e = new OutPacketcashierEntity();
		e.setLoginID(AppSession.getInstance().getUser().getLoginID());
		// The amount string is passed on as given; a missing extra puts null into the request.
		e.setPayAmount(getIntent().getStringExtra("payAmount"));
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, PostRequest.getPostString(e.getFunctionName(), new Requestsecurity(), e),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						InPacketcashierEntity in = (InPacketcashierEntity) getInPacketEntity(e.getFunctionName(), response);
						if (praseResult(in)) {
							cashierBody = in.getResponsebody();
							// With no rates, selectedRate stays null from the reset above.
							if (cashierBody.getTransRateList() != null && cashierBody.getTransRateList().size() > 0) {
								selectedRate = cashierBody.getTransRateList().get(0);
							}
							amountText.setText(cashierBody.getPayAmount() + "元");
							payeeText.setText(cashierBody.getPayeeMarker());
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Clicks before the cashier reply succeeds, or after a failed one, are ignored.
		if (cashierBody == null) {
			return;
		}
		// Pay type 2 opens card pay for this bill, and the pay scene extra is forwarded unchanged.
		startActivityForResult(new Intent(this, MposPayActivity.class)
				.putExtra(MposPayActivity.class.getSimpleName(), new PayPageInfo("刷卡支付", 2))
				.putExtra(Contant.PAY_SCENE, getIntent().getStringExtra(Contant.PAY_SCENE)), 1909);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for this request code is forwarded; a cancel leaves the cashier
		// open.
		if (requestCode == 1909 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
