/*
 * Maps an item to a PaymentMethod; accepts reports whether this mapper handles the given item.
 */
package com.quaneto.listing;

import android.content.Context;

import com.quaneto.payment.PaymentMethod;

public interface ItemMapper {
    boolean accepts(final Object item);

    PaymentMethod map(final Object item, Context context);
}
