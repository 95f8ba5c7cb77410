/*
 * Fills a notice row layout with the title, content and publish time of each notice.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.NoticeIntroduction;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the message centre: each notice's title, text and date. A null list shows no rows.
 */
public class NoticeAdapter extends ItemListAdapter<NoticeIntroduction> {

	public NoticeAdapter(Context context, List<NoticeIntroduction> notices) {
		// An empty list stands in for null, so getCount returns 0 instead of throwing.
		super(notices == null ? new ArrayList<NoticeIntroduction>() : notices, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.widget_notice_item, parent, false);
		// The three views are looked up again on every call, since no holder is kept.
		NoticeIntroduction notice = items.get(position);
		((TextView) view.findViewById(R.id.notice_title)).setText(notice.getTitle());
		((TextView) view.findViewById(R.id.notice_content)).setText(notice.getContent());
		((TextView) view.findViewById(R.id.notice_time)).setText(notice.getPublishTime());
		return view;
	}
}
