/*
 * Reacts to a new province choice in StoreChoseOpenBankActivity. cityList becomes the cities of
 * the province at provinceView's last index, and cityView resets to index 0, showing that first
 * city's name. Each province therefore needs at least one city.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.openbank.City;
import com.gallatix.bank.entity.openbank.Province;
import com.gallatix.bank.widget.view.DownChoceChangeListener;

class StoreProvinceSelectedListener implements DownChoceChangeListener {
    final StoreChoseOpenBankActivity activity;

    StoreProvinceSelectedListener(StoreChoseOpenBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoceChanged() {
        activity.cityList = ((Province) activity.provinceList.get(
                activity.provinceView.getLastIndex()))
                .getCities();
        activity.cityView.setLastIndex(0);
        activity.cityView.setTextValue(((City) activity.cityList.get(0))
                .getCITYNAME());
    }
}
