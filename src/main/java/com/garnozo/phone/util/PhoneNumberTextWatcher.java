/*
 * Text watcher that strips every non-digit from the watched field after each edit and moves the
 * cursor to the end.
 */
package com.garnozo.phone.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号码输入监听: keeps the field plain digits, because its text is sent as "Phone".
 */
public class PhoneNumberTextWatcher implements TextWatcher {
	private EditText editText;

	public PhoneNumberTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String digits = s.toString().replaceAll("[^0-9]", "");
		// setText fires this watcher again, but the second pass finds only digits and stops; for
		// example, "138-0013" becomes "1380013" with the cursor at 7.
		if (!digits.equals(s.toString())) {
			editText.setText(digits);
			editText.setSelection(digits.length());
		}
	}
}
