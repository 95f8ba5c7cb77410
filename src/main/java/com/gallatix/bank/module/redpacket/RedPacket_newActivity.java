/*
 * Home screen of the red-packet feature. The activity registers itself as the click listener for
 * five buttons and switches on the view id. Four buttons only start screens, while the mine button
 * first sends a bonus query and opens QueryRedPacket_newActivity only after a successful reply.
 * The two lists travel as serializable extras, so that screen gets them without querying again.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.InPacketqueryBonusEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.OutPacketqueryBonusEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;

import java.io.Serializable;

/**
 * Red-packet home: opens grab, open, recharge and query; "my red packets" first loads both lists
 * and hands them to QueryRedPacket_newActivity.
 */
public class RedPacket_newActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void installViews() {
		setContentView(R.layout.redpacket_new_activity);
	}

	@Override
	protected void registerEvents() {
		// Each of these ids must exist in redpacket_new_activity, or findViewById returns null and
		// the call here fails.
		findViewById(R.id.btn_redpacket_grab).setOnClickListener(this);
		findViewById(R.id.btn_redpacket_open).setOnClickListener(this);
		findViewById(R.id.btn_redpacket_recharge).setOnClickListener(this);
		findViewById(R.id.btn_redpacket_query).setOnClickListener(this);
		findViewById(R.id.btn_redpacket_mine).setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("红包");
		mTitleBar.getmActionBar().setBackgroundColor(getResources().getColor(R.color.lightred));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_redpacket_grab:
			startActivity(new Intent(this, RedPacketActivity.class));
			break;
		case R.id.btn_redpacket_open:
			startActivity(new Intent(this, RedPacketOpen_newActivity.class));
			break;
		case R.id.btn_redpacket_recharge:
			startActivity(new Intent(this, RedPacketRechangeActivity.class));
			break;
		case R.id.btn_redpacket_query:
			startActivity(new Intent(this, QueryRedPacketActivity.class));
			break;
		case R.id.btn_redpacket_mine:
			openMine();
			break;
		// Taps from any other view id are ignored.
		default:
			break;
		}
	}

	private void openMine() {
		// s is final because the anonymous listener below reads it to parse the reply under the
		// same function name.
		final OutPacketqueryBonusEntity s = new OutPacketqueryBonusEntity();
		s.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
		s.setQueryTime("4");
		s.setBonusType("10");
		// The progress shown here is closed at the start of the reply listener, whatever the
		// result.
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, PostRequest.getPostString(s.getFunctionName(), new Requestsecurity(), s),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						InPacketqueryBonusEntity in = (InPacketqueryBonusEntity) getInPacketEntity(s.getFunctionName(), response);
						if (praseResult(in) && in.getResponsebody() != null) {
							// The lists are cast to Serializable so putExtra accepts them; beans01
							// carries the received list and beans02 the sent list, and the next
							// screen must read the same keys.
							startActivity(new Intent(mContext, QueryRedPacket_newActivity.class)
									.putExtra("beans01", (Serializable) in.getResponsebody().getReceiveList())
									.putExtra("beans02", (Serializable) in.getResponsebody().getSendList()));
						}
					}
				});
	}
}
