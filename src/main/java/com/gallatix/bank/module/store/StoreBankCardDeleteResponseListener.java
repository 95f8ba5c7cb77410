/*
 * Handles the server reply to a bank-card delete in StoreBankCardNewActivitySecond. After a
 * successful parse it shows a success toast. It then removes the entry at selectedPosition from
 * the list picked by deleteType and refreshes that list's adapter. The long-press listeners set
 * both fields before the delete dialog opens, and both must still describe the pressed item when
 * the reply arrives.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.InPacketdelBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.OutPacketdelBankCardEntity;
import com.gallatix.bank.utils.common.ValueUtil;

class StoreBankCardDeleteResponseListener implements Response.Listener<String> {
    final StoreBankCardNewActivitySecond activity;
    final OutPacketdelBankCardEntity entity;

    StoreBankCardDeleteResponseListener(StoreBankCardNewActivitySecond activity, OutPacketdelBankCardEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(String response) {
        handleDeleteResponse(response);
    }

    public void handleDeleteResponse(String str) {

        // dismiss dialog
        activity.dismissDialog();
        // get in packet
        InPacketdelBankCardEntity inPacket = (InPacketdelBankCardEntity) activity
                .getInPacketEntity(entity.getFunctionName(), str
                        .toString());
        if (activity.praseResult(inPacket)) {
            activity.showToast(ValueUtil.getString(R.string.string_add_bank_card_tip15_delete_succ));
            // 删除后更新数据
            if (activity.deleteType.equals("10")) {
                // Reached for deleteType "10", which the cash-card long press sets. "30" comes
                // from the card-list long press, and any other value, such as "20" from the
                // pay-card long press, reaches the pay list below.
                activity.cashCardList.remove(activity.selectedPosition);
                activity.cashCardAdapter.notifyDataSetChanged();
            } else if (activity.deleteType.equals("30")) {
                activity.cardList.remove(activity.selectedPosition);
                activity.cardAdapter.notifyDataSetChanged();
            } else {
                activity.payCardList.remove(activity.selectedPosition);
                activity.payCardAdapter.notifyDataSetChanged();
            }
        }
    }
}
