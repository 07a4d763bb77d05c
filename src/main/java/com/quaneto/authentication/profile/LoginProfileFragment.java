/*
 * Profile form shown during authentication: it reads a ProfileModel from its arguments and lets
 * the user edit names, job title, the other contact channel and an avatar. The apply menu item
 * copies the form into that model and passes it to profilePresenter.saveProfile. onCreate injects
 * and reads the profile, onViewCreated binds views before wiring listeners and attaching the
 * presenter, onDestroyView unbinds, and onDetach detaches.
 */
package com.quaneto.authentication.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.authentication.AuthenticationView;
import com.quaneto.authentication.BaseAuthFragment;
import com.quaneto.authentication.termsconditions.view.TermsAndConditionsActivity;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.helpers.MediaPickerFactory;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.app.di.DataHost;
import com.quaneto.injection.component.AppComponentImpl;
import com.quaneto.session.UserSession;
import com.quaneto.ui.view.ErrorClearingWatcher;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.RegionListener;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

/**
 * Edits the ProfileModel passed in through newInstance and saves it through profilePresenter.
 */
public class LoginProfileFragment extends BaseAuthFragment implements ProfileView, View.OnClickListener, MediaPickerFactory.MediaPicker.MediaPickerCallback, RegionListener
{

  /**
   * Assigned by LoginProfileFragment_ViewBinding in onViewCreated and set to null by unbind in
   * onDestroyView, so these view fields are valid only between those two calls.
   */
  PhoneComponentView phoneComponentView;

  ImageView userAvatarIv;
  ImageView deleteAvatarIv;
  ImageView editAvatarIv;

  TextInputLayout firstNameTil;
  EditText firstNameEditText;

  TextInputLayout lastNameTil;
  EditText lastNameEditText;

  TextInputLayout jobTitleTil;
  EditText jobTitleEditText;

  TextInputLayout emailTil;
  EditText emailEditText;

  Group buttonsGroup;
  /**
   * Created in onCreate with this fragment as callback; onActivityResult forwards every result to
   * it, including the crop started with request code 203.
   */
  private MediaPickerFactory.MediaPicker imagePicker;
  /**
   * Read from the "profile_model" argument in onCreate; avatar changes and submitProfile write
   * into this same object, which is what saveProfile receives.
   */
  private ProfileModel profile;
  /**
   * Last crop result; when set, startAvatarCrop reopens the cropper at its rectangle and rotation.
   * removeAvatar and clearAvatarImage reset it.
   */
  private CropImage.ActivityResult cropResult;
  /**
   * Current avatar image, set by onFileReady or onCropped and used as the cropper's source in
   * startAvatarCrop.
   */
  private File avatarFile;
  private AuthenticationView callbacks;
  private Unbinder unbinder;

  ProfilePresenter profilePresenter;

  @Override
  protected int getLayoutResId()
  {
    return R.layout.fragment_login_profile;
  }

  @Override
  protected int getMenuResId()
  {
    return R.menu.menu_simple_apply;
  }

  @Override
  public boolean isPhoneValid()
  {
    return phoneComponentView.isValid();
  }

  /**
   * Picker callback for an uncropped image: reveals the edit and delete buttons, stores the file
   * both here and in the profile, and shows it with the placeholder as fallback.
   */
  @Override
  public void onFileReady(File file)
  {
    buttonsGroup.setVisibility(View.VISIBLE);
    avatarFile = file;
    profile.setFile(file);
    ImageLoader.getInstance().loadFileOrPlaceholder(userAvatarIv, file, R.drawable.ic_placeholder_user);
  }

  /**
   * Clears the session's profile-required flag first, so it is updated even if the host has
   * already detached.
   */
  @Override
  public void onProfileSaved()
  {
    UserSession.getInstance().setProfileRequired(false);
    if (callbacks != null)
    {
      callbacks.showErrorMessage("SIGN_UP");
    }
  }

  @Override
  public void onImageError(String error)
  {

  }

  /**
   * Each field error enables the error slot on its TextInputLayout before setting the text;
   * bindListeners gives an ErrorClearingWatcher the same layout for each text field.
   */
  @Override
  public void showLastNameError(int resId)
  {
    lastNameTil.setErrorEnabled(true);
    lastNameTil.setError(getString(resId));
  }

  @Override
  public void showEmailError(int resId)
  {
    emailTil.setErrorEnabled(true);
    emailTil.setError(getString(resId));
  }

