/*
 * Shows one row per ApplyLimitAmountInitBody in a list, and lets each row open either a search
 * screen or a temporary-limit application. getView inflates a row and fills it from the item: the
 * title, MoneyUtil-formatted amounts with a 元 suffix, dates, and the apply button's text from
 * getApplyDesc. The search button always opens CreditApply_searchActivity for that limit. The
 * item's apply status sets the colours, whether the bottom block shows, and whether the apply
 * button does anything at all. For the auth tip dialogs the context is cast to BaseActivity.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit.ApplyLimitAmountInitBody;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class CreditApply_newAdapter extends BaseAdapter{
	Context context;
	/**
	 * The list is stored as passed, not copied, so its current size and order decide the rows that
	 * getCount, getItem and getView report.
	 */
	private List<ApplyLimitAmountInitBody> beans ;
	public CreditApply_newAdapter(Context context,
			List<ApplyLimitAmountInitBody> beans) {
		this.context=context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it follows the row's place in the list and not the item
		// it holds.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so every call builds and binds a fresh row from the layout.
		View view = LayoutInflater.from(context).inflate(
				R.layout.credit_apply_activity_new_item, null);
        RelativeLayout rl_bottomblock=(RelativeLayout) view.findViewById(R.id.rl_bottomblock);
        RelativeLayout rl_leftblock=(RelativeLayout) view.findViewById(R.id.rl_leftblock);
        TextView tv_title=(TextView) view.findViewById(R.id.tv_creditapply_title);
        TextView tv_amount=(TextView) view.findViewById(R.id.tv_creditapply_amount);
        TextView tv_temp=(TextView) view.findViewById(R.id.tv_creditapply_tamount);
        Button btn_search=(Button) view.findViewById(R.id.btn_creditapply_search);
        Button btn_apply=(Button) view.findViewById(R.id.btn_creditapply_statue);
        TextView tv_applytime=(TextView) view.findViewById(R.id.tv_creditapply_applydate);
        TextView tv_applyAmount=(TextView) view.findViewById(R.id.tv_creditapply_applyamount);
        TextView tv_validtime=(TextView) view.findViewById(R.id.tv_creditapply_validdate);
        TextView tv_last=(TextView) view.findViewById(R.id.tv_creditapply_last);
		// The body is final so the click listeners created below capture this row's item rather
		// than whatever position they are called with later.
		final ApplyLimitAmountInitBody body = beans.get(position);
        tv_title.setText(body.getLimitName());
        tv_amount.setText(MoneyUtil.showMoneyWithPoint(body.getLimitAmount())+"元");
        tv_temp.setText("(含临额"+ MoneyUtil.showMoneyWithPoint(body.getTempAmount())+"元)");
        tv_last.setText(MoneyUtil.showMoneyWithPoint(body.getLimitRest())+"元");
        tv_applytime.setText(body.getApplyDate());
        tv_applyAmount.setText(MoneyUtil.showMoneyWithPoint(body.getApplyLimitAmount())+"元");
        tv_validtime.setText(body.getEndDate());
        btn_apply.setText(body.getApplyDesc());
		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle mBundle =new Bundle();
				// These extras use the keys "Limittype" and "LimitName", which differ in case from
				// the "limitType"/"limitName" extras sent to TemporaryCreditApply_newActivity.
				mBundle.putString("Limittype", body.getLimitType());
				mBundle.putString("LimitName", body.getLimitName());
				Intent intent = new Intent(context, CreditApply_searchActivity.class);
				intent.putExtras(mBundle);
				context.startActivity(intent);
			}
		});
		// Only status "30" gets an apply click handler; "30" and "40" hide the bottom block, "10"
		// and "20" keep it, and any other status, including null, keeps the layout's default
		// colours and visibility.
		if ("30".equals(body.getApplyStatus())) {
			rl_leftblock.setBackgroundColor(context.getResources().getColor(R.color.pass));
			btn_apply.setBackgroundResource(R.drawable.btn_pass_bg);
			btn_apply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// isAuth "1" needs the session's super-auth flag and "3" needs the
					// certification flag; any other isAuth value opens the screen directly. A flag
					// of exactly "0" blocks with a tip dialog, while any other value, null
					// included, lets the user through because "0".equals(null) is false.
					if(("1").equals(body.getIsAuth())){
						if("0".equals(AppSession.getInstance().getUserInfo().getIfSuperAuth())){
							((BaseActivity)context).showDialogTip("提示", "您尚未通过超级认证，无法使用该功能！");
						}else{
							// All three allowed paths start the same activity with the same
							// limitType and limitName extras.
							Intent intent = new Intent(context,TemporaryCreditApply_newActivity.class);
                    		intent.putExtra("limitType", body.getLimitType());
                    		intent.putExtra("limitName", body.getLimitName());
                    		context.startActivity(intent);
						}
                     }else if (("3").equals(body.getIsAuth())){
                    	 if("0".equals(AppSession.getInstance().getUserInfo().getIfCertification())){
 							((BaseActivity)context).showDialogTip("提示", "您尚未通过实名认证，无法使用该功能！");
 						}else{
 							Intent intent = new Intent(context,TemporaryCreditApply_newActivity.class);
 	                    		intent.putExtra("limitType", body.getLimitType());
 	                    		intent.putExtra("limitName", body.getLimitName());
 	                    		context.startActivity(intent);
 						}
                     }else{
 							Intent intent = new Intent(context,TemporaryCreditApply_newActivity.class);
                    		intent.putExtra("limitType", body.getLimitType());
                    		intent.putExtra("limitName", body.getLimitName());
                    		context.startActivity(intent);
                     }
				}
			});
			rl_bottomblock.setVisibility(View.GONE);
		}else if ("10".equals(body.getApplyStatus())) {
			rl_leftblock.setBackgroundColor(context.getResources().getColor(R.color.ing));
			btn_apply.setBackgroundResource(R.drawable.btn_ing_bg);
		}else if ("20".equals(body.getApplyStatus())) {
			rl_leftblock.setBackgroundColor(context.getResources().getColor(R.color.titlebar_global));
			btn_apply.setBackgroundResource(R.drawable.btn_ing_bg_lightgrey);
		}else if ("40".equals(body.getApplyStatus())) {
			rl_leftblock.setBackgroundColor(context.getResources().getColor(R.color.titlebar_global));
			btn_apply.setBackgroundResource(R.drawable.btn_ing_bg_lightgrey);
			rl_bottomblock.setVisibility(View.GONE);
		}
		return view;
	}
}
