/*
 * Handles the server reply to a set-card-use request for a CardUseAdapter. It closes the progress
 * dialog, parses the reply as the inbound packet for the sent entity's function name and lets the
 * activity judge the result. On success the card whose radio is the toggled view takes the
 * requested use type and every other card in checkViews' range is set to "00" and not default, so
 * at most one of them stays default; on failure the view is unchecked. Either way the adapter is
 * then notified so the list refreshes.
 */
package com.gallatix.bank.widget.adapter;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.InPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.OutPacketsetBankCardUseEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

class SetCardUseResponseListener implements Response.Listener {
    final CardUseAdapter adapter;
    final BaseActivity activity;
    final OutPacketsetBankCardUseEntity entity;
    final RadioCheckTextSmallView view;
    final String useType;

    SetCardUseResponseListener(CardUseAdapter adapter, BaseActivity activity, OutPacketsetBankCardUseEntity entity,
			RadioCheckTextSmallView view, String useType) {
        this.adapter = adapter;
		this.activity = activity;
		this.entity = entity;
		this.view = view;
		this.useType = useType;
	}

    @Override
    public void onResponse(Object o) {
        // The reply must be a String; any other type fails this cast.
        handleResponse((String) o);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketsetBankCardUseEntity inpacket = (InPacketsetBankCardUseEntity) activity
                .getInPacketEntity(entity.getFunctionName(),
                        response.toString());
        if (activity.praseResult(inpacket)) {
            activity.showToast(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip04));
            // Walks checkViews by index and writes cards at the same index, relying on both lists
            // sharing row indexes; cards beyond checkViews' size are left unchanged.
            for (int i = 0; i < adapter.checkViews
                    .size(); i++) {
                if (adapter.checkViews.get(i) == view) {
                    // Example: three rows, view at index 1, useType "02": card 1 becomes default
                    // with "02", cards 0 and 2 become "00" and not default.
                    if ("00".equals(useType)) {
                        adapter.cards.get(i)
                                .setDefaultEnchashCard(false);
                        adapter.cards.get(i)
                                .setUseType("00");
                    } else {
                        adapter.cards.get(i)
                                .setDefaultEnchashCard(true);
                        adapter.cards.get(i)
                                .setUseType("02");
                    }
                } else {
                    adapter.cards.get(i)
                            .setDefaultEnchashCard(false);
                    adapter.cards.get(i).setUseType("00");
                }
            }
        } else {
            view.setChecked(false);
        }
        // Runs on both outcomes, so the list refreshes from either the updated or the unchanged
        // cards.
        adapter.notifyDataSetChanged();
    }
}
