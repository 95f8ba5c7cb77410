/*
 * Handles a tap on the add-card row: when the session user's certification flag is "0" it only
 * shows a toast, otherwise it opens StoreAddCreditCardActivity with card_type "05".
 */
package com.gallatix.bank.widget.adapter;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.store.StoreAddCreditCardActivity;
import com.gallatix.bank.utils.common.CommonUtils;

class AddCardClickListener implements View.OnClickListener {
    /**
     * Read only for its context, which starts the add screen.
     */
    final BankCardAdapter adapter;

    AddCardClickListener(BankCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View arg0) {
        // Only the exact string "0" blocks; a null flag or any other value lets the add screen
        // open.
        if ("0".equals(AppSession.getInstance().getUser().getIfCertification())) {
            CommonUtils.showToast("添加信用卡要求实名认证");
        } else {
            adapter.context.startActivity(new Intent(
                    adapter.context,
                    StoreAddCreditCardActivity.class)
                    .putExtra("card_type", "05"));
        }
    }
}
