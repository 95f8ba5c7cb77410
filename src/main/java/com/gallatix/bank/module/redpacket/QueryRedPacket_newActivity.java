/*
 * Shows received and sent red packets on two pages of a ViewPagerIndicatorView, with no network
 * request: both lists come from the serializable intent extras "beans01" and "beans02".
 * installViews inflates one page per list, binds each list view to its adapter and hands both
 * pages, keyed by their labels, to setupLayout.
 */
package com.gallatix.bank.module.redpacket;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusReceiveListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusSendListBean;
import com.gallatix.bank.global.viewpagerindicator.ViewPagerIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryRedPacket_newActivity extends BaseActivity implements View.OnClickListener {
	
	private ViewPagerIndicatorView indicator;
	private List<BonusReceiveListBean> receiveList = new ArrayList<BonusReceiveListBean>();
	List<BonusSendListBean> sendList = new ArrayList<BonusSendListBean>();
	
	private ListView receiveListView;
	private ListView sendListView;
	
	private ReceiveListAdapter receiveAdapter;
	private SendListAdapter sendAdapter;
	@Override
	protected void installViews() {
		setContentView(R.layout.activity_sample);
		// The casts are unchecked. If an extra is absent, getSerializableExtra returns null, which
		// replaces the empty list and is what the adapter receives.
		receiveList = (List<BonusReceiveListBean>) getIntent().getSerializableExtra("beans01");
		sendList = (List<BonusSendListBean>) getIntent().getSerializableExtra("beans02");
		indicator = (ViewPagerIndicatorView) findViewById(R.id.viewpager_indicator_view);
		Map<String, View> viewMap = new HashMap<String, View>();
		// The pages are inflated without a parent, so their list views are looked up through view0
		// and view1 rather than through the activity.
		View view0 = LayoutInflater.from(this).inflate(R.layout.activity_sample_pager_0, null);
		View view1 = LayoutInflater.from(this).inflate(R.layout.activity_sample_pager_1, null);
		
		receiveListView = (ListView) view0.findViewById(R.id.lv_get);
		sendListView = (ListView) view1.findViewById(R.id.lv_send);
		
		receiveAdapter = new ReceiveListAdapter(receiveList, mContext);
		receiveListView.setAdapter(receiveAdapter);
		receiveListView.setHeaderDividersEnabled(true);
		receiveListView.setFooterDividersEnabled(true);
		
		sendAdapter = new SendListAdapter(sendList,  mContext);
		sendListView.setAdapter(sendAdapter);
		sendListView.setHeaderDividersEnabled(true);
		sendListView.setFooterDividersEnabled(true);
		// Only the sent list reacts to item clicks.
		sendListView.setOnItemClickListener(new QueryRedPacketNewItemClickListener(this));

		viewMap.put("我收到的", view0);
		viewMap.put("我发出的", view1);

		indicator.setupLayout(viewMap);
	}

	@Override
	protected void registerEvents() {
	}
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("我的红包");
		mTitleBar.getmActionBar().setBackgroundColor(getResources().getColor(R.color.lightred));
	}

	@Override
	public void onClick(View v) {
	}
}
