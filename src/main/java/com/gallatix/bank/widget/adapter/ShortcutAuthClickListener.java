/*
 * Handles a tap on the authentication label of a CreditCardAdapter row, acting only for a card
 * whose shortcut status is "00". Type "02" first needs the super-auth flag and type "05" the
 * certification flag; a "0" flag shows a toast and stops. The user's own card opens
 * StoreCreditCardAuthSelfActivity; another person's card opens StoreCreditCardAuthOtherActivity
 * when the static shortcutInfo of StoreBankCardNewActivity, or failing that of
 * StoreBankCardNewActivitySecond, is set with open flag "1", and otherwise a toast says this is
 * not supported. Every opened screen gets orgNo, cardSeq, cardNumber, cardName and cardType from
 * the card.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreCreditCardAuthOtherActivity;
import com.gallatix.bank.module.store.StoreCreditCardAuthSelfActivity;
import com.gallatix.bank.utils.common.CommonUtils;

class ShortcutAuthClickListener implements View.OnClickListener {
    final CreditCardAdapter adapter;
    /**
     * Row index fixed when the row was bound; each tap reads the card at this index.
     */
    final int position;

    ShortcutAuthClickListener(CreditCardAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View arg0) {
            // Cards with status "01" or "02" ignore the tap.
            if ("00".equals(adapter.cards.get(this.position).getIsShortcut())) {
                // getType must not be null; types other than "02" and "05" skip both account
                // checks.
                if (adapter.cards.get(this.position).getType().equals("02")) {
                    if ("0".equals(AppSession.getInstance().getUser().getIfSuperAuth())) {
                        CommonUtils.showToast("认证信用卡要求超级认证");
                        return;
                    }
                } else if (adapter.cards.get(this.position).getType().equals("05")) {
                    if ("0".equals(AppSession.getInstance().getUser().getIfCertification())) {
                        CommonUtils.showToast("认证信用卡要求实名认证");
                        return;
                    }
                }
                // The adapter's context must be a BaseActivity for this cast.
                BaseActivity activty = (BaseActivity) adapter.context;
                // Only the string "1" counts as the user's own card; null or any other value goes
                // to the other-card checks.
                if ("1".equals(adapter.cards.get(this.position).getIsSelfCard())) {
                    activty.startActivity(new Intent(adapter.context,
                            StoreCreditCardAuthSelfActivity.class).putExtra("orgNo",
                            adapter.cards.get(this.position).getOrgNo()).putExtra("cardSeq",
                            adapter.cards.get(this.position).getCardSeq()).putExtra("cardNumber",
                            adapter.cards.get(this.position).getBankNumber()).putExtra("cardName",
                            adapter.cards.get(this.position).getCardHolder()).putExtra("cardType",
                            adapter.cards.get(this.position).getType()));
                } else if (StoreBankCardNewActivity.shortcutInfo != null
                        && StoreBankCardNewActivity.shortcutInfo.getOpenShortcutFlag().equals("1")) {
                    // StoreBankCardNewActivity's info is checked first; if it is null or its flag
                    // is not "1", StoreBankCardNewActivitySecond's info decides. Example: first
                    // null, second "1": the same screen opens from the next branch.
                    activty.startActivity(new Intent(adapter.context,
                            StoreCreditCardAuthOtherActivity.class).putExtra("orgNo",
                            adapter.cards.get(this.position).getOrgNo()).putExtra("cardSeq",
                            adapter.cards.get(this.position).getCardSeq()).putExtra("cardNumber",
                            adapter.cards.get(this.position).getBankNumber()).putExtra("cardName",
                            adapter.cards.get(this.position).getCardHolder()).putExtra("cardType",
                            adapter.cards.get(this.position).getType()));
                } else if (StoreBankCardNewActivitySecond.shortcutInfo != null
                        && StoreBankCardNewActivitySecond.shortcutInfo.getOpenShortcutFlag().equals("1")) {
                    activty.startActivity(new Intent(adapter.context,
                            StoreCreditCardAuthOtherActivity.class).putExtra("orgNo",
                            adapter.cards.get(this.position).getOrgNo()).putExtra("cardSeq",
                            adapter.cards.get(this.position).getCardSeq()).putExtra("cardNumber",
                            adapter.cards.get(this.position).getBankNumber()).putExtra("cardName",
                            adapter.cards.get(this.position).getCardHolder()).putExtra("cardType",
                            adapter.cards.get(this.position).getType()));
                } else {
                    // Reached when neither static shortcutInfo is set with open flag "1".
                    CommonUtils.showToast("暂不支持认证他人卡");
                }
            }
    }
}
