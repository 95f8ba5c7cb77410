/*
 * Rebuilds the two card lists of StoreBankCardNewActivity from a card-list reply, routing each
 * card by its type. It also looks for the card whose sequence StoreAddCardResponseListener
 * remembered. If that card is found, the authorisation dialog opens. The exception is another
 * person's card without the shortcut flag: the remembered card is dropped and a tip is shown
 * instead.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.widget.entity.BankCardinfo;

/**
 * Fills the savings and credit lists, then offers the authorisation of a card just added.
 */
class StoreBankCardNewListResponseListener implements Response.Listener<String> {
	final StoreBankCardNewActivity activity;
	final OutPacketuserBankCardListEntity entity;

	StoreBankCardNewListResponseListener(StoreBankCardNewActivity activity, OutPacketuserBankCardListEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(String response) {
		activity.dismissDialog();
		InPacketuserBankCardListEntity inPacket = (InPacketuserBankCardListEntity) activity
				.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(inPacket)) {
			StoreBankCardNewActivity.shortcutInfo = inPacket.getResponsebody();
			// Cleared in place because the adapters hold these lists; a reply with no card list
			// leaves both lists empty.
			activity.cashCardList.clear();
			activity.payCardList.clear();
			BankCardinfo added = null;
			if (inPacket.getResponsebody().getBankCardList() != null) {
				for (BankCardListEntity card : inPacket.getResponsebody().getBankCardList()) {
					BankCardinfo info = StoreBankCardNewActivitySecond.toCardInfo(activity, card);
					("01".equals(card.getType()) ? activity.cashCardList : activity.payCardList).add(info);
					// A null remembered sequence never matches, so a plain reload offers no
					// dialog.
					if (!"01".equals(card.getType()) && card.getCardSeq().equals(StoreAddCreditCardActivity.selectedCardSeq)) {
						added = info;
					}
				}
			}
			// The adapters are notified before any dialog opens, so the list behind the dialog is
			// already current.
			activity.cashCardAdapter.notifyDataSetChanged();
			activity.payCardAdapter.notifyDataSetChanged();
			if (added != null) {
				// For example, another person's card with flag "0" goes to the else branch, while
				// an own card, or flag "1", opens the dialog.
				if ("1".equals(added.getIsSelfCard()) || "1".equals(StoreBankCardNewActivity.shortcutInfo.getOpenShortcutFlag())) {
					activity.selectedCardInfo = added;
					activity.showAuthDialog();
				} else {
					// Cleared so that the tip is not shown again on the next resume.
					StoreAddCreditCardActivity.selectedCardSeq = null;
					CommonUtils.showToast("暂不支持认证他人卡");
				}
			}
		}
	}
}
