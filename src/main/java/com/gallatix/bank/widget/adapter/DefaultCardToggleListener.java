/*
 * Reacts to a toggle of a CreditCardAdapter row's default radio, only when the adapter's type is 0
 * and its checkViews list exists. It inverts the radio's reported state, then for a card whose
 * shortcut status is "02" calls updateUseType with "02" if the radio reported checked and "00" if
 * not. Any other status only shows a not-authenticated toast.
 */
package com.gallatix.bank.widget.adapter;

import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.widget.view.CheckChangeListener;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

class DefaultCardToggleListener implements CheckChangeListener {
    final CreditCardAdapter adapter;
    /**
     * Row index at bind time; the card's shortcut status is read at this index on each toggle.
     */
    final int position;

    DefaultCardToggleListener(CreditCardAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onCheckChanged(RadioCheckTextSmallView v) {
        if (adapter.type == 0
                && adapter.checkViews != null) {
            if (v.isChecked()) {
                v.setChecked(false);
                if ("02".equals(adapter.cards
                        .get(this.position).getIsShortcut())) {
                    adapter.updateUseType(v, "02");
                } else {
                    CommonUtils.showToast("该银行卡未完成认证");
                }
            } else {
                v.setChecked(true);
                if ("02".equals(adapter.cards
                        .get(this.position).getIsShortcut())) {
                    adapter.updateUseType(v, "00");
                } else {
                    CommonUtils.showToast("该银行卡未完成认证");
                }
            }
        }
    }
}
