/*
 * Handles a tap on the authentication label of a BankCardAdapter row, and only a card whose
 * shortcut status is "00" reacts. Type "02" needs the user's super-auth flag and type "05" the
 * certification flag; a "0" flag shows a toast and stops. The user's own card opens
 * StoreCreditCardAuthSelfActivity; another person's card opens StoreCreditCardAuthOtherActivity
 * only when StoreBankCardNewActivitySecond's static shortcutInfo is set with open flag "1", and
 * otherwise a toast says this is not supported. Both screens receive the same five extras read
 * from the card.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreCreditCardAuthOtherActivity;
import com.gallatix.bank.module.store.StoreCreditCardAuthSelfActivity;
import com.gallatix.bank.utils.common.CommonUtils;

class CardAuthClickListener implements View.OnClickListener {
    final BankCardAdapter adapter;
    /**
     * Row index captured when the row was bound; the card is read at this index on each tap.
     */
    final int position;

    CardAuthClickListener(BankCardAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View arg0) {
        // Cards under review ("01") or verified ("02") do nothing on tap.
        if ("00".equals(adapter.cards.get(position).getIsShortcut())) {
            // getType must not be null; a type other than "02" or "05" skips both account checks
            // and goes straight to opening a screen.
            if (adapter.cards.get(position).getType().equals("02")) {
                if ("0".equals(AppSession.getInstance().getUser().getIfSuperAuth())) {
                    CommonUtils.showToast("认证信用卡要求超级认证");
                    return;
                }
            } else if (adapter.cards.get(position).getType().equals("05")) {
                if ("0".equals(AppSession.getInstance().getUser().getIfCertification())) {
                    CommonUtils.showToast("认证信用卡要求实名认证");
                    return;
                }
            }
            // The adapter's context must be a BaseActivity for this cast.
            BaseActivity activty = (BaseActivity) adapter.context;
            // Only the string "1" marks the user's own card; any other value, null included, takes
            // the other-card path.
            if ("1".equals(adapter.cards.get(position).getIsSelfCard())) {
                activty.startActivity(new Intent(
                        adapter.context,
                        StoreCreditCardAuthSelfActivity.class).putExtra(
                        "orgNo", adapter.cards.get(position).getOrgNo())
                        .putExtra("cardSeq",
                                adapter.cards.get(position).getCardSeq())
                        .putExtra("cardNumber",
                                adapter.cards.get(position)
                                        .getBankNumber())
                        .putExtra("cardName",
                                adapter.cards.get(position)
                                        .getCardHolder())
                        .putExtra("cardType",
                                adapter.cards.get(position)
                                        .getType()));
            } else if (StoreBankCardNewActivitySecond.shortcutInfo != null
                    && StoreBankCardNewActivitySecond.shortcutInfo
                    .getOpenShortcutFlag().equals("1")) {
                // Reached only when the static shortcutInfo has been set elsewhere with open flag
                // "1"; the extras match those of the own-card branch.
                activty.startActivity(new Intent(
                        adapter.context,
                        StoreCreditCardAuthOtherActivity.class).putExtra(
                        "orgNo", adapter.cards.get(position).getOrgNo())
                        .putExtra("cardSeq",
                                adapter.cards.get(position).getCardSeq())
                        .putExtra("cardNumber",
                                adapter.cards.get(position)
                                        .getBankNumber())
                        .putExtra("cardName",
                                adapter.cards.get(position)
                                        .getCardHolder())
                        .putExtra("cardType",
                                adapter.cards.get(position)
                                        .getType()));
            } else {
                CommonUtils.showToast("暂不支持认证他人卡");
            }
        }
    }
}
