/*
 * Input filter that drops an insertion whose text equals a single space string and keeps all
 * others, including text with spaces among other characters.
 */
package com.garnozo.phone;

import android.text.InputFilter;
import android.text.Spanned;

class RegistSpaceInputFilter implements InputFilter {
    final RegistActivity activity;

    RegistSpaceInputFilter(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals(" ")) {
            return "";
        }
        return null;
    }
}
