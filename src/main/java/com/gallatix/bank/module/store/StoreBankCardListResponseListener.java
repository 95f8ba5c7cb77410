/*
 * Handles the reply to the user bank-card list query. On success the body goes into the static
 * bankCardListBody. Its card list then fills cardList, cashCardList and payCardList through
 * addCard, addCashCard and addPayCard; each list is cleared first and its adapter refreshed
 * afterwards. Finally payCardList is searched for StoreAddCreditCardActivity.selectedCardSeq to
 * decide whether the auth dialog opens.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.util.List;

class StoreBankCardListResponseListener implements Response.Listener<String> {
    final StoreBankCardNewActivitySecond activity;
    final OutPacketuserBankCardListEntity entity;

    StoreBankCardListResponseListener(StoreBankCardNewActivitySecond activity, OutPacketuserBankCardListEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(String response) {
        handleBankCardListResponse(response);
    }

    public void handleBankCardListResponse(String str) {


        // dismiss dialog
        activity.dismissDialog();
        LogFactory.d("test", "response" + str);
        // get in packet
        InPacketuserBankCardListEntity inPacket = (InPacketuserBankCardListEntity) activity
                .getInPacketEntity(entity.getFunctionName(), str
                        .toString());
        if (activity.praseResult(inPacket)) {
            // Stored statically; the three list fills and the shortcut flag check below all read
            // the body back from this field.
            StoreBankCardNewActivitySecond.bankCardListBody = inPacket.getResponsebody();
            // 把查询成功得到的银行卡信息添加进首选取现卡和首选支付卡列表
            List<BankCardListEntity> banks = StoreBankCardNewActivitySecond.bankCardListBody.getBankCardList();

            // 1.先清除之前的添加的信息
            activity.cardList.removeAll(activity.cardList);
            // 2.再添加从网络获取的信息
            if (banks != null && banks.size() > 0) {
                // Each list is cleared before refilling, so a repeated query replaces entries
                // instead of appending duplicates; a null or empty card list leaves the list
                // empty.
                for (BankCardListEntity entity : banks) {
                    activity.addCard(entity);
                }
            }
            // The adapter is notified even when nothing was added, so a list that is now empty is
            // redrawn.
            activity.cardAdapter.notifyDataSetChanged();


            // 把查询成功得到的银行卡信息添加进首选取现卡和首选支付卡列表
            List<BankCardListEntity> cashBanks = StoreBankCardNewActivitySecond.bankCardListBody.getBankCardList();

            // 1.先清除之前的添加的信息
            activity.cashCardList.removeAll(activity.cashCardList);
            // 2.再添加从网络获取的信息
            if (cashBanks != null && cashBanks.size() > 0) {
                for (BankCardListEntity entity : cashBanks) {
                    activity.addCashCard(entity);
                }
            }
            activity.cashCardAdapter.notifyDataSetChanged();
            List<BankCardListEntity> payBanks = StoreBankCardNewActivitySecond.bankCardListBody.getBankCardList();

            // 1.先清除之前的添加的信息
            activity.payCardList.removeAll(activity.payCardList);
            // 2.再添加从网络获取的信息
            if (payBanks != null && payBanks.size() > 0) {
                for (BankCardListEntity entity : payBanks) {
                    activity.addPayCard(entity);
                }
            }

            activity.payCardAdapter.notifyDataSetChanged();
            // 查询成功后判断是否记得选择进来的
            try {
                // Runs only when a card sequence was remembered; the search covers payCardList and
                // ends at the first matching card. Any exception here, such as from a null
                // sequence or flag, is swallowed, and the refreshed lists remain.
                if (!ValueUtil.isStrEmpty(StoreAddCreditCardActivity.selectedCardSeq)) {
                    for (BankCardinfo info : activity.payCardList) {
                        // Self-card flag "1": the card is selected and the auth dialog opens
                        // without checking the shortcut flag.
                        if (info.getCardSeq().equals(StoreAddCreditCardActivity.selectedCardSeq)
                                && info.getIsSelfCard().equals("1")) {
                            activity.selectedCardInfo = info;
                            activity.showAuthDialog();
                            break;
                        } else if (info.getCardSeq().equals(StoreAddCreditCardActivity.selectedCardSeq)
                                && info.getIsSelfCard().equals("2") && StoreBankCardNewActivitySecond.bankCardListBody != null) {
                            // For flag "2", the auth dialog opens only when openShortcutFlag is
                            // "1"; otherwise a toast says another person's card cannot be
                            // authenticated yet. Either way the loop ends.
                            if (StoreBankCardNewActivitySecond.bankCardListBody.getOpenShortcutFlag().equals("1")) {
                                activity.selectedCardInfo = info;
                                activity.showAuthDialog();
                                break;
                            } else {
                                CommonUtils.showToast("暂不支持认证他人卡");
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
