/*
 * Clears the error on a TextInputLayout whenever an edit changes how many characters sit at the
 * edited spot, such as typing or deleting; the before and after hooks do nothing.
 */
package com.quaneto.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public class ErrorClearingWatcher implements TextWatcher {

    /**
     * The layout whose error text is removed; it is held for the watcher's whole life.
     */
    private TextInputLayout inputLayout;

    public ErrorClearingWatcher(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing one character (0 then 1) clears the error; replacing one character with one
        // does not.
        if (before != count) {
            inputLayout.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
