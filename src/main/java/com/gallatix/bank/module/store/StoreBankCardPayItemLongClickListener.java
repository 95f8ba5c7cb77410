/*
 * Handles a long press on the pay-card list by recording the position, then arming a delete of
 * kind "20" and opening the delete dialog, unless the entry's use type is "02", in which case a
 * toast says the preferred pay card cannot be deleted.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.common.CommonUtils;

class StoreBankCardPayItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final StoreBankCardNewActivitySecond activity;

    StoreBankCardPayItemLongClickListener(StoreBankCardNewActivitySecond activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        if (!activity.payCardList.get(position).getUseType().equals("02")) {
            activity.deleteType = "20";
            activity.showDeleteDialog();
        } else {
            CommonUtils.showToast("不能删除首选支付卡");
        }
        return false;
    }
}
