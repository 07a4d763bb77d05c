/*
 * ButterKnife binding for RegisterCompanyFragment: the constructor looks up each of the fourteen
 * widget fields in the inflated view and casts it, and unbind nulls those fields and drops the
 * target.
 */
package com.quaneto.presentation.app.register_company;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.sarcs.members.R;

public class RegisterCompanyFragment_ViewBinding implements Unbinder {
  private RegisterCompanyFragment target;

  public RegisterCompanyFragment_ViewBinding(RegisterCompanyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, naming the
    // field in the message, so a layout mismatch fails here at bind time.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.til_email = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'til_email'", TextInputLayout.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.til_company_name = Utils.findRequiredViewAsType(source, R.id.til_company_name, "field 'til_company_name'", TextInputLayout.class);
    // The field ed_industry_type is bound from the id et_industry_type, so renaming either one
    // must keep this pairing.
    target.ed_industry_type = Utils.findRequiredViewAsType(source, R.id.et_industry_type, "field 'ed_industry_type'", EditText.class);
    target.til_industry_type = Utils.findRequiredViewAsType(source, R.id.til_industry_type, "field 'til_industry_type'", TextInputLayout.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.til_phone_number = Utils.findRequiredViewAsType(source, R.id.til_phone_number, "field 'til_phone_number'", TextInputLayout.class);
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.til_url = Utils.findRequiredViewAsType(source, R.id.til_url, "field 'til_url'", TextInputLayout.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.til_address = Utils.findRequiredViewAsType(source, R.id.til_address, "field 'til_address'", TextInputLayout.class);
    target.tv_why_to_register = Utils.findRequiredViewAsType(source, R.id.tv_why_to_register, "field 'tv_why_to_register'", TextView.class);
    target.tv_how = Utils.findRequiredViewAsType(source, R.id.tv_how, "field 'tv_how'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterCompanyFragment target = this.target;
    // A second unbind throws, which is why the fragment drops its Unbinder after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat call hit the check above.
    this.target = null;

    // noInternetView is not bound here and is left untouched.
    target.et_email = null;
    target.til_email = null;
    target.et_company_name = null;
    target.til_company_name = null;
    target.ed_industry_type = null;
    target.til_industry_type = null;
    target.et_phone_number = null;
    target.til_phone_number = null;
    target.et_url = null;
    target.til_url = null;
    target.et_address = null;
    target.til_address = null;
    target.tv_why_to_register = null;
    target.tv_how = null;
  }
}
