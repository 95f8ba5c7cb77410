/*
 * Handles the default-card toggle of one savings-card row and stays bound to that row's position.
 * A view reporting checked is set unchecked and "01" is sent through updateUseType. Otherwise the
 * view is set checked and "00" is sent, and the redraw after the reply decides what the row
 * finally shows.
 */
package com.gallatix.bank.widget.adapter;

import com.gallatix.bank.widget.view.CheckChangeListener;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

	 class DefaultCheckChangeListener implements CheckChangeListener
	 {
		 final int position;

	     final StoreBankCardAdapter adapter;

	     DefaultCheckChangeListener(StoreBankCardAdapter storebankcardadapter, int i)
	     {
	         adapter = storebankcardadapter;
	         position = i;
	     }

	     @Override
	     public void onCheckChanged(RadioCheckTextSmallView view)
	     {
	         if(view.isChecked()){
	        	 view.setChecked(false);
	        	 adapter.updateUseType(view,"01",position);
	         }
	         else{
	        	 view.setChecked(true);
	        	 adapter.updateUseType(view,"00",position);
	         }
	     }
	 }