  @Override
  public void showFirstNameError(int resId)
  {
    firstNameTil.setErrorEnabled(true);
    firstNameTil.setError(getString(resId));
  }

  @Override
  public void showPhoneError(int resId)
  {
    phoneComponentView.showErrorRes(resId);
  }

  /**
   * The picker sees every result first, whatever the request code; only 8827, the code showOffer
   * uses for PickCountryCodeActivity, is handled here, and only on RESULT_OK.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    imagePicker.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK && requestCode == 8827)
    {
      //this part of code is executed from PickCountryCodeActivity
      CountryCodeItem extraCountryCode = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
      phoneComponentView.setCountry(extraCountryCode);
    }
  }

  /**
   * The host must implement AuthenticationView; any other host makes attach fail with a
   * RuntimeException naming the host.
   */
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    if (context instanceof AuthenticationView)
    {
      callbacks = (AuthenticationView) context;
    }
    else
    {
      throw new RuntimeException(context.toString() + " must implement " + AuthenticationView.class.getSimpleName());
    }
  }

  /**
   * Routes clicks by view id to picking, removing, cropping or clearing the avatar, or to opening
   * the terms screen.
   */
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.login_profile_user_avatar:
        pickAvatarImage();
        break;
      case R.id.login_profile_delete_avatar_iv:
        removeAvatar();
        break;
      case R.id.login_profile_edit_avatar_iv:
        startAvatarCrop();
        break;
      case R.id.ivRemovePhoto:
        clearAvatarImage();
        break;
      case R.id.login_profile_terms_services_tv:
        v.getContext().startActivity(TermsAndConditionsActivity.createIntent(v.getContext()));
        break;
    }
  }

  public static LoginProfileFragment newInstance(ProfileModel profile)
  {
    LoginProfileFragment fragment = new LoginProfileFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("profile_model", profile);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Runs before the arguments are read, so profilePresenter is set before the view is created.
    injectDependencies();

    if (this.getArguments() != null)
    {
      this.profile = (ProfileModel) this.getArguments().getSerializable("profile_model");
    }

    imagePicker = MediaPickerFactory.createFragmentPicker(this, this);
  }

  /**
   * Unbinding before super releases the view fields; a second unbind would throw
   * IllegalStateException from the binding.
   */
  @Override
  public void onDestroyView()
  {
    unbinder.unbind();

    super.onDestroyView();
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
    callbacks = null;
    profilePresenter.detachView();
  }

  /**
   * Only the apply item is handled; returning false for others lets other handlers process them.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int itemId = item.getItemId();
    if (itemId == R.id.menu_apply)
    {
      submitProfile();
      return true;
    }
    return false;
  }

  /**
   * Binding must come first because bindListeners and setupFieldVisibility use the bound fields;
   * the presenter is attached last, once the form is ready.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    unbinder = ButterKnife.bind(this, view);
    setActionBarTitleRes(R.string.my_profile);

    bindListeners(view);
    setupFieldVisibility();
    profilePresenter.attachView(this);
  }

  private void bindListeners(View view)
  {
    view.findViewById(R.id.login_profile_terms_services_tv).setOnClickListener(this);
    phoneComponentView.bind(this, false, null);
    deleteAvatarIv.setOnClickListener(this);
    editAvatarIv.setOnClickListener(this);
    userAvatarIv.setOnClickListener(this);

    firstNameEditText.addTextChangedListener(new ErrorClearingWatcher(firstNameTil));
    lastNameEditText.addTextChangedListener(new ErrorClearingWatcher(lastNameTil));
    jobTitleEditText.addTextChangedListener(new ErrorClearingWatcher(jobTitleTil));
    emailEditText.addTextChangedListener(new ErrorClearingWatcher(emailTil));
  }

  /**
   * A host that is not a DataHost throws ClassCastException here; with no activity nothing is
   * injected and profilePresenter stays null. Each call builds a new component.
   */
  private void injectDependencies()
  {
    DataHost dataHost = (DataHost) getActivity();
    if (dataHost != null)
    {
      AppComponentImpl.Builder builder = AppComponentImpl.builder();
      builder.setAppModule(dataHost.getAppModule());
      builder.setDependencies(dataHost.getAppComponent());
      builder.build().injectLoginProfileFragment(this);
    }
  }

  /**
   * Like onFileReady but for a cropped image: the result is kept so a later edit restores its crop
   * window, and the file comes from the crop URI's path.
   */
  @Override
  public void onCropped(CropImage.ActivityResult resultCrop)
  {
    buttonsGroup.setVisibility(View.VISIBLE);
    cropResult = resultCrop;
    avatarFile = new File(resultCrop.getUri().getPath());
    profile.setFile(avatarFile);

    ImageLoader.getInstance().loadFileOrPlaceholder(userAvatarIv, new File(resultCrop.getUri().getPath()), R.drawable.ic_placeholder_user);
  }

  /**
   * Without camera permission on devices that need runtime grants, this only requests it; the
   * picker menu is not shown in that same call.
   */
  private void pickAvatarImage()
  {
    if (PermissionHelper.requiresRuntimePermissions() && !PermissionHelper.hasCameraPermission(getContext()))
      PermissionHelper.requestCameraPermission(this);
    else
    {
      imagePicker.showMenu();
    }
  }

  /**
   * Hides the whole edit/delete button group, unlike clearAvatarImage, which hides only the edit
   * icon; both drop the file from the fragment and the profile.
   */
  private void removeAvatar()
  {
    userAvatarIv.setImageResource(R.drawable.ic_placeholder_user);
    buttonsGroup.setVisibility(View.GONE);
    profile.setFile(null);
    avatarFile = null;
    cropResult = null;
  }

  /**
   * Opens an oval 1:1 cropper on avatarFile under request code 203; with a previous crop it also
   * restores that crop's window and rotation.
   */
  private void startAvatarCrop()
  {
    Uri imgUri = Uri.fromFile(avatarFile);
    Intent cropIntent;

    if (cropResult != null)
    {
      CropImage.ActivityBuilder builder = CropImage.activity(imgUri);
      builder.setCropShape(CropImageView.CropShape.OVAL);
      builder.setAspectRatio(1, 1);
      builder.setInitialCropWindowRectangle(cropResult.getCropRect());
      builder.setInitialRotation(cropResult.getRotation());
      builder.setActivityTitle(getString(R.string.edit_image));
      builder.setAutoZoomEnabled(false);
      cropIntent = builder.getIntent(getActivity());
    }
    else
    {
      CropImage.ActivityBuilder builder = CropImage.activity(imgUri);
      builder.setCropShape(CropImageView.CropShape.OVAL);
      builder.setAspectRatio(1, 1);
      builder.setActivityTitle(getString(R.string.edit_image));
      builder.setAutoZoomEnabled(false);
      cropIntent = builder.getIntent(getActivity());
    }

    startActivityForResult(cropIntent, 203);
  }

  /**
   * The job title text is stored through setToken. An email contact gets the phone only when
   * present and valid, a phone contact gets the email as typed, other types neither; a null
   * contact type throws NullPointerException in the String switch.
   */
  private void submitProfile()
  {
    profile.setFirstName(firstNameEditText.getText().toString());
    profile.setLastName(lastNameEditText.getText().toString());
    profile.setToken(jobTitleEditText.getText().toString());

    switch (profile.getContactType())
    {
      case "email":
        if (phoneComponentView.getPhoneFormattedObject() != null && phoneComponentView.isValid())
          profile.setPhoneNumber(phoneComponentView.getPhoneFormattedObject());
        break;
      case "phone":
        profile.setEmail(emailEditText.getText().toString());
        break;
    }

    profilePresenter.saveProfile(profile);
  }

  private void clearAvatarImage()
  {
    userAvatarIv.setImageResource(R.drawable.ic_placeholder_user);
    editAvatarIv.setVisibility(View.GONE);
    profile.setFile(null);
    avatarFile = null;
    cropResult = null;
  }

  /**
   * Simple profile field visibility strategy
   * <p>
   * Shows the phone field for e-mail contacts and the e-mail field for phone contacts.
   */
  private void updateFieldVisibility()
  {
    switch (profile.getContactType())
    {
      case "email":
        phoneComponentView.setVisibility(View.VISIBLE);
        emailTil.setVisibility(View.GONE);
        break;
      case "phone":
        emailTil.setVisibility(View.VISIBLE);
        phoneComponentView.setVisibility(View.GONE);
        break;
    }
  }

  private void setupFieldVisibility()
  {
    updateFieldVisibility();
  }

  /**
   * Starts the country picker with the current country; its choice comes back in onActivityResult
   * under the same request code 8827.
   */
  @Override
  public void showOffer(CountryCodeItem country)
  {
    Intent intent = PickCountryCodeActivity.createIntent(getActivity(), country);
    startActivityForResult(intent, 8827);
  }
}
