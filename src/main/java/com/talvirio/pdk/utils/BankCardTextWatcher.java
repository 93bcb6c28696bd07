/*
 * Regroups the digits of the EditText into blocks of four after every edit: it strips the spaces,
 * rebuilds the text with a space before every fourth digit and writes it back only when the result
 * differs. bind is the entry point.
 */
package com.talvirio.pdk.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits ("6222 0200 ...") while it is typed.
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    /**
     * True only while afterTextChanged writes back its own result, so the nested callback fired by
     * setText returns at once instead of recursing.
     */
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Example: "62220" becomes "6222 0", since the space goes before index 4.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            formatting = true;
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            formatting = false;
        }
    }
}
