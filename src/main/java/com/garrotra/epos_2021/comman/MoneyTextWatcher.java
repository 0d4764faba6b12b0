/*
 * Reformats an amount field after every edit and writes the result back only when it differs from
 * what is there.
 */
package com.garrotra.epos_2021.comman;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;
import java.util.Locale;

/**
 * Keeps an amount field written as money: the whole part grouped in thousands with commas, at most
 * two decimals, nothing but digits and one point ("1234567.891" becomes "1,234,567.89").
 */
public class MoneyTextWatcher implements TextWatcher {
    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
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
        String raw = s.toString().replaceAll("[^0-9.]", "");
        int point = raw.indexOf('.');
        String whole = point < 0 ? raw : raw.substring(0, point);
        // Points after the first are dropped but their digits are kept, so "1.2.3" becomes "1.23".
        String decimals = point < 0 ? "" : "." + raw.substring(point + 1).replace(".", "");
        // Three characters keep the point and two digits.
        if (decimals.length() > 3) decimals = decimals.substring(0, 3);
        // BigInteger takes a whole part of any length; with no whole part, ".5" stays ".5".
        String formatted = (whole.isEmpty() ? "" : String.format(Locale.UK, "%,d", new BigInteger(whole))) + decimals;
        if (formatted.equals(s.toString())) return;
        // Without detaching, setText would fire this watcher again from inside itself.
        editText.removeTextChangedListener(this);
        editText.setText(formatted);
        editText.setSelection(formatted.length());
        editText.addTextChangedListener(this);
    }
}
