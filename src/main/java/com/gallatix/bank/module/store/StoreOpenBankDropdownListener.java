/*
 * Handles a click on the city dropdown of StoreChoseOpenBankActivity. If the activity has city
 * items, it shows a DownChocePopupWindow below the clicked view, bound to that view, with the
 * popup_up_in animation; otherwise it shows a tip toast.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.view.DownChoceClickListener;
import com.gallatix.bank.widget.view.DownChocePopupWindow;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.List;

class StoreOpenBankDropdownListener implements DownChoceClickListener {
    final StoreChoseOpenBankActivity activity;

    StoreOpenBankDropdownListener(StoreChoseOpenBankActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onDownChoceClick(DownChoceView view) {

        List cityList = activity.getCityItems();

        // A null or empty city list goes to the toast, so no empty popup is opened.
        if (cityList!=null&&cityList.size()>0) {
            DownChocePopupWindow pop1 = new DownChocePopupWindow(activity.mContext, activity
                    .getCityItems());
            pop1.setDownChoceView(view);
            pop1.setAnimationStyle(R.style.popup_up_in);
            pop1.showAsDropDown(view);
        } else {
            activity.showToast(ValueUtil.getString(R.string.string_store_chose_open_bank_tip01));
        }

    }
}
