/*
 * Turns a Coupon into the display model used by the detail screen and the coupon list, formatting
 * the discount, the expiry text and two flags. formatValue and formatExpiry build their strings
 * from localized resources held in the context. isExpired feeds both the expiry text and the
 * expired flag. The context can be swapped with setContext, so output follows whichever context
 * was set last.
 */
package com.quaneto.h.coupon.detail.presenter;

import android.content.Context;

import com.quaneto.helpers.LocaleHelper;
import com.quaneto.usecase.Mapper;
import com.quaneto.coupon.Coupon;
import com.quaneto.coupon.SellerChannel;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import org.joda.time.base.AbstractInstant;

public class CouponItemMapper extends Mapper<Coupon, CouponDetailsModel> {
    private Context context;

    public CouponItemMapper(Context context) {

        this.context = context;
    }

    /**
     * Percent wins when both discounts are set, and each number is written with at most two
     * decimals. For example, percent 12.5 gives "12.5%" and cash 7.0 is passed to the money
     * pattern as "7". When neither is set the result is an empty string.
     */
    private String formatValue(Coupon coupon) {

        Double cashValue = coupon.getCashDiscount();
        Double percentValue = coupon.getPercentDiscount();

        NumberFormat decimalFormat = new DecimalFormat("##.##");

        if (percentValue != null) {
            return String.format(LocaleHelper.getLocale(context), "%s%%", decimalFormat.format(percentValue));
        } else if (cashValue != null) {
            String formatted = decimalFormat.format(cashValue);
            return context.getString(R.string.money_value_string, formatted);
        }

        return "";
    }

    /**
     * With no end date the result is an empty string. Otherwise the date and time are formatted in
     * the short style of the default locale and placed into either the expired pattern or the ends
     * pattern.
     */
    private String formatExpiry(Coupon coupon) {
        if (coupon.getEndDate() == null) {
            return "";
        }
        Date endDate = coupon.getEndDate().toDate();
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        String formattedDate = format.format(endDate);
        boolean expired = isExpired(coupon);

        if (expired) {
            return context.getString(R.string.coupon_offer_expired_pattern, formattedDate);
        } else {

            return context.getString(R.string.coupon_offer_ends_pattern, formattedDate);
        }
    }

    /**
     * Only an end date strictly before the current clock counts as expired; a missing end date
     * never does.
     */
    private boolean isExpired(Coupon coupon) {
        AbstractInstant endDate = coupon.getEndDate();
        return endDate!= null && endDate.isBeforeNow();
    }

    @Override
    public CouponDetailsModel toData(Coupon coupon) {
        String title = coupon.getName();
        String details = coupon.getDescription();
        String couponValue = formatValue(coupon);
        String expiry = formatExpiry(coupon);
        String promoCode = coupon.getPromoCode();
        String sellerDescription = coupon.getSellerDescription();
        boolean expired = isExpired(coupon);
        boolean participated = coupon.isParticipant();

        // A missing conversion method is treated as the seller website. Only that method can set
        // sellerNotAvailable to false, and only when the external URL is non-blank; any other
        // method leaves it true.
        SellerChannel conversionMethod = coupon.getConversionMethod();
        boolean sellerNotAvailable = true;
        if (conversionMethod == null) {
            conversionMethod = SellerChannel.SELLER_WEBSITE;
        }
        switch (conversionMethod) {
            case SELLER_WEBSITE:
                sellerNotAvailable = TextBlankUtils.isBlank(coupon.getExternalUrl());
                break;
        }

        return new CouponDetailsModel(title,
                details,
                couponValue,
                expiry,
                promoCode,
                expired,
                participated,
                sellerDescription,
                sellerNotAvailable);
    }

    /**
     * The name the coupon list adapter maps each coupon by.
     */
    public CouponDetailsModel map(Coupon coupon) {
        // Delegates unchanged to toData, so both names give the same model.
        return toData(coupon);
    }

    /**
     * Replaces the context used for the locale, resource strings and patterns on all later calls.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
