/*
 * Describes one payment option offered to the user, with its icon, title, description, endpoint
 * suffix and minimum amount, and builds the list of options an ItemMapper supports. For each
 * integer type, in a fixed order, getAvailableMethods asks the mapper whether it accepts that type
 * and, if it does, adds the PaymentMethod the mapper builds for it. The string constants hold
 * method ids, payment-type values and endpoint suffixes.
 */
package com.quaneto.payment;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.quaneto.model.Entity;
import com.quaneto.listing.ItemMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentMethod extends Entity<PaymentMethod> implements Serializable {
    /**
     * Fixed stream id; serialized instances are read back against this value, so field changes
     * must stay compatible with it.
     */
    private static final long serialVersionUID = 1L;

    public int image;
    public String title;
    public String description;
    public String endpointSuffix;

    /**
     * TYPE_ values are the ints passed to ItemMapper; TYPE_FINTIER is 7, out of sequence with the
     * 4 to 6 variants, and getAvailableMethods also queries 8 and 9, which have no named constant
     * here.
     */
    public static final int TYPE_BLUESNAP = 0;
    public static final int TYPE_MPESA = 1;
    public static final int TYPE_MTN = 2;
    public static final int TYPE_BRAIN_TREE = 3;
    public static final int TYPE_FINTIER = 7;
    public static final int TYPE_FINTIER_ORANGE = 4;
    public static final int TYPE_FINTIER_AIRTEL = 5;
    public static final int TYPE_FINTIER_MTN = 6;

    public static final String ID_BLUE_SNAP = "ID_BLUE_SNAP";

    public static final String ID_MPESA = "ID_MPESA";

    public static final String ID_MTN = "ID_MTN";

    public static final String ID_PAYPAL = "ID_PAYPAL";

    public static final String ID_CREDIT_CARD = "ID_CREDIT_CARD";

    public static final String ID_AIRTEL = "ID_AIRTEL";

    public static final String ID_FINTIER_CARD = "ID_FINTIER_CARD";

    public static final String ID_FINTIER_MTN = "ID_FINTIER_MTN";

    /**
     * Its value is ID_ORANGE, not ID_FINTIER_ORANGE, so comparisons must use this constant rather
     * than a string spelled after the name.
     */
    public static final String ID_FINTIER_ORANGE = "ID_ORANGE";

    public static final String ID_FINTIER_AIRTEL = "ID_FINTIER_AIRTEL";

    public static final String ID_FINTIER_VODOCOM ="ID_FINTIER_VODOCOM";

    public static final String PAYMENT_TYPE_FINTEIR_CARD = "card";

    public static final String PAYMENT_TYPE_FINTEIR_AIRTEL = "mobileHavanaoAirtel";

    public static final String PAYMENT_TYPE_FINTEIR_MTN = "mobileHavanaoMtn";

    public static final String PAYMENT_TYPE_FINTEIR_ORANGE_CI = "mobileOrangeCI";

    public static final String PAYMENT_TYPE_FINTEIR_VODACOM = "mobileVodacomDRC";

    public static final String BLUESNAP_SUFFIX = "bluesnap";

    public static final String MPESA_SUFFIX = "mpesa";

    public static final String MTN_SUFFIX = "mtn";

    public static final String BRAINTREE_SUFFIX = "braintree";

    public static final String ORANGE_SUFFIX = "orange";

    public static final String AIRTEL_SUFFIX = "airtel";

    public static final String FINTIER_SUFFIX = "fintier";

    /**
     * FINTIER_SUFFIX, FINTIER_MTN_SUFFIX and FINTIER_AIRTEL_SUFFIX are all "fintier", so the
     * suffix alone cannot tell these methods apart.
     */
    public static final String FINTIER_MTN_SUFFIX = "fintier";

    public static final String FINTIER_AIRTEL_SUFFIX = "fintier";

    /**
     * Defaults to 1; only the six-argument constructor sets a different value.
     */
    public int minimumAmount = 1;

    public PaymentMethod(String id, @DrawableRes int image, String title, String description, String endpointSuffix) {
        // The id is handed to the Entity base constructor.
        super(id);
        this.image = image;
        this.title = title;
        this.description = description;
        this.endpointSuffix = endpointSuffix;
    }

    public PaymentMethod(String id, @DrawableRes int image, String title, String description, String endpointSuffix, int minimumAmount) {
        super(id);
        this.image = image;
        this.title = title;
        this.description = description;
        this.endpointSuffix = endpointSuffix;
        this.minimumAmount = minimumAmount;
    }

    /**
     * List order follows the checks below, not the numeric type: 4 comes first, then 0, 1, 2, 3,
     * 5, 6, 7, 8 and 9. Example: a mapper that accepts 1 and 4 yields the method for 4 and then
     * the method for 1. accepts is called before map, each type is tried once, and the result is
     * empty, never null, when nothing is accepted.
     */
    public static List<PaymentMethod> getAvailableMethods(Context context, ItemMapper methodMapper) {
        // Capacity 2 is only a starting size; the list grows to hold up to ten methods, one per
        // check.
        List<PaymentMethod> result = new ArrayList<>(2);
        if (methodMapper.accepts(TYPE_FINTIER_ORANGE)) {
            result.add(methodMapper.map(TYPE_FINTIER_ORANGE, context));
        }
        if (methodMapper.accepts(TYPE_BLUESNAP)) {
            result.add(methodMapper.map(TYPE_BLUESNAP, context));
        }
        if (methodMapper.accepts(TYPE_MPESA)) {
            result.add(methodMapper.map(TYPE_MPESA, context));
        }
        if (methodMapper.accepts(TYPE_MTN)) {
            result.add(methodMapper.map(TYPE_MTN, context));
        }
        if (methodMapper.accepts(TYPE_BRAIN_TREE)) {
            result.add(methodMapper.map(TYPE_BRAIN_TREE, context));
        }
        if (methodMapper.accepts(TYPE_FINTIER_AIRTEL)) {
            result.add(methodMapper.map(TYPE_FINTIER_AIRTEL, context));
        }
        if (methodMapper.accepts(TYPE_FINTIER_MTN)) {
            result.add(methodMapper.map(TYPE_FINTIER_MTN, context));
        }
        if (methodMapper.accepts(TYPE_FINTIER)) {
            result.add(methodMapper.map(TYPE_FINTIER, context));
        }
        if (methodMapper.accepts(8)) {
            result.add(methodMapper.map(8, context));
        }
        if (methodMapper.accepts(9)) {
            result.add(methodMapper.map(9, context));
        }
        return result;
    }
}
