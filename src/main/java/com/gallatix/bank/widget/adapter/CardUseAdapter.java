package com.gallatix.bank.widget.adapter;

import android.widget.BaseAdapter;

import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

import java.util.ArrayList;

/**
 * What the set-card-use listeners read of a card list: the cards and each row's default box, at the
 * row's index.
 */
public abstract class CardUseAdapter extends BaseAdapter {
	// 银行卡信息列表
	ArrayList<BankCardinfo> cards;
	// 默认卡的看对象
	ArrayList<RadioCheckTextSmallView> checkViews;
}
