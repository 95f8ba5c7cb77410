/*
 * Shows the details of one red packet, identified by the bonusId extra of the launching intent.
 * registerEvents finds the summary text views and binds the list view to a BonusDetailAdapter over
 * bonusDetails. Each resume posts a detail query for that ID and hands the reply, with this
 * activity and the request entity, to BonusDetailCallback. The title bar adds a share button
 * handled by ShareClickListener.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhmedalinit.NotGetMedalListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.BonusDetailListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.InPacketqueryBonusDetailBody;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.OutPacketqueryBonusDetailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
* 类名称：红包详情
*/
public class RedPacketDetailsActivity extends BaseActivity{
	
	/*查询红包详情*/
	InPacketqueryBonusDetailBody detailBody;
	private String pageText = "";
	private int pageIndex = 0;
	private boolean firstLoad = true;
	List<BonusDetailListBean> bonusDetails = new ArrayList<BonusDetailListBean>();
	private List<NotGetMedalListBean> medalList = new ArrayList<NotGetMedalListBean>();
	private String bonusId = "";
	private ListView listView;
	BonusDetailAdapter adapter;
	String message = "";
	TextView haveReceiveView;
	TextView notReceiveView;
	TextView sendTimeView;
	TextView remarkView;
	TextView bonusCountView;
	TextView amountView;
	TextView validTimeView;
	String remark = "";
	@Override
	protected void installViews() {
		setContentView(R.layout.redpacket_details_new_view);
		try {
			// With no extras the exception is swallowed and bonusId keeps its empty default; with
			// extras but no such key, getString returns null and bonusId becomes null.
			bonusId = getIntent().getExtras().getString("bonusId");

		} catch (Exception e) {
		}
	}

	@Override
	protected void registerEvents() {
		haveReceiveView = (TextView)this.findViewById(R.id.haveReceiveAmount);
		notReceiveView = (TextView)this.findViewById(R.id.notReceiveCount_notReceiveAmount);
		sendTimeView = (TextView)this.findViewById(R.id.sendTime);
		remarkView = (TextView)this.findViewById(R.id.remark);
		bonusCountView = (TextView)this.findViewById(R.id.bonusTypeDesc_bonusCount);
		amountView = (TextView)this.findViewById(R.id.bonusAmount);
		validTimeView = (TextView)this.findViewById(R.id.validTime);
		listView = (ListView)this.findViewById(R.id.list);
		adapter = new BonusDetailAdapter(bonusDetails, mContext);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		mTitleBar.setTitleText("红包详情");
		mTitleBar.setRightButton("分享", new ShareClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Fetched on every resume, so the details are requested again whenever the screen returns.
		requestBonusDetail();
	}
	
	/**
	 * 请求查询红包详情
	 */
	private void requestBonusDetail() {
		OutPacketqueryBonusDetailEntity entity = new OutPacketqueryBonusDetailEntity();
		// The query carries only the login ID and the bonus ID read in installViews, which may be
		// empty or null if the extra was missing.
		entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
		entity.setBonusId(bonusId);
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(),
				requestsecurity, entity);

		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new BonusDetailCallback(this, entity));
	}

}
