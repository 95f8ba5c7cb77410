/*
 * List adapter that turns each limit application into one inflated row. It shows the labelled
 * apply date, the amount formatted by MoneyUtil followed by a yuan sign, the labelled valid period
 * and the remark as sent.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.adapter.ItemListAdapter;

import java.util.List;

/**
 * One row per limit application: date, amount, valid period and the server's remark.
 */
class CreditApplyHistoryAdapter extends ItemListAdapter<LimitApplyListBean> {

	CreditApplyHistoryAdapter(List<LimitApplyListBean> beans, Context context) {
		super(beans, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and all four texts are overwritten below, so no stale values
		// from an earlier position remain.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.credit_apply_history_item, parent, false);
		// The bean is taken by the list position from the list given to the constructor.
		LimitApplyListBean bean = items.get(position);
		((TextView) view.findViewById(R.id.credit_history_date)).setText("申请日期：" + bean.getApplyDate());
		((TextView) view.findViewById(R.id.credit_history_amount)).setText(MoneyUtil.showMoneyWithPoint(bean.getAmount()) + "元");
		((TextView) view.findViewById(R.id.credit_history_period)).setText("有效日期：" + bean.getPeriod());
		((TextView) view.findViewById(R.id.credit_history_remark)).setText(bean.getRemark());
		// Only setText is called, so a null field shows as an empty text.
		return view;
	}
}
