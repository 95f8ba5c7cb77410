/*
 * Reacts to a toggle of a BankCardAdapter row's default radio, only in mode 0. It inverts the
 * radio's reported state, then for a card with shortcut status "02" asks the adapter to set use
 * type "02" when the radio reported checked, or "00" when it reported unchecked. Any other status
 * only shows a not-authenticated toast, so the inverted state stays on screen.
 */
package com.gallatix.bank.widget.adapter;

import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.widget.view.CheckChangeListener;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

class DefaultCardCheckListener implements CheckChangeListener {
    final BankCardAdapter adapter;
    /**
     * Row index at bind time, used to read the card's shortcut status on each toggle.
     */
    final int position;

    DefaultCardCheckListener(BankCardAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onCheckChanged(RadioCheckTextSmallView v) {
        if (adapter.mode == 0
                && adapter.checkViews != null) {
            if (v.isChecked()) {
                v.setChecked(false);
                // Status "02" is the verified status shown in the row, the only one allowed to
                // change the default card.
                if ("02".equals(adapter.cards
                        .get(position).getIsShortcut())) {
                    adapter.requestSetCardUse(v, "02");
                } else {
                    CommonUtils.showToast("该银行卡未完成认证");
                }
            } else {
                v.setChecked(true);
                if ("02".equals(adapter.cards
                        .get(position).getIsShortcut())) {
                    adapter.requestSetCardUse(v, "00");
                } else {
                    CommonUtils.showToast("该银行卡未完成认证");
                }
            }

        }
    }
}
