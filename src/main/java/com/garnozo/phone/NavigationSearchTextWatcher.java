/*
 * Shows the clear button while the search text is non-empty and hides it with GONE when the text
 * is empty.
 */
package com.garnozo.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NavigationSearchTextWatcher implements TextWatcher {
    CharSequence text;
    final NavigationActivity activity;

    NavigationSearchTextWatcher(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The latest text is cached here because afterTextChanged reads this field, not its
        // Editable argument; Android calls onTextChanged before afterTextChanged.
        this.text = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (text.toString().length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
