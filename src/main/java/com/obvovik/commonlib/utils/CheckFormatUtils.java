/*
 * Checks a phone number's format, and attaches to an EditText a watcher that strips whitespace as
 * the user types.
 */
package com.obvovik.commonlib.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CheckFormatUtils {

    public static int checkMobilePhone(String phone) {
        // Returns 1 for 11 digits starting with 1, such as 13800138000, and 2 for anything else,
        // including null. matches requires the whole string to fit the pattern.
        return phone != null && phone.matches("1\\d{10}") ? 1 : 2;
    }

    public static void StringWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String clean = text.replaceAll("\\s", "");
                if (!clean.equals(text)) {
                    // Replacing the Editable fires afterTextChanged again. The second pass finds
                    // no whitespace, so the equality check stops the recursion.
                    s.replace(0, s.length(), clean);
                }
            }
        });
    }
}
