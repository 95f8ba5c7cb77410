/*
 * A plain screen built in code: an amount field, a pay button and a result line. The button opens
 * CheckOutDispalyActivity for result 1909, and onActivityResult writes the returned text into the
 * result line. Subclasses reuse the screen by changing title and action.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.MposPayActivity;

/** Receive money: the amount goes to the cashier, which takes it by card; the result is shown. */
public class StoreGetMoneyActivity extends Activity {
	EditText amountEdit;
	TextView resultText;
	/** The title and the button's text (WalletPaymentActivity pays with the same screen). */
	protected String title = "收款";
	protected String action = "刷卡收款";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// title and action are read only here, so a subclass must set them before onCreate runs;
		// an instance initializer does this, as WalletPaymentActivity shows.
		setTitle(title);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		amountEdit = new EditText(this);
		amountEdit.setHint("金额(元)");
		amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		Button pay = new Button(this);
		pay.setText(action);
		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The raw text goes on unchecked, so an empty field sends an empty payAmount.
				startActivityForResult(new Intent(StoreGetMoneyActivity.this, CheckOutDispalyActivity.class)
						.putExtra("payAmount", amountEdit.getText().toString()), 1909);
			}
		});
		resultText = new TextView(this);
		root.addView(amountEdit);
		root.addView(pay);
		root.addView(resultText);
		setContentView(root);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel, another request code or a missing intent leaves the previous result text in
		// place.
		if (requestCode == 1909 && resultCode == RESULT_OK && data != null) {
			// The result is read from the extra keyed by MposPayActivity's simple name.
			resultText.setText(data.getStringExtra(MposPayActivity.class.getSimpleName()));
		}
	}
}
