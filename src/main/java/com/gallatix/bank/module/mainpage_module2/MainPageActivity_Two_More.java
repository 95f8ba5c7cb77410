package com.gallatix.bank.module.mainpage_module2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.module.profit.ProfitActivity;

/** More tab: the way to the partner's profit page. */
public class MainPageActivity_Two_More extends EnestBaseFragment implements View.OnClickListener {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView profit = new TextView(mActivity);
		profit.setText("我的收益");
		profit.setPadding(32, 32, 32, 32);
		profit.setOnClickListener(this);
		return profit;
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(mActivity, ProfitActivity.class));
	}
}
