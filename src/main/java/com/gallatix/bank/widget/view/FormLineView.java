/*
 * Builds a label and an EditText in code, reading android:text, android:hint and android:inputType
 * from the layout; callers reach the field itself, its current text, its input type or its length
 * limit through the methods below.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.bank.utils.common.EditTextUtil;

/**
 * A form line: a label (android:text) and an input (android:hint, android:inputType).
 */
public class FormLineView extends LinearLayout {

	private final EditText editText;

	public FormLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.text, android.R.attr.hint, android.R.attr.inputType });
		TextView title = new TextView(context);
		title.setText(a.getText(0));
		addView(title);
		editText = new EditText(context);
		editText.setHint(a.getText(1));
		// Index 2 is inputType; when the XML leaves it out, the field gets plain text input.
		editText.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
		a.recycle();
		// Width 0 with weight 1 lets the field take whatever width the label leaves.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public EditText getEditTextView() {
		return editText;
	}

	public String getmEditText() {
		return editText.getText().toString();
	}

	public void setmEditTextType(int inputType) {
		editText.setInputType(inputType);
	}

	public void setMaxLength(int maxLength) {
		EditTextUtil.controlEditTextInputLength(editText, maxLength);
	}
}
