/*
 * Collects a donation amount and a payment method for an optional feed item, then drives the
 * payment through to a confirmation screen. A tap on the donate button leads to
 * checkConnectionAndPay, which checks connectivity once. proceedToPay then validates the input,
 * and startPayment sends phone-based methods to a checkout call in submitPaymentRequest and card
 * payments to a token request answered through onSuccess or onError. Child screens report back
 * through onActivityResult, keyed by the request codes below. The steps share the selected
 * paymentMethod, the amount field and the header item built from the feed item, and the Rx
 * subscriptions they create all go into one CompositeDisposable.
 */
package com.quaneto.ui.fragment.donation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluesnap.androidapi.models.PaymentResult;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.api.common.ApiException;
import com.quaneto.i.d.payment.PaymentDetails;
import com.quaneto.i.d.payment.PaymentAccount;
import com.quaneto.i.d.payment.PaymentCharge;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.analytics.event2.DonationEvent;
import com.quaneto.enums.FeedType;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.payment.ProductType;
import com.quaneto.payment.PurchaseOrder;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.error.ErrorCode;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.core.error.item.ActionItem;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.PlanDescriptor;
import com.quaneto.payments.PaymentMethodProvider;
import com.quaneto.payments.WalletItemDisplay;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.Payment;
import com.quaneto.presentation.app.payments.PaymentCallback;
import com.quaneto.presentation.app.payments.PaymentError;
import com.quaneto.presentation.app.payments.PaymentProvider;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.header.item.AppLogoHeaderItem;
import com.quaneto.ui.fragment.header.item.DonationHeaderItem;
import com.quaneto.ui.fragment.header.item.HeaderItem;
import com.quaneto.ui.fragment.header.item.UserHeaderItem;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.ui.view.selectPayment.SelectPaymentListener;
import com.quaneto.ui.view.selectPayment.SelectPaymentView;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.CollectionUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.quaneto.utils.TimeUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * A fragment requesting users for amount to donate.
 */
