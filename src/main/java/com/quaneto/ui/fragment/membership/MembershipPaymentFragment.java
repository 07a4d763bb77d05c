/*
 * Takes payment for a membership plan that arrives in the fragment arguments. It shows the plan's
 * icon, title and total, then chooses a payment method: automatically when exactly one is
 * available, from the repository's result, or through a picker activity. The confirm button
 * validates the input and sends phone-based methods to a Fintier or generic checkout, and sends
 * credit cards to a token request. Results come back through the request codes in onActivityResult
 * and through the PaymentCallback methods, which build a PurchaseOrder and hand it to the
 * PaymentProvider. onViewCreated must run before any click or callback, because it sets
 * membershipPlan, totalAmount and the views those handlers read, and every Rx subscription is held
 * in disposables until onDestroy.
 */
package com.quaneto.ui.fragment.membership;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bluesnap.androidapi.models.PaymentResult;
import com.quaneto.api.common.ApiException;
import com.quaneto.i.d.payment.PaymentCharge;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.MembershipEvent;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.payment.injection.DaggerPaymentComponent;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.PlanDescriptor;
import com.quaneto.descriptor.PlanDescriptor.PlanField;
import com.quaneto.payments.PaymentMethodProvider;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.enums.FeedType;
import com.quaneto.model4.SubscriptionPlan;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.payment.ProductType;
import com.quaneto.payment.PurchaseOrder;
import com.quaneto.error.ErrorCode;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.core.error.item.ActionItem;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.presentation.app.payments.PaymentCallback;
import com.quaneto.presentation.app.payments.PaymentError;
import com.quaneto.presentation.app.payments.PaymentProvider;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.selectPayment.SelectPaymentListener;
import com.quaneto.ui.view.selectPayment.SelectPaymentView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.CollectionUtils;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

