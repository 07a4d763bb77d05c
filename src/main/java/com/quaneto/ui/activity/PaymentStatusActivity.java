/*
 * Shows the outcome of a purchase order passed in the launch intent: first a pending state, then
 * success or failure. onCreate reads the order, injects dependencies, fills in the item views and
 * starts the payment. Mobile-money method ids poll the payment repository every 5 seconds until a
 * result arrives. Other methods open the Braintree checkout, or submit the saved request directly
 * when the stub is enabled, and then post a checkout. Every status change goes through
 * updatePaymentState, which records currentStatus (this drives the share menu and the back result)
 * and chooses between the regular, MTN and Airtel views. On stop, a pending payment's order and
 * polling flag are saved to MpesaStateStore, and onResume reads them back.
 */
package com.quaneto.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braintreepayments.api.models.PaymentMethodNonce;
import com.quaneto.api.common.ApiException;
import com.quaneto.api.common.RateLimitException;
import com.quaneto.i.d.payment.PaymentAccount;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.MembershipEvent;
import com.quaneto.di.activity.ActivityComponentImpl;
import com.quaneto.payment.injection.DaggerPaymentComponent;
import com.quaneto.payment.injection.PaymentComponent;
import com.quaneto.payment.injection.PaymentServiceModule;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.PlanDescriptor;
import com.quaneto.analytics.event2.EmergencyDonationEvent;
import com.quaneto.analytics.event2.ProductDonationEvent;
import com.quaneto.analytics.event2.ProjectDonationEvent;
import com.quaneto.enums.FeedType;
import com.quaneto.payment.PaymentRequest2;
import com.quaneto.payment.ProductType;
import com.quaneto.payment.PurchaseOrder;
import com.quaneto.controllers.MembershipHolder;
import com.quaneto.controllers.MpesaStateStore;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.orm.feed.GameSummary;
import com.quaneto.ui.activity.unfollow.UnfollowPresenter;
import com.quaneto.ui.activity.unfollow.UnfollowView;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Payment status screen.
 */
public class PaymentStatusActivity extends BaseActivity implements View.OnClickListener, UnfollowView {

	/** Intent extra key for payment data. */
	private static final String EXTRA_PAYMENT_DATA = "com.sarcs.members.EXTRA_PAYMENT_DATA";

	/** Request code of the Braintree checkout screen. */
	private static final int PRC_BRAINTREE_CHECKOUT = 4286;

	/**
	 * Used for status polling and checkout creation. Nothing in this class assigns it, so it must
	 * be set by the injection in onCreate before startPayment runs.
	 */
	PaymentRepository paymentService;

	/**
	 * Receives the analytics events logged in showPaymentStatus for success and failure.
	 */
	CleverTapEventLogger eventTracker;

	/**
	 * Attached in onCreate with this activity as its view. load() is called only on a successful
	 * AMBULANCE_MEMBERSHIP payment, and this class implements the view callbacks showResult and
	 * hideProgress.
	 */
	UnfollowPresenter activityNavigator;

	/**
	 * -1 until the first update; after that 0 is pending, 1 is success and 2 is failure.
	 * getMenuResId and onBackPressed read it.
	 */
	private int currentStatus = -1;
	/**
	 * Set when polling starts and cleared on success, on error and in onStop. A delayed poll
	 * checks it before running, so clearing it ends the loop after at most one scheduled callback.
	 */
	private boolean pollingActive = false;
	/**
	 * True once onCreate has started the payment and false after back is pressed. onStop only
	 * persists state while this is true.
	 */
	private boolean pendingPayment = false;
	/**
	 * Set in onCreate so the onResume that directly follows creation does not start a second poll
	 * on top of the one startPayment already began.
	 */
	private boolean skipResume = false;

	private PurchaseOrder paymentData;
	private Handler handler;

	private View regularStatusView;
	private View mtnStatusView;
	private View airtelLoadingView;

	/**
	 * Holds every status and checkout request. It is disposed in onDestroy so that late responses
	 * are not delivered to a destroyed activity.
	 */
	private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

