package com.quaneto.api.common.payment;

import com.google.gson.annotations.SerializedName;
import com.quaneto.orm.feed.Payment;

/**
 * Gson-mapped body of the user payment list, holding the "data" array of payments and a "count"
 * total.
 */
public final class PaymentListResponse {
    @SerializedName("data")
    private Payment[] data;

    @SerializedName("count")
    private long count;

    /**
     * Returns the array itself, not a copy, or null when the body had no "data".
     */
    public Payment[] getData() {
        return data;
    }
}
