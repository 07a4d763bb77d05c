/*
 * Holds one purchase in progress, with its item, amount, quantity, chosen PaymentMethod and payer
 * details, and turns it into a PaymentRequest2. The constructors round the amount to cents.
 * Callers then fill the public fields and the phone number, and pick toRequest, toTypedRequest or
 * toSavedRequest to match what the payment needs.
 */
package com.quaneto.payment;

import android.text.TextUtils;

import com.quaneto.model.Entity;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.model.EntityType;

import java.io.Serializable;

public class PurchaseOrder extends Entity<PurchaseOrder> implements Serializable {
    private static final long serialVersionUID = 1L;

    public String itemId;
    public String itemTitle;
    public String imageUrl;
    private double amount;
    private int quantity;
    public FeedType itemType;
    public int itemImageResId;
    public long cost;

    public String accountNumber;

    public Object data;

    public String transactionId;
    public String thankText;

    public PaymentMethod paymentMethod;
    public ProductType paymentType;
    public String shopperId;
    public String token;
    public String firstName;
    public String lastName;
    public String businessNumber;
    private PhoneNumber phoneFormatted;
    public String gameId;
    public String zoneName;

    public PurchaseOrder(int quantity, double amount) {
        this.quantity = quantity;
        // round to two decimal places
        amount = Math.round(amount * 100);
        amount = amount / 100;
        this.amount = amount;
    }

    /**
     * Quantity is fixed at 1; the amount is rounded as in the two-argument constructor.
     */
    public PurchaseOrder(double amount) {
        this.quantity = 1;
        amount = Math.round(amount * 100);
        amount = amount / 100;
        this.amount = amount;
    }

    /**
     * Leaves amount and quantity at 0 and can be called only inside this class.
     */
    private PurchaseOrder() {
    }

    public PaymentRequest2 toTypedRequest(String nonce, EntityType type) {
        return new PaymentRequest2(itemId, amount, quantity, nonce, accountNumber, type, phoneFormatted);
    }

    public PaymentRequest2 toRequest(String nonce) {
        return new PaymentRequest2(itemId, amount, quantity, nonce, accountNumber, phoneFormatted);
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public PaymentRequest2 toSavedRequest() {
        // The nonce is null here; token, firstName, lastName and shopperId fill the saved-payment
        // fields of the request.
        return new PaymentRequest2(itemId, amount, quantity, null, accountNumber, token, firstName, lastName, shopperId,
                phoneFormatted
        );
    }

    public double getAmount() {
        return amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * False for both a null and an empty URL.
     */
    public boolean hasImage() {
        return !TextUtils.isEmpty(imageUrl);
    }

    /**
     * phoneFormatted has no getter, so this setter is the only way to get a phone number into the
     * built requests.
     */
    public void setPhoneFormatted(PhoneNumber phoneFormatted) {
        this.phoneFormatted = phoneFormatted;
    }
}
