/*
 * Handles the transaction-query reply. After a successful parse it sorts each record into the
 * activity's three lists and builds one ListView page per list. It then hands the titled pages to
 * the indicator view. The lists, the page map and the current list and adapter all live on the
 * activity, so this listener fills state that the activity then shows.
 */
package com.gallatix.bank.module.quickcollection;

import android.widget.ListView;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.InPacketquickTransQueryEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.OutPacketquickTransQueryEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.ReceiveTransHty;

import java.util.List;

/**
 * Splits the records into all / succeeded ("00") / the rest, one page each.
 */
class QuickTransQueryListener implements Response.Listener {

	final OutPacketquickTransQueryEntity requestEntity;
	final QuickCollectionRecodeActivity activity;

	QuickTransQueryListener(QuickCollectionRecodeActivity theactivity, OutPacketquickTransQueryEntity requestEntity) {
		this.activity = theactivity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dismissDialog();
		InPacketquickTransQueryEntity inPacketEntity = (InPacketquickTransQueryEntity) activity
				.getInPacketEntity(requestEntity.getFunctionName(), (String) response);
		if (activity.praseResult(inPacketEntity)) {
			List<ReceiveTransHty> records = inPacketEntity.getResponsebody().getReceiveTransHtyList();
			// A null record list skips the sorting, but the three pages are still built, empty.
			if (records != null) {
				// The lists are not cleared here, so a second reply on the same activity adds its
				// records to the earlier ones.
				for (ReceiveTransHty record : records) {
					activity.recordsFirst.add(record);
					if ("00".equals(record.getTransStatus())) {
						activity.recordsSecond.add(record);
					} else {
						activity.recordsThird.add(record);
					}
				}
			}
			addPage("全部", activity.recordsFirst);
			addPage("成功", activity.recordsSecond);
			addPage("失败", activity.recordsThird);
			activity.indicatorView.setupLayout(activity.pageViews);
		}
	}

	private void addPage(String title, List<ReceiveTransHty> records) {
		// listView and pagerAdapter are overwritten on every call, so after the three calls they
		// refer to the last page built, the failure page.
		activity.listView = new ListView(activity);
		activity.pagerAdapter = new QuickRecodePagerAdapter(activity, records);
		activity.listView.setAdapter(activity.pagerAdapter);
		activity.pageViews.put(title, activity.listView);
	}
}
