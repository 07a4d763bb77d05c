/*
 * Base for analytics events: holds a fixed event name and a mutable key-to-value map that
 * subclasses fill through putParam, and the handler reads both when pushing.
 */
package com.quaneto.app.analytics;

import java.util.HashMap;
import java.util.Map;

public abstract class CleverTapEventBase {
    protected final String IDENTITY = "UserId";
    protected final String ORGANIZATION_ID = "OrganizationID";
    protected final String ORGANIZATION_NAME = "OrganizationName";
    protected final String TAB_NAME = "Tab name";
    protected final String ENTITY_TITLE = "Title";
    protected final String ENTITY_ID = "ID";

    protected static final String DONATION_TITLE = "Donation Title";
    protected static final String DONATION_ID = "Donation ID";
    protected static final String DONATION_TYPE = "Donation Type";
    protected static final String AMOUNT = "Amount";
    protected static final String COST = "Cost";
    protected static final String PAYMENT_METHOD = "Payment Method";
    protected static final String CURRENCY = "Currency";
    protected static final String GIFT = "Gift";
    protected static final String QTY = "Qty";

    private final String eventName;
    private final Map<String, Object> params = new HashMap<>();

    public CleverTapEventBase(String _eventName) {

        this.eventName = _eventName;
    }

    /**
     * Null keys or values are silently dropped rather than stored; a repeated key replaces the
     * earlier value, so putParam(AMOUNT, 5) then putParam(AMOUNT, 7) leaves 7.
     */
    protected void putParam(String key, Object value) {
        if (key == null || value == null) {return;}

        params.put(key, value);
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Returns the live map, not a copy, so callers see later params and can change them.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "CleverTapEvent{" +
                "eventName='" + eventName + '\'' +
                ", mParams=" + params +
                '}';
    }
}
