/*
 * Shows the user's red packets in two lists, received and sent, and switches which list is visible
 * when one of the two tabs is checked. registerEvents binds each list view to its own adapter over
 * receiveList or sendList, groups both tabs and starts on the received tab. Each resume posts a
 * bonus query for the logged-in user and hands the reply, with this activity and the request
 * entity, to QueryRedPacketCallback.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusReceiveListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusSendListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.InPacketqueryBonusBody;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.OutPacketqueryBonusEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.widget.view.OnRadioCheckChangeListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

/**
* 类名称：查询红包
*/
public class QueryRedPacketActivity extends BaseActivity implements OnRadioCheckChangeListener{
	List<BonusReceiveListBean> receiveList = new ArrayList<BonusReceiveListBean>();//红包列表
	List<BonusSendListBean> sendList = new ArrayList<BonusSendListBean>();//红包列表
	ReceiveBonusAdapter receiveAdapter;
	SendBonusAdapter sendAdapter;
	/* 查询红包 */
	InPacketqueryBonusBody queryBody;
	private RadioCheckTextView receivedTab, sentTab;
	private ListView receivedListView, sentListView;
	/**
	 * Starts at 0, which matches neither tab index used here, so the first showTab call records a
	 * change.
	 */
	private int currentTab = 0;
	private boolean initialTab = true;

	@Override
	protected void installViews() {
		setContentView(R.layout.query_redpacket_view);
	}

	@Override
	protected void registerEvents() {
		receivedTab = (RadioCheckTextView)this.findViewById(R.id.rct_wallet_bill_no_pay);
		sentTab = (RadioCheckTextView)this.findViewById(R.id.rct_wallet_bill_have_pay);
		receivedListView = (ListView)this.findViewById(R.id.list);
		sentListView = (ListView)this.findViewById(R.id.list2);
		// Only the sent list gets an item click listener; the received list has none set here.
		sentListView.setOnItemClickListener(new QueryRedPacketItemClickListener(this)); // 已发送的
		List<RadioCheckTextView> tabTexts = new ArrayList<RadioCheckTextView>();
		tabTexts.add(receivedTab);
		tabTexts.add(sentTab);
		receivedTab.setGroup(tabTexts);
		receivedTab.setOnchange(this);
		sentTab.setOnchange(this);
		
		receiveAdapter = new ReceiveBonusAdapter(receiveList, mContext);
		receivedListView.setAdapter(receiveAdapter);
		receiveAdapter.notifyDataSetChanged();
		
		sendAdapter = new SendBonusAdapter(sendList, mContext);
		sentListView.setAdapter(sendAdapter);
		sendAdapter.notifyDataSetChanged();
		// showTab(1) is called directly, so the received list is visible at start whether or not
		// setChecked reports back through valueChange.
		receivedTab.setChecked(true);
		showTab(1);
	}
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("查红包");
	}

	@Override
	public void valueChange(RadioCheckTextView rct) {
		// The received tab maps to index 1 and the sent tab to 2; any other id is ignored.
		int id = rct.getId();
		switch (id) {
		case R.id.rct_wallet_bill_no_pay:
			showTab(1);
			break;
		case R.id.rct_wallet_bill_have_pay:
			showTab(2);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Any index other than 1 shows the sent list. For example, the first call, showTab(1) from
	 * registerEvents, moves currentTab from 0 to 1, clears initialTab and hides the sent list.
	 */
	private void showTab(int tabIndex){
		if(currentTab != tabIndex) {
			initialTab = false;
			currentTab = tabIndex; 
		}
		
		if(initialTab){
		}

		if(tabIndex == 1){
			receivedListView.setVisibility(View.VISIBLE);
			sentListView.setVisibility(View.GONE);
		}
		else {
			receivedListView.setVisibility(View.GONE);
			sentListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The query is sent on every resume, so the lists are requested again each time the screen
		// comes back.
		requestRedPackets();
	}
	
	/**
	 * 请求红包列表
	 */
	private void requestRedPackets() {
		// Carries the session's login ID plus fixed query time and bonus type codes, and uses the
		// no-argument Requestsecurity rather than one built from a CipherResult.
		OutPacketqueryBonusEntity entity = new OutPacketqueryBonusEntity();
		entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
		entity.setQueryTime("4");
		entity.setBonusType("10");
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(),
				requestsecurity, entity);

		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new QueryRedPacketCallback(this, entity));
	}

}