	/**
	 * Result handler for each poll. True ends polling with a success state. False schedules
	 * another poll 5000 ms later, so three false results followed by a true one take about 15
	 * seconds of waiting. handler is created in setupPaymentViews, which onCreate runs before
	 * startPayment.
	 */
	private void onPaymentChecked(boolean ok) {
		if (ok) {
			pollingActive = false;
			updatePaymentState(1, getString(R.string.payment_completed), null,
					null);
			// Clears the store that onStop fills and onResume reads.
			MpesaStateStore.getInstance().clearState();
		} else {
			handler.postDelayed(() -> {
				// Checked again when the callback fires, because onStop or an error may have
				// cleared the flag during the 5 second wait.
				if (pollingActive) {
					pollPaymentStatus();
				}
			}, 5000);
		}
	}

	/**
	 * Tries to show the payment status with decent UI.
	 * 
	 * @param status
	 *            Payment status, 0 for started, 1 for success and 2 for
	 *            failure.
	 * @param title
	 *            Title message.
	 * @param description
	 *            Description message.
	 * @param analyticsLabel
	 *            Label for analytics.
	 */
	private void showPaymentStatus(int status, String title,
			String description, String analyticsLabel) {
		// Trigger options menu update.
		invalidateOptionsMenu();

		// The spinner shows only while pending; the result icon shows only after the payment has
		// ended.
		findViewById(R.id.pb_payment_status).setVisibility(
				status == 0 ? View.VISIBLE : View.GONE);
		ImageView statusImage = (ImageView) findViewById(R.id.iv_payment_status);
		statusImage.setVisibility(status == 0 ? View.GONE : View.VISIBLE);

		TextView statusTitle = (TextView) findViewById(R.id.tv_payment_status);
		TextView statusMessage = (TextView) findViewById(R.id.tv_payment_message);
		statusMessage.setVisibility(TextUtils.isEmpty(description) ? View.GONE
				: View.VISIBLE);
		statusMessage.setText(description);

		// The action button shows only on failure, except for GAME orders, where it shows only on
		// success, labelled by showGameTicketInfo. The GAME failure branch below hides it again.
		findViewById(R.id.btn_payment).setVisibility(
				status == 2 ? View.VISIBLE : View.GONE);
		if (paymentData.paymentType == ProductType.GAME) {
			findViewById(R.id.btn_payment).setVisibility(
					status == 1 ? View.VISIBLE : View.GONE);
		}

		// The button background is re-tinted with colorPrimary on every status change.
		findViewById(R.id.btn_payment)
				.getBackground()
				.setColorFilter(
						ThemeAttrUtils.getThemeAttrValue(this,
								R.attr.colorPrimary), PorterDuff.Mode.SRC_IN);

		statusTitle.setText(title);

		switch (status) {
		case 1:
			statusTitle.setTextColor(ThemeAttrUtils.getThemeColorList(this,
					R.attr.colorSuccess));
			statusImage.setImageResource(R.drawable.ic_success);

			// Analytics tracking.
			switch (paymentData.paymentType) {
			case MEMBERSHIP:

				// The cast to long drops any fractional part of the amount before it is logged.
				eventTracker.logGoogleAnalyticsEvent(new MembershipEvent(
						"Membership", "PaymentOutcome", "Success",
						(long) paymentData.getAmount()));

				break;
			case AMBULANCE_MEMBERSHIP:
				activityNavigator.load();
				GoogleAnalyticsTracker.getInstance().sendEventWithDoubleValue(
						"Ambulance", "Ambulance", "PaymentOutcomeEPlus",
						paymentData.paymentMethod.title + " Success",
						paymentData.getAmount());

				break;
			// Reveals the thank-you card. Analytics are chosen by itemType: null logs a general
			// donation, and emergency and project each log to both trackers. Any other item type
			// logs nothing.
			case DONATION:
				// Shows the intended donation content.
				TextView onBehalf = (TextView) findViewById(R.id.tv_on_behalf);
				onBehalf.setText(paymentData.thankText);
				findViewById(R.id.cv_donation_message)
						.setVisibility(View.VISIBLE);

				if (paymentData.itemType == null) {
					GoogleAnalyticsTracker.getInstance()
							.sendEventWithDoubleValue("Donate", "Donate",
									"PaymentOutcome", "Success",
									paymentData.getAmount());
				} else if (paymentData.itemType == FeedType.TYPE_EMERGENCY) {
					eventTracker.logCleverTapEvent(new EmergencyDonationEvent(
							paymentData.itemTitle, paymentData.getAmount(),
							getString(R.string.currency_label), paymentData.paymentMethod.title));

					GoogleAnalyticsTracker.getInstance()
							.sendEventWithDoubleValue("Emergency Alert",
									"EmergencyAlert", "PaymentOutcome",
									"Success", paymentData.getAmount());
				} else if (paymentData.itemType == FeedType.TYPE_PROJECT) {

					GoogleAnalyticsTracker.getInstance()
							.sendEventWithDoubleValue("Projects", "Projects",
									"PaymentOutcome", "Success",
									paymentData.getAmount());

					eventTracker.logCleverTapEvent(new ProjectDonationEvent(
							paymentData.itemTitle, paymentData.getAmount(),
							getString(R.string.currency_label), paymentData.paymentMethod.title));
				}

				break;
			case PRODUCT:

				// Logs unit cost and quantity together with the total amount.
				eventTracker.logCleverTapEvent(new ProductDonationEvent(
						paymentData.itemTitle, paymentData.cost,
						paymentData.getQuantity(), paymentData.getAmount(),
						getString(R.string.currency_label), paymentData.paymentMethod.title));
				break;
			default:
				break;
			}
			break;
		// On failure, analyticsLabel becomes the event label. TREE_DONATION shares the donation
		// branch here, but on success it falls to default and logs nothing.
		case 2:
			statusTitle.setTextColor(Color.parseColor("#FFEC9D1D"));
			statusImage.setImageResource(R.drawable.ic_error);

			// Analytics tracking.
			switch (paymentData.paymentType) {
			case MEMBERSHIP:

				eventTracker.logGoogleAnalyticsEvent(new MembershipEvent(
						"Membership", "PaymentOutcome", analyticsLabel,
						(long) paymentData.getAmount()));

				break;
			case AMBULANCE_MEMBERSHIP:
				GoogleAnalyticsTracker.getInstance().sendEventWithDoubleValue(
						"Ambulance", "Ambulance", "PaymentOutcomeEPlus",
						paymentData.paymentMethod.title + " Error "
								+ analyticsLabel, paymentData.getAmount());
				break;
			case DONATION:
			case TREE_DONATION:
				if (paymentData.itemType == null) {
					GoogleAnalyticsTracker.getInstance()
							.sendEventWithDoubleValue("Donate", "Donate",
									"PaymentOutcome", analyticsLabel,
									paymentData.getAmount());
				} else if (paymentData.itemType == FeedType.TYPE_EMERGENCY) {
					GoogleAnalyticsTracker.getInstance()
							.sendEventWithDoubleValue("Emergency Alert",
									"EmergencyAlert", "PaymentOutcome",
									analyticsLabel, paymentData.getAmount());
				} else if (paymentData.itemType == FeedType.TYPE_PROJECT) {
					GoogleAnalyticsTracker.getInstance()
							.sendEventWithDoubleValue("Projects", "Projects",
									"PaymentOutcome", analyticsLabel,
									paymentData.getAmount());
				}

				break;
			case GAME:
				// Hide the tickets button on failed game payments.
				findViewById(R.id.btn_payment).setVisibility(View.GONE);
				break;
			default:
				break;
			}
			break;
		// Pending state: secondary text colour and no analytics.
		case 0:
			statusTitle
					.setTextColor(ThemeAttrUtils.getThemeColorList(this,
							R.attr.textColorSecondary));
			break;
		default:
			break;
		}
	}

