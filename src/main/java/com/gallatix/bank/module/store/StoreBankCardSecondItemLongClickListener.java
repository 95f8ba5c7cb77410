/*
 * Handles a long press on the general card list by recording the position and arming a delete of
 * kind "30" through the delete dialog, except for an entry with use type "02", which the toast
 * calls the preferred pay card and refuses to delete.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.common.CommonUtils;

class StoreBankCardSecondItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final StoreBankCardNewActivitySecond activity;

    StoreBankCardSecondItemLongClickListener(StoreBankCardNewActivitySecond activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        if (!activity.cardList.get(position).getUseType().equals("02")) {
            activity.deleteType = "30";
            activity.showDeleteDialog();
        } else {
            CommonUtils.showToast("不能删除首选支付卡");
        }
        return false;
    }
}
