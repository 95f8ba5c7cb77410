/*
 * Attached to each savings-card row's verification label; every tap only shows a toast saying
 * savings-card verification is not supported yet.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

import com.gallatix.bank.utils.common.CommonUtils;

	class AuthClickListener implements View.OnClickListener {
		final StoreBankCardAdapter adapter;

		AuthClickListener(StoreBankCardAdapter storebankcardadapter) {
			adapter = storebankcardadapter;
		}

		@Override
		public void onClick(View view) {
			CommonUtils.showToast("暂不支持储蓄卡认证");

		}
	}
