/*
 * Binds the sign-up form's views into LoginSignUpFragment's package-private fields by id and
 * clears them again on unbind. The constructor looks up each required view in the given root and
 * checks its type through ButterKnife's Utils, so a missing id or a wrong type fails during
 * binding rather than at first use. The fragment unbinds in onDestroyView, so no view reference
 * outlives the view hierarchy.
 */
package com.quaneto.authentication.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.sarcs.members.R;

public class LoginSignUpFragment_ViewBinding implements Unbinder {
    private LoginSignUpFragment target;

    public LoginSignUpFragment_ViewBinding(LoginSignUpFragment target, View source) {
        this.target = target;

        target.phoneComponentView = Utils.findRequiredViewAsType(source, R.id.sign_up_phone_component_view, "field 'phoneComponentView'", PhoneComponentView.class);
        target.firstNameEdt = Utils.findRequiredViewAsType(source, R.id.sign_up_first_name_edt, "field 'firstNameEdt'", EditText.class);
        target.firstNameTin = Utils.findRequiredViewAsType(source, R.id.sign_up_tin_first_name, "field 'firstNameTin'", TextInputLayout.class);
        target.lastNameTin = Utils.findRequiredViewAsType(source, R.id.sign_up_tin_last_name, "field 'lastNameTin'", TextInputLayout.class);
        target.lastNameEdt = Utils.findRequiredViewAsType(source, R.id.sign_up_last_name_edt, "field 'lastNameEdt'", EditText.class);
        target.emailTin = Utils.findRequiredViewAsType(source, R.id.sign_up_tin_email, "field 'emailTin'", TextInputLayout.class);
        target.emailEdt = Utils.findRequiredViewAsType(source, R.id.sign_up_email_edt, "field 'emailEdt'", EditText.class);
        // The branch row is bound as a plain View because the fragment only uses its children and
        // its visibility.
        target.selectBranchView = Utils.findRequiredView(source, R.id.sign_up_ll_select_branch, "field 'selectBranchView'");
        target.toLoginBtn = Utils.findRequiredViewAsType(source, R.id.sign_up_go_to_login, "field 'toLoginBtn'", Button.class);
        target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.sign_up_btn, "field 'signUpBtn'", Button.class);
    }

    @Override
    public void unbind() {
        LoginSignUpFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneComponentView = null;
        target.firstNameEdt = null;
        target.firstNameTin = null;
        target.lastNameTin = null;
        target.lastNameEdt = null;
        target.emailTin = null;
        target.emailEdt = null;
        target.selectBranchView = null;
        target.toLoginBtn = null;
        target.signUpBtn = null;
    }
}
