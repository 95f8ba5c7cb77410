/*
 * Handles the credit-card auth button in StoreBankCardNewActivity. A login user whose super-auth
 * flag is "0" only gets a toast saying credit-card authentication needs super authentication.
 * Otherwise the static cardOwnerType of StoreAddCreditCardActivity picks the self-auth screen for
 * "1" or the other-person screen for "2". Either screen is started with the org number, card
 * sequence, card number, holder name and type of selectedCardInfo.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.utils.common.CommonUtils;

class StoreBankCardNewAuthClickListener implements View.OnClickListener {
    final StoreBankCardNewActivity activity;

    StoreBankCardNewAuthClickListener(StoreBankCardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("0".equals(com.gallatix.bank.global.session.AppSession.getInstance().getLoginUser().getIfSuperAuth())) {
            CommonUtils.showToast("认证信用卡要求超级认证");
        } else {
            // Any other cardOwnerType starts nothing; selectedCardInfo must already be set when a
            // click arrives with type "1" or "2".
            if (StoreAddCreditCardActivity.cardOwnerType.equals("1")) {
                activity.startActivity(new Intent(activity.mContext, StoreCreditCardAuthSelfActivity.class).putExtra("orgNo", activity.selectedCardInfo.getOrgNo()).putExtra("cardSeq",
                        activity.selectedCardInfo.getCardSeq()).putExtra("cardNumber", activity.selectedCardInfo.getBankNumber()).putExtra("cardName",
                        activity.selectedCardInfo.getCardHolder()).putExtra("cardType", activity.selectedCardInfo.getType()));
            } else if (StoreAddCreditCardActivity.cardOwnerType.equals("2")) {
                activity.startActivity(new Intent(activity.mContext, StoreCreditCardAuthOtherActivity.class).putExtra("orgNo", activity.selectedCardInfo.getOrgNo()).putExtra("cardSeq",
                        activity.selectedCardInfo.getCardSeq()).putExtra("cardNumber", activity.selectedCardInfo.getBankNumber()).putExtra("cardName",
                        activity.selectedCardInfo.getCardHolder()).putExtra("cardType", activity.selectedCardInfo.getType()));
            }
        }
    }
}
