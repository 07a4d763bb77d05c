/*
 * Binds and releases the fragment's code field: the constructor finds et_enter_code in the given
 * view as an EditText, and unbind nulls it a single time.
 */
package com.quaneto.authentication.verification;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sarcs.members.R;

public class VerificationCodeFragment_ViewBinding implements Unbinder {
  private VerificationCodeFragment target;

  public VerificationCodeFragment_ViewBinding(VerificationCodeFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing from the view.
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.et_enter_code, "field 'codeEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    VerificationCodeFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEdt = null;
  }
}
