/*
 * Keeps emoji and symbol characters out of the field by adding an input filter after the filters
 * it already has, so limits such as maxLength stay in effect.
 */
package com.obvovik.commonlib.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * EditText that keeps emoji and other symbol characters out.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                // This drops every surrogate half (every character outside the Basic Multilingual
                // Plane), every OTHER_SYMBOL character, variation selector 16 and the zero-width
                // joiner.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!Character.isSurrogate(c) && Character.getType(c) != Character.OTHER_SYMBOL
                            && c != '\uFE0F' && c != '\u200D') {
                        kept.append(c);
                    }
                }
                // null tells Android to accept the source unchanged. Otherwise only the kept
                // characters are inserted and any spans are lost. For example, typing "a☺b"
                // inserts "ab".
                return kept.length() == end - start ? null : kept;
            }
        };
        setFilters(filters);
    }
}
