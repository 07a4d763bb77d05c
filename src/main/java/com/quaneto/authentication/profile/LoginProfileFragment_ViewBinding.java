/*
 * Binds LoginProfileFragment's thirteen view fields to views in the inflated layout and later
 * clears them. The constructor resolves each id under source, checks its type and assigns the
 * field. unbind nulls every field and forgets the target, so a binding can be cleared only once.
 */
package com.quaneto.authentication.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.sarcs.members.R;

public class LoginProfileFragment_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private LoginProfileFragment target;

  /**
   * findRequiredViewAsType fails when an id is missing from the layout or the view has another
   * type, and the quoted field name appears in that error.
   */
  public LoginProfileFragment_ViewBinding(LoginProfileFragment target, View source)
  {
    this.target = target;

    target.phoneComponentView = Utils.findRequiredViewAsType(source, R.id.login_profile_phone_component_view, "field 'phoneComponentView'", PhoneComponentView.class);
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.login_profile_user_avatar, "field 'userAvatarIv'", ImageView.class);
    target.deleteAvatarIv = Utils.findRequiredViewAsType(source, R.id.login_profile_delete_avatar_iv, "field 'deleteAvatarIv'", ImageView.class);
    target.editAvatarIv = Utils.findRequiredViewAsType(source, R.id.login_profile_edit_avatar_iv, "field 'editAvatarIv'", ImageView.class);
    target.firstNameTil = Utils.findRequiredViewAsType(source, R.id.login_profile_first_name_tin, "field 'firstNameTil'", TextInputLayout.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.login_profile_first_name_edt, "field 'firstNameEditText'", EditText.class);
    target.lastNameTil = Utils.findRequiredViewAsType(source, R.id.login_profile_last_name_tin, "field 'lastNameTil'", TextInputLayout.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.login_profile_last_name_edt, "field 'lastNameEditText'", EditText.class);
    target.jobTitleTil = Utils.findRequiredViewAsType(source, R.id.login_profile_job_title_tin, "field 'jobTitleTil'", TextInputLayout.class);
    target.jobTitleEditText = Utils.findRequiredViewAsType(source, R.id.login_profile_job_title_edt, "field 'jobTitleEditText'", EditText.class);
    target.emailTil = Utils.findRequiredViewAsType(source, R.id.login_profile_email_tin, "field 'emailTil'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.login_profile_email_edt, "field 'emailEditText'", EditText.class);
    target.buttonsGroup = Utils.findRequiredViewAsType(source, R.id.group_edit_photo, "field 'buttonsGroup'", Group.class);
  }

  @Override
  public void unbind()
  {
    LoginProfileFragment target = this.target;
    // A second unbind on the same binding throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view hierarchy is
    // destroyed; using them afterwards throws NullPointerException.
    target.phoneComponentView = null;
    target.userAvatarIv = null;
    target.deleteAvatarIv = null;
    target.editAvatarIv = null;
    target.firstNameTil = null;
    target.firstNameEditText = null;
    target.lastNameTil = null;
    target.lastNameEditText = null;
    target.jobTitleTil = null;
    target.jobTitleEditText = null;
    target.emailTil = null;
    target.emailEditText = null;
    target.buttonsGroup = null;
  }
}
