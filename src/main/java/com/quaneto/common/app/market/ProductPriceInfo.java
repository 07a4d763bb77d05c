/*
 * Turns a Listing or Product into display strings: current price, struck-through declared price
 * with an optional "off" label, validity time range and stock availability. Both public
 * constructors copy the source into a ProductPriceData snapshot, then the private constructor runs
 * the apply steps once, filling fields that the getters only read back. The address is the one
 * value not computed up front: loadAddress returns a Single that either emits the street text or
 * resolves the address through Address2.getAddressAsync.
 */
package com.quaneto.common.app.market;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import com.quaneto.i.d.product.DiscountType;
import com.quaneto.i.d.product.Product;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.ContactInfo;
import com.quaneto.orm.model.Listing;
import com.quaneto.utils.ArrayUtils2;
import com.sarcs.members.R;

import io.reactivex.Single;

import org.joda.time.DateTime;

public class ProductPriceInfo {

    private final ProductPriceData data;

    private String priceText;
    private String timeText;
    private String stockLabel;
    private SpannableString strikePrice;
    private SpannableString paddedStrikePrice;
    private String discountText;
    private String availabilityText;
    private boolean hasDiscount;
    private boolean hasStockInfo;

    public ProductPriceInfo(Context context, Listing product) {
        this(context, new ProductPriceData(product));
    }

    public ProductPriceInfo(Context context, Product product) {
        this(context, new ProductPriceData(product));
    }

    /**
     * Each apply step writes only its own fields and reads only the snapshot, so their order does
     * not change the results.
     */
    private ProductPriceInfo(Context context, ProductPriceData data) {
        this.data = data;
        applyPrice(context);
        applyTime(context);
        applyDiscount(context);
        applyStock(context);
        applyContact();
    }

