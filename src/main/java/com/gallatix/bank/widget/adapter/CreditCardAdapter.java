/*
 * Builds the rows of a credit-card list and adds a trailing add row when the type is 0. Card rows
 * show a verification label coloured by the card's shortcut status. They also show a default
 * toggle, which is checked when the use type is "02". Each row's toggle is stored in checkViews at
 * its position. updateUseType looks the toggle up there to find its card, then posts the new use
 * type through the hosting BaseActivity, passing SetCardUseResponseListener and
 * SetCardUseErrorListener to startDoHttp.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.OutPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

import java.util.ArrayList;

public class CreditCardAdapter extends CardUseAdapter {

	/**
	 * Used to inflate rows and start the add-card screen; updateUseType casts it to BaseActivity,
	 * so it must be one, or null.
	 */
	Context context;
	int type;

	/**
	 * Bank name that marks the add row; getView and ensureAddItem both compare against it.
	 */
	private static final String addCardLabel = ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip01);


	public CreditCardAdapter(
			Context context, ArrayList<BankCardinfo> banks, int type) {
		super();
		this.context = context;
		// The caller's list is kept, not copied, so appending the add row changes that list as
		// well.
		this.cards = banks;
		this.type = type;
		if(cards==null)
			cards = new ArrayList<BankCardinfo>();
		checkViews = new ArrayList<RadioCheckTextSmallView>();
		ensureAddItem();
		
		
	}
	// type 0 lists all cards and gets a trailing "add card" entry
	private void ensureAddItem() {
		if(type==0){
			boolean ifContains = false;
			for(BankCardinfo b:cards){
				// Because the row is matched by name, repeated calls, such as one per
				// notifyDataSetChanged, add it at most once.
				if(b.getBankName().equals(addCardLabel)){
					ifContains = true;
					break;
				}
				
			}
			// Example: an empty list becomes one entry, so only the add row is shown.
			if(!ifContains){
				BankCardinfo temp = new BankCardinfo();
				temp.setBankName(addCardLabel);
				cards.add(temp);
				LogFactory.e("initListByType",ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip03));
			}
			
			
		}else if(type==1){
			
			
		}
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		// The layout and click handler depend on the bank name, not the position, so the add row
		// is recognised wherever it sits.
		if(addCardLabel.equals(cards.get(position).getBankName())){
			view = LayoutInflater.from(context).inflate(
					R.layout.bank_credit_adapter_last_item, null);
			view.setOnClickListener(new AddCreditCardClickListener(this));
		}else{
			// convertView is not reused; every call inflates and wires a new row.
			view = LayoutInflater.from(context).inflate(
					R.layout.bank_credit_adapter_item, null);
			ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.bank_card_adapter_item_middle_layout);
			int[] bgs = {R.drawable.text_white_gallatix};
			ViewGroup layout = (ViewGroup) view.findViewById(R.id.bank_card_adapter_item_bg);
			layout.setBackgroundDrawable(context.getResources().getDrawable(bgs[0]));
			ImageView imageView = (ImageView) view.findViewById(R.id.bank_card_adapter_item_image);// icon
			TextView tvBankName = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_name);// bank name
			TextView tvBankType = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_type);// bank type
			TextView tvBankNumber = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_number);// bank number
			TextView tvHolderName = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_user_name);// user name
			
			imageView.setOnLongClickListener(new NoOpLongClickListener1(this));
			tvBankName.setOnLongClickListener(new NoOpLongClickListener2(this));
			tvBankType.setOnLongClickListener(new NoOpLongClickListener3(this));
			tvBankNumber.setOnLongClickListener(new NoOpLongClickListener4(this));
			tvHolderName.setOnLongClickListener(new NoOpLongClickListener5(this));
			
			TextView tvAhthenticate = (TextView) view.findViewById(R.id.auth);
			imageView.setOnLongClickListener(new NoOpLongClickListener6(this));
			tvBankName.setOnLongClickListener(new NoOpLongClickListener7(this));
			tvBankType.setOnLongClickListener(new NoOpLongClickListener8(this));
			tvBankNumber.setOnLongClickListener(new CreditCardNumberLongClickListener(this));
			tvHolderName.setOnLongClickListener(new CreditCardHolderLongClickListener(this));
			tvHolderName.setText(cards.get(position).getCardHolder());
			
			// Status codes: "00" gives the not-verified label, "01" under review and "02"
			// verified, each with its own colour. Any other value leaves the label as the layout
			// sets it.
			String isShortcut = cards.get(position).getIsShortcut();
			Resources res = context.getResources();
			if("00".equals(isShortcut)){
				tvAhthenticate.setText("未认证");
				ColorStateList csl = res.getColorStateList(R.color.credit_card_color00);
				if (csl!=null) {
					tvAhthenticate.setTextColor(csl);
				}
			}else if("01".equals(isShortcut)){
				tvAhthenticate.setText("审核中");
				ColorStateList csl = res.getColorStateList(R.color.credit_card_color01);
				if (csl!=null) {
					tvAhthenticate.setTextColor(csl);
				}
			}else if("02".equals(isShortcut)){
				tvAhthenticate.setText("已认证");
				ColorStateList csl = res.getColorStateList(R.color.credit_card_color02);
				if (csl!=null) {
					tvAhthenticate.setTextColor(csl);
				}
			}
			// The verification label and the toggle both get listeners bound to this row's
			// position.
			tvAhthenticate.setOnClickListener(new ShortcutAuthClickListener(this, position));
			RadioCheckTextSmallView defaultCard = (RadioCheckTextSmallView) view.findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
			defaultCard.setOnchange(new DefaultCardToggleListener(this, position));
			// updateUseType maps a check view back to a card by its index, kept at the row's
			// position.
			while (checkViews.size() < cards.size()) checkViews.add(null);
			// Example with three cards: the first call pads checkViews to three nulls, and drawing
			// position 2 then fills slot 2. A redrawn row overwrites only its own slot.
			checkViews.set(position, defaultCard);

			if (cards.get(position).getDrawable() != null) 
				imageView.setBackgroundDrawable(cards.get(position).getDrawable());
			tvBankName.setText(cards.get(position).getBankName()); 
			tvBankType.setText("信用卡");
			tvBankNumber.setText(cards.get(position).getBankNumber());

			// The credit list treats "02" as the default use type; any other value, including
			// "01", leaves the toggle unchecked.
			if(cards.get(position).getUseType().equals("02")){
				defaultCard.setChecked(true);
			}else{
				defaultCard.setChecked(false);
			}
		}
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		// The add row comes back before the list is told, so the count it reads includes it.
		ensureAddItem();
		super.notifyDataSetChanged();
		// The old toggles belong to rows about to be replaced, so the list restarts empty and
		// getView refills it by position.
		checkViews = new ArrayList<RadioCheckTextSmallView>();
	}

	/**
	 * Finds the row by identity in checkViews; if several slots held the same view, the last one
	 * wins. It then shows the progress dialog and posts the login ID, that card's sequence and the
	 * given use type to Contant.MODULE_USER.
	 */
	final void updateUseType(final RadioCheckTextSmallView checkView, String affirmed) {

		int position = -1;
		for(int j=0; j<checkViews.size(); j++){
			if(checkViews.get(j)==checkView){
				position = j;
			}
		}
		final BaseActivity activity = (BaseActivity) context;
		// A null context skips everything, including the dialog.
		if (activity != null) {
			activity.showProgress(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip02));
			final OutPacketsetBankCardUseEntity out = new OutPacketsetBankCardUseEntity();
			out.setLoginID(AppSession.getInstance().getUser().getLoginID());
			out.setCardSeq(cards.get(position).getCardSeq());
			out.setUseType(affirmed);
			Requestsecurity requestsecurity = new Requestsecurity();
			String post = PostRequest.getPostString(out.getFunctionName(),
					requestsecurity, out);
			activity.startDoHttp(
					Request.Method.POST,
					Contant.MODULE_USER,
					post,
					new SetCardUseResponseListener(this, activity, out,
							checkView, affirmed), 
							new SetCardUseErrorListener(this, checkView, activity));
		}
	

	}
	

}
