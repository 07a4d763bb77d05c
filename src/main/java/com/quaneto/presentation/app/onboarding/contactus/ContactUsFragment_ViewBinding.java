/*
 * Binds ContactUsFragment's email, phone component and description fields to views under the given
 * root, and unbind clears those fields again.
 */
package com.quaneto.presentation.app.onboarding.contactus;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.sarcs.members.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, and names the field in the
    // message.
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'edEmail'", EditText.class);
    target.phoneComponentView = Utils.findRequiredViewAsType(source, R.id.editPhoneContainer, "field 'phoneComponentView'", PhoneComponentView.class);
    target.edDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'edDescription'", EditText.class);
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edEmail = null;
    target.phoneComponentView = null;
    target.edDescription = null;
  }
}
