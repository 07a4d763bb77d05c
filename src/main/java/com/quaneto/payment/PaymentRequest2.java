/*
 * Request body for a payment, built through one of three package-private constructors, so only
 * classes in this package such as PurchaseOrder create it. Setters then fill game id, locale,
 * payment type, platform and zone. No field has a getter, and @SerializedName gives Gson key names
 * to three of them.
 */
package com.quaneto.payment;

import com.google.gson.annotations.SerializedName;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.orm.model.EntityType;

public class PaymentRequest2 {
    /**
     * The key matches the field name, so the annotation keeps it fixed even if the field is
     * renamed.
     */
    @SerializedName("gameId")
    private String gameId;
    private String locale;
    private String paymentType;
    private String platform;
    @SerializedName("zoneName")
    private String zoneName;
    private String itemId;

    private double amount;

    private long quantity;

    /**
     * Sent as payment_method_nonce rather than under the Java field name.
     */
    @SerializedName("payment_method_nonce")
    private String paymentMethodNonce;

    private String accountNumber;

    private PhoneNumber phoneFormatted;

    private EntityType type;

    private String pfToken;
    private String firstName;
    private String lastName;
    private String currentUser;

    /**
     * Basic form: type, pfToken, firstName, lastName and currentUser stay null.
     */
    PaymentRequest2(String itemId, double amount, long quantity, String paymentMethodNonce, String accountNumber, PhoneNumber phoneFormatted) {
        this.itemId = itemId;
        this.amount = amount;
        this.quantity = quantity;
        this.paymentMethodNonce = paymentMethodNonce;
        this.accountNumber = accountNumber;
        this.phoneFormatted = phoneFormatted;
    }

    /**
     * No constructor sets gameId, locale, paymentType, platform or zoneName, so these setters are
     * the only way to fill them, and any not called stay null.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPlatform(String platform){
        this.platform = platform;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * Basic form plus the EntityType; used by PurchaseOrder.toTypedRequest.
     */
    PaymentRequest2(String itemId, double amount, long quantity, String paymentMethodNonce, String accountNumber, EntityType type, PhoneNumber phoneFormatted) {
        this.itemId = itemId;
        this.amount = amount;
        this.quantity = quantity;
        this.paymentMethodNonce = paymentMethodNonce;
        this.accountNumber = accountNumber;
        this.type = type;
        this.phoneFormatted = phoneFormatted;
    }

    /**
     * Saved-payment form: PurchaseOrder.toSavedRequest passes a null nonce, its token as pfToken
     * and its shopperId as currentUser, and type stays null.
     */
    PaymentRequest2(String itemId, double amount, long quantity, String paymentMethodNonce, String accountNumber, String pfToken, String firstName, String lastName,
                    String currentUser, PhoneNumber phoneFormatted) {
        this.itemId = itemId;
        this.amount = amount;
        this.quantity = quantity;
        this.paymentMethodNonce = paymentMethodNonce;
        this.accountNumber = accountNumber;
        this.pfToken = pfToken;
        this.firstName = firstName;
        this.lastName = lastName;
        this.currentUser = currentUser;
        this.phoneFormatted = phoneFormatted;
    }
}
