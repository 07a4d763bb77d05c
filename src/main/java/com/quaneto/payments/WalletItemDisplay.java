/*
 * Presents one wallet Payment for display: status colour, status text, message resources and the
 * matching PaymentMethod. The Payment's integer transaction status becomes a TransactionStatus by
 * index. Payment enums become the local PaymentStatus and TransactionKind by ordinal, so each pair
 * of enums must keep the same order. The theme lives in a static field, so the most recently built
 * instance's theme serves every instance, and TransactionKind reads that theme when the enum is
 * first initialised.
 */
package com.quaneto.payments;

import android.content.Context;
import android.graphics.Color;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import com.google.gson.annotations.SerializedName;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.ui.theme.values.ThemeValues;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.orm.feed.Payment;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class WalletItemDisplay {
	private Payment walletItem;
	private TransactionStatus transactionStatus;
	private static ThemeValues absTheme;

	public WalletItemDisplay(Payment walletItem, ThemeValues theme) {
		this.walletItem = walletItem;
		absTheme = theme;
		// Status values 0 to 3 map to UNKNOWN, OK, FAILED and REFUND; any other value throws
		// ArrayIndexOutOfBoundsException.
		this.transactionStatus = TransactionStatus.values()[walletItem.getTransactionStatus()];
	}

	public TransactionStatus getTransactionStatus() {
		return transactionStatus;
	}

	/**
	 * OK uses the theme's green banner colour and REFUND uses the primary text colour attribute;
	 * UNKNOWN and FAILED both fall to the yellow banner colour.
	 */
	public int getStatusColor(Context context) {
		if (walletItem.getTransactionStatus() == TransactionStatus.OK.ordinal()) {
			return Color.parseColor(absTheme.getTextBannerGreen());
		} else if (walletItem.getTransactionStatus() == TransactionStatus.REFUND.ordinal()) {
		        return ThemeAttrUtils.getThemeAttrValue(context, R.attr.textColorPrimary);
		} else {
			return Color.parseColor(absTheme.getTextBannerYellow());
		}
	}

	/**
	 * Compares the Payment's method id with each available method's id and returns the first
	 * match, in the order getAvailableMethods yields them, or null when none matches.
	 */
	public PaymentMethod findPaymentMethod(Context context) {
		Optional<PaymentMethod> first = Stream.of(PaymentMethod.getAvailableMethods(context, new PaymentMethodProvider()))
				.filter(new Predicate<PaymentMethod>() {
					@Override
					public boolean test(PaymentMethod paymentMethod) {
						return paymentMethod.id.equals(WalletItemDisplay.this.walletItem.getPaymentMethodId());
					}
				})
				.findFirst();
		if (first.isPresent()) {
			return first.get();
		}
		return null;
	}

	/**
	 * For refunds this shows the transaction id; any other status shows the payment date in
	 * abbreviated form, through a Joda DateTime built from it.
	 */
	public String getStatusText(Context context) {
		if (walletItem.getTransactionStatus() == TransactionStatus.REFUND.ordinal()) {
			return walletItem.getTransactionId();
		} else {
			return DateFormatUtils.formatDateAbbrev(context, new org.joda.time.DateTime(walletItem
							.getPaymentDate()));
		}
	}

	public int getPaymentStatusMessageRes(Payment.PaymentStatus paymentStatus) {
		return PaymentStatus.values()[paymentStatus.ordinal()].messageRes;
	}

	/**
	 * For a FAILED donation (status 2), the else branch picks DONATION's failedMessageId,
	 * wallet_failed_donation_n; an UNKNOWN status gets the same failure message.
	 */
	public int getStatusMessageRes() {
		if (walletItem.getTransactionStatus() == TransactionStatus.OK.ordinal()) {
			return TransactionKind.values()[walletItem.getType().ordinal()].successMessageId;
		} else if (walletItem.getTransactionStatus() == TransactionStatus.REFUND.ordinal()) {
			// Only REFUND reaches this branch, so it always yields transaction_status_refunded_n;
			// the other statuses carry 0.
			return TransactionStatus.values()[walletItem.getTransactionStatus()].statusMessage;
		} else {
			return TransactionKind.values()[walletItem.getType().ordinal()].failedMessageId;
		}
	}

	public int getPaymentStatusColorRes(Payment.PaymentStatus paymentStatus) {
		return PaymentStatus.values()[paymentStatus.ordinal()].attrColorRes;
	}

	public enum PaymentStatus {
		/**
		 * The SerializedName values let Gson read the status from the strings "0" to "7".
		 */
		@SerializedName("0")
		UNKNOWN(R.string.payment_status_unknown),
		@SerializedName("1")
		NEW(R.string.payment_status_new),
		@SerializedName("2")
		RESERVE(R.string.payment_status_reserve),
		@SerializedName("3")
		PROCESSING(R.string.payment_status_processing),
		@SerializedName("4")
		RECEIVED(R.string.payment_status_received),
		@SerializedName("5")
		SHIPPED(R.string.payment_status_shipped),
		@SerializedName("6")
		DELIVERED(R.string.payment_status_delivered, R.attr.colorSuccess),
		@SerializedName("7")
		PAYMENT_FAILED(R.string.payment_status_failed, R.attr.colorError);


		public int messageRes;
		public int attrColorRes;

		/**
		 * Statuses without an explicit colour use the primary text colour attribute.
		 */
		PaymentStatus(int messageRes) {
			this.messageRes = messageRes;
			this.attrColorRes = R.attr.textColorPrimary;
		}

		PaymentStatus(int messageRes, int colorAttrRes) {
			this.messageRes = messageRes;
			this.attrColorRes = colorAttrRes;
		}


	}

	public boolean isSuccessful() {
		return TransactionStatus.OK.equals(transactionStatus);
	}

	public enum TransactionKind {

		PURCHASE(R.drawable.product_img_default, R.string.wallet_payed_n, R.string.wallet_failed_payment_n, R.attr.colorSuccess, R.attr.colorError),
		DONATION(R.drawable.logo_settings, R.string.wallet_donated_n, R.string.wallet_failed_donation_n, R.attr.colorSuccess,
              Color.parseColor(absTheme.getTextBannerYellow()));
		public int imgRes;
		public int successMessageId;
		public int failedMessageId;
		public int attrResSuccess;
		public int attrResFailed;

		TransactionKind(int imgRes, int messageId, int failedMessageId, int attrResSuccess, int attrResFailed) {
			this.imgRes = imgRes;
			this.successMessageId = messageId;
			this.failedMessageId = failedMessageId;
			this.attrResSuccess = attrResSuccess;
			this.attrResFailed = attrResFailed;
		}
	}

	public enum TransactionStatus {

		@SerializedName("0")
		UNKNOWN(0),
		@SerializedName("1")
		OK(0),
		@SerializedName("2")
		FAILED(0),
		@SerializedName("3")
		REFUND(R.string.transaction_status_refunded_n);
		int statusMessage;

		TransactionStatus(int messageId) {
			this.statusMessage = messageId;
		}
	}

}
