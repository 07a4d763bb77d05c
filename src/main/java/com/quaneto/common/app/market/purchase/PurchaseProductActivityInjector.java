package com.quaneto.common.app.market.purchase;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.i.d.product.ProductRepository;
import com.quaneto.presentation.app.payments.PaymentProvider;
import com.quaneto.query.entity.KeyedEntityLoader;

import dagger.MembersInjector;

/**
 * Assigns the activity's four injected dependencies. Each static method sets one package-private
 * field on the given instance.
 */
public final class PurchaseProductActivityInjector implements MembersInjector<PurchaseProductActivity> {

    /**
     * Replaces any loader already set, so the last injection wins.
     */
    public static void injectProductPresenter(PurchaseProductActivity instance,
                                              KeyedEntityLoader productPresenter) {
        instance.productPresenter = productPresenter;
    }

    public static void injectPaymentApi(PurchaseProductActivity instance, PaymentRepository instance2) {
        instance.paymentApi = instance2;
    }

    public static void injectInAppManager(PurchaseProductActivity instance, PaymentProvider instance2) {
        instance.inAppManager = instance2;
    }

    public static void injectPreorderService(PurchaseProductActivity instance, ProductRepository instance2) {
        instance.preorderService = instance2;
    }
}
