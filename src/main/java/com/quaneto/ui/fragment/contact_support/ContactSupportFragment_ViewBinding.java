/*
 * ButterKnife binding for ContactSupportFragment. The constructor finds the reasons spinner and
 * the letter field in the given root view and stores them on the fragment, and unbind nulls them
 * again.
 */
package com.quaneto.ui.fragment.contact_support;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sarcs.members.R;

public class ContactSupportFragment_ViewBinding implements Unbinder {
    private ContactSupportFragment target;

    public ContactSupportFragment_ViewBinding(ContactSupportFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the requested
        // class, and the field name is used in that message.
        target.spinnerReasons = Utils.findRequiredViewAsType(source, R.id.spinner_reasons, "field 'spinnerReasons'", Spinner.class);
        target.edLetter = Utils.findRequiredViewAsType(source, R.id.et_letter, "field 'edLetter'", EditText.class);
    }

    @Override
    public void unbind() {
        ContactSupportFragment target = this.target;
        // Because target is cleared on the first unbind, a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinnerReasons = null;
        target.edLetter = null;
    }
}
