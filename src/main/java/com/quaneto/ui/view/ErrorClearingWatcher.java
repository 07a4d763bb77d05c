package com.quaneto.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public class ErrorClearingWatcher implements TextWatcher {

    private TextInputLayout inputLayout;

    public ErrorClearingWatcher(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The arguments are start, before and count. Typing one character (0 then 1) clears the
        // error; replacing one character with one does not.
        if (i1 != i2) {
            inputLayout.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