	/**
	 * Ends polling and maps the error to one message, which is used as both the description and
	 * the analytics label. RateLimitException is checked first so that, if it is also an
	 * ApiException, the wait message takes priority.
	 */
	private void handlePaymentError(Throwable throwable) {
		pollingActive = false;

		// Show the generic payment verification error to the user.
		String description;
		if (throwable instanceof RateLimitException) {
			RateLimitException rle = (RateLimitException) throwable;
			description = getString(R.string.please_wait_n,
					rle.getSecsToWait());
		} else if (throwable instanceof ApiException) {
			ApiException ae = (ApiException) throwable;
			description = ae.getError();
		} else {
			description = getString(R.string.error_unknown);
		}

		updatePaymentState(2, getString(R.string.payment_failed), description,
				description);
	}

	/**
	 * One status check. Five method ids ask for the status by transaction id; every other id,
	 * including ID_MPESA, ID_MTN and ID_AIRTEL, uses the method's endpoint suffix and the order
	 * token. Both routes show progress under the same key while the request runs and send the
	 * result to onPaymentChecked or handlePaymentError.
	 */
	private void pollPaymentStatus() {
		String endpoint = paymentData.paymentMethod.endpointSuffix;
		String token = paymentData.token;

		if ("ID_ORANGE".equals(paymentData.paymentMethod.id)
				|| "ID_FINTIER_AIRTEL"
						.equals(paymentData.paymentMethod.id)
				|| "ID_FINTIER_MTN".equals(paymentData.paymentMethod.id)
				|| "ID_FINTIER_CARD".equals(paymentData.paymentMethod.id)
				|| "ID_FINTIER_VODOCOM"
						.equals(paymentData.paymentMethod.id)) {
			disposables.add(paymentService
					.fetchFintierStatus(paymentData.getTransactionId())
					.doOnSubscribe((Consumer<io.reactivex.disposables.Disposable>) disposable -> setProgressShown(
							"checkMpesaPaymentStatus", true))
					.doAfterTerminate(
							() -> setProgressShown(
									"checkMpesaPaymentStatus", false))
					.subscribe(this::onPaymentChecked, this::handlePaymentError));
		} else {
			disposables.add(paymentService
					.isPaymentSuccessful(endpoint, token)
					.doOnSubscribe((Consumer<io.reactivex.disposables.Disposable>) disposable -> setProgressShown(
							"checkMpesaPaymentStatus", true))
					.doAfterTerminate(
							() -> setProgressShown(
									"checkMpesaPaymentStatus", false))
					.subscribe(this::onPaymentChecked, this::handlePaymentError));
		}
	}