    private void applyDiscount(Context context) {
        // A discount is shown whenever a declared price exists, even without a discount value; in
        // that case discountText stays null.
        hasDiscount = (data != null) && (data.getPrice() != null);

        if (hasDiscount) {
            String strikePriceText = context.getString(R.string.money_value, data.getPrice());
            // The padded copy adds a space on each side so the strike line extends past the
            // digits; both spans cover the whole text.
            String paddedPriceText = " " + strikePriceText + " ";
            strikePrice = new SpannableString(strikePriceText);
            strikePrice.setSpan(new StrikethroughSpan(), 0, strikePriceText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            paddedStrikePrice = new SpannableString(paddedPriceText);
            paddedStrikePrice.setSpan(new StrikethroughSpan(), 0, paddedPriceText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // The label needs both a value and a type; for example PERCENT with 15.0 gives
            // "15.0%", and CASH formats the value as money. Any other type gives an empty value
            // inside the off template.
            if (data.getDiscountValue() != null && data.getDiscountType() != null) {
                String discountValueText;
                switch (data.getDiscountType()) {
                    case PERCENT:
                        discountValueText = data.getDiscountValue().toString() + "%";
                        break;
                    case CASH:
                        discountValueText = context.getString(R.string.money_value, data.getDiscountValue());
                        break;
                    default:
                        discountValueText = "";
                        break;
                }
                discountText = context.getString(R.string.off_template, discountValueText);
            }
        }
    }

    private void applyTime(Context context) {
        DateTime startDate = data.getStartDate();
        // startDate takes priority over validFrom as the range start; the end is always
        // validUntil. If the formatter returns an empty range, the text becomes "anytime".
        DateTime validFrom = (startDate == null) ? data.getValidFrom() : startDate;
        String times = DateFormatUtils.formatRangeCompact(context, validFrom, data.getValidUntil(), false);
        if (!TextUtils.isEmpty(times)) {
            timeText = times;
        } else {
            timeText = context.getString(R.string.anytime);
        }
    }

    private void applyPrice(Context context) {
        // priceText is built from the field named quantity, which both snapshot constructors fill
        // from the source's getPrice().
        priceText = context.getString(R.string.money_value, data.getQuantity());
    }

    private void applyContact() {
        ContactInfo contact = data.getSeller();
        if (contact != null) {
            // the seller's contact details are read but not kept
            TextUtils.join(" ", Stream.of(
                    new String[] { contact.getFirstName(), contact.getLastName() }).filter(
                    (Predicate<String>) s3 -> (s3 != null && !TextUtils.isEmpty(s3))).toList());
            contact.getEmail();
            PhoneNumberUtils.formatNumber(contact.getPhone());
        }
    }

    private void applyStock(Context context) {
        // Null stock means no stock info; a positive count gives "only n left" and zero gives "out
        // of stock", written to both stockLabel and availabilityText. A negative count matches no
        // branch, so hasStockInfo stays false and both texts stay null.
        Integer stock = data.getStockCount();
        if (stock == null) {
            hasStockInfo = false;
            availabilityText = null;
        } else if (stock > 0) {
            stockLabel = context.getString(R.string.only_n_left, stock);
            availabilityText = context.getString(R.string.only_n_left, stock);
            hasStockInfo = true;
        } else if (stock == 0){
            stockLabel = context.getString(R.string.out_of_stock);
            availabilityText = context.getString(R.string.out_of_stock);
            hasStockInfo = true;
        }
    }

    public SpannableString getStrikePrice() {
        return strikePrice;
    }

    public CharSequence getPaddedStrikePrice() {
        return paddedStrikePrice;
    }

    public CharSequence getPriceText() {
        return priceText;
    }

    public CharSequence getTimeText() {
        return timeText;
    }

    public String getStockLabel() {
        return stockLabel;
    }

    public CharSequence getDiscountText() {
        return discountText;
    }

    public boolean hasDiscount() {
        return hasDiscount;
    }

    public CharSequence getAvailabilityText() {
        return availabilityText;
    }

    public boolean hasStockInfo() {
        return hasStockInfo;
    }

    /**
     * Emits "" when there is no offer or the offer has neither a street nor exactly two
     * coordinates. Two coordinates always use the async lookup, even with a street; a street
     * without coordinates is emitted directly, for example "Main St" becomes Single.just("Main
     * St").
     */
    public Single<CharSequence> loadAddress(Context context) {
        Address2 offer = data.getOffer();
        if (offer != null && (!TextUtils.isEmpty(offer.getStreet1()) || hasTwoCoordinates())) {
            return (TextUtils.isEmpty(offer.getStreet1()) || hasTwoCoordinates()) ?
                    offer.getAddressAsync(context).cast(CharSequence.class) :
                    Single.just(offer.getStreet1());
        }

        return Single.just("");
    }

    private boolean hasTwoCoordinates() {
        // True only when the offer holds exactly two coordinates.
        return data.getOffer() != null && ArrayUtils2.sizeOf(data.getOffer().getCoordinates()) == 2;
    }


    /**
     * Immutable snapshot of the source fields. Both constructors map the same getters: price holds
     * the declared price, quantity holds getPrice(), and stockCount holds getQuantity().
     */
    public static class ProductPriceData {
        private final Address2 offer;
        private final DateTime validFrom;
        private final DateTime validUntil;
        private final DateTime startDate;
        private final double quantity;
        private final Double discountValue;
        private final DiscountType discountType;
        private final Double price;
        private final Integer stockCount;
        private final ContactInfo seller;

        /**
         * The source is dereferenced directly, so a null Listing or Product throws
         * NullPointerException.
         */
        ProductPriceData(Listing product) {
            price = product.getDeclaredPrice();
            discountValue = product.getDeclaredDiscount();
            discountType = product.getDeclaredDiscountType();
            offer = product.getLocation();
            startDate = product.getStartDate();
            validFrom = product.getDate();
            validUntil = product.getEndDate();
            stockCount = product.getQuantity();
            quantity = product.getPrice();
            seller = product.getSellerDetails();
        }

        ProductPriceData(Product product) {
            price = product.getDeclaredPrice();
            discountValue = product.getDeclaredDiscount();
            discountType = product.getDeclaredDiscountType();
            offer = product.getLocation();
            startDate = product.getStartDate();
            validFrom = product.getDate();
            validUntil = product.getEndDate();
            stockCount = product.getQuantity();
            quantity = product.getPrice();
            seller = product.getSellerDetails();
        }

        public DateTime getValidFrom() {
            return validFrom;
        }

        Double getDiscountValue() {
            return discountValue;
        }

        Double getPrice() {
            return price;
        }

        DiscountType getDiscountType() {
            return discountType;
        }

        public DateTime getValidUntil() {
            return validUntil;
        }

        public Address2 getOffer() {
            return offer;
        }

        public double getQuantity() {
            return quantity;
        }

        public Integer getStockCount() {
            return stockCount;
        }

        ContactInfo getSeller() {
            return seller;
        }

        public DateTime getStartDate() {
            return startDate;
        }
    }
}
