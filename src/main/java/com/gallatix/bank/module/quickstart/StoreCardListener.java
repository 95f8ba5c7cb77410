/*
 * Tap handler for the store collection-code row. When certificationState is "1" it opens one of
 * two bank-card screens, depending on whether the personal-menu function list contains the
 * IconNum1038 function; otherwise it shows the certify-first tip.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Intent;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;

import java.util.List;

class StoreCardListener implements ActionCallback {
    final QuickStartActivity activity;

    StoreCardListener(QuickStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.certificationState.equals("1")) {

            boolean isHasQr = false;
            // The same scan buildItems uses to decide whether the personal collection row exists,
            // done again at tap time against the current IconList map.
            List<FunctionList> functionLists = IconList.getMap().get(IconType.IconME.getId());
            for (FunctionList functionList : functionLists) {
                if (functionList.getFid().equals(IconNum.IconNum1038.getId())) {
                    // 有个人收款码
                    isHasQr = true;
                }
            }
            // With a matching fid the tap opens StoreBankCardNewActivitySecond; without one it
            // opens StoreBankCardNewActivity.
            if (isHasQr) {
                // 个人收款码
                activity.startActivity(new Intent(activity.mContext, StoreBankCardNewActivitySecond.class));
            } else {
                activity.startActivity(new Intent(activity.mContext, StoreBankCardNewActivity.class));
            }
        } else {
            ((BaseActivity) activity.mContext).
                    showDialogTip(activity.getString(R.string.quick_start_do_certification_first));
        }
    }
}
