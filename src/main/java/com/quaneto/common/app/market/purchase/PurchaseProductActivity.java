/*
 * Runs the screen where a user picks how many units of a listed product to buy and then either
 * pays for them in the app or places a preorder. onCreate injects dependencies, finds the shared
 * views and then builds one of two PurchaseFlow implementations from an intent boolean that
 * defaults to the in-app flow. That flow inflates its own layout into a ViewStub. Each change of
 * item or quantity goes through populateProduct, which recomputes quantity, totals and discount
 * text from the Listing and then notifies the flow through onProductLoaded. The flows read the
 * activity's quantity, totalCost, unitPrice and feedItem fields, and the in-app flow chains child
 * screens through request codes handled in handleActivityResult. All subscriptions go into one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package com.quaneto.common.app.market.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluesnap.androidapi.models.PaymentResult;
import com.google.android.material.snackbar.Snackbar;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.payment.ProductType;
import com.quaneto.payment.PurchaseOrder;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.app.market.ProductPriceInfo;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.api.common.ApiException;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.i.d.product.ProductRepository;
import com.quaneto.error.ErrorCode;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.core.error.item.ActionItem;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.payment.injection.DaggerPaymentComponent;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.PlanDescriptor;
import com.quaneto.payments.PaymentMethodProvider;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Listing;
import com.quaneto.presentation.app.payments.PaymentCallback;
import com.quaneto.presentation.app.payments.PaymentError;
import com.quaneto.presentation.app.payments.PaymentProvider;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.ui.view.selectPayment.SelectPaymentListener;
import com.quaneto.ui.view.selectPayment.SelectPaymentView;
import com.quaneto.utils.CollectionUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.List;
import java.util.Locale;

public class PurchaseProductActivity extends BaseActivity {

    /**
     * These four dependencies are package-private so that PurchaseProductActivityInjector in the
     * same package can assign them directly; they are set during onCreate before any flow uses
     * them.
     */
    KeyedEntityLoader productPresenter;
    PaymentRepository paymentApi;
    PaymentProvider inAppManager;
    ProductRepository preorderService;

    private ImageButton quantityAddButton;
    /**
     * Selected unit count. It starts at 1, the quantity buttons keep it between 1 and the listing
     * stock, populateProduct clamps it to the stock, and it becomes 0 when the item is out of
     * stock.
     */
    private int quantity = 1;
    /**
     * Equals quantity times the listing price. It is recomputed only in the in-stock branch of
     * populateProduct, and the flows read it when they build an order or the preorder result
     * screen.
     */
    private double totalCost = 0.0d;
    private double unitPrice = 0.0d;
    /**
     * Order shared across steps: it is built by submitMobileOrCardPayment or onSuccess and is
     * later forwarded by the activity results for codes 4263 and 1, so those results depend on it
     * having been set first.
     */
    private PurchaseOrder paymentRequest = null;
    private FeedItem2 feedItem;
    private View discountPanel;
    private ImageView productImageView;
    private TextView productNameView;
    private TextView dateView;
    private TextView selectedQuantityView;
    private TextView totalView;
    private TextView availableQuantityView;
    private TextView subtotalValueView;
    private TextView discountValueView;
    private ImageView productPlaceholderView;
    /**
     * Holds every payment and preorder subscription so that onDestroy can cancel them all
     * together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private ViewStub stubView;

    /**
     * Adds one unit only while the count is below the listing stock, and disables the add button
     * once it reaches the stock. For example, with a stock of 3 and a count of 2, the count
     * becomes 3 and the button is disabled. feedItem must already be set from the intent extra.
     */
    private void increaseQuantity() {
        final Listing listing = (Listing) feedItem.getTypedContent();
        final int currentQuantity = listing.getQuantity();
        if (currentQuantity > quantity) {
            quantity++;
            if (listing.getQuantity() == quantity) {
                quantityAddButton.setEnabled(false);
            }
        }
        populateProduct(feedItem);
    }

    private void decreaseQuantity() {
        // Re-enabled unconditionally, because after a decrease (or at the floor of 1) the count
        // can no longer equal a stock above 1.
        quantityAddButton.setEnabled(true);
        if (quantity > 1) {
            quantity--;
        }
        populateProduct(feedItem);
    }

    private void setupPurchaseFlow() {
        Intent intent = getIntent();
        // When the extra is absent, the default of true selects the in-app flow.
        boolean isInApp = intent.getBooleanExtra("com.sarcs.members.EXTRA_IS_IN_APP_PURCHASE", true);
        if (isInApp) {
            purchaseFlow = new InAppPurchaseFlow();
        } else {
            purchaseFlow = new PreorderPurchaseFlow();
        }
        // inflateLayout must run before bindPaymentContext, because the in-app flow finds
        // paymentSelectView during inflation and binding uses it.
        purchaseFlow.inflateLayout();
        purchaseFlow.bindPaymentContext(this, UserProfileCache.getInstance(this).getUserProfile());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the current flow; purchaseFlow is assigned in onCreate, so it
        // exists before any child screen can return.
        purchaseFlow.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.product_purchase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewStyler.styleChildren((ViewGroup) getContentView());
        showHomeButton();
        setTitle(getString(R.string.order));

        // Injection goes through two components built on the same app component; both inject into
        // this activity.
        ActivityComponentImpl.ComponentBuilder activityComponentBuilder = ActivityComponentImpl.create();
        activityComponentBuilder.dependencies(getAppComponent());
        activityComponentBuilder.build().inject(this);

        DaggerPaymentComponent.Builder paymentComponentBuilder = DaggerPaymentComponent.builder();
        paymentComponentBuilder.setAppComponent(getAppComponent());
        paymentComponentBuilder.build().inject(this);

        productNameView = findViewById(R.id.product_item_name);
        productImageView = findViewById(R.id.product_image);
        productPlaceholderView = findViewById(R.id.product_placeholder);
        dateView = findViewById(R.id.product_date);
        selectedQuantityView = findViewById(R.id.product_selected_quantity);
        totalView = findViewById(R.id.product_total);
        availableQuantityView = findViewById(R.id.tv_available_quantity);
        TextView subtotalLabelView = findViewById(R.id.tv_subtotal_label);
        subtotalValueView = findViewById(R.id.tv_subtotal_value);
        TextView discountLabelView = findViewById(R.id.tv_discount_label);
        discountValueView = findViewById(R.id.tv_discount_value);
        discountPanel = findViewById(R.id.rl_discount_panel);
        // stubView must be looked up before setupPurchaseFlow, because each flow's inflateLayout
        // inflates into it.
        stubView = findViewById(R.id.stub);
        quantityAddButton = findViewById(R.id.product_quantity_add);
        quantityAddButton.setOnClickListener(v -> increaseQuantity());
        findViewById(R.id.product_quantity_remove).setOnClickListener(v -> decreaseQuantity());

        // This runs before populateProduct, which ends by calling purchaseFlow.onProductLoaded and
        // so needs the flow to exist.
        setupPurchaseFlow();

        // feedItem is set only when the extra is present; onStart and both quantity buttons
        // dereference it.
        if (getIntent().hasExtra("com.sarcs.members.EXTRA_FEED_ITEM")) {
            feedItem = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
            populateProduct(feedItem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fetches the dispatcher singleton for this activity; the return value is not used here.
        ErrorDispatcher.getInstance(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        GoogleAnalyticsTracker.getInstance().sendScreenView("MarketItemPurchase");

        // Reloads the item by its id each time the screen starts, so the stock and prices shown
        // come from the server. Each payload repopulates the views, and errors are ignored, which
        // leaves the data from the intent on screen.
        productPresenter.setContext(this);
        productPresenter.setEndpointFromEntity(feedItem);
        productPresenter.setKey(feedItem.getId());
        productPresenter.execute(new ResultConsumer<FeedItem2>() {
            @Override
            public void onNext(FeedItem2 payload) {
                populateProduct(payload);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Renders name, image, dates and prices from the item's Listing and clamps the selected
     * quantity. It ends by storing unitPrice and notifying the flow, and it is called from
     * onCreate, onStart results and both quantity buttons.
     */
    private void populateProduct(FeedItem2 item) {
        final Listing listing = (Listing) item.getTypedContent();
        // Content that is not a listing leaves the screen unchanged and does not notify the flow.
        if (listing == null) {
            return;
        }
        productNameView.setText(item.getName());

        if (TextUtils.isEmpty(item.getImageUrl())) {
            productPlaceholderView.setVisibility(View.VISIBLE);
            productImageView.setVisibility(View.INVISIBLE);
        } else {
            productPlaceholderView.setVisibility(View.INVISIBLE);
            productImageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCircle(productImageView, item.getImageUrl());
        }

        if (item.getStartDate() != null && item.getEndDate() != null) {
            dateView.setText(DateFormatUtils.formatRange(this, item.getStartDate(), item.getEndDate()));
        } else {
            dateView.setText(getString(R.string.anytime));
        }

        final int quantity = listing.getQuantity();
        final double price = listing.getPrice();
        Double declaredPrice = listing.getDeclaredPrice();
        // A missing declared price is treated as equal to the actual price, so no discount is
        // shown.
        if (declaredPrice == null) declaredPrice = price;

        // The 0.001 tolerance absorbs floating-point error. The panel is only ever hidden here and
        // is never made visible again by this method.
        if (Math.abs(price - declaredPrice) < 0.001) {
            discountPanel.setVisibility(View.GONE);
        }

        // Worked case: with a stock of 5 and a selected count of 7, the count is clamped to 5. At
        // price 8.0 and declared price 10.0, the total is 40.0, the subtotal 50.0 and the discount
        // -10.0.
        if (quantity > 0) {
            if (this.quantity > quantity) {
                this.quantity = quantity;
            }
            selectedQuantityView.setText(String.format(Locale.getDefault(), "%d", this.quantity));
            totalCost = this.quantity * price;
            totalView.setText(getString(R.string.money_value, totalCost));
            subtotalValueView.setText(getString(R.string.money_value, this.quantity * declaredPrice));
            discountValueView.setText(getString(R.string.money_value, -((declaredPrice - price) * this.quantity)));
            ProductPriceInfo info = new ProductPriceInfo(this, listing);
            availableQuantityView.setText(info.getAvailabilityText());
        } else {
            // A stock of zero or below hides the purchase controls, shows the out-of-stock text
            // and sets the count to 0. totalCost keeps its previous value.
            findViewById(R.id.ll_purchase).setVisibility(View.GONE);
            findViewById(R.id.tv_product_out).setVisibility(View.VISIBLE);
            this.quantity = 0;
        }
        // Stored in both branches; onSuccess uses it as the per-unit amount for the in-app
        // payment.
        this.unitPrice = price;
        purchaseFlow.onProductLoaded(listing);

    }

    private PurchaseFlow purchaseFlow;

    /**
     * Payment flow with a selectable method. onConfirmClicked validates the selection and phone,
     * then chooses the checkout API, direct checkout or the in-app token request. This class also
     * acts as the callback for the in-app provider and for the payment selection view.
     */
    public class InAppPurchaseFlow implements PurchaseFlow, PaymentCallback, SelectPaymentListener {

        private PaymentMethod selectedPaymentMethod;
        private Button confirmButton;
        private SelectPaymentView paymentSelectView;

        private void refreshSelectPayment() {
            paymentSelectView.reset();
        }

        /**
         * Builds the shared paymentRequest, maps the method id to a method string (ids not listed
         * leave it empty) and requests a checkout. On success, it copies the amount and title into
         * the returned details, keeps the transaction id and opens the details screen with code
         * 4263, which later forwards paymentRequest.
         */
        private void submitMobileOrCardPayment() {

            paymentRequest = new PurchaseOrder(quantity, totalCost);
            paymentRequest.paymentMethod = selectedPaymentMethod;
            paymentRequest.paymentType = ProductType.PRODUCT;
            paymentRequest.imageUrl = feedItem.getImage();
            paymentRequest.itemId = feedItem.id;
            FieldBinder feedTypeFrBinder = new FeedTypeResources(feedItem.getType());
            paymentRequest.itemImageResId = (Integer) feedTypeFrBinder.readField(FeedTypeResources.FeedTypeField.DARK_ICON_RES_ID);
            paymentRequest.itemTitle = feedItem.getName();
            paymentRequest.itemType = feedItem.getType();
            paymentRequest.setPhoneFormatted(paymentSelectView.getPhoneFormatted());

            // Disabled while the request runs; doAfterTerminate re-enables it on success and on
            // error alike.
            confirmButton.setEnabled(false);

            FieldBinder planBinder = new PlanDescriptor(paymentRequest.paymentType);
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
            disposables.add(paymentApi.createFintierCheckout((String) planBinder.readField(PlanDescriptor.PlanField.ENDPOINT_SUFFIX), fintierPaymentMethod, paymentRequest.toRequest(null))
                    .doAfterTerminate(() -> confirmButton.setEnabled(true))
                    .subscribe(paymentDetails -> {
                        paymentDetails.setAmount(paymentRequest.getAmount());
                        paymentDetails.setTitle(paymentRequest.itemTitle);
                        paymentRequest.setTransactionId(paymentDetails.getTransactionId());
                        startActivityForResult(IntentFactory.fintierIntent(PurchaseProductActivity.this, paymentDetails), 4263);
                    }, e -> {
                        String errorMessage;
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            apiException.getCode();
                            errorMessage = apiException.getMessage();
                        } else {
                            errorMessage = getString(R.string.no_connection);
                        }
                        ErrorDispatcher.getInstance(PurchaseProductActivity.this).showMessage(errorMessage);
                    }));
        }

        /**
         * The token result arrives asynchronously through onSuccess or onError, and both re-enable
         * the button.
         */
        private void startInAppPayment() {
            confirmButton.setEnabled(false);
            disposables.add(inAppManager.requestToken(this));
        }

        /**
         * Direct checkout that requires a phone number. It builds a local order that shadows the
         * shared paymentRequest field, so that field is left untouched and the local order goes
         * straight into the wallet details screen with code 3172.
         */
        private void submitDirectPayment() {

            final PurchaseOrder paymentRequest = new PurchaseOrder(quantity, totalCost);
            paymentRequest.paymentMethod = selectedPaymentMethod;
            paymentRequest.paymentType = ProductType.PRODUCT;
            paymentRequest.imageUrl = feedItem.getImage();
            paymentRequest.itemId = feedItem.id;
            FieldBinder feedTypeFrBinder = new FeedTypeResources(feedItem.getType());
            paymentRequest.itemImageResId = (Integer) feedTypeFrBinder.readField(FeedTypeResources.FeedTypeField.DARK_ICON_RES_ID);
            paymentRequest.itemTitle = feedItem.getName();
            paymentRequest.itemType = feedItem.getType();
            paymentRequest.setPhoneFormatted(paymentSelectView.getPhoneFormatted());

            confirmButton.setEnabled(false);

            FieldBinder planBinder = new PlanDescriptor(paymentRequest.paymentType);

            disposables.add(
                paymentApi.createCheckout(paymentRequest.paymentMethod.endpointSuffix, (String) planBinder.readField(PlanDescriptor.PlanField.ENDPOINT_SUFFIX), paymentRequest.toRequest(null))
                            .doOnSubscribe(disposable -> setProgressShown("checkout", true))
                            .doAfterTerminate(() -> {
                                setProgressShown("checkout", false);
                                confirmButton.setEnabled(true);
                            })
                            .subscribe(paymentAccount -> {
                                paymentRequest.token = paymentAccount.getId();
                                paymentRequest.accountNumber = paymentAccount.getAccountNumber();
                                paymentRequest.businessNumber = paymentAccount.getBusinessNumber();
                                startActivityForResult(IntentFactory.walletItemDetailsIntent(PurchaseProductActivity.this, paymentRequest), 3172);
                            }, e -> {
                                // 418 is the code reported for errors that are not API errors. The
                                // retry action re-runs this checkout unless the code equals
                                // CODE_423.
                                int errorCode = 418;
                                String errorMessage;

                                if (e instanceof ApiException) {
                                    errorCode = ((ApiException) e).getCode();
                                    errorMessage = ((ApiException) e).getMessage();
                                } else {
                                    errorMessage = getString(R.string.no_connection);
                                }

                                final int finalErrorCode = errorCode;
                                ErrorDispatcher.getInstance(PurchaseProductActivity.this)
                                        .reportError(errorCode, errorMessage, new ActionItem(
                                                getString(R.string.retry), v -> {
                                            if (finalErrorCode != ErrorCode.CODE_423.code) {
                                                submitDirectPayment();
                                            }
                                        }));
                            }));
        }

        /**
         * When exactly one local method is available, it is preselected right away; sizeOrZero
         * treats a null list as empty. The server lookup then selects whatever method it returns,
         * which can replace that choice. Lookup errors are only printed.
         */
        private void loadPaymentMethods() {
            List<PaymentMethod> paymentMethods = PaymentMethod.getAvailableMethods(PurchaseProductActivity.this, new PaymentMethodProvider());
            if (CollectionUtils.sizeOrZero(paymentMethods) == 1) {
                selectPaymentMethod(paymentMethods.get(0));
            }
            disposables.add(paymentApi.fetchPaymentMethod(paymentMethods)
                    .subscribe(this::selectPaymentMethod, Throwable::printStackTrace));
        }

        private void inflateInAppLayout() {
            stubView.setLayoutResource(R.layout.product_purchase_in_app);
            stubView.inflate();

            // Styling runs again because the stub has just added views that the styling in
            // onCreate did not reach.
            viewStyler.styleChildren((ViewGroup) getContentView());
            paymentSelectView = findViewById(R.id.selectPaymentContainer);
            confirmButton = findViewById(R.id.product_confirm_payment);
            confirmButton.setOnClickListener(v -> onConfirmClicked());
        }

        @Override
        public void onSelectPayment() {
            startActivityForResult(IntentFactory.selectPaymentMethodIntent(PurchaseProductActivity.this), 4185);
        }

        @Override
        public void inflateLayout() {

            // The views must exist before loadPaymentMethods, because selecting a method touches
            // confirmButton and paymentSelectView.
            inflateInAppLayout();

            loadPaymentMethods();
        }

        public void setSelectedCountry(CountryCodeItem code) {
            paymentSelectView.setPhoneData(code);
        }

        void onConfirmClicked() {

            // Clears earlier error markers before validating again.
            paymentSelectView.reset();

            if (selectedPaymentMethod == null) {
                paymentSelectView.setTitleError(getString(R.string.payment_method_not_selected));
                return;
            }

            if (paymentSelectView.requiresPhone(selectedPaymentMethod.id) && !paymentSelectView.isPhoneValid()) {
                paymentSelectView.setPhoneError(getString(R.string.please_enter_a_valid_phone_number));
                return;
            }
            // Orange, Airtel, card and Vodacom go through the Fintier checkout
            if ("ID_ORANGE".equals(selectedPaymentMethod.id) || "ID_FINTIER_AIRTEL".equals(selectedPaymentMethod.id) || "ID_FINTIER_CARD".equals(selectedPaymentMethod.id)||"ID_FINTIER_VODOCOM".equals(selectedPaymentMethod.id)) {
                submitMobileOrCardPayment();
            } else if (paymentSelectView.requiresPhone(selectedPaymentMethod.id)) {
                submitDirectPayment();
            } else {
                startInAppPayment();
            }

        }

        @Override
        public void onProductLoaded(Listing listing) {
            // Only an exact zero disables both controls; populateProduct has already hidden the
            // purchase area for any stock of zero or below.
            if (listing.getQuantity() == 0) {
                paymentSelectView.setEnabledSelectPayment(false);
                confirmButton.setEnabled(false);
            }
        }

        @Override
        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
            // Cancelled or failed child screens are ignored for every request code.
            if (resultCode != RESULT_OK) {
                return;
            }
            switch (requestCode) {
                // country code picked
                case 8827:
                    CountryCodeItem selectedCountryCode = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
                    setSelectedCountry(selectedCountryCode);
                    break;
                // purchase order done
                case 3172:
                    finish();
                    break;
                // payment details confirmed
                case 4263:
                    // Forwards the shared paymentRequest built in submitMobileOrCardPayment, which
                    // carries the transaction id from that checkout.
                    startActivityForResult(IntentFactory.walletItemDetailsIntent(PurchaseProductActivity.this, paymentRequest), 3172);
                    break;
                // payment method picked
                case 4185:
                    selectedPaymentMethod = (PaymentMethod) data
                            .getSerializableExtra("com.sarcs.members.EXTRA_PAYMENT_METHOD");
                    selectPaymentMethod(selectedPaymentMethod);
                    break;
                // BlueSnap checkout result
                case 1:
                    Bundle bundle = data.getExtras();
                    PaymentResult bsnapPaymentResult = (PaymentResult) bundle
                            .get("com.bluesnap.intent.BSNAP_PAYMENT_RESULT");

                    // Copies the shopper's names into the shared order before the wallet details
                    // screen is opened.
                    paymentRequest.firstName = bsnapPaymentResult.getShopperFirstName();
                    paymentRequest.lastName = bsnapPaymentResult.getShopperLastName();

                    startActivityForResult(IntentFactory.walletItemDetailsIntent(PurchaseProductActivity.this, paymentRequest), 3172);

                    break;
            }
        }

        @Override
        public void bindPaymentContext(Context context, UserProfile userProfile) {
            paymentSelectView.bind(this, userProfile);
        }

        /**
         * Every selection re-enables confirmation and shows a hint view only when its method id
         * matches. It is called from local preselection, the server lookup and the picker result.
         */
        private void selectPaymentMethod(PaymentMethod paymentMethod) {
            selectedPaymentMethod = paymentMethod;
            confirmButton.setEnabled(true);
            paymentSelectView.setPaymentOption(paymentMethod);
            findViewById(R.id.cv_mtn_payment_hint).setVisibility("ID_MTN".equals(paymentMethod.id) ? View.VISIBLE : View.GONE);
            findViewById(R.id.ll_payment_status_mpesa).setVisibility("ID_MPESA".equals(paymentMethod.id) ? View.VISIBLE : View.GONE);

            refreshSelectPayment();
        }

        /**
         * Runs when the in-app provider returns a token. Statuses other than 0 and 3 stop silently
         * after the button is re-enabled. Otherwise it builds the shared order and starts the
         * payment with unitPrice.
         */
        @Override
        public void onSuccess(final String paymentToken,
                              String message, int inAppPaymentStatus) {
            confirmButton.setEnabled(true);
            if (inAppPaymentStatus != 0
                    && inAppPaymentStatus != 3) {
                return;
            }

            paymentRequest = new PurchaseOrder(quantity, totalCost);
            paymentRequest.paymentMethod = selectedPaymentMethod;
            paymentRequest.paymentType = ProductType.PRODUCT;
            paymentRequest.token = paymentToken;
            paymentRequest.imageUrl = feedItem.getImage();
            paymentRequest.itemId = feedItem.id;
            FieldBinder feedTypeFrBinder = new FeedTypeResources(feedItem.getType());
            paymentRequest.itemImageResId = (Integer) feedTypeFrBinder.readField(FeedTypeResources.FeedTypeField.DARK_ICON_RES_ID);
            paymentRequest.itemTitle = feedItem.getName();
            paymentRequest.itemType = feedItem.getType();
            // The cast truncates toward zero: a unitPrice of 9.99 becomes a cost of 9.
            paymentRequest.cost = (long) unitPrice;

            inAppManager.startPayment(PurchaseProductActivity.this, unitPrice, paymentToken, paymentRequest);
        }

        @Override
        public void onError(PaymentError error, int billingStatus) {
            confirmButton.setEnabled(true);
            final int statusCode = error.getErrorCode();
            final String errorMessage = error.getErrorMessage();
            // Only billing statuses 0 and 3 report the error. The retry action requests a new
            // token unless the code equals CODE_423, and other statuses only re-enable the button.
            if (billingStatus == 0 || billingStatus == 3) {
                ErrorDispatcher.getInstance(PurchaseProductActivity.this)
                        .reportError(
                                statusCode,
                                errorMessage,
                                new ActionItem(getString(R.string.retry),
                                        v -> {
                                            if (statusCode != ErrorCode.CODE_423.code) {
                                                startInAppPayment();
                                            }
                                        }
                                )
                        );
            }
        }

        @Override
        public void onRegionSelected(CountryCodeItem supportedRegion) {
            // Opens the country picker with code 8827; handleActivityResult passes the chosen item
            // to the phone field.
            startActivityForResult(PickCountryCodeActivity.createIntent(PurchaseProductActivity.this, supportedRegion), 8827);
        }
    }

    /**
     * Preorder flow that has no payment selection. Confirming checks out a preorder for the item
     * id and current quantity. On success, it finishes this screen and opens the result screen
     * with totalCost; a failure shows a short message anchored to discountPanel.
     */
    public class PreorderPurchaseFlow implements PurchaseFlow {
        private Button confirmButton;

        private void confirmPreorder() {

            disposables.add(preorderService.checkoutPreorder(feedItem.getId(), quantity)
                    .subscribe(() -> {
                        PurchaseProductActivity.this.finish();
                        startActivity(
                                IntentFactory.preOrderResultIntent(PurchaseProductActivity.this, feedItem, totalCost)
                        );

                    }, e -> Snackbar.make(discountPanel, R.string.server_error, Snackbar.LENGTH_SHORT)
                            .show())
            );
        }

        @Override
        public void inflateLayout() {
            stubView.setLayoutResource(R.layout.product_purchase_preorder);
            stubView.inflate();

            viewStyler.styleChildren((ViewGroup) getContentView());
            confirmButton = findViewById(R.id.product_confirm_payment);
            confirmButton.setOnClickListener(v -> confirmPreorder());
        }

        @Override
        public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        }

        @Override
        public void onProductLoaded(Listing listing) {
            if (listing.getQuantity() == 0) {
                confirmButton.setEnabled(false);
            }
        }

        @Override
        public void bindPaymentContext(Context context, UserProfile userProfile) {

        }
    }

    /**
     * Contract the activity calls in a fixed order: inflateLayout and then bindPaymentContext once
     * from setupPurchaseFlow, onProductLoaded after each populateProduct, and handleActivityResult
     * for each returning child screen.
     */
    private interface PurchaseFlow {
        void inflateLayout();

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void bindPaymentContext(Context context, UserProfile userProfile);

        void onProductLoaded(Listing listing);
    }
}
