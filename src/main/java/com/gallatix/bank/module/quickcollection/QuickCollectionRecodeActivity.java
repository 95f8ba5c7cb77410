/*
 * Shows the quick receive transaction records under a blue view pager indicator. installViews sets
 * the layout, finds the indicator and starts the query right away, so the request goes out once
 * when views are installed and not on each resume. queryTransRecords shows a progress dialog and
 * posts a quick trans query for the logged-in user with query flag "00". The reply goes to
 * QuickTransQueryListener along with this activity.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.OutPacketquickTransQueryEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.ReceiveTransHty;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.global.viewpagerindicator.ViewPagerIndicatorView_Blue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 秒刷记录
 */
public class QuickCollectionRecodeActivity extends BaseActivity {

	ViewPagerIndicatorView_Blue indicatorView;
	LinearLayout contentLayout;
	/**
	 * LinkedHashMap keeps pages in insertion order, so iterating it follows the order they were
	 * added.
	 */
	final Map<String, View> pageViews = new LinkedHashMap<String, View>();
	QuickRecodePagerAdapter pagerAdapter;

	ListView listView;

	/**
	 * All three lists start empty rather than null.
	 */
	List<ReceiveTransHty> recordsFirst = new ArrayList<ReceiveTransHty>();
	List<ReceiveTransHty> recordsSecond = new ArrayList<ReceiveTransHty>();
	List<ReceiveTransHty> recordsThird = new ArrayList<ReceiveTransHty>();

	@Override
	protected void installViews() {
		setContentView(R.layout.module_quick_get_recode_activity);
		indicatorView = (ViewPagerIndicatorView_Blue) findViewById(R.id.quick_get_recode);
		queryTransRecords();
	}

	@Override
	protected void registerEvents() {

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("秒刷记录");
	}

	/**
	 * Only calls super, so returning to this screen does not reload the records.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 查询交易流水
	 */
	protected void queryTransRecords() {
		showProgress(null);
		OutPacketquickTransQueryEntity entity = new OutPacketquickTransQueryEntity();
		entity.setLoginID(AppSession.getInstance().getUser().getLoginID());
		entity.setQueryFlag("00");

		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(),
				requestsecurity, entity);

		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString,
				new QuickTransQueryListener(this, entity));

	}

}
