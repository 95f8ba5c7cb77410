/*
 * Tap handler for the bank-card row: when the card count captured at row build time isn't "0", it
 * starts the withdraw-init request through the activity.
 */
package com.gallatix.bank.module.quickstart;

import com.gallatix.bank.base.BaseActivity;

class BindCardListener implements ActionCallback {
    final QuickStartActivity activity;
    final String bindingBankCardNum;

    BindCardListener(QuickStartActivity activity, String bindingBankCardNum) {
        this.activity = activity;
        this.bindingBankCardNum = bindingBankCardNum;
    }

    @Override
    public void onAction() {
        if (!bindingBankCardNum.equals("0")) {
            // 已经绑定过银行卡
            activity.requestWithdrawInit((BaseActivity) activity.mContext);
        }
    }
}