public class DonateFragment extends BaseFragment
        implements View.OnClickListener, PaymentCallback, SelectPaymentListener {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. CODE_FINTIER_PAYMENT
     * is the exception: it is passed as the requestCode argument of onSuccess so that a FinTier
     * charge passes the same check as the payment provider's own codes.
     */
    private static final int CODE_PICK_PAYMENT_METHOD = 4185;
    private static final int CODE_DONATION_SUCCESS = 3172;
    private static final int CODE_BLUESNAP_PAYMENT_CALL = 1;
    private static final int CODE_FINTIER_PAYMENT = 4;
    private static final int CODE_FINTIER_CHARGE = 4263;
    private static final int CODE_PICK_COUNTRY_CODE = 8827;

    /**
     * Amount of the card or FinTier payment in progress. startCardPayment and the FinTier checkout
     * set it, and onSuccess and onError read it back, because those callbacks carry no amount. It
     * stays 0 until such a payment starts.
     */
    private double amount = 0;

    /**
     * These four fields are package-private so that an injector in this package can assign them,
     * as DonateFragmentInjector does. onAttach requests injection before onCreate reads
     * organizationRepository.
     */
    PaymentProvider paymentInteractor;
    PaymentRepository donationApi;
    OrganizationRequest organizationRepository;
    ConnectivityProvider connectivityObservable;

    private Button btnDonate;
    private EditText etAmount;
    private SelectPaymentView paymentSelector;
    /**
     * Order built in onSuccess for card and FinTier payments. The card result branch of
     * onActivityResult copies shopper names onto it, so onSuccess must have set it before that
     * result arrives.
     */
    private PurchaseOrder paymentRequest;
    /**
     * Header chosen by createItemView. It supplies the title, subtitle and image info, and its
     * icon visibility decides whether the help menu item shows.
     */
    private HeaderItem itemCardView;
    /**
     * Stays null until a method is applied or picked. While it is null, proceedToPay stops with a
     * message.
     */
    private PaymentMethod paymentMethod;
    private ImageView bannerImage;
    private FeedItem2 feedItem;
    private View rootView;
    private NoInternetView noInternetView;
    /**
     * Replaced in onCreate by the argument value, which may be null. Passed unchanged to the help
     * screen.
     */
    private String organizationName = "";

    /**
     * Set by trackScreen at the end of onViewCreated, so onStart and later events see it. It stays
     * null for feed types that trackScreen does not map.
     */
    private String analyticsSource;

    /**
     * Holds the connectivity, payment-method and checkout subscriptions. It is disposed in
     * onDestroy, and RxJava disposes anything added to it after that at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private CleverTapEventLogger analyticsTracker;

    /**
     * Opens the method picker. Its result arrives in onActivityResult under
     * CODE_PICK_PAYMENT_METHOD.
     */
    @Override
    public void onSelectPayment() {
        startActivityForResult(IntentFactory.selectPaymentMethodIntent(getActivity()), CODE_PICK_PAYMENT_METHOD);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.DONATE;
    }

    /**
     * Each request code has its own independent check, and a result other than RESULT_OK is
     * ignored, so a cancelled picker leaves the current state untouched.
     */
    @Override
    public void onActivityResult(int selectedRequestCode, int resultCode, Intent data) {
        super.onActivityResult(selectedRequestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && selectedRequestCode == CODE_PICK_PAYMENT_METHOD) {
            paymentMethod = (PaymentMethod) data.getSerializableExtra("com.sarcs.members.EXTRA_PAYMENT_METHOD");
            applyPaymentMethod(paymentMethod, rootView);
            // Re-checks the entered amount against the new method's minimum. With a minimum of 10
            // and an entered 5, the field shows the formatted minimum message; with 12, any
            // earlier error is cleared.
            if (paymentMethod.minimumAmount > getEnteredAmount()) {
                PaymentMethodProvider methodProvider = new PaymentMethodProvider();
                etAmount.setError(
                        methodProvider.formatMinimumAmount(
                                getActivity(), paymentMethod.minimumAmount, paymentMethod.title));
            } else {
                etAmount.setError(null);
            }
            GoogleAnalyticsTracker.getInstance()
                    .sendEventWithDoubleValue(analyticsSource, "Donate", "SelectPaymentMethod", paymentMethod.title, getEnteredAmount());
        }

        // An OK from the confirmation screen means the donation finished, so the hosting activity
        // closes.
        if (selectedRequestCode == CODE_DONATION_SUCCESS
                && resultCode == Activity.RESULT_OK) {
            GoogleAnalyticsTracker.getInstance()
                    .sendScreenView("DonateConfirmation");
            getActivity().finish();
        }
        // The card result carries the shopper's names. They are added to the order from onSuccess,
        // which then goes to the details screen; its OK result returns under CODE_DONATION_SUCCESS
        // and closes the activity.
        if (resultCode == Activity.RESULT_OK
                && CODE_BLUESNAP_PAYMENT_CALL == selectedRequestCode) {
            PaymentResult result = (PaymentResult) data.getExtras().get("com.bluesnap.intent.BSNAP_PAYMENT_RESULT");
            paymentRequest.firstName = result.getShopperFirstName();
            paymentRequest.lastName = result.getShopperLastName();
            startActivityForResult(IntentFactory.walletItemDetailsIntent(getActivity(), paymentRequest), CODE_DONATION_SUCCESS);
        }
        // A finished FinTier charge is routed into onSuccess with an empty token and the charge id
        // as transaction id. onSuccess takes its amount from the field stored when the checkout
        // succeeded.
        if (resultCode == Activity.RESULT_OK && selectedRequestCode == CODE_FINTIER_CHARGE) {
            PaymentCharge paymentCharge = (PaymentCharge) data.getSerializableExtra("com.sarcs.members.EXTRA_PAYMENT_FROM_FINTIER");
            onSuccess("", paymentCharge.getChargeId(), CODE_FINTIER_PAYMENT);
        }
        // A picked country code goes to the selector's phone input, which proceedToPay later
        // validates.
        if (resultCode == Activity.RESULT_OK && selectedRequestCode == CODE_PICK_COUNTRY_CODE) {
            CountryCodeItem countryCode = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
            paymentSelector.setPhoneData(countryCode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DonateBeforeInjector.builder()
                .setComponent(getComponent())
                .build()
                .injectFragment(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_donation:
                // Blocks repeat taps while connectivity is checked. It becomes clickable again
                // when offline, when a check in proceedToPay fails, in onResume and in
                // onCreateOptionsMenu.
                btnDonate.setClickable(false);
                checkConnectionAndPay();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the header at once from the feed item in the arguments. If the item has an
     * organization, it then fetches the full organization and rebuilds the header with it. Loading
     * is cleared on both outcomes, and the rebuild is skipped once the fragment is no longer
     * added. Views bound in onViewCreated before the fetch returns keep the first header's title
     * and image.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        organizationName = getArguments().getString("com.sarcs.members.EXTRA_ORGANIZATION_NAME");
        // Prepare headers for activity.
        feedItem = (FeedItem2) getArguments().getSerializable("com.sarcs.members.EXTRA_FEED_ITEM");
        itemCardView = createItemView(feedItem);

        if (feedItem != null) {
            Organization organizationDetails = feedItem.getOrganization();
            if (organizationDetails != null) {
                // The id is queued first; the fetch call below then reports through the consumer.
                organizationRepository.enqueueOrganizationId(organizationDetails.getId());
                setLoading(true);
                organizationRepository.fetch(new ResultConsumer<Organization>() {
                    @Override
                    public void onNext(Organization fetchedOrganization) {
                        setLoading(false);
                        if (isAdded()) {
                            feedItem.setOrganization(fetchedOrganization);
                            itemCardView = createItemView(feedItem);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                    }
                });
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only once the fragment has been resumed
        if (!progressHidden) {
            return;
        }
        // Each menu rebuild after resume also makes the donate button clickable again.
        btnDonate.setClickable(true);
        inflater.inflate(R.menu.menu_donation, menu);
        // Help opens the donate-before screen for this item, so the entry is dropped when the
        // header shows no icon.
        if (!itemCardView.isIconVisible()) {
            menu.removeItem(R.id.menu_help);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_donate, container, false);
    }

    @Override
    public void onDestroy() {
        // Stops delivery to every subscription added to disposables, so their callbacks no longer
        // reach the views. The organization fetch from onCreate is not among them.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_help:
                startActivity(IntentFactory.donateBeforeIntent(
                        getActivity(), feedItem, organizationName));
                return true;
            case R.id.menu_share:
                shareDonation();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the flag that onCreateOptionsMenu requires. It also unblocks the button, for
        // example on return from a payment screen.
        progressHidden = true;
        btnDonate.setClickable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs the header class name and the amount currently in the field.
        GoogleAnalyticsTracker.getInstance()
                .sendEventWithDoubleValue(analyticsSource, "Donate", "SetDonation", itemCardView.getClass().getSimpleName(), getEnteredAmount());
    }

    /**
     * Binds the views, then preselects a method in up to three ways, each through
     * applyPaymentMethod so that the last one to run wins. The three are: a wallet item's own
     * method, the only available method when exactly one exists, and the method emitted by
     * fetchPaymentMethod.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.styleChildren((ViewGroup) view);
        analyticsTracker = ((BaseApplication) getActivity().getApplication()).getAppComponent().cleverTapEventLogger();
        analyticsTracker.logCleverTapEvent(DonationEvent.create("Donate View"));

        rootView = view;
        paymentSelector = (SelectPaymentView) view.findViewById(R.id.selectPaymentContainer);
        paymentSelector.bind(this, UserProfileCache.getInstance(getActivity()).getUserProfile());

        bannerImage = (ImageView) view.findViewById(R.id.iv_donate_item_image);
        loadItemImage();
        btnDonate = (Button) rootView.findViewById(R.id.btn_confirm_donation);
        btnDonate.setOnClickListener(this);

        etAmount = (EditText) rootView.findViewById(R.id.et_donation_amount);
        TextView donationHint = (TextView) rootView.findViewById(R.id.tv_donation_amount);
        etAmount.setHint(getString(R.string.donation_amount_n, getString(R.string.currency_label)));

        TextView tvProjectTitle = (TextView) rootView.findViewById(R.id.tv_donate_item_title);
        tvProjectTitle.setSingleLine(false);
        tvProjectTitle.setText(itemCardView.getTitle());

        // A wallet item prefills the amount from its payment and selects its method. It also
        // replaces feedItem.id with the entity id, so later orders and share links use that id.
        if (feedItem != null && feedItem.getType() == FeedType.TYPE_WALLET) {
            Payment payment = (Payment) feedItem.getTypedContent();
            if (payment != null) {
                etAmount.setText(String.valueOf(payment.getPrice()));
                WalletItemDisplay display = new WalletItemDisplay(payment, presenter.getTheme());
                paymentMethod = display.findPaymentMethod(getActivity());
                if (payment.getEntityDetails() != null) {
                    feedItem.id = payment.getEntityDetails().getId();
                }
                applyPaymentMethod(paymentMethod, rootView);
            }
        }

        List<PaymentMethod> methods = PaymentMethod
                .getAvailableMethods(getActivity(), new PaymentMethodProvider());

        // With exactly one method there is nothing to choose. With 0 or 2 or more, the choice is
        // left to the user or to the fetch below.
        if (CollectionUtils.sizeOrZero(methods) == 1) {
            applyPaymentMethod(methods.get(0), view);
        }
        noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);
        // Errors from this fetch are ignored by PaymentMethodsObserver, so the selection made
        // above stays.
        disposables.add(donationApi.fetchPaymentMethod(PaymentMethod.getAvailableMethods(getContext(), new PaymentMethodProvider()))
                .subscribe(new PaymentMethodsObserver()));

        // Must run here: it sets analyticsSource, which onStart and all later events use.
        trackScreen();
    }


    /**
     * Applies each method the repository emits. Errors are dropped, which keeps whatever method
     * was selected before.
     */
    private class PaymentMethodsObserver extends ResultConsumer<PaymentMethod> {
        @Override
        public void onNext(PaymentMethod method) {
            applyPaymentMethod(method, rootView);
        }


        @Override
        public void onError(Throwable throwable) {
            // NOP
        }
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.donate);
    }

    /**
     * Project items get UserHeaderItem and emergency items get DonationHeaderItem. Every other
     * type gets AppLogoHeaderItem, which receives a null item when there is no feed item.
     */
    private HeaderItem createItemView(FeedItem2 feedItem) {
        if (feedItem == null) {
            return new AppLogoHeaderItem(getContext(), null);
        }
        switch (feedItem.getType()) {
            case TYPE_PROJECT:
                return new UserHeaderItem(getContext(), feedItem);
            case TYPE_EMERGENCY:
                return new DonationHeaderItem(getContext(), feedItem);
            default:
                return new AppLogoHeaderItem(getContext(), feedItem);
        }
    }

    /**
     * Get donation amount as a decimal number entered by user.
     */
    private double getEnteredAmount() {
        // The trimmed text goes to TimeUtils.parseDouble. The result feeds the minimum checks, the
        // analytics values and the payment amount.
        String amountString = etAmount.getText().toString().trim();
        return TimeUtils.parseDouble(amountString);
    }

    /**
     * Check the amount value and move to next screen, if the amount is acceptable.
     */
    private void proceedToPay() {
        // Runs only after a connected check, with the button already blocked. The checks run in
        // order: valid amount, method selected, method minimum, phone. Each failure shows a
        // message or a field error and calls releaseDonateButton so the user can tap again. With a
        // minimum of 10, an amount of 5 stops at the third check; 12 with a phone method and an
        // invalid phone stops at the fourth.
        final double DonateAmount = getEnteredAmount();

        if (!TimeUtils.isValidAmount(DonateAmount)) {
            ErrorDispatcher.getInstance(getActivity()).showMessage(
                    getString(R.string.please_enter_valid_amount));
            releaseDonateButton();
            return;
        }

        if (paymentMethod == null) {
            ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.payment_method_not_selected);
            releaseDonateButton();
            return;
        }

        // Reads the field again rather than DonateAmount; both hold the same value unless the text
        // changed in between.
        if (paymentMethod.minimumAmount > getEnteredAmount()) {
            etAmount.setError(new PaymentMethodProvider()
                    .formatMinimumAmount(getActivity(), paymentMethod.minimumAmount, paymentMethod.title));
            releaseDonateButton();
            return;
        } else {
            etAmount.setError(null);
        }


        // The phone is checked only for methods that the selector says need one.
        if (paymentSelector.requiresPhone(paymentMethod.id)) {
            if (!paymentSelector.isPhoneValid()) {
                ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.please_enter_a_valid_phone_number);
                releaseDonateButton();
                return;
            }
        }

        GoogleAnalyticsTracker.getInstance()
                .sendEventWithDoubleValue(analyticsSource, "Donate", "ProceedToPay", paymentMethod.title, DonateAmount);

        // Start donation steps
        startPayment(DonateAmount);

        analyticsTracker.logCleverTapEvent(
                DonationEvent.create("Donate Start"));
    }

    private void releaseDonateButton() {
        // Undoes what checkConnectionAndPay set up: the button becomes clickable and the progress
        // state set there is reversed.
        btnDonate.setClickable(true);
        setProgressHiddenAnimated(false);
    }

    @Override
    public void onRegionSelected(CountryCodeItem pickedItem) {
        // Opens the country code picker. Its result comes back under CODE_PICK_COUNTRY_CODE and
        // updates the selector.
        startActivityForResult(PickCountryCodeActivity
                .createIntent(getActivity(), pickedItem), CODE_PICK_COUNTRY_CODE);
    }

    /**
     * Every preselection path and the picker result end here, and paymentMethod is assigned last,
     * after the views. When the fragment is detached, for example when the method fetch emits
     * late, it returns early and the old method stays selected.
     */
    private void applyPaymentMethod(PaymentMethod method, View view) {

        if(getActivity() == null) return; //prevent crash

            btnDonate.setBackgroundResource(R.drawable.bg_button);
            btnDonate.getBackground().setColorFilter(
                    ThemeAttrUtils.getThemeAttrValue(getActivity(), R.attr.colorPrimary),
                    PorterDuff.Mode.SRC);
        

        paymentSelector.setPaymentOption(method);

        // The MTN and M-Pesa hints show only when the method id matches exactly, and they hide for
        // all other methods.
        view.findViewById(R.id.cv_mtn_payment_hint)
                .setVisibility("ID_MTN".equals(method.id) ? View.VISIBLE : View.GONE);

        // Mpesa Hint
        View llPaymentStatusMpesa = view.findViewById(R.id.ll_payment_status_mpesa);
        llPaymentStatusMpesa.setVisibility(
                "ID_MPESA".equals(method.id) ? View.VISIBLE : View.GONE);

        paymentMethod = method;
    }

    private void shareDonation() {
        // Builds deep-link parameters with donate set to true, plus a type and an id. Without a
        // feed item the type is "RC" and the id is null. Emergency and project items map to their
        // own names, and other types keep "RC" but send the item's id.
        HashMap<String, String> params = AnalyticsParams.create();
        params.put("donate", "true");
        String feedItemType = "RC";
        if (feedItem == null) {
            params.put("type", feedItemType);
            params.put("id", null);

        } else {
            switch (feedItem.getType()) {
                case TYPE_PROJECT:
                    feedItemType = "Project";
                    break;
                case TYPE_EMERGENCY:
                    feedItemType = "Emergency";
                    break;
                default:
                    break;
            }
            params.put("type", feedItemType);
            params.put("id", feedItem.id);
        }

        ShareHelper.shareLink(getActivity(),
                getString(R.string.share_donate_text),
                "donate",
                getString(R.string.share_donate_title),
                getString(R.string.share_donate_content_desc),
                null, params);

        GoogleAnalyticsTracker.getInstance()
                .sendEvent("Donation", "Share", "UserShareDonation");
    }

    private void loadItemImage() {
        // The header's text and icon resource feed a circular image with a placeholder.
        HeaderItem.HeaderInfo info = itemCardView.buildHeaderInfo();
        ImageLoader.getInstance().loadCircleWithPlaceholder(
                bannerImage, info.getText(), info.getIconRes());
    }

    private void checkConnectionAndPay() {
        // Only the first connectivity value is taken, so a later change in connectivity cannot
        // start a second payment. When offline, it resets the no-internet view and unblocks the
        // button instead of paying.
        setProgressHiddenAnimated(true);
        disposables.add(connectivityObservable.provide()
                .firstElement()
                .subscribe(connectivity -> {
                    if (!connectivity.isConnected()) {
                        noInternetView.reset();
                        btnDonate.setClickable(true);
                        setProgressHiddenAnimated(false);
                    } else {
                        proceedToPay();
                    }
                }));
    }

    /**
     * Track the screen based on the feed item we have.
     */
    private void trackScreen() {
        // Emergency, project and volunteer items each get their own source, and a missing item
        // gets "DonateForm". Any other type leaves analyticsSource unchanged before the screen
        // view is sent.
        if (feedItem != null) {
            switch (feedItem.getType()) {
                case TYPE_EMERGENCY:
                    analyticsSource = "EmergencyAlertDonate";
                    break;
                case TYPE_PROJECT:
                    analyticsSource = "ProjectDonate";
                    break;
                case TYPE_VOLUNTEER:
                    analyticsSource = "VolunteerDonate";
                    break;
                default:
                    break;
            }
        } else {
            analyticsSource = "DonateForm";
        }

        GoogleAnalyticsTracker.getInstance().sendScreenView(analyticsSource);
    }

    /**
     * Request a phone based payment; FinTier methods continue in the FinTier screen,
     * the others in the donation confirmation screen.
     */
    private void submitPaymentRequest(final double donationAmount) {
        // Every order is a donation carrying the phone from the selector. Item details come from
        // the feed item when there is one; otherwise the app logo and header title are used.
        final PurchaseOrder order = new PurchaseOrder(donationAmount);
        order.paymentMethod = paymentMethod;
        order.paymentType = ProductType.DONATION;
        order.thankText = itemCardView.getSubtitle();
        order.setPhoneFormatted(paymentSelector.getPhoneFormatted());
        if (feedItem == null) {
            order.itemImageResId = R.drawable.logo_settings;
            order.itemTitle = itemCardView.getTitle();
        } else {
            order.itemType = feedItem.getType();
            order.itemId = feedItem.id;
            order.data = feedItem.getOrganization();
            order.imageUrl = feedItem.getImage();
            order.itemImageResId = (Integer) new FeedTypeResources(feedItem.getType())
                    .readField(FeedTypeResources.FeedTypeField.DARK_ICON_RES_ID);
            order.itemTitle = itemCardView.getTitle();
        }
        // Disabled until the checkout call ends; doAfterTerminate enables the button again on
        // success and on error.
        btnDonate.setEnabled(false);
        FieldBinder planDescriptor = new PlanDescriptor(order.paymentType);

        String fintierMethod;
        // Five method ids map to FinTier method names, for example ID_ORANGE to "mobileOrangeCI".
        // Any other id gives an empty name, which selects the regular checkout below with the
        // method's own endpoint suffix.
        if (paymentMethod.getId().equals("ID_FINTIER_MTN")) {
            fintierMethod = "mobileHavanaoMtn";
        } else if (paymentMethod.getId().equals("ID_FINTIER_AIRTEL")) {
            fintierMethod = "mobileHavanaoAirtel";
        } else if (paymentMethod.getId().equals("ID_ORANGE")) {
            fintierMethod = "mobileOrangeCI";
        } else if (paymentMethod.getId().equals("ID_FINTIER_CARD")) {
            fintierMethod = "card";
        } else if (paymentMethod.getId().equals("ID_FINTIER_VODOCOM")) {
            fintierMethod = "mobileVodacomDRC";
        } else {
            fintierMethod = "";
        }

        if (!TextUtils.isEmpty(fintierMethod)) {
            // On success it stores the amount in the field that onSuccess reads later and opens
            // the FinTier screen. That screen's charge comes back under CODE_FINTIER_CHARGE.
            disposables.add(donationApi.createFintierCheckout(
                    (String) planDescriptor.readField(PlanDescriptor.PlanField.ENDPOINT_SUFFIX),
                    fintierMethod, order.toRequest(null))
                    .doAfterTerminate(() -> {
                        btnDonate.setEnabled(true);
                    })
                    .subscribe((Consumer<PaymentDetails>) payment -> {
                        setProgressHiddenAnimated(false);
                        payment.setAmount(donationAmount);
                        amount = donationAmount;
                        payment.setTitle(itemCardView.getTitle());
                        startActivityForResult(IntentFactory.fintierIntent(getActivity(), payment), CODE_FINTIER_CHARGE);
                    }, (Consumer<Throwable>) e -> handlePaymentRequestError(e, order, donationAmount)));
        } else {
            // On success, the account id becomes the order token and the account and business
            // numbers are copied. The confirmation screen then opens under CODE_DONATION_SUCCESS.
            disposables.add(donationApi.createCheckout(order.paymentMethod.endpointSuffix,
                    (String) planDescriptor.readField(PlanDescriptor.PlanField.ENDPOINT_SUFFIX),
                    order.toRequest(null))
                    .doAfterTerminate(() -> {
                        btnDonate.setEnabled(true);
                    })
                    .subscribe((Consumer<PaymentAccount>) account -> {
                        setProgressHiddenAnimated(false);
                        order.token = account.getId();
                        order.accountNumber = account.getAccountNumber();
                        order.businessNumber = account.getBusinessNumber();
                        startActivityForResult(IntentFactory.walletItemDetailsIntent(getActivity(), order), CODE_DONATION_SUCCESS);
                    }, (Consumer<Throwable>) e -> handlePaymentRequestError(e, order, donationAmount)));
        }
    }

    /**
     * An ApiException supplies its own code and message; any other throwable gets code 418 with
     * the no-connection text. The analytics category follows the item type: Donate for none,
     * EmergencyAlert or Projects, and other types send no event. The retry action reruns
     * startPayment with the same amount unless the code equals CODE_423.
     */
    private void handlePaymentRequestError(Throwable e, PurchaseOrder order, final double donationAmount) {
        setProgressHiddenAnimated(false);
        int errorCode;
        String errorMessage;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            errorCode = apiException.getCode();
            errorMessage = apiException.getMessage();
        } else {
            errorCode = 418;
            errorMessage = getString(R.string.no_connection);
        }

        FeedType itemType = order.itemType;
        if (itemType == null) {
            GoogleAnalyticsTracker.getInstance()
                    .sendEventWithDoubleValue(analyticsSource, "Donate", "PaymentOutcome", errorMessage, order.getAmount());
        } else if (itemType == FeedType.TYPE_EMERGENCY) {
            GoogleAnalyticsTracker.getInstance()
                    .sendEventWithDoubleValue(analyticsSource, "EmergencyAlert", "PaymentOutcome", errorMessage, order.getAmount());
        } else if (itemType == FeedType.TYPE_PROJECT) {
            GoogleAnalyticsTracker.getInstance()
                    .sendEventWithDoubleValue(analyticsSource, "Projects", "PaymentOutcome", errorMessage, order.getAmount());
        }

        final int retryErrorCode = errorCode;
        ErrorDispatcher.getInstance(getActivity())
                .reportError(errorCode, errorMessage, new ActionItem(getString(R.string.retry), v -> {
                    if (retryErrorCode != ErrorCode.CODE_423.code) {
                        startPayment(donationAmount);
                    }
                }));
    }

    private void startPayment(final double amount) {
        // Phone-based methods go to a checkout request and ID_CREDIT_CARD goes to a token request;
        // any other method starts nothing. Retries reach here too and use whatever method is
        // selected at that moment.
        if (paymentSelector.requiresPhone(paymentMethod.id)) {
            submitPaymentRequest(amount);
        } else if ("ID_CREDIT_CARD".equals(paymentMethod.id)) {
            startCardPayment(amount);
        }
    }

    private void startCardPayment(final double amount) {
        // Stores the amount because the provider's callbacks carry none. requestToken answers
        // through onSuccess or onError on this fragment.
        this.amount = amount;
        btnDonate.setEnabled(false);
        disposables.add(paymentInteractor.requestToken(this));
    }

    @Override
    public void onSuccess(String token, String transactionId, int requestCode) {
        setProgressHiddenAnimated(false);
        btnDonate.setEnabled(true);
        if (
                requestCode == 0
                        || requestCode == 3
                        || requestCode == CODE_FINTIER_PAYMENT) {

            paymentRequest = new PurchaseOrder(amount);
            paymentRequest.paymentMethod = paymentMethod;
            paymentRequest.paymentType = ProductType.DONATION;
            paymentRequest.token = token;
            paymentRequest.transactionId = transactionId;

            if (feedItem == null) {
                paymentRequest.data = ActiveOrganization.getInstance().getOrganization();
                paymentRequest.itemImageResId = R.drawable.logo_settings;
                paymentRequest.itemTitle = itemCardView.getTitle();
            } else {
                paymentRequest.data = feedItem.getOrganization();
                paymentRequest.itemId = feedItem.id;
                paymentRequest.imageUrl = feedItem.getImage();
                // we need resource id in this case
                FieldBinder resources = new FeedTypeResources(feedItem.getType());
                paymentRequest.itemImageResId = (Integer) resources.readField(FeedTypeResources.FeedTypeField.DARK_ICON_RES_ID);
                paymentRequest.itemTitle = itemCardView.getTitle();
                paymentRequest.itemType = feedItem.getType();
            }
            paymentRequest.thankText = itemCardView.getSubtitle();
            paymentInteractor.startPayment(this, amount, token, paymentRequest);
        }
    }

    @Override
    public void onError(PaymentError error, int requestCode) {
        setProgressHiddenAnimated(false);
        btnDonate.setEnabled(true);
        final int errorCode = error.getErrorCode();
        final String errorMessage = error.getErrorMessage();
        if (requestCode == 0
                || requestCode == 3
                || requestCode == CODE_FINTIER_PAYMENT) {

            // Fire google analytics event
            if (feedItem == null) {
                GoogleAnalyticsTracker.getInstance()
                        .sendEventWithDoubleValue(analyticsSource, "Donate", "PaymentOutcome", errorMessage, amount);
            } else if (feedItem.getType() == FeedType.TYPE_EMERGENCY) {
                GoogleAnalyticsTracker.getInstance()
                        .sendEventWithDoubleValue(analyticsSource, "EmergencyAlert", "PaymentOutcome", errorMessage, amount);
            } else if (feedItem.getType() == FeedType.TYPE_PROJECT) {
                GoogleAnalyticsTracker.getInstance()
                        .sendEventWithDoubleValue(analyticsSource, "Projects", "PaymentOutcome", errorMessage, amount);
            }
            ErrorDispatcher.getInstance(getActivity())
                    .reportError(errorCode, errorMessage, new ActionItem(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (errorCode != ErrorCode.CODE_423.code) {
                                startPayment(amount);
                            }
                        }
                    }));

        }
    }

}
