/*
 * Builds the rows of a savings-card list from BankCardinfo entries, with a trailing add row when
 * the type is 0. Each card row gets long-press handlers, a verification label and a default toggle
 * whose listener calls updateUseType with the row's position. updateUseType posts the new use type
 * through the hosting BaseActivity. SetDefaultResponseListener then rewrites the cards' use types
 * and calls notifyDataSetChanged, which restores the add row before the rows are rebuilt.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class StoreBankCardAdapter extends BaseAdapter {

	/**
	 * Read and rewritten by the listeners in this package.
	 */
	ArrayList<BankCardinfo> cards;
	/**
	 * Must be a BaseActivity or null for updateUseType, which casts it; it is also used to inflate
	 * rows and start activities.
	 */
	Context context;
	private int type;
	private static final String addCardLabel = ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip01);
	/**
	 * Default toggles appended in the order getView runs, and emptied on each
	 * notifyDataSetChanged.
	 */
	private ArrayList<RadioCheckTextSmallView> checkViews;
	public StoreBankCardAdapter(
			Context context, ArrayList<BankCardinfo> banks, int type) {
		super();
		this.context = context;
		// The caller's list object is stored as is, so the add row is appended to that list too; a
		// null list is swapped for an empty one just below.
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
				// The add row is recognised only by its bank name equalling the label, so a second
				// call never appends a second row.
				if(b.getBankName().equals(addCardLabel)){
					ifContains = true;
					break;
				}
				
			}
			// Example: two cards give a count of three, with the add row last.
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
		// The row is chosen by bank name rather than position, so the add row is drawn wherever it
		// sits in the list.
		if(addCardLabel.equals(cards.get(position).getBankName())){
			view = LayoutInflater.from(context).inflate(
					R.layout.bank_card_adapter_last_item, null);
			view.setOnClickListener(new AddBankCardClickListener(this));
		}else{
			// convertView is not reused; every call inflates and wires a fresh row.
			view = LayoutInflater.from(context).inflate(
					R.layout.bank_card_new_adapter_item, null);
			RelativeLayout head = (RelativeLayout) view.findViewById(R.id.head);
			ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.bank_card_adapter_item_middle_layout);
			int[] bgs = {R.drawable.text_white_gallatix};
			ViewGroup layout = (ViewGroup) view.findViewById(R.id.bank_card_adapter_item_bg);
			layout.setBackgroundDrawable(context.getResources().getDrawable(bgs[0]));
			ImageView imageView = (ImageView) view.findViewById(R.id.bank_card_adapter_item_image);// icon
			TextView tvBankName = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_name);// bank name
			TextView tvBankType = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_type);// bank type
			TextView tvBankNumber = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_number);// bank number
			TextView tvHolderName = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_user_name);// user name
			
			imageView.setOnLongClickListener(new ImageLongClickListener(this));
			tvBankName.setOnLongClickListener(new BankNameLongClickListener(this));
			tvBankType.setOnLongClickListener(new CardTypeLongClickListener(this));
			tvBankNumber.setOnLongClickListener(new CardNumberLongClickListener(this));
			tvHolderName.setOnLongClickListener(new CardHolderLongClickListener(this));
			
			tvHolderName.setText(cards.get(position).getCardHolder());
			
			TextView tvAhthenticate = (TextView) view.findViewById(R.id.auth);
			
			tvAhthenticate.setOnClickListener(new AuthClickListener(this));
			
			RadioCheckTextSmallView defaultCard = (RadioCheckTextSmallView) view.findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
			// The listener keeps this position, which updateUseType uses to pick the card whose
			// sequence is sent.
			defaultCard.setOnchange(new DefaultCheckChangeListener(this, position));
			checkViews.add(defaultCard);

			if (cards.get(position).getDrawable() != null) 
				imageView.setBackgroundDrawable(cards.get(position).getDrawable());
			tvBankName.setText(cards.get(position).getBankName()); 
			tvBankType.setText(cards.get(position).getBankCardType());
			tvBankNumber.setText(cards.get(position).getBankNumber());
			
			// Only "01" shows as default; "00" or any other value leaves the toggle unchecked.
			if(cards.get(position).getUseType().equals("01")){
				defaultCard.setChecked(true);
			}else{
				defaultCard.setChecked(false);
			}
		}
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		// Puts the "add card" entry back if the caller cleared the list, before the list reads the
		// count. checkViews is reset because the rows get rebuilt.
		ensureAddItem();
		super.notifyDataSetChanged();
		checkViews = new ArrayList<RadioCheckTextSmallView>();
	}

	/**
	 * Shows a progress dialog, then sends the chosen card's sequence and the new use type with the
	 * session user's login ID. The reply goes to SetDefaultResponseListener and a network error to
	 * SetDefaultErrorListener. If building or starting the request throws, the catch closes the
	 * dialog so it does not stay open.
	 */
	final void updateUseType(final RadioCheckTextSmallView checkView,String affirmed, final int position) {

		final BaseActivity activity = (BaseActivity) context;
		// A null context skips the request entirely, and no dialog is shown.
		if (activity != null) {
			try {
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
						new SetDefaultResponseListener(this, activity, out,
								affirmed, position, checkView),
						new SetDefaultErrorListener(this, checkView, activity));
			} catch (Exception e) {
				activity.dismissDialog();
			}
		}
	
	
	}
	

}
