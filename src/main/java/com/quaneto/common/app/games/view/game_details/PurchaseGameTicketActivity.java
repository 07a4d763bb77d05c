/*
 * Lets the user pick a stadium zone and a ticket count for one game, shows the running total, and
 * then either claims the tickets directly or runs a paid checkout. Game data comes from a
 * serialized feed item in the launch intent and is reloaded through gameLoader. Each load or zone
 * change picks a zone, chooses a PurchaseFlowStep by zone status and redraws the views. The two
 * PurchaseFlowStep classes share the activity's fields (zone, ticketCount, prices,
 * purchaseRequest) and receive every activity result, so multi-screen payment flows continue in
 * handleActivityResult. Subscriptions collect in one CompositeDisposable disposed in onDestroy,
 * and purchaseCompleted makes onResume reload the game after a purchase.
 */
package com.quaneto.common.app.games.view.game_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluesnap.androidapi.models.PaymentResult;
import com.google.android.material.snackbar.Snackbar;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.TicketingEvent;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.payment.injection.DaggerPaymentComponent;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.tickets.util.TicketUtils;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.api.common.ApiException;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.i.d.ticket.TicketZones;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.ticket.TicketApi;
import com.quaneto.ticket.ZoneTicket;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.PlanDescriptor;
import com.quaneto.payments.PaymentMethodProvider;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.GameDetails;
import com.quaneto.orm.feed.GameSummary;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.EntityType;
import com.quaneto.orm.model.MembershipCard;
import com.quaneto.presentation.app.payments.PaymentCallback;
import com.quaneto.presentation.app.payments.PaymentError;
import com.quaneto.presentation.app.payments.PaymentProvider;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.payment.ProductType;
import com.quaneto.payment.PurchaseOrder;
import com.quaneto.ui.view.selectPayment.SelectPaymentListener;
import com.quaneto.ui.view.selectPayment.SelectPaymentView;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.CollectionUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.List;
import java.util.Locale;

