/*
 * Builds a new EditText and AlertDialog on every show, keeping nothing between calls.
 */
package com.gallatix.bank.module.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * Amount entry popup: a number field (decimal when allowDecimal) and a confirm button that hands the
 * text to the callback; text that is no number (such as ".") is handed on as no amount ("").
 */
public class AmountInputDialog {

	public void show(Context context, View anchor, String current, final AmountCallback callback, boolean allowDecimal) {
		final EditText input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER
				| (allowDecimal ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0));
		// current fills the field in advance, and on confirm it is checked like typed text.
		input.setText(current);
		new AlertDialog.Builder(context).setView(input)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String amount = input.getText().toString().trim();
						try {
							// Only the parse is tested; the trimmed text itself is handed on, so
							// "007" arrives as "007", not normalised.
							new BigDecimal(amount);
						} catch (NumberFormatException e) {
							amount = "";
						}
						// Runs only on confirm; cancel closes the dialog without calling back.
						callback.onAmountInput(amount);
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
