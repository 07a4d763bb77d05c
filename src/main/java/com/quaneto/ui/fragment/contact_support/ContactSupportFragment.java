/*
 * Shows the contact-support form, a spinner of reasons and a letter field, and hands the send menu
 * tap to the presenter. The activity's component injects the presenter in setupComponent.
 * attachView in initData makes the presenter push the reason names back through showReasons, and
 * clearViews disposes it. The presenter reads the form through getSelectedReasonPosition, getCount
 * and getLetter, and reports back through the show and onSubmit callbacks. Every result callback
 * except onSubmitStarted clears the sending flag.
 */
package com.quaneto.ui.fragment.contact_support;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.quaneto.utils.ViewUtils;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.ui.activity.ContactSupportActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.offline.NoInternetView;
import com.sarcs.members.R;

import java.util.List;

public class ContactSupportFragment extends BaseFragment<ContactSupportActivity> implements ContactSupportView {

    /**
     * Assigned by ContactSupportFragment_ViewBinding when ButterKnife.bind runs in initViews, and
     * set back to null on unbind.
     */
    Spinner spinnerReasons;
    EditText edLetter;

    /**
     * Filled by ContactSupportFragmentMembersInjector and used from initData onward, so injection
     * must happen before initData and before any menu tap.
     */
    ContactSupportPresenter presenter;

    private NoInternetView noInternetView;
    /**
     * Blocks repeated send taps. Cleared when a send fails, succeeds or finds no connection.
     */
    private boolean sending = false;

    @Override
    public int getSelectedReasonPosition() {
        // When the hint is selected, this position equals getCount(), because the adapter's count
        // leaves the hint out. The presenter then finds no reason id.
        return spinnerReasons.getSelectedItemPosition();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_support;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_simple_send;
    }

    @Override
    public void onSubmitSucceeded() {
        sending = false;
        // The flag is cleared before the thank-you screen is pushed.
        getBaseActivity().pushFragment(ScreenType.THANKS_FOR_CONTACTING, null);
    }

    @Override
    public void onSubmitStarted() {
        this.hideSoftKeyboard();
    }

    @Override
    protected void setupComponent(ContactSupportActivity baseActivity) {
        baseActivity.buildComponent().inject(this);
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        ViewUtils.applyStyle((ViewGroup) view);
        noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);
        // The hint reads as the letter label followed by the lowercased required word in
        // parentheses.
        edLetter.setHint(getString(R.string.letter_required) + " (" + getString(R.string.required).toLowerCase() + ")");
    }

    @Override
    protected void initData(Bundle savedState) {
        presenter.attachView(this);
    }

    @Override
    protected void clearViews() {
        presenter.dispose();
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        // While a send is running the menu item is ignored. Returning false reports that the item
        // was not handled.
        if (item.getItemId() == R.id.menu_send && !sending) {
            sending = true;
            presenter.onSendClicked();
            return true;
        }
        return false;
    }

    @Override
    protected void saveState(Bundle saveState) {

    }

    @Override
    protected void startListening() {
        getActivity().setTitle(R.string.contact_support);
    }

    @Override
    protected void stopListening() {

    }


    @Override
    public void setLoading(boolean isLoading) {
        ((BaseActivity) getActivity()).setProgressShown("tagLoader", isLoading);
    }

    @Override
    public void showNoInternet() {
        sending = false;
        noInternetView.reset();
    }

    @Override
    public int getCount() {
        // Counts only the real reasons, because ReasonSpinnerAdapter.getCount leaves out the
        // trailing hint.
        return spinnerReasons.getAdapter().getCount();
    }

    @Override
    public void showReasons(List<String> reasons) {
        // The hint is added as the last item; the adapter hides it from the drop-down
        reasons.add(reasons.size(), getString(R.string.reason_required) + " (" + getString(R.string.required).toLowerCase() + ")");
        // The hint is added to the caller's list in place, so the list passed in must accept add;
        // the presenter passes a fresh ArrayList.
        ReasonSpinnerAdapter spinnerAdapt = new ReasonSpinnerAdapter(getActivity(), reasons, themeProvider.getTheme().getSpinnerItemLayout());
        spinnerAdapt.setDropDownViewResource(themeProvider.getTheme().getSpinnerDropDownLayout());
        spinnerReasons.setAdapter(spinnerAdapt);
        // Selects the hint. For example, 3 reasons make a 4-item list whose count is 3, so index 3
        // is the hint.
        spinnerReasons.setSelection(spinnerAdapt.getCount());
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        sending = false;
        super.showMessage(errorMessage);
    }

    @Override
    public String getLetter() {
        return edLetter.getText().toString();
    }

    @Override
    public void showErrorResource(int errorId) {
        sending = false;
        super.showMessage(errorId);
    }


}
