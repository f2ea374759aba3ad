/*
 * Drops a typed single space by returning an empty replacement; any other input, including pasted
 * text that contains spaces, passes through unchanged because null is returned.
 */
package com.garnozo.phone;

import android.text.InputFilter;
import android.text.Spanned;

class SpaceInputFilter implements InputFilter {

    final ChangePasswordActivity activity;

    SpaceInputFilter(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if(source.equals(" ")){
            return "";
        }
        return null;
    }
}
