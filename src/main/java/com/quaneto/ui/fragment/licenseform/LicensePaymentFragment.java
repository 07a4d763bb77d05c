/*
 * Lets a user pay for the license plan passed in the fragment's arguments, and finishes by
 * broadcasting the new license state and closing the activity. Once the view exists, the total is
 * shown and a payment method is set, either automatically or through a chooser screen. Confirm
 * validates that choice: methods that need a phone number create an enrollment on the server, and
 * the others ask the payment provider for a token and start its checkout. Both paths lead to a
 * wallet item details screen, whose OK result ends the flow. Results from other screens arrive in
 * onActivityResult keyed by request code, and async work is held in one CompositeDisposable that
 * is disposed with the fragment.
 */
package com.quaneto.ui.fragment.licenseform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bluesnap.androidapi.models.PaymentResult;
import com.quaneto.api.common.ApiException;
import com.quaneto.i.d.payment.PaymentAccount;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.payments.PaymentMethodProvider;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.MembershipEvent;
import com.quaneto.payment.injection.DaggerPaymentComponent;
import com.quaneto.payment.injection.PaymentComponent;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.payment.ProductType;
import com.quaneto.payment.PurchaseOrder;
import com.quaneto.error.ErrorCode;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.core.error.item.ActionItem;
import com.quaneto.orm.model.EntityType;
import com.quaneto.orm.model.SubscriptionPlan;
import com.quaneto.presentation.app.payments.PaymentCallback;
import com.quaneto.presentation.app.payments.PaymentError;
import com.quaneto.presentation.app.payments.PaymentProvider;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.selectPayment.SelectPaymentListener;
import com.quaneto.ui.view.selectPayment.SelectPaymentView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.CollectionUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Acts as click listener, payment provider callback and payment-method view listener at once, so
 * all three kinds of events land on this instance and share its fields.
 */
