/*
 * Requests the profit statistics at start and rebuilds the list after each reply. The reply goes
 * first to ProfitStatisListener and only then is showStatis run, so the rows are built from
 * whatever statisList holds after that listener. The button opens the partner page without waiting
 * for the data.
 */
package com.gallatix.bank.module.profit;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.OutPacketcooperatorInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's profit statistics (function cooperatorInit), one "name：value" row each; the button
 * opens the partner page.
 */
public class ProfitActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Package-visible and null until set. Each map needs "name" and "value" keys for its row.
	 */
	List<Map<String, String>> statisList;
	private ListView statisView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getString(R.string.profit_title));
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_profit);
		statisView = (ListView) findViewById(R.id.profit_statis_list);
	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.profit_partner).setOnClickListener(this);
		OutPacketcooperatorInitEntity e = new OutPacketcooperatorInitEntity();
		e.setLoginID(AppSession.getInstance().getUser().getLoginID());
		final ProfitStatisListener listener = new ProfitStatisListener(this, e);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, PostRequest.getPostString(e.getFunctionName(), new Requestsecurity(), e),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						listener.onResponse(response);
						// showStatis runs after each reply whatever its outcome, so the list view
						// gets a new adapter every time.
						showStatis();
					}
				});
	}

	private void showStatis() {
		List<String> rows = new ArrayList<String>();
		// A null list gives an empty list view. A missing key shows as the text null: a map
		// holding only name "Total" gives the row "Total：null".
		if (statisList != null) {
			for (Map<String, String> statis : statisList) {
				rows.add(statis.get("name") + "：" + statis.get("value"));
			}
		}
		statisView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onClick(View v) {
		// The partner page opens whether or not the statistics have loaded.
		startActivity(new Intent(this, ProfitApplyPageActivity.class));
	}
}
