/*
 * Handles the bank-branch list reply for StoreChoseOpenBankActivity. After the dialog is closed
 * and the reply parsed, a non-empty branch list replaces the activity's bankBranchList. When the
 * activity allows it, the list view then gets an adapter over either the whole list or the
 * branches whose names contain the trimmed keyword. An empty or absent list brings up a tip dialog
 * instead.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.InPacketgetBankBranchListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.OutPacketgetBankBranchListEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.adapter.BankBranchListAdapter;

import java.util.ArrayList;

class StoreBankBranchResponseListener implements Response.Listener<String> {
    final StoreChoseOpenBankActivity activity;
    final OutPacketgetBankBranchListEntity entity;

    StoreBankBranchResponseListener(StoreChoseOpenBankActivity activity, OutPacketgetBankBranchListEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(String s) {
        handleBankBranchResponse(s);
    }

    public void handleBankBranchResponse(String str) {


        // dismiss dialog
        activity.dismissDialog();

        // get in packet
        InPacketgetBankBranchListEntity inPacket = (InPacketgetBankBranchListEntity) activity.getInPacketEntity(
                entity.getFunctionName(), str.toString());

        if (activity.praseResult(inPacket)) {
            // A null list and an empty list are treated alike, and both fall through to the tip
            // dialog below.
            if (inPacket.getResponsebody()
                    .getBankBranchList() != null
                    && inPacket.getResponsebody()
                    .getBankBranchList()
                    .size() > 0) {
                // Stored before the canShowBankList check, so the activity holds the latest list
                // even when nothing is displayed.
                activity.bankBranchList = inPacket.getResponsebody()
                        .getBankBranchList();
                if (activity.canShowBankList()) {
                    String keyWork = activity.keywordEdit.getText()
                            .toString()
                            .trim();
                    if (ValueUtil.isStrEmpty(keyWork)) {
                        activity.bankListView.setAdapter(new BankBranchListAdapter(activity.mContext,
                                activity.bankBranchList));
                        if (activity.bankBranchList.size() > 0) {
                            CommonUtils.showToast("请点击选择开户行");
                        }
                    } else {
                        if (activity.filteredBankBranchList != null && activity.filteredBankBranchList.size() > 0) {
                            activity.filteredBankBranchList.clear();
                        }
                        activity.filteredBankBranchList = new ArrayList<BankBrankList>();
                        // Matching uses String.contains, so it is case-sensitive and needs an
                        // exact substring: keyword "East" matches "East Road" but not "east road".
                        for (BankBrankList brankList : activity.bankBranchList) {
                            if (brankList.getBankBranchName()
                                    .contains(keyWork)) {
                                activity.filteredBankBranchList.add(brankList);
                            }
                        }
                        activity.bankListView.setAdapter(new BankBranchListAdapter(activity.mContext,
                                activity.filteredBankBranchList));
                        // The pick hint appears only when at least one branch is listed; with no
                        // match, the list is emptied without a message.
                        if (activity.filteredBankBranchList.size() > 0) {
                            CommonUtils.showToast("请点击选择开户行");
                        }
                    }
                }
            } else {
                // Reached only after a successful parse, so a failed reply shows no tip here.
                activity.showDialogTip(activity.getString(R.string.alert_bank_list_search_null));
            }


        }
    }
}
