/*
 * Binds the thanks screen's back button field to the btn_back view and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.quaneto.presentation.app.onboarding.contactus;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sarcs.members.R;

public class ThanksForContactingUsFragment_ViewBinding implements Unbinder {
  private ThanksForContactingUsFragment target;

  public ThanksForContactingUsFragment_ViewBinding(ThanksForContactingUsFragment target,
      View source) {
    this.target = target;

    // Throws if btn_back is missing from the root or is not a Button.
    target.btnBackToLogin = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBackToLogin'", Button.class);
  }

  @Override
  public void unbind() {
    ThanksForContactingUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBackToLogin = null;
  }
}
