/*
 * Builds PaymentMethod descriptions from integer ids and reports which ids may be offered, as an
 * ItemMapper; WalletItemDisplay hands an instance to PaymentMethod.getAvailableMethods. Ids 0 to 9
 * each map to a fixed id string, an icon, a localized title and subtitle, and a provider key.
 * accepts admits only id 1, plus id 3 when the payment stub is enabled.
 */
package com.quaneto.payments;

import android.content.Context;

import com.quaneto.payment.injection.PaymentServiceModule;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.listing.ItemMapper;
import com.sarcs.members.R;

public class PaymentMethodProvider implements ItemMapper {

	@Override
	public PaymentMethod map(Object p, Context context) {
		PaymentMethod paymentMethod = null;

		// The argument must be an Integer: any other type throws ClassCastException, and null
		// throws NullPointerException when the switch unboxes it.
		Integer paymentMethodId = (Integer) p;
		switch (paymentMethodId) {
            case 0:
                paymentMethod = new PaymentMethod("ID_MPESA", R.drawable.ic_mpesa, context.getString(R.string.m_pesa),
                        context.getString(R.string.enter_payment_details), "mpesa", 10);
                break;
            case 1:
			paymentMethod = new PaymentMethod("ID_CREDIT_CARD", R.drawable.ic_creditcard,
					context.getString(R.string.credit_debit_card), context
					.getString(R.string.visa_mastercard), "braintree", 10);
            break;
		case 2:
			// This case and case 3 use the constructor without the trailing 10 that every other
			// case passes.
			paymentMethod = new PaymentMethod("ID_MTN", R.drawable.ic_mtn_logo,
                    context.getString(R.string.mtn_mobile_money),
                    context.getString(R.string.mtn_poir_final), "mtn");
			break;
		    case 3:
                // Ids 1 and 3 share the "ID_CREDIT_CARD" id and the card strings, and differ only
                // in provider key, "braintree" versus "bluesnap".
                paymentMethod = new PaymentMethod("ID_CREDIT_CARD", R.drawable.ic_creditcard,
                        context.getString(R.string.credit_debit_card), context
                        .getString(R.string.visa_mastercard), "bluesnap");
                break;
            case 4:
                paymentMethod = new PaymentMethod("ID_AIRTEL", R.drawable.ic_airtel_logo,
                        context.getString(R.string.airtel_payment), context.getString(R.string.enter_payment_details), "airtel", 10);
                break;
            case 5:
                paymentMethod = new PaymentMethod("ID_ORANGE", R.drawable.ic_orange_money,
                        context.getString(R.string.orange_payment),
                        context.getString(R.string.enter_payment_details), "orange", 10);
                break;
            case 6:
                // Cases 6 to 9 all use the "fintier" provider key, and Airtel, MTN, card and
                // Vodacom differ only by id string and resources.
                paymentMethod = new PaymentMethod("ID_FINTIER_AIRTEL", R.drawable.ic_airtel_logo,
                        context.getString(R.string.airtel_payment),
                        context.getString(R.string.enter_payment_details), "fintier", 10);
                break;
            case 7:
                paymentMethod = new PaymentMethod("ID_FINTIER_MTN",  R.drawable.ic_mtn_logo,
                        context.getString(R.string.mtn_mobile_money),
                        context.getString(R.string.enter_payment_details), "fintier", 10);
                break;
            case 8:
                paymentMethod = new PaymentMethod("ID_FINTIER_CARD", R.drawable.ic_creditcard,
                        context.getString(R.string.credit_debit_card),
                        context.getString(R.string.visa_mastercard), "fintier", 10);
                break;
            case 9:
                paymentMethod = new PaymentMethod("ID_FINTIER_VODOCOM", R.drawable.ic_vodacom,
                        context.getString(R.string.vodacom),
                        context.getString(R.string.vodacom), "fintier", 10);
                break;
		}
		// Ids outside 0 to 9 leave the method null.
		return paymentMethod;
	}

	/**
	 * Passes the amount as text, so 50 becomes "50", followed by the currency code, as the two
	 * format arguments of minimum_amount_message.
	 */
	public String formatMinimumAmount(Context context, int minimumAmount, String currencyCode) {
		return context.getString(R.string.minimum_amount_message, String.valueOf(minimumAmount), currencyCode);
	}

	@Override
	public boolean accepts(Object p) {
		// p must be a non-null Integer. For id 3 the answer is read from PaymentServiceModule on
		// every call.
		switch ((int) p) {
            case 3:
                return PaymentServiceModule.isStubEnabled();
            case 1:
                return true;
			default:
				return false;
		}
	}
}
