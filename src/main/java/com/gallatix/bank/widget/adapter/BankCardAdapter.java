/*
 * Builds the list rows for a user's bank cards, one card row per entry and, in mode 0, a trailing
 * add-card row marked by a bank name equal to a localized label. Each card row shows holder,
 * number and authentication status, and its default radio is stored in checkViews at the row's
 * index. Toggling that radio goes through DefaultCardCheckListener to requestSetCardUse, which
 * finds the card by matching the view in checkViews and posts a set-card-use request through the
 * hosting BaseActivity. notifyDataSetChanged re-adds the add row and clears checkViews, so rows
 * have to be drawn again before a toggle can be matched to its index.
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

public class BankCardAdapter extends CardUseAdapter {
    /**
     * Bank name that marks the add-card entry; ensureAddCardItem and getView both compare against
     * it, so a real card with this exact name would be drawn as the add row.
     */
    private static final String addCardLabel = ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip01);
    /**
     * Inflates rows and starts activities; requestSetCardUse casts it to BaseActivity, so it must
     * be one when a default toggle is sent.
     */
    Context context;

    /**
     * Mode 0 is card management with the add row kept in the list; DefaultCardCheckListener acts
     * only in mode 0.
     */
    int mode;


    /**
     * The caller's list is kept by reference, so in mode 0 the appended add entry also shows up in
     * cardList; a null list is replaced by an empty one.
     */
    public BankCardAdapter(Context c, ArrayList<BankCardinfo> cardList,
			int type) {
		this.context = c;
		this.cards = cardList;
		this.mode = type;
		if (cards == null) {
			cards = new ArrayList<BankCardinfo>();
		}
		this.checkViews = new ArrayList<>();
		// Example: mode 0 with two cards gives three entries, the add entry at index 2.
		ensureAddCardItem();

	}
	
	/**
	 * Appends an add entry only when no entry already carries the label, so repeated calls from
	 * notifyDataSetChanged add at most one. Every entry needs a non-null bank name, since
	 * getBankName().equals is called on each.
	 */
	private void ensureAddCardItem() {
		if (mode == 0) {// 为银行卡管理时,始终保持末尾的Item为"添加银行卡"
		    boolean existAddCardButton=false;
		    for(BankCardinfo card:cards)
		        if(card.getBankName().equals(addCardLabel))
		        {
		            existAddCardButton=true;
		            break;
		        }

			if (!existAddCardButton) {
				BankCardinfo info = new BankCardinfo();
				info.setBankName(addCardLabel);
				cards.add(info);
				LogFactory.e("initListByType", ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip03));
			}
		} else if (mode == 1) {
		}
	}

	@Override
    public int getCount() {
        // In mode 0 this count includes the add entry.
        return cards.size();
    }

    @Override
    public Object getItem(int arg0) {
        return this.cards.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row index doubles as the id, so an id follows the position, not the card, when the
        // list changes.
        return arg0;
    }

    /**
     * A new row is inflated on every call and convertView is not reused. The add entry gets the
     * last-item layout and AddCardClickListener; any other entry gets the card layout filled from
     * the card at position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        View contentView = null;
        if (addCardLabel.equals(cards.get(position).getBankName())) {
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.bank_credit_adapter_last_item, null);
            contentView.setOnClickListener(new AddCardClickListener(BankCardAdapter.this));
        } else {
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.bank_credit_adapter_item, null);
            ViewGroup layout = (ViewGroup) contentView
                    .findViewById(R.id.bank_card_adapter_item_middle_layout);
            // One-element table, so every card row gets the same background.
            int[] bgResIds = new int[] { R.drawable.text_white_gallatix };

            // 添加背景
            ViewGroup bg = (ViewGroup) contentView.findViewById(R.id.bank_card_adapter_item_bg);
            bg.setBackgroundDrawable(context.getResources().getDrawable(
                    bgResIds[0]));

            ImageView image = (ImageView) contentView
                    .findViewById(R.id.bank_card_adapter_item_image);

            TextView bankNameTextView = (TextView) contentView
                    .findViewById(R.id.bank_card_adapter_item_bank_name);

            TextView cardTypeTextView = (TextView) contentView
                    .findViewById(R.id.bank_card_adapter_item_bank_card_type);

            TextView numberTextview = (TextView) contentView
                    .findViewById(R.id.bank_card_adapter_item_bank_card_number);

            TextView userNameTextview = (TextView) contentView
                    .findViewById(R.id.bank_card_adapter_item_bank_card_user_name);

            TextView auth = (TextView) contentView.findViewById(R.id.auth);
            image.setOnLongClickListener(new ImageFinalLongClickListener(this));
            bankNameTextView.setOnLongClickListener(new BankNameFinalLongClickListener(this));
            cardTypeTextView.setOnLongClickListener(new CardTypeFinalLongClickListener(this));
            // NoOpLongClickListener9 and NoOpLongClickListener10 return false, leaving long
            // presses on the number and holder views unconsumed.
            numberTextview.setOnLongClickListener(new NoOpLongClickListener9(this));
            userNameTextview.setOnLongClickListener(new NoOpLongClickListener10(this));
            userNameTextview.setText(this.cards.get(position).getCardHolder());
            String shortCut = this.cards.get(position).getIsShortcut();
            Resources res = context.getResources();
            // "00" shows unverified, "01" under review and "02" verified, each with its own color;
            // any other value leaves the auth text and color as the layout set them.
            if ("00".equals(shortCut)) {
                auth.setText("未认证");
                ColorStateList csl = res
                        .getColorStateList(R.color.credit_card_color00);
                if (csl != null) {
                    auth.setTextColor(csl);
                }
            } else if ("01".equals(shortCut)) {
                auth.setText("审核中");
                ColorStateList csl = res
                        .getColorStateList(R.color.credit_card_color01);
                if (csl != null) {
                    auth.setTextColor(csl);
                }
            } else if ("02".equals(shortCut)) {
                auth.setText("已认证");
                ColorStateList csl = res
                        .getColorStateList(R.color.credit_card_color02);
                if (csl != null) {
                    auth.setTextColor(csl);
                }
            }
            // The listener holds the position, so a tap reads whichever card sits at that index at
            // tap time.
            auth.setOnClickListener(new CardAuthClickListener(
                    BankCardAdapter.this, position));

            RadioCheckTextSmallView defaultCardIsRadio = (RadioCheckTextSmallView) contentView
                    .findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
            defaultCardIsRadio.setOnchange(new DefaultCardCheckListener(
                    BankCardAdapter.this, position));
            // Kept at the row's position: requestSetCardUse and the response handling treat the
            // index as the card index.
            while (checkViews.size() < cards.size()) checkViews.add(null);
            this.checkViews.set(position, defaultCardIsRadio);
            // A card without a drawable keeps the layout's image.
            if (cards.get(position).getDrawable() != null)
                image.setBackgroundDrawable(cards.get(position).getDrawable());
            bankNameTextView.setText(cards.get(position).getBankName());
            // Every card row is labelled as a credit card, whatever the card's type.
            cardTypeTextView.setText("信用卡");
            numberTextview.setText(cards.get(position).getBankNumber());
            // 更新是否是默认提现卡
            if (cards.get(position).getUseType().equals("02")) {
                    defaultCardIsRadio.setChecked(true);
            } else {
                defaultCardIsRadio.setChecked(false);
            }

        }

        return contentView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The add row is ensured again before the list is told, so the count it reads includes it.
        // checkViews is emptied so the next getView calls rebuild it from index 0.
        ensureAddCardItem();
        super.notifyDataSetChanged();
        this.checkViews = new ArrayList<>();
    }

    /**
     * 更换用户默认提现卡的状态
     */
    final void requestSetCardUse(RadioCheckTextSmallView v, final String useType) {
        // The null check below only covers a null context; any non-null context must be a
        // BaseActivity for this cast.
        final BaseActivity activity = (BaseActivity) context;
        int position = -1;
        // Matches by identity against the views stored in getView; if several match, the last
        // index wins, and position stays -1 only when v is not among them.
        for (int i = 0; i < checkViews.size(); i++) {
            if (checkViews.get(i) == v) {
                position = i;
            }
        }
        if (activity != null) {
            activity.showProgress(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip02));
            OutPacketsetBankCardUseEntity entity = new OutPacketsetBankCardUseEntity();
            entity.setLoginID(AppSession.getInstance().getUser().getLoginID());
            // The card at the found index supplies the sequence number to change; useType "02"
            // asks to make it the default card and "00" to clear it, as DefaultCardCheckListener
            // passes.
            entity.setCardSeq(cards.get(position).getCardSeq());
            entity.setUseType(useType);
            Requestsecurity requestsecurity = new Requestsecurity();
            String postString = PostRequest.getPostString(
                    entity.getFunctionName(), requestsecurity, entity);
            // Posts to the user module; both listeners are built with this adapter, the toggled
            // view and the activity, and the response listener also gets the entity and useType.
            activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString,
                    new BankCardUseResponseListener(this, activity, entity, v, useType),
                    new BankCardUseErrorListener(this, v, activity));
        }
    }
}
