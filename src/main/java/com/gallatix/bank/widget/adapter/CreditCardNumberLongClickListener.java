/*
 * Long-press handler for a credit-card row's card number; it returns false, so the press is not
 * consumed.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

	class CreditCardNumberLongClickListener implements View.OnLongClickListener
	{

		final CreditCardAdapter adapter;

		
		CreditCardNumberLongClickListener(CreditCardAdapter creditcardadapter)
		{
			adapter = creditcardadapter;
		}

		
		public boolean onLongClick(View view)
		{

			return false;
		}
	}
