/*
 * Long-press handler for a savings-card row's card type; it returns false, so the press is not
 * consumed.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

	class CardTypeLongClickListener implements View.OnLongClickListener
	{

		final StoreBankCardAdapter adapter;

		
		CardTypeLongClickListener(StoreBankCardAdapter storebankcardadapter)
		{
			adapter = storebankcardadapter;
		}

		
		public boolean onLongClick(View view)
		{

			return false;
		}
	}