	/**
	 * Replaces the purchase summary with the ticket layout. The image is hidden when there is no
	 * URL, and the action button is relabelled to view tickets.
	 */
	private void showGameTicketInfo() {

		findViewById(R.id.purchase_info).setVisibility(View.GONE);
		findViewById(R.id.game_ticket_info).setVisibility(View.VISIBLE);

		if (!TextUtils.isEmpty(paymentData.imageUrl)) {
			ImageLoader.getInstance().loadCircle(
					(ImageView) findViewById(R.id.game_image),
					paymentData.imageUrl);
		} else {
			findViewById(R.id.game_image).setVisibility(View.GONE);
		}

		((TextView) findViewById(R.id.game_item_name)).setText(getString(R.string.ticket_for_match_between) + "\n" + paymentData.itemTitle);
		((TextView) findViewById(R.id.tv_quantity)).setText(Integer
				.toString(paymentData.getQuantity()));
		((TextView) findViewById(R.id.tv_game_ticket_total))
				.setText(getString(R.string.money_value,
						paymentData.getAmount()));
		((Button) findViewById(R.id.btn_payment)).setText(R.string.view_tickets);
	}

	/**
	 * Sets up all the populated TextViews in the payment view
	 */
	private void setupPaymentViews() {
		// Created on the thread running onCreate, so the delayed polls also run on that thread.
		handler = new Handler();

		// Initializes the field binder.
		FieldBinder descriptor = new PlanDescriptor(paymentData.paymentType);

		findViewById(R.id.ll_payment_card_fees).setVisibility(View.GONE);

		if (paymentData.paymentType == ProductType.GAME) {
			showGameTicketInfo();
		} else {

			// Populate the view.
			if (paymentData.itemImageResId != 0) {
				if (paymentData.hasImage()) {
					ImageLoader
							.getInstance()
							.loadCircleWithPlaceholder(
									(ImageView) findViewById(R.id.niv_payment_image),
									paymentData.imageUrl,
									paymentData.itemImageResId);
				} else {
					((ImageView) findViewById(R.id.iv_payment_image))
							.setImageResource(paymentData.itemImageResId);
				}
			} else if (paymentData.hasImage()) {
				ImageLoader.getInstance().loadCircle(
						(ImageView) findViewById(R.id.niv_payment_image),
						paymentData.imageUrl);
			}
			((TextView) findViewById(R.id.tv_payment_label)).setText((Integer)
					descriptor.readField(PlanDescriptor.PlanField.LABEL_RES_ID));
			((TextView) findViewById(R.id.tv_payment_title))
					.setText(paymentData.itemTitle);
			((TextView) findViewById(R.id.tv_payment_total))
					.setText(getString(R.string.money_value,
							paymentData.getAmount()));
		}

		findViewById(R.id.btn_payment).setOnClickListener(this);

		// Tint the progress indicator.
		int color = ThemeAttrUtils.getThemeAttrValue(this,
				R.attr.colorDivider);

		((ProgressBar) findViewById(R.id.pb_payment_status))
				.getIndeterminateDrawable().setColorFilter(color,
						PorterDuff.Mode.MULTIPLY);

		// Containers for the regular, MTN and Airtel status views
		regularStatusView = findViewById(R.id.payment_status_regular);
		// These must be assigned before updatePaymentState, which onCreate calls straight after
		// this method.
		mtnStatusView = findViewById(R.id.ll_mtn_status);
		airtelLoadingView = findViewById(R.id.payment_status_airtel_loading);
	}

