/*
 * Handles a long press on the cash-card list by recording the pressed position and then either
 * arming a delete of kind "10" and opening the delete dialog, or, for an entry whose use type is
 * "01", refusing with a toast that the preferred cash card cannot be deleted.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.common.CommonUtils;

class StoreBankCardCashItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final StoreBankCardNewActivitySecond activity;

    StoreBankCardCashItemLongClickListener(StoreBankCardNewActivitySecond activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        if (!activity.cashCardList.get(position).getUseType().equals("01")) {
            activity.deleteType = "10";
            activity.showDeleteDialog();
        } else {
            CommonUtils.showToast("不能删除首选取现卡");
        }
        return false;
    }
}
