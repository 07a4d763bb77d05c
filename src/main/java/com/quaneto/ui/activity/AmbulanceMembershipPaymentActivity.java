/*
 * Runs the payment step of buying an ambulance membership. It reads the chosen plan and form from
 * the intent, shows the plan image, title and total, and lets the user pick a payment method.
 * Confirming takes one of two paths: phone-based methods create a server checkout
 * (submitPaymentRequest, then onCheckoutCreated or onCheckoutFailed), and other methods ask the
 * injected PaymentProvider for a token (startPresenterPayment, then onSuccess or onError). Wallet
 * details is opened with request code 3172 from onCheckoutCreated and from the request-code-1
 * result, and its OK result picks the next screen by plan type. All Rx subscriptions share one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluesnap.androidapi.models.PaymentResult;
import com.quaneto.api.common.ApiException;
import com.quaneto.i.d.payment.PaymentAccount;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.MembershipPlanResources;
import com.quaneto.descriptor.PlanDescriptor;
import com.quaneto.payments.PaymentMethodProvider;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.usecase.model.membership.ProfileDetails;
import com.quaneto.model2.Organization;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.payment.ProductType;
import com.quaneto.payment.PurchaseOrder;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.error.ErrorCode;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.core.error.item.ActionItem;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.payment.injection.DaggerPaymentComponent;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.presentation.app.payments.PaymentCallback;
import com.quaneto.presentation.app.payments.PaymentError;
import com.quaneto.presentation.app.payments.PaymentProvider;
import com.quaneto.ui.view.selectPayment.SelectPaymentListener;
import com.quaneto.ui.view.selectPayment.SelectPaymentView;
import com.quaneto.utils.CollectionUtils;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class AmbulanceMembershipPaymentActivity extends BaseActivity implements View.OnClickListener, PaymentCallback, SelectPaymentListener {

    /**
     * Cached profile, read once in onCreate and handed to the selection view's bind call.
     */
    private UserProfile userSession;
    /**
     * Plan from the intent extra. Its type selects the image and item id through
     * MembershipPlanResources and also picks the screen after payment; getFoundedYear supplies the
     * base price.
     */
    private Organization ambulancePlan;
    /**
     * Form from the intent, forwarded to the membership card screen after a successful payment for
     * individual and family plans.
     */
    private ProfileDetails ambulanceForm;
    /**
     * Current selection, null until a method is applied; onClick refuses to continue while it is
     * null.
     */
    private PaymentMethod paymentMethod;

    /**
     * Amount shown, tracked and charged. It is set once in onCreate as the base price plus both
     * surcharges.
     */
    private double totalPrice;
    private Button confirmButton;
    private SelectPaymentView paymentSelectionView;

    /**
     * Order built in onSuccess for the token path; the request-code-1 branch later writes shopper
     * names onto this same object. submitPaymentRequest builds its own local order under the same
     * name and does not touch this field.
     */
    private PurchaseOrder paymentRequest;
    /**
     * Holds every Rx subscription made here so onDestroy can cancel them together, which stops
     * their callbacks from running after the activity is gone.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Both injected fields stay null until the Dagger injection further down in onCreate, so
     * nothing before that point may use them.
     */
    @Inject PaymentProvider paymentPresenter;
    @Inject PaymentRepository paymentService;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.payment);

        showHomeButton();

        // Read before binding the selection view, because bind receives it.
        userSession = UserProfileCache.getInstance(this).getUserProfile();

        paymentSelectionView = (SelectPaymentView) findViewById(R.id.selectPaymentContainer);
        paymentSelectionView.bind(this, userSession);

        confirmButton = (Button) findViewById(R.id.btn_confirm_payment);
        confirmButton.setOnClickListener(this);

        // Plan and form are expected as Serializable extras under these keys from whoever starts
        // this screen.
        ambulancePlan = (Organization) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_AMBULANCE_PLAN");
        ambulanceForm = (ProfileDetails) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_AMBULANCE_FORM");

        // The plan type selects which drawable is shown next to the plan name.
        FieldBinder ambulanceResources = new MembershipPlanResources(ambulancePlan.getType());
        ((ImageView) findViewById(R.id.iv_payment_image)).setImageResource((Integer) ambulanceResources.readField(MembershipPlanResources.MembershipPlanField.DRAWABLE_RES_ID));
        ((TextView) findViewById(R.id.tv_payment_title))
                .setText(ambulancePlan.getName());

        // Surcharges are computed at a zero rate
        int tts = (int) (ambulancePlan.getFoundedYear().longValue() * 0.0F);
        // Both surcharges come out as zero whatever the base price is.
        int insurance = (int) (ambulancePlan.getFoundedYear().longValue() * 0.0F);

        // Example: a getFoundedYear of 1200 gives tts 0 and insurance 0, so totalPrice is 1200.0,
        // and the total label formats that through money_value.
        totalPrice = (ambulancePlan.getFoundedYear() + tts + insurance);
        ((TextView) findViewById(R.id.tv_payment_total)).setText(getString(R.string.money_value, totalPrice));

        // Methods offered on this device; the count decides whether one is preselected.
        List<PaymentMethod> paymentMethods = PaymentMethod.getAvailableMethods(this, new PaymentMethodProvider());

        // With exactly one method it is applied at once, so the user can confirm without opening
        // the picker. Zero or several methods leave paymentMethod null until the user picks one.
        if (CollectionUtils.sizeOrZero(paymentMethods) == 1) {
            applyPaymentMethod(paymentMethods.get(0));
        }

        // Injection runs here, before the fetch below that needs paymentService.
        DaggerPaymentComponent.Builder builder = DaggerPaymentComponent.builder();
        builder.setAppComponent(getAppComponent());
        builder.build().inject(this);

        // The fetched method becomes the selection. Errors are ignored.
        disposables.add(paymentService.fetchPaymentMethod(paymentMethods)
                .subscribe(new PaymentMethodSubscriber()));
    }

    /**
     * Disposing cancels any checkout, token request or method fetch still pending when the screen
     * is destroyed.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override public void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("AmbulancePayment");
    }

    /**
     * Opens the method picker; its result comes back to onActivityResult under request code 4185.
     */
    @Override public void onSelectPayment() {
        startActivityForResult(IntentFactory.selectPaymentMethodIntent(this), 4185);
    }

    /**
     * Dispatches on request code: 4185 is the picker result, 3172 means wallet details has
     * finished, 1 carries shopper names from a checkout result, and 8827 is a country code pick.
     * Each of the four branches runs only for RESULT_OK.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 4185) {
                // The picker result sets the paymentMethod field, which onClick requires.
                // The analytics call below reads its title.
                paymentMethod = (PaymentMethod) data.getSerializableExtra("com.sarcs.members.EXTRA_PAYMENT_METHOD");
                applyPaymentMethod(paymentMethod);

                GoogleAnalyticsTracker.getInstance().sendEventWithDoubleValue("Ambulance",
                        "Ambulance",
                        "SelectPaymentMethod",
                        paymentMethod.title,
                        totalPrice);
            }
        }

        // Payment finished. Individual and family plans go to the membership card with the form
        // and this screen finishes; any other plan type opens the main screen and leaves this
        // activity in the back stack.
        if (requestCode == 3172 && resultCode == RESULT_OK) {
            switch (ambulancePlan.getType()) {
                case INDIVIDUAL:
                case FAMILY: {
                    startActivity(IntentFactory.ambulanceMembershipCardWithFormIntent(AmbulanceMembershipPaymentActivity.this, ambulanceForm));
                    finish();
                    break;
                }
                default: {
                    startActivity(IntentFactory.mainScreenIntent(AmbulanceMembershipPaymentActivity.this));
                    break;
                }
            }
        }

        // BlueSnap checkout result
        if (resultCode == RESULT_OK && 1 == requestCode) {
            // Shopper names from the checkout result are copied onto the order built in onSuccess,
            // then wallet details opens with the same 3172 code as the server checkout path.
            final Bundle b = data.getExtras();
            PaymentResult payResult = (PaymentResult) b.get("com.bluesnap.intent.BSNAP_PAYMENT_RESULT");
            paymentRequest.firstName = payResult.getShopperFirstName();
            paymentRequest.lastName = payResult.getShopperLastName();
            startActivityForResult(IntentFactory.walletItemDetailsIntent(this, paymentRequest), 3172);
        }

        // The country chosen in the picker started by onRegionSelected updates the phone prefix in
        // the selection view.
        if (resultCode == RESULT_OK && requestCode == 8827) {
            CountryCodeItem countryData = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
            paymentSelectionView.setPhoneData(countryData);
        }
    }

    /**
     * Builds a fresh order from the current state and asks the server to create a checkout for it.
     * The endpoint combines the method's endpointSuffix with the product type's suffix from
     * PlanDescriptor. The picker is disabled while the request runs and is re-enabled after it
     * succeeds or fails, so the method cannot change mid-request. Progress is keyed by the
     * REQUEST_CHECKOUT tag, so showing and hiding it stay paired.
     */
    private void submitPaymentRequest() {
        PurchaseOrder paymentRequest = new PurchaseOrder(totalPrice);
        paymentRequest.paymentMethod = paymentMethod;
        paymentRequest.paymentType = ProductType.AMBULANCE_MEMBERSHIP;
        MembershipPlanResources planResources = new MembershipPlanResources(ambulancePlan.getType());
        paymentRequest.itemId = (String) planResources.readField(MembershipPlanResources.MembershipPlanField.ID);
        paymentRequest.itemImageResId = (Integer) planResources.readField(MembershipPlanResources.MembershipPlanField.DRAWABLE_RES_ID);
        paymentRequest.itemTitle = ambulancePlan.getName();

        // The formatted phone from the selection view goes into the order; onClick calls this
        // method only for methods that require a phone.
        paymentRequest.setPhoneFormatted(paymentSelectionView.getPhoneFormatted());

        paymentSelectionView.setEnabledSelectPayment(false);

        String requestTag = "REQUEST_CHECKOUT";

        PlanDescriptor planDescriptor = new PlanDescriptor(paymentRequest.paymentType);
        disposables.add(paymentService.createCheckout(paymentRequest.paymentMethod.endpointSuffix,
                (String) planDescriptor.readField(PlanDescriptor.PlanField.ENDPOINT_SUFFIX),
                paymentRequest.toRequest(null))
                .doOnSubscribe((Consumer<io.reactivex.disposables.Disposable>) disposable -> {
                    setProgressShown(requestTag, true);
                })
                .doAfterTerminate(() -> {
                    setProgressShown(requestTag, false);
                    paymentSelectionView.setEnabledSelectPayment(true);
                })
                .subscribe((Consumer<PaymentAccount>) account -> {
                    onCheckoutCreated(paymentRequest, account);
                }, (Consumer<Throwable>) error -> {
                    onCheckoutFailed(paymentRequest, error);
                }));
    }

    /**
     * Checks run in order: a method must be chosen, and if that method needs a phone, the phone
     * must be valid. Phone methods then go through the server checkout and all others through the
     * provider token flow. The analytics event is sent once either path has started, not when the
     * payment succeeds.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_payment: {
                if (paymentMethod == null) {
                    ErrorDispatcher.getInstance(this)
                            .showMessage(R.string.payment_method_not_selected);
                    return;
                }

                if (paymentSelectionView.requiresPhone(paymentMethod.id) && !paymentSelectionView.isPhoneValid()) {
                    ErrorDispatcher.getInstance(this)
                            .showMessage(R.string.please_enter_a_valid_phone_number);
                    return;
                }

                if (paymentSelectionView.requiresPhone(paymentMethod.id)) {
                    submitPaymentRequest();
                } else {
                    startPresenterPayment();
                }

                GoogleAnalyticsTracker.getInstance()
                        .sendEventWithDoubleValue("Ambulance",
                                "Ambulance",
                                "ProceedToPayEPlus",
                                paymentMethod.title,
                                totalPrice);
                break;
            }
        }
    }

    /**
     * Confirm stays disabled until onSuccess or onError turns it back on, so repeated taps cannot
     * start several token requests.
     */
    private void startPresenterPayment() {
        confirmButton.setEnabled(false);

        disposables.add(paymentPresenter.requestToken(this));
    }

    /**
     * Logs the failure with the order amount, then shows the error with a retry action. An error
     * that is not an ApiException is treated as a lost connection, with code 418 and the
     * no_connection message. Retry submits a new checkout unless the code equals CODE_423, in
     * which case the retry button does nothing.
     */
    private void onCheckoutFailed(PurchaseOrder request, Throwable error) {
        GoogleAnalyticsTracker.getInstance().sendEventWithDoubleValue("Ambulance",
                "Ambulance",
                "PaymentOutcome",
                error.getMessage(),
                request.getAmount());

        int errorCode;
        String msg;
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            errorCode = apiException.getCode();
            msg = apiException.getMessage();
        } else {
            errorCode = 418;
            msg = getString(R.string.no_connection);
        }
        final int code = errorCode;
        ErrorDispatcher.getInstance(AmbulanceMembershipPaymentActivity.this)
                .reportError(errorCode, msg, new ActionItem(getString(R.string.retry), new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (code == ErrorCode.CODE_423.code) {
                            return;
                        }
                        submitPaymentRequest();
                    }
                }));
    }

    /**
     * Copies the server account's id as the token, plus its account and business numbers, onto the
     * order. It then opens wallet details with 3172, so an OK result reaches the routing in
     * onActivityResult.
     */
    private void onCheckoutCreated(PurchaseOrder paymentRequest, PaymentAccount paymentAccount) {
        paymentRequest.token = paymentAccount.getId();
        paymentRequest.accountNumber = paymentAccount.getAccountNumber();
        paymentRequest.businessNumber = paymentAccount.getBusinessNumber();
        startActivityForResult(IntentFactory.walletItemDetailsIntent(this, paymentRequest), 3172);
    }

    /**
     * Only method ids 0 and 3 are handled; any other id just re-enables the button. The order is
     * built with the nonce as its token and kept in the field, which the request-code-1 branch
     * later reads.
     */
    @Override public void onSuccess(String nonce, String amount, int paymentMethodId) {
        confirmButton.setEnabled(true);
        if (paymentMethodId == 0 || paymentMethodId == 3) {
            paymentRequest = new PurchaseOrder(totalPrice);
            paymentRequest.paymentMethod = paymentMethod;
            paymentRequest.paymentType = ProductType.AMBULANCE_MEMBERSHIP;
            paymentRequest.token = nonce;
            MembershipPlanResources planResources = new MembershipPlanResources(ambulancePlan.getType());
            paymentRequest.itemId = (String) planResources.readField(MembershipPlanResources.MembershipPlanField.ID);
            paymentRequest.itemImageResId = (Integer) planResources.readField(MembershipPlanResources.MembershipPlanField.DRAWABLE_RES_ID);
            paymentRequest.itemTitle = ambulancePlan.getName();

            // An ID_PAYPAL selection stops here with an unavailable message after the order has
            // been built. Every other method starts payment with the total, the nonce and the
            // order.
            if ("ID_PAYPAL".equals(paymentMethod.id)) {
                ErrorDispatcher.getInstance(this)
                        .showMessage(R.string.this_payment_method_is_currently_unavailable);
            } else {
                paymentPresenter.startPayment(this, totalPrice, nonce, paymentRequest);
            }
        }
    }

    /**
     * Re-enables confirm first. For method ids 0 and 3 it then logs the failure with the total and
     * offers a retry that restarts the token flow, unless the code is CODE_423. Errors for any
     * other id do nothing beyond re-enabling the button.
     */
    @Override public void onError(PaymentError error, int paymentMethodId) {
        confirmButton.setEnabled(true);
        final int code = error.getErrorCode();
        String errorMessage = error.getErrorMessage();

        if (paymentMethodId == 0 || paymentMethodId == 3) {
            GoogleAnalyticsTracker.getInstance().sendEventWithDoubleValue("Ambulance",
                    "Ambulance",
                    "PaymentOutcome",
                    errorMessage,
                    totalPrice);

            ErrorDispatcher.getInstance(AmbulanceMembershipPaymentActivity.this)
                    .reportError(code, errorMessage, new ActionItem(getString(R.string.retry), new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            if (code == ErrorCode.CODE_423.code) {
                                return;
                            }
                            startPresenterPayment();
                        }
                    }));
        }
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_ambulance_membership_payment;
    }

    @Override protected int getMenuResId() {
        return 0;
    }

    /**
     * Changes the button styling, the selection view and the hint panels, and assigns the
     * paymentMethod field.
     */
    private void applyPaymentMethod(PaymentMethod paymentMethod) {
        confirmButton.setBackgroundResource(R.drawable.bg_button);
        confirmButton.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(this, R.attr.colorPrimary), PorterDuff.Mode.SRC);
        paymentSelectionView.setPaymentOption(paymentMethod);

        // At most one hint panel is visible: the hint for ID_MTN or the status panel for ID_MPESA.
        // Any other id hides both.
        findViewById(R.id.cv_mtn_payment_hint).setVisibility("ID_MTN".equals(paymentMethod.id) ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_payment_status_mpesa).setVisibility("ID_MPESA".equals(paymentMethod.id) ? View.VISIBLE : View.GONE);
        // Assigned after the views show the method; the parameter shadows the field, which is why
        // this is used.
        this.paymentMethod = paymentMethod;
    }

    /**
     * Opens the country code picker; its result arrives in onActivityResult under 8827.
     */
    @Override public void onRegionSelected(CountryCodeItem item) {
        startActivityForResult(PickCountryCodeActivity.createIntent(this, item), 8827);
    }

    /**
     * Applies whatever method the repository fetch emits, which can replace a method preselected
     * earlier in onCreate.
     */
    private class PaymentMethodSubscriber extends ResultConsumer<PaymentMethod> {

        @Override public void onNext(PaymentMethod paymentMethod) {
            applyPaymentMethod(paymentMethod);
        }

        @Override public void onError(Throwable error) {
        }
    }
}
