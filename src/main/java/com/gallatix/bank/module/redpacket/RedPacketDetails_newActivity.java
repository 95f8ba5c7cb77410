/*
 * Shows the details of one red packet as RedPacketDetailsActivity does, and also loads the user's
 * head portrait through Volley. installViews reads the bonusId extra and starts the image load.
 * registerEvents finds the summary views and binds the list to a BonusDetailAdapter over
 * bonusDetails. Each resume posts a detail query whose reply goes to BonusDetailNewCallback. The
 * title bar is tinted light red, and its share button uses ShareNewClickListener.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhmedalinit.NotGetMedalListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.BonusDetailListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.InPacketqueryBonusDetailBody;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.OutPacketqueryBonusDetailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.AppSession;

import java.util.ArrayList;
import java.util.List;

public class RedPacketDetails_newActivity extends BaseActivity{
	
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
	RequestQueue requestQueue;
	ImageLoader imageLoader;
	ImageView headImage;
	@Override
	protected void installViews() {
		setContentView(R.layout.redpacket_details_new_view);
		try {
			// With no extras the exception is swallowed and bonusId stays empty; with extras
			// lacking the key, getString returns null.
			bonusId = getIntent().getExtras().getString("bonusId");

		} catch (Exception e) {
		}
		// Found after setContentView, since findViewById only sees views of the layout already
		// set.
		headImage = (ImageView) findViewById(R.id.image_head_portrait_profitback);
		// The image request goes through the app's shared Volley request queue.
		requestQueue = BankApp.getInstance().getRequestQueue();
		// A new ImageLoader is made per activity instance, but it uses the application's shared
		// image cache.
		imageLoader = new ImageLoader(requestQueue, BankApp.getInstance().getImageCache());
		String imageUrl = AppSession.getInstance().getUserInfo().getUserHeadUrl(); 
		// With no head URL, no image request is made and the view keeps what the layout gives it.
		// With a URL, Volley shows maletwo while loading and again if the load fails.
		if(imageUrl != null) {
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(headImage,
				R.drawable.maletwo, R.drawable.maletwo);
			imageLoader.get(imageUrl, listener);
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
		mTitleBar.getmActionBar().setBackgroundColor(getResources().getColor(R.color.lightred));
		mTitleBar.setRightButton("分享", new ShareNewClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Requested on every resume, so the details are refreshed each time the screen returns.
		requestBonusDetail();
	}
	
	/**
	 * 请求查询红包详情
	 */
	private void requestBonusDetail() {
		OutPacketqueryBonusDetailEntity entity = new OutPacketqueryBonusDetailEntity();
		// Same query as the other details screen: the login ID plus the bonus ID from
		// installViews, which is empty or null if the extra was missing.
		entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
		entity.setBonusId(bonusId);
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(),
				requestsecurity, entity);

		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new BonusDetailNewCallback(this, entity));
	}

}
