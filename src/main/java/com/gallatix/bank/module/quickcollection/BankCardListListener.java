/*
 * Handles the reply to the user's bank card list. It rebuilds the activity's card list and popup
 * view from scratch and adds a tappable row only for cards of type "01". It then opens the popup
 * at the bottom of rootScroll, or shows a toast instead when no such card exists. Each row's
 * CardPickListener carries its own card, so a pick does not depend on row position.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.utils.common.CommonUtils;

import java.util.ArrayList;

/**
 * Lists the user's savings cards in a popup; a tap on one makes it the card used.
 */
class BankCardListListener implements Response.Listener {

	final OutPacketuserBankCardListEntity requestEntity;
	final QuickCollectionActivity activity;

	BankCardListListener(QuickCollectionActivity theactivity, OutPacketuserBankCardListEntity requestEntity) {
		this.activity = theactivity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dismissDialog();
		// Casting the response to String assumes the request delivers a String body.
		InPacketuserBankCardListEntity inPacketEntity = (InPacketuserBankCardListEntity) activity
				.getInPacketEntity(requestEntity.getFunctionName(), (String) response);
		if (activity.praseResult(inPacketEntity)) {
			// A new list and a newly inflated view are made for each reply, so rows from an
			// earlier reply never remain.
			activity.bankCardList = new ArrayList<BankCardListEntity>();
			activity.contentView = LayoutInflater.from(activity).inflate(R.layout.module_quick_get_card_popup, null);
			activity.bankSelectLayout = (LinearLayout) activity.contentView.findViewById(R.id.ll_quick_get_cards);
			if (inPacketEntity.getResponsebody().getBankCardList() != null) {
				for (BankCardListEntity card : inPacketEntity.getResponsebody().getBankCardList()) {
					// Cards of any other type are left out of both the list and the popup.
					if ("01".equals(card.getType())) {
						activity.bankCardList.add(card);
						TextView row = new TextView(activity);
						row.setPadding(30, 30, 30, 30);
						// The result of getBankInfoByCode is used directly, so every listed card's
						// org number has to map to a bank.
						row.setText(BankCodeEnum.getBankInfoByCode(card.getOrgNo()).getBankName() + " " + card.getCardNo());
						row.setOnClickListener(new CardPickListener(activity, card));
						activity.bankSelectLayout.addView(row);
					}
				}
			}
			// No popup is built in this case, so the activity's popupWindow keeps any earlier
			// value.
			if (activity.bankCardList.isEmpty()) {
				CommonUtils.showToast("没有可用的储蓄卡");
				return;
			}
			// The last argument true makes the popup focusable. It spans the full width and is as
			// tall as its rows.
			activity.popupWindow = new PopupWindow(activity.contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			activity.popupWindow.showAtLocation(activity.rootScroll, Gravity.BOTTOM, 0, 0);
		}
	}
}
