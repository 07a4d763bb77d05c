/*
 * Connects LoginFragment's package-private view fields to views in the inflated login layout and
 * releases them again; LoginFragment gets it through ButterKnife.bind in onViewCreated and calls
 * unbind in onDestroyView.
 */
package com.quaneto.authentication.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.common.view.components.CTextInputLayout;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.sarcs.members.R;

/**
 * Fills LoginFragment's view fields from the inflated layout on construction. unbind() clears them
 * again.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the binding as cleared.
   */
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type, so the layout ids and these fields must stay in step. The ids used include
    // generic ones such as textView6, group and group2.
    target.phoneComponentView = Utils.findRequiredViewAsType(source, R.id.login_phone_component_view, "field 'phoneComponentView'", PhoneComponentView.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.login_til_email, "field 'emailInputLayout'", CTextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.login_edt_email, "field 'emailEditText'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.login_tabs, "field 'tabLayout'", TabLayout.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.login_bottom_btn, "field 'bottomButton'", Button.class);
    target.tvSignUpTitle = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'tvSignUpTitle'", TextView.class);
    target.groupSignUp = Utils.findRequiredViewAsType(source, R.id.group, "field 'groupSignUp'", Group.class);
    target.groupTermsOfService = Utils.findRequiredViewAsType(source, R.id.group2, "field 'groupTermsOfService'", Group.class);
    target.termsSubTitle = Utils.findRequiredViewAsType(source, R.id.choose_connect_terms_services_tv, "field 'termsSubTitle'", TextView.class);
    target.termsTitle = Utils.findRequiredViewAsType(source, R.id.text, "field 'termsTitle'", TextView.class);
  }

  @Override public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above already holds for the rest of this
    // call.
    this.target = null;

    target.phoneComponentView = null;
    target.emailInputLayout = null;
    target.emailEditText = null;
    target.tabLayout = null;
    target.bottomButton = null;
    target.tvSignUpTitle = null;
    target.groupSignUp = null;
    target.groupTermsOfService = null;
    target.termsSubTitle = null;
    target.termsTitle = null;
  }
}
