/*
 * Handles the server's reply to a savings-card default change started by
 * StoreBankCardAdapter.updateUseType. The reply string is decoded into an in-packet keyed by the
 * request's function name. When activity.praseResult accepts it, every card is cleared to "00" and
 * only the chosen position may get "01"; otherwise the toggle is unchecked. Either way the adapter
 * then redraws, so the rows are rebuilt from the cards list.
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

class SetDefaultResponseListener implements Response.Listener {
	final StoreBankCardAdapter adapter;
	
 final BaseActivity activity;
 final OutPacketsetBankCardUseEntity out;
 final String affirmed;
 final int position;
 final RadioCheckTextSmallView checkView;
 SetDefaultResponseListener(StoreBankCardAdapter storebankcardadapter,
		 BaseActivity activity,
		 OutPacketsetBankCardUseEntity out,
		 String affirmed,
		 int pos,
		 RadioCheckTextSmallView v
		 )
 {
     adapter = storebankcardadapter;
 	this.activity = activity;
 	this.out = out;
 	this.affirmed = affirmed;
 	position = pos;
 	checkView = v;
 }

 @Override
 public void onResponse(Object obj)
 {
 	handleResponse((String) obj);
 }
 public void handleResponse(String response)
 {
     activity.dismissDialog();
     LogFactory.d("test", "response" + response);

     InPacketsetBankCardUseEntity in = (InPacketsetBankCardUseEntity)
  	activity.getInPacketEntity(out
  			.getFunctionName(), response
  			.toString());
     if (activity.praseResult(in))
     {
     	activity
  				.showToast(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip04));
     	// Clearing all cards first keeps at most one card marked "01". With cards 0 to 2 and card
     	// 1 as default, choosing card 2 leaves cards 0 and 1 at "00" and card 2 at "01".
     	for (int i = 0; i < adapter.cards.size(); i++)
         {
     		adapter.cards.get(i).setDefaultEnchashCard(false);
     		adapter.cards.get(i).setUseType("00");
         }
         // Sending "00" leaves the chosen card unmarked as well, so after this no card is the
         // default.
         if("00".equals(affirmed)){
         	adapter.cards.get(position).setDefaultEnchashCard(false);
         	adapter.cards.get(position).setUseType("00");
         }
			else{
				adapter.cards.get(position).setDefaultEnchashCard(true);
				adapter.cards.get(position).setUseType("01");
			}
     } else
     {
     	checkView.setChecked(false);
     }
     adapter.notifyDataSetChanged();
 }
}
