/*
 * Handles the payment reply. On success it shows the order number in a toast, returns RESULT_OK
 * with the result and the reader details from the request that was sent, and closes the card-pay
 * screen. A failed reply leaves the screen open.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.InPacketmposPaymentEntity;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.OutPacketmposPaymentEntity;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * The payment is done: its result goes back to the screen that opened the card pay (result text
 * under "MposPayActivity", the reader's deviceModel, deviceType and "devicePasam").
 */
class PaymentCallback implements Response.Listener {
	final MposPayActivity activity;
	final OutPacketmposPaymentEntity requestEntity;

	PaymentCallback(MposPayActivity activity, OutPacketmposPaymentEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dismissDialog();
		InPacketmposPaymentEntity in = (InPacketmposPaymentEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
		if (activity.praseResult(in)) {
			String result = "支付成功，订单号 " + in.getResponsebody().getOrderNo();
			CommonUtils.showToast(result);
			// The reader details come from the request entity, not the reply, so the caller gets
			// exactly what was submitted.
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra(MposPayActivity.class.getSimpleName(), result)
					.putExtra("deviceModel", requestEntity.getDeviceModel())
					.putExtra("deviceType", requestEntity.getDeviceType())
					.putExtra("devicePasam", requestEntity.getPsamCode()));
			// finish comes after setResult, so the opening screen, such as the cashier under
			// request 1909, receives this Intent in onActivityResult.
			activity.finish();
		}
	}
}