	/**
	 * onStop calls this before it clears pollingActive, so the saved flag records whether polling
	 * was running.
	 */
	private void persistPaymentState() {
		MpesaStateStore.getInstance().savePaymentData(paymentData);
		MpesaStateStore.getInstance().setContinuePolling(pollingActive);
	}

	/**
	 * Shares donation.
	 */
	private void shareDonation() {

		// Builds the deep-link parameters. A project gives type "Project" and an emergency gives
		// "Emergency". Any other non-null item type gives "RC" with its item id, and a missing
		// order or item type gives "RC" with a null id.
		HashMap<String, String> params = AnalyticsParams.create();
		params.put("donate", "true");

		if (paymentData != null && paymentData.itemType != null) {
			String type = "RC";
			switch (paymentData.itemType) {
			case TYPE_PROJECT:
				type = "Project";
				break;
			case TYPE_EMERGENCY:
				type = "Emergency";
				break;
			default:
				break;
			}
			params.put("type", type);
			params.put("id", paymentData.itemId);
		} else {
			params.put("type", "RC");
			params.put("id", null);
		}
		String url = "donate";
		ShareHelper.shareLink(
				this,
				getString(R.string.share_donate_after_donation_text),
				url,
				getString(R.string.share_donate_after_donation_title),
				getString(
						R.string.share_donate_after_donation_content_desc),
				null, params);

		GoogleAnalyticsTracker.getInstance().sendEvent("Donation", "Share",
				"UserShareDonation");
	}

	/**
	 * Launches the payment screen.
	 */
	private void openPaymentScreen() {
		// The checkout result comes back in onActivityResult under PRC_BRAINTREE_CHECKOUT. With
		// the stub enabled, the saved request is posted straight away.
		if (!PaymentServiceModule.isStubEnabled()) {
			startActivityForResult(
					IntentFactory.braintreeCheckoutIntent(this,
							paymentData.getAmount(), paymentData.token,
							paymentData.itemTitle),
					PRC_BRAINTREE_CHECKOUT);
		} else {
			submitPayment();
		}
	}