public class PurchaseGameTicketActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult; each value must stay distinct because
     * handleActivityResult tells the returning screens apart only by these numbers.
     */
    private static final int REQUEST_CODE_ZONE_SELECTION = 10999;
    private static final int REQUEST_CODE_SELECT_PAYMENT = 4185;
    private static final int REQUEST_CODE_BLUESNAP = 1;
    private static final int REQUEST_CODE_GOOGLE_WEB_TOKEN = 4263;
    private static final int REQUEST_CODE_GOOGLE_PAYMENT_SELECTION = 3172;
    private static final int REQUEST_CODE_SELECT_REGISTERED_COUNTRY = 8827;

    /**
     * None of these five is assigned in this class; the two inject calls in onCreate run before
     * any of them is read.
     */
    KeyedEntityLoader gameLoader;
    PaymentRepository onlinePaymentService;
    PaymentProvider paymentLauncher;
    TicketApi ticketPurchaseService;
    CleverTapEventLogger analytics;
    private ZoneTicket zone;
    private GameDetails game;
    private FeedItem2 feedItem;
    /**
     * Number of tickets selected, never driven below zero by the remove button; refreshViews
     * raises it from 0 to 1 whenever the zone still has tickets left.
     */
    private int ticketCount = 0;
    /**
     * ticketPrice comes from the current zone in applyZone, and totalPrice is recomputed from it
     * and ticketCount on every refreshViews call.
     */
    private double ticketPrice = 0.0,
            totalPrice = 0.00;


    private ImageButton addButton;
    private ImageView gameImageView;
    private TextView titleView,
            zoneView,
            availableQuantityView,
            selectedQuantityView,
            totalView;

    /**
     * Replaced by setupPaymentDelegate on every game load and zone change; refreshViews and
     * onActivityResult forward to whichever instance is current.
     */
    private PurchaseFlowStep paymentDelegate;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Set after a successful purchase so that the next onResume reloads the game and shows updated
     * ticket counts, then cleared there.
     */
    private boolean purchaseCompleted = false;
    /**
     * Kept on the activity because the paid flow spans several screens: the order is built before
     * launching one and read again in handleActivityResult when the next result arrives.
     */
    private PurchaseOrder purchaseRequest = null;

    private void onAddTicketClicked() {
        // Silently ignores the tap once the selection equals the zone's remaining tickets.
        if (zone.getRemainingTickets() - ticketCount == 0) {
            return;
        }
        // A second limit from TicketUtils, computed from both game and zone; reaching it shows a
        // message instead of adding a ticket.
        int availableCount = TicketUtils.getAvailableCount(this.game, this.zone);
        if (availableCount - this.ticketCount <= 0) {
            // The message's limit adds tickets already ordered to the current selection, e.g. 2
            // ordered and 3 selected gives "5".
            int maxTicket = this.game.getOrdered() + ticketCount;
            Snackbar.make(getContentView(), getString(R.string.you_can_only_buy_tickets_for_this_game, Integer.toString(maxTicket)),
                    Snackbar.LENGTH_SHORT).show();
        } else if (availableCount - this.ticketCount > 0) {
            this.ticketCount++;
        }
        // Redraw and analytics happen on every tap, including taps that hit the limit and change
        // nothing.
        refreshViews();
        analytics.logGoogleAnalyticsEvent(new TicketingEvent("Ticketing - Upcoming Games",
                "SelectTickets"));
    }

    /**
     * Returns true only when the first LICENSE enrollment of the active organization is ACTIVE.
     * The first LICENSE card found decides the result; any other card types are skipped.
     */
    private boolean checkLicense() {
        Organization organization = ActiveOrganization.getInstance().getOrganization();
        if (organization.getEnrollments() != null) {
            for (MembershipCard card : organization.getEnrollments()) {
                if (card.getType() == EntityType.LICENSE) {
                    switch (card.getStatus()) {
                        case ACTIVE:
                            return true;
                        // An approved but not yet active license shows the pending-approval dialog
                        // instead of the license request dialog.
                        case APPROVED:
                            new LicenseDialogFragment(LicenseDialogFragment.LicenseDialogType.REQUEST_PENDING_APPROVAL, null)
                                    .show(getSupportFragmentManager(), "");
                            return false;
                        case DECLINED:
                        case PENDING:
                        case UNKNOWN:
                            showLicenseDialog(organization);
                            return false;
                        // Any other status blocks the purchase without showing a dialog.
                        default:
                            return false;
                    }
                }
            }
        }
        // Reached when the organization has no enrollments or none of type LICENSE.
        showLicenseDialog(organization);
        return false;
    }

    /**
     * Shows the toolbar progress when none is pending, and hides it otherwise.
     */
    private void toggleProgress() {
        // Because the state flips from whether progress is pending, calls must come in pairs: one
        // before a request and one in each of its terminal callbacks.
        setProgressShown("progressBarTag", !hasPendingProgressTags());
    }

    /**
     * Claims the selected tickets without payment: sends a single zone entry (current zone name
     * and ticketCount) for the current game id.
     */
    private void submitPurchase() {
        this.toggleProgress();
        TicketZones.TicketZone[] ticketZone = new TicketZones.TicketZone[]{new TicketZones.TicketZone(this.zone.getZoneName(), this.ticketCount)};
        TicketZones selectedZones = new TicketZones(ticketZone);
        disposables.add(ticketPurchaseService.fetchByName(this.game.getId(), selectedZones)
                .subscribe(new ResultConsumer<String>() {
                    @Override
                    public void onNext(String pin) {
                        // Marks completion before leaving so that onResume reloads the game when
                        // the user comes back from the ticket details screen.
                        purchaseCompleted = true;
                        toggleProgress();
                        // The details screen is opened only when a game id is present; otherwise
                        // the user stays here with the flag set.
                        if (game != null && game.getId() != null) {
                            startActivity(IntentFactory.ticketDetailsIntent(PurchaseGameTicketActivity.this, new GameSummary(game.getId())));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        toggleProgress();
                        // The raw throwable message is appended to the text, so a null message
                        // shows as "null".
                        Snackbar.make(getContentView(), "Error on purchase : " + t.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                }));


    }

    /**
     * Passes the current zone so the selector can start from it; the chosen zone comes back under
     * REQUEST_CODE_ZONE_SELECTION and both delegates route it to resetAndApplyZone.
     */
    private void openZoneSelector() {
        startActivityForResult(
                IntentFactory.stadiumZoneFilterIntent(this, this.game, zone),
                REQUEST_CODE_ZONE_SELECTION);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.game_ticket_purchase;
    }

    private void onRemoveTicketClicked() {
        // Re-enables add in case it was disabled earlier. Decrementing to zero does not stick if
        // the zone still has tickets, because refreshViews raises the count back to one.
        this.addButton.setEnabled(true);
        if (ticketCount > 0) ticketCount--;
        refreshViews();
        analytics.logGoogleAnalyticsEvent(new TicketingEvent("Ticketing - Upcoming Games",
                "SelectTickets"));
    }

    /**
     * Does nothing until the game is known. The zone status from TicketUtils selects the flow: 3
     * gives the payment chooser, 1 gives the direct get-tickets button. setup binds that flow's
     * views, then the cached user profile is handed to it.
     */
    private void setupPaymentDelegate() {
        if (this.game == null)
            return;
        int zoneStatus = TicketUtils.getZoneStatus(this.zone);

        switch (zoneStatus) {
            case 3:
                paymentDelegate = new PaymentSelectionDelegate();
                break;
            case 1:
                paymentDelegate = new GetTicketsDelegate();
                break;
        }
        paymentDelegate.setup();
        paymentDelegate.onPaymentStatus(this, UserProfileCache.getInstance(this).getUserProfile());
    }

    /**
     * Redraws every view from feedItem, zone, ticketCount and ticketPrice, then lets the delegate
     * enable or disable its buttons; it needs zone and paymentDelegate to be set first.
     */
    private void refreshViews() {

        titleView.setText(getString(R.string.ticket_for_match_between) + "\n" + feedItem.getName());
        // The image is hidden unless the cover exists and has a non-empty URL.
        if (feedItem.getCover() != null && !TextUtils.isEmpty(feedItem.getCover().getUrl())) {
            gameImageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadPlain(this.gameImageView, this.feedItem.getCover().getUrl());
        } else {
            gameImageView.setVisibility(View.GONE);
        }
        zoneView.setText(zone.getZoneName());
        // Guarantees a default of one ticket when any remain, so a fresh zone opens with a payable
        // selection.
        if (zone.getRemainingTickets() > 0) {
            if (ticketCount == 0) {
                ticketCount++;
            }
        }
        selectedQuantityView.setText(String.format(Locale.getDefault(), "%d", this.ticketCount));
        // For example 3 tickets at 12.5 gives a total of 37.5, formatted by TicketUtils together
        // with the zone.
        totalPrice = this.ticketCount * this.ticketPrice;
        totalView.setText(TicketUtils.getZonePriceText(this, this.totalPrice, this.zone));
        String availableText = TicketUtils.getAvailabilityText(this, this.zone.getRemainingTickets(), this.ticketCount);
        availableQuantityView.setText(availableText);
        paymentDelegate.updatePaymentEnabled(game);
    }

    /**
     * Reloads the game from its endpoint using the current feedItem's endpoint and id, so feedItem
     * must already be set. Load errors are ignored and the screen keeps its last data.
     */
    protected void loadFeedItem() {
        GoogleAnalyticsTracker.getInstance().sendScreenView("GameTicketPurchase");
        gameLoader.setContext(this);
        gameLoader.setEndpointFromEntity(feedItem);
        gameLoader.setKey(feedItem.getId());
        gameLoader.load(new ResultConsumer<FeedItem2>() {
            @Override
            public void onNext(FeedItem2 feedItem) {
                // The loaded item replaces only game; the feedItem field keeps the copy from the
                // intent, which refreshViews and the purchase order read.
                onFeedItemLoaded(feedItem);
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the current delegate, which decides
        // what to handle.
        paymentDelegate.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app style to the content view before the views are looked up and bound.
        com.quaneto.utils.ViewUtils.applyStyle((ViewGroup) getContentView());
        showHomeButton();
        setTitle(R.string.checkout);

        // Two components inject into this activity: the activity component and the payment
        // component. Both run before any injected field is used.
        ActivityComponentImpl.ComponentBuilder builder = ActivityComponentImpl.create();
        builder.dependencies(getAppComponent());
        builder.build().inject(this);

        DaggerPaymentComponent.Builder paymentComponentBuilder = DaggerPaymentComponent.builder();
        paymentComponentBuilder.setAppComponent(getAppComponent());
        paymentComponentBuilder.build().inject(this);

        gameImageView = (ImageView) findViewById(R.id.game_image);
        titleView = (TextView) findViewById(R.id.game_item_name);
        zoneView = (TextView) findViewById(R.id.tv_zone_selector);
        availableQuantityView = (TextView) findViewById(R.id.tv_available_quantity);
        selectedQuantityView = (TextView) findViewById(R.id.game_ticket_selected_quantity);
        totalView = (TextView) findViewById(R.id.game_ticket_total);
        addButton = (ImageButton) findViewById(R.id.game_ticket_quantity_add);
        addButton.setOnClickListener(view -> onAddTicketClicked());
        findViewById(R.id.game_ticket_quantity_remove).setOnClickListener(view -> onRemoveTicketClicked());
        zoneView.setOnClickListener(view -> openZoneSelector());

        // When the launch intent carries a serialized feed item, the screen renders from it at
        // once; loadFeedItem then fetches the latest version.
        if(getIntent().hasExtra("com.sarcs.members.EXTRA_FEED_ITEM")) {
            feedItem = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
            onFeedItemLoaded(feedItem );
        }

        loadFeedItem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending purchase, checkout and payment-method requests so their callbacks do not
        // touch views after destruction.
        disposables.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (purchaseCompleted) {
            loadFeedItem();
            purchaseCompleted = false;
        }
    }

    private void setGameFromFeedItem(FeedItem2 feedItem) {
        // The typed content is cast to GameDetails, so the feed item must be a game.
        game = (GameDetails) feedItem.getTypedContent();
    }

    private void onFeedItemLoaded(FeedItem2 feedItem) {
        setGameFromFeedItem(feedItem);
        // Passing null selects the cheapest zone, so each load resets the zone choice.
        applyZone(null);
        setupPaymentDelegate();
        refreshViews();
    }

    /**
     * A null zone means use the cheapest zone of the game; the per-ticket price is always taken
     * from the resulting zone.
     */
    private void applyZone(ZoneTicket selectedZone) {
        if (selectedZone == null) {
            zone = TicketUtils.getCheapestZone(game);
        } else {
            zone = selectedZone;
        }
        ticketPrice = zone.getTicketPrice();
    }

    /**
     * Used after a zone is picked: the count drops to zero and refreshViews then raises it to one
     * if the new zone has tickets, e.g. switching from 4 selected to a zone with 40 left yields 1.
     */
    private void resetAndApplyZone(ZoneTicket zone) {
        this.ticketCount = 0;
        applyZone(zone);
        setupPaymentDelegate();
        refreshViews();
    }

    private void showLicenseDialog(Organization organization) {
        // The factory receives the organization so the dialog can start a license request for it.
        new LicenseDialogFragment(LicenseDialogFragment.LicenseDialogType.LICENSE_REQUIRED, new PurchaseGameTicketFactory(this, organization))
                .show(getSupportFragmentManager(), "");
    }

    /**
     * Contract the activity drives: setup once per delegate, onPaymentStatus right after,
     * updatePaymentEnabled on each redraw, handleActivityResult for each activity result.
     */
    private interface PurchaseFlowStep {
        void setup();

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void onPaymentStatus(Context context, UserProfile userProfile);

        void updatePaymentEnabled(GameDetails game);
    }

    /**
     * Paid flow: the user picks a payment method in SelectPaymentView, then confirms. Card
     * payments go through paymentLauncher and come back in onSuccess or onError, while phone-based
     * methods create a checkout and continue through result screens. This delegate is also the
     * view's listener and the launcher's callback.
     */
    public class PaymentSelectionDelegate implements PurchaseFlowStep, PaymentCallback, SelectPaymentListener {

        private Button confirmButton;
        private SelectPaymentView selectPaymentView;
        private PaymentMethod selectedMethod;

        private void resetPaymentView() {
            selectPaymentView.reset();
        }

        private void launchCreditCardPayment() {
            // Disabled until the token request finishes; onSuccess and onError both re-enable it.
            confirmButton.setEnabled(false);
            disposables.add(paymentLauncher.requestToken(this));
        }

        /**
         * Builds the order for a phone-based method from the shared fields and creates a checkout.
         * The returned details open a payment screen whose result continues in
         * handleActivityResult.
         */
        private void startOnlinePayment() {
            purchaseRequest = new PurchaseOrder(ticketCount, totalPrice);
            purchaseRequest.paymentMethod = this.selectedMethod;
            purchaseRequest.paymentType = ProductType.GAME;
            purchaseRequest.itemType = feedItem.getType();
            purchaseRequest.itemId = feedItem.id;
            if (game.getCover() != null) {
                purchaseRequest.imageUrl = game.getCover().getUrl();
            } else {
                purchaseRequest.imageUrl = feedItem.getImage();
            }
            FieldBinder binder = new FeedTypeResources(feedItem.getType());
            purchaseRequest.itemImageResId = (Integer) binder.readField(FeedTypeResources.FeedTypeField.DARK_ICON_RES_ID);
            purchaseRequest.itemTitle = game.getName();
            // Cost holds the per-ticket price truncated to a whole number, e.g. 12.75 becomes 12;
            // the total goes to the PurchaseOrder constructor.
            purchaseRequest.cost = (long) ticketPrice;
            purchaseRequest.gameId = game.getId();
            purchaseRequest.zoneName = zone.getZoneName();
            purchaseRequest.setPhoneFormatted(selectPaymentView.getPhoneFormatted());

            confirmButton.setEnabled(false);

            // The endpoint suffix for the request is read from the plan descriptor of the GAME
            // product type.
            FieldBinder descriptor = new PlanDescriptor(purchaseRequest.paymentType);
            // Fintier checkout channel for the selected payment method
            String paymentCode;
            if (selectedMethod.getId().equals("ID_FINTIER_MTN")) {
                paymentCode = "mobileHavanaoMtn";
            } else if (selectedMethod.getId().equals("ID_FINTIER_AIRTEL")) {
                paymentCode = "mobileHavanaoAirtel";
            } else if (selectedMethod.getId().equals("ID_ORANGE")) {
                paymentCode = "mobileOrangeCI";
            } else if (selectedMethod.getId().equals("ID_FINTIER_CARD")) {
                paymentCode = "card";
            } else if (selectedMethod.getId().equals("ID_FINTIER_VODOCOM")) {
                paymentCode = "mobileVodacomDRC";
            } else {
                // Method ids not listed send an empty payment code.
                paymentCode = "";
            }
            disposables.add(onlinePaymentService.createFintierCheckout((String) descriptor.readField(PlanDescriptor.PlanField.ENDPOINT_SUFFIX), paymentCode, purchaseRequest.toRequest(null))
                    .doAfterTerminate(() -> {
                        confirmButton.setEnabled(true);
                    })
                    .subscribe(paymentDetails -> {
                        // Amount and title come from the order, and the transaction id is stored
                        // back on it before the next screen starts.
                        paymentDetails.setAmount(purchaseRequest.getAmount());
                        paymentDetails.setTitle(purchaseRequest.itemTitle);
                        purchaseRequest.setTransactionId(paymentDetails.getTransactionId());
                        // The result of this screen arrives as REQUEST_CODE_GOOGLE_WEB_TOKEN and
                        // leads to the wallet item details screen.
                        startActivityForResult(IntentFactory.fintierIntent(PurchaseGameTicketActivity.this, paymentDetails), REQUEST_CODE_GOOGLE_WEB_TOKEN);

                    }, throwable -> {
                        String message;
                        // API errors show their own message; every other failure shows the
                        // no-connection text.
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            e.getCode();
                            message = e.getMessage();
                        } else {
                            message = getString(R.string.no_connection);
                        }
                        ErrorDispatcher.getInstance(PurchaseGameTicketActivity.this).showMessage(message);
                    })
            );
        }

        /**
         * With exactly one available method it is selected at once; fetchPaymentMethod may then
         * select a method again, overriding that choice, and its errors only print a stack trace.
         */
        private void loadPaymentMethods() {
            List<PaymentMethod> methods = PaymentMethod.getAvailableMethods(PurchaseGameTicketActivity.this, new PaymentMethodProvider());
            if (CollectionUtils.sizeOrZero(methods) == 1) {
                selectPaymentMethod(methods.get(0));
            }

            disposables.add(onlinePaymentService.fetchPaymentMethod(methods)
                    .subscribe(paymentMethod -> {
                        selectPaymentMethod(paymentMethod);
                    }, Throwable::printStackTrace));
        }

        /**
         * Swaps the direct get-tickets button for the payment chooser and wires the confirm
         * button.
         */
        private void bindPaymentViews() {
            selectPaymentView = (SelectPaymentView) findViewById(R.id.selectPaymentContainer);
            findViewById(R.id.game_ticket_confirm_payment_button).setVisibility(View.GONE);
            findViewById(R.id.layout_choose_payment_method).setVisibility(View.VISIBLE);
            confirmButton = (Button) findViewById(R.id.product_confirm_payment);
            confirmButton.setText(getString(R.string.proceed_to_purchase));
            confirmButton.setOnClickListener(v -> {
                onConfirmPayment();
            });
        }

        @Override
        public void onSelectPayment() {
            // The chosen method comes back under REQUEST_CODE_SELECT_PAYMENT.
            startActivityForResult(IntentFactory.selectPaymentMethodIntent(PurchaseGameTicketActivity.this), REQUEST_CODE_SELECT_PAYMENT);

        }

        @Override
        public void setup() {
            // Views must be bound before methods load, because selecting a method touches
            // confirmButton and selectPaymentView.
            bindPaymentViews();
            loadPaymentMethods();
        }

        public void setSelectedCountry(CountryCodeItem toCountry) {
            selectPaymentView.setPhoneData(toCountry);
        }

        /**
         * Clears earlier errors, then checks in order: a nonzero count, a chosen method, and a
         * valid phone when the method needs one. Each failure stops with an inline error or
         * silently for zero tickets.
         */
        void onConfirmPayment() {
            selectPaymentView.reset();
            if (ticketCount == 0)
                return;

            if (this.selectedMethod == null) {
                selectPaymentView.setTitleError(getString(R.string.payment_method_not_selected));
                return;
            }

            if (selectPaymentView.requiresPhone(this.selectedMethod.id) && !selectPaymentView.isPhoneValid()) {
                selectPaymentView.setPhoneError(getString(R.string.please_enter_a_valid_phone_number));
                return;
            }
            // Only the card id and phone-based methods start a payment; any other method does
            // nothing here.
            if ("ID_CREDIT_CARD".equals(this.selectedMethod.id)) {
                launchCreditCardPayment();
            } else if (selectPaymentView.requiresPhone(this.selectedMethod.id)) {
                startOnlinePayment();
            }
        }

        @Override
        public void updatePaymentEnabled(GameDetails game) {
            // Payment can be chosen and confirmed only while at least one ticket is selected.
            if (ticketCount == 0) {
                selectPaymentView.setEnabledSelectPayment(false);
                confirmButton.setEnabled(false);
            } else {
                selectPaymentView.setEnabledSelectPayment(true);
                confirmButton.setEnabled(true);
            }
        }

        @Override
        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
            // Cancelled or failed results are ignored for every request code.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CODE_ZONE_SELECTION:
                        resetAndApplyZone((ZoneTicket) data.getSerializableExtra("com.sarcs.members.EXTRA_STADIUM_ZONE_FILTER"));
                        break;
                    // Needs purchaseRequest to exist already; the shopper's names are copied onto
                    // it before the wallet item details screen opens.
                    case REQUEST_CODE_BLUESNAP:
                        Bundle extras = data.getExtras();
                        PaymentResult bluesnapResult = (PaymentResult) extras.get("com.bluesnap.intent.BSNAP_PAYMENT_RESULT");
                        purchaseRequest.firstName = bluesnapResult.getShopperFirstName();
                        purchaseRequest.lastName = bluesnapResult.getShopperLastName();
                        startActivityForResult(IntentFactory.walletItemDetailsIntent(PurchaseGameTicketActivity.this, purchaseRequest), REQUEST_CODE_GOOGLE_PAYMENT_SELECTION);
                        break;
                    case REQUEST_CODE_SELECT_PAYMENT:
                        // The method stored here is passed on to selectPaymentMethod, which sets
                        // it again and redraws the payment view.
                        selectedMethod = (PaymentMethod) data.getSerializableExtra("com.sarcs.members.EXTRA_PAYMENT_METHOD");
                        selectPaymentMethod(selectedMethod);
                        analytics.logGoogleAnalyticsEvent(new TicketingEvent("Ticketing - Upcoming Games",
                                        "PaymentType"));
                        break;
                    case REQUEST_CODE_GOOGLE_WEB_TOKEN:
                        startActivityForResult(IntentFactory.walletItemDetailsIntent(PurchaseGameTicketActivity.this, purchaseRequest), REQUEST_CODE_GOOGLE_PAYMENT_SELECTION);
                        break;
                    // The last screen of both paid flows; an OK result closes this activity.
                    case REQUEST_CODE_GOOGLE_PAYMENT_SELECTION:
                        finish();
                        break;
                    case REQUEST_CODE_SELECT_REGISTERED_COUNTRY:
                        CountryCodeItem code = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
                        // Fills the phone data of the payment view with the country picked in the
                        // country code screen.
                        setSelectedCountry(code);
                    default:
                        break;
                }
            }
        }

        @Override
        public void onPaymentStatus(Context context, UserProfile userProfile) {
            // Passes this delegate as the view's listener along with the profile, so the view's
            // callbacks arrive in onSelectPayment and onRegionSelected.
            selectPaymentView.bind(this, userProfile);
        }

        @Override
        public void onRegionSelected(CountryCodeItem countryCodeItem) {
            startActivityForResult(PickCountryCodeActivity.createIntent(PurchaseGameTicketActivity.this, countryCodeItem), REQUEST_CODE_SELECT_REGISTERED_COUNTRY);

        }

        private void selectPaymentMethod(PaymentMethod paymentMethod) {
            this.selectedMethod = paymentMethod;
            // Confirm stays disabled while no ticket is selected, even with a method chosen.
            this.confirmButton.setEnabled(ticketCount != 0);

            // show the selected payment view
            this.selectPaymentView.setPaymentOption(paymentMethod);
            // Extra hint panels appear only for the ID_MTN and ID_MPESA methods and are hidden for
            // all others.
            findViewById(R.id.cv_mtn_payment_hint).setVisibility("ID_MTN".equals(paymentMethod.id) ? View.VISIBLE : View.GONE);
            findViewById(R.id.ll_payment_status_mpesa).setVisibility("ID_MPESA".equals(paymentMethod.id) ? View.VISIBLE : View.GONE);

            // reset all selections
            this.resetPaymentView();
        }

        @Override
        public void onSuccess(String paymentToken, String paymentStatus, int paymentMethod) {
            confirmButton.setEnabled(true);
            // Only method codes 3, 5 and 6 build an order and start the payment; other codes just
            // re-enable the button.
            if (paymentMethod == 3 || paymentMethod == 5 || paymentMethod == 6) {
                purchaseRequest = new PurchaseOrder(ticketCount, totalPrice);
                purchaseRequest.paymentMethod = selectedMethod;
                purchaseRequest.paymentType = ProductType.GAME;
                purchaseRequest.token = paymentToken;
                if (game.getCover() != null) {
                    purchaseRequest.imageUrl = game.getCover().getUrl();
                } else {
                    purchaseRequest.imageUrl = feedItem.getImage();
                }
                purchaseRequest.itemId = feedItem.id;
                FieldBinder descriptor = new FeedTypeResources(feedItem.getType());
                purchaseRequest.itemImageResId = (Integer) descriptor.readField(FeedTypeResources.FeedTypeField.DARK_ICON_RES_ID);
                purchaseRequest.itemTitle = game.getName();
                purchaseRequest.itemType = feedItem.getType();
                purchaseRequest.cost = (long) ticketPrice;
                purchaseRequest.gameId = game.getId();
                purchaseRequest.zoneName = zone.getZoneName();
                // The launcher receives the per-ticket price and the token; setting
                // purchaseCompleted afterwards makes onResume reload the game.
                paymentLauncher.startPayment(PurchaseGameTicketActivity.this, ticketPrice, paymentToken, purchaseRequest);
                purchaseCompleted = true;
            }
        }

        @Override
        public void onError(PaymentError error, int paymentMethod) {
            confirmButton.setEnabled(true);
            error.getErrorCode();
            String errorMessage = error.getErrorMessage();
            // The message is shown only for method codes 5 and 6; other failures just re-enable
            // the button.
            if (paymentMethod == 5 || paymentMethod == 6) {
                ErrorDispatcher.getInstance(PurchaseGameTicketActivity.this).showMessage(errorMessage);
            }
        }
    }

    /**
     * Free flow: a single button claims the selected tickets through submitPurchase after the
     * license check.
     */
    public class GetTicketsDelegate implements PurchaseFlowStep {
        private Button getTicketsButton;

        private void onProceedClicked() {
            if (ticketCount == 0)
                return;
            // License dialogs shown by checkLicense replace the purchase when it fails; the
            // analytics event is logged only for a submitted purchase.
            if (checkLicense()) {
                submitPurchase();
                analytics.logGoogleAnalyticsEvent(new TicketingEvent("Ticketing - Upcoming Games",
                                "ProceedToPay"));
            }
        }

        @Override
        public void setup() {
            // Hides the payment chooser and shows the get-tickets button in its place.
            findViewById(R.id.layout_choose_payment_method).setVisibility(View.GONE);
            getTicketsButton = (Button) findViewById(R.id.game_ticket_confirm_payment_button);
            getTicketsButton.setVisibility(View.VISIBLE);
            getTicketsButton.setText(R.string.get_tickets);
            getTicketsButton.setOnClickListener(view -> onProceedClicked());
        }

        @Override
        public void updatePaymentEnabled(GameDetails game) {
            // The button is enabled only while at least one ticket is selected.
            if (ticketCount == 0) {
                getTicketsButton.setEnabled(false);
            } else {
                getTicketsButton.setEnabled(true);
            }
        }

        @Override
        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
            // Only an OK zone selection result is handled; other result codes go nowhere in this
            // flow.
            if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE_ZONE_SELECTION)) {
                resetAndApplyZone((ZoneTicket) data.getSerializableExtra("com.sarcs.members.EXTRA_STADIUM_ZONE_FILTER"));
            }
        }

        @Override
        public void onPaymentStatus(Context context, UserProfile userProfile) {
            // Nothing!
        }
    }


}
