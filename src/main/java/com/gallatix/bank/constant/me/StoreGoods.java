/*
 * Lists the goods a store can add, each with a goods code, an icon drawable id, a label string id,
 * the label text and a default value. Text and value are resolved from resources when the enum
 * first loads. The two static lookups find a constant by goods code or by icon id. Codes starting
 * with 1, 2 and 3 group the base, financial and custom goods.
 */
package com.gallatix.bank.constant.me;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.global.BankApp;

/**
 * 我的商品Loan--转让
 */
public enum StoreGoods {
    /**我的商品使用情况*/
    StoreAddBase1Loan("101", R.drawable.up_icon1, R.string.store_base_loan, BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    /**
     * Every constant receives the same default value string, resolved once from
     * module_mystore_addgoods_price_default.
     */
    StoreAddBase2Transfer("102", R.drawable.up_icon2, R.string.store_base_transfer, BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreAddBase3Traffic("103", R.drawable.up_icon3, R.string.store_base_traffic, BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreAddBase4Paycost("104", R.drawable.up_icon4, R.string.store_base_paycost, BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreAddBase5Rent("105", R.drawable.up_icon5, R.string.store_base_rent, BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreAddFin1Amount("201", R.drawable.up_icon6, R.string.store_financial_amount, BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreAddFin2Loan("202", R.drawable.up_icon7, R.string.store_financial_loan, BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreCustom("301", R.drawable.up_iconde, R.string.module_mystore_addgoods_top_text3, BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),//自定义商品
    ;

    String goodCode;
    String text;
    int id;
    int strId;
    /**
     * 默认的值
     */
    String value;

    /**
     * This runs for each constant when the enum is first used. Text and the default value are
     * resolved from resources once at that moment, so BankApp.getInstance() must already be usable.
     */
    StoreGoods(String goodCode, int id, int strId, String value) {
        this.goodCode = goodCode;
        this.id = id;
        this.strId = strId;
        this.text = BankApp.getInstance().getResources().getString(strId);
        this.value = value;
    }

    public String getText() {
        return text;
    }

    /**
     * Setters change the shared enum constant for all callers. setStrId does not refresh text,
     * which keeps the string resolved in the constructor.
     */
    public void setText(String text) {
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStrId() {
        return strId;
    }

    public void setStrId(int strId) {
        this.strId = strId;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    /**
     * Returns the first constant whose goodCode equals code, or null when none does. A null code
     * matches nothing and also gives null.
     */
    public static StoreGoods getStore(String code) {
        for (StoreGoods storeGoods : StoreGoods.values()) {
            if (storeGoods.goodCode.equals(code))
                return storeGoods;
        }
        return null;
    }

    /**
     * Matches on the drawable id passed as id, not on strId. Since each constant has its own
     * drawable, at most one can match; otherwise the result is null.
     */
    public static StoreGoods getStoreByIconId(int id) {
        for (StoreGoods storeGoods : StoreGoods.values()) {
            if (storeGoods.id == id)
                return storeGoods;
        }
        return null;
    }


}
