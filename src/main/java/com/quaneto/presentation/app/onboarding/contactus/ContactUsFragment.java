/*
 * Contact form screen that collects an email, an optional phone and a description, and hands
 * sending to ContactUsPresenter. The fragment injects itself through ContactUsActivity's
 * component, attaches as the presenter's view in initData and detaches in clearViews. The send
 * menu item calls presenter.send. The presenter then reads the fields back through the
 * ContactUsView getters and reports progress, errors or success through the other callbacks;
 * success pushes the thanks screen.
 */
package com.quaneto.presentation.app.onboarding.contactus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.RegionListener;
import com.sarcs.members.R;

public class ContactUsFragment extends BaseFragment<ContactUsActivity> implements ContactUsView, RegionListener {
  /**
   * Request code that onActivityResult matches to recognise the country picker result.
   */
  private static final int PHONE_COUNTRY_REQUEST_CODE = 8827;

  @Inject ContactUsPresenter presenter;

  @BindView(R.id.et_mail) EditText edEmail;
  @BindView(R.id.editPhoneContainer) PhoneComponentView phoneComponentView;
  @BindView(R.id.et_description) EditText edDescription;
  private NoInternetView noInternetView;
  /**
   * Blocks repeat taps on send while a request is pending; set in handleMenuItem and cleared only
   * by showError and showErrorRes.
   */
  private boolean sending = false;

  @Override
  protected void initViews(View view) {
    ButterKnife.bind(this, view);
    viewStyler.styleChildren((ViewGroup) view);
    noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);
    phoneComponentView.bind(this, false, null);
    phoneComponentView.setHint(getString(R.string.phone_optional));
  }

  @Override protected void setupComponent(ContactUsActivity activity) {
    activity.getContactUsComponent().inject(this);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    enableUpNavigation();
    presenter.attachView(this);
    getActivity().setTitle(R.string.contact_us);
  }

  @Override
  protected void clearViews() {
    presenter.detachView();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_contact_us_layout;
  }

  @Override
  protected int getMenuId() {
    return R.menu.menu_simple_send;
  }

  @Override
  protected boolean handleMenuItem(MenuItem item) {
    // Consumes only the send item, and only when no send is pending; every other item returns
    // false so other handlers can take it.
    if (item.getItemId() == R.id.menu_send && !sending) {
      sending = true;
      presenter.send();
      return true;
    }
    return false;
  }

  @Override
  protected void startListening() {

  }

  @Override
  protected void stopListening() {

  }

  @Override
  protected void saveState(Bundle outState) {

  }

  @Override
  public String getEmail() {
    return edEmail.getText().toString();
  }

  @Override
  public String getDescription() {
    return edDescription.getText().toString();
  }

  @Override
  public boolean isPhoneValid() {
    return phoneComponentView.isValid();
  }

  @Override
  public void hideKeyboard() {
    hideSoftKeyboard();
  }


  /**
   * Toggles the host activity's progress indicator under the tag "progressBarTag"; the host must
   * be a BaseActivity, or the cast throws ClassCastException.
   */
  @Override
  public void setLoading(boolean loading) {
    ((BaseActivity) getActivity()).setProgressShown("progressBarTag", loading);
  }

  @Override
  public void showNoInternet() {
    noInternetView.reset();
  }

  @Override
  public void showError(String error) {
    sending = false;
    super.showMessage(error);
  }

  @Override
  public void showErrorRes(int resId) {
    sending = false;
    super.showMessage(resId);
  }

  @Override
  public void showThanks() {
    // Up navigation is turned off once the thanks screen has been pushed.
    getBaseActivity().pushFragment(ScreenType.THANKS_FOR_CONTACTING_US, null);
    disableUpNavigation();
  }

  @Override
  public PhoneNumber getPhoneNumber() {
    return phoneComponentView.getPhoneFormattedObject();
  }

  @Override
  public void showOffer(CountryCodeItem currentCountryCode) {
    // Opens the country picker with the current code; the choice comes back through
    // onActivityResult under PHONE_COUNTRY_REQUEST_CODE.
    startActivityForResult(PickCountryCodeActivity.createIntent(getActivity(), currentCountryCode), PHONE_COUNTRY_REQUEST_CODE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK answer to the picker request is applied. The chosen country is read from
    // the "extraCountryCode" extra and set on the phone component.
    if (resultCode == Activity.RESULT_OK && requestCode == PHONE_COUNTRY_REQUEST_CODE) {
      CountryCodeItem country = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
      phoneComponentView.setCountry(country);
    }
  }
}
