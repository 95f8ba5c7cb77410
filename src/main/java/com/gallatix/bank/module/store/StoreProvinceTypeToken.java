/*
 * Gson type token for a List<Province>; subclassing keeps the generic element type available at
 * runtime for deserialization.
 */
package com.gallatix.bank.module.store;

import com.google.gson.reflect.TypeToken;
import com.gallatix.bank.entity.openbank.Province;

import java.util.List;

class StoreProvinceTypeToken extends TypeToken<List<Province>> {
    final StoreChoseOpenBankActivity activity;

    StoreProvinceTypeToken(StoreChoseOpenBankActivity activity) {
        this.activity = activity;
    }
}
