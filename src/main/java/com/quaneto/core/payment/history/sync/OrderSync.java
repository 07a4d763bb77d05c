/*
 * Fetches a range of a user's purchases or donations through a request task, stores the results
 * locally, then reports them to a listener. Both sync methods configure the task with the user id,
 * the range bounds as strings and the phone number, then execute it. On success, persistOrders
 * tags each Payment with its type and writes the payments to WalletCache. It then replaces the
 * user's key list for that type in WalletEntryCache before onSuccess runs. On failure, the
 * listener receives the HTTP status code with the exception message, or 418 when the error is not
 * an HttpException.
 */
package com.quaneto.core.payment.history.sync;

import android.app.Activity;

import com.quaneto.cache.WalletCache;
import com.quaneto.cache.WalletEntryCache;
import com.quaneto.orm.feed.Payment;
import com.quaneto.orm.feed.WalletItemKey;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.z.history.request.DonationsRequest;
import com.quaneto.k.z.history.request.OrdersBoughtRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class OrderSync {

    public interface SyncListener {
        void onSuccess(List<Payment> orders);
        void onError(int responseCode, String message);
    }

    /**
     * Mutates each Payment by setting its type, so the list later handed to onSuccess carries the
     * type as well. An empty result still calls replaceWalletEntries, with an empty key list.
     */
    private static void persistOrders(List<Payment> result, Payment.PaymentType paymentType,
                                      Activity activity, String userId) {
        List<WalletItemKey> entries = new ArrayList<>(result.size());
        for (int i = 0, size = result.size(); i < size; i++) {
            Payment order = result.get(i);

            order.setType(paymentType);
            // keep a copy of just the keys of persisted orders
            WalletItemKey key = new WalletItemKey(userId,
                    order.id, paymentType);
            entries.add(key);
        }
        // The payments are inserted first, so the key list is written only after the payments it
        // names.
        WalletCache.getInstance(activity).insertAll(activity, result);
        WalletEntryCache.getInstance(activity)
                .replaceWalletEntries(activity, userId, paymentType, entries);
    }

    public static void syncPurchases(OrdersBoughtRequest task, final Activity activity, final String userId,
                                     int start, int end, String phoneNum, final SyncListener listener) {
        task.configure(userId, Integer.toString(start),
                Integer.toString(end), phoneNum);
        task.execute(new ResultConsumer() {
            @Override
            public void onNext(Object response) {
                // The response must be a List of Payment. Otherwise a ClassCastException arises
                // here or when persistOrders reads an element, before anything is stored or
                // reported.
                List<Payment> result = (List<Payment>) response;
                persistOrders(result, Payment.PaymentType.PURCHASE, activity, userId);
                // Runs only after both caches have been written, so the listener can rely on
                // stored data.
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                // For example, a Retrofit HttpException with status 404 gives onError(404,
                // message), and an IOException gives onError(418, message).
                int responseCode = 418; // fallback code for non-HTTP errors
                if(e instanceof HttpException) {
                    responseCode = ((HttpException) e).code();
                }
                listener.onError(responseCode, e.getMessage());
            }
        });
    }

    public static void syncDonations(DonationsRequest task, final Activity activity, final String userId,
                                     int start, int end, String phoneNum, final SyncListener listener) {
        task.configure(userId, Integer.toString(start),
                Integer.toString(end), phoneNum);
        task.execute(new ResultConsumer() {
            @Override
            public void onNext(Object response) {
                List<Payment> result = (List<Payment>) response;
                // Same flow as syncPurchases; only the request type and the DONATION tag differ.
                persistOrders(result, Payment.PaymentType.DONATION, activity, userId);
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                int responseCode = 418; // fallback code for non-HTTP errors
                if(e instanceof HttpException) {
                    responseCode = ((HttpException) e).code();
                }
                listener.onError(responseCode, e.getMessage());
            }
        });
    }
}
