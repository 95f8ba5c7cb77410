/*
 * Handles a click on the province dropdown of StoreChoseOpenBankActivity. It builds a
 * DownChocePopupWindow from getProvinceItems over provinceList, ties it to the clicked view and
 * shows it below that view with the popup_up_in animation.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.widget.view.DownChoceClickListener;
import com.gallatix.bank.widget.view.DownChocePopupWindow;
import com.gallatix.bank.widget.view.DownChoceView;

class StoreOpenBankPopupListener implements DownChoceClickListener {
    final StoreChoseOpenBankActivity activity;

    StoreOpenBankPopupListener(StoreChoseOpenBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownChoceClick(DownChoceView view) {
        DownChocePopupWindow pop = new DownChocePopupWindow(activity.mContext, activity
                .getProvinceItems(activity.provinceList));
        pop.setDownChoceView(view);
        pop.setAnimationStyle(R.style.popup_up_in);
        pop.showAsDropDown(view);
    }
}
