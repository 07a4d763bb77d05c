/*
 * Singleton store for M-pesa payment state. The pending PurchaseOrder is kept as Gson JSON under
 * one key in a private SharedPreferences file, so it survives restarts. The continue-polling flag
 * is an in-memory field only. initialize must run before getInstance, and each call to it builds a
 * new instance, which resets the polling flag to false.
 */
package com.quaneto.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quaneto.payment.PurchaseOrder;
import com.quaneto.utils.JsonUtils;

/**
 * Class to track and provide state information for M-pesa app functionality.
 */

public class MpesaStateStore {

    private static final String PREFS_NAME = "MpesaStateController";
    private static final String PREFS_KEY_PAYMENT_DATA = "paymentData";

    private final static String TAG = PREFS_NAME;

    private boolean isContinuePolling;

    private SharedPreferences sharedPreferences;

    private static MpesaStateStore INSTANCE;

    private MpesaStateStore(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void initialize(Context context) {
        // Replaces any existing instance; the stored payment data is unaffected because it lives
        // in preferences.
        INSTANCE = new MpesaStateStore(context);
    }

    public static MpesaStateStore getInstance() {
        // Returns null until initialize has been called.
        return INSTANCE;
    }

    public PurchaseOrder getPaymentData() {
        // With no stored key this returns null without attempting to parse.
        if (!sharedPreferences.contains(PREFS_KEY_PAYMENT_DATA)) {
            return null;
        }

        try {
            // Any parse failure is logged at debug level and turns into a null result, so the
            // caller only ever sees an order or null.
            return JsonUtils.gson.fromJson(sharedPreferences.getString(PREFS_KEY_PAYMENT_DATA, ""), PurchaseOrder.class);
        } catch (Exception e) {
            Log.d(TAG, "No PaymentData. Exception: " + e.getMessage());
        }

        return null;
    }

    public boolean hasPaymentData() {
        // Tests only for presence of the key, so it can be true while getPaymentData returns null
        // because the stored JSON cannot be parsed.
        return sharedPreferences.contains(PREFS_KEY_PAYMENT_DATA);
    }

    public boolean isContinuePolling() {
        return isContinuePolling;
    }

    public void savePaymentData(PurchaseOrder paymentData) {
        // Saving null removes the key, so hasPaymentData is false afterwards.
        if (paymentData == null) {
            sharedPreferences.edit().remove(PREFS_KEY_PAYMENT_DATA).apply();
        } else {
            sharedPreferences.edit()
                    .putString(PREFS_KEY_PAYMENT_DATA, JsonUtils.gson.toJson(paymentData))
                    .apply();
        }
    }

    public void clearState() {
        // Wipes the whole preferences file, which includes the payment data, but leaves the
        // in-memory polling flag unchanged.
        sharedPreferences.edit().clear().apply();
    }

    public void setContinuePolling(boolean continuePolling) {
        isContinuePolling = continuePolling;
    }
}