	/**
	 * Initiates the payment.
	 */
	private void startPayment() {

		// These eight ids wait for an external confirmation and poll for it. Every other method
		// goes through the checkout flow.
		if ("ID_MPESA".equals(paymentData.paymentMethod.id)
				|| "ID_MTN".equals(paymentData.paymentMethod.id)
				|| "ID_AIRTEL".equals(paymentData.paymentMethod.id)
				|| "ID_ORANGE".equals(paymentData.paymentMethod.id)
				|| "ID_FINTIER_VODOCOM".equals(paymentData.paymentMethod.id)
				|| "ID_FINTIER_CARD".equals(paymentData.paymentMethod.id)
				|| "ID_FINTIER_AIRTEL".equals(paymentData.paymentMethod.id)
				|| "ID_FINTIER_MTN".equals(paymentData.paymentMethod.id)) {
			pollingActive = true;
			pollPaymentStatus();
		} else {
			openPaymentScreen();
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_payment_status;
	}

	@Override
	protected int getMenuResId() {
		// The share menu appears only after a successful DONATION. updatePaymentState invalidates
		// the options menu, so this is re-read after each status change.
		return currentStatus == 1 && paymentData != null
				&& paymentData.paymentType == ProductType.DONATION ? R.menu.menu_simple_share
				: 0;
	}

	public boolean isDrawerEnabled() {
		return false;
	}

	public PaymentComponent createPaymentComponent() {
		return DaggerPaymentComponent.builder()
				.setAppComponent(getAppComponent())
				.build();
	}

	@Override
	public void finish() {
		// When this is the only activity left in the task, the splash screen is started so that
		// finishing does not leave the task empty.
		if (isTaskRoot()) {
			startActivity(new Intent(this, SplashActivity.class));
		}
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case PRC_BRAINTREE_CHECKOUT:
            switch (resultCode) {
            case Activity.RESULT_OK:
                // The nonce from the drop-in result becomes the token of the payment request.
                PaymentMethodNonce nonce = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE");
                String token = nonce.getNonce();
                PaymentRequest2 paymentRequest = paymentData.toRequest(token);
                // For TREE_DONATION no checkout is posted here.
                if (paymentData.paymentType != ProductType.TREE_DONATION) {
                    // The plan's endpoint suffix is the target path. GAME orders also carry the
                    // game id and zone name.
                    String targetPath = (String) new PlanDescriptor(paymentData.paymentType).readField(PlanDescriptor.PlanField.ENDPOINT_SUFFIX);
                    if (paymentData.paymentType == ProductType.GAME) {
                        paymentRequest.setGameId(paymentData.gameId);
                        paymentRequest.setZoneName(paymentData.zoneName);
                    }
                    requestCheckout(targetPath, paymentRequest);
                }
                break;

            case Activity.RESULT_CANCELED:
                // A cancelled checkout is shown as a failure with the cancelled title and no
                // description.
                updatePaymentState(2, getString(R.string.payment_canceled), null, getString(R.string.payment_canceled));
                break;

            // Each remaining listed result code maps to a failure with its own message. Unlisted
            // codes leave the screen as it is.
            case 2:
                updatePaymentState(2, getString(R.string.payment_failed), getString(R.string.configuration_error), getString(R.string.configuration_error));
                break;

            case 3:
                updatePaymentState(2, getString(R.string.payment_failed), getString(R.string.server_error), getString(R.string.server_error));
                break;

            case 4:
                updatePaymentState(2, getString(R.string.payment_failed), getString(R.string.server_unavailable), getString(R.string.server_unavailable));
                break;

            case 99:
                updatePaymentState(2, getString(R.string.payment_canceled), getString(R.string.only_visa_mastercard), getString(R.string.only_visa_mastercard));
                break;
			default:
				break;
            }
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Cleared before finishing so that onStop does not save state for a payment the user has
		// left. The caller gets RESULT_OK only after a success.
		pendingPayment = false;
		setResult(currentStatus == 1 ? Activity.RESULT_OK
				: Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_payment:
			// For GAME orders the ticket details open first, and this screen then closes as it
			// would on back.
			if (paymentData.paymentType == ProductType.GAME) {
				GameSummary gameSummary = new GameSummary(paymentData.gameId);
				startActivity(IntentFactory.ticketDetailsIntent(this,
						gameSummary));
			}

			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewStyler.styleChildren((ViewGroup) getContentView());

		// A missing order ends the screen before injection. Android skips onStart and onResume
		// when finish is called inside onCreate, so those methods use paymentData without a null
		// check.
		paymentData = (PurchaseOrder) getIntent().getSerializableExtra(
				EXTRA_PAYMENT_DATA);

		if (paymentData == null) {
			ErrorDispatcher.getInstance(this).showError(
					R.string.cannot_proceed_to_payment);
			finish();
			return;
		}

		if (paymentData.itemType != null) {
			// Emergency donations replace the item title with two lines taken from string
			// resources.
			if (paymentData.itemType == FeedType.TYPE_EMERGENCY) {
				paymentData.itemTitle = getResources().getString(
						R.string.red_cross_society)
						+ "\n"
						+ getResources().getString(R.string.donation_txt);
			}
		}

		// Must come before startPayment, which uses paymentService.
		createPaymentComponent().inject(this);
		skipResume = true;

		// The views must exist before updatePaymentState uses them, and the pending state is shown
		// before startPayment can report a result.
		setupPaymentViews();
		updatePaymentState(0, getString(R.string.confirming_payment),
				getString(R.string.this_may_take_a_few_minutes), null);
		startPayment();

		showCloseButton();
		pendingPayment = true;

		// Runs after the payment has started. It injects activityNavigator, which is then attached
		// to this view.
		ActivityComponentImpl.builder()
				.setComponent(getAppComponent())
				.setActivityModule(getAppModule()).build()
				.injectPaymentStatusActivity(this);
		activityNavigator.attachView(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		disposables.dispose();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_share:
			shareDonation();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Skips the resume that follows onCreate, since startPayment has already begun polling.
		if (skipResume) {
			skipResume = false;
			return;
		}

		// Only ID_MPESA and ID_AIRTEL resume polling from saved state, and the saved flag decides
		// whether polling restarts.
		if (paymentData.paymentMethod.id.equals("ID_MPESA")
				|| paymentData.paymentMethod.id.equals("ID_AIRTEL")) {
			if (MpesaStateStore.getInstance().hasPaymentData()) {
				pollingActive = MpesaStateStore.getInstance()
						.isContinuePolling();

				if (pollingActive) {
					pollPaymentStatus();
				}
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		/* Analytics tracking */
		switch (paymentData.paymentType) {
		case MEMBERSHIP:
			GoogleAnalyticsTracker.getInstance().sendScreenView(
					"MembershipPaymentConfirmation");
			break;
		case AMBULANCE_MEMBERSHIP:
			finishScreen();
			GoogleAnalyticsTracker.getInstance().sendScreenView(
					"AmbulanceMembershipPaymentConfirmation");
			break;
		}

		if (paymentData.paymentMethod.id.equals("ID_CREDIT_CARD")) {
			GoogleAnalyticsTracker.getInstance().sendScreenView(
					"BraintreePayment");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// These seven ids save state while a payment is pending. ID_MTN polls in startPayment but
		// is not in this list.
		if (pendingPayment
				&& (paymentData.paymentMethod.id.equals("ID_MPESA")
						|| paymentData.paymentMethod.id
								.equals("ID_AIRTEL")
						|| paymentData.paymentMethod.id.equals("ID_ORANGE")
						|| paymentData.paymentMethod.id
								.equals("ID_FINTIER_CARD")
						|| paymentData.paymentMethod.id
								.equals("ID_FINTIER_VODOCOM")
						|| paymentData.paymentMethod.id
								.equals("ID_FINTIER_AIRTEL")
						|| paymentData.paymentMethod.id
								.equals("ID_FINTIER_MTN"))) {
			persistPaymentState();
		}

		// A delayed poll that fires after this point sees false and does nothing.
		pollingActive = false;
	}

	/**
	 * Posts the order's saved request to the plan's endpoint. TREE_DONATION posts nothing.
	 */
	public void submitPayment() {
		PaymentRequest2 paymentRequest = paymentData.toSavedRequest();
		if (paymentData.paymentType != ProductType.TREE_DONATION) {
			String targetPath = (String) new PlanDescriptor(paymentData.paymentType).readField(PlanDescriptor.PlanField.ENDPOINT_SUFFIX);
			requestCheckout(targetPath, paymentRequest);
		}
	}

	@Override
	public void showResult(Membership membership) {
		// Updates the new membership status.
		MembershipHolder.getInstance().setMembership(membership);
	}

	@Override
	public void hideProgress() {
		// Marks the result as OK and shows the close button.
		setResult(RESULT_OK);
		showCloseButton();
	}

	@SuppressLint("RestrictedApi")
	private void updatePaymentState(int status, String title,
			String description, String analyticsLabel) {
		currentStatus = status;
		invalidateOptionsMenu();

		// While pending, ID_MTN swaps the regular view for the MTN view, and ID_AIRTEL shows the
		// loading view with instructions built from the amount and account number. Every other
		// case restores the regular view, hides the other two and renders the status there, so a
		// pending MTN or Airtel screen never calls showPaymentStatus.
		if (status == 0 && paymentData.paymentMethod.id.equals("ID_MTN")) {
			mtnStatusView.setVisibility(View.VISIBLE);
			regularStatusView.setVisibility(View.GONE);
		} else if (status == 0
				&& paymentData.paymentMethod.id.equals("ID_AIRTEL")) {
			airtelLoadingView.setVisibility(View.VISIBLE);

			// Show the Airtel payment instructions
			String paymentAmount = getString(R.string.money_value,
					paymentData.getAmount());
			String merchantNumber = StringUtils
					.nullToEmpty(paymentData.businessNumber);
			String accountNumber = StringUtils
					.nullToEmpty(paymentData.accountNumber);
			showAirtelDescription(merchantNumber, accountNumber,
					paymentAmount);
			regularStatusView.setVisibility(View.GONE);
		} else {
			airtelLoadingView.setVisibility(View.GONE);
			mtnStatusView.setVisibility(View.GONE);
			regularStatusView.setVisibility(View.VISIBLE);
			showPaymentStatus(status, title, description, analyticsLabel);
		}
	}

	/**
	 * Tints the spinner and fills two instruction lines with the amount and the account number.
	 */
	private void showAirtelDescription(String merchantNumber,
			String accountNumber, String paymentAmount) {
		// Tint the progress indicator.
		int color = ThemeAttrUtils.getThemeAttrValue(this,
				R.attr.colorDivider);

		((ProgressBar) findViewById(R.id.pb_airtel_loading))
				.getIndeterminateDrawable().setColorFilter(color,
						PorterDuff.Mode.MULTIPLY);

		((TextView) findViewById(R.id.tv_airtel_desc_7))
				.setText(getString(R.string.airtel_desc_7, paymentAmount));
		((TextView) findViewById(R.id.tv_airtel_desc_10)).setText(getString(
				R.string.airtel_desc_10, accountNumber));
	}

	/**
	 * Posts the checkout to the method's endpoint suffix and the plan path, showing progress under
	 * the "checkout" key. Success shows state 1. An error shows state 2 with the exception
	 * message; a null message hides the description line, because TextUtils.isEmpty(null) is true.
	 */
	private void requestCheckout(String targetPath, PaymentRequest2 paymentRequest) {
		disposables.add(paymentService
				.createCheckout(paymentData.paymentMethod.endpointSuffix,
						targetPath, paymentRequest)
				.doOnSubscribe((Consumer<io.reactivex.disposables.Disposable>) disposable -> setProgressShown(
						"checkout", true))
				.doAfterTerminate(
						() -> setProgressShown("checkout",
								false))
				.subscribe((Consumer<PaymentAccount>) paymentAccount -> {
					updatePaymentState(1,
							PaymentStatusActivity.this
									.getString(R.string.payment_completed),
							null, null);
				}, (Consumer<Throwable>) throwable -> {
					String description = throwable.getMessage();
					updatePaymentState(2, getString(R.string.payment_failed),
							description, description);
				}));
	}

}