public class LicensePaymentFragment extends BaseFragment implements
        View.OnClickListener,
        PaymentCallback,
        SelectPaymentListener {

    /**
     * Injected in onCreate; used to create enrollments and to fetch the method to preselect.
     */
    @Inject
    PaymentRepository paymentService;

    @Inject
    CleverTapEventLogger tracker;

    /**
     * Issues tokens and starts checkout; its answers come back through onSuccess and onError.
     */
    @Inject
    PaymentProvider paymentCoordinator;

    private ProgressBar progressBar;
    private Toolbar toolbar;

    /**
     * Read from the arguments in onViewCreated; every order built later copies its id, icon and
     * name.
     */
    private SubscriptionPlan licensePlan;
    /**
     * Total to charge, computed once in onViewCreated from the plan price; also sent with
     * analytics events.
     */
    private double amount;
    private SelectPaymentView paymentMethodView;
    /**
     * Set only by onSuccess on the token path; the checkout result with request code 1 writes the
     * shopper's name into this same object. submitPaymentRequest uses its own local order instead.
     */
    private PurchaseOrder paymentRequest;
    private Button confirmButton;
    /**
     * Null until a method is selected; Confirm refuses to proceed while it is null.
     */
    private PaymentMethod paymentMethod;

    /**
     * Keys of work currently loading; the toolbar spinner shows while this set is non-empty.
     */
    private Set<Object> loadingTags = new HashSet<>();
    private boolean attached = true;

    /**
     * Holds the subscriptions started here so onDestroy can cancel them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Token path: shows the spinner and disables Confirm until onSuccess or onError turns them
     * back.
     */
    private void startPaymentFlow() {
        setLoading("m_Loadin_tag", true);
        confirmButton.setEnabled(false);
        disposables.add(paymentCoordinator.requestToken(this));
    }

    /**
     * Phone path: builds a membership order for the selected method with the formatted phone
     * number and posts it to the enrollment endpoint chosen by the method's suffix. Both result
     * handlers capture this order, and a retry from the error dialog builds a fresh one.
     */
    private void submitPaymentRequest() {
        final PurchaseOrder paymentRequest = new PurchaseOrder(amount);
        paymentRequest.paymentMethod = paymentMethod;
        paymentRequest.paymentType = ProductType.MEMBERSHIP;
        paymentRequest.itemId = licensePlan.getId();
        paymentRequest.imageUrl = licensePlan.getIcon();
        paymentRequest.itemTitle = licensePlan.getName();
        paymentRequest.setPhoneFormatted(paymentMethodView.getPhoneFormatted());
        // Blocks a second submission while the request is in flight; either handler enables the
        // button again.
        confirmButton.setEnabled(false);

        disposables.add(paymentService
                .createEnrollment(paymentRequest.paymentMethod.endpointSuffix, paymentRequest.toTypedRequest(null, EntityType.LICENSE))
                .subscribe(account -> handlePaymentSuccess(paymentRequest, account),
                        error -> handlePaymentError(paymentRequest, error))
        );
    }

    @Override
    public void onSelectPayment() {
        // The chosen method comes back in onActivityResult under request code 4185.
        startActivityForResult(IntentFactory.selectPaymentMethodIntent(getActivity()), 4185);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.LICENSE_PAYMENT;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Each branch needs both its request code and RESULT_OK, so a cancelled screen changes
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 4185) {
            this.paymentMethod = (PaymentMethod) result.getSerializableExtra("com.sarcs.members.EXTRA_PAYMENT_METHOD");
            onPaymentMethodSelected(paymentMethod);
        }

        // The wallet details screen ended with OK: other components are told the license state
        // changed, then this activity closes.
        if (requestCode == 3172 && resultCode == Activity.RESULT_OK) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(IntentFactory.licenseStateIntent(true));
            getActivity().finish();
        }

        // BlueSnap checkout result
        if (resultCode == Activity.RESULT_OK && 1 ==requestCode) {
            // Copies the shopper's name into the order built in onSuccess, then shows wallet
            // details under request code 3172.
            PaymentResult paymentResult = (PaymentResult) result.getExtras().get("com.bluesnap.intent.BSNAP_PAYMENT_RESULT");
            paymentRequest.firstName = paymentResult.getShopperFirstName();
            paymentRequest.lastName = paymentResult.getShopperLastName();
            startActivityForResult(IntentFactory.walletItemDetailsIntent(getActivity(), paymentRequest), 3172);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 8827) {
            // Region picked in the country code screen opened by onRegionSelected.
            CountryCodeItem region = (CountryCodeItem) result.getSerializableExtra("extraCountryCode");
            paymentMethodView.setPhoneData(region);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirmPayment:
                // Checks run in order: a method must be chosen, then the phone is validated only
                // when that method needs one; each failure shows a message and starts nothing.
                if (paymentMethod == null) {
                    ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.payment_method_not_selected);
                    return;
                } else if (paymentMethodView.requiresPhone(paymentMethod.id) && !paymentMethodView.isPhoneValid()) {
                    ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.please_enter_a_valid_phone_number);
                } else {
                    GoogleAnalyticsTracker.getInstance().sendEventWithDoubleValue("LicensePayment", "License", "ProceedToPay", paymentMethod.title, amount);
                    // Phone-based methods go straight to the server enrollment; the rest first
                    // fetch a provider token.
                    if (paymentMethodView.requiresPhone(paymentMethod.id)) {
                        submitPaymentRequest();
                    } else {
                        startPaymentFlow();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so the fields are ready before onViewCreated fetches payment
        // methods.
        buildComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_license_payment, parent, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing drops pending enrollment and fetch results so their handlers do not run after
        // the fragment is destroyed.
        disposables.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("LicensePayment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.payment);
        // Kept for setLoading, which adds and removes the spinner in this toolbar.
        this.toolbar = getToolbar();
        setupProgressBar();
        paymentMethodView = (SelectPaymentView) view.findViewById(R.id.selectPaymentContainer);
        // Binds the view with this fragment as listener and the cached user profile.
        paymentMethodView.bind(this, UserProfileCache.getInstance(getActivity()).getUserProfile());
        confirmButton = (Button) view.findViewById(R.id.btnConfirmPayment);
        confirmButton.setOnClickListener(this);

        this.licensePlan = (SubscriptionPlan) getArguments().getSerializable("com.sarcs.members.EXTRA_LICENSE_PLAN");
        ImageView iconPayment = (ImageView) view.findViewById(R.id.ivPaymentImage);
        ImageLoader.getInstance().loadCircle(iconPayment, licensePlan.getIcon());
        TextView membershipPrice = (TextView) view.findViewById(R.id.tvPaymentTitle);
        membershipPrice.setText(licensePlan.getName());

        // Payment fee and VAT are currently charged at a zero rate
        int paymentFee = (int)(licensePlan.getPrice() * 0f);
        int vat = (int) (licensePlan.getPrice() * 0f);
        // With both rates at zero the amount equals the plan price: for a price of 50, fee =
        // (int)(50 * 0) = 0, vat = 0, amount = 50.0. The int casts drop any fractional fee or tax.
        amount = licensePlan.getPrice() + paymentFee + vat;

        TextView tvPaymentTotal = (TextView) view.findViewById(R.id.tvPaymentTotal);
        tvPaymentTotal.setText(getString(R.string.money_value, amount));

        List<PaymentMethod> methods = PaymentMethod.getAvailableMethods(getActivity(), new PaymentMethodProvider());

        // With exactly one method available it is selected at once; otherwise the user picks,
        // unless the fetch below selects one.
        if (CollectionUtils.sizeOrZero(methods) == 1) {
            onPaymentMethodSelected(methods.get(0));
        }

        // Every method the repository emits is selected in turn, so the last one wins; a fetch
        // error is ignored and the current selection stays.
        disposables.add(paymentService.fetchPaymentMethod(methods).subscribe(new PaymentMethodsCallback()));
    }

    /**
     * Builds the payment component on top of the app component; onCreate uses it to inject this
     * fragment.
     */
    public PaymentComponent buildComponent() {
        return DaggerPaymentComponent.builder()
                .setAppComponent(getComponent())
                .build();
    }

    /**
     * Creates the toolbar spinner and tints a drawable made from the indeterminate drawable's
     * constant state with the theme's inverse primary text colour. Clearing the tags means a
     * freshly built view starts with no loading recorded.
     */
    public void setupProgressBar() {
        progressBar = new ProgressBar(getActivity());
        int colorAccent = ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorPrimaryInverse).getDefaultColor();
        Drawable d = progressBar.getIndeterminateDrawable().getConstantState().newDrawable();
        d.setColorFilter(colorAccent, PorterDuff.Mode.MULTIPLY);
        progressBar.setIndeterminateDrawable(d);
        loadingTags.clear();
    }

    @Override
    public void onRegionSelected(CountryCodeItem region) {
        // Opens the country code picker seeded with the current region; the pick returns under
        // request code 8827.
        startActivityForResult(PickCountryCodeActivity.createIntent(getActivity(), region), 8827);
    }

    private void handlePaymentError(PurchaseOrder paymentRequest, Throwable throwable) {
        // Skips all UI work when the activity is gone or finishing, or when the screen view is the
        // root.
        if (getActivity() != null && !getScreenView().isRoot() && !getActivity().isFinishing()) {
            confirmButton.setEnabled(true);

            if (throwable instanceof ApiException) {
                ApiException apiError = (ApiException) throwable;
                int errorCode = apiError.getCode();
                String errorMessage = apiError.getError();
                // Logs the failure message with the order amount truncated to a whole number.
                tracker.logGoogleAnalyticsEvent(new MembershipEvent("Membership", "PaymentOutcome", errorMessage, (long) paymentRequest.getAmount()));

                ErrorDispatcher.getInstance(getActivity())
                        .reportError(errorCode, errorMessage, new ActionItem(getString(R.string.retry),
                                view -> {
                                    // The retry action does nothing when the error code equals
                                    // CODE_423; for any other code it sends a newly built
                                    // enrollment.
                                    if (errorCode != ErrorCode.CODE_423.code) {
                                        submitPaymentRequest();
                                    }
                                }));
            } else {
                // Non-API failures only show the throwable's message, with no retry.
                ErrorDispatcher.getInstance(getActivity()).showError(throwable.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(String resultSecret, String amount, int productCode) {
        setLoading("m_Loadin_tag", false);
        confirmButton.setEnabled(true);
        // PayPal stops here with an unavailable message, so no order is built.
        if ("ID_PAYPAL".equals(paymentMethod.id)) {
            ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.this_payment_method_is_currently_unavailable);
        } else {
            paymentRequest = new PurchaseOrder(this.amount);
            paymentRequest.paymentMethod = paymentMethod;
            paymentRequest.token = resultSecret;
            paymentRequest.itemId = licensePlan.getId();
            paymentRequest.imageUrl = licensePlan.getIcon();
            paymentRequest.itemTitle = licensePlan.getName();
            // Product code 2 starts checkout as a membership and 3 as a licence; any other code
            // leaves the order built but starts nothing.
            switch (productCode) {
                case 2:
                    paymentRequest.paymentType = ProductType.MEMBERSHIP;
                    this.paymentCoordinator.startPayment(this, this.amount, resultSecret, paymentRequest);
                    break;
                case 3:
                    paymentRequest.paymentType = ProductType.LICENCE;
                    this.paymentCoordinator.startPayment(this, this.amount, resultSecret, paymentRequest);
                    break;
            }
        }
    }

    /**
     * Stores the account id as token, plus the account and business numbers, then opens wallet
     * item details under request code 3172, whose OK result ends the flow.
     */
    private void handlePaymentSuccess(PurchaseOrder paymentRequest, PaymentAccount paymentAccount) {
        if (getActivity() != null && !getScreenView().isRoot() && !getActivity().isFinishing()) {
            confirmButton.setEnabled(true);
            paymentRequest.token = paymentAccount.getId();
            paymentRequest.accountNumber = paymentAccount.getAccountNumber();
            paymentRequest.businessNumber = paymentAccount.getBusinessNumber();
            startActivityForResult(IntentFactory.walletItemDetailsIntent(getActivity(), paymentRequest), 3172);
        }
    }

    @Override
    public void onError(PaymentError error, int productCode) {
        setLoading("m_Loadin_tag", false);
        confirmButton.setEnabled(true);

        final int errorCode = error.getErrorCode();
        final String errorMessage = error.getErrorMessage();
        // Only product code 2 logs the error and shows a dialog, whose retry restarts the token
        // flow unless the code equals CODE_423; other codes show nothing.
        switch (productCode) {
            case 2:
                tracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipPaymentConfirmation", "PaymentOutcome", errorMessage, (long)amount));
                ErrorDispatcher.getInstance(getActivity())
                        .reportError(errorCode, errorMessage, new ActionItem(getString(R.string.retry),
                                view -> {
                                    if (errorCode != ErrorCode.CODE_423.code) {
                                        startPaymentFlow();
                                    }
                                }));
                break;
        }
    }

    /**
     * Shows the method and keeps it as the one Confirm pays with. Each hint is hidden
     * unless its method is selected, so switching methods hides the previous hint. Needs the view
     * to exist.
     */
    private void onPaymentMethodSelected(PaymentMethod paymentMethod) {
        GoogleAnalyticsTracker.getInstance().sendEventWithDoubleValue("Membership", "Membership",
                "SelectPaymentMethod", paymentMethod.title, amount);
        this.paymentMethodView.setPaymentOption(paymentMethod);
        getView().findViewById(R.id.cv_mtn_payment_hint).setVisibility("ID_MTN".equals(paymentMethod.id) ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.ll_payment_status_mpesa).setVisibility("ID_MPESA".equals(paymentMethod.id) ? View.VISIBLE : View.GONE);
        this.paymentMethod = paymentMethod;
    }

    /**
     * Tracks loading per tag: adding the first tag shows the spinner and removing the last one
     * hides it. Adding a tag already present or removing an absent one changes nothing, so
     * repeated calls with one tag stay balanced. Does nothing while attached is false.
     */
    public void setLoading(Object tag, boolean value) {
        if (!attached) {
            return;
        }
        if (value && loadingTags.add(tag)) {
            if (loadingTags.size() == 1) {
                if (this.toolbar != null) {
                    // Posting defers the change to the toolbar's message queue; invalidating the
                    // options menu makes it rebuild around the spinner.
                    this.toolbar.post(() -> {
                        toolbar.addView(progressBar, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.END));
                    });
                    getActivity().invalidateOptionsMenu();
                }
            }
        }

        if (!value && loadingTags.remove(tag)) {
            if (loadingTags.isEmpty()) {
                if (this.toolbar != null) {
                    this.toolbar.post(() -> {
                        toolbar.removeView(progressBar);
                    });
                    getActivity().invalidateOptionsMenu();
                }
            }
        }
    }

    /**
     * Receives methods from fetchPaymentMethod and selects each emitted one through
     * onPaymentMethodSelected.
     */
    private class PaymentMethodsCallback extends ResultConsumer<PaymentMethod> {

        @Override
        public void onNext(PaymentMethod paymentMethod) {
            onPaymentMethodSelected(paymentMethod);
        }

        @Override
        public void onError(Throwable error) {
        }
    }
}
