/*
 * Form screen for registering a company, driven by RegisterCompanyPresenter: the send menu item
 * forwards to the presenter, which reads the six fields through the getters here and reports field
 * errors, loading, offline state and success back through this view. Widgets are bound with
 * ButterKnife in initViews and released in clearViews, and the presenter is attached in initData
 * and detached in clearViews.
 */
package com.quaneto.presentation.app.register_company;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.offline.NoInternetView;
import com.sarcs.members.R;

public class RegisterCompanyFragment extends BaseFragment<RegisterCompanyActivity> implements RegisterCompanyView {
    /**
     * Set by RegisterCompanyFragment_MembersInjector during setupComponent, so it stays
     * package-visible and must be injected before initData or a menu click uses it.
     */
    RegisterCompanyPresenter presenter;
    EditText et_email;
    TextInputLayout til_email;
    EditText et_company_name;
    TextInputLayout til_company_name;
    EditText ed_industry_type;
    TextInputLayout til_industry_type;
    EditText et_phone_number;
    TextInputLayout til_phone_number;
    EditText et_url;
    TextInputLayout til_url;
    EditText et_address;
    TextInputLayout til_address;
    TextView tv_why_to_register;
    TextView tv_how;
    /**
     * Looked up with plain findViewById, not by the binder, so unbind leaves it set.
     */
    private NoInternetView noInternetView;

    private Unbinder unbinder;

    @Override
    protected void stopListening() {

    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        // Only the send item is handled; any other item returns false.
        if (item.getItemId() == R.id.menu_send) {
            presenter.onSendClicked();
            return true;
        }
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        enableUpNavigation();

        // Attaching here, after injection, lets the presenter call back into this fragment for
        // field values and feedback.
        presenter.attachView(this);

        ((BaseActivity) getActivity()).setTitle(R.string.register_company);
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        tv_why_to_register.setText(getString(R.string.why_to_register).toUpperCase() + "?");
        tv_how.setText(getString(R.string.how).toUpperCase() + "?");
        noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);
        // Each hint adds a lowercased qualifier in parentheses, so a hint text "Organization name"
        // with a label "Required" shows "Organization name (required)"; the four fields the
        // presenter validates say required, while url and address say optional.
        et_company_name.setHint(getString(R.string.organization_name) + " (" + getString(R.string.required).toLowerCase() + ")");
        ed_industry_type.setHint(getString(R.string.industry_type) + " (" + getString(R.string.required).toLowerCase() + ")");
        et_email.setHint(getString(R.string.email) + " (" + getString(R.string.required).toLowerCase() + ")");
        et_phone_number.setHint(getString(R.string.phone) + " (" + getString(R.string.required).toLowerCase() + ")");
        et_url.setHint(getString(R.string.url) + " (" + getString(R.string.optional).toLowerCase() + ")");
        et_address.setHint(getString(R.string.address) + " (" + getString(R.string.optional).toLowerCase() + ")");
    }

    @Override
    protected void clearViews() {
        // Detaching disposes the presenter's pending work before the bound views are released.
        presenter.detachView();
        if (unbinder != null) {
            // The binding throws if it is unbound twice, so the reference is cleared and later
            // calls skip this step.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_company;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_simple_send;
    }

    @Override
    protected void startListening() {

    }

    @Override
    protected void setupComponent(RegisterCompanyActivity activity) {
        activity.getRegisterCompanyComponent().inject(this);
    }

    @Override
    protected void saveState(Bundle bundle) {

    }

    @Override
    public void clearErrors() {
        // Errors on all six layouts are cleared before each validation pass, so only the newest
        // failure is shown.
        til_email.setError(null);
        til_company_name.setError(null);
        til_industry_type.setError(null);
        til_phone_number.setError(null);
        til_url.setError(null);
        til_address.setError(null);
    }

    @Override
    public String getAddress() {
        return et_address.getText().toString();
    }

    @Override
    public String getIndustryType() {
        return ed_industry_type.getText().toString();
    }

    @Override
    public void onRegistrationSuccess() {
        // Swaps the form for the thank-you screen with no arguments and turns off up navigation
        // for that step.
        getBaseActivity().pushFragment(ScreenType.THANKS_FOR_YOUR_REGISTRATION, null);
        disableUpNavigation();
    }

    @Override
    public String getEmail() {
        return et_email.getText().toString();
    }

    @Override
    public void showFieldError(int errorRes, int errorId) {
        // errorId is the id of a TextInputLayout: the matching layout shows the message and its
        // EditText takes focus, and an id not listed here does nothing.
        switch (errorId) {
            case R.id.til_email:
                til_email.setError(getString(errorRes));
                et_email.requestFocus();
                break;
            case R.id.til_company_name:
                til_company_name.setError(getString(errorRes));
                et_company_name.requestFocus();
                break;
            case R.id.til_industry_type:
                til_industry_type.setError(getString(errorRes));
                ed_industry_type.requestFocus();
                break;
            case R.id.til_phone_number:
                til_phone_number.setError(getString(errorRes));
                et_phone_number.requestFocus();
                break;
            case R.id.til_url:
                til_url.setError(getString(errorRes));
                et_url.requestFocus();
                break;
            case R.id.til_address:
                til_address.setError(getString(errorRes));
                et_address.requestFocus();
                break;
        }
    }

    /**
     * The same tag is used to show and to hide, so the presenter's true and false calls toggle one
     * indicator.
     */
    @Override
    public void showLoading(boolean visible) {
        ((BaseActivity) getActivity()).setProgressShown("mTagLoader", visible);
    }

    @Override
    public void showNoInternet() {
        noInternetView.reset();
    }

    @Override
    public void showErrorMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public void onSubmit() {
        // Hides the keyboard at the start of every send, before the connection check and
        // validation.
        hideSoftKeyboard();
    }

    @Override
    public String getCompanyName() {
        return et_company_name.getText().toString();
    }

    @Override
    public String getPhoneNumber() {
        return et_phone_number.getText().toString();
    }

    @Override
    public String getUrl() {
        return et_url.getText().toString();
    }
}