public class MembershipPaymentFragment extends BaseFragment implements View.OnClickListener,
  PaymentCallback, SelectPaymentListener {

  private SelectPaymentView selectPaymentView;
  private Button confirmButton;
  /**
   * Plan price plus surcharge and tax, both currently zero; analytics events cast it to long, so
   * 49.99 is logged as 49.
   */
  private double totalAmount;
  private SubscriptionPlan membershipPlan;
  /**
   * Null until a method is chosen; onClick refuses to continue while it is null, and submitPayment
   * dereferences it.
   */
  private PaymentMethod selectedPaymentMethod;
  /**
   * Built only in onSuccess for result codes 0, 3 and 4; the request-code-1 branch of
   * onActivityResult writes shopper names into it, so it must already exist by then.
   */
  private PurchaseOrder paymentRequest;
  private ProgressBar progressBar;
  private Set<Object> pendingItems = new HashSet<>();

  @Inject PaymentRepository paymentService;
  @Inject CleverTapEventLogger analyticsTracker;
  @Inject PaymentProvider paymentPresenter;

  /**
   * Holds the method lookup, token request and checkout subscriptions so onDestroy can cancel them
   * all together.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void onSelectPayment() {
    // The choice comes back in onActivityResult under request code 4185.
    Intent paymentMethodIntent = IntentFactory.selectPaymentMethodIntent(getActivity());
    startActivityForResult(paymentMethodIntent, 4185);
  }

  @Override
  public ScreenType getScreenType() {
    return ScreenType.MEMBERSHIP_PAYMENT;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Each branch checks its own request code and requires RESULT_OK, so cancelled results fall
    // through without any effect; the extras are cast without null checks.
    if (Activity.RESULT_OK ==  resultCode && requestCode == 4185) {
      final PaymentMethod paymentMethod = (PaymentMethod) data.getSerializableExtra("com.sarcs.members.EXTRA_PAYMENT_METHOD");
      selectedPaymentMethod  = paymentMethod;
      selectPaymentMethod(paymentMethod);
    }

    // 3172 is used by both wallet-details launches (the request-code-1 branch and the generic
    // checkout success), and only a successful return moves on to the confirmation screen with the
    // same arguments.
    if (requestCode == 3172 && Activity.RESULT_OK ==  resultCode) {
      openScreenSimple(ScreenType.MEMBERSHIP_CONFIRMATION, getArguments());
    }

    // Adds the shopper's first and last name from the BlueSnap result to the order built earlier
    // in onSuccess, then opens wallet details under 3172.
    if (Activity.RESULT_OK ==  resultCode && 1 == requestCode) {
      Bundle bundle = data.getExtras();
      PaymentResult bsnapPaymentResult = (PaymentResult) bundle.get("com.bluesnap.intent.BSNAP_PAYMENT_RESULT");

      paymentRequest.firstName = bsnapPaymentResult.getShopperFirstName();
      paymentRequest.lastName = bsnapPaymentResult.getShopperLastName();

      Intent intent = IntentFactory.walletItemDetailsIntent(getActivity(), paymentRequest);
      startActivityForResult(intent, 3172);
    }

    // Fintier returns only a charge id, so this reuses onSuccess with an empty token and result
    // code 4, which rebuilds the order and starts the provider payment.
    if (Activity.RESULT_OK ==  resultCode && 4263 == requestCode) {
      PaymentCharge paymentCharge = (PaymentCharge) data.getSerializableExtra("com.sarcs.members.EXTRA_PAYMENT_FROM_FINTIER");
      onSuccess("", paymentCharge.getChargeId(), 4);
    }

    // The country picked in the activity started by onRegionSelected updates the phone prefix in
    // the payment view.
    if (Activity.RESULT_OK ==  resultCode && 8827 == requestCode) {
      final CountryCodeItem countryCode = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
      selectPaymentView.setPhoneData(countryCode);
    }
  }

  @Override
  public boolean onBackPressed() {
    // Uses the hosting activity's intent extras, not this fragment's arguments, to reopen the
    // form; returning true consumes the back press.
    Bundle bundle = getActivity().getIntent().getExtras();

    openScreenSimple(ScreenType.MEMBERSHIP_FORM, bundle);

    return true;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_confirm_payment) {
      if (selectedPaymentMethod == null) {
        ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.payment_method_not_selected);
        return;
      }

      // The phone is checked only for methods the payment view marks as needing one; card methods
      // skip the check.
      if (selectPaymentView.requiresPhone(selectedPaymentMethod.id)) {
        if (!selectPaymentView.isPhoneValid()) {
          ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.please_enter_a_valid_phone_number);
          return;
        }
      }

      analyticsTracker.logGoogleAnalyticsEvent(new MembershipEvent("Membership", "ProceedToPay", selectedPaymentMethod.title, (long)totalAmount));
      
      submitPayment();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection happens in onCreate, so paymentService and analyticsTracker are set before
    // onViewCreated uses them.
    DaggerPaymentComponent.builder()
      .setAppComponent(getComponent())
      .build()
      .inject((MembershipPaymentFragment) this);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_membership_payment, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposing cancels any checkout still in flight, so none of its callbacks run after the
    // fragment is gone.
    disposables.dispose();
  }

  @Override
  public void onStart() {
    super.onStart();
    GoogleAnalyticsTracker.getInstance().sendScreenView("MembershipPayment");
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    presenter.styleChildren((ViewGroup) v);
    getActivity().setTitle(R.string.payment);
    initProgressBar();

    selectPaymentView = (SelectPaymentView) v.findViewById(R.id.selectPaymentContainer);

    final UserProfile profile = UserProfileCache.getInstance(getActivity()).getUserProfile();
    selectPaymentView.bind(this, profile);

    confirmButton = (Button) v.findViewById(R.id.btn_confirm_payment);
    confirmButton.setOnClickListener(this);

    Bundle args = getArguments();
    // Assumes the arguments hold a SubscriptionPlan under this key; every later step reads
    // membershipPlan without a null check.
    membershipPlan = (SubscriptionPlan) args.getSerializable("com.sarcs.members.EXTRA_MEMBERSHIP_PLAN");

    ImageView ivImage = (ImageView) v.findViewById(R.id.iv_payment_image);
    ivImage.setImageResource(membershipPlan.getIconResId());

    TextView tvTitle = (TextView) v.findViewById(R.id.tv_payment_title);
    tvTitle.setText(membershipPlan.getTitle());

    // Both rates are 0.0, so the int casts yield 0 and the total equals the price: price 25.5
    // gives surcharge 0, tax 0 and total 25.5. With a non-zero rate the cast would drop fractions,
    // so 25.5 × 0.1 = 2.55 would become 2.
    int surchargeValue = (int) (membershipPlan.getPrice() * 0.0F);
    int taxValue = (int) (membershipPlan.getPrice() * 0.0F);
    double totalPrice = membershipPlan.getPrice() + surchargeValue + taxValue;
    totalAmount = totalPrice;

    TextView tvTotal = (TextView) v.findViewById(R.id.tv_payment_total);
    tvTotal.setText(getString(R.string.money_value, totalPrice));

    // when only one payment method is available, select it right away
    List<PaymentMethod> paymentMethods = PaymentMethod
      .getAvailableMethods(getActivity(), new PaymentMethodProvider());

    // sizeOrZero counts a null list as 0, so a null list selects nothing here.
    if(CollectionUtils.sizeOrZero(paymentMethods) == 1){
      final PaymentMethod defaultPaymentMethod = paymentMethods.get(0);

      selectPaymentMethod(defaultPaymentMethod);
    }

    // The spinner stays on until PaymentMethodObserver receives onNext or onError.
    setLoading(true);

    // The repository is given the available methods, and its result is selected through the
    // observer, replacing any method auto-selected above.
    disposables.add(paymentService.fetchPaymentMethod(paymentMethods)
      .subscribe(new PaymentMethodObserver()));
  }

  public void initProgressBar() {
    progressBar = new ProgressBar(getActivity());
    int tintColor = ThemeAttrUtils
      .getThemeColorList(getActivity(), R.attr.textColorPrimaryInverse)
      .getDefaultColor();
    // The drawable is copied from its constant state so that the colour filter tints only this bar
    // and leaves the shared drawable state alone.
    Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable().getConstantState().newDrawable();
    indeterminateDrawable.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
    progressBar.setIndeterminateDrawable(indeterminateDrawable);

    pendingItems.clear();
  }

  @Override
  public void onRegionSelected(CountryCodeItem currentCountryCode) {
    // The result is handled in onActivityResult under request code 8827.
    startActivityForResult(PickCountryCodeActivity.createIntent(getActivity(), currentCountryCode),
      8827);
  }

  @Override
  public void onSuccess(String token, String trxID, int resultCode) {
    // Called by the payment provider and by the Fintier branch of onActivityResult; loading is
    // cleared and the button re-enabled for every result code, but only 0, 3 and 4 go on.
    setLoading(false);
    confirmButton.setEnabled(true);

    if (resultCode == 0 || resultCode == 3 || resultCode == 4) {

      // A new order is created on every call and replaces the field, so a later request-code-1
      // result writes into the most recent order.
      paymentRequest = new PurchaseOrder(totalAmount);
      paymentRequest.paymentMethod = selectedPaymentMethod;
      paymentRequest.paymentType = ProductType.MEMBERSHIP;
      paymentRequest.token = token;
      paymentRequest.transactionId = trxID;
      paymentRequest.itemId = membershipPlan.id;
      paymentRequest.itemImageResId = membershipPlan.getIconResId();
      paymentRequest.itemTitle = membershipPlan.getTitle();

      // The order is built before this check, so paymentRequest is set even when PayPal is refused
      // and nothing is charged.
      if ("ID_PAYPAL".equals(selectedPaymentMethod.id)) {
        ErrorDispatcher.getInstance(getActivity())
          .showMessage(R.string.this_payment_method_is_currently_unavailable);
        return;
      }

      // This fragment is passed as the callback, so the provider reports back through onSuccess
      // and onError.
      paymentPresenter.startPayment(this, totalAmount, token, paymentRequest);
    }
  }

  @Override
  public void onError(PaymentError paymentError, int resultCode) {
    setLoading(false);
    confirmButton.setEnabled(true);

    final int errorCode = paymentError.getErrorCode();
    final String errorMessage = paymentError.getErrorMessage();

    // Other result codes only reset the loading state and button, without logging or showing an
    // error.
    if (resultCode == 0 || resultCode == 3 || resultCode == 4) {
      analyticsTracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipPaymentConfirmation", "PaymentOutcome", errorMessage, (long)totalAmount));

      ErrorDispatcher.getInstance(getActivity())
        .reportError(errorCode, errorMessage, new ActionItem(getString(R.string.retry), view -> {
          // The retry action resubmits for every error code except CODE_423, where it does
          // nothing.
          if (errorCode != ErrorCode.CODE_423.code) {
            submitPayment();
          }
        }));
    }
  }


  private void selectPaymentMethod(PaymentMethod method) {
    // The amount is cast to long here as well, so decimals are dropped in the event value.
    analyticsTracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipPayment", "SelectPaymentMethod", method.title, (long)totalAmount));
    confirmButton.setBackgroundResource(R.drawable.bg_button);
    // The button is restyled in the theme's primary colour to show that a method is now selected.
    confirmButton.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(), R.attr.colorPrimary), PorterDuff.Mode.SRC);
    selectPaymentView.setPaymentOption(method);
    // getView() must be non-null, which holds because every caller runs after onViewCreated; the
    // MTN hint and the M-Pesa status are shown only for their own method ids.
    getView().findViewById(R.id.cv_mtn_payment_hint).setVisibility("ID_MTN".equals(method.id) ? View.VISIBLE : View.GONE);
    getView().findViewById(R.id.ll_payment_status_mpesa).setVisibility("ID_MPESA".equals(method.id) ? View.VISIBLE : View.GONE);
    selectedPaymentMethod = method;
  }


  /**
   * Starts the payment flow that fits the selected payment method.
   */
  private void submitPayment() {
    // Phone-based methods are checked first; otherwise only ID_CREDIT_CARD starts a flow, and any
    // other id does nothing.
    if (selectPaymentView.requiresPhone(selectedPaymentMethod.id)) {
      startPayment();

      return;
    }

    if ("ID_CREDIT_CARD".equals(selectedPaymentMethod.id)) {
      startCardPayment();
    }
  }

  /**
   * Starts a credit card payment by requesting a token from the payment provider.
   */
  private void startCardPayment() {
    // The spinner and the disabled button stay until onSuccess or onError resets them.
    setLoading(true);
    confirmButton.setEnabled(false);

    // The token request goes into disposables, so onDestroy cancels it.
    disposables.add(paymentPresenter.requestToken(this));
  }

  /**
   * Starts a phone based payment, which comprises:
   *
   * - preparing payment request
   * - creating a checkout for the selected payment method
   * - opening the next payment step with the checkout result
   */
  private void startPayment() {

    // A local order is used here, so the paymentRequest field that onSuccess builds is left
    // untouched.
    final PurchaseOrder paymentRequestPersonal =  new PurchaseOrder(totalAmount);

    paymentRequestPersonal.paymentMethod = selectedPaymentMethod;
    paymentRequestPersonal.paymentType = ProductType.MEMBERSHIP;
    paymentRequestPersonal.itemId = membershipPlan.id;
    paymentRequestPersonal.itemImageResId = membershipPlan.getIconResId();
    paymentRequestPersonal.itemTitle = membershipPlan.getTitle();
    paymentRequestPersonal.setPhoneFormatted(selectPaymentView.getPhoneFormatted());

    confirmButton.setEnabled(false);
    // The endpoint suffix is read from the descriptor for the MEMBERSHIP product type and sent to
    // both checkout calls.
    FieldBinder mapping = new PlanDescriptor(paymentRequestPersonal.paymentType);
    final String endpointPlan = (String) mapping.readField(PlanField.ENDPOINT_SUFFIX);
    // An empty name means "not Fintier" and selects the generic checkout below. For example,
    // ID_ORANGE maps to "mobileOrangeCI", while ID_MPESA keeps the empty string.
    String fintierPaymentMethod = "";
    if (selectedPaymentMethod.getId().equals("ID_FINTIER_MTN")) {
      fintierPaymentMethod = "mobileHavanaoMtn";
    } else if (selectedPaymentMethod.getId().equals("ID_FINTIER_AIRTEL")) {
      fintierPaymentMethod = "mobileHavanaoAirtel";
    } else if (selectedPaymentMethod.getId().equals("ID_ORANGE")) {
      fintierPaymentMethod = "mobileOrangeCI";
    } else if (selectedPaymentMethod.getId().equals("ID_FINTIER_CARD")) {
      fintierPaymentMethod = "card";
    } else if (selectedPaymentMethod.getId().equals("ID_FINTIER_VODOCOM")) {
      fintierPaymentMethod = "mobileVodacomDRC";
    }

    if (!TextUtils.isEmpty(fintierPaymentMethod)) {

      // The Fintier path only disables and re-enables the button and never shows the loading
      // indicator; on success it adds the amount and title to the checkout details before opening
      // the Fintier screen under 4263.
      disposables.add(
              paymentService.createFintierCheckout(
                endpointPlan,
                fintierPaymentMethod ,
                paymentRequestPersonal.toRequest(null)
              )
              .doFinally(() -> {
                confirmButton.setEnabled(true);
              })
              .subscribe((paymentDetails) -> {
                paymentDetails.setAmount(totalAmount);
                paymentDetails.setTitle(membershipPlan.getTitle());
                Intent intent = IntentFactory.fintierIntent(getActivity(), paymentDetails);
                startActivityForResult(intent, 4263);
              },
                      (paymentError) -> {
                        String errorMessage;
                        int errorCode;

                        // Anything that is not an ApiException is reported as code 418 with the
                        // no-connection message.
                        if (paymentError instanceof ApiException) {
                          errorCode = ((ApiException) paymentError).getCode();
                          errorMessage = ((ApiException) paymentError).getMessage();


                        } else {
                          errorCode = 418;
                          errorMessage = getString(R.string.no_connection);
                        }

                        PurchaseOrder paymentRequest = paymentRequestPersonal;

                        // The analytics category follows the order's item type. A null type is
                        // logged as a membership event, and types other than emergency and project log
                        // nothing.
                        FeedType type = paymentRequest.itemType;
                        if (type == null) {
                          analyticsTracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipPaymentConfirmation", "PaymentOutcome", errorMessage, (long) paymentRequest.getAmount()));
                        } else if (type == FeedType.TYPE_EMERGENCY) {
                          GoogleAnalyticsTracker.getInstance().sendEventWithDoubleValue("EmergencyAlertDonate", "EmergencyAlert", "PaymentOutcome", errorMessage, paymentRequest.getAmount());
                        } else if (type == FeedType.TYPE_PROJECT) {
                          GoogleAnalyticsTracker.getInstance().sendEventWithDoubleValue("Projects", "Projects", "PaymentOutcome", errorMessage, paymentRequest.getAmount());
                        }

                        // errorCode is assigned in two branches, so it is not effectively final;
                        // the lambda needs this final copy.
                        final int fErrorCode = errorCode;

                        ErrorDispatcher.getInstance(getActivity()).reportError(errorCode, errorMessage, new ActionItem(getString(R.string.retry), view -> {
                          if(fErrorCode  != ErrorCode.CODE_423.code) {
                            submitPayment();
                          }
                        }));
                      })
      );
    } else {


      // The generic checkout shows loading on subscribe, and doFinally clears it and re-enables
      // the button after either success or error.
      disposables.add(
        paymentService.createCheckout(
          selectedPaymentMethod.endpointSuffix,
          endpointPlan,
          paymentRequestPersonal.toRequest(null)
        )
          .doOnSubscribe(disposable -> setLoading(true))
          .doFinally(() -> {
            setLoading(false);
            confirmButton.setEnabled(true);
          })
          .subscribe(
            (paymentAccount) -> {
              // The checkout account supplies the token and the account and business numbers that
              // the wallet-details screen shows; a RESULT_OK return under 3172 then opens the
              // confirmation.
              paymentRequestPersonal.token = paymentAccount.getId();
              paymentRequestPersonal.accountNumber = paymentAccount.getAccountNumber();
              paymentRequestPersonal.businessNumber = paymentAccount.getBusinessNumber();

              final Intent intent = IntentFactory.walletItemDetailsIntent(getActivity(), paymentRequestPersonal);
              startActivityForResult(intent, 3172);
            },
            (paymentError) -> {
              String errorMessage;
              int errorCode;

              if (paymentError instanceof ApiException) {
                errorCode = ((ApiException) paymentError).getCode();
                errorMessage = ((ApiException) paymentError).getMessage();

              } else {
                errorCode = 418;
                errorMessage = getString(R.string.no_connection);
              }

              PurchaseOrder paymentRequest = paymentRequestPersonal;
              // Unlike the Fintier path, this error is always logged as a membership event,
              // whatever the order's item type.
              analyticsTracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipPaymentConfirmation", "PaymentOutcome", errorMessage, (long) paymentRequest.getAmount()));
              final int fErrorCode = errorCode;

              ErrorDispatcher.getInstance(getActivity()).reportError(errorCode, errorMessage, new ActionItem(getString(R.string.retry), view -> {
                if(fErrorCode  != ErrorCode.CODE_423.code) {
                  submitPayment();
                }
              }));
            }
          ));
    }
  }

  /**
   * Selects the payment method delivered by the repository.
   */
  private class PaymentMethodObserver extends ResultConsumer<PaymentMethod> {

    /**
     * A failed lookup only clears loading and keeps any method auto-selected earlier.
     */
    @Override
    public void onError(Throwable throwable) {
      setLoading(false);
    }

    /**
     * Each emitted method replaces the current selection, so if several arrive, the last one wins.
     */
    @Override
    public void onNext(PaymentMethod method) {
      setLoading(false);
      selectPaymentMethod(method);
    }
  }
}
